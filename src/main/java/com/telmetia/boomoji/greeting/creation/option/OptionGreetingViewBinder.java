/*
 * Grid-cell binder for GreetingInfo rows. Each cell shows a thumbnail, the name, a mark when a
 * voice URL exists, a selection background and a lock icon. Thumbnail clicks are wired only after
 * Glide loads the first-sequence file, through GreetingImageListener, which calls back into
 * mGreetingInfoClickListener. Every other branch clears the click handler, so a recycled cell
 * never keeps an earlier item's handler. Selection is read from the static
 * OptionActivity.mSelectedUid, so the rows must be rebound for the highlight to move.
 */
package com.telmetia.boomoji.greeting.creation.option;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class OptionGreetingViewBinder extends ItemViewBinder<GreetingInfo, OptionGreetingViewBinder.ViewHolder> {
    /**
     * Read by GreetingImageListener when a loaded thumbnail is clicked. The listener checks it for
     * null before calling it.
     */
    final GreetingInfoClickListener mGreetingInfoClickListener;

    public OptionGreetingViewBinder(GreetingInfoClickListener greetingInfoClickListener) {
        this.mGreetingInfoClickListener = greetingInfoClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_greeting_creation_option_greeting, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GreetingInfo item) {
        if (item.getFirstSequencePath() != null) {
            if (new File(item.getFirstSequencePath()).exists()) {
                // Cleared before the load, so clicks do nothing until Glide reports success.
                holder.mGreetingAciv.setOnClickListener(null);
                Glide.with(holder.itemView.getContext())
                        .load(new File(item.getFirstSequencePath()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.profile_placehold)
                        .listener(new GreetingImageListener(this, holder, item))
                        .into(holder.mGreetingAciv);
            } else {
                holder.mGreetingAciv.setOnClickListener(null);
                holder.mGreetingAciv.setImageResource(R.drawable.profile_placehold);
            }
        } else {
            holder.mGreetingAciv.setOnClickListener(null);
            holder.mGreetingAciv.setImageResource(R.drawable.profile_placehold);
        }

        holder.mGreetingActv.setText(item.getShowName());


        // Only the cell whose uid equals the selected uid gets the highlighted background, and
        // with no selection every cell is transparent. The selected-mark view is hidden in all
        // three branches.
        if(OptionActivity.mSelectedUid!=null){
            if(OptionActivity.mSelectedUid.equals(item.getUid())){
                holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                holder.mGreetingSelectedAciv.setVisibility(View.GONE);
            }else {
                holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                holder.mGreetingSelectedAciv.setVisibility(View.GONE);
            }
        }else {
            holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
            holder.mGreetingSelectedAciv.setVisibility(View.GONE);
        }


        // Any non-null voice URL, even an empty one, shows the created mark.
        if (item.getVoiceUrl() != null) {
            holder.mGreetingCreatedAciv.setVisibility(View.VISIBLE);
        } else {
            holder.mGreetingCreatedAciv.setVisibility(View.GONE);
        }

        // Lock type 1 hides the icon when ACTIVITYBOO is set. Type 2 hides it only while the lock
        // status is strictly below the maximum friend count: status 5 with 8 friends hides it, and
        // status 8 with 8 friends shows it. Type 0 and any other type hide it.
        if (item.getLockType() == 0) {
            holder.mGreetingLockAciv.setVisibility(View.GONE);
        } else if (item.getLockType() == 1) {
            boolean activitybooer = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
            if (activitybooer) {
                holder.mGreetingLockAciv.setVisibility(View.GONE);
            } else {
                holder.mGreetingLockAciv.setVisibility(View.VISIBLE);
            }

        } else if (item.getLockType() == 2) {
            int maxFriendCount = PreferenceManager.getInstance().getMaxFriendCount();//最大好友数
            if (item.getLockStatus() < maxFriendCount) {
                holder.mGreetingLockAciv.setVisibility(View.GONE);
            } else {
                holder.mGreetingLockAciv.setVisibility(View.VISIBLE);
            }

        }else {
            holder.mGreetingLockAciv.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each cell's views once. mGreetingAciv is package-visible so GreetingImageListener
     * can set its click handler.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mGreetingActv;
        private AppCompatImageView mGreetingLockAciv;
        AppCompatImageView mGreetingAciv;
        private AppCompatImageView mGreetingSelectedAciv;
        private AppCompatImageView mGreetingCreatedAciv;
        private AppCompatImageView mGreetingRecordedAciv;
        private ConstraintLayout selectedCl;

        ViewHolder(View itemView) {
            super(itemView);
            mGreetingActv = (AppCompatTextView) itemView.findViewById(R.id.greeting_creation_option_actv);
            mGreetingLockAciv = (AppCompatImageView) itemView.findViewById(R.id.greeting_creation_option_lock_aciv);
            mGreetingAciv = (AppCompatImageView) itemView.findViewById(R.id.greeting_creation_option_sdv);
            mGreetingSelectedAciv = (AppCompatImageView) itemView.findViewById(R.id.greeting_creation_option_selected_aciv);
            mGreetingCreatedAciv = (AppCompatImageView) itemView.findViewById(R.id.greeting_creation_option_createrd_aciv);
            mGreetingRecordedAciv = (AppCompatImageView) itemView.findViewById(R.id.greeting_creation_option_recorded_aciv);
            selectedCl = (ConstraintLayout) itemView.findViewById(R.id.greeting_creation_option_selected_layout);
        }
    }

    /**
     * Implemented by OptionFragment and invoked from GreetingImageListener after a thumbnail has
     * loaded.
     */
    interface GreetingInfoClickListener {
        void onGreetingClick(GreetingInfo greetingInfo);
    }
}
