/*
 * A FrameLayout that shows six images one after another, each fading and growing in and then,
 * after a pause, fading and shrinking out, in a loop that runs until stopAnim. It also switches
 * among a status text, a progress bar and a tappable failure panel. initView inflates the layout,
 * hides all six images at once and waits for the first layout pass to start the loop. startAnim
 * builds the chained AnimatorSet once and caches it, and the set's end listener restarts it unless
 * isstop is set.
 */
package com.telmetia.boomoji.widget.dialogwiget;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class LoadingGif extends FrameLayout {
    private ImageView imag1;
    private ImageView imag2;
    private ImageView imag3;
    private ImageView imag4;
    private ImageView imag5;
    private ImageView imag6;
    private ImageView iv_failure;
    private RelativeLayout rl_failure;
    private RelativeLayout rl_loading_text;
    /**
     * Length in ms of each image's shrink-and-fade-out phase.
     */
    private int duration = 250;
    /**
     * Length in ms of each image's fade-and-grow-in phase.
     */
    private int duration1 = 250;
    /**
     * Pause in ms between an image's entrance and its exit. Each image therefore takes 250 + 800 +
     * 250 = 1300 ms, and a full loop of six takes 7800 ms.
     */
    private int wait = 800;
    private TextView tv_preparing_stickers;
    private ProgressBar pb_profile_show;

    /**
     * Counts global layout callbacks, so that only the first one starts the loop.
     */
    private int index = 0;
    /**
     * Set only by stopAnim. Nothing here resets it to false, so once stopped the loop does not
     * restart in this view.
     */
    private boolean isstop = false;
    private LoadingGifListener mEventListener;

    /**
     * If no listener is set, taps on the failure panel do nothing.
     */
    public void setEventListener(LoadingGifListener listener) {
        this.mEventListener = listener;
    }

    public LoadingGif(Context context) {
        super(context);
        // mContext must be assigned before initView, because inflation uses it.
        this.mContext = context;
        this.initView();
    }

    /**
     * Cached loop. It is null before the first startAnim and again after stopAnim.
     */
    private AnimatorSet animatorSet = null;
    private Context mContext;

    private void initView() {
        View view = View.inflate(mContext, R.layout.view_gifloading, null);
        this.addView(view);
        imag1 = (ImageView) view.findViewById(R.id.load_image1);
        imag2 = (ImageView) view.findViewById(R.id.load_image2);
        imag3 = (ImageView) view.findViewById(R.id.load_image3);
        imag4 = (ImageView) view.findViewById(R.id.load_image4);
        imag5 = (ImageView) view.findViewById(R.id.load_image5);
        imag6 = (ImageView) view.findViewById(R.id.load_image6);
        iv_failure = (ImageView) view.findViewById(R.id.iv_loading_failure);
        rl_failure = (RelativeLayout) view.findViewById(R.id.rl_loading_failure);
        rl_loading_text = (RelativeLayout) view.findViewById(R.id.rl_loading_text);
        // The panel switches back to the loading text before retry is called, and only when a
        // listener exists.
        rl_failure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    rl_failure.setVisibility(INVISIBLE);
                    rl_loading_text.setVisibility(VISIBLE);
                    mEventListener.retry();
                }
            }
        });
        tv_preparing_stickers = (TextView) view.findViewById(R.id.tv_prepating_stickers);
        pb_profile_show = (ProgressBar) view.findViewById(R.id.pb_profile_show);
        // Zero-duration animators from 0 to 0 set each image's alpha to 0 immediately, so none
        // shows before its turn in the loop.
        ObjectAnimator.ofFloat(imag1, "alpha", 0f, 0f).setDuration(0).start();
        ObjectAnimator.ofFloat(imag2, "alpha", 0f, 0f).setDuration(0).start();
        ObjectAnimator.ofFloat(imag3, "alpha", 0f, 0f).setDuration(0).start();
        ObjectAnimator.ofFloat(imag4, "alpha", 0f, 0f).setDuration(0).start();
        ObjectAnimator.ofFloat(imag5, "alpha", 0f, 0f).setDuration(0).start();
        ObjectAnimator.ofFloat(imag6, "alpha", 0f, 0f).setDuration(0).start();
        // The listener is never removed and fires on every layout pass. The index check keeps
        // startAnim to the first pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                index++;
                if (index == 1) {
                    startAnim();
                }
            }

        });
    }

    /**
     * A cached set is restarted instead of rebuilt. This is the path taken when the end listener
     * loops the animation.
     */
    private void startAnim() {
        if (animatorSet != null) {
            animatorSet.start();
            return;
        }
        // Entrance: alpha 0 to 1 and both scales 0.3 to 1 play together over duration1. The exit
        // set repeats this shape in reverse, with alpha 1 to 0 and scale 1 to 0 over duration,
        // after a start delay of wait. The same pattern repeats for each of the six images.
        ObjectAnimator im1_k1 = ObjectAnimator.ofFloat(imag1, "alpha", 0f, 1f).setDuration(duration1);
        ObjectAnimator im1_k2 = ObjectAnimator.ofFloat(imag1, "scaleX", 0.3f, 1f).setDuration(duration1);
        ObjectAnimator im1_k3 = ObjectAnimator.ofFloat(imag1, "scaleY", 0.3f, 1f).setDuration(duration1);
        ObjectAnimator im1_k4 = ObjectAnimator.ofFloat(imag1, "scaleX", 1f, 0f).setDuration(duration);
        ObjectAnimator im1_k5 = ObjectAnimator.ofFloat(imag1, "scaleY", 1f, 0f).setDuration(duration);
        ObjectAnimator im1_k6 = ObjectAnimator.ofFloat(imag1, "alpha", 1f, 0f).setDuration(duration);
        AnimatorSet imag1Set_1 = new AnimatorSet();
        imag1Set_1.playTogether(im1_k1, im1_k2, im1_k3);
        AnimatorSet imag1Set_2 = new AnimatorSet();
        imag1Set_2.playTogether(im1_k6, im1_k4, im1_k5);
        imag1Set_2.setStartDelay(wait);
        AnimatorSet imag1Set = new AnimatorSet();
        // The exit follows the entrance, so each image ends at alpha 0 and scale 0 before the next
        // one begins.
        imag1Set.playSequentially(imag1Set_1, imag1Set_2);
        ObjectAnimator im2_k1 = ObjectAnimator.ofFloat(imag2, "alpha", 0f, 1f).setDuration(duration1);
        ObjectAnimator im2_k2 = ObjectAnimator.ofFloat(imag2, "scaleX", 0.3f, 1f).setDuration(duration1);
        ObjectAnimator im2_k3 = ObjectAnimator.ofFloat(imag2, "scaleY", 0.3f, 1f).setDuration(duration1);
        ObjectAnimator im2_k4 = ObjectAnimator.ofFloat(imag2, "scaleX", 1f, 0f).setDuration(duration);
        ObjectAnimator im2_k5 = ObjectAnimator.ofFloat(imag2, "scaleY", 1f, 0f).setDuration(duration);
        ObjectAnimator im2_k6 = ObjectAnimator.ofFloat(imag2, "alpha", 1f, 0f).setDuration(duration);
        AnimatorSet imag2Set_1 = new AnimatorSet();
        imag2Set_1.playTogether(im2_k1, im2_k2, im2_k3);
        AnimatorSet imag2Set_2 = new AnimatorSet();
        imag2Set_2.playTogether(im2_k6, im2_k4, im2_k5);
        imag2Set_2.setStartDelay(wait);
        AnimatorSet imag2Set = new AnimatorSet();
        imag2Set.playSequentially(imag2Set_1, imag2Set_2);
        ObjectAnimator im3_k1 = ObjectAnimator.ofFloat(imag3, "alpha", 0f, 1f).setDuration(duration1);
        ObjectAnimator im3_k2 = ObjectAnimator.ofFloat(imag3, "scaleX", 0.3f, 1f).setDuration(duration1);
        ObjectAnimator im3_k3 = ObjectAnimator.ofFloat(imag3, "scaleY", 0.3f, 1f).setDuration(duration1);
        ObjectAnimator im3_k4 = ObjectAnimator.ofFloat(imag3, "scaleX", 1f, 0f).setDuration(duration);
        ObjectAnimator im3_k5 = ObjectAnimator.ofFloat(imag3, "scaleY", 1f, 0f).setDuration(duration);
        ObjectAnimator im3_k6 = ObjectAnimator.ofFloat(imag3, "alpha", 1f, 0f).setDuration(duration);
        AnimatorSet imag3Set_1 = new AnimatorSet();
        imag3Set_1.playTogether(im3_k1, im3_k2, im3_k3);
        AnimatorSet imag3Set_2 = new AnimatorSet();
        imag3Set_2.playTogether(im3_k6, im3_k4, im3_k5);
        imag3Set_2.setStartDelay(wait);
        AnimatorSet imag3Set = new AnimatorSet();
        imag3Set.playSequentially(imag3Set_1, imag3Set_2);
        ObjectAnimator im4_k1 = ObjectAnimator.ofFloat(imag4, "alpha", 0f, 1f).setDuration(duration1);
        ObjectAnimator im4_k2 = ObjectAnimator.ofFloat(imag4, "scaleX", 0.3f, 1f).setDuration(duration1);
        ObjectAnimator im4_k3 = ObjectAnimator.ofFloat(imag4, "scaleY", 0.3f, 1f).setDuration(duration1);
        ObjectAnimator im4_k4 = ObjectAnimator.ofFloat(imag4, "scaleX", 1f, 0f).setDuration(duration);
        ObjectAnimator im4_k5 = ObjectAnimator.ofFloat(imag4, "scaleY", 1f, 0f).setDuration(duration);
        ObjectAnimator im4_k6 = ObjectAnimator.ofFloat(imag4, "alpha", 1f, 0f).setDuration(duration);
        AnimatorSet imag4Set_1 = new AnimatorSet();
        imag4Set_1.playTogether(im4_k1, im4_k2, im4_k3);
        AnimatorSet imag4Set_2 = new AnimatorSet();
        imag4Set_2.playTogether(im4_k6, im4_k4, im4_k5);
        imag4Set_2.setStartDelay(wait);
        AnimatorSet imag4Set = new AnimatorSet();
        imag4Set.playSequentially(imag4Set_1, imag4Set_2);
        ObjectAnimator im5_k1 = ObjectAnimator.ofFloat(imag5, "alpha", 0f, 1f).setDuration(duration1);
        ObjectAnimator im5_k2 = ObjectAnimator.ofFloat(imag5, "scaleX", 0.3f, 1f).setDuration(duration1);
        ObjectAnimator im5_k3 = ObjectAnimator.ofFloat(imag5, "scaleY", 0.3f, 1f).setDuration(duration1);
        ObjectAnimator im5_k4 = ObjectAnimator.ofFloat(imag5, "scaleX", 1f, 0f).setDuration(duration);
        ObjectAnimator im5_k5 = ObjectAnimator.ofFloat(imag5, "scaleY", 1f, 0f).setDuration(duration);
        ObjectAnimator im5_k6 = ObjectAnimator.ofFloat(imag5, "alpha", 1f, 0f).setDuration(duration);
        AnimatorSet imag5Set_1 = new AnimatorSet();
        imag5Set_1.playTogether(im5_k1, im5_k2, im5_k3);
        AnimatorSet imag5Set_2 = new AnimatorSet();
        imag5Set_2.playTogether(im5_k6, im5_k4, im5_k5);
        imag5Set_2.setStartDelay(wait);
        AnimatorSet imag5Set = new AnimatorSet();
        imag5Set.playSequentially(imag5Set_1, imag5Set_2);
        ObjectAnimator im6_k1 = ObjectAnimator.ofFloat(imag6, "alpha", 0f, 1f).setDuration(duration1);
        ObjectAnimator im6_k2 = ObjectAnimator.ofFloat(imag6, "scaleX", 0.3f, 1f).setDuration(duration1);
        ObjectAnimator im6_k3 = ObjectAnimator.ofFloat(imag6, "scaleY", 0.3f, 1f).setDuration(duration1);
        ObjectAnimator im6_k4 = ObjectAnimator.ofFloat(imag6, "scaleX", 1f, 0f).setDuration(duration);
        ObjectAnimator im6_k5 = ObjectAnimator.ofFloat(imag6, "scaleY", 1f, 0f).setDuration(duration);
        ObjectAnimator im6_k6 = ObjectAnimator.ofFloat(imag6, "alpha", 1f, 0f).setDuration(duration);
        AnimatorSet imag6Set_1 = new AnimatorSet();
        imag6Set_1.playTogether(im6_k1, im6_k2, im6_k3);
        AnimatorSet imag6Set_2 = new AnimatorSet();
        imag6Set_2.playTogether(im6_k6, im6_k4, im6_k5);
        imag6Set_2.setStartDelay(wait);
        AnimatorSet imag6Set = new AnimatorSet();
        imag6Set.playSequentially(imag6Set_1, imag6Set_2);
        animatorSet = new AnimatorSet();
        // The images play strictly in order 1 to 6, so at most one of them is visible at any
        // moment.
        animatorSet.playSequentially(imag1Set, imag2Set, imag3Set, imag4Set, imag5Set, imag6Set);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //加载gif的时候，结束后循环动画
                if (!isstop) {
                    // Calling startAnim again reuses the cached set, because animatorSet is
                    // non-null here.
                    startAnim();
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();

    }

    /**
     * isstop is set before cancel, so any end callback that follows the cancel does not restart
     * the loop. Clearing the cache means a later startAnim would rebuild the set.
     */
    public void stopAnim() {
        isstop = true;
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * The sticker text is shown and the progress bar is set to GONE, so it takes no space.
     */
    public void textLoading() {
        tv_preparing_stickers.setVisibility(VISIBLE);
        tv_preparing_stickers.setText(getResources().getString(R.string.s_prepare_stickers));
        pb_profile_show.setVisibility(GONE);
    }

    /**
     * Same as textLoading, but with the profile string.
     */
    public void textProfileLoading() {
        tv_preparing_stickers.setVisibility(VISIBLE);
        tv_preparing_stickers.setText(getResources().getString(R.string.s_prepare_profile));
        pb_profile_show.setVisibility(GONE);
    }

    /**
     * Unlike the two methods above, this leaves the progress bar's visibility unchanged.
     */
    public void setText(String text) {
        tv_preparing_stickers.setVisibility(VISIBLE);
        tv_preparing_stickers.setText(text);
    }

    public void pbLoading() {
        tv_preparing_stickers.setVisibility(GONE);
        pb_profile_show.setVisibility(VISIBLE);
    }

    /**
     * Shows the bar if it is hidden but does not hide the text, so after setText both can be
     * visible.
     */
    public void setProgress(int progress) {
        if (pb_profile_show.getVisibility() != VISIBLE) {
            pb_profile_show.setVisibility(VISIBLE);
        }
        pb_profile_show.setProgress(progress);
    }

    /**
     * Only the panels swap here. The image loop keeps running unless stopAnim is called.
     */
    public void showFailureView() {
        rl_failure.setVisibility(VISIBLE);
        rl_loading_text.setVisibility(INVISIBLE);
    }

    /**
     * Returns to the loading view with the bar shown, the text hidden and the progress reset to 0.
     */
    public void showProfileNormalView() {
        rl_failure.setVisibility(INVISIBLE);
        rl_loading_text.setVisibility(VISIBLE);
        pbLoading();
        pb_profile_show.setProgress(0);
    }

    /**
     * retry is invoked when the failure panel is tapped, after the view has already switched back
     * to the loading text.
     */
    public interface LoadingGifListener {
        void retry();
    }
}
