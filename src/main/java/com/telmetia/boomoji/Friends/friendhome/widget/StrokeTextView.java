/*
 * Draws each frame twice through TextView's own onDraw: first with the paint in stroke style and
 * the stroke colour, then in fill style with the real text colour. setStrokeColor and
 * setStrokeWidth only store a value and redraw. A width of 0 or less skips the outline pass.
 */
package com.telmetia.boomoji.Friends.friendhome.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * TextView that draws its text with an outline: the stroke is painted first, then the fill.
 */
public class StrokeTextView extends AppCompatTextView {
    private int mStrokeColor = Color.WHITE;
    private float mStrokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default outline is 2 dp, for example 6 px at density 3.
        mStrokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStrokeWidth > 0) {
            TextPaint paint = getPaint();
            int textColor = getCurrentTextColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // TextView's onDraw sets the paint colour from its mCurTextColor field, so that field
            // is changed as well as the paint.
            setTextColorSilently(mStrokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            // Restores fill style, zero stroke width and the saved text colour, so the second pass
            // draws the normal filled text over the outline.
            setTextColorSilently(textColor);
        }
        super.onDraw(canvas);
    }

    private void setTextColorSilently(int color) {
        getPaint().setColor(color);
        try {
            java.lang.reflect.Field field = android.widget.TextView.class.getDeclaredField("mCurTextColor");
            field.setAccessible(true);
            field.set(this, color);
        } catch (Exception ignored) {
            // The paint colour alone is used.
        }
    }
}
