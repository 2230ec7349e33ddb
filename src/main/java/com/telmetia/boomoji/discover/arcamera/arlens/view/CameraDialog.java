/*
 * Shows a bottom-anchored dialog that lets the user pick one of two camera modes. onCreate sets
 * the layout and calls initView, which wires the buttons and slides the panel up. A button press,
 * or a tap on rl_touchview, records a choice in mSelCameraModel and slides the panel down. When
 * that animation ends, the listener gets sel with the choice, or cancel if nothing was picked, and
 * the dialog dismisses itself.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

public class CameraDialog extends Dialog{
    private Context mContext;
    private RelativeLayout rl_camera;
    private ImageButton ibtnmemoji, ibtnar;
    private RelativeLayout rl_touchview;
    private ICameraSelectViewChangedListener mICameraSelectViewChangedListener = null; // 相机选择变化监听
    private int mSelCameraModel = -1;    //需要切换的摄像头模式 -1 的话保持当前状态不变 0 MEMOJI 1 AR


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_camerasel);
        initView();// 初始化按钮
        // The choice is reset after initView so that each created dialog reports cancel unless a
        // button sets a mode.
        mSelCameraModel = -1;
    }

    public CameraDialog(Context context, ICameraSelectViewChangedListener mICameraSelectViewChangedListener) {
        super(context, R.style.dialog);
        mContext = context;
        this.mICameraSelectViewChangedListener = mICameraSelectViewChangedListener;
    }

    private void initView() {
        rl_camera = findViewById(R.id.rl_camera);
        ibtnmemoji = findViewById(R.id.ibtn_memoji);
        ibtnar = findViewById(R.id.ibtn_ar);
        rl_touchview = findViewById(R.id.rl_touchview);
        ibtnmemoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press on ibtn_memoji reports mode 0 once the closing animation finishes.
                mSelCameraModel = 0;
                closeFilterView();
            }
        });
        ibtnar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press on ibtn_ar reports mode 1.
                mSelCameraModel = 1;
                closeFilterView();
            }
        });
        // Setting any listener makes the panel clickable, so taps on its empty area stop there and
        // do not reach views beneath it.
        rl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rl_touchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping outside leaves mSelCameraModel at -1, so onAnimationEnd reports cancel.
                closeFilterView();
            }
        });
        // The opening slide starts at creation, so the dialog animates in without a separate call.
        startFilterView();
    }

    /**
     * 打开
     */
    private void startFilterView() {
        rl_camera.setVisibility(View.VISIBLE);
        // The panel has no measured height yet during onCreate, so a fixed 300 dp offset is used
        // as the start instead of getHeight. It then eases to 0 over 200 ms.
        ObjectAnimator mEnableAnimator = ObjectAnimator.ofFloat(rl_camera, "translationY"
                ,DevUtil.dip2px(BooMojiApplication.getAppContext(), 300), 0);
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
                // When the slide ends, -1 gives cancel and 0 or 1 gives sel with that value. This
                // is followed by dismiss, which runs even when no listener was given.
                if (mICameraSelectViewChangedListener != null) {
                    if (mSelCameraModel == -1) {
                        mICameraSelectViewChangedListener.cancel();
                    } else {
                        mICameraSelectViewChangedListener.sel(mSelCameraModel);
                    }
                }
                dismiss();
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




    @Override
    public void show() {
        super.show();

        // The window attributes are changed after super.show.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The padding is cleared so that MATCH_PARENT reaches the screen edges and the panel sits
        // flush with the bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * sel receives 0 from ibtn_memoji and 1 from ibtn_ar, and cancel follows a close with no pick.
     */
    public interface ICameraSelectViewChangedListener {
        void sel(int model);
        void cancel();
    }

}
