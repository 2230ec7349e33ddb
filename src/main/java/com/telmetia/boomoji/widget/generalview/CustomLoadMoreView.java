/*
 * Supplies the layout and the view ids that the adapter library's LoadMoreView uses to show the
 * loading, failed and finished states of the list footer.
 */
package com.telmetia.boomoji.widget.generalview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.telmetia.boomoji.R;

/**
 * The footer of the sticker list while more stickers load.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // This layout must contain all three ids returned below.
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
