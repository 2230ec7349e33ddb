/*
 * Draws a dark pie wedge over the part of a circle that progress has not reached yet, as a loading
 * mask over an avatar; setProgress stores a clamped value and redraws.
 */
package com.telmetia.boomoji.discover.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress mask over an avatar: the part not yet loaded is covered by a dark sector, so
 * the avatar shows through as the progress grows from 0 to 100.
 */
public class CustomProgressBar extends View {

    private static final int MAX = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An ARGB colour of black with partial alpha, so the avatar under the mask stays faintly
        // visible.
        mPaint.setColor(0x99000000);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are clamped, so a call with 150 draws the same as one with 100.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > MAX) {
            progress = MAX;
        }
        mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRect.set(0, 0, getWidth(), getHeight());
        // Angle 0 is three o'clock and -90 is twelve; progress 25 gives start 0 and sweep 270,
        // covering everything except the quarter from twelve to three.
        float start = -90 + 360f * mProgress / MAX;
        float sweep = 360f * (MAX - mProgress) / MAX;
        // useCenter true closes the arc into a wedge; progress 0 covers the whole circle and
        // progress 100 sweeps 0 and draws nothing.
        canvas.drawArc(mRect, start, sweep, true, mPaint);
    }
}
