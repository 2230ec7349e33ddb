/*
 * Lays out indicator tabs in a row and keeps their selected state in step with a ViewPager. addTab
 * stamps each tab with its child index. setupWithViewPager then registers the bar as a page
 * listener and marks the current page's tab, and each page change selects only the child whose
 * index matches the new page.
 */
package com.telmetia.boomoji.greeting.menu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * ViewPager的指示器
 */
public class IndicatorBar extends LinearLayout implements ViewPager.OnPageChangeListener {

    public IndicatorBar(Context context) {
        super(context);
    }

    public IndicatorBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Attach to ViewPager
     *
     * @param viewPager viewPager
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Tabs must be added before this call, because the child at the pager's current item index
        // is marked selected straight away.
        viewPager.addOnPageChangeListener(this);
        getChildAt(viewPager.getCurrentItem()).setSelected(true);
    }

    /**
     * Add a tab
     *
     * @param tab indicator tab added
     */
    public void addTab(IndicatorBarTab tab) {
        // The child count before adding equals the new tab's index, so the first tab gets 0 and
        // the second gets 1.
        tab.setTabPosition(getChildCount());
        addView(tab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Deselects every other child so only one tab appears selected. For example, position 2
        // selects child 2 and deselects children 0, 1 and 3.
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
