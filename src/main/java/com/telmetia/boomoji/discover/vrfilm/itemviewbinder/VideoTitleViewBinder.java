/*
 * Inflates item_video_title for each VideoTitle in a multi-type list and writes its title name
 * into the row's text view. The holder caches that view, so each bind is a single setText.
 */
package com.telmetia.boomoji.discover.vrfilm.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmetia.boomoji.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a VideoTitle to a one-line category header.
 */
public class VideoTitleViewBinder extends ItemViewBinder<VideoTitle, VideoTitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_video_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoTitle item) {
        // A null title name shows as empty text, so a recycled row does not keep an old title.
        holder.titleTv.setText(item.getTitleName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.tv_vr_title);
        }
    }
}
