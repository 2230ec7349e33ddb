/*
 * Each draw recomputes the square frame from the view's current size, dims the four bands around
 * it, draws eight corner bars and a scan line, then schedules a redraw of only the frame area 30
 * ms later, so the line keeps moving for as long as the view is drawn. The only state kept between
 * draws is the scan line's offset.
 */
package com.telmetia.boomoji.me.setting.code.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame of QrCodeActivity: the preview is dimmed outside a centred square (5/8 of the
 * view's width) whose corners are marked, with a scan line moving down inside it.
 */
public class QrCodeFinderView extends View {

    private static final long ANIMATION_DELAY = 30L;

    private final Paint mMaskPaint = new Paint();
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    /**
     * Offset of the scan line below the frame's top, kept between draws and held in the range 0 to
     * size - 1 by the modulo in onDraw.
     */
    private int mScanLineTop;

    public QrCodeFinderView(Context context) {
        this(context, null);
    }

    public QrCodeFinderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Translucent black, so the preview stays visible but darker outside the frame.
        mMaskPaint.setColor(0x60000000);
        mCornerPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: a 1080 x 1920 view gives size 675, left 202 and top 622.
        int size = width * 5 / 8;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        mFrame.set(left, top, left + size, top + size);
        // Top and bottom bands span the full width and the side bands only the frame's height, so
        // the four never overlap and the mask has one even shade.
        canvas.drawRect(0, 0, width, mFrame.top, mMaskPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mMaskPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mMaskPaint);

        float density = getResources().getDisplayMetrics().density;
        // Each corner is two bars meeting at the frame's corner point; at density 3 an arm is 60
        // px long and 9 px thick.
        int corner = (int) (20 * density);
        int thick = (int) (3 * density);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + corner, mFrame.top + thick, mCornerPaint);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + thick, mFrame.top + corner, mCornerPaint);
        canvas.drawRect(mFrame.right - corner, mFrame.top, mFrame.right, mFrame.top + thick, mCornerPaint);
        canvas.drawRect(mFrame.right - thick, mFrame.top, mFrame.right, mFrame.top + corner, mCornerPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - thick, mFrame.left + corner, mFrame.bottom, mCornerPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - corner, mFrame.left + thick, mFrame.bottom, mCornerPaint);
        canvas.drawRect(mFrame.right - corner, mFrame.bottom - thick, mFrame.right, mFrame.bottom, mCornerPaint);
        canvas.drawRect(mFrame.right - thick, mFrame.bottom - corner, mFrame.right, mFrame.bottom, mCornerPaint);

        // Before layout the width is 0, and the modulo below would divide by zero; skipping here
        // also means no further redraw is scheduled from this draw.
        if (size > 0) {
            // Wraps back to the top: with size 675 at density 3 the line moves 12 px per step, so
            // an offset of 672 becomes 684 % 675 = 9.
            mScanLineTop = (mScanLineTop + (int) (4 * density)) % size;
            // The line is inset by the corner thickness on both sides and is thick / 2 + 1 px
            // tall, 5 px at density 3.
            canvas.drawRect(mFrame.left + thick, mFrame.top + mScanLineTop, mFrame.right - thick,
                    mFrame.top + mScanLineTop + thick / 2 + 1, mCornerPaint);
            postInvalidateDelayed(ANIMATION_DELAY, mFrame.left, mFrame.top, mFrame.right, mFrame.bottom);
        }
    }
}
