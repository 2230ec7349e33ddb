/*
 * Wraps a single RecyclerView, created in code, inside a frame so callers set its layout manager,
 * adapter, decorations and scroll position through this view; anything else goes through
 * getRecyclerView.
 */
package com.telmetia.boomoji.Friends.widget.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FrameLayout holding one RecyclerView, with the layout manager and adapter passed through.
 */
public class EasyRecyclerView extends FrameLayout {
    protected RecyclerView mRecycler;

    public EasyRecyclerView(Context context) {
        super(context);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The list is built here rather than inflated, so every constructor must call initView,
        // and XML attributes of this frame do not reach the inner list.
        mRecycler = new RecyclerView(getContext());
        // With clipping off, padding later given to the inner list is scrolled through by the rows
        // instead of cutting them off.
        mRecycler.setClipToPadding(false);
        addView(mRecycler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }
}
