/*
 * Turns each PhotoBoothItemModel into a grid tile. onBindViewHolder picks an image source, dims
 * the tile until its local zip exists, and sends taps on ready tiles to the listener given to the
 * constructor. The ViewHolder caches the image view and the placeholder view, so a bind only
 * toggles them and never searches the layout.
 */
package com.telmetia.boomoji.discover.photobooth.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One piece (emoji, pose, background or sticker) of the photo booth editor. It shows the rendered
 * picture when there is one, else the server icon. A piece is tappable once its resource zip is
 * on disk; the tap reports whether the piece is a bundle (emoji or pose) type.
 */
public class PhotoBoothCreatItemViewBinder extends ItemViewBinder<PhotoBoothItemModel, PhotoBoothCreatItemViewBinder.ViewHolder> {

    public interface PhotoBoothClickListener {
        void onPhotoBoothClick(View view, PhotoBoothItemModel model, boolean bundle);
    }

    private final PhotoBoothClickListener mListener;

    public PhotoBoothCreatItemViewBinder(PhotoBoothClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_photo_booth_creat, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final PhotoBoothItemModel model) {
        String picPath = model.getFirstSequencePath();
        // Sources are tried in order: a rendered file that exists on disk, then the icon URL, then
        // the placeholder. For example, an empty sequence path with a non-empty icon URL takes the
        // second branch.
        if (!TextUtils.isEmpty(picPath) && new File(picPath).exists()) {
            holder.placeImage.setVisibility(View.GONE);
            Glide.with(holder.sdvImage.getContext()).load(new File(picPath)).into(holder.sdvImage);
        } else if (!TextUtils.isEmpty(model.getIconUrl())) {
            holder.placeImage.setVisibility(View.GONE);
            Glide.with(holder.sdvImage.getContext()).load(model.getIconUrl()).into(holder.sdvImage);
        } else {
            holder.placeImage.setVisibility(View.VISIBLE);
            // Loading null through Glide drops whatever picture a recycled holder still showed for
            // an earlier item, so only the placeholder is visible.
            Glide.with(holder.sdvImage.getContext()).load((String) null).into(holder.sdvImage);
        }
        String zipPath = model.getLocalZipPath();
        // A null or empty zip path counts as not ready, as does a path whose file does not exist.
        final boolean ready = !TextUtils.isEmpty(zipPath) && new File(zipPath).exists();
        // Half alpha marks tiles whose zip is not on disk yet and that ignore taps.
        holder.sdvImage.setAlpha(ready ? 1f : 0.5f);
        if (ready) {
            holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing when no listener was given or DevUtil.isClickAllowed()
                    // returns false.
                    if (mListener != null && DevUtil.isClickAllowed()) {
                        // A null type is read as "", which gives false. Matching is by substring,
                        // so a type such as "emoji_head" contains "emoji" and reports true.
                        String type = model.getType() == null ? "" : model.getType();
                        mListener.onPhotoBoothClick(holder.sdvImage, model, type.contains("emoji") || type.contains("pose"));
                    }
                }
            });
        } else {
            // Holders are recycled, so without this a tile that is not ready would keep the click
            // listener of an earlier ready item and report that item.
            holder.sdvImage.setOnClickListener(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sdvImage;
        ImageView placeImage;

        ViewHolder(View itemView) {
            super(itemView);
            sdvImage = (ImageView) itemView.findViewById(R.id.sdv_image);
            placeImage = (ImageView) itemView.findViewById(R.id.sdv_place_image);
        }
    }
}
