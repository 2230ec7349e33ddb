/*
 * A RecyclerView that turns a press held in place for 400 ms into a long touch that can slide
 * across items, reporting each step to a single OnItemLongTouchListener. onInterceptTouchEvent
 * records the down point and posts a delayed runnable, and movement past the touch slop removes
 * it. When the runnable fires, it stops the parent from intercepting, sets the long-press flag and
 * reports Begin for the item under the down point. While the flag is set, the list intercepts the
 * gesture and onTouchEvent reports Change each time the finger enters another item. Up or cancel
 * in either method resets the state and reports End for the last item.
 */
package com.telmetia.boomoji.greeting.menu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.orhanobut.logger.Logger;

public class SRecyclerView extends RecyclerView{

    private static final String TAG = "SRecyclerView";
    /**
     * Delay in milliseconds between the down event and the long press firing.
     */
    private static final int LONG_PRESS_TIME = 400;

    private float mStartX;
    private float mStartY;
    private float mEndX;
    private float mEndY;

    private float mTouchSlop;
    private Runnable mLongPress;
    private Runnable mReleaseLongPress;

    /**
     * Set only by the delayed runnable and cleared on up or cancel. While it is true, the list
     * intercepts events and reports item changes.
     */
    private boolean mIsLongPressing = false;
    private View mCurrentChildView;

    /**
     * Layout position of the item last reported to the listener, or -1 if none has been reported
     * in this gesture. It decides whether Begin or Change is sent, and whether End is sent at all.
     */
    private int mCurrentPosition = -1;
    private OnItemLongTouchListener mOnItemLongTouchListener;

    /**
     * Begin is sent for the first item hit, Change for each later item that differs from the last
     * one, and End with the last reported item when the finger lifts or the gesture is cancelled.
     */
    public interface OnItemLongTouchListener {
        void OnItemLongTouchBegin(View view, int position);
        void OnItemLongTouchChange(View view, int position);
        void OnItemLongTouchEnd(View view, int position);
    }

    public SRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration mViewConfiguration = ViewConfiguration.get(context);
        // Uses the touch slop as the movement limit that cancels a pending long press.
        mTouchSlop = mViewConfiguration.getScaledTouchSlop();
        // Runs on the UI thread after the delay. Asking the parent not to intercept keeps the
        // enclosing view from taking over the rest of the gesture.
        mLongPress = () -> {
            getParent().requestDisallowInterceptTouchEvent(true);
            mIsLongPressing = true;
            dispatchTouchBegin();
        };
        // Undoes everything the long press set. It also removes a long press that is still
        // pending, so a quick tap cannot fire one after the finger has lifted.
        mReleaseLongPress = () -> {
            getParent().requestDisallowInterceptTouchEvent(false);
            removeCallbacks(mLongPress);
            mIsLongPressing = false;
        };
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.d("SRecyclerView ACTION_DOWN");
                mStartX = ev.getX();
                mStartY = ev.getY();
                // Each down event posts the runnable again. It is removed on a move past the slop
                // and on up or cancel.
                postDelayed(mLongPress, LONG_PRESS_TIME);
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.d("SRecyclerView ACTION_MOVE");
                mEndX = ev.getX();
                mEndY = ev.getY();
                float distance = calculateDistance(mStartX, mStartY, mEndX, mEndY);
                // Uses straight-line distance. For example, a move of 3 px across and 4 px down
                // counts as 5 px, and it cancels the long press only if the slop is smaller than
                // that.
                if (distance > mTouchSlop) {
                    removeCallbacks(mLongPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Logger.d("SRecyclerView ACTION_CANCEL");
                mReleaseLongPress.run();
                // End is sent before the position resets, and it carries the view and position of
                // the last reported item.
                if (mOnItemLongTouchListener != null && -1 != mCurrentPosition) {
                    mOnItemLongTouchListener.OnItemLongTouchEnd(mCurrentChildView, mCurrentPosition);
                }
                mCurrentPosition = -1;
                mCurrentChildView = null;
                break;
        }
        // Once the long press has fired, returning true sends the later events to this list's
        // onTouchEvent, and the slide then selects items.
        if(mIsLongPressing) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if(mIsLongPressing) {
                    float endX = e.getX();
                    float endY = e.getY();
                    // A move over a gap between items finds no child and keeps the last item.
                    // Moving back onto the same item reports nothing.
                    View childViewUnder = findChildViewUnder(endX, endY);
                    if (childViewUnder != null) {
                        int childLayoutPosition = getChildLayoutPosition(childViewUnder);
                        if (mCurrentPosition != childLayoutPosition) {
                            if (mOnItemLongTouchListener != null) {
                                if (-1 == mCurrentPosition) {
                                    mOnItemLongTouchListener.OnItemLongTouchBegin(childViewUnder, childLayoutPosition);
                                } else {
                                    mOnItemLongTouchListener.OnItemLongTouchChange(childViewUnder, childLayoutPosition);
                                }
                            }
                            mCurrentPosition = childLayoutPosition;
                            mCurrentChildView = childViewUnder;
                        }
                    }
                } else if (calculateDistance(mStartX, mStartY, e.getX(), e.getY()) > mTouchSlop) {
                    removeCallbacks(mLongPress);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mReleaseLongPress.run();
                if (mOnItemLongTouchListener != null && -1 != mCurrentPosition) {
                    mOnItemLongTouchListener.OnItemLongTouchEnd(mCurrentChildView, mCurrentPosition);
                }
                mCurrentPosition = -1;
                mCurrentChildView = null;
                break;
        }
        // After the long-touch bookkeeping, the event is always passed on to the base class
        // handling.
        return super.onTouchEvent(e);
    }

    /**
     * on touch item start
     */
    private void dispatchTouchBegin() {
        // Uses the down point rather than the current finger position, so Begin names the item
        // that was first pressed. If no child is under that point, nothing is reported until a
        // move reaches an item.
        View childViewUnder = findChildViewUnder(mStartX, mStartY);
        if (childViewUnder != null) {
            int childLayoutPosition = getChildLayoutPosition(childViewUnder);
            if (mCurrentPosition != childLayoutPosition) {
                if (mOnItemLongTouchListener != null) {
                    // Sends Begin only when nothing has been reported yet in this gesture.
                    if (-1 == mCurrentPosition) {
                        mOnItemLongTouchListener.OnItemLongTouchBegin(childViewUnder, childLayoutPosition);
                    }
                }
                mCurrentPosition = childLayoutPosition;
                mCurrentChildView = childViewUnder;
            }
        }
    }

    /**
     * Euclidean distance in pixels between the two points.
     */
    private float calculateDistance(float startX, float startY, float endX, float endY) {
        return (float) Math.sqrt(Math.pow(startX - endX, 2) + Math.pow(startY - endY, 2));
    }

    public void setOnItemLongTouchListener(OnItemLongTouchListener listener) {
        mOnItemLongTouchListener = listener;
    }

    private void logTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.d("SRecyclerView ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                Logger.d("SRecyclerView ACTION_UP");
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.d("SRecyclerView ACTION_MOVE");
                break;
            case MotionEvent.ACTION_CANCEL:
                Logger.d("SRecyclerView ACTION_CANCEL");
                break;
        }
    }
}
