/*
 * Embeds the same camera-mode panel as a view instead of a dialog. ShowView slides the panel up. A
 * press on either mode button sets mMode-style state in mSelCameraModel, and the closing slide
 * reports it through sel when the animation ends. A finger lift or cancel on the root reports
 * cancel at once and closes the panel without sel. The view never hides or removes itself, and the
 * panel is left translated down by its height.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;

public class CameraSelectView extends FrameLayout {
    private RelativeLayout rl_camera;
    private ImageButton ibtnmemoji, ibtnar;
    /**
     * Held per instance, so a listener belongs only to the view that set it.
     */
    private ICameraSelectViewChangedListener mICameraSelectViewChangedListener = null; // 相机选择变化监听
    /**
     * Starts at 0; closing without a pick sets -1, so sel is not reported.
     */
    private int mSelCameraModel = 0;    //需要切换的摄像头模式 -1 的话保持当前状态不变 0 MEMOJI 1 AR

    public CameraSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadview(context);
    }

    /**
     * 加载主布局
     */
    private void loadview(Context context) {
        // The layout is inflated without a parent, so its root gets default FrameLayout params
        // from addView, which are MATCH_PARENT in both directions.
        View view = View.inflate(context, R.layout.view_camerasel, null);
        addView(view);
        rl_camera = view.findViewById(R.id.rl_camera);
        ibtnmemoji = view.findViewById(R.id.ibtn_memoji);
        ibtnar = view.findViewById(R.id.ibtn_ar);
        ibtnmemoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelCameraModel = 0;
                closeFilterView();
            }
        });
        ibtnar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelCameraModel = 1;
                closeFilterView();
            }
        });

        // Touches that no child consumes reach this listener. Returning true on ACTION_DOWN makes
        // sure the matching UP or CANCEL is delivered here as well.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (mICameraSelectViewChangedListener != null) {
                        // Here cancel is reported at finger lift, before the panel starts to move,
                        // unlike sel, which waits for the animation to end.
                        mICameraSelectViewChangedListener.cancel();
                    }
                    // A dismissal keeps the current mode, so onAnimationEnd does not call sel.
                    mSelCameraModel = -1;
                    closeFilterView();
                }
                return true;
            }
        });
    }

    /**
     * 显示
     */
    public void ShowView() {
        // This is the only way to open the panel, and each call starts a new slide.
        startFilterView();
    }


    /**
     * 打开
     */
    private void startFilterView() {
        // The slide starts from rl_camera.getHeight(). If that is called before layout, the height
        // is 0 and the panel shows without moving.
        ObjectAnimator mEnableAnimator = ObjectAnimator.ofFloat(rl_camera, "translationY"
                , rl_camera.getHeight(), 0);
        mEnableAnimator.setInterpolator(new DecelerateInterpolator());
        mEnableAnimator.setDuration(200);
        mEnableAnimator.start();
    }

    /**
     * 关闭
     */
    private void closeFilterView() {
        ObjectAnimator mEnableAnimator = ObjectAnimator.ofFloat(rl_camera, "translationY"
                , 0, rl_camera.getHeight());
        mEnableAnimator.setInterpolator(new DecelerateInterpolator());
        mEnableAnimator.setDuration(200);
        mEnableAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A value of -1 marks a dismissal whose cancel has already been sent, so only a
                // button choice of 0 or 1 reaches sel.
                if (mICameraSelectViewChangedListener != null && mSelCameraModel != -1) {
                    mICameraSelectViewChangedListener.sel(mSelCameraModel);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mEnableAnimator.start();
    }


    public interface ICameraSelectViewChangedListener {
        void sel(int model);
        void cancel();
    }

    /**
     * 添加监听
     */
    public void addChangeListener(ICameraSelectViewChangedListener listener) {
        mICameraSelectViewChangedListener = listener;
    }

}
