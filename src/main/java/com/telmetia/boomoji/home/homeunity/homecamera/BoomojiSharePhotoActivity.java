/*
 * Shows one image file, named by the MEDIA_PATH extra, and offers a row of share targets under it.
 * On creation, LoadPic decodes the file on an IO thread. For camera launches it adds a watermark
 * and writes the result back to the same file, then displays it. Until that completes or fails, isSavePhoto
 * keeps every share action inert. Tapping the preview card zooms it to fill its container with a
 * 200 ms animation, and back or another tap reverses it, with isbig and isanim tracking that
 * state. Share taps pass a 500 ms debounce (isonclick, cleared by mHandler), then GoogleShare or
 * ChinaShare routes them by open type.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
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
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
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
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.share.bean.BoomojiShareInfo;
import com.telmetia.boomoji.Friends.share.event.BoomojiShareEvent;
import com.telmetia.boomoji.Friends.share.event.ShareGooplayEvent;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.ScrollLinearLayoutManager;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.tools.GifVideoMakeHelper;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.vrfilm.share.BoomojiVideoActivity;
import com.telmetia.boomoji.discover.widget.CustomVideoView;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.utils.viewutils.ImageVideoWatermaskManager;
import com.telmetia.boomoji.utils.viewutils.ImageWatermarkUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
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
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoomojiSharePhotoActivity extends BaseActivityLogin {
    /**
     * Serves both as the intent extra key and as the value that marks a camera launch: LoadPic
     * watermarks only when the extra stored under this key equals this same string.
     */
    public static final String FROM_CAMERA = "camera";
    /**
     * Intent extra key whose value initView copies into meidoPath, the file that is shown,
     * watermarked, shared and copied.
     */
    public static String MEDIA_PATH = "home_media_path";
    public static String MEDIA_STATUS = "home_media_status";
    @BindView(R.id.nac_btn_back)
    Button nacBtnBack;
    @BindView(R.id.nav_tv_title2)
    TextView navTvTitle2;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.video_view)
    CustomVideoView mVideoView;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.recycle_share)
    RecyclerView recycleShare;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.rel_boomoji_share)
    RelativeLayout relBoomojiShare;
    @BindView(R.id.sdv_photoloading)
    SimpleDraweeView sdv_loading;
    @BindView(R.id.view_share_progress)
    ProgressBar viewProgress;
    @BindView(R.id.top_title)
    RelativeLayout topTitle;
    @BindView(R.id.rel_video)
    CardView relVideo;
    /**
     * Every share route and save reads this path, and LoadPic may overwrite the file it names with
     * the watermarked image. onResume, onPause and onStop call endsWith on it, so the MEDIA_PATH
     * extra must be present when the activity starts.
     */
    private String meidoPath;
    private String mediaType;
    private SharePhotoAdapter mSharePhotoAdapter;
    private int duration;
    private int currentPosition;
    private TimeCount mTimeCount;
    private static String mUserId;
    private String fromActivity;
    /**
     * Height-to-width ratio of relBoomojiShare. Both zoom animations compare it with 16/9 to
     * decide whether the card is fitted by width or by height.
     */
    private float screenbl = 0;
    /**
     * The decoded and possibly watermarked image shown in ivPhoto; onDestroy recycles it.
     */
    private Bitmap bitmap;
    /**
     * Counts LoadPic runs so the watermark is drawn into the file at most once per activity
     * instance.
     */
    private int index = 0;
    /**
     * True during the CLICK_TIME window after an accepted tap. Every tap handler checks it, and
     * message 0 on mHandler clears it 500 ms later.
     */
    private boolean isonclick = false;
    private final int CLICK_TIME = 500;
    /**
     * Measured width and height of relBoomojiShare, refreshed on each layout pass; initDataBig
     * uses them as the size the card zooms to.
     */
    private int width;
    private int height;
    /**
     * isbig becomes true only when a zoom-in finishes. isanim is true while either zoom animation
     * runs, and taps and back presses are ignored during that time.
     */
    private boolean isbig = false;
    private boolean isanim = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_home_share);
        ButterKnife.bind(this);
        // A positive getNotchHeight result becomes the title bar's top margin, so the bar sits below that
        // inset.
        if (getNotchHeight(this) > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topTitle.getLayoutParams();
            params.setMargins(0, getNotchHeight(this), 0, 0);
            topTitle.setLayoutParams(params);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sizes are known only after layout, so they are captured in this listener rather than
        // read here. The listener is never removed, so width and height follow every later layout
        // pass too.
        relBoomojiShare.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                width = relBoomojiShare.getMeasuredWidth();
                height = relBoomojiShare.getMeasuredHeight();
                screenbl = ((float) (height)) / width;
                LOGUtils.LOGE("weight===" + width + "height=" + height);
            }
        });
        screenbl = ((float) (height)) / width;

        setSwipeBackEnable(false);
        showStatusBar(Color.argb(50, 0, 0, 0));
        initView();
        // The contains check keeps this instance from being added to CacheActivity's shared list
        // twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        // currentVideoPath is static and shared by all instances. Resetting it to "" makes
        // shareSnap treat the next Snapchat share as having no prepared video.
        currentVideoPath = "";
    }

    private void initView() {
        navTvTitle2.setText(getResources().getString(R.string.s_common_share));
        Intent intent = getIntent();
        meidoPath = intent.getStringExtra(MEDIA_PATH);
        mediaType = ".png";
        // The screen starts in photo mode: the progress bar and video view are hidden and only
        // ivPhoto shows.
        viewProgress.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        ivPhoto.setVisibility(View.VISIBLE);

        fromActivity = intent.getStringExtra(FROM_CAMERA);
        // Plays an animated resource from the app's own package in sdv_loading as a loading
        // indicator; LoadPic's onComplete hides it.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res://" + BooMojiApplication.getAppContext().getPackageName() + "/" + R.drawable.loading_button_refresh)).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true).build();
        sdv_loading.setController(controller);
        LoadPic();

        relVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: any tap within CLICK_TIME of the last accepted tap is dropped. The
                // delayed message 0 clears the flag, so at most one tap per 500 ms gets through.
                if (isonclick) {
                    return;
                } else {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                }
                // On API 24 and above, or whenever the photo is visible, the card zooms in place.
                // Taps during an animation are skipped so isbig cannot fall out of step with the
                // card. Otherwise the path opens in BoomojiVideoActivity with a shared-element
                // transition on mVideoView named "share".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || ivPhoto.getVisibility() == View.VISIBLE) {
                    if (!isanim) {
                        if (!isbig) {
                            initDataBig(relVideo);
                        } else {
                            initDatasmall(relVideo);
                        }
                    }
                } else {
                    Intent shareIntent = new Intent(BoomojiSharePhotoActivity.this, BoomojiVideoActivity.class);
                    shareIntent.putExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_PATH, meidoPath);
                    startActivity(shareIntent, ActivityOptions.makeSceneTransitionAnimation((Activity) mVideoView.getContext(), mVideoView, "share").toBundle());
                }
            }
        });
        currentVideoPath = "";
        // Lays out the share targets in one horizontal row.
        ScrollLinearLayoutManager mScrollLinearLayoutManager = new ScrollLinearLayoutManager(this);
        mScrollLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleShare.setLayoutManager(mScrollLinearLayoutManager);
        mSharePhotoAdapter = new SharePhotoAdapter(this);
        // Must run after the adapter is created, because it registers the tap listener on
        // mSharePhotoAdapter before the adapter is attached.
        initInterFace();
        recycleShare.setAdapter(mSharePhotoAdapter);
        recycleShare.setHasFixedSize(true);
        recycleShare.setNestedScrollingEnabled(false);
        recycleShare.setFocusable(false);

        // Builds one entry per target with open types 0 to n-1. There are seven entries (0 to 6)
        // when AppUtil.getGoogleVersion is false, matching ChinaShare's cases, and five (0 to 4)
        // otherwise, matching GoogleShare's cases.
        List<BoomojiShareInfo> mShareInfos = new ArrayList<>();
        if (!AppUtil.getGoogleVersion(this)) {
            for (int i = 0; i < 7; i++) {
                BoomojiShareInfo shareInfos = new BoomojiShareInfo();
                shareInfos.setShareDes("ins");
                shareInfos.setOpenType(i);
                mShareInfos.add(shareInfos);
            }
        } else {
            for (int i = 0; i < 5; i++) {
                BoomojiShareInfo shareInfos = new BoomojiShareInfo();
                shareInfos.setShareDes("ins");
                shareInfos.setOpenType(i);
                mShareInfos.add(shareInfos);
            }
        }
        mSharePhotoAdapter.setData(mShareInfos);
    }

    private void initInterFace() {
        // The adapter reports a tap through one of two callbacks. Each stores the open type in
        // mCurrentType and passes it to the matching router.
        mSharePhotoAdapter.addISharePhotoListener(new SharePhotoAdapter.ISharePhotoListener() {
            @Override
            public void onClickgoogle(int opentype) {
                BoomojiSharePhotoActivity.this.mCurrentType = opentype;
                GoogleShare(opentype);
            }

            @Override
            public void onClickchina(int opentype) {
                BoomojiSharePhotoActivity.this.mCurrentType = opentype;
                ChinaShare(opentype);
            }
        });
    }

    /**
     * State shared by the two zoom methods. scaley is computed on zoom-in and reused as the start
     * scale on zoom-out, so initDatasmall is only meaningful after initDataBig has run.
     */
    float left = 0;
    float top = 0;
    float scaley = 1;
    float PivotX = 0;

    /**
     * Scales the card uniformly so it fills relBoomojiShare in one dimension, over 200 ms.
     * Example: container 1080×1800 (screenbl about 1.67, below 16/9 ≈ 1.78) and card 540×960 give
     * scaley = 1080/540 = 2, fitted by width with a horizontal shift of -left. A 1080×1920
     * container is not below 16/9, so it fits by height: 1920/960 = 2.
     */
    private void initDataBig(View view) {
        left = view.getX();
        top = view.getY();
        scaley = (float) height / relVideo.getHeight();
        // A container ratio below 16:9 is relatively wide, so the card is fitted to its width;
        // otherwise the container is relatively tall and the card is fitted to its height.
        if (screenbl < 16f / 9) {
            scaley = (float) width / relVideo.getWidth();
        } else {
            scaley = (float) height / relVideo.getHeight();
        }

        ObjectAnimator translationYbig = ObjectAnimator.ofFloat(view, "translationY", 0, -top).setDuration(200);
        ObjectAnimator translationXbig = ObjectAnimator.ofFloat(view, "translationX", 0, -left).setDuration(200);
        ObjectAnimator scaleXbig = ObjectAnimator.ofFloat(view, "scaleX", 1, scaley).setDuration(200);
        ObjectAnimator scaleYbig = ObjectAnimator.ofFloat(view, "scaleY", 1, scaley).setDuration(200);

        // The pivot sits at the top centre, so scaling grows the card downward and evenly to both
        // sides, while the translation moves its edge toward the container's edge.
        PivotX = (view.getWidth()) / 2;
        view.setPivotX(PivotX);
        view.setPivotY(0);
        AnimatorSet set = new AnimatorSet();
        // Only one translation runs, matching the fitting axis chosen above: horizontal for wide
        // containers, vertical for tall ones.
        if (screenbl < 16f / 9) {
            set.playTogether(translationXbig, scaleXbig, scaleYbig);
        } else {
            set.playTogether(translationYbig, scaleXbig, scaleYbig);
        }
        set.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                // isanim blocks taps and back presses until the end callback clears it and records
                // the zoomed state.
                isanim = true;
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                isanim = false;
                isbig = true;
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

            }
        });
        set.start();
    }

    /**
     * Undoes initDataBig over 200 ms. Scale runs from the stored scaley back to 1, and the
     * translation ends at 0. The same screenbl test picks the axis, so the axis moved on zoom-in
     * is the one restored.
     */
    private void initDatasmall(View view) {
        left = view.getX();
        top = view.getY();
        ObjectAnimator translationYsmall = ObjectAnimator.ofFloat(view, "translationY", -top, 0).setDuration(200);
        ObjectAnimator translationXsmall = ObjectAnimator.ofFloat(view, "translationX", 0, -left).setDuration(200);
        ObjectAnimator scaleXsmall = ObjectAnimator.ofFloat(view, "scaleX", scaley, 1).setDuration(200);
        ObjectAnimator scaleYsmall = ObjectAnimator.ofFloat(view, "scaleY", scaley, 1).setDuration(200);
        view.setPivotX((view.getWidth()) / 2);
        // left and top are re-read from the card's current position. After a zoom-in they include
        // the translation applied then.
        view.setPivotY(-top);
        AnimatorSet set = new AnimatorSet();
        if (screenbl < 16f / 9) {
            set.playTogether(translationXsmall, scaleXsmall, scaleYsmall);
        } else {
            set.playTogether(translationYsmall, scaleXsmall, scaleYsmall);
        }
        set.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                isanim = true;
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                // Clearing isbig here lets the next tap or back press choose zoom-in or closing
                // again.
                isanim = false;
                isbig = false;
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

            }
        });
        set.start();
    }

    /**
     * Countdown that drives viewProgress as the percentage of duration that has elapsed; onFinish
     * resets the bar to 0.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 计时的时间间隔
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕
            viewProgress.setProgress(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            // The int cast covers only the elapsed difference, which is then multiplied by 100 and
            // divided by duration. Example: duration 10000 with 2500 ms left gives 7500 × 100 /
            // 10000 = 75. duration must be nonzero.
            int progress = (int) (duration - millisUntilFinished) * 100 / (duration);
            LogUtil.e("process:::" + progress);
            viewProgress.setProgress(progress);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only for .mp4 paths that are not already playing; for images, only the
        // EventBus registration below runs.
        if (meidoPath.endsWith(".mp4") && !mVideoView.isPlaying()) {
            mVideoView.resume();
            mVideoView.start();
        }
        // onResume runs on every return to the foreground, so registration is guarded against
        // registering twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Besides stopping a playing video, this finishes and drops the timer and zeroes the bar,
        // so a later resume starts from an empty bar.
        if (meidoPath.endsWith(".mp4") && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            LOGUtils.LOGE("viewProgress==onPause="+viewProgress.getProgress());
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
        // Stopping also fills the bar to 100 when the video was still playing at stop time.
        if (meidoPath.endsWith(".mp4") && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            viewProgress.setProgress(100);
        }
    }
    /**
     * The navigation back button finishes with RESULT_OK, just as onBackPressed does when the card
     * is not zoomed.
     */
    @OnClick(R.id.nac_btn_back)
    public void onClick() {
        setResult(RESULT_OK);
        closeActivity();
    }

    /**
     * Static, so a prepared Snapchat video path survives across instances; "" means none is
     * prepared.
     */
    private static String currentVideoPath;

    private int mIndex = 0;

    public void share(String path) {
        BooMojiUtils.shareFile(this, "image/*", path, Constant.APP);
    }

    private int mCurrentType = -1;

    /**
     * Every case goes ahead only outside the debounce window and after LoadPic has completed. Open
     * type 0 posts to Instagram, 1 adds to an Instagram story, 2 sends to the package from
     * DevUtil.getMsmPack, 3 saves a gallery copy and 4 opens the generic share. Any other value
     * does nothing.
     */
    private void GoogleShare(int opentype) {
        switch (opentype) {
            case 4:
                if (!isonclick&&isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    share(meidoPath);
                }else {
                    return;
                }

                break;
            case 0:
                if (!isonclick&&isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    sharePost();
                }else {
                    return;
                }

                break;
            case 1:
                if (!isonclick&&isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    ShareStory();
                }else {
                    return;
                }

                break;
            case 2:
                if (!isonclick&&isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Uri uri;
                    if (Build.VERSION.SDK_INT <= 23) {
                        uri = Uri.fromFile(new File(meidoPath));
                    } else {
                        uri = FileProvider.getUriForFile(BooMojiApplication.mContext,
                                ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                                new File(meidoPath));
                    }
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // setPackage makes the send go straight to that one package rather than
                    // through a chooser.
                    share.setPackage(DevUtil.getMsmPack());
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setType("image/*");
                    startActivity(share);
                }else {
                    return;
                }

                break;
            case 3:
                if (!isonclick&&isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    save(meidoPath, false);
                }else {
                    return;
                }

                break;
        }
    }

    /**
     * Same gating as GoogleShare. Open type 0 sends to a WeChat chat, 1 to WeChat Moments, 2 to
     * QQ, 3 to QZone, 4 to Weibo, 5 saves a gallery copy and 6 opens the generic share. The
     * WeChat, QQ and Weibo cases first check that the app is installed and show a failure toast if
     * it is not.
     */
    private void ChinaShare(int openType) {
        switch (openType) {
            case 6:
                if (!isonclick&&isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    share(meidoPath);
                }else {
                    return;
                }

                break;
            case 5:
                if (!isonclick&&isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    save(meidoPath, false);
                }else {
                    return;
                }

                break;
            case 1:
                if (!isonclick&&isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // The debounce is armed before the install check, so even a tap that only
                    // produces the not-installed toast blocks further taps for 500 ms.
                    if (isPkgInstalled(this, "com.tencent.mm")) {
                        showWEchatShare();
                    } else {
                        ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_dl_wx));
                    }
                }else {
                    return;
                }

                break;
            case 0:
                if (!isonclick&&isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    if (isPkgInstalled(this, "com.tencent.mm")) {
                        showWeChatFriendShare();
                    } else {
                        ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_dl_wx));
                    }
                }else {
                    return;
                }

                break;
            case 2:
                if (!isonclick&&isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    if (isPkgInstalled(this, "com.tencent.mobileqq")) {
                        // Shares to QQ through ShareSDK using the local image path; the listener
                        // only reports the outcome with a toast.
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setImageUrl("");
                        LOGUtil.e("分享的视频的路径===" + meidoPath);
                        sp.setImagePath(meidoPath);
                        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
                        qzone.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享完成");
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享失败");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享取消");
                            }
                        });
                        qzone.share(sp);
                    } else {
                        ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_dl_qq));
                    }
                }else {
                    return;
                }

                break;
            case 3:
                if (!isonclick&&isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    if (isPkgInstalled(this, "com.tencent.mobileqq")) {
                        // Same as the QQ case but through the QZone platform, with title, site and
                        // link fields filled as shown.
                        Platform.ShareParams sp = new Platform.ShareParams();
                        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                        sp.setText("测试分享的标题");
                        sp.setSiteUrl("");
                        sp.setImagePath(meidoPath);
                        sp.setTitleUrl(""); // 标题的超链接
                        sp.setSite("分享图片");
                        sp.setImageUrl("");
                        qzone.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享完成");
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享失败");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享取消");
                            }
                        });
                        qzone.share(sp);
                    } else {
                        ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_dl_qq));
                    }
                }else {
                    return;
                }

                break;

            case 4:
                if (!isonclick&&isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    if (isPkgInstalled(this, "com.sina.weibo")) {
                        // Weibo share through ShareSDK with the local image path and empty title
                        // and text.
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setTitle("");
                        LOGUtil.e("分享图片的路径===" + meidoPath);
                        sp.setImagePath(meidoPath);
                        sp.setText("");
                        Platform qzone = ShareSDK.getPlatform(SinaWeibo.NAME);
                        qzone.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享完成");
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享失败");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享取消");
                            }
                        });
                        qzone.share(sp);
                    } else {
                        ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_dl_wb));
                    }
                }else {
                    return;
                }

                break;
        }
    }

    /**
     * Sends the local image to a WeChat chat through ShareSDK as an image-type share. Each outcome
     * is reported by a toast, and errors are also logged.
     */
    private void showWeChatFriendShare() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText("测试分享的文本");
        // 设置分享的消息类型为图片
        shareParams.setShareType(Platform.SHARE_IMAGE);
        // imagePath是本地的图片路径
        shareParams.setImagePath(meidoPath);
        // 调用Platform里的Wechat属性来创建一个Wechat的平台对象
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // 设置分享事件回调
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享完成");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LOGUtil.e("throwable=分享失败==" + throwable.toString());
                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享取消");
            }

        });
        // 执行图文分享
        wechat.share(shareParams);
    }

    /**
     * 图片分享到朋友圈
     */
    private void showWEchatShare() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText("测试分享的文本");
        // 设置分享的消息类型为图片
        shareParams.setShareType(Platform.SHARE_IMAGE);
        // imagePath是本地的图片路径
        shareParams.setImagePath(meidoPath);

        // Uses the same parameters as showWeChatFriendShare but sends them through the
        // WechatMoments platform.
        Platform wxMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wxMoments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享完成");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LOGUtil.e("throwable=分享失败==" + throwable.toString());
                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, "分享取消");
            }
        });
        wxMoments.share(shareParams);

    }


    /**
     * Takes one of two routes once Snapchat is installed. With no prepared video, it waits for
     * GifVideoMakeHelper to report a finished recording and copies it to a timestamped .mp4 on
     * external storage. Then, on the main thread, it closes this screen and sends the copy through
     * Snap Creative Kit. If a prepared path exists, that file is sent directly.
     */
    private void shareSnap() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.dorberel.android")) {
            LogUtil.e("share dialog patn:" + currentVideoPath);
            if ("".equalsIgnoreCase(currentVideoPath)) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> e) throws Exception {

                        // The emitter emits only from the success callback. The error callback is
                        // empty, so a failed recording leaves the chain without any value or
                        // completion.
                        GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                            @Override
                            public void unityGifVideoRecorderDone(String path) {
                                LogUtil.e("shareDialog videoDone" + path);
                                File sourceFile = new File(path);
                                // This local shadows the static field of the same name. The static
                                // is assigned only later, in accept, on the main thread.
                                final String currentVideoPath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + TimeUtil.getCurrentTime() + ".mp4";
                                File destFile = new File(currentVideoPath);
                                DevUtil.copyfile(sourceFile, destFile, false);
                                e.onNext(currentVideoPath);
                                e.onComplete();
                            }

                            @Override
                            public void unityGifVideoRecorderErro(String path) {

                            }
                        });

                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) throws Exception {
                                File f = new File(path);
                                if (f.exists()) {
                                    // The screen is closed before the send. The Snap API and media
                                    // factory are still taken from this activity instance.
                                    closeActivity();

                                    currentVideoPath = path;
                                    if (BoomojiSharePhotoActivity.this != null) {
                                        SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(BoomojiSharePhotoActivity.this);
                                        SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(BoomojiSharePhotoActivity.this);
                                        final File mp4file;
                                        try {
                                            mp4file = new File(path);
                                            if (mp4file.exists()) {
                                                final SnapVideoFile snapVideoFile = snapMediaFactory.getSnapVideoFromFile(mp4file);
                                                if (snapVideoFile != null) {
                                                    SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
                                                    snapVideoContent.setAttachmentUrl("https://www.share-link.example");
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
                // If the stored path no longer exists on disk, nothing happens and no toast is
                // shown.
                if (new File(currentVideoPath).exists()) {
                    SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(this);
                    SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(this);
                    final File stickerFile;
                    try {
                        stickerFile = new File(currentVideoPath);
                        final SnapVideoFile snapVideoFile = snapMediaFactory.getSnapVideoFromFile(stickerFile);
                        if (snapVideoFile != null) {
                            SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
                            snapVideoContent.setAttachmentUrl("https://www.share-link.example");

                            snapCreativeKitApi.send(snapVideoContent);
                        }
                    } catch (SnapMediaSizeException | SnapVideoLengthException e) {
                        Log.e("----", "erro:" + e);
                        return;
                    }
                }
            }
        } else {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_snapchat_uninstalled));
        }
    }

    /**
     * Records a statistics event, builds a URI for the file and targets Instagram's add-to-story
     * action.
     */
    private void ShareStory() {

        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
            DipperStatisticsHelper.eventShareCrush("crush", "ins_story");
            Uri uri = null;
            if (Build.VERSION.SDK_INT <= 23) {
                uri = Uri.fromFile(new File(meidoPath));
            } else {
                uri = FileProvider.getUriForFile(BooMojiApplication.mContext,
                        ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                        new File(meidoPath));
            }
            Intent instaToStory = new Intent("com.instagram.share.ADD_TO_STORY");
            instaToStory.setDataAndType(uri, "image/*");
            // The read grant lets Instagram open a content URI. setFlags replaces any flags
            // already set on the intent.
            instaToStory.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            instaToStory.putExtra("content_url", uri);

            // If no activity resolves the story action, Instagram is launched through its launcher
            // intent without the image.
            if (getPackageManager().resolveActivity(instaToStory, 0) != null) {
                startActivityForResult(instaToStory, 0);
            } else {
                LogUtil.e("----------ins story not ready");
                startActivity(getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
            }
        } else {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_instagram_uninstalled));
        }
    }


    /**
     * Records a statistics event, then sends the image with ACTION_SEND restricted to Instagram.
     * The intent is wrapped in a chooser with an empty title and started from the application
     * context.
     */
    private void sharePost() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
            DipperStatisticsHelper.eventShareCrush("crush", "ins_post");
            Uri uri;
            if (Build.VERSION.SDK_INT <= 23) {
                uri = Uri.fromFile(new File(meidoPath));
            } else {
                uri = FileProvider.getUriForFile(BooMojiApplication.mContext,
                        ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                        new File(meidoPath));
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.instagram.android");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("image/*");
            BooMojiApplication.getAppContext().startActivity(Intent.createChooser(share, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_instagram_uninstalled));
        }
    }
    /**
     * Returns true only when the package manager has application info for the name. A null or
     * empty name, or NameNotFoundException, gives false.
     */
    private boolean isPkgInstalled(Context context, String pkgName) {
        if (pkgName == null || "".equals(pkgName)) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkgName,
                    0);
            if (info == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * Copies the file to a timestamped .png inside the folder named by s_boomoji under external
     * storage. It then runs a media scan on that path so gallery apps list it. The copy runs on an
     * IO thread and the saved toast on the main thread. A null or missing source returns without
     * any message, and errors are only logged.
     */
    @SuppressLint("CheckResult")
    public void save(final String srcPath, final boolean showToast) {
        if (srcPath == null || !new File(srcPath).exists()) {
            return;
        }
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                File file = new File(srcPath);
                final String currentPhotoPath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + TimeUtil.getCurrentTime() + ".png";
                File destFile = new File(currentPhotoPath);
                DevUtil.copyfile(file, destFile, false);
                DevUtil.scanFile(BooMojiApplication.getAppContext(), currentPhotoPath);
                return currentPhotoPath;
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<String>() {
            @Override
            public void accept(String path) {
                DevUtil.showInfo(BoomojiSharePhotoActivity.this, getResources().getString(R.string.s_common_saved));
                LogUtil.e("--------save");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.d("save error:" + throwable.getMessage());
            }
        });
    }

    /**
     * Ignored while animating. A zoomed card shrinks first, so closing takes a second press. Only
     * an unzoomed screen finishes, with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        if (isanim) {
            return;
        }
        if (isbig) {
            initDatasmall(relVideo);
        } else {
            setResult(RESULT_OK);
            closeActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing ivPhoto before recycling keeps the view from drawing a recycled bitmap.
        if (ivPhoto != null && bitmap != null && !bitmap.isRecycled()) {
            ivPhoto.setImageBitmap(null);
            bitmap.recycle();
            bitmap = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reads the video's height and width and returns the larger ratio form: height/width when it
     * exceeds 16/9, else width/height. A 720×1600 portrait returns about 2.22. A 1280×720
     * landscape gives 0.5625 first, so it returns 1.78. A 1080×1920 portrait gives exactly 16/9,
     * not greater, so it returns 0.5625. Missing metadata or any exception gives 16/9.
     */
    private float getHWbl(String path) {
        float w = 16f;
        float h = 9f;
        try {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(path);
            String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            if (height != null && width != null) {
                float vw = Float.valueOf(height) / Float.valueOf(width);
                if (vw > 16f / 9) {
                    return Float.valueOf(height) / Float.valueOf(width);
                } else {
                    return Float.valueOf(width) / Float.valueOf(height);
                }
            }
        } catch (Exception ex) {
        }
        return w / h;
    }

    /**
     * False from the start of LoadPic until its onComplete or onError. Every share case checks it, so a file
     * still being decoded or rewritten is never shared.
     */
    private boolean isSavePhoto = true;
    /**
     * Decodes meidoPath on an IO thread and, for camera launches, watermarks the bitmap and saves
     * it over the same file. It then shows the bitmap on the main thread. Completion or an error
     * re-enables sharing and hides the loading view.
     */
    public void LoadPic() {
        isSavePhoto = false;
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {

                // If decoding returns null, RxJava 2 refuses the null onNext and calls onError
                // instead. onError then re-enables sharing, hides the loading view and tells the
                // user.
                bitmap = BitmapFactory.decodeFile(meidoPath);
                // the watermark is applied only once for photos coming from the camera
                if (fromActivity != null && fromActivity.equals(FROM_CAMERA)) {
                    // A second call on the same instance returns here without emitting, so the
                    // file is never watermarked twice.
                    index++;
                    if (index > 1) return;
                    ImageVideoWatermaskManager mVideoWatermaskManager = new ImageVideoWatermaskManager();
                    Bitmap mWatermarkBmp = BitmapFactory.decodeResource(getResources(), R.drawable.profile_mask);
                    bitmap = ImageWatermarkUtils.createWaterMaskRightTop(BooMojiApplication.getAppContext(), bitmap, mWatermarkBmp, 0, 0);
                    // The watermarked bitmap replaces the original file, so every later share or
                    // save uses the marked image.
                    mVideoWatermaskManager.saveBitmap(meidoPath, bitmap);
                }
                e.onNext(bitmap);
                e.onComplete();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap value) {
                        ivPhoto.setImageBitmap(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("onError", "onError");
                        isSavePhoto = true;
                        sdv_loading.setVisibility(View.INVISIBLE);
                        ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, getResources().getString(R.string.s_common_unable_refresh));
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("onComplete", "onComplete");
                        isSavePhoto = true;
                        sdv_loading.setVisibility(View.INVISIBLE);

                    }
                });

    }
    /**
     * Runs on the main looper. Message 0 ends the debounce window that every accepted tap starts
     * with a CLICK_TIME delay.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isonclick = false;
                    break;
                default:
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareBoomojiEvent(BoomojiShareEvent shareEvent){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareGoogleplayBoomojiEvent(ShareGooplayEvent shareGooplayEvent){

    }
}
