/*
 * Plays a one-shot send animation on an image view. startAnim shows a GIF loaded from a file and
 * moves the view from the given point back to its untranslated position. Along the way its scale
 * swells to v and back, it fades in and out at the ends, and it is hidden when done. Each call
 * builds and starts a new 1200 ms animator.
 */
package com.telmetia.boomoji.greeting.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.orhanobut.logger.Logger;

import java.io.File;

/**
 * 自定义发送动画View
 */


public class GreetingSendAnimView
        extends AppCompatImageView {

    private float mSourceX;

    private float mSourceY;

    public GreetingSendAnimView(Context context) {
        super(context);
    }

    public GreetingSendAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreetingSendAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnim(String imagePath, float x, float y, float v) {
        // Distances from the view's current position to the target point; applied as translation
        // they first place the view at (x, y).
        float disX = x - getX();
        float disY = y - getY();
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, v, 1.0f);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            float animatedFraction = animation.getAnimatedFraction();
            // Translation shrinks with 1 - fraction, so at fraction 0.5 the view sits halfway
            // between (x, y) and its own place, and it reaches that place at the end.
            float alpha = 1 - animatedFraction;
            setTranslationX(disX * alpha);
            setTranslationY(disY * alpha);
            // Alpha ramps over the first and last tenth: fraction 0.05 gives 0.05 times 10 = 0.5,
            // fraction 0.95 gives (1 - 0.95) times 10 = 0.5, and anything between is fully opaque.
            if (animatedFraction > 0.9f) {
                setAlpha(alpha * 10f);
            } else if (animatedFraction < 0.1f) {
                setAlpha(animatedFraction * 10f);
            } else {
                setAlpha(1f);
            }
            setScaleX(value);
            setScaleY(value);
            Logger.d("GreetingSendAnimView, value: " + value);
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Setting the start offset before the view becomes visible keeps it from showing
                // for a frame at its untranslated position.
                setTranslationX(disX);
                setTranslationY(disY);
                loadImage(imagePath);
                setVisibility(VISIBLE);
            }
        });

        animator.setDuration(1200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void loadImage(String imagePath) {
        Glide.with(getContext())
                .load(new File(imagePath))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(this);
    }
}
