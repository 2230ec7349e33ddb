package com.telmetia.boomoji.discover.photobooth.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The photo booth grid. It lays out like a GridLayoutManager and swallows the
 * "inconsistency detected" crash that a grid updated from render callbacks during a layout pass
 * can raise.
 */
public class PhotoBoothGridLayoutManager extends GridLayoutManager {

    public PhotoBoothGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
