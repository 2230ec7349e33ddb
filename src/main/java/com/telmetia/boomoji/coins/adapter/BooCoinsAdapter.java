/*
 * List adapter for BooCoinsModel rows. It creates one BooCoinsHolder per view and gives every
 * holder the ItemClick listener passed to the constructor, so a tap on any row reaches that single
 * callback with the row's model.
 */
package com.telmetia.boomoji.coins.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.telmetia.boomoji.Friends.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.telmetia.boomoji.Friends.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telmetia.boomoji.coins.holder.BooCoinsHolder;
import com.telmetia.boomoji.coins.model.BooCoinsModel;

public class BooCoinsAdapter extends RecyclerArrayAdapter<BooCoinsModel> {

    /**
     * Shared by every holder created below; it is fixed at construction and never replaced.
     */
    ItemClick onItemClick;


    public BooCoinsAdapter(Context context, ItemClick onItemClick) {
        super(context);
        this.onItemClick = onItemClick;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BooCoinsHolder(parent, onItemClick);
    }


    public interface ItemClick {
        void onItem(BooCoinsModel booCoinsModel);
    }
}
