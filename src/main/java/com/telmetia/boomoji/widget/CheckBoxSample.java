/*
 * Custom round check box view that keeps its state in one field, flips it on each click through
 * toggle, and redraws itself in onDraw from that state; its two colours are fixed in fields.
 */
package com.telmetia.boomoji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box drawn by itself: a grey ring when unchecked, a filled circle with a tick when
 * checked. Clicking toggles it.
 */
public class CheckBoxSample extends View implements Checkable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private int checkedColor = Color.parseColor("#FFC107");
    private int uncheckedColor = Color.parseColor("#CCCCCC");

    public CheckBoxSample(Context context) {
        this(context, null);
    }

    public CheckBoxSample(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxSample(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public void setChecked(boolean checked) {
        // Redraws only when the state actually changes, so setting the same value again costs
        // nothing.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is a twelfth of the shorter side, at least 2 px, and the radius is inset by a
        // full stroke so the ring stays inside the view; for 48 x 48 that gives stroke 4 and
        // radius 20.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(checkedColor);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.WHITE);
            // The tick is two lines scaled by the radius: with radius 20 it runs from 10 left of
            // centre, down to 2.5 left and about 6.7 below, then up to 10 right and 6.7 above.
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 3, paint);
            canvas.drawLine(cx - r / 8, cy + r / 3, cx + r / 2, cy - r / 3, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(uncheckedColor);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
