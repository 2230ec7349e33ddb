/*
 * Splits a RecyclerView adapter into one footer row at the last position and ordinary rows
 * everywhere else, leaving subclasses to create and fill each kind and to handle loadMore. The
 * view type from getItemViewType drives both onCreateViewHolder and onBindViewHolder, so the casts
 * in onBindViewHolder hold while both use it.
 */
package com.telmetia.boomoji.Friends.schooltool.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class LoadMoreAdapter extends RecyclerView.Adapter{
    public static final int ITEM_TYPE_FOOTER = 0;

    @Override
    public int getItemViewType(int position) {
        // The footer is at whatever index getItemCount()-1 gives, so a subclass that overrides
        // getItemCount moves it.
        if(position == getItemCount() - 1){
            return ITEM_TYPE_FOOTER;
        }else {
            return 1;
        }
    }

    public abstract int getCount();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ITEM_TYPE_FOOTER){
            return getViewFooterHolder(parent,viewType);
        }else {
            return getViewCommonRcHolder(parent,viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position)==ITEM_TYPE_FOOTER){
            loadDataFooter((FooterViewHolder) holder,position);
        }else {
              loadDataCommon((CommonRcViewHolder) holder,position);
        }
    }



    @Override
    public int getItemCount() {
        // By default the footer is an extra row after getCount() items, so 3 items give 4 rows.
        return getCount()+1;
    }


    public abstract CommonRcViewHolder getViewCommonRcHolder(ViewGroup parent, int viewType);

    public abstract FooterViewHolder getViewFooterHolder(ViewGroup parent,int viewType);



    public abstract void loadDataCommon(CommonRcViewHolder holder,int position);

    public abstract void loadDataFooter(FooterViewHolder holder,int position);


    public abstract void loadMore();
}
