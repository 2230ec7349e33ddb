/*
 * setProgress clamps the value and requests a redraw. onDraw then turns the stored value into a
 * stroked arc that starts at the top of the view.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring around the record button that fills clockwise with the recording's progress (0 to 100).
 */
public class CompletedView extends View {

    private static final int MAX_PROGRESS = 100;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRingPaint.setColor(Color.parseColor("#FF3B30"));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(10f);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped rather than rejected: -5 becomes 0 and 130 becomes 100.
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        // postInvalidate may be called from any thread, so progress can be updated from a
        // background timer.
        postInvalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width so the 10px stroke is not clipped at the
        // view's edges. On a 100x100 view the oval spans 5 to 95 on both axes.
        float stroke = mRingPaint.getStrokeWidth() / 2;
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // A start angle of -90 means 12 o'clock. The sweep is computed in float (360f first), so
        // 25 gives 90 degrees; with int division, 25/100 would already be 0.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX_PROGRESS, false, mRingPaint);
    }
}
