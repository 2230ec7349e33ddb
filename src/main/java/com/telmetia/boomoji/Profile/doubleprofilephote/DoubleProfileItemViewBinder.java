/*
 * Renders each ProfileModel as a square tile in a multitype RecyclerView list and passes taps to a
 * listener supplied by the caller. onCreateViewHolder inflates the tile at half the stored screen
 * width. onBindViewHolder shows the model's first sequence frame through Glide when that file
 * exists on disk, shows the crush and lock markers and installs a click handler. When the path is
 * null or the file is missing, it resets the recycled holder to the placeholder with no click
 * handling. The lock state comes from the model's lock_type together with a stored ACTIVITYBOO
 * flag.
 */
package com.telmetia.boomoji.Profile.doubleprofilephote;

import android.support.annotation.NonNull;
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

public class DoubleProfileItemViewBinder extends ItemViewBinder<ProfileModel, DoubleProfileItemViewBinder.ViewHolder> {

    /**
     * May be null; in that case taps on a tile do nothing.
     */
    private final DoubleProfileClickListener doubleProfileClickListener;

    public interface DoubleProfileClickListener {
        void onDoubleProfileClick(View view, String gifPath, ProfileModel model,boolean isLock);
    }

    public DoubleProfileItemViewBinder(DoubleProfileClickListener clickListener) {
        this.doubleProfileClickListener = clickListener;
    }

    @NonNull
    @Override
    protected DoubleProfileItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_profile_tab, parent, false);
        // Half the stored screen width gives two square tiles per row, e.g. a width of 1080 makes
        // each tile 540 by 540.
        int size = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH) / 2;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);
        view.setLayoutParams(layoutParams);
        return new DoubleProfileItemViewBinder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull DoubleProfileItemViewBinder.ViewHolder holder, @NonNull ProfileModel item) {

        String image_url = item.getFirstSequencePath();
        LOGUtils.LOGE("profile item :"+image_url);

       // Read once per bind and captured by the click handler below, so a later change of the flag
       // only shows after the item is bound again.
       boolean hasBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);

        if (image_url != null) {
            if (new File(image_url).exists()) {

                // Only an extra-info value of "3", compared without case, shows the crush icon.
                if (item.getExtraInfo().equalsIgnoreCase("3")){
                    holder.crushImage.setVisibility(View.VISIBLE);
                }else {
                    holder.crushImage.setVisibility(View.GONE);
                }
                //lock_type == 1 且未安装Boo时显示locking
                if (item.getLock_type() == 1&&!hasBoo){
                    Log.d("lock_type:",item.getLock_type()+"---hasBoo:"+hasBoo);
                    holder.lockImage.setVisibility(View.VISIBLE);
                    // The 0.6 alpha dims the frame behind the lock icon.
                    holder.sdvImage.setAlpha(0.6f);
                }else {
                    // Both visibility and alpha are reset here because holders are reused, and a
                    // tile that was locked before would otherwise stay dimmed.
                    holder.lockImage.setVisibility(View.GONE);
                    holder.sdvImage.setAlpha(1.0f);
                }

                loadProfile(holder.sdvImage, image_url);
                // A new handler is set on every bind and replaces the one left by the item this
                // holder showed before.
                holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (doubleProfileClickListener!=null){
                            //lock_type == 1 且未安装Boo时按锁定处理
                            if (item.getLock_type() == 1&&!hasBoo) {
                                doubleProfileClickListener.onDoubleProfileClick(holder.sdvImage, image_url, item,true);
                               }else {
                                doubleProfileClickListener.onDoubleProfileClick(holder.sdvImage, image_url, item,false);
                                }
                        }
                    }
                });
            }else {
                // The file is missing, so every state the other branch sets is reset, clearing any
                // lock, crush or click left over from a reused holder.
                holder.lockImage.setVisibility(View.GONE);
                holder.crushImage.setVisibility(View.GONE);
                holder.sdvImage.setOnClickListener(null);
                holder.sdvImage.setAlpha(1.0f);
                holder.sdvImage.setImageResource(R.drawable.profile_placehold);
            }

        } else {
            holder.lockImage.setVisibility(View.GONE);
            holder.crushImage.setVisibility(View.GONE);
            holder.sdvImage.setOnClickListener(null);
            holder.sdvImage.setAlpha(1.0f);
            holder.sdvImage.setImageResource(R.drawable.profile_placehold);
        }
    }

    /**
     * Skips null or empty paths; Glide shows the placeholder until the file is decoded into the
     * view.
     */
    private void loadProfile(AppCompatImageView imageView, String image_url) {

        if (!TextUtils.isEmpty(image_url)) {
            Glide.with(imageView.getContext())
                    .load(new File(image_url))
                    .placeholder(R.drawable.profile_placehold)
                    .into(imageView);
        }
    }

    /**
     * Its three views are filled by ButterKnife.bind through the generated binding class and must
     * exist in item_profile_tab.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_profile_image)
        AppCompatImageView sdvImage;
        @BindView(R.id.iv_lock)
        AppCompatImageView lockImage;
        //double crushImage icon
        @BindView(R.id.iv_crush_icon)
        AppCompatImageView crushImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
