// Stand-in for com.nineoldandroids1.animation, a renamed copy of NineOldAndroids (served only as
// com.nineoldandroids:library under its own package). A thin layer over the platform's android.animation
// with only the members the app calls.
package com.nineoldandroids1.animation;

public final class AnimatorSet extends Animator {

    public AnimatorSet() {
        super(new android.animation.AnimatorSet());
    }

    private android.animation.AnimatorSet set() {
        return (android.animation.AnimatorSet) platform;
    }

    public void playTogether(Animator... items) {
        set().playTogether(platform(items));
    }

    public void playSequentially(Animator... items) {
        set().playSequentially(platform(items));
    }

    @Override
    public AnimatorSet setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }
}
