/*
 * Spins an image view continuously: init builds one animator per instance, startRotation shows the
 * view and runs it, and stopRotation cancels it and hides the view.
 */
package com.telmetia.boomoji.Friends.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

public class RotationView extends AppCompatImageView {
    private ValueAnimator mAnim;

    public RotationView(Context context) {
        super(context);
        init();
    }

    public RotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The value goes from 0 to 360 linearly over 1000 ms and repeats forever, so the view
        // turns once per second at constant speed, with each update written directly into
        // setRotation.
        mAnim = ValueAnimator.ofFloat(0F, 360F);
        mAnim.addUpdateListener((animation) -> {
            RotationView.this.setRotation((Float) animation.getAnimatedValue());
        });
        mAnim.setInterpolator(new LinearInterpolator());
        mAnim.setDuration(1000);
        mAnim.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void startRotation() {
        if (mAnim != null) {
            this.setVisibility(VISIBLE);
            mAnim.start();
        }
    }

    public void stopRotation() {
        if (mAnim != null) {
            mAnim.cancel();
            // INVISIBLE keeps the view's layout space, so surrounding views do not shift when the
            // spinner stops.
            this.setVisibility(INVISIBLE);
        }
    }
}
