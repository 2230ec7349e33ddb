/*
 * Renders StickerModel items as square grid cells in a MultiType list and routes taps to a
 * StickerClickListener. onBindViewHolder picks the image by what exists on disk: the GIF file if
 * present (animated from API 24, its first-frame image below that), otherwise the first-frame
 * image, otherwise a placeholder. A sticker with lock_type 1, shown while the stored ACTIVITYBOO
 * flag is false, gets a lock badge and 60% opacity, and a tap on it passes showStoreDialog true.
 * Clicks are wired only when the GIF file exists (and, below API 24, the first-frame file too).
 * Each branch rewrites listener, badge and opacity, since holders are recycled.
 */
package com.telmetia.boomoji.discover.sticker.itemviewbinder;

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

public class StickerItemViewBinder extends ItemViewBinder<StickerModel, StickerItemViewBinder.ViewHolder> {
    /**
     * May be null; both click handlers check before calling it, so a null listener turns taps into
     * no-ops.
     */
    private final StickerClickListener stickerClickListener;


    /**
     * v is the tapped image view; showStoreDialog is true exactly when the sticker has lock_type 1
     * and the ACTIVITYBOO flag is false.
     */
    public interface StickerClickListener {
        void onStickClick(View v, StickerModel stickInfo, boolean showStoreDialog);
    }

