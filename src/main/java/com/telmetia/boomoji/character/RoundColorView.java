/*
 * Draws a filled coloured circle inside a thin white ring, plus a thicker outer ring when
 * selected. setColor, setSelect and setUnSelect only store state and call invalidate. onDraw then
 * reads that state together with the size saved in onMeasure. A white colour, including the
 * initial value, draws nothing, and select calls are ignored while the colour is white.
 */
package com.telmetia.boomoji.character;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.telmetia.boomoji.R;
import com.orhanobut.logger.Logger;

public class RoundColorView extends View {

    /**
     * -1 equals Color.WHITE (0xFFFFFFFF), so nothing is drawn until setColor gives a non-white
     * colour.
     */
    private int mColor = -1;
    private int mWidth;
    private int mHeight;
    /**
     * Reused for all three circles, so onDraw resets colour and style before each one.
     */
    private Paint mPaint = new Paint();
    private boolean isSelected = false;

    public RoundColorView(Context context) {
        super(context);
    }

    public RoundColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public RoundColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Color.WHITE != mColor) {
            //消除锯齿
            mPaint.setAntiAlias(true);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            mPaint.setColor(mColor);
            mPaint.setStyle(Paint.Style.FILL);//设置填充样式
            //画实心圆
            canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2 - 20, mPaint);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.STROKE);//设置空心
            // Radii shrink inward from half the width. With width 100 the fill has radius 30, this
            // white ring 40, and the selection ring 45 with an 8-pixel stroke covering 41 to 49.
            // All are centred at (50, mHeight / 2).
            canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2 - 10, mPaint);


            if (isSelected) {
                mPaint.setColor(getResources().getColor(R.color.m4c96A1AD));
                mPaint.setStrokeWidth(8);
                canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2 - 5, mPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The spec sizes, not the final measured size, are what onDraw uses.
        mWidth = width;
        mHeight = height;
        Logger.d("==roundcolorView== width" + width);
        Logger.d("==roundcolorView== height=" + height);
    }

    public void setColor(int color) {
        this.mColor = color;
        invalidate();
    }

    public void setSelect() {
        if (Color.WHITE != mColor) {
            isSelected = true;
            invalidate();
        }
    }

    public void setUnSelect() {
        if (Color.WHITE != mColor) {
            isSelected = false;
            invalidate();
        }
    }
}
