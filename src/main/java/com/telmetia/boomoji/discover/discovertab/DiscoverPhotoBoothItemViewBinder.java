/*
 * Binds the discover list's photo booth row. A single inner adapter belongs to the binder and
 * shows the photos of whichever PhotoItems was bound last. PhotoItemViewBinder calls back into
 * this binder, which forwards each tap to the outer listener. notifyItemUpdata patches one tile in
 * mPhotoBoothModelList and redraws only that position. That works only when the list was handed in
 * through setPhotoBoothModelList and is the same list the adapter shows.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The photo booth row of the discover list: a horizontal list of photo tiles drawn by
 * PhotoItemViewBinder.
 */
public class DiscoverPhotoBoothItemViewBinder extends ItemViewBinder<PhotoItems, DiscoverPhotoBoothItemViewBinder.ViewHolder>
        implements PhotoItemViewBinder.PhotoBoothClickListener {

    public interface PhotoBoothClickListener {
        void onPhotoBoothClick(View view, PhotoBoothModel photoBoothModel, boolean isLock);
    }

    private final PhotoBoothClickListener mPhotoBoothClickListener;
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    /**
     * The index found here is used directly as the adapter position, so this must be the list the
     * adapter displays, in the same order.
     */
    private List<PhotoBoothModel> mPhotoBoothModelList;

    public DiscoverPhotoBoothItemViewBinder(PhotoBoothClickListener listener) {
        this.mPhotoBoothClickListener = listener;
        mAdapter.register(PhotoBoothModel.class, new PhotoItemViewBinder(this));
    }

    public void setPhotoBoothModelList(List<PhotoBoothModel> photoBoothModelList) {
        this.mPhotoBoothModelList = photoBoothModelList;
    }

    /**
     * Puts a freshly rendered photo in place of the one with the same id and redraws that tile
     * only.
     */
    public void notifyItemUpdata(PhotoBoothModel photoBoothModel) {
        // Does nothing if no list was set, or if the model or its id is null.
        if (mPhotoBoothModelList == null || photoBoothModel == null || photoBoothModel.getId() == null) {
            return;
        }
        for (int i = 0; i < mPhotoBoothModelList.size(); i++) {
            // Ids are compared with equals, and only the first match is replaced; a model whose id
            // is not in the list changes nothing.
            if (photoBoothModel.getId().equals(mPhotoBoothModelList.get(i).getId())) {
                mPhotoBoothModelList.set(i, photoBoothModel);
                // Only position i is rebound, so the rest of the row keeps its scroll and state.
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onPhotoBoothClick(View v, PhotoBoothModel boothModel, boolean isPurchase) {
        if (mPhotoBoothClickListener != null) {
            mPhotoBoothClickListener.onPhotoBoothClick(v, boothModel, isPurchase);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_discover_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PhotoItems item) {
        mAdapter.setItems(item.getPhotoBoothModels());
        // Attaching the adapter loads the items; on a later bind of the same holder setItems only
        // swaps the list, so notifyDataSetChanged is needed.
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
