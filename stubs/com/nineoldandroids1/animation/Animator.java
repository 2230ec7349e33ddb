// Stand-in for com.nineoldandroids1.animation, a renamed copy of NineOldAndroids (served only as
// com.nineoldandroids:library under its own package). A thin layer over the platform's android.animation
// with only the members the app calls.
package com.nineoldandroids1.animation;

import android.animation.TimeInterpolator;

public abstract class Animator {
    final android.animation.Animator platform;

    Animator(android.animation.Animator platform) {
        this.platform = platform;
    }

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }

    public void start() {
        platform.start();
    }

    public void cancel() {
        platform.cancel();
    }

    public Animator setDuration(long duration) {
        platform.setDuration(duration);
        return this;
    }

    public void setStartDelay(long startDelay) {
        platform.setStartDelay(startDelay);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        platform.setInterpolator(interpolator);
    }

    public void addListener(final AnimatorListener listener) {
        platform.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                listener.onAnimationStart(Animator.this);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.onAnimationEnd(Animator.this);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                listener.onAnimationCancel(Animator.this);
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                listener.onAnimationRepeat(Animator.this);
            }
        });
    }

    static android.animation.Animator[] platform(Animator[] animators) {
        android.animation.Animator[] result = new android.animation.Animator[animators.length];
        for (int i = 0; i < animators.length; i++) {
            result[i] = animators[i].platform;
        }
        return result;
    }
}
