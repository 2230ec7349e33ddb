// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library): not served by the registry (a
// JitPack-only library). A working RecyclerView adapter with only the members the app calls.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

/**
 * The footer shown while more items load: one layout holding a loading view, a failed view and
 * an end view; the adapter shows the one that fits the state.
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;
    private boolean endGone;

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    public int getLoadMoreStatus() {
        return status;
    }

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    public boolean isLoadEndGone() {
        return endGone;
    }

    public void setLoadMoreEndGone(boolean endGone) {
        this.endGone = endGone;
    }

    public void convert(View footer) {
        show(footer, getLoadingViewId(), status == STATUS_LOADING || status == STATUS_DEFAULT);
        show(footer, getLoadFailViewId(), status == STATUS_FAIL);
        show(footer, getLoadEndViewId(), status == STATUS_END && !endGone);
    }

    private static void show(View footer, int id, boolean visible) {
        if (id == 0) {
            return;
        }
        View view = footer.findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
