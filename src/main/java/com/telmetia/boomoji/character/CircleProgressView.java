/*
 * onDraw draws two strokes of equal width: a translucent full ring and an opaque arc whose sweep
 * is the clamped progress scaled to 360 degrees. setProgress is the only way to change the arc,
 * and it requests a redraw each time.
 */
package com.telmetia.boomoji.character;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress of an item bundle: a faint ring with an arc over it that grows clockwise from
 * the top with the progress (0-100).
 */
public class CircleProgressView extends View {

    private int mProgress = 0;
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels; at density 2.0 the stroke is 6 px.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(stroke);
        // The alpha 0x33 makes this a white at about 20% opacity, so the track shows faintly under
        // the arc.
        mBackPaint.setColor(0x33FFFFFF);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke is not clipped at the view edges; a 6
        // px stroke on a 100 px view gives the rect 3 to 97.
        float half = mBackPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // -90 degrees starts at twelve o'clock. Progress 25 gives a 90 degree sweep ending at
        // three o'clock, and the float multiply comes first so integer division cannot truncate
        // it.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mProgressPaint);
    }
}
