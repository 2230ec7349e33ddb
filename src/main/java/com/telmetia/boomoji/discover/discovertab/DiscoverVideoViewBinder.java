/*
 * Binds one theater category row. Unlike the other discover rows, each ViewHolder owns its own
 * inner adapter, so rows bound from different DiscoverVideo items keep separate film lists. The
 * binder passes itself into each holder's VideoItemViewBinder, so every film tap, from any row,
 * comes back to onVideoItemClick and goes on to the outer listener with its lock type.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * One theater category row: a horizontal list of film tiles drawn by VideoItemViewBinder. Each
 * row has its own inner adapter, since a list holds several categories.
 */
public class DiscoverVideoViewBinder extends ItemViewBinder<DiscoverVideo, DiscoverVideoViewBinder.ViewHolder>
        implements VideoItemViewBinder.VideoItemClickListener {

    public interface DiscoverVideoClickListeren {
        void onDiscoverVideoClick(View view, ThreaterInfoLocalData threaterInfoLocalData, int lockType);
    }

    private final DiscoverVideoClickListeren mVideoClickListeren;

    public DiscoverVideoViewBinder(DiscoverVideoClickListeren listeren) {
        this.mVideoClickListeren = listeren;
    }

    @Override
    public void onVideoItemClick(View v, ThreaterInfoLocalData videoItem, int lockType) {
        if (mVideoClickListeren != null) {
            mVideoClickListeren.onDiscoverVideoClick(v, videoItem, lockType);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_discover_list, parent, false);
        // The binder is passed in so that the holder's tile binder reports taps back here.
        return new ViewHolder(root, this);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DiscoverVideo item) {
        // The adapter was attached in the holder's constructor, so each bind swaps the list and
        // must notify for the row to redraw.
        holder.adapter.setItems(item.getVrFilmModels());
        holder.adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        /**
         * One adapter per holder; a recycled holder just gets the new category's films on its next
         * bind.
         */
        MultiTypeAdapter adapter = new MultiTypeAdapter();

        ViewHolder(View itemView, VideoItemViewBinder.VideoItemClickListener listener) {
            super(itemView);
            adapter.register(ThreaterInfoLocalData.class, new VideoItemViewBinder(listener));
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_discover_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setNestedScrollingEnabled(false);
            // Attached once, when the holder is created; onBindViewHolder never attaches it again.
            recyclerView.setAdapter(adapter);
        }
    }
}
