/*
 * Calls its LoadMoreAdapter's loadMore once when scrolling brings the last row fully into view,
 * then makes no further calls until loadingComponent re-arms it. setManager and setLoadMoreAdapter
 * must both run before any scroll, because onScrolled uses both fields.
 */
package com.telmetia.boomoji.Friends.schooltool.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LoadMoreRecyclerView extends RecyclerView {

    private LinearLayoutManager mLinearLayoutManager;

    private LoadMoreAdapter mAdapter;

    /**
     * 0 means a load may be requested; 1 means one has been requested and not yet re-armed.
     */
    private int flag = 0;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadingComponent() {
        flag = 0;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
// 判断layoutManager中是否倒数第一个item。
        int lastPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
        // With an empty adapter both sides are -1 (NO_POSITION), so the request can fire then too.
        if (lastPosition == mAdapter.getItemCount() - 1) {
            if (flag == 0) {
                flag = 1;
                mAdapter.loadMore();
            }
        }
    }

    public void setManager() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // Returns only the manager created by setManager, and null before that call.
        return mLinearLayoutManager;
    }

    public void setLoadMoreAdapter(LoadMoreAdapter loadMoreAdapter) {
        mAdapter = loadMoreAdapter;
        setAdapter(loadMoreAdapter);
    }


}
