/*
 * Draws a white quarter arc that moves forward 10 degrees per frame. onDraw posts the next frame
 * 30 ms later, and it keeps doing so only while the view is VISIBLE.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The spinning ring drawn over a lens icon while its zip downloads. It turns only while visible.
 */
public class LensLoadingControl extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mStartAngle = 0;

    public LensLoadingControl(Context context) {
        this(context, null);
    }

    public LensLoadingControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LensLoadingControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFFFFFFF);
        // The 4 dp stroke is converted to pixels; at density 3 it is 12 px wide.
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset so the arc's outer edge stays inside the view; a 12 px stroke
        // gives a 6 px inset.
        float inset = mPaint.getStrokeWidth() / 2;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mRect, mStartAngle, 90, false, mPaint);
        if (getVisibility() == VISIBLE) {
            // Wraps to stay within 0..350; after 36 frames, about 1.1 s at 30 ms each, the arc has
            // made a full turn.
            mStartAngle = (mStartAngle + 10) % 360;
            postInvalidateDelayed(30);
        }
    }
}
