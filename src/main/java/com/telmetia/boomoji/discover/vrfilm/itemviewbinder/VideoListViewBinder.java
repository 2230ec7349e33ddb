/*
 * MultiType binder that turns a VideoList item into a RecyclerView row by inflating the
 * item_video_list layout. Binding leaves the row as inflated, since the item carries no data.
 */
package com.telmetia.boomoji.discover.vrfilm.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;

import me.drakeet.multitype.ItemViewBinder;

public class VideoListViewBinder extends ItemViewBinder<VideoList,VideoListViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView. The parent
        // is still used to build the row's layout params.
        View view = inflater.inflate(R.layout.item_video_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoList item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
