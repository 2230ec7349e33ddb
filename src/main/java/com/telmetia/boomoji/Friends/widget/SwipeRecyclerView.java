/*
 * A RecyclerView that decides, on every touch event, whether its parent may intercept the gesture,
 * and records a scroll flag in the sliding-menu library's Constant.isScroll. When the finger is to
 * the right of where the gesture started, the parent is kept from intercepting; when it is at or
 * to the left of that point, the parent may take over. canScrollHorizontally works from the scroll
 * offset and range, and during a move its left-edge result sets the flag.
 */
package com.telmetia.boomoji.Friends.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jeremyfeinstein.slidingmenu.lib.Constant;
import com.orhanobut.logger.Logger;

public class SwipeRecyclerView extends RecyclerView {

    private String TAG = SwipeRecyclerView.class.getSimpleName();
    /**
     * X position of the latest ACTION_DOWN, used by both direction checks in dispatchTouchEvent.
     */
    float startX = 0;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        Logger.d(TAG + " dispatchTouchEvent startX= " + startX + " =ev.getX()= " + ev.getX());
        // On ACTION_DOWN startX is set first, so the comparison uses this gesture's start point.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
        }
        // On ACTION_DOWN the x equals startX, so the parent is allowed to intercept at the start
        // of each gesture.
        if (ev.getX() > startX) {

            Logger.d(TAG + " requestDisallowInterceptTouchEvent(true)" );
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            Logger.d(TAG + " requestDisallowInterceptTouchEvent(false)" );
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Constant.isScroll = false;
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // During a move the flag is true only when the list cannot scroll any further
                // left; ACTION_UP sets it true again.
                if (!this.canScrollHorizontally(-1)) {
                    Constant.isScroll = true;

                } else {

                    Constant.isScroll = false;
                }
                if (ev.getX() > startX) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                Constant.isScroll = true;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    //判断View在指定方向上能否横向滚动
    @Override
    public boolean canScrollHorizontally(int direction) {
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        // A range of zero means the content fits, so neither direction can scroll. For example, a
        // scroll range of 1000 and an extent of 400 give a range of 600; at offset 599 the right
        // check returns false because the offset must be below 599, and at offset 0 the left check
        // returns false.
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }
}