    public StickerItemViewBinder(StickerClickListener stickerClickListener) {
        this.stickerClickListener = stickerClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each cell gets a third of the stored screen width on both axes, e.g. 1080 gives 360 by
        // 360, overriding the size from the layout file.
        View root = inflater.inflate(R.layout.item_sticker_tab, parent, false);
        int width = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH) / 3;
        root.setLayoutParams(new ConstraintLayout.LayoutParams(width, width));
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StickerModel item) {
        Log.d("StickerItemViewBinder", item.toString());
        // Read once per bind and captured by the click handlers, so a change to the flag only
        // shows after the item is bound again.
        boolean hasInstallBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        Log.d("lock_type:", item.getLock_type() + "---hasBoo:" + hasInstallBoo);

        String localGifPath = item.getLocalGifPath();
        // A null GIF path and a path with no file behind it give the same result: no click, no
        // badge, full opacity, first frame or placeholder.
        if (null != localGifPath) {
            File mGifFile = new File(localGifPath);
            if (mGifFile.exists()) {
                // Example: lock_type 1 with ACTIVITYBOO false shows the badge at alpha 0.6;
                // lock_type 0, or ACTIVITYBOO true, hides it at alpha 1.0.
                if (item.getLock_type() == 1 && !hasInstallBoo) {
                    holder.lockImage.setVisibility(View.VISIBLE);
                    holder.sdvImage.setAlpha(0.6f);
                } else {
                    holder.lockImage.setVisibility(View.GONE);
                    holder.sdvImage.setAlpha(1.0f);
                }
                // Below API 24 the holder is reset first: any pending Glide load on the view is
                // cleared, the old listener removed and the placeholder shown, so a recycled cell
                // does not keep the previous sticker's image or click target.
                if (Build.VERSION.SDK_INT < 24) {
                    Glide.clear(holder.sdvImage);
                    holder.sdvImage.setOnClickListener(null);
                    holder.sdvImage.setImageResource(R.drawable.profile_placehold);
                }
                // With a null first-frame path, a device below API 24 keeps the placeholder and
                // gets no listener; from API 24 this block does nothing because of the SDK check
                // inside.
                String firstSequencePath = item.getFirstSequencePath();
                if (null != firstSequencePath) {
                    File firstSequenceFile = new File(firstSequencePath);
                    // Below API 24 the first frame is shown instead of the animated GIF. If that
                    // frame file is missing, the placeholder stays and no click listener is set.
                    if (firstSequenceFile.exists() && Build.VERSION.SDK_INT < 24) {
                        Glide.with(holder.itemView.getContext()).load(firstSequenceFile).into(holder.sdvImage);
                        holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != stickerClickListener) {
                                    // The listener fires only when isClickAllowed returns true; with
                                    // no listener set, taps do nothing.
                                    if (DevUtil.isClickAllowed()) {
                                        if (item.getLock_type() == 1 && !hasInstallBoo) {
                                            stickerClickListener.onStickClick(holder.sdvImage, item, true);
                                        } else {
                                            stickerClickListener.onStickClick(holder.sdvImage, item, false);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }

                // From API 24 the GIF file itself is decoded as an animated GifDrawable, with its
                // source data kept in Glide's disk cache.
                if (Build.VERSION.SDK_INT >= 24) {
                    Glide.with(holder.itemView.getContext())
                            .load(mGifFile).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .listener(new RequestListener<File, GifDrawable>() {
                                // Makes the image view visible once the GIF is ready; returning
                                // false still lets Glide set the drawable on the target.
                                @Override
                                public boolean onResourceReady(GifDrawable resource, File model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    Logger.d("==onResourceReady== gif 加载成功:" + model.getName());
                                    holder.sdvImage.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                // Returning false leaves the failure to Glide's default handling.
                                @Override
                                public boolean onException(Exception e, File model, Target<GifDrawable> target, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(holder.sdvImage);
                    // Set right away rather than in onResourceReady, so taps work while the GIF is
                    // still loading.
                    holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != stickerClickListener) {
                                if (DevUtil.isClickAllowed()) {
                                    if (item.getLock_type() == 1 && !hasInstallBoo) {
                                        stickerClickListener.onStickClick(holder.sdvImage, item, true);
                                    } else {
                                        stickerClickListener.onStickClick(holder.sdvImage, item, false);
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                // A GIF path is set but no file exists there: the cell looks like an undownloaded,
                // unlocked sticker and is not clickable.
                holder.sdvImage.setOnClickListener(null);
                holder.lockImage.setVisibility(View.GONE);
                holder.sdvImage.setAlpha(1.0f);
                // 如果没有下载，则显示first图
                String firstSequencePath = item.getFirstSequencePath();
                if (null != firstSequencePath) {
                    File firstFile = new File(firstSequencePath);
                    if (firstFile.exists()) {
                        Glide.with(holder.itemView.getContext()).load(firstFile).into(holder.sdvImage);
                    } else {
                        holder.sdvImage.setImageResource(R.drawable.profile_placehold);
                    }
                } else {
                    holder.sdvImage.setImageResource(R.drawable.profile_placehold);
                }
            }
        } else {
            // No GIF path at all: the same reset as above, so a recycled holder drops the previous
            // item's listener, badge and dimming.
            holder.sdvImage.setOnClickListener(null);
            holder.lockImage.setVisibility(View.GONE);
            holder.sdvImage.setAlpha(1.0f);


            // 如果没有下载，则显示first图
            String firstSequencePath = item.getFirstSequencePath();
            if (null != firstSequencePath) {
                File firstFile = new File(firstSequencePath);
                if (firstFile.exists()) {
                    Logger.d("==onResourceReady== firstSequencePath 加载成功:" + firstFile.getName());
                    // Goes through loadSticker, which loads the same file the direct Glide call
                    // loads in the missing-GIF branch.
                    loadSticker(holder.sdvImage, firstSequencePath);
                } else {
                    holder.sdvImage.setImageResource(R.drawable.profile_placehold);
                }
            } else {
                holder.sdvImage.setImageResource(R.drawable.profile_placehold);
            }
        }

    }

    /**
     * Loads a local file into the view with Glide's defaults; a null or empty path does nothing
     * and leaves the view's current image.
     */
    private void loadSticker(AppCompatImageView view, String stickerPath) {
        if (!TextUtils.isEmpty(stickerPath)) {
            Glide.with(view.getContext()).load(new File(stickerPath)).into(view);
        }
    }

    /**
     * Holds the sticker image and lock badge; ButterKnife.bind fills both fields through the
     * generated ViewHolder_ViewBinding, which throws if either id is missing from
     * item_sticker_tab.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_image)
        AppCompatImageView sdvImage;
        @BindView(R.id.iv_lock)
        AppCompatImageView lockImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
