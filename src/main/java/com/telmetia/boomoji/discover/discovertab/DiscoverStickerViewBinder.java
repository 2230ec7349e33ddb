/*
 * Binds the discover list's sticker row. A single inner adapter belongs to the binder and shows
 * the stickers of whichever DiscoverSticker was bound last. DiscoverStickerItemViewBinder calls
 * back into this binder, which forwards each tap to the outer listener. notifyItemUpdata finds a
 * sticker by download URL in mStickersList, replaces it and redraws only that position. It relies
 * on setStickersList having been given the same list the adapter shows.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The sticker row of the discover list: a horizontal list of sticker tiles drawn by
 * DiscoverStickerItemViewBinder. A tile tap reaches the listener as onStickItemClick.
 */
public class DiscoverStickerViewBinder extends ItemViewBinder<DiscoverSticker, DiscoverStickerViewBinder.ViewHolder>
        implements DiscoverStickerItemViewBinder.StickerClickListener {

    public interface StickerClickListener {
        void onStickItemClick(View view, StickerModel stickerModel, boolean isLock);
    }

    private final StickerClickListener mStickerClickListener;
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    /**
     * The index found in this list is used as the adapter position, so it must be the displayed
     * list, in the same order.
     */
    private List<StickerModel> mStickersList;

    public DiscoverStickerViewBinder(StickerClickListener listener) {
        this.mStickerClickListener = listener;
        mAdapter.register(StickerModel.class, new DiscoverStickerItemViewBinder(this));
    }

    public void setStickersList(List<StickerModel> stickersList) {
        this.mStickersList = stickersList;
    }

    /**
     * Puts a freshly rendered sticker in place of the one with the same download URL and redraws
     * that tile only.
     */
    public void notifyItemUpdata(StickerModel stickerModel) {
        // Does nothing if no list was set, or if the sticker or its download URL is null.
        if (mStickersList == null || stickerModel == null || stickerModel.getDownloadUrl() == null) {
            return;
        }
        for (int i = 0; i < mStickersList.size(); i++) {
            // The download URL serves as the identity key, and only the first sticker with an
            // equal URL is replaced.
            if (stickerModel.getDownloadUrl().equals(mStickersList.get(i).getDownloadUrl())) {
                mStickersList.set(i, stickerModel);
                // Only position i is rebound; the other tiles are left as they are.
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onStickClick(View view, StickerModel stickerModel, boolean isLock) {
        if (mStickerClickListener != null) {
            mStickerClickListener.onStickItemClick(view, stickerModel, isLock);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_discover_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DiscoverSticker item) {
        mAdapter.setItems(item.getStickerModels());
        // The first bind attaches the adapter, which loads the list; a rebind of the same holder
        // needs notifyDataSetChanged, because setItems only swaps the list.
        if (holder.recyclerView.getAdapter() != mAdapter) {
            holder.recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_discover_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // With nested scrolling off, the row's scrolls are not passed on as nested scrolls to
            // the enclosing list.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
