/*
 * Binds ThreaterInfoLocalData items to rows that hold a cover image and a placeholder image. On
 * each bind, loadProfile picks the image source. A click listener on the cover then forwards the
 * item and its lock type to the listener given at construction. The source is the file named by
 * getTemp1 when that file exists, and the icon URL otherwise. Only when getTemp1 is null does a
 * listener on the Glide request show or hide the placeholder according to the load result.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class VideoItemViewBinder extends ItemViewBinder<ThreaterInfoLocalData, VideoItemViewBinder.ViewHolder> {

    private final VideoItemClickListener videoItemClickListener;

    public interface VideoItemClickListener {
        void onVideoItemClick(View v, ThreaterInfoLocalData videoItem, int lockType);
    }

    public VideoItemViewBinder(VideoItemClickListener videoItemClickListener) {
        this.videoItemClickListener = videoItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View portrait = inflater.inflate(R.layout.item_video_item, parent, false);
        return new ViewHolder(portrait);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final ThreaterInfoLocalData videoItem) {
        loadProfile(holder.sdvImage, holder.sdvPlaceImage, videoItem);
        // Holders are reused, so each bind sets a new listener that ties the click to the item
        // shown now.
        holder.sdvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap is ignored without a listener or when isClickAllowed rejects a repeat.
                if (videoItemClickListener != null && DevUtil.isClickAllowed()) {
                    // The lock type is read at tap time, so a change made to the item after
                    // binding is what gets passed.
                    videoItemClickListener.onVideoItemClick(holder.sdvImage, videoItem, videoItem.getLockType());
                }
            }
        });
    }

    //加载图片
    private void loadProfile(ImageView sdvImage, ImageView sdvPlaceImage, ThreaterInfoLocalData threaterInfoLocalData) {
        // There are three cases: temp1 is null, temp1 names an existing file, or temp1 names a
        // missing file. For example, a temp1 path whose file has been deleted falls to the icon
        // URL, with the placeholder hidden before the network load has finished.
        if (threaterInfoLocalData.getTemp1() != null) {
            File photoFile = new File(threaterInfoLocalData.getTemp1());
            if (photoFile.exists()) {
                // No request listener is attached in this branch, so the placeholder stays hidden
                // whatever the load result.
                sdvPlaceImage.setVisibility(View.GONE);
                Glide.with(sdvImage.getContext())
                        .load(new File(threaterInfoLocalData.getTemp1()))
                        .into(sdvImage);
            } else {
                sdvPlaceImage.setVisibility(View.GONE);
                Glide.with(sdvImage.getContext())
                        .load(threaterInfoLocalData.getIconUrl())
                        .into(sdvImage);
            }

        } else {
            Glide.with(sdvImage.getContext())
                    .load(threaterInfoLocalData.getIconUrl())
                    .into(sdvImage);
            // SOURCE caching keeps the downloaded original on disk. The listener shows the
            // placeholder when the load fails and hides it once the image is ready.
            Glide.with(sdvImage.getContext())
                    .load(threaterInfoLocalData.getIconUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new RequestListener<String, GlideDrawable>() {

                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            Logger.d("==onResourceReady== gif 异常:");
                            sdvPlaceImage.setVisibility(View.VISIBLE);
                            // Returning false lets Glide go on with its own failure handling for
                            // the target instead of treating the event as consumed.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            Logger.d("==onResourceReady== gif 加载成功:");
                            sdvPlaceImage.setVisibility(View.GONE);
                            // Returning false here likewise lets Glide set the loaded drawable on
                            // sdvImage itself.
                            return false;
                        }
                    })
                    .into(sdvImage);
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_image)
        ImageView sdvImage;

        @BindView(R.id.sdv_place_image)
        ImageView sdvPlaceImage;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
