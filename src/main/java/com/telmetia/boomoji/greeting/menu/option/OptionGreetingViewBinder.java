/*
 * Binds a GreetingInfo to one grid item of the greeting option menu: the image comes from the
 * local file at getFirstSequencePath, the label from getShowName, and a lock badge follows the
 * lock type. Binding first clears what a recycled holder carried, then starts an asynchronous
 * Glide load. The item becomes clickable only when that load reports the resource ready, so a
 * missing or failed file leaves the item without a tap handler. The owner calls touchPosition to
 * choose the one item drawn with the touch background, and it receives taps through
 * GreetingInfoClickListener.
 */
package com.telmetia.boomoji.greeting.menu.option;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class OptionGreetingViewBinder extends ItemViewBinder<GreetingInfo, OptionGreetingViewBinder.ViewHolder> {

    /**
     * Receives taps on loaded items, together with the item's image view and its GreetingInfo.
     */
    final GreetingInfoClickListener mGreetingInfoClickListener;
    /**
     * Adapter position whose image gets the touch background; every other bound item gets white.
     * Starts at -1.
     */
    private int touchPosition = -1;

    public OptionGreetingViewBinder(GreetingInfoClickListener greetingDetailsClickListener) {
        this.mGreetingInfoClickListener = greetingDetailsClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_greeting_menu_option_greeting, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only stores the position; items already on screen keep their background until they are bound
     * again.
     */
    public void touchPosition(int positon) {
        this.touchPosition = positon;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder,
                                    @NonNull final GreetingInfo greetingInfo) {
        // A recycled holder still has the previous item's listener and pending Glide request. Both
        // are cleared so that a late load or a tap cannot apply to this item.
        holder.itemView.setOnClickListener(null);
        Glide.clear(holder.mGreetingAciv);

        // An empty or null path falls to the placeholder, and so does a path to a file that does
        // not exist. In both cases no click listener is set.
        if (!TextUtils.isEmpty(greetingInfo.getFirstSequencePath())) {
            holder.itemView.setTag(greetingInfo.getFirstSequencePath());

            File gifFile = new File(greetingInfo.getFirstSequencePath());
            if (gifFile.exists()) {
                // DiskCacheStrategy.SOURCE caches the original file data rather than transformed
                // results.
                Glide.with(holder.itemView.getContext())
                        .load(new File(greetingInfo.getFirstSequencePath()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .listener(new RequestListener<File, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                Logger.d("==onResourceReady== gif 加载成功:" + gifFile.getName());
                                // The listener is attached only here, so an item whose load is
                                // still pending or has failed ignores taps.
                                holder.itemView.setOnClickListener(v -> {
                                    Logger.d("==onResourceReady== gif 加载成功:" + gifFile.getName());
                                    // The 2000 ms window throttles taps; onGreetingClick runs only
                                    // when DevUtil.isClickAllowed allows it.
                                    if (DevUtil.isClickAllowed(2000)) {
                                        mGreetingInfoClickListener.onGreetingClick(holder.mGreetingAciv, greetingInfo);
                                    }
                                });
                                // Returning false lets Glide go on to put the resource into the
                                // target image view.
                                return false;
                            }

                            @Override
                            public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide, and the item
                                // keeps no click listener.
                                return false;
                            }
                        })
                        .into(holder.mGreetingAciv);

            } else {
                holder.mGreetingAciv.setImageResource(R.drawable.profile_placehold);
            }
        } else {
            holder.mGreetingAciv.setImageResource(R.drawable.profile_placehold);
        }

        holder.mGreetingActv.setText(greetingInfo.getShowName());
        holder.mGreetingActv.setText(greetingInfo.getShowName());
        // The recorded badge is hidden for every item.
        holder.mGreetingRecordedAciv.setVisibility(View.GONE);

        //0:不锁定 ,1:等级锁定，2，亲密度锁定
        if (greetingInfo.getLockType() == 0) {
            holder.mGreetingLockAciv.setVisibility(View.GONE);
        } else if (greetingInfo.getLockType() == 1) {
            // Level-locked items show the lock unless the local ACTIVITYBOO flag is true.
            if (BooMojiApplication.getLocalData()
                    .getBoolean(LocalData.ACTIVITYBOO)) {
                holder.mGreetingLockAciv.setVisibility(View.GONE);
            } else {
                holder.mGreetingLockAciv.setVisibility(View.VISIBLE);
            }
        } else if (greetingInfo.getLockType() == 2) {
            // Example: a lock status of 3 with a max friend count of 5 hides the lock; a status of
            // 5 or more shows it.
            int maxCount = PreferenceManager.getInstance().getMaxFriendCount();
            if (greetingInfo.getLockStatus() < maxCount) {
                holder.mGreetingLockAciv.setVisibility(View.GONE);
            } else {
                holder.mGreetingLockAciv.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other lock type shows no lock.
            holder.mGreetingLockAciv.setVisibility(View.GONE);
        }

        // Only the item bound at touchPosition gets the touch drawable. Every other item is reset
        // to white, which also clears a background left on a recycled view.
        if (touchPosition == getPosition(holder)) {
            holder.mGreetingAciv.setBackgroundResource(R.drawable.greeting_menu_sticker_touch_bg);
        } else {
            holder.mGreetingAciv.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Looks up the item's child views once per inflated view, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView mGreetingAciv;
        private AppCompatTextView mGreetingActv;
        private AppCompatImageView mGreetingLockAciv;
        private AppCompatImageView mGreetingRecordedAciv;
        private ConstraintLayout selectedCl;

        ViewHolder(View itemView) {
            super(itemView);
            mGreetingActv = (AppCompatTextView) itemView.findViewById(R.id.greeting_creation_option_actv);
            mGreetingLockAciv = (AppCompatImageView) itemView.findViewById(R.id.greeting_creation_option_lock_aciv);
            mGreetingAciv = (AppCompatImageView) itemView.findViewById(R.id.greeting_creation_option_sdv);
            mGreetingRecordedAciv = (AppCompatImageView) itemView.findViewById(R.id.greeting_creation_option_recorded_aciv);
            selectedCl = (ConstraintLayout) itemView.findViewById(R.id.greeting_creation_option_selected_layout);
        }
    }

    /**
     * Called from the item's click listener once the image has loaded and the click throttle
     * allows it.
     */
    interface GreetingInfoClickListener {
        void onGreetingClick(AppCompatImageView greetingAciv, GreetingInfo greetingInfo);
    }
}
