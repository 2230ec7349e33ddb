/*
 * A FrameLayout camera control panel that inflates its own layout, switches between photo and
 * video mode, and drives a video recording timer, reporting each user action to one
 * HomeCameraFragmentListener. Every tap goes through onClick, where the isonclick flag and a
 * delayed handler message lock out further taps for one second. Recording starts on the record
 * control when isRecording is 0, and a TimeCount fills home_record_view while it runs. Recording
 * ends either when the countdown expires or when the user taps again after the minimum length.
 * Both paths end in TimeCount.onFinish, which tells the listener that recording has finished.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.pubnubsdk.util.LOGUtil;

public class HomeCameraFragment extends FrameLayout {

    private Activity mContext = null;
    private View mView = null;

    private HomeCameraFragmentListener mHomeCameraFragmentListener = null;
    /**
     * Static, so every instance of this class shares one recording state. 0 means ready to start,
     * and the record control treats any other value as a recording in progress.
     */
    public static int isRecording;
    /**
     * Music toggle state, mirrored onto homeSwitchCheckTv and reported through musicController.
     */
    private boolean ischecked = false;
    /**
     * True while video mode is selected and false in photo mode; it also decides which mode-switch
     * animation runs.
     */
    private boolean isSwitchButton = false;

    @BindView(R.id.btn_ar_cancel)
    ImageButton btnArCancel;
    @BindView(R.id.home_takevideo_text)
    TextView homeTakevideoText;
    @BindView(R.id.home_takepicture_text)
    TextView homeTakepictureText;
    @BindView(R.id.rv_lay)
    RelativeLayout rvLay;
    @BindView(R.id.home_take_picture_image)
    ImageView home_take_picture_image;
    @BindView(R.id.home_takevideo_image)
    ImageView homeTakevideoImage;
    @BindView(R.id.rel_take_photo)
    RelativeLayout relTakePhoto;
    @BindView(R.id.home_record_view)
    CompletedView home_record_view;
    @BindView(R.id.home_switch_check_tv)
    CheckedTextView homeSwitchCheckTv;
    @BindView(R.id.rel_switch_photo)
    RelativeLayout relSwitchPhoto;

    /**
     * Wall-clock times of the start tap and the stop tap, which stopRecord compares against
     * MIN_RECORD.
     */
    private long startTime;
    private long lastTime;

    /**
     * Current countdown. It becomes null after a finished recording or after cancelTime, and
     * startRecord recreates it.
     */
    public TimeCount mTimeCount;
    private int MAX_RECORD = 10 * 1000, MIN_RECORD = 2 * 1000;
    Unbinder unbinder;

    /**
     * Callbacks into the hosting screen. Every call site checks for a null listener first, so
     * nothing fires until addBackChangeListener has been called.
     */
    public interface HomeCameraFragmentListener {
        /**
         * 返回
         */
        void back();

        /**
         * 音乐选择的监控
         */
        void musicController(boolean isCheck);

        /**
         * 是同拍照  还是视频 的切换
         */
        void isPhotoSelect(Boolean isSelect);

        /**
         * 点击录制按钮   长按
         */
        void recordBtnLongClickStart();

        /**
         * 点击录制按钮  短按
         */
        void recordBtnClick();

        /**
         * 点击录制按钮 长按完成
         */
        void recordBtnLongClickFinish();

        /**
         * 点击录制按钮 短按完成
         */
        void recordBtnMinClick();

        void onClick(String uid, lens lensItem, String title);
    }


    /**
     * Inflates and binds the layout at once, so all bound views exist when the constructor
     * returns; the Activity is kept for resources and toasts.
     */
    public HomeCameraFragment(@NonNull Activity context) {
        super(context);
        this.mContext = context;
        loadView();

    }

    /**
     * Clears the tap lock straight away, so the first tap after returning to the screen is not
     * swallowed by a lock that is still pending.
     */
    public void Resume() {
        isonclick = false;

    }


    public void addBackChangeListener(HomeCameraFragmentListener homeCameraFragmentListener) {
        this.mHomeCameraFragmentListener = homeCameraFragmentListener;
    }


    //加载视图
    private void loadView() {
        // The layout is inflated without a parent and then added as this FrameLayout's only child.
        // Binding runs against that child, so every @BindView field resolves inside it.
        mView = inflate(mContext, R.layout.fragment_home_camera, null);
        unbinder = ButterKnife.bind(this, mView);
        addView(mView);
        initView();
    }

    private void initView() {
        // Widths are known only after layout, so the photo label's left margin is set in a
        // global-layout callback that removes itself once applied. Example: a row 1080 px
        // wide gives 1080 / 2 - 60 = 480 px.
        rvLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int cx = rvLay.getMeasuredWidth();
                int cy = rvLay.getMeasuredHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeTakepictureText.getLayoutParams();
                layoutParams.setMargins(cx / 2 - 60, 0, 0, 0);//4个参数按顺序分别是左上右下
                homeTakepictureText.setLayoutParams(layoutParams);
                rvLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // An 11 s countdown that ticks every 10 ms; startRecord recreates it with the same values
        // once it has been released.
        mTimeCount = new TimeCount(11000, 10);

    }

    /**
     * Tap lock shared by all the buttons: a tap sets it, and the handler clears it CLICK_TIME ms
     * later, or Resume clears it sooner.
     */
    private boolean isonclick = false;

    /**
     * Each case first checks and sets isonclick, so a second tap on any of these views within one
     * second is ignored.
     */
    @OnClick({R.id.btn_ar_cancel, R.id.home_switch_check_tv, R.id.home_takevideo_image, R.id.home_takepicture_text, R.id.home_takevideo_text, R.id.rel_switch_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ar_cancel:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    if (mHomeCameraFragmentListener != null) {
                        mHomeCameraFragmentListener.back();
                    }
                }

                break;
            case R.id.home_switch_check_tv:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    if (ischecked) {
                        ischecked = false;
                        homeSwitchCheckTv.setChecked(false);
                    } else {
                        ischecked = true;
                        homeSwitchCheckTv.setChecked(true);

                    }
                    if (mHomeCameraFragmentListener != null) {
                        mHomeCameraFragmentListener.musicController(ischecked);
                    }
                }
                break;
            case R.id.home_takevideo_image:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    if (mHomeCameraFragmentListener != null) {
                        mHomeCameraFragmentListener.recordBtnClick();
                    }
                }

                break;

            case R.id.home_takepicture_text:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // A switch back to photo mode is ignored while isRecording is not 0. The
                    // slide-back animation and the view swap run only if video mode was active,
                    // but the listener is told about photo mode either way.
                    if (isRecording == 0) {
                        if (isSwitchButton) {
                            // Both labels slide back to 0 from -150 px on screens wider than 730
                            // px, or from -80 px otherwise, which undoes the slide made on
                            // entering video mode.
                            if (BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH) > 730) {
                                ObjectAnimator a = ObjectAnimator.ofFloat(homeTakepictureText, "translationX", -150f, 0);
                                a.setDuration(500);
                                a.start();
                                ObjectAnimator b = ObjectAnimator.ofFloat(homeTakevideoText, "translationX", -150f, 0);
                                b.setDuration(500);
                                b.start();
                            } else {
                                ObjectAnimator a = ObjectAnimator.ofFloat(homeTakepictureText, "translationX", -80f, 0);
                                a.setDuration(500);
                                a.start();
                                ObjectAnimator b = ObjectAnimator.ofFloat(homeTakevideoText, "translationX", -80f, 0);
                                b.setDuration(500);
                                b.start();
                            }


                            homeTakevideoImage.setImageResource(R.drawable.home_take_picture);
                            homeSwitchCheckTv.setVisibility(VISIBLE);
                            relSwitchPhoto.setVisibility(INVISIBLE);
                            homeTakevideoImage.setVisibility(VISIBLE);
                            mView.findViewById(R.id.home_takevideo_word).setVisibility(VISIBLE);
                            home_record_view.setVisibility(View.INVISIBLE);

                        }
                        isSwitchButton = false;
                        if (mHomeCameraFragmentListener != null) {
                            mHomeCameraFragmentListener.isPhotoSelect(isSwitchButton);

                        }
                        homeTakepictureText.setAlpha(1f);
                        homeTakevideoText.setAlpha(0.4f);

                    }

                }
                break;
            case R.id.home_takevideo_text:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // Entering video mode clears the music toggle and hides it, swaps the video
                    // button for the record control, and sets isRecording to 0 so the next tap
                    // there starts recording. musicController is not called for this reset.
                    if (!isSwitchButton) {
                        LOGUtils.LOGE("HomeCamera===" + BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH));
                        if (BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH) > 730) {
                            ObjectAnimator a = ObjectAnimator.ofFloat(homeTakepictureText, "translationX", 0, -150f);
                            a.setDuration(500);
                            a.start();
                            ObjectAnimator b = ObjectAnimator.ofFloat(homeTakevideoText, "translationX", 0, -150f);
                            b.setDuration(500);
                            b.start();
                        } else {
                            ObjectAnimator a = ObjectAnimator.ofFloat(homeTakepictureText, "translationX", 0, -80f);
                            a.setDuration(500);
                            a.start();
                            ObjectAnimator b = ObjectAnimator.ofFloat(homeTakevideoText, "translationX", 0, -80f);
                            b.setDuration(500);
                            b.start();
                        }


                        ischecked = false;
                        homeSwitchCheckTv.setChecked(false);
                        homeSwitchCheckTv.setVisibility(GONE);
                        homeTakevideoImage.setVisibility(INVISIBLE);
                        mView.findViewById(R.id.home_takevideo_word).setVisibility(INVISIBLE);
                        relSwitchPhoto.setVisibility(VISIBLE);
                        isRecording = 0;
                        home_take_picture_image.setImageResource(R.drawable.home_camera_record);
                        isSwitchButton = true;
                    }
                    homeTakepictureText.setAlpha(0.4f);
                    homeTakevideoText.setAlpha(1f);
                    if (mHomeCameraFragmentListener != null) {
                        mHomeCameraFragmentListener.isPhotoSelect(isSwitchButton);
                    }
                }
                break;
            case R.id.rel_switch_photo:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // One control both starts and stops recording: isRecording 0 takes the start
                    // path, and any other value takes the stop path.
                    if (isRecording == 0) {
                        //开始录制
                        startTime = System.currentTimeMillis();
                        home_take_picture_image.setImageResource(R.drawable.home_camera_video);
                        isRecording = 1;
                        home_record_view.setVisibility(View.VISIBLE);
                        startRecord();
                    } else {
                        //结束录制
                        lastTime = System.currentTimeMillis();
                        LOGUtil.e("lastTime===" + lastTime);
                        LOGUtil.e("lastTime=startTime==" + startTime);

                        LOGUtil.e("lastTime=startTime=lastTime=" + (lastTime - startTime));

                        stopRecord();
                    }

                }

                break;
        }
    }


    /**
     * 停止录制
     */
    private void stopRecord() {
        // A stop tap that comes sooner than MIN_RECORD after the start only shows a toast, and the
        // recording and timer keep running. Example: a start at 10 000 ms and a tap at 11 500 ms
        // give 1 500 < 2 000, so nothing stops.
        if (lastTime - startTime < MIN_RECORD) {
            ToastUtil.showFailToast(mContext, mContext.getResources().getString(R.string.s_video_too_short));
            return;
        }
        isRecording = 1;
        home_take_picture_image.setImageResource(R.drawable.home_camera_record);
        home_record_view.setProgress(0);
        if (mTimeCount != null) {
            // onFinish is called directly rather than waiting for the countdown, so a manual stop
            // and a natural end share the same finish handling and the same listener call.
            mTimeCount.onFinish();
        }
        home_record_view.setVisibility(View.INVISIBLE);
        LOGUtil.e("home相机=====1111111111");

    }

    /**
     * 停止录制
     */
    public void stop() {
        home_record_view.setVisibility(View.INVISIBLE);
        isRecording = 0;
        home_record_view.setProgress(0);
        home_take_picture_image.setImageResource(R.drawable.home_camera_record);
        LOGUtil.e("home相机=====000000");

    }


    //开始录制
    private void startRecord() {
        btnArCancel.setVisibility(GONE);
        mView.findViewById(R.id.btn_ar_cancel_word).setVisibility(GONE);
        if (mHomeCameraFragmentListener != null) {
            mHomeCameraFragmentListener.recordBtnLongClickStart();
        }
        // A timer that still exists is cancelled before start, so the countdown begins again from
        // the full 11 s instead of carrying on.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        } else {
            // the timer is released when a recording finishes
            mTimeCount = new TimeCount(11000, 10);
        }
        mTimeCount.start();
    }

    /**
     * 定时进度条
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs when the countdown expires and also when stopRecord calls it directly; either way
         * it fills the progress ring.
         */
        @Override
        public void onFinish() {
            LOGUtil.e("home相机=====000000");
            LogUtil.e("home相机", "录制结束=====home相机");
            home_record_view.setProgress(100);
            isRecording = 1;
            // The timer is released and the finish callback fires only when a listener is set.
            // Without a listener the timer object stays, and the next startRecord reuses it.
            if (mHomeCameraFragmentListener != null) {
                mTimeCount.cancel();
                mTimeCount = null;
                mHomeCameraFragmentListener.recordBtnLongClickFinish();
            }
        }

        /**
         * 倒计时计时中
         */
        @Override
        public void onTick(long millisUntilFinished) {
            LOGUtil.e("progress==millisUntilFinished===" + millisUntilFinished);
            // Progress is measured against 10 s. With 6 000 ms left, (10 000 - 6 000) / 100 = 40,
            // and the value reaches 100 as the countdown ends.
            long progress = (10 * 1000 - millisUntilFinished) / 100;
            LOGUtil.e("progress=====" + progress);
            LOGUtil.e("录制结束=====" + progress);
            home_record_view.setProgress((int) progress);
        }
    }

    /**
     * Stops any running countdown without calling onFinish, so the listener gets no finish
     * callback; startRecord later builds a fresh timer.
     */
    public void cancelTime() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

    private final int CLICK_TIME = 1000;
    /**
     * Bound to the main looper, so isonclick is cleared on the UI thread, where the click handlers
     * read it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isonclick = false;
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Returns the video-mode flag isSwitchButton, not the music toggle state ischecked.
     */
    public boolean getIsChecked() {
        return isSwitchButton;
    }
}
