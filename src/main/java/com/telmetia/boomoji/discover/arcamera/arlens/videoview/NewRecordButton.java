/*
 * Turns touches into photo or video commands, with all timing done on a main-thread Handler.
 * ACTION_DOWN schedules mLongPressRunnable after the long-press timeout. If the finger is still
 * down when it fires, it starts recording and chains mTickRunnable every 50 ms, which adds to
 * mRecordTime and redraws the progress ring. finishRecord stops the chain and reports the end
 * exactly once per recording. mPressed, mRecording and mRecordTime are shared by the touch
 * handler, both runnables and onDraw; setInit forces them all back to idle.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.videoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The camera's shutter: a tap takes a photo (OnClickListener.onClick), a press held past the
 * long-press timeout records a video. While recording, a ring fills over MAX_RECORD_TIME; the
 * recording ends on release or when the ring is full. A release before MIN_RECORD_TIME reports
 * onNoMinRecord with the time recorded, any later end reports onRecordFinishedListener.
 */
public class NewRecordButton extends View {

    public interface OnClickListener {
        void onClick();
    }

    public interface OnLongClickListener {
        void onLongClick();

        void onNoMinRecord(int currentTime);

        void onRecorStartListener();

        void onRecordFinishedListener();
    }

    /**
     * With TICK at 50, the ring fills after 200 ticks.
     */
    public static final int MAX_RECORD_TIME = 10000;
    public static final int MIN_RECORD_TIME = 1000;
    private static final int TICK = 50;

    private OnClickListener mOnClickListener;
    private OnLongClickListener mOnLongClickListener;

    /**
     * Posting to the main looper runs both runnables on the UI thread, the same thread as touch
     * handling and drawing, so the shared fields need no locking.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private boolean mPressed = false;
    private boolean mRecording = false;
    private int mRecordTime = 0;

    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Without a long-click listener, holding the button never records; the release then
            // sees mRecordTime 0 and reports a plain click.
            if (!mPressed || mOnLongClickListener == null) {
                return;
            }
            mRecording = true;
            mRecordTime = 0;
            // The listener hears onLongClick, then onRecorStartListener, both before the first
            // tick.
            mOnLongClickListener.onLongClick();
            mOnLongClickListener.onRecorStartListener();
            mHandler.postDelayed(mTickRunnable, TICK);
        }
    };

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the chain if recording ended while a tick was already queued.
            if (!mRecording) {
                return;
            }
            // Time counts ticks, not wall-clock time; a delayed tick still adds exactly 50.
            mRecordTime += TICK;
            invalidate();
            // After 200 ticks the time reaches 10000, and finishRecord reports
            // onRecordFinishedListener.
            if (mRecordTime >= MAX_RECORD_TIME) {
                finishRecord();
            } else {
                mHandler.postDelayed(this, TICK);
            }
        }
    };

    public NewRecordButton(Context context) {
        this(context, null);
    }

    public NewRecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mFillPaint.setColor(0xFFFFFFFF);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(4 * density);
        mRingPaint.setColor(0x88FFFFFF);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4 * density);
        mProgressPaint.setColor(0xFFFFD400);
        // onTouchEvent ignores touches unless the view is clickable, so this is what lets the
        // button react at all.
        setClickable(true);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        this.mOnLongClickListener = listener;
    }

    /**
     * Back to the idle state: no press, no recording, empty ring.
     */
    public void setInit() {
        // Both pending runnables are removed first, so a queued long press or tick cannot restart
        // recording after the reset; a recording cut short here gets no listener callback.
        mHandler.removeCallbacks(mLongPressRunnable);
        mHandler.removeCallbacks(mTickRunnable);
        mPressed = false;
        mRecording = false;
        mRecordTime = 0;
        setScaleX(1f);
        setScaleY(1f);
        invalidate();
    }

    public boolean isRecording() {
        return mRecording;
    }

    private void finishRecord() {
        // finishRecord can be reached from a tick, ACTION_UP and ACTION_CANCEL; the guard below
        // makes a second call do nothing.
        mHandler.removeCallbacks(mTickRunnable);
        if (!mRecording) {
            return;
        }
        mRecording = false;
        // mRecordTime is left as it is after the finish; it is reset on the next ACTION_DOWN.
        int time = mRecordTime;
        invalidate();
        if (mOnLongClickListener != null) {
            // A recording released at 600 ms (12 ticks) reports onNoMinRecord(600); 1000 ms or
            // more counts as a finished recording.
            if (time < MIN_RECORD_TIME) {
                mOnLongClickListener.onNoMinRecord(time);
            } else {
                mOnLongClickListener.onRecordFinishedListener();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so a disabled button neither clicks nor
        // records.
        if (!isEnabled() || !isClickable()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPressed = true;
                mRecordTime = 0;
                mHandler.postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                // Consuming DOWN is what makes the later UP and CANCEL arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                mPressed = false;
                mHandler.removeCallbacks(mLongPressRunnable);
                if (mRecording) {
                    finishRecord();
                } else if (mRecordTime == 0 && mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                return true;
            // A cancel ends a recording the usual way, but never reports a click.
            case MotionEvent.ACTION_CANCEL:
                mPressed = false;
                mHandler.removeCallbacks(mLongPressRunnable);
                if (mRecording) {
                    finishRecord();
                }
                return true;
            default:
                // Moves are consumed and ignored, so dragging off the button neither cancels the
                // press nor stops recording.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mRingPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring sits one stroke width inside the smaller half-side. A 200 px square with a 12
        // px stroke gives a radius of 88, and a filled dot of 70.4 when idle or 52.8 while
        // recording.
        float radius = Math.min(cx, cy) - stroke;
        canvas.drawCircle(cx, cy, radius * (mRecording ? 0.6f : 0.8f), mFillPaint);
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        if (mRecording) {
            // The sweep starts at the top (-90) and is 360 times the fraction elapsed, so 2500 ms
            // draws 90 degrees. Multiplying by 360f first keeps the division in floating point.
            canvas.drawArc(mRect, -90, 360f * mRecordTime / MAX_RECORD_TIME, false, mProgressPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending runnables are dropped so they do not run against a detached view; mRecording
        // keeps its value and no end is reported.
        mHandler.removeCallbacks(mLongPressRunnable);
        mHandler.removeCallbacks(mTickRunnable);
    }
}
