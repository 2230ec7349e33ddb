/*
 * Binds the discover list's games row. A single inner MultiTypeAdapter belongs to the binder, and
 * its tile binder calls back into this binder, which forwards each tap to the outer listener.
 * Since that adapter is one field, every holder of this row type shows the same adapter with the
 * list from the most recent bind.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.game.model.TabGameModel;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The games row of the discover list: a horizontal list of game tiles drawn by
 * DiscoverGameItemViewBinder.
 */
public class DiscoverGameViewBinder extends ItemViewBinder<DiscoverGame, DiscoverGameViewBinder.ViewHolder>
        implements DiscoverGameItemViewBinder.GameItemClickListeren {

    public interface DiscoverGameClickListeren {
        void onDiscoverGameClick(View view, TabGameModel tabGameModel, int type);
    }

    private final DiscoverGameClickListeren mGameClickListeren;
    /**
     * Shared by all holders this binder creates; each bind overwrites its items.
     */
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();

    public DiscoverGameViewBinder(DiscoverGameClickListeren listeren) {
        this.mGameClickListeren = listeren;
        // Passing this as the tile binder's listener routes tile taps through ongameItemClick.
        mAdapter.register(TabGameModel.class, new DiscoverGameItemViewBinder(this));
    }

    @Override
    public void ongameItemClick(View view, TabGameModel tabGameModel, int position) {
        if (mGameClickListeren != null) {
            mGameClickListeren.onDiscoverGameClick(view, tabGameModel, position);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_discover_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DiscoverGame item) {
        mAdapter.setItems(item.getTabGameModelList());
        // The first bind of a holder attaches the adapter, which loads the items. A rebind of the
        // same holder needs notifyDataSetChanged, because setItems only swaps the list.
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
            // With nested scrolling off, this row's scrolls are not passed on as nested scrolls to
            // the enclosing list.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
