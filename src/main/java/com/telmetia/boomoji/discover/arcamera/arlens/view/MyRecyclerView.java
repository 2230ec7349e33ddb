/*
 * Reports to one listener whether a finger is on the list: false on down and move, true on up and
 * cancel. The event is then passed on unchanged, so scrolling and item clicks behave as in a plain
 * RecyclerView.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView {

    private IMyRecyclerViewListener mIMyRecyclerViewListener = null;

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is compared without masking, so pointer down and up events from a second
        // finger match no case and are not reported.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mIMyRecyclerViewListener != null) {
                    mIMyRecyclerViewListener.ontouch(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIMyRecyclerViewListener != null) {
                    mIMyRecyclerViewListener.ontouch(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIMyRecyclerViewListener != null) {
                    mIMyRecyclerViewListener.ontouch(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIMyRecyclerViewListener != null) {
                    mIMyRecyclerViewListener.ontouch(true);
                }
                break;
        }
        // The listener is told before the list handles the event, so it sees the touch state
        // before any scroll begins.
        return super.dispatchTouchEvent(ev);
    }

    public interface IMyRecyclerViewListener {
        void ontouch(boolean isUp);
    }

    /**
     * This replaces any earlier listener, and null stops the reports.
     */
    public void addBackChangeListener(IMyRecyclerViewListener listener) {
        this.mIMyRecyclerViewListener = listener;
    }

}
