/*
 * Shows a recorded film clip in a looping video view with a progress bar, lets the user enlarge it
 * by tapping, and shares or saves it. initView reads the clip path and its metadata from the
 * launching intent and wires the video listeners. initData starts a TimeCount once the player is
 * prepared, so the bar follows playback. The first Instagram or Snapchat share copies the clip
 * once to external storage and keeps that copy in the static currentVideoPath, and later shares
 * and saves reuse it. All buttons and the video tap share one isonclick flag, which mHandler
 * clears one second later, so only one action can start per second.
 */
package com.telmetia.boomoji.discover.vrfilm.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.widget.CustomVideoView;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.orhanobut.logger.Logger;
import com.dorberel.kit.sdk.SnapCreative;
import com.dorberel.kit.sdk.creative.api.SnapCreativeKitApi;
import com.dorberel.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.dorberel.kit.sdk.creative.exceptions.SnapVideoLengthException;
import com.dorberel.kit.sdk.creative.media.SnapMediaFactory;
import com.dorberel.kit.sdk.creative.media.SnapVideoFile;
import com.dorberel.kit.sdk.creative.models.SnapVideoContent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The screen finishes with result -1 for back and 105 for the home icon, so the caller can tell
 * the two exits apart.
 */
public class BoomojiShareActivity extends BaseActivityLogin {


