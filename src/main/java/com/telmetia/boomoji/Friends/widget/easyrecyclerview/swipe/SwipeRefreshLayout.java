package com.telmetia.boomoji.Friends.widget.easyrecyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout of the easyrecyclerview widgets; it is the support library's
 * SwipeRefreshLayout (OnRefreshListener, setRefreshing, setColorSchemeColors).
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
