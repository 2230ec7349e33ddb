/*
 * Paints a single-color circle by filling a width-by-width rounded rectangle whose corner radius
 * is half of width. It draws at the width given to the constructor, not at the size the Shape is
 * resized to. EaseUserUtils uses it as the letter-avatar background.
 */
package com.telmetia.boomoji.Friends.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class MyShape extends Shape {
    private Context context;
    private int color;
    private int width;

    public MyShape(Context context, int color ,int width) {
        this.context = context;
        this.color = color;
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        RectF rectF = new RectF(0, 0, width, width);

        canvas.drawRoundRect(rectF, width / 2, width / 2, paint);
    }
}
