/*
 * Fits a single-line text view's text to its width by shrinking the text size. Text changes and
 * width changes both call refitText, which tries sizes downward from the size set at construction,
 * measuring with a copy of the view's paint, and applies the first size that fits.
 */
package com.telmetia.boomoji.widget.generalview;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line TextView that shrinks its text size until the text fits its width.
 */
public class FontFitTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_PX = 8f;
    private float maxTextSize;
    private final Paint testPaint = new Paint();

    public FontFitTextView(Context context) {
        this(context, null);
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from the layout is read once as the ceiling, so each refit starts again from
        // it, and a refit's own smaller setTextSize never lowers the start.
        maxTextSize = getTextSize();
        setSingleLine();
    }

    private void refitText(String text, int textWidth) {
        // The width is 0 before the first layout, so nothing is measured until onSizeChanged
        // brings a real width.
        if (textWidth <= 0) {
            return;
        }
        int available = textWidth - getPaddingLeft() - getPaddingRight();
        float size = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        // Steps down 1 px at a time; at 8 px it stops even if the text is still too wide.
        while (size > MIN_TEXT_SIZE_PX && testPaint.measureText(text) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
