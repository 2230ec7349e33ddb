/*
 * Draws a horizontal pill-shaped progress bar: a gray track over the whole view and a yellow fill
 * from the left edge. onLayout records the measured width, setPregress turns a progress value into
 * a fill width against that width and the maximum, and onDraw paints both rounded rectangles from
 * those fields.
 */
package com.telmetia.boomoji.games.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.telmetia.boomoji.R;

public class ProgressView extends View{
    private Paint mPaint;
    private int mRadius;
    /**
     * Divisor in setPregress; 100 by default, so progress reads as a percentage.
     */
    private long mMaxProgress = DEFAULT_MAX_PROGRESS;
    private long currentProgress = 0;
    private int mProgressColor;
    private int mProgressWidth;
    // default value;

    private static final float DEFAULT_PROGRESS_WIDTH = 0f;
    private static final int DEFAULT_MAX_PROGRESS = 100;
    // width of the filled part of the bar
    private float mSweepAngle;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);

        // attribute 0: progress color, attribute 1: progress width
        mProgressColor = a.getColor(0, Color.BLACK);
        // Read as a float dimension and truncated to int; stays 0 when the attribute is absent.
        mProgressWidth = (int) a.getDimension(1, DEFAULT_PROGRESS_WIDTH);
        a.recycle();

        // paint
        mPaint = new Paint();
        mPaint.setColor(mProgressColor);
        mPaint.setAntiAlias(true);

        // progress background transparency
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getMeasuredWidth();
        // mRadius holds the full measured width in pixels, which setPregress scales into the fill
        // width.
        mRadius = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectFc = new RectF(0, 0, getWidth(), getHeight());
        mPaint.setColor(getResources().getColor(R.color.game_lignt_gray));
        // A corner radius of half the height turns both ends into semicircles, and the fill uses
        // the same radius so its left end matches the track.
        canvas.drawRoundRect(rectFc, getMeasuredHeight()/2, getMeasuredHeight()/2, mPaint);
        mPaint.setColor(getResources().getColor(R.color.game_progress_yellow_color));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(0, 0, mSweepAngle, getHeight()), getMeasuredHeight()/2, getMeasuredHeight()/2, mPaint);

    }

    public void setPregress(long progress) {
        // Long arithmetic truncates before the float store: width 300, progress 25, max 100 gives
        // 75 px; width 301, progress 1, max 3 gives 100. Before layout mRadius is 0, so the fill
        // stays empty.
        mSweepAngle = (mRadius * progress) / mMaxProgress;
        this.currentProgress = progress;
        postInvalidate();
    }

    public long getCurrentPregress(){
        return currentProgress;
    }

    public void setMaxProgress(long maxProgress){
        // Changes only the divisor; the fill is recomputed on the next setPregress call.
        this.mMaxProgress = maxProgress;
    }


}
