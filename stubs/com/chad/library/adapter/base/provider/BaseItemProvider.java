// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library): not served by the registry (a
// JitPack-only library). A working RecyclerView adapter with only the members the app calls.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/** One row type of a MultipleItemRvAdapter: its view type, layout, binding and clicks. */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    public void onClick(V helper, T data, int position) {
    }

    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
