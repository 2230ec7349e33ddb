/*
 * Binds each PhotoBoothModel into a grid cell in two independent steps. The first step chooses
 * between the rendered picture and a placeholder. The second shows or hides the delete controls
 * according to the model's temp1 marker. Both steps send taps to the listener given at
 * construction. Each else branch resets the listener and visibility that a recycled holder may
 * still carry from another item.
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
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One picture of the photo booth grid. A picture whose rendered file exists opens on tap; the
 * user's own pictures (temp1 "can delete") show a delete button that reports
 * onPhotoBoothDeleteClick with the row's position. Until the file exists a placeholder shows.
 */
public class PhotoBoothItemViewBinder extends ItemViewBinder<PhotoBoothModel, PhotoBoothItemViewBinder.ViewHolder> {

    /**
     * temp1 must equal this value exactly, case included, for the delete controls to show.
     */
    public static final String CAN_DELETE = "can delete";

    public interface PhotoBoothClickListener {
        void onPhotoBoothClick(View view, PhotoBoothModel model, boolean value);

        /**
         * position is read with getPosition(holder) at the moment of the tap, not at bind time.
         * This binder always passes true for isDelete.
         */
        void onPhotoBoothDeleteClick(View view, PhotoBoothModel model, boolean isDelete, int position);
    }

    private final PhotoBoothClickListener mListener;

    public PhotoBoothItemViewBinder(PhotoBoothClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_photo_booth, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final PhotoBoothModel model) {
        String path = model.getFirstSequencePath();
        // A null or empty first-sequence path, or a path whose file is missing, leaves the cell
        // not ready.
        final boolean ready = !TextUtils.isEmpty(path) && new File(path).exists();
        if (ready) {
            holder.placeImage.setVisibility(View.GONE);
            holder.sdvImage.setVisibility(View.VISIBLE);
            Glide.with(holder.sdvImage.getContext())
                    .load(new File(path))
                    .placeholder(R.drawable.profile_placehold)
                    .into(holder.sdvImage);
            holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && DevUtil.isClickAllowed()) {
                        // This binder always passes false as the third argument.
                        mListener.onPhotoBoothClick(holder.sdvImage, model, false);
                    }
                }
            });
        } else {
            holder.sdvImage.setOnClickListener(null);
            // INVISIBLE rather than GONE keeps the image view's space in the layout while the
            // placeholder shows in its place.
            holder.sdvImage.setVisibility(View.INVISIBLE);
            holder.placeImage.setVisibility(View.VISIBLE);
        }
        if (CAN_DELETE.equals(model.getTemp1())) {
            holder.deleteImage.setVisibility(View.VISIBLE);
            // The close-word view is not cached in the holder, so it is looked up on every bind.
            // It is shown and hidden together with the delete button.
            holder.itemView.findViewById(R.id.iv_close_word).setVisibility(View.VISIBLE);
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && DevUtil.isClickAllowed()) {
                        mListener.onPhotoBoothDeleteClick(holder.deleteImage, model, true, getPosition(holder));
                    }
                }
            });
        } else {
            holder.deleteImage.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.iv_close_word).setVisibility(View.GONE);
            // Without this, a recycled holder could keep the delete listener of an earlier
            // deletable item and report that item's deletion.
            holder.deleteImage.setOnClickListener(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sdvImage;
        ImageView placeImage;
        ImageView deleteImage;

        ViewHolder(View itemView) {
            super(itemView);
            sdvImage = (ImageView) itemView.findViewById(R.id.sdv_image);
            placeImage = (ImageView) itemView.findViewById(R.id.sdv_place_image);
            deleteImage = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }
}
