/*
 * Renders sticker items as square grid cells in a multi-type RecyclerView and forwards taps to a
 * StickerClickListener. Binding chooses the image source in order: a local GIF animated by Glide
 * on API 24 and up, else the first sequence frame as a still image, else a placeholder drawable.
 * The lock overlay and 0.6 dimming appear only when the item's lock_type is 1 and the ACTIVITYBOO
 * flag in local data is false, and that same condition becomes the lock argument sent to the
 * listener. Because holders are recycled, every branch of onBindViewHolder resets the overlays,
 * alpha and click listener.
 */
package com.telmetia.boomoji.Profile.doublestickers;

import android.os.Build;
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

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class DoubleStickerItemViewBinder extends ItemViewBinder<StickerModel, DoubleStickerItemViewBinder.ViewHolder> {
    /**
     * May be null; every click handler checks it before calling it, so taps on cells are then
     * ignored.
     */
    private final StickerClickListener stickerClickListener;

    public DoubleStickerItemViewBinder(StickerClickListener stickerClickListener) {
        this.stickerClickListener = stickerClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_sticker_tab, parent, false);
        // The cell side is a third of the stored screen width, so three cells fill a row; for
        // example, 1080 gives 360 by 360.
        int width = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH) / 3;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, width);
        root.setLayoutParams(params);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final StickerModel item) {
        String localGifPath = item.getLocalGifPath();
        // Read once per bind and captured by the click handlers below, so a tap reports the flag's
        // value from bind time, not from tap time.
        final boolean hasInstallBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        if (localGifPath != null) {//优先本地GIF
            // Both visibilities are set explicitly so a recycled holder does not keep the badge
            // from an earlier item.
            if (item.getExtraInfo().equalsIgnoreCase("3")) {
                holder.crushImage.setVisibility(View.VISIBLE);
            } else {
                holder.crushImage.setVisibility(View.GONE);
            }

            // The else branch restores full opacity and hides the lock so a recycled holder that
            // showed a locked item is not left dimmed.
            if (item.getLock_type() == 1 && !hasInstallBoo) {
                Log.d("lock_type:", item.getLock_type() + "---hasBoo:" + hasInstallBoo);
                holder.lockImage.setVisibility(View.VISIBLE);
                holder.sdvImage.setAlpha(0.6f);
            } else {
                holder.lockImage.setVisibility(View.GONE);
                holder.sdvImage.setAlpha(1.0f);
            }
            holder.sdvImage.setVisibility(View.VISIBLE);
            File gifFile = new File(localGifPath);
            String firstSequencePath = item.getFirstSequencePath();

            // If the GIF file is present but the device is below 7.0 and no sequence frame exists,
            // the placeholder is shown and the click listener is cleared.
            if (gifFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0播放GIF
                    Glide.with(holder.itemView.getContext()).load(new File(localGifPath))
                            .asGif()
                            .placeholder(R.drawable.profile_placehold)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<File, GifDrawable>() {
                        @Override
                        public boolean onException(Exception e, File model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself and show the
                            // placeholder.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, File model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            Logger.d("==onResourceReady== gif 加载成功:" + model.getName());
                            // Returning false lets Glide still set the drawable on the view; the
                            // listener only logs.
                            return false;
                        }
                    }).into(holder.sdvImage);
                    holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isClickAllowed gates the callback, so rapid repeat taps are dropped; a
                            // null listener makes taps do nothing.
                            if (stickerClickListener != null && DevUtil.isClickAllowed()) {
                                if (item.getLock_type() == 1 && !hasInstallBoo) {
                                    stickerClickListener.onStickClick(holder.sdvImage, item, true);
                                } else {
                                    stickerClickListener.onStickClick(holder.sdvImage, item, false);
                                }
                            }

                        }
                    });
                } else {//Android 7.0 以下，显示 sequence
                    // Below API 24 the GIF is not played; only the first sequence frame is shown
                    // as a still image, and the cell stays clickable.
                    if (firstSequencePath != null && new File(firstSequencePath).exists()) {
                        Glide.with(holder.itemView.getContext()).load(new File(firstSequencePath))
                                .placeholder(R.drawable.profile_placehold)
                                .into(holder.sdvImage);
                        holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (stickerClickListener != null && DevUtil.isClickAllowed()) {
                                    if (item.getLock_type() == 1 && !hasInstallBoo) {
                                        stickerClickListener.onStickClick(holder.sdvImage, item, true);
                                    } else {
                                        stickerClickListener.onStickClick(holder.sdvImage, item, false);
                                    }
                                }
                            }
                        });
                    } else {
                        holder.sdvImage.setOnClickListener(null);
                        holder.sdvImage.setImageResource(R.drawable.profile_placehold);
                    }
                }
            } else {
                // The GIF path is set but its file is missing: both overlays are hidden and the
                // listener is cleared, so the cell cannot be tapped even when a sequence frame is
                // shown.
                holder.crushImage.setVisibility(View.GONE);
                holder.lockImage.setVisibility(View.GONE);
                holder.sdvImage.setOnClickListener(null);
                holder.sdvImage.setAlpha(1.0f);
                if (firstSequencePath != null) {
                    if (new File(firstSequencePath).exists()) {
                        Glide.with(holder.itemView.getContext()).load(new File(firstSequencePath))
                                .placeholder(R.drawable.profile_placehold)
                                .into(holder.sdvImage);
                    } else {
                        holder.sdvImage.setImageResource(R.drawable.profile_placehold);
                    }

                } else
                    holder.sdvImage.setImageResource(R.drawable.profile_placehold);
            }

        } else {
            // With no GIF path, all state is reset first, including making the image visible,
            // since a recycled holder may carry an earlier item's settings.
            holder.crushImage.setVisibility(View.GONE);
            holder.lockImage.setVisibility(View.GONE);
            holder.sdvImage.setOnClickListener(null);
            holder.sdvImage.setAlpha(1.0f);
            holder.sdvImage.setVisibility(View.VISIBLE);
            String firstSequencePath = item.getFirstSequencePath();
            if (firstSequencePath != null) {
                File iconPath = new File(firstSequencePath);
                if (iconPath.exists()) {
                    Logger.d("==onResourceReady== firstSequencePath 加载成功:" + iconPath.getName());
                    // The path here is already non-null and points to an existing file, so the
                    // empty-path check in loadSticker does not stop it.
                    loadSticker(holder.sdvImage, firstSequencePath);
                    // On API 24 and up the listener stays null from the reset above, so a cell
                    // that shows only a sequence frame can be tapped only on older devices.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//Android 7.0 以下，显示 sequence
                        holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (stickerClickListener != null && DevUtil.isClickAllowed()) {
                                    if (item.getLock_type() == 1 && !hasInstallBoo) {
                                        stickerClickListener.onStickClick(holder.sdvImage, item, true);
                                    } else {
                                        stickerClickListener.onStickClick(holder.sdvImage, item, false);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    holder.sdvImage.setImageResource(R.drawable.profile_placehold);
                }

            } else
                holder.sdvImage.setImageResource(R.drawable.profile_placehold);
        }
    }

    /**
     * The fields are package-private because the generated binding class assigns them directly;
     * ButterKnife.bind fills them from itemView in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_image)
        AppCompatImageView sdvImage;
        @BindView(R.id.iv_lock)
        AppCompatImageView lockImage;
        @BindView(R.id.iv_crush_icon) AppCompatImageView crushImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * lock is true exactly when the item's lock_type is 1 and the ACTIVITYBOO flag was false at
     * bind time, so the receiver can tell a locked tap from a normal one.
     */
    public interface StickerClickListener {
        void onStickClick(View view, StickerModel data, boolean lock);
    }

    private void loadSticker(AppCompatImageView view, String path){
        // On a null or empty path the view is left unchanged, with no placeholder set.
        if (TextUtils.isEmpty(path)) return;
        Glide.with(view.getContext()).load(new File(path))
                .placeholder(R.drawable.profile_placehold)
                .into(view);
    }
}
