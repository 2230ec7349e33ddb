/*
 * Binds ProfileModel items as square grid tiles that show the image at the model's
 * firstSequencePath. Each bind picks one of three looks. A tile is locked when lock_type is 1 and
 * the ACTIVITYBOO flag in local data is false, unlocked otherwise, and shows a placeholder when
 * the path is null or the file is missing. Tiles whose file exists send clicks to
 * ProfileClickListener.onStickClick, with a flag telling whether the tile was locked at bind time.
 * Placeholder tiles get no click listener.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.item;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.bumptech.glide.Glide;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class ProfileItemViewBinder extends ItemViewBinder<ProfileModel, ProfileItemViewBinder.ViewHolder> {

    private final ProfileClickListener ProfileClickListener;

    public ProfileItemViewBinder(ProfileClickListener profileClickListener) {
        this.ProfileClickListener = profileClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_profile_tab, parent, false);
        // The tile side is a third of the stored screen width, for example 1080 / 3 = 360 pixels,
        // which gives three columns. Integer division drops any remainder.
        final int width = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH) / 3;
        root.setLayoutParams(new ConstraintLayout.LayoutParams(width, width));
        return new ViewHolder(root);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, final @NonNull ProfileModel item) {
        String profileSequencePath = item.getFirstSequencePath();
        LOGUtils.LOGE("profile item :" + profileSequencePath);
        // Hides the selection marks first so a recycled holder never keeps a mark from an earlier
        // item. They are shown again only for a selected item whose file exists.
        holder.ivChooseIcon.setVisibility(View.INVISIBLE);
        holder.ivChooseIconBg.setVisibility(View.INVISIBLE);
        // The flag is read once per bind and captured by the click listener, so a change to it
        // reaches a tile only after that tile is bound again.
        final boolean hasBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        if (profileSequencePath != null) {
            if (item.getLock_type() == 1 && !hasBoo) {
                Log.d("lock_type:", item.getLock_type() + "---hasBoo:"+hasBoo);
                holder.lockImage.setVisibility(View.VISIBLE);
                holder.sdvImage.setAlpha(0.6f);
            } else {
                holder.lockImage.setVisibility(View.GONE);
                holder.sdvImage.setAlpha(1.0f);
            }
            // The lock look set above stays when the file exists. The missing-file branch
            // overrides it with the unlocked look.
            if (new File(profileSequencePath).exists()) {
                if (item.isSelect()) {
                    holder.ivChooseIcon.setVisibility(View.VISIBLE);
                    holder.ivChooseIconBg.setVisibility(View.VISIBLE);
                }
                loadProfile(holder.sdvImage, profileSequencePath);
                holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ProfileClickListener != null) {
                            if (item.getLock_type() == 1 && !hasBoo) {
                                ProfileClickListener.onStickClick(holder.sdvImage, item, true);
                            } else {
                                ProfileClickListener.onStickClick(holder.sdvImage, item, false);
                            }
                        }
                    }
                });
            } else {
                // Clearing the listener matters for recycled holders, which may still carry a
                // click handler for a different item.
                holder.sdvImage.setOnClickListener(null);
                holder.lockImage.setVisibility(View.GONE);
                holder.sdvImage.setAlpha(1f);
                holder.sdvImage.setImageResource(R.drawable.profile_placehold);
            }
        } else {
            holder.sdvImage.setOnClickListener(null);
            holder.lockImage.setVisibility(View.GONE);
            holder.sdvImage.setAlpha(1f);
            holder.sdvImage.setImageResource(R.drawable.profile_placehold);
        }
    }

    private void loadProfile(AppCompatImageView sdvProfile, String url) {
        // Empty paths skip the Glide request. The placeholder drawable shows while the file loads.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(sdvProfile.getContext())
                    .load(new File(url))
                    .placeholder(R.drawable.profile_placehold)
                    .into(sdvProfile);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_profile_image)
        AppCompatImageView sdvImage;
        @BindView(R.id.iv_lock)
        AppCompatImageView lockImage;
        @BindView(R.id.iv_choose_icon)
        AppCompatImageView ivChooseIcon;
        @BindView(R.id.iv_choose_icon_bg)
        AppCompatImageView ivChooseIconBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * isLock is true when lock_type is 1 and the ACTIVITYBOO flag was false when the tile was
     * bound.
     */
    public interface ProfileClickListener {
        void onStickClick(View view, ProfileModel model, boolean isLock);
    }
}
