package com.telmetia.boomoji.coins.tiger.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a WheelView: their count and the view of one item (cachedView, when not null, is a
 * view this adapter made before and may be reused).
 */
public abstract class AbstractWheelAdapter {

    public abstract int getItemsCount();

    public abstract View getItem(int index, View cachedView, ViewGroup parent);
}
