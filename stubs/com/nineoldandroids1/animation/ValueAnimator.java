// Stand-in for com.nineoldandroids1.animation, a renamed copy of NineOldAndroids (served only as
// com.nineoldandroids:library under its own package). A thin layer over the platform's android.animation
// with only the members the app calls.
package com.nineoldandroids1.animation;

public class ValueAnimator extends Animator {

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator animation);
    }

    ValueAnimator(android.animation.ValueAnimator platform) {
        super(platform);
    }

    public static ValueAnimator ofFloat(float... values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofFloat(values));
    }

    private android.animation.ValueAnimator values() {
        return (android.animation.ValueAnimator) platform;
    }

    @Override
    public ValueAnimator setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    public void setRepeatCount(int count) {
        values().setRepeatCount(count);
    }

    public void addUpdateListener(final AnimatorUpdateListener listener) {
        values().addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                listener.onAnimationUpdate(ValueAnimator.this);
            }
        });
    }

    public Object getAnimatedValue() {
        return values().getAnimatedValue();
    }

    public float getAnimatedFraction() {
        return values().getAnimatedFraction();
    }
}