    @BindView(R.id.view_share_progress)
    ProgressBar viewProgress;
    @BindView(R.id.nav_tv_title2)
    TextView navTvTitle2;
    @BindView(R.id.nac_btn_back)
    Button nacBtnBack;
    @BindView(R.id.rel_title)
    LinearLayout relTitle;
    @BindView(R.id.image_select)
    ImageView imageSelect;
    @BindView(R.id.sticker_s_instagram)
    AppCompatTextView stickerSInstagram;
    @BindView(R.id.sticker_snap)
    AppCompatTextView stickerSnap;
    @BindView(R.id.sticker_save)
    AppCompatTextView stickerSave;
    @BindView(R.id.sticker_share)
    AppCompatTextView stickerShare;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rel_video)
    CardView relVideo;
    @BindView(R.id.video_view)
    CustomVideoView mVideoView;
    @BindView(R.id.rel_boomoji_share)
    RelativeLayout relBoomojiShare;
    @BindView(R.id.sticker_hide)
    AppCompatTextView stickerHide;
    @BindView(R.id.sms_ticker)
    RelativeLayout smsTicker;
    /**
     * Path of the clip file taken from the intent. It is also parsed as the video URI and is the
     * source for copies and for the generic share.
     */
    private String uri;
    private String vrfilmType;
    /**
     * Rebuilt on every prepare callback, and set to null in onPause when playback was running.
     */
    private TimeCount mTimeCount;
    private String vrFilmName;
    private int currentPosition;
    /**
     * Clip length in milliseconds from the player. TimeCount counts down this long, and onTick
     * divides by it.
     */
    private int duration;

    private static String mUserId;

    /**
     * Display height divided by width. It is compared with 16:9 to choose whether enlarging scales
     * to the width or to the height.
     */
    private float screenbl = 0;
    /**
     * Debounce flag for every click and tap. It is set on the first event and cleared by mHandler
     * after CLICK_TIME milliseconds.
     */
    private boolean isonclick = false;
    private final int CLICK_TIME = 1000;

    /**
     * Static, so it outlives this instance. An empty string means no shared copy has been made
     * yet, and onCreate resets it for each new screen.
     */
    private static String currentVideoPath;

    /**
     * Holds a width in pixels. It starts as the display width and may be replaced by the
     * container's size in the layout listener.
     */
    private int width;
    private int height;
    /**
     * isbig records whether the card is currently enlarged. isanim is true while either animation
     * runs, and taps and back are ignored during that time.
     */
    private boolean isbig = false;
    private boolean isanim = false;
    private float scaleWidth;
    private float scaleHeight;
    private String VrFilmId;
    /**
     * Replaced in initView by "double" or "single" and passed as the first argument of every
     * statistics event.
     */
    String from = "1";

    float left = 0;
    float top = 0;
    /**
     * Scale factor computed by initDataBig and read again by initDatasmall to scale back to 1, so
     * a shrink is only correct after an enlarge.
     */
    float scaley = 1f;

    float PivotX = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.width = dm.widthPixels;
        this.height = dm.heightPixels;
        // For example, 1080x1920 gives 1.777…, which is not below the 16:9 threshold, so the
        // height branch is used; 1080x1800 gives 1.666… and uses the width.
        this.screenbl = (float) height / width;
        setSwipeBackEnable(false);
        showStatusBar(Color.argb(50, 0, 0, 0));
        initView();
        // Registers the activity with CacheActivity only once, even if onCreate runs again for the
        // same object.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        // Clears any copy path left by an earlier share screen, so this clip gets its own copy.
        currentVideoPath = "";
    }

    private void initView() {

        vrfilmType = "1";

        navTvTitle2.setText(getResources().getString(R.string.s_common_share));
        imageSelect.setImageResource(R.drawable.share_home2x);

        Intent intent = getIntent();

        uri = intent.getStringExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_PATH);
        vrFilmName = intent.getStringExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_NAME);
        VrFilmId = intent.getStringExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_ID);
        vrfilmType = intent.getStringExtra(BoomojiVirfilmActivity.VIRFILM_TYPE);
        // A type of "2" maps to "double", and any other value maps to "single". The intent must
        // carry VIRFILM_TYPE, because equalsIgnoreCase is called on it.
        from = vrfilmType.equalsIgnoreCase("2") ? "double" : "single";
        File file = new File(uri);
        // The player, the listeners and the tap handling are set up only for an existing,
        // non-empty file; otherwise the video area stays inert.
        if (file.exists() && new File(uri).length() > 0) {
            MediaController mediaController = new MediaController(this);
            // The controller is attached but hidden, so no playback controls appear over the clip.
            mediaController.setVisibility(View.GONE);
            mVideoView.setMediaController(mediaController);
            mVideoView.setVideoURI(Uri.parse(uri));
            mVideoView.requestFocus();

            // After each layout pass, when the stored width differs from the container's height,
            // width and height are reset to the container's size, so enlarging scales to the space
            // the layout actually gives.
            relBoomojiShare.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    if (width != ((View) (relBoomojiShare.getParent())).getHeight()) {
                        width = ((View) (relBoomojiShare.getParent())).getWidth();
                        height = ((View) (relBoomojiShare.getParent())).getHeight();
                    }
                }
            });
            // Restarting both the player and the timer on completion makes the clip loop with the
            // bar starting again from zero.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.start();
                    mTimeCount.start();
                }
            });
            // Registers the prepared listener that starts playback and creates the first
            // TimeCount.
            initData();
            mVideoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent keyCode) {
                    // Swallows every touch event that arrives within a second of the last accepted
                    // one.
                    if (isonclick) {
                        return true;
                    }
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // On API 24 and above, the card is animated in place. Older versions open
                    // BoomojiVideoActivity with a shared-element transition named "share".
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        // Taps during a running animation are ignored, and isbig decides whether
                        // this tap enlarges or shrinks the card.
                        if (!isanim) {
                            if (!isbig) {
                                initDataBig();
                            } else {
                                initDatasmall();
                            }
                        }
                    } else {
                        Intent intent = new Intent(BoomojiShareActivity.this, BoomojiVideoActivity.class);
                        intent.putExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_PATH, uri);
                        startActivity(intent,ActivityOptions.makeSceneTransitionAnimation(
                                (Activity) mVideoView.getContext(), mVideoView, "share")
                                .toBundle());
                    }
                    return false;
                }
            });
        }
    }

    private void initDataBig() {

        // The card's current position is recorded so that translating by -left or -top moves it to
        // the container's origin.
        left = relVideo.getX();

        top = relVideo.getY();

        scaley = (float) height / relVideo.getHeight();
        // screens narrower than 16:9 scale to the width, taller ones to the height
        if (screenbl < 1.7777777777777777f) {
            // For example, a 1080-wide container and a 720-wide card give scaley = 1080 / 720 =
            // 1.5.
            scaley = (float) width / relVideo.getWidth();
        } else {
            scaley = (float) height / relVideo.getHeight();
        }

        ObjectAnimator translationUpAnimatorY = ObjectAnimator.ofFloat(relVideo, "translationY", new float[]{0.0F, -top}).setDuration(200);
        ObjectAnimator translationUpAnimatorX = ObjectAnimator.ofFloat(relVideo, "translationX", new float[]{0.0F, -left}).setDuration(200);
        ObjectAnimator animUpX = ObjectAnimator.ofFloat(relVideo, "scaleX", 1.0f, scaley)
                .setDuration(200);

        ObjectAnimator animUp = ObjectAnimator.ofFloat(relVideo, "scaleY", 1.0f, scaley)
                .setDuration(200);

        // The pivot is the horizontal centre and the top edge, so scaling grows downward from the
        // top edge that translationY moves to 0.
        PivotX = relVideo.getWidth() / 2;

        relVideo.setPivotX(PivotX);
        relVideo.setPivotY(0);

        // Only one translation plays. Narrow screens slide along x, and taller screens slide along
        // y.
        final AnimatorSet set = new AnimatorSet();
        if (screenbl < 1.7777777777777777f) {
            set.playTogether(translationUpAnimatorX, animUpX, animUp);
        } else {
            set.playTogether(translationUpAnimatorY, animUpX, animUp);
        }


        // isanim is set for the duration of the animation. isbig becomes true only when the
        // animation ends, so the next tap or back press shrinks the card.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isanim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isanim = false;
                isbig = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    private void initDatasmall() {

        // The position is read again here, so it reflects where the card is after enlarging.
        left = relVideo.getX();

        top = relVideo.getY();

        // translationY runs from -top back to 0, and the scale runs from the stored scaley back to
        // 1, mirroring initDataBig.
        final ObjectAnimator translationUpAnimatory = ObjectAnimator.ofFloat(relVideo, "translationY", new float[]{-top, 0.0F}).setDuration(200);
        final ObjectAnimator translationUpAnimatorX = ObjectAnimator.ofFloat(relVideo, "translationX", new float[]{0.0F, -left}).setDuration(200);
        final ObjectAnimator animUpX = ObjectAnimator.ofFloat(relVideo, "scaleX", scaley, 1.0f)
                .setDuration(200);

        final ObjectAnimator animUp = ObjectAnimator.ofFloat(relVideo, "scaleY", scaley, 1.0f)
                .setDuration(200);

        relVideo.setPivotX(relVideo.getWidth() / 2);
        // The vertical pivot is set to -top for the shrink.
        relVideo.setPivotY(-top);

        final AnimatorSet set = new AnimatorSet();

        // Uses the same 16:9 test as initDataBig, so the same axis is animated back.
        if (screenbl < 1.7777777777777777f) {
            set.playTogether(translationUpAnimatorX, animUpX, animUp);
        } else {
            set.playTogether(translationUpAnimatory, animUpX, animUp);
        }

        // isbig is cleared only when the shrink ends, and isanim blocks input until then.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isanim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isanim = false;
                isbig = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes and restarts the clip when the screen returns and the player is not already
        // running.
        if (!mVideoView.isPlaying()) {
            mVideoView.resume();
            mVideoView.start();
            LOGUtils.LOGE("viewProgress==onResume=" + viewProgress.getProgress());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when playing does this stop playback and tear down the timer. Calling onFinish
        // directly zeroes the bar, and cancel stops further ticks.
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            LOGUtils.LOGE("viewProgress==onPause=" + viewProgress.getProgress());
            if (mTimeCount != null) {
                mTimeCount.onFinish();
                mTimeCount.cancel();
                mTimeCount = null;
                viewProgress.setProgress(0);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback if it is still running at stop time and fills the bar to 100.
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            viewProgress.setProgress(100);
        }
    }

    private void initData() {
        // The timer is created only after preparing, because getDuration needs a prepared player.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();

                currentPosition = mVideoView.getCurrentPosition();
                duration = mVideoView.getDuration();
                // Cancels any previous timer, so only one countdown drives the bar.
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                    mTimeCount = null;
                }
                // A 50 ms interval gives about 20 bar updates per second across the whole clip
                // length.
                mTimeCount = new TimeCount(duration, 50);
                mTimeCount.start();
            }
        });
    }

    @OnClick({R.id.nac_btn_back, R.id.image_select, R.id.sticker_s_instagram, R.id.sticker_snap, R.id.sticker_save, R.id.sticker_share})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each case first checks and sets the shared debounce flag and schedules its reset a
            // second later.
            case R.id.nac_btn_back:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                LOGUtil.e("nac_btn_back====000");
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1);
                finish();
                break;
            case R.id.image_select:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                // 105 tells the caller that the home icon was pressed rather than back.
                setResult(105);
                finish();
                break;
            case R.id.sticker_s_instagram:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                // A failure toast is shown when Instagram is not installed, and nothing is copied.
                boolean isInsInstall = isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android");
                if (!isInsInstall) {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_instagram_uninstalled));
                }
                else {
                    LogUtil.e("share dialog patn:" + currentVideoPath);
                    // An empty path means no copy exists yet, so one is made on the io scheduler
                    // before sharing.
                    if ("".equalsIgnoreCase(currentVideoPath)) {
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {


                                DipperStatisticsHelper.eventUserVrFilm(from, VrFilmId, vrFilmName, "ins_story");
                                LogUtil.e("shareDialog videoDone" + uri);
                                File videoFile = new File(uri);
                                // The copy goes into the app folder on external storage, named
                                // after the film plus the current time, so repeated copies get
                                // distinct names.
                                String videoPath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + vrFilmName + TimeUtil.getCurrentTime() + ".mp4";
                                DevUtil.copyfile(videoFile, new File(videoPath), false);
                                // onNext hands the path to the main thread, where it is cached.
                                // The rest of this method continues on the io thread to build and
                                // launch the story intent.
                                e.onNext(videoPath);
                                e.onComplete();

                                Uri videoUri = null;
                                // On API 23 and below a file URI is used. Above that, a
                                // FileProvider content URI is used, because API 24 rejects file
                                // URIs passed to other apps.
                                if (Build.VERSION.SDK_INT <= 23) {
                                    videoUri = Uri.fromFile(new File(videoPath));
                                } else {
                                    videoUri = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(videoPath));
                                }
                                Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                                intent.setDataAndType(videoUri, "video/*");
                                // Lets the receiving app read the content URI.
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra("content_url", videoUri);

                                if (BoomojiShareActivity.this != null) {
                                    // When no activity handles the story action, Instagram's
                                    // launcher intent is started instead.
                                    ResolveInfo info = BoomojiShareActivity.this.getPackageManager().resolveActivity(intent, 0);
                                    if (info != null) {
                                        BoomojiShareActivity.this.startActivityForResult(intent, 0);
                                    } else {
                                        LogUtil.e("----------ins story not ready");
                                        Intent it = BoomojiShareActivity.this.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                        startActivity(it);
                                    }
                                }

                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String videoPath) throws Exception {
                                        // The copy is cached only if it really exists, so a failed
                                        // copy leaves currentVideoPath empty and the next tap
                                        // copies again.
                                        if (new File(videoPath).exists()) {
                                            BoomojiShareActivity.currentVideoPath = videoPath;
                                        }
                                    }
                                });
                    } else {
                        // Reuses the cached copy. If that file has since been deleted, this tap
                        // does nothing.
                        if (new File(currentVideoPath).exists()) {
                            Uri videoUri = null;
                            if (Build.VERSION.SDK_INT <= 23) {
                                videoUri = Uri.fromFile(new File(currentVideoPath));
                            } else {
                                videoUri = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(currentVideoPath));
                            }
                            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                            intent.setDataAndType(videoUri, "video/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra("content_url", videoUri);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.sticker_snap:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                boolean isSnapInstall = isPkgInstalled(BooMojiApplication.getAppContext(), "com.dorberel.android");
                if (!isSnapInstall) {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_snapchat_uninstalled));
                }
                else {
                    // Unlike the Instagram branch, the event is logged on the main thread before
                    // any copy is made.
                    DipperStatisticsHelper.eventUserVrFilm(from, VrFilmId, vrFilmName, "snap");
                    LogUtil.e("share dialog patn:" + currentVideoPath);
                    if ("".equalsIgnoreCase(currentVideoPath)) {
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                LogUtil.e("shareDialog videoDone" + uri);
                                File videoFile = new File(uri);
                                String videoPath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + vrFilmName + TimeUtil.getCurrentTime() + ".mp4";
                                DevUtil.copyfile(videoFile, new File(videoPath), false);
                                e.onNext(videoPath);
                                e.onComplete();
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String videoPath) throws Exception {
                                        // The Snapchat send runs on the main thread after the copy
                                        // exists, and the path is cached for later taps.
                                        if (new File(videoPath).exists()) {
                                            BoomojiShareActivity.currentVideoPath = videoPath;


                                            if (BoomojiShareActivity.this != null) {
                                                SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(BoomojiShareActivity.this);
                                                SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(BoomojiShareActivity.this);
                                                try {
                                                    if (new File(videoPath).exists()) {
                                                        // Wraps the copied file as Creative Kit media and
                                                        // sends it with an attachment URL.
                                                        SnapVideoFile snapVideoFile = snapMediaFactory.getSnapVideoFromFile(new File(videoPath));
                                                        if (snapVideoFile != null) {
                                                            SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
                                                            snapVideoContent.setAttachmentUrl("https://app.example/share");
                                                            snapCreativeKitApi.send(snapVideoContent);
                                                        }
                                                    }
                                                } catch (SnapMediaSizeException | SnapVideoLengthException e) {
                                                    Log.e("----", "erro:" + e);
                                                }
                                            }
                                        }
                                    }
                                });
                    } else {
                        if (new File(currentVideoPath).exists()) {
                            SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(BoomojiShareActivity.this);
                            SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(BoomojiShareActivity.this);
                            try {
                                SnapVideoFile snapVideoFile = snapMediaFactory.getSnapVideoFromFile(new File(currentVideoPath));
                                if (snapVideoFile != null) {
                                    SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
                                    snapVideoContent.setAttachmentUrl("https://app.example/share");
                                    snapCreativeKitApi.send(snapVideoContent);
                                }
                            } catch (SnapMediaSizeException | SnapVideoLengthException e) {
                                Log.e("----", "erro:" + e);
                            }
                        }
                    }
                }
                break;
            case R.id.sticker_save:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                LogUtil.e("share :" + uri);
                DipperStatisticsHelper.eventUserVrFilm(from, VrFilmId, vrFilmName, "save");
                // Saves the cached copy if one exists. Otherwise the original file at uri is saved
                // when it exists.
                if (!"".equalsIgnoreCase(currentVideoPath) && currentVideoPath != null) {
                    save(currentVideoPath, true);
                } else {
                    if (new File(uri).exists()) {
                        save(uri, true);
                    }
                }

                break;
            case R.id.sticker_share:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                DipperStatisticsHelper.eventUserVrFilm(from, VrFilmId, vrFilmName, "more");
                // Always shares the original file at uri as video, never the cached copy.
                BooMojiUtils.shareFile(BoomojiShareActivity.this, "video/*", uri, Constant.APP);
                break;
            default:
                break;
        }
    }

    public void share(String path) {
        // Hands the file to BooMojiUtils.shareFile with an image MIME type.
        BooMojiUtils.shareFile(BoomojiShareActivity.this, "image/*", path, Constant.APP);
    }

    @SuppressLint("CheckResult")
    public void save(final String path) {
        // Copies the file to a time-stamped "_Crush.png" in the app folder and scans it on the io
        // thread. It then reports a "crush" save event and shows a success toast on the main
        // thread; errors are only logged.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                File file = new File(path);
                String savePath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getAppContext().getResources().getString(R.string.s_boomoji) + "/" + TimeUtil.getCurrentTime() + "_Crush.png";
                DevUtil.copyfile(file, new File(savePath), false);
                //每次都需要进行扫描
                DevUtil.scanFile(BooMojiApplication.getAppContext(), savePath);
                return savePath;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        LOGUtils.LOGE("StickerBottomDialogFragment===AAAAAAAAAAAAA");
                        DipperStatisticsHelper.eventShareCrush("crush", "save");
                        ToastUtil.showSuccessToast(BoomojiShareActivity.this, getResources().getString(R.string.s_common_saved));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d("save error");
                    }
                });
    }

    private boolean isPkgInstalled(Context context, String pkgName) {
        // Returns false for a null or empty name, or when the package manager does not know the
        // package.
        if (pkgName == null || "".equals(pkgName)) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(pkgName, 0);
            if (info == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressLint("CheckResult")
    public void save(final String path, boolean isVideo) {
        // Returns silently when the path is null or the file is missing, so no task is started.
        if (path == null || !(new File(path).exists()))
            return;
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                File file = new File(path);
                // savePath is filled only when isVideo is true; every shown caller passes true.
                String savePath = "";
                if (isVideo) {
                    // Uses the same naming scheme as the share copies: film name plus current
                    // time, with an .mp4 extension.
                    savePath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + vrFilmName + TimeUtil.getCurrentTime() + ".mp4";
                }
                DevUtil.copyfile(file, new File(savePath), false);
                //每次都需要进行扫描
                DevUtil.scanFile(BooMojiApplication.getAppContext(), savePath);
                return savePath;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // Runs on the main thread after the copy and media scan have finished on
                        // the io scheduler.
                        DevUtil.showInfo(BoomojiShareActivity.this, getResources().getString(R.string.s_common_saved));
                        LogUtil.e("--------save");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d("save error:" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while an animation runs. When the card is enlarged, back shrinks it
        // instead of leaving.
        if (isanim) {
            return;
        }
        if (isbig) {
            initDatasmall();
            return;
        }
        LOGUtil.e("nac_btn_back====1111111111");
        setResult(-1);
        closeActivity();
    }

    /**
     * Countdown over the clip length that converts the elapsed time into a 0–100 value for
     * viewProgress.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            //参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            viewProgress.setProgress(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            int currentProgress = ((int) (duration - millisUntilFinished)) * 100 / duration;
            LogUtil.e("process:::" + currentProgress);
            viewProgress.setProgress(currentProgress);
        }
    }


    // re-enables clicks once the debounce delay has passed
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only message sent, and it ends the debounce window started by every
            // click and tap.
            if (msg.what == 0) {
                isonclick = false;
            }
        }
    };


}
