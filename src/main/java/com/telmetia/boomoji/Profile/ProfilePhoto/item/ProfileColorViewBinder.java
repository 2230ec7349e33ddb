/*
 * Binds ProfileImage items in a RecyclerView list as tappable images, loaded with Glide from each
 * item's resource id, and marks one position as selected. The selected position is held in
 * selindex, which callers set. A click reports the resource id and the adapter position to the
 * ColorSelectedListener. onClick never changes selindex itself, so to move the marker the caller
 * must call setSelindex and then refresh the list.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.Profile.ProfilePhoto.ProfilePhoteSelectActivity;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileImage;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.bumptech.glide.Glide;

import me.drakeet.multitype.ItemViewBinder;

public class ProfileColorViewBinder extends ItemViewBinder<ProfileImage, ProfileColorViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_profile_color, parent, false);
        return new ViewHolder(root);
    }

    private final ProfilePhoteSelectActivity.ColorSelectedListener colorSelectedListener;
    /**
     * The value -1 means no position is selected, because adapter positions start at 0.
     */
    private int selindex = -1;

    public ProfileColorViewBinder(ProfilePhoteSelectActivity.ColorSelectedListener colorListener) {
        this.colorSelectedListener = colorListener;
    }

    public void setSelindex(int selindex) {
        this.selindex = selindex;
    }

    public int getSelindex() {
        return selindex;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, final @NonNull ProfileImage profileColor) {
        // Compares the holder's current adapter position, so a recycled holder shows the marker
        // only when it sits at selindex. Both branches set the visibility because holders are
        // reused.
        if (holder.getAdapterPosition() == selindex) {
            holder.imageView_selector.setVisibility(View.VISIBLE);
        } else {
            holder.imageView_selector.setVisibility(View.INVISIBLE);
        }
        Glide.with(BooMojiApplication.getAppContext()).load(profileColor.getResId()).into(holder.imageView);

        // The adapter position is read when the click happens, not when the view is bound, so the
        // reported position follows later inserts or moves.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorSelectedListener != null)
                    colorSelectedListener.onColorSelected(profileColor.getResId(), holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imageView;
        AppCompatImageView imageView_selector;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (AppCompatImageView) itemView.findViewById(R.id.iv_bg);
            imageView_selector = (AppCompatImageView) itemView.findViewById(R.id.iv_selector_bg);
        }
    }

}
