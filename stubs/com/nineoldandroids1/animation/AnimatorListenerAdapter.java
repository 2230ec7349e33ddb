// Stand-in for com.nineoldandroids1.animation, a renamed copy of NineOldAndroids (served only as
// com.nineoldandroids:library under its own package). A thin layer over the platform's android.animation
// with only the members the app calls.
package com.nineoldandroids1.animation;

public abstract class AnimatorListenerAdapter implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
