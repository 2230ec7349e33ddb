/*
 * Gives an image view press feedback: each touch-down starts a 100 ms shrink to 85% scale, and
 * each release or cancel animates back to full size, while the base view's touch handling still
 * decides clicks. When a click fires, the registered ClickListener runs after any ordinary
 * OnClickListener.
 */
package com.telmetia.boomoji.Friends.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Image button that shrinks while pressed and springs back on release; a release inside the
 * view counts as a click and is reported to the ClickListener.
 */
public class AnonymousZooImageView extends AppCompatImageView {
    private static final float PRESSED_SCALE = 0.85f;
    private static final long DURATION = 100;

    private ClickListener mClickListener;

    public AnonymousZooImageView(Context context) {
        super(context);
        init();
    }

    public AnonymousZooImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnonymousZooImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // An image view is not clickable by default, and the base touch handling would then ignore
        // the press, so no release and no click would follow.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The standard click work runs first; when a ClickListener is set, the click is reported
        // as handled whatever the base returned.
        boolean handled = super.performClick();
        if (mClickListener != null) {
            mClickListener.onClick();
            return true;
        }
        return handled;
    }

    public void setClickListener(ClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface ClickListener {
        void onClick();
    }
}
