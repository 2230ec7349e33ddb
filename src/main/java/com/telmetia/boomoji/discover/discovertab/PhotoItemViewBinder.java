/*
 * Binds PhotoBoothModel items to list rows that show either a preview image or a placeholder. The
 * choice depends on the model's first sequence path. When that path names an existing local file,
 * Glide loads the file into the image view and taps go to the listener. Otherwise the image view
 * is hidden, its click handler is removed and the placeholder is shown.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.bumptech.glide.Glide;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class PhotoItemViewBinder extends ItemViewBinder<PhotoBoothModel, PhotoItemViewBinder.ViewHolder> {

    /**
     * May be null, because the click handler checks for it before calling.
     */
    private final PhotoBoothClickListener phototBoothClickListener;

    public interface PhotoBoothClickListener {
        void onPhotoBoothClick(View v, PhotoBoothModel boothModel, boolean isPurchase);
    }

    public PhotoItemViewBinder(PhotoBoothClickListener phototBoothClickListener) {
        this.phototBoothClickListener = phototBoothClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View portrait = inflater.inflate(R.layout.discover_photo_item, parent, false);
        return new ViewHolder(portrait);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final PhotoBoothModel photoBoothModel) {
        // The path is checked on disk at each bind, so a file created later is picked up the next
        // time the row is bound.
        String url = photoBoothModel.getFirstSequencePath();
           if (url != null) {
            File file = new File(url);
            if (file.exists()) {//对应的动画模型包存在
                holder.sdvImage.setVisibility(View.VISIBLE);
                loadProfile(holder.sdvImage, url);
                holder.placeImage.setVisibility(View.GONE);
                holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isClickAllowed gates the callback so rapid repeated taps don't open the
                        // booth more than once.
                        if (phototBoothClickListener != null && DevUtil.isClickAllowed()) {
                            // The holder's image view is passed rather than the clicked v, and
                            // isPurchase is always false from this binder.
                            phototBoothClickListener.onPhotoBoothClick(holder.sdvImage, photoBoothModel, false);
                        }
                    }
                });
            } else {//不存在的时候
                // Holders are recycled, so the handler must be cleared here. Otherwise a row that
                // once showed an existing file would still open that earlier model when tapped.
                holder.sdvImage.setOnClickListener(null);
                holder.sdvImage.setVisibility(View.INVISIBLE);
                holder.sdvImage.setAlpha(1);
                holder.placeImage.setVisibility(View.VISIBLE);
            }

        } else {//没有路径的时候
            // Same reset as the missing-file case: no handler, the image hidden but still taking
            // its layout space (INVISIBLE), and the placeholder visible.
            holder.sdvImage.setOnClickListener(null);
            holder.sdvImage.setVisibility(View.INVISIBLE);
            holder.sdvImage.setAlpha(1);
            holder.placeImage.setVisibility(View.VISIBLE);
        }
    }

    //加载图片
    private void loadProfile(ImageView imageView, String path) {
        // An empty path loads nothing. Otherwise profile_placehold is shown until the file has
        // been decoded into the view.
        if (!TextUtils.isEmpty(path)) {
            Glide.with(imageView.getContext())
                    .load(new File(path))
                    .placeholder(R.drawable.profile_placehold)
                    .into(imageView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_image)
        ImageView sdvImage;

        @BindView(R.id.sdv_place_image)
        AppCompatImageView placeImage;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
