/*
 * Plays a recorded video in a looping preview and offers share, save and video-wallpaper actions
 * for it. onCreate binds the views and fits them under a notch, then initView reads the video path
 * from the launching intent, sizes the player to the video's aspect ratio and fills the share row
 * through initData. Picking a row entry reaches GoogleShare or ChinaShare through the adapter
 * listener. Those methods copy the file to public storage on an io thread and then share it, save
 * it or show a follow-up dialog. A 500 ms click lock, cleared by a delayed handler message, is
 * shared by the touch, back and share paths. The static currentVideoPath caches the last public
 * copy so later shares can reuse it.
 */
package com.telmetia.boomoji.Friends.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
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
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.share.bean.BoomojiShareInfo;
import com.telmetia.boomoji.Friends.share.dialog.ShareVibratoDialog;
import com.telmetia.boomoji.Friends.share.event.BoomojiShareVideoEvent;
import com.telmetia.boomoji.Friends.share.event.ShareGooplayVideoEvent;
import com.telmetia.boomoji.Friends.share.service.VideoWallPaperService;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.ScrollLinearLayoutManager;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.vrfilm.share.BoomojiVideoActivity;
import com.telmetia.boomoji.discover.widget.CustomVideoView;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.utils.viewutils.ImageVideoWatermaskManager;
import com.telmetia.boomoji.utils.viewutils.ImageWatermarkUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that previews a shared video, lets the user zoom the preview card, and dispatches the
 * chosen share or save action.
 */
