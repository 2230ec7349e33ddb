/*
 * Binds one sticker to a fixed-size tile whose look depends on local files and the stored
 * ACTIVITYBOO flag. A sticker with no GIF path shows only the placeholder. If the GIF file is
 * missing, the tile shows the sticker's first sequence frame when that exists, keeps the
 * placeholder visible and takes no clicks. A downloaded sticker shows a lock overlay when locked;
 * it plays the GIF on API 24 and up, or shows the first frame below that. Taps on clickable tiles
 * go to the StickerClickListener with a flag telling whether the sticker was locked.
 */
package com.telmetia.boomoji.discover.discovertab;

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

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class DiscoverStickerItemViewBinder extends ItemViewBinder<StickerModel, DiscoverStickerItemViewBinder.ViewHolder> {

    /**
     * May be null; both click handlers check it before calling.
     */
    private final StickerClickListener stickerClickListener;

    public DiscoverStickerItemViewBinder(StickerClickListener listener) {
        this.stickerClickListener = listener;
    }

    /**
     * isLock is true when the sticker's lock_type is 1 and ACTIVITYBOO was false at bind time.
     */
    public interface StickerClickListener {
        void onStickClick(View view, StickerModel discoverGameItem, boolean isLock);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_stickers_discover_tab, parent, false);
        // Tiles are sized from the stored screen width. With a width of 1080 px, spec is
        // (int)(1080 / 3.5) = 308, so a tile is 308 px wide and 308 minus DevUtil.dip2px(context,
        // 10) px high, about three and a half tiles across.
        int size = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH);
        int spec = (int) (size / 3.5);
        root.setLayoutParams(new ConstraintLayout.LayoutParams(spec, spec - DevUtil.dip2px(BooMojiApplication.getAppContext(), 10)));
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StickerModel discoverGameItem) {
        // Read on every bind and captured by the click handlers, so a change to ACTIVITYBOO shows
        // only after the item is bound again.
        boolean hasBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        Log.d("lock_type:", discoverGameItem.getLock_type() + "---hasBoo:" + hasBoo);
        String gifPath = discoverGameItem.getLocalGifPath();
        // Three cases follow: no path, a path whose file is on disk, and a path without a file.
        // Each case sets visibility, alpha, lock and click state itself, because the holder may be
        // reused.
        if (gifPath != null) {
            if (new File(gifPath).exists()) {//已经下载
                holder.sdvImage.setVisibility(View.VISIBLE);
                // Locked means lock_type 1 while ACTIVITYBOO is false. Such tiles show the lock
                // icon and are dimmed to 60% opacity; others are reset to full opacity.
                if (discoverGameItem.getLock_type() == 1 && !hasBoo) {
                    holder.lockImage.setVisibility(View.VISIBLE);
                    holder.sdvImage.setAlpha(0.6f);
                }else {
                    holder.lockImage.setVisibility(View.GONE);
                    holder.sdvImage.setAlpha(1f);
                }
                String firstSquenceFramePath = discoverGameItem.getFirstSequencePath();
                if (Build.VERSION.SDK_INT >= 24) {//Android7.0及以上直接加载gif
                    loadSticker(holder.sdvImage, gifPath);
                    holder.placeImage.setVisibility(View.GONE);
                    // The lock flag is worked out again at click time from the values captured at
                    // bind, so it matches the overlay shown.
                    holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (stickerClickListener != null && DevUtil.isClickAllowed()) {
                                if (discoverGameItem.getLock_type() == 1 && !hasBoo) {
                                    stickerClickListener.onStickClick(holder.sdvImage, discoverGameItem, true);
                                } else {
                                    stickerClickListener.onStickClick(holder.sdvImage, discoverGameItem, false);
                                }
                            }
                        }
                    });
                } else {
                    // The SDK_INT check repeats the else condition. If the first frame is missing,
                    // the tile shows only the placeholder and has no click action.
                    if (firstSquenceFramePath != null && new File(firstSquenceFramePath).exists() && Build.VERSION.SDK_INT < 24) {//只显示序列帧第一帧
                        holder.placeImage.setVisibility(View.GONE);
                        Glide.with(holder.itemView.getContext())
                                .load(new File(firstSquenceFramePath))
                                .into(holder.sdvImage);
                        holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (stickerClickListener != null && DevUtil.isClickAllowed()) {
                                    if (discoverGameItem.getLock_type() == 1 && !hasBoo) {
                                        stickerClickListener.onStickClick(holder.sdvImage, discoverGameItem, true);
                                    } else {
                                        stickerClickListener.onStickClick(holder.sdvImage, discoverGameItem, false);
                                    }
                                }
                            }
                        });
                    } else {
                        holder.placeImage.setVisibility(View.VISIBLE);
                        holder.sdvImage.setOnClickListener(null);
                        // Loading a null File cancels any earlier request on sdvImage and replaces
                        // the image a reused view may still show.
                        Glide.with(holder.itemView.getContext())
                                .load((File) null)
                                .into(holder.sdvImage);
                    }
                }
            } else {//没有下载
                // A sticker that is not downloaded is never clickable or locked, and the
                // placeholder stays visible in every case below, even when the first frame loads
                // behind it.
                holder.placeImage.setVisibility(View.VISIBLE);
                holder.sdvImage.setOnClickListener(null);
                holder.sdvImage.setVisibility(View.VISIBLE);
                holder.lockImage.setVisibility(View.GONE);
                holder.sdvImage.setAlpha(1f);
                String firstSquenceFramePath = discoverGameItem.getFirstSequencePath();
                if (firstSquenceFramePath != null) {
                    if (new File(firstSquenceFramePath).exists()) {
                        Glide.with(holder.itemView.getContext())
                                .load(new File(firstSquenceFramePath))
                                .into(holder.sdvImage);
                    } else {
                        holder.placeImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.placeImage.setVisibility(View.VISIBLE);
                }
            }
        } else {//没有gif路径
            // INVISIBLE rather than GONE, so the image view keeps its space in the layout.
            holder.placeImage.setVisibility(View.VISIBLE);
            holder.sdvImage.setOnClickListener(null);
            holder.lockImage.setVisibility(View.GONE);
            holder.sdvImage.setVisibility(View.INVISIBLE);
            holder.sdvImage.setAlpha(1f);
        }
    }

    /**
     * Does nothing for a null or empty path; otherwise Glide decodes the file and plays it as a
     * GIF when the file is one.
     */
    private void loadSticker(AppCompatImageView sticker, final String gifPath) {
        if (!TextUtils.isEmpty(gifPath)) {
            Glide.with(sticker.getContext())
                    .load(new File(gifPath))
                    .into(sticker);
        }
    }

    /**
     * Inner rather than static, so each holder keeps a reference to its binder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_image)
        AppCompatImageView sdvImage;
        @BindView(R.id.iv_lock)
        AppCompatImageView lockImage;
        @BindView(R.id.sdv_place_image)
        AppCompatImageView placeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
