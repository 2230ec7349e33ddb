package com.telmetia.boomoji.coins.tiger.widget;

/**
 * Told when a WheelView starts and finishes a scroll.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