public class BoomojiShareVideoActivity extends BaseActivityLogin {
    // 0: release the click lock; 9900: re-enable the wallpaper button
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isonclick = false;
                    break;
                case 9900:
                    text_set_bizhi.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };

    @BindView(R.id.nac_btn_back)
    Button nacBtnBack;
    @BindView(R.id.nav_tv_title2)
    TextView navTvTitle2;
    @BindView(R.id.top_title)
    RelativeLayout topTitle;
    @BindView(R.id.video_view)
    CustomVideoView mVideoView;
    @BindView(R.id.rel_boomoji_share)
    RelativeLayout relBoomojiShare;
    @BindView(R.id.recycle_share)
    RecyclerView recycleShare;
    @BindView(R.id.text_set_bizhi)
    TextView text_set_bizhi;
    @BindView(R.id.view_share_progress)
    ProgressBar viewProgress;
    @BindView(R.id.rel_video)
    CardView relVideo;
    @BindView(R.id.image_select)
    ImageView imageSelect;
    /**
     * Spinner that cannot be cancelled by the user; it is dismissed when the watermarked video is
     * ready.
     */
    private KProgressHUD hud;
    private BoomojiShareViewAdapter mShareAdapter;
    /**
     * Filesystem path of the source video, taken from the VIDEO_CONTACT_PATH intent extra; most
     * share paths copy from it.
     */
    private String uri;
    /**
     * Starts as the screen width in pixels, and the first layout pass may overwrite it with the
     * parent container's width; initDataBig uses it as the zoom target width.
     */
    private int weight;
    /**
     * Starts as the screen height in pixels and may be replaced by the parent container's height
     * on the first layout pass.
     */
    private int height;
    private float scaleHeight;
    private float scaleWidth;
    /**
     * Non-null only when the intent carried the FROM_CAMERA extra, which makes onCreate hold off
     * the wallpaper button briefly.
     */
    private String fromActivity;
    public static final String FROM_CAMERA = "camera";
    private int currentPosition;
    private int duration;

    /**
     * Click lock: true for CLICK_TIME ms after an accepted tap, during which further taps on
     * guarded controls are ignored.
     */
    private boolean isonclick = false;
    private final int CLICK_TIME = 500;
    private static String mUserId;
    /**
     * Filename prefix for public copies; each copy gets a timestamp and ".mp4" appended after it.
     */
    private String vrFilmName = "video_path";
    /**
     * True once the zoom-in animation has finished. It decides whether a tap or back press shrinks
     * the card or acts normally.
     */
    private boolean isbig = false;
    /**
     * Only set while the shrink animation runs, so taps during that animation are ignored.
     */
    private boolean isanim = false;
    /**
     * Screen height divided by width. Values below 16/9 zoom the card to full width, and others
     * zoom it to full height.
     */
    private float screenbl = 0;

    private TimeCount mTimeCount;
    String from = "1";
    /**
     * Counts global layout callbacks so the video fitting code runs on the first one only.
     */
    private int index = 0;
    private boolean iscreateVideoWaterMark = false;
    private ShareGooplayVideoEvent mShareGooplayEvent = null;
    private BoomojiShareVideoEvent mBoomojiShareEvent = null;
    /**
     * Static, so it outlives this instance. It is cleared in onCreate and when leaving so a new
     * screen never reuses the previous video's copy. An empty string means no public copy exists
     * yet.
     */
    private static String currentVideoPath;
    /**
     * Last share row type chosen. The watermark callback replays ChinaShare with it once the file
     * is ready.
     */
    private int mCurrentShareType = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boomoji_share);
        ButterKnife.bind(this);
        // On a notched display the positive getNotchHeight value becomes the title bar's top margin, and
        // the video card is pushed down by a fixed 90 px.
        if ((getNotchHeight(this)) > 0) {
            RelativeLayout.LayoutParams topTitleParams = (RelativeLayout.LayoutParams) topTitle.getLayoutParams();
            topTitleParams.setMargins(0, getNotchHeight(this), 0, 0);
            topTitle.setLayoutParams(topTitleParams);

            RelativeLayout.LayoutParams rel_video = (RelativeLayout.LayoutParams) relVideo.getLayoutParams();
            rel_video.setMargins(0, 90, 0, 0);
            relVideo.setLayoutParams(rel_video);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        weight = dm.widthPixels;
        height = dm.heightPixels;
        // Example: 1080x2160 gives 2.0, above 16/9, so zooming fills the height. 1080x1920 gives
        // 1.7777778, which is not below 16f/9 either.
        screenbl = (float) height / weight;
        setSwipeBackEnable(false);
        showStatusBar(Color.argb(50, 0, 0, 0));
        initView();
        // Registers the activity in the shared list only once, even if onCreate runs again for the
        // same instance.
        if (!CacheActivity.activityList.contains(this))
            CacheActivity.addActivity(this);
        // Clears the static cache left by an earlier instance before any share button can use it.
        currentVideoPath = "";
        initOpen();
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        // When opened from the camera flow, the wallpaper button stays disabled until message 9900
        // arrives 100 ms later.
        if (fromActivity != null) {
            mHandler.sendEmptyMessageDelayed(9900, 100);
            text_set_bizhi.setEnabled(false);
        }

    }

    /**
     * Wires the wallpaper button.
     */
    private void initOpen() {
        text_set_bizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches do the same work. Each copies the source video to
                // copy_share/share_video.mp4 under external storage, overwriting the previous
                // copy, and starts the wallpaper service with the original file's path rather than
                // the copy.
                if (!"".equalsIgnoreCase(currentVideoPath)
                        && null != currentVideoPath) {
                    File file = new File(uri);
                    String share_video_path = Environment.getExternalStorageDirectory() + "/Android/com.telmetia.boomoji/files/copy_share/" + appendGifSuffix("share_video");
                    DevUtil.copyFile(file.getAbsolutePath(), share_video_path);
                    LOGUtil.e("share_video_path==434343344=" + share_video_path);
                    VideoWallPaperService mVideoWallPaperService = new VideoWallPaperService();
                    mVideoWallPaperService.startNewWallpaper(BoomojiShareVideoActivity.this, file.getAbsolutePath());
                } else {
                    File file = new File(uri);
                    LOGUtil.e("share_video_path==7777777=" + file.getAbsolutePath());
                    String share_video_path = Environment.getExternalStorageDirectory() + "/Android/com.telmetia.boomoji/files/copy_share/" + appendGifSuffix("share_video");
                    DevUtil.copyFile(file.getAbsolutePath(), share_video_path);
                    VideoWallPaperService mVideoWallPaperService = new VideoWallPaperService();
                    mVideoWallPaperService.startNewWallpaper(BoomojiShareVideoActivity.this, file.getAbsolutePath());
                }
            }
        });


    }

    private void initView() {

        // Horizontal share row. initInterFace must run before setAdapter so the click listener
        // exists before any item can be tapped.
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleShare.setLayoutManager(linearLayoutManager);
        mShareAdapter = new BoomojiShareViewAdapter(this);
        initInterFace();
        recycleShare.setAdapter(mShareAdapter);
        recycleShare.setHasFixedSize(true);
        recycleShare.setNestedScrollingEnabled(false);
        recycleShare.setFocusable(false);
        navTvTitle2.setText(getResources().getString(R.string.s_common_share));
        imageSelect.setImageResource(R.drawable.share_home2x);
        Intent intent = getIntent();
        // The intent must carry this extra; new File(uri) below throws NullPointerException when
        // it is null.
        uri = intent.getStringExtra(VIDEO_CONTACT_PATH);
        Log.e("sharevideo", "sharevideo:" + uri);
        fromActivity = intent.getStringExtra(FROM_CAMERA);
        // Playback, sizing and touch handling are set up only for an existing, non-empty file;
        // otherwise the preview stays empty but the share row is still wired.
        if (new File(uri).exists() && new File(uri).length() > 0) {
            // A hidden MediaController is attached, so no playback controls ever appear over the
            // preview.
            MediaController mc = new MediaController(BoomojiShareVideoActivity.this);
            mc.setVisibility(View.GONE);
            mVideoView.setMediaController(mc);
            mVideoView.setVideoURI(Uri.parse(uri));
            mVideoView.requestFocus();

            relBoomojiShare.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // index only grows, so every later layout pass (including ones caused
                            // by setLayoutParams below) returns immediately.
                            index++;
                            if (index > 1) {
                                return;
                            }
                            // Fitting runs only when the stored width differs from the parent's
                            // height; weight and height are then replaced with the parent's
                            // measured size.
                            if (weight != ((View) relBoomojiShare.getParent()).getHeight()) {
                                weight = ((View) relBoomojiShare.getParent()).getWidth();
                                height = ((View) relBoomojiShare.getParent()).getHeight();
                                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                mediaMetadataRetriever.setDataSource(uri);
                                String height1 = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                String width1 = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                try {
                                    mediaMetadataRetriever.release();
                                } catch (IOException ignored) {
                                }
                                if (height1 != null && width1 != null) {
                                    // Scale is video height over width. A 720x1280 video gives
                                    // 1.777…, which is not above 16/9, so the else branch keeps
                                    // the view height and derives the width.
                                    float scale = (float) Integer.valueOf(height1) / (float) Integer.valueOf(width1);
                                    float MediaHeight;
                                    float MediaWidth;
                                    // Taller than 16:9: the view's full width is kept and the
                                    // height follows the aspect ratio, so the frame may overflow
                                    // vertically.
                                    if (scale > (float) 16 / 9) {//限高
                                        float MediaWdithvideo = mVideoView.getWidth();
                                        MediaWidth = MediaWdithvideo;
                                        MediaHeight = Float.valueOf(height1) * (MediaWidth / Float.valueOf(width1));
                                    } else {//限宽
                                        // Example: view height 1000 with a 720x1280 video gives
                                        // width 1000*720/1280 = 562.5.
                                        float MediaHeightmeet = mVideoView.getHeight();
                                        MediaHeight = MediaHeightmeet;
                                        MediaWidth = MediaHeight * Float.valueOf(width1) / Float.valueOf(height1);
                                    }
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) MediaWidth, (int) MediaHeight);
                                    // Centers the frame: the cast happens before the division, so
                                    // view width 1080 and width 562.5 give (int)517.5 = 517, then
                                    // 517/2 = 258.
                                    params.leftMargin = (int) (mVideoView.getWidth() - MediaWidth) / 2;
                                    params.topMargin = (int) (mVideoView.getHeight() - MediaHeight) / 2;
                                    mVideoView.setLayoutParams(params);
                                }
                            }
                        }
                    });

            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Loops the video by restarting the player and the progress timer each time
                    // playback ends.
                    mp.start();
                    mTimeCount.start();
                }
            });
            // initData only registers the prepared listener and fills the share row; playback
            // actually starts in onPrepared.
            initData();
            mVideoView.setOnTouchListener(new View.OnTouchListener() {


                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A tap within CLICK_TIME ms of the last accepted tap is consumed and ignored.
                    if (isonclick) {
                        return true;
                    }
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // On API 24 and above the card zooms in place, toggling by isbig, and does
                    // nothing while the shrink animation runs. Older versions open
                    // BoomojiVideoActivity with a shared-element transition named "share" instead.
                    if (Build.VERSION.SDK_INT >= 24) {
                        if (!isanim) {
                            if (!isbig) {
                                initDataBig();
                            } else {
                                initDatasmall();
                            }
                        }
                    } else {
                        Intent intent = new Intent(BoomojiShareVideoActivity.this, BoomojiVideoActivity.class);
                        intent.putExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_PATH, uri);
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mVideoView.getContext(), mVideoView, "share"
                        ).toBundle());
                    }
                    // Returning false lets the video view keep handling the touch after the zoom
                    // or launch.
                    return false;
                }
            });
        }

    }

    /**
     * Card position captured before each zoom animation; the animators translate by its negative
     * to reach the screen edge.
     */
    float left = 0;
    float top = 0;
    /**
     * Zoom factor computed by initDataBig and reused by initDatasmall to animate back to 1.
     */
    float scaley = 1;
    float PivotX = 0;

    /**
     * Zooms the preview card to fill the screen in 200 ms. The pivot is the top centre, so scaling
     * grows the card downward and outward. It slides up by its y offset on tall screens, or by its
     * x offset on wider ones, where the width is filled instead.
     */
    private void initDataBig() {
        left = relVideo.getX();
        top = relVideo.getY();

        float scalex = 1;

        // Example: height 2160 and card height 1200 give scaley 1.8. With screenbl 2.0 the else
        // branch keeps this height-based value.
        scaley = height / (float) relVideo.getHeight();
        if (screenbl < (float) 16 / 9) {
            scaley = weight / (float) relVideo.getWidth();
        } else {
            scaley = height / (float) relVideo.getHeight();
        }

        ObjectAnimator moveY = ObjectAnimator.ofFloat(relVideo, "translationY", 0f, -top).setDuration(200);
        ObjectAnimator moveX = ObjectAnimator.ofFloat(relVideo, "translationX", 0f, -left).setDuration(200);
        ObjectAnimator scalezoomx = ObjectAnimator.ofFloat(relVideo, "scaleX", scalex, scaley).setDuration(200);
        ObjectAnimator scalezoomy = ObjectAnimator.ofFloat(relVideo, "scaleY", scalex, scaley).setDuration(200);
        PivotX = (float) (relVideo.getWidth() / 2);
        relVideo.setPivotX(PivotX);
        relVideo.setPivotY((float) (0));

        AnimatorSet animatorSet = new AnimatorSet();

        if (screenbl < (float) 16 / 9) {
            animatorSet.playTogether(moveX, scalezoomx, scalezoomy);
        } else {
            animatorSet.playTogether(moveY, scalezoomx, scalezoomy);
        }

        animatorSet.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                // isbig flips only when the animation completes, so a tap during the zoom-in still
                // sees the card as small.
                isbig = true;
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });
        animatorSet.start();

        // Called again after zooming, so it re-registers the prepared listener and rebuilds the
        // share row.
        initData();
    }

    /**
     * Sets what happens when the player is prepared and fills the share row.
     */
    private void initData() {

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts playback and a countdown timer the length of the video that updates the
                // progress bar every 50 ms.
                mVideoView.start();
                currentPosition = mVideoView.getCurrentPosition();
                duration = mVideoView.getDuration();
                // Any previous timer is cancelled first so two timers never drive the bar at once.
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                    mTimeCount = null;
                }
                mTimeCount = new TimeCount(duration, (long) 50);
                mTimeCount.start();
            }
        });
        List<BoomojiShareInfo> shareInfoList = new ArrayList<>();
        // Builds 8 entries when AppUtil.getGoogleVersion is false and 4 otherwise. Each entry's
        // open type equals its index, which is the case number ChinaShare or GoogleShare switches
        // on.
        if (!AppUtil.getGoogleVersion(this)) {
            for (int i = 0; i < 8; i++) {
                BoomojiShareInfo boomojiShareInfo = new BoomojiShareInfo();
                boomojiShareInfo.setShareDes("ins");
                boomojiShareInfo.setOpenType(i);
                shareInfoList.add(boomojiShareInfo);
            }
        } else {
            for (int i = 0; i < 4; i++) {
                BoomojiShareInfo boomojiShareInfo = new BoomojiShareInfo();
                boomojiShareInfo.setShareDes("ins");
                boomojiShareInfo.setOpenType(i);
                shareInfoList.add(boomojiShareInfo);
            }
        }
        mShareAdapter.setData(shareInfoList);
    }

    private void initInterFace() {
        // The type is stored before dispatch so CreateVideoWaterMark can replay the same
        // ChinaShare case later.
        mShareAdapter.addIBottomLensFragmentListener(new BoomojiShareViewAdapter.IBottomLensFragmentListener() {
            @Override
            public void onClickchina(int type) {
                mCurrentShareType = type;
                ChinaShare(type);
            }

            @Override
            public void onClickgoogle(int type) {
                mCurrentShareType = type;
                GoogleShare(type);
            }
        });
    }


    /**
     * 国际版分享
     */
    private void GoogleShare(int type) {
        // Each case starts with the same click-lock check, so a second tap within CLICK_TIME ms
        // does nothing.
        switch (type) {
            case 0://instage

                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                shareIns();
                break;
            case 1://保存
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                // Saves the cached public copy when one exists, otherwise the source file. Only
                // the cached branch shows a toast here; save's own subscriber shows one as well.
                if (!"".equalsIgnoreCase(currentVideoPath)
                        && null != currentVideoPath) {
                    save(currentVideoPath, true);
                    DevUtil.showInfo(BoomojiShareVideoActivity.this, getResources().getString(R.string.s_common_saved));
                } else if (new File(uri).exists()) {
                    save(uri, true);
                }
                break;
            case 2://更多
                if (isonclick) {
                    return;
                }


                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                // Hands the source path to BooMojiUtils.shareFile with a video MIME type.
                BooMojiUtils.shareFile(BoomojiShareVideoActivity.this, "video/*", uri, Constant.APP);
                break;
            case 3://tiktok
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                // Stops with a toast when the checked package is not installed. The click lock is
                // left to expire through the handler.
                if (!isAvilible(BoomojiShareVideoActivity.this, "com.zhiliaoapp.musically")) {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_download_tiktok));
                    return;
                }


                if (!"".equalsIgnoreCase(currentVideoPath)
                        && null != currentVideoPath) {
                    // saveFriendShare copies the file, then shows ShareVibratoDialog with source
                    // type 5.
                    saveFriendShare(currentVideoPath, true, 5);
                    DevUtil.showInfo(BoomojiShareVideoActivity.this, getResources().getString(R.string.s_common_saved));
                } else if (new File(uri).exists()) {
                    saveFriendShare(uri, true, 5);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 国内版分析
     */
    private void ChinaShare(int type) {
        // Same click-lock pattern as GoogleShare. Each app-specific case checks its package first
        // and returns with a failure toast when it is missing.
        switch (type) {
            case 0://wechat

                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if (!isAvilible(BoomojiShareVideoActivity.this, "com.tencent.mm")) {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_dl_wx));
                    return;
                }
                if (new File(uri).exists()) {
                    // Source type 3 is passed unchanged to ShareVibratoDialog.newInstance once the
                    // copy finishes; case 1 passes 4 for the same package.
                    saveFriendShare(uri, true, 3);
                }
                break;
            case 1://bustmoment
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if (!isAvilible(BoomojiShareVideoActivity.this, "com.tencent.mm")) {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_dl_wx));
                    return;
                }
                if (new File(uri).exists()) {
                    saveFriendShare(uri, true, 4);
                }
                break;
            case 2://qq
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if (!isAvilible(BoomojiShareVideoActivity.this, "com.tencent.mobileqq")) {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_dl_qq));
                    return;
                }
                if (new File(uri).exists()) {
                    saveFriendShare(uri, true, 2);
                }
                break;
            case 3://Qzone
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if (!isAvilible(BoomojiShareVideoActivity.this, "com.tencent.mobileqq")) {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_dl_qq));
                    return;
                }
                // Case 3 shares the source file directly through the ShareSDK QZone platform as a
                // video share; only failures are reported, with a toast.
                final Platform.ShareParams sp1 = new Platform.ShareParams();
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                sp1.setTitle("测试分享的标题");
                sp1.setSiteUrl("发布分享网站的地址");
                sp1.setFilePath(uri);
                sp1.setShareType(Platform.SHARE_VIDEO);
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showFailToast(BoomojiShareVideoActivity.this, "分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                qzone.share(sp1);
                break;
            case 4://weibo
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if (!isPkgInstalled(BoomojiShareVideoActivity.this, "com.sina.weibo")) {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_dl_wb));
                    return;
                }
                // Case 4 shares the source file with fixed text through the SinaWeibo platform.
                // The error is logged and shown as a toast.
                final cn.sharesdk.framework.Platform.ShareParams wpsp = new cn.sharesdk.framework.Platform.ShareParams();
                wpsp.setTitle("");
                wpsp.setFilePath(uri);
                wpsp.setText("#bBoo -用3D人偶和好友AR社交# 下载即可创建");
                Platform mweibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                mweibo.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.e("onerror", "分享失败====" + throwable.toString());

                        ToastUtil.showFailToast(BoomojiShareVideoActivity.this, "分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                mweibo.share(wpsp);
                break;
            case 5://tiktok
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if (!isAvilible(BoomojiShareVideoActivity.this, "com.ss.android.ugc.aweme")) {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_download_tiktok));
                    return;
                }
                if (new File(uri).exists()) {
                    // Source type 1 goes to the dialog after the copy; unlike the other flow's
                    // case 3, this one checks a different package.
                    saveFriendShare(uri, true, 1);
                }


                break;
            case 6://保存
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                // Case 6 always saves from the source path and ignores any cached copy.
                if (new File(uri).exists()) {
                    save(uri, true);
                }
                break;
            case 7://更多
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                BooMojiUtils.shareFile(BoomojiShareVideoActivity.this, "video/*", uri, Constant.APP);
                break;


            default:
                break;
        }

    }

    /**
     * Intent extra key under which callers pass the video path.
     */
    public static String VIDEO_CONTACT_PATH = "com.telmetia.boomoji.Friends.share";
    /**
     * Default destination path; saveFriendShare's background callable starts from it and keeps its
     * own copy on the io thread.
     */
    private String filePath = "";

    /**
     * Opens the story-share intent for the package checked below, using a public copy of the
     * video. The first call makes the copy on an io thread. Later calls reuse currentVideoPath as
     * long as that file still exists.
     */
    private void shareIns() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
            LogUtil.e("share dialog patn:" + currentVideoPath);
            if ("".equalsIgnoreCase(currentVideoPath)) {

                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        LogUtil.e("shareDialog videoDone" + uri);
                        File file = new File(uri);

                        String savevideoPath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                                .getResources().getString(R.string.s_boomoji) + "/" + vrFilmName + TimeUtil.getCurrentTime() + ".mp4";
                        DevUtil.copyfile(file, new File(savevideoPath), false);
                        // Emits the copied path before launching, so the main-thread subscriber
                        // caches it in currentVideoPath for later shares.
                        e.onNext(savevideoPath);
                        e.onComplete();
                        Uri uriForFile;
                        if (Build.VERSION.SDK_INT <= 23) {
                            uriForFile = Uri.fromFile(new File(savevideoPath));
                        } else {
                            uriForFile = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(savevideoPath));
                        }


                        Intent share = new Intent("com.instagram.share.ADD_TO_STORY");
                        share.setDataAndType(uriForFile, "video/*");
                        // Lets the receiving app read the content URI.
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra("content_url", uriForFile);

                        if (BoomojiShareVideoActivity.this != null) {
                            // When no activity handles the story action, the app is opened through
                            // its launcher intent instead.
                            ResolveInfo resolveInfo = BoomojiShareVideoActivity.this.getPackageManager().resolveActivity(share, 0);
                            if (resolveInfo != null) {
                                BoomojiShareVideoActivity.this.startActivityForResult(share, 0);
                            } else {
                                LogUtil.e("----------ins story not ready");
                                Intent intent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                startActivity(intent);
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                        // Only caches the path if the copy really produced a file.
                        if (new File(s).exists()) {
                            currentVideoPath = s;
                        }
                    }
                });
            } else if (new File(currentVideoPath).exists()) {

                Uri uriForFile;
                if (Build.VERSION.SDK_INT <= 23) {
                    uriForFile = Uri.fromFile(new File(currentVideoPath));
                } else {
                    uriForFile = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(currentVideoPath));
                }

                Intent share = new Intent("com.instagram.share.ADD_TO_STORY");
                share.setDataAndType(uriForFile, "video/*");
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra("content_url", uriForFile);
                startActivity(share);
            }
        } else {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_instagram_uninstalled));
        }
    }


    @SuppressLint("CheckResult")
    public void save(final String path, final boolean isVideo) {

        if (null == path || !new File(path).exists()) return;
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                File file = new File(path);
                String filePath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                        .getResources().getString(R.string.s_boomoji) + "/" + vrFilmName + TimeUtil.getCurrentTime() + ".mp4";
                DevUtil.copyfile(file, new File(filePath), false);
                // Media scanning makes the new file visible to gallery apps.
                DevUtil.scanFile(BooMojiApplication.getAppContext(), filePath);
                return filePath;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String savedPath) {
                        DevUtil.showInfo(BoomojiShareVideoActivity.this,
                                getResources().getString(R.string.s_common_saved));
                        LogUtil.e("--------save");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Logger.d("save error:" + e.getMessage());
                    }
                });
    }

    @OnClick(R.id.nac_btn_back)
    public void onClick() {
        if (isonclick) {
            return;
        }
        isonclick = true;
        mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
        LOGUtil.e("nac_btn_back====000");
        setResult(Activity.RESULT_OK);
        currentVideoPath = "";
        finish();

    }


    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback after returning from another app or screen, since onPause stops it.
        if (!mVideoView.isPlaying()) {
            mVideoView.resume();
            mVideoView.start();
        }
        // The isRegistered check prevents a second registration on every resume, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback and discards the timer so it cannot keep moving the bar. Calling onFinish
        // directly resets the bar to 0 before cancel.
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
        // Only acts if playback is still running at this point; the bar is then set to full.
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            viewProgress.setProgress(100);
        }
    }

    /**
     * Reverses initDataBig over 200 ms, scaling from scaley back to 1. isanim blocks taps during
     * the animation, and isbig is cleared when it ends.
     */
    private void initDatasmall() {
        left = relVideo.getX();
        top = relVideo.getY();

        relVideo.setPivotX((float) (relVideo.getWidth() / 2));
        // The pivot sits above the card by its current y offset.
        relVideo.setPivotY(-top);

        ObjectAnimator moveY = ObjectAnimator.ofFloat(relVideo, "translationY", -top, 0f).setDuration(200);
        ObjectAnimator moveX = ObjectAnimator.ofFloat(relVideo, "translationX", 0f, -left).setDuration(200);
        ObjectAnimator scalezoomx = ObjectAnimator.ofFloat(relVideo, "scaleX", scaley, 1f).setDuration(200);
        ObjectAnimator scalezoomy = ObjectAnimator.ofFloat(relVideo, "scaleY", scaley, 1f).setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        if (screenbl < (float) 16 / 9) {
            animatorSet.playTogether(moveX, scalezoomx, scalezoomy);
        } else {
            animatorSet.playTogether(moveY, scalezoomx, scalezoomy);
        }
        animatorSet.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                isanim = true;
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                isanim = false;
                isbig = false;
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Drives viewProgress from 0 to 100 over one playback of the video.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            viewProgress.setProgress(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Percentage of the video played. With duration 10000 and 7500 ms left:
            // (10000-7500)*100/10000 = 25. The arithmetic is long because millisUntilFinished is
            // long.
            int Startmunite = (int) ((duration - millisUntilFinished) * 100 / duration);
            viewProgress.setProgress(Startmunite);
        }
    }

    /**
     * Checks a package by asking for its ApplicationInfo. A null or empty name returns false, and
     * the NameNotFoundException thrown for an absent package also maps to false.
     */
    private boolean isPkgInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (info == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        LOGUtil.e("nac_btn_back====4444444==" + isanim);
        LOGUtil.e("nac_btn_back====555555==" + isbig);
        if (isbig) {
            initDatasmall();
        } else {
            LOGUtil.e("nac_btn_back====1111111111");
            setResult(Activity.RESULT_OK);
            currentVideoPath = "";
            closeActivity();
        }

    }

    /**
     * Appends ".mp4" and trims the result: "share_video" gives "share_video.mp4".
     */
    private String appendGifSuffix(String src_path) {
        StringBuilder sb = new StringBuilder(src_path);
        sb.append(".mp4");
        return sb.toString().trim();

    }

    @SuppressLint("CheckResult")
    public void saveFriendShare(final String path, final boolean isVideo, int sourceType) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                File file = new File(path);
                // filePath gets a new timestamped name only for videos; otherwise the copy goes to
                // the value held by the filePath field.
                String filePath = BoomojiShareVideoActivity.this.filePath;
                if (isVideo) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                            .getResources().getString(R.string.s_boomoji) + "/" + vrFilmName + TimeUtil.getCurrentTime() + ".mp4";
                }
                DevUtil.copyfile(file, new File(filePath), false);
                DevUtil.scanFile(BooMojiApplication.getAppContext(), filePath);
                return filePath;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String savedPath) {
                        currentVideoPath = savedPath;
                        Log.e("saveFriendShare", "saveFriendShare:" + savedPath);
                        ShareVibratoDialog dialog = ShareVibratoDialog.newInstance(sourceType);
                        dialog.show(BoomojiShareVideoActivity.this.getFragmentManager(), "OK");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Logger.d("save error:" + e.getMessage());
                    }
                });
    }

    /**
     * 去Tiktok
     */
    public void goToTikTok() {
        // Each goTo method sets the same preference flag before launching the target package's
        // launcher intent with request code 1009.
        PreferenceManager.getInstance().setBoomojiFromBoo(true);
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.ss.android.ugc.aweme");
        startActivityForResult(intent, 1009);
    }

    /**
     * 去Google Tiktok
     */
    public void goToGoogleTikTok() {
        PreferenceManager.getInstance().setBoomojiFromBoo(true);
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically");
        startActivityForResult(intent, 1009);
    }

    public void goToWeChat() {
        PreferenceManager.getInstance().setBoomojiFromBoo(true);
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        startActivityForResult(intent, 1009);
    }

    public void goToQQ() {
        PreferenceManager.getInstance().setBoomojiFromBoo(true);
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
        startActivityForResult(intent, 1009);
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            // Collects every installed package name and checks the requested one against the list.
            // An empty or null package list yields false.
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        //判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

    /**
     * Builds a watermarked copy of the source video in the share folder. The name is the source
     * file name plus ".mp4", so "clip.mp4" becomes "clip.mp4.mp4", and it is set as
     * currentVideoPath before encoding starts.
     */
    private void CreateVideoWaterMark() {
        File file = new File(uri);
        currentVideoPath = BoomojiFileManager.newInstance(BoomojiShareVideoActivity.this).getMsharePath() + file.getName() + ".mp4";
        Bitmap resWater = BitmapFactory.decodeResource(getResources(), R.drawable.profile_mask);
        Bitmap waterbitmap = null;
        // The profile_mask drawable is placed at the top right through ImageWatermarkUtils, with
        // both offsets zero.
        waterbitmap = ImageWatermarkUtils.createWaterMaskRightTop(
                BoomojiShareVideoActivity.this,
                resWater, 0, 0);
        ImageVideoWatermaskManager mImageVideoWatermaskManager = new ImageVideoWatermaskManager();
        mImageVideoWatermaskManager.CreateVideoWaterMarkgif(waterbitmap, uri, currentVideoPath, 0f);
        mImageVideoWatermaskManager.addChangeListener(new ImageVideoWatermaskManager.ImageVideoWatermaskManagerListener() {
            // On success the spinner is dismissed, the flag is set and the last ChinaShare type is
            // replayed.
            @Override
            public void waterVideoSuccess() {
                hud.dismiss();
                iscreateVideoWaterMark = true;
                ChinaShare(mCurrentShareType);
            }

            @Override
            public void saveBitmapSuccess() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareBoomojiEvent(BoomojiShareVideoEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareGoogleplayBoomojiEvent(ShareGooplayVideoEvent event) {
    }


}
