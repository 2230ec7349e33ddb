// Stand-in for com.nineoldandroids1.animation, a renamed copy of NineOldAndroids (served only as
// com.nineoldandroids:library under its own package). A thin layer over the platform's android.animation
// with only the members the app calls.
package com.nineoldandroids1.animation;

public final class ObjectAnimator extends ValueAnimator {

    private ObjectAnimator(android.animation.ObjectAnimator platform) {
        super(platform);
    }

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }

    @Override
    public ObjectAnimator setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }
}
