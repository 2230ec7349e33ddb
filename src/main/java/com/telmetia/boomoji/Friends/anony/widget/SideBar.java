/*
 * Splits the height into one band per letter and maps a touch's y to a band index. choose is
 * shared by onDraw for the highlight colour and by dispatchTouchEvent to spot a change. It is -1
 * when nothing is highlighted; lifting or cancelling the touch and calling setLetters all reset
 * it.
 */
package com.telmetia.boomoji.Friends.anony.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z index. The letters shown are set with setLetters; touching or dragging over a letter
 * reports it to the OnTouchingLetterChangedListener, once per change of letter.
 */
public class SideBar extends View {

    /**
     * Public and mutable; letters starts as this very array, so writing into b changes what the
     * bar shows.
     */
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private String[] letters = b;
    private int choose = -1;
    private Paint paint = new Paint();
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLetters(String[] letters) {
        // null becomes an empty array so later length reads need no null check; choose resets
        // because the old index may not fit the new list.
        this.letters = letters == null ? new String[0] : letters;
        choose = -1;
        invalidate();
    }

    public String[] getLetters() {
        return letters;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division: 550 px over 27 letters gives 20 px bands and leaves 10 px blank at the
        // bottom.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#33AEFF") : Color.parseColor("#929292"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // Text is 60% of the smaller of band height and width: 20 px bands in a 30 px wide bar
            // give 12 px text.
            paint.setTextSize(Math.min(singleHeight, width) * 0.6f);
            float xPos = width / 2f - paint.measureText(letters[i]) / 2f;
            // Baseline sits three quarters down the band: band 2 of 20 px draws at 55.
            float yPos = singleHeight * i + singleHeight * 0.75f;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // On a 540 px view with 27 letters, y = 100 gives 100 / 540 * 27 = 5, the sixth letter;
        // the cast cuts toward zero. No letters or zero height yields -1, which matches no band.
        final int c = letters.length == 0 || getHeight() == 0 ? -1 : (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
            default:
                // DOWN, MOVE and every other non-ending action land here; reporting only on a new
                // in-range band makes a drag within one letter fire once.
                if (oldChoose != c && c >= 0 && c < letters.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[c]);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
