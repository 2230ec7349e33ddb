/*
 * Previews a finished sticker or a photo and sends it to other apps: an Instagram post or story,
 * SMS, WeChat, QQ, QZone, Weibo, the system share sheet, or a local save. The screen runs in one
 * of two modes, fixed when it opens. Photo mode applies when the PHONT_BOOT_PATH extra holds a
 * path, so meidoPath is non-null. Otherwise it runs in sticker mode, where the StickerModel extra
 * supplies the GIF and the metadata. Three EventBus handlers receive a share type and send it to
 * one private method per target, and all of them share the isonclick flag with its two-second
 * Handler reset. Most targets first copy the media to a timestamped file under external storage
 * and watermark photo copies, then launch an Intent or a ShareSDK Platform. Video targets run
 * GifVideoMakeHelper on an RxJava io thread behind a blocking overlay, while the hosted
 * MyUnityPlayer view receives this activity's lifecycle calls.
 */
package com.telmetia.boomoji.discover.sticker.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

import com.telmetia.boomoji.Friends.share.bean.BoomojiShareInfo;
import com.telmetia.boomoji.Friends.share.event.BoomojiShareEvent;
import com.telmetia.boomoji.Friends.share.event.BoomojiShareGifEvent;
import com.telmetia.boomoji.Friends.share.event.ShareStickerGooplayEvent;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.ScrollLinearLayoutManager;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.StickerTabFragment;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.UserStickerModel;
import com.telmetia.boomoji.discover.sticker.tools.GifVideoMakeHelper;
import com.telmetia.boomoji.discover.sticker.widget.MakeVideoLoadingView;
import com.telmetia.boomoji.discover.sticker.widget.SaveBottomDialog;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.utils.viewutils.ImageVideoWatermaskManager;
import com.telmetia.boomoji.utils.viewutils.ImageWatermarkUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareStickerActivity extends BaseActivityLogin {
    public static String PHONT_BOOTH = "home_photobooth";
    /**
     * Intent extra key for the photo path. When the extra is present, the screen runs in photo
     * mode.
     */
    public static String PHONT_BOOT_PATH = "home_photobooth_path";
    /**
     * ButterKnife injects the views below during onCreate. Touching them before that call would
     * hit null references.
     */
    @BindView(R.id.nac_btn_back)
    Button nacBtnBack;
    @BindView(R.id.nav_tv_title2)
    TextView navTvTitle2;
    @BindView(R.id.top_title)
    RelativeLayout topTitle;
    @BindView(R.id.recycle_share)
    RecyclerView recycleShare;
    @BindView(R.id.image_select)
    ImageView imageSelect;
    @BindView(R.id.iv_show_pic)
    SimpleDraweeView ivShowPic;
    @BindView(R.id.iv_show_photo_pic)
    ImageView iv_show_photo_pic;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl_loanding_video)
    RelativeLayout rlLoadingVideo;
    /**
     * A new loading view is built on every showGifLoading call and dropped in hideGifLoading.
     * While it is non-null, the overlay is meant to be visible.
     */
    public MakeVideoLoadingView mLoadingGif;
    @BindView(R.id.rl_share_sticker_unity_view)
    RelativeLayout rlShareStickerUnityView;
    /**
     * Sticker mode reads the GIF path, type and statistics fields from this model. The
     * system-share branches also read it in photo mode to log statistics.
     */
    private StickerModel mStickerModel;
    private Context mContext;
    private ShareAdapter mShareAdapter;


    private MyUnityPlayer mUnityPlayer;

    /**
     * These fields are static, so every instance of this screen shares them. initView takes
     * mUserId from UserStickerModel's friend id, empty for the user's own stickers. An empty id
     * selects the single-user statistics event; any other value selects the double-sticker event.
     */
    private static String mUserId;
    private static int mType;
    private static int mCrush;
    /**
     * Holds the last story MP4 copied to external storage. ShareStory reuses it on later taps
     * instead of rendering again. Because the field is static it outlives the activity, which is
     * why initView clears it.
     */
    private static String currentVideoPath;
    /**
     * The sticker video directory reported by BoomojiFileManager. Its files are deleted when the
     * user leaves through either back path.
     */
    private String GifVideoSAVEPATH;
    /**
     * True while the video loading overlay is up. onPause checks it to decide whether a running
     * recording has to be stopped.
     */
    private boolean isShowLoadingView;
    /**
     * The photo path from the PHONT_BOOT_PATH extra. Null selects sticker mode, and nearly every
     * branch below tests this field.
     */
    private String meidoPath;


    /**
     * The order here matters. ButterKnife.bind must come before any bound view is used. initUnity
     * must run before the first onResume, which calls mUnityPlayer.resume, and would otherwise
     * dereference null.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_share_activity);
        ButterKnife.bind(this);
        mContext = this;
        // getNotchHeight is called twice. A positive result becomes the top margin of the title bar,
        // which pushes the bar down by that amount; zero or less leaves the layout alone.
        if (getNotchHeight(this) > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topTitle.getLayoutParams();;
            params.setMargins(0, getNotchHeight(this), 0, 0);
            topTitle.setLayoutParams(params);
        }
        setSwipeBackEnable(false);
        showStatusBar(Color.argb(50, 0, 0, 0));
        initView();
        initUnity();
        // The directory is resolved once here so both back paths have a target to clear.
        GifVideoSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerVideoPath();

    }

    /**
     * currentVideoPath is static, so it is emptied first. Without this, a video path left by an
     * earlier instance would make ShareStory skip rendering for the new sticker.
     */
    private void initView() {
        currentVideoPath = "";
        Intent intent = getIntent();
        mStickerModel = (StickerModel) intent.getSerializableExtra(StickerTabFragment.VIRFILM_SELECTION_FRIEND);
        mUserId = UserStickerModel.getInstance().getFriendid();
        meidoPath =  intent.getStringExtra(PHONT_BOOT_PATH);
        // The two preview views are mutually exclusive. Glide fills the plain ImageView with the
        // photo, and Fresco fills the SimpleDraweeView with the animated sticker GIF.
        if(meidoPath!=null){
            iv_show_photo_pic.setVisibility(View.VISIBLE);
            ivShowPic.setVisibility(View.GONE);
        }else{
            iv_show_photo_pic.setVisibility(View.GONE);
            ivShowPic.setVisibility(View.VISIBLE);
        }
        // The share targets sit in a horizontal strip with a fixed size. Nested scrolling and
        // focus are turned off for the strip.
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
        linearLayoutManager.setOrientation(ScrollLinearLayoutManager.HORIZONTAL);
        recycleShare.setLayoutManager(linearLayoutManager);
        mShareAdapter = new ShareAdapter(this);
        recycleShare.setAdapter(mShareAdapter);
        recycleShare.setHasFixedSize(true);
        recycleShare.setNestedScrollingEnabled(false);
        recycleShare.setFocusable(false);
        initData();
    }

    /**
     * Builds one BoomojiShareInfo per target, with openType equal to its index, so the count
     * decides how many targets appear. A non-Google build in photo mode gets types 0 to 6 (seven
     * entries) and in sticker mode 0 to 5. A Google build gets 0 to 4 in either mode. These sizes
     * match the case ranges of BoomojiShareEvent (0 to 6), BoomojiShareGifEvent (0 to 5) and
     * ShareStickerGooplayEvent (0 to 4).
     */
    private void initData() {
        navTvTitle2.setText(getResources().getString(R.string.s_common_share));
        imageSelect.setImageResource(R.drawable.share_home2x);
        List<BoomojiShareInfo> list = new ArrayList<>();
        boolean isingoole = AppUtil.getGoogleVersion(this);
        if (!isingoole) {
            if(meidoPath!=null){
                for (int i = 0; i < 7; i++) {
                    BoomojiShareInfo shareInfo = new BoomojiShareInfo();
                    shareInfo.setShareDes("ins");
                    shareInfo.setOpenType(i);
                    list.add(shareInfo);
                }
            }else{
                for (int i = 0; i < 6; i++) {
                    BoomojiShareInfo shareInfo = new BoomojiShareInfo();
                    shareInfo.setShareDes("ins");
                    shareInfo.setOpenType(i);
                    list.add(shareInfo);
                }
            }

        } else {
            for (int i = 0; i < 5; i++) {
                BoomojiShareInfo shareInfo = new BoomojiShareInfo();
                shareInfo.setShareDes("ins");
                shareInfo.setOpenType(i);
                list.add(shareInfo);
            }
        }
        mShareAdapter.setData(list);
        if(meidoPath!=null){
            // The preview shows the photo untouched. The watermark is only ever stamped onto the
            // copies that get shared or saved.
            Glide.with(this).load(meidoPath).into(iv_show_photo_pic);
        }else{
            // An empty GIF path leaves the drawee with no controller, so nothing is shown. With
            // autoplay enabled, the animation starts as soon as Fresco has loaded the file.
            if (!mStickerModel.getLocalGifPath().equalsIgnoreCase("")) {
                File file = new File(mStickerModel.getLocalGifPath());
                Uri uri = Uri.fromFile(file);
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
                ivShowPic.setController(draweeController);
            }
        }


    }

    /**
     * The Unity player resumes before super. The EventBus registration is guarded because
     * registering a subscriber twice throws. onResume runs on every return to the screen, while
     * unregister happens only in onDestroy.
     */
    @Override
    protected void onResume() {
        mUnityPlayer.resume();
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Debounce flag shared by all three share handlers. While it is true, every share event is
     * dropped, whatever its target.
     */
    private boolean isonclick = false;
    private final int CLICK_TIME = 2000;
    /**
     * Clears isonclick when message 0 arrives on the main looper. As an example, a tap at 0 s sets
     * the flag and queues message 0 for 2000 ms. A tap at 1.5 s returns early, the flag clears at
     * 2 s, and a tap at 2.1 s goes through.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                isonclick = false;
            }
        }
    };



    /**
     * Handles the five-target set: 0 is an Instagram post, 1 an Instagram story, 2 SMS, 3 save and
     * 4 the system share. In every case, photo mode (meidoPath non-null) chooses the photo
     * variant.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareGoogleplayBoomojiEvent(ShareStickerGooplayEvent event) {
        LOGUtil.e("分享图片的路径===" + event.getShareType());
        switch (event.getShareType()) {
            case 0:
                // Each case checks and arms the debounce on its own. An unknown share type falls
                // through the switch without touching the flag or starting the two-second window.
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if(meidoPath!=null){
                    sharePhotoPost();
                }else{
                    sharePost();
                }
                break;
            case 1:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if(meidoPath!=null){
                    sharePhotoStory();
                }else{
                    ShareStory();
                }
                break;
            case 2:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                Uri uri = null;
                if(meidoPath!=null){
                    if (Build.VERSION.SDK_INT <= 23) {
                        uri = Uri.fromFile(new File(meidoPath));
                    } else {
                        uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(meidoPath));
                    }
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    // The intent is pinned to the package returned by DevUtil.getMsmPack. The
                    // photo goes out as the original file, without the copy and watermark the
                    // other photo targets use.
                    sendIntent.setPackage(DevUtil.getMsmPack());
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sendIntent.setType("image/*");
                    startActivity(sendIntent);
                }else{
                    // Statistics are logged here only in sticker mode. An empty user id chooses
                    // the single-user event.
                    if ("".equalsIgnoreCase(mUserId)) {
                        DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "sms");
                    } else {
                        DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(), mStickerModel.getType(), mUserId, mStickerModel.getResName(), "sms", mType + "", mCrush + "");
                    }
                    if (Build.VERSION.SDK_INT <= 23) {
                        uri = Uri.fromFile(new File(mStickerModel.getLocalGifPath()));
                    } else {
                        uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(mStickerModel.getLocalGifPath()));
                    }
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setPackage(DevUtil.getMsmPack());
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sendIntent.setType("image/*");
                    startActivity(sendIntent);
                }
                break;
            case 3:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                // Photos go straight to savePhoto. Stickers open SaveBottomDialog, which receives
                // the model, the user fields and an empty string.
                if (meidoPath!=null) {
                    savePhoto(meidoPath,false);
                } else {
                    SaveBottomDialog.newInstance(mStickerModel, mUserId, mType, mCrush,"").show(getFragmentManager(), "SaveBottomDialog");
                }
                break;
            case 4:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if(meidoPath!=null){
                    // share replaces the path with a watermarked PNG copy in photo mode. The
                    // statistics calls that follow still read mStickerModel.
                    share(meidoPath);
                    if ("".equalsIgnoreCase(mUserId)) {
                        DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "more");
                    } else {
                        DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(), mStickerModel.getType(), mUserId, mStickerModel.getResName(), "more", mType + "", mCrush + "");
                    }
                }else{
                    share(mStickerModel.getLocalGifPath());
                    if ("".equalsIgnoreCase(mUserId)) {
                        DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "more");
                    } else {
                        DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(), mStickerModel.getType(), mUserId, mStickerModel.getResName(), "more", mType + "", mCrush + "");
                    }
                }

                break;

        }
    }
    /**
     * Copies the photo to a timestamped PNG, stamps the watermark into the copy and offers it to
     * Instagram's ADD_TO_STORY action. resolveActivity checks whether an installed app accepts
     * that action. If none does, Instagram is only opened through its launch intent.
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiver read the content URI.
     */
    private void  sharePhotoStory(){
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
            DipperStatisticsHelper.eventShareCrush("crush", "ins_story");
            LogUtil.e("shareDialog videoDone" + meidoPath);
            File file = new File(meidoPath);
            // The photo is copied first because waterMaskFile overwrites the file it is given,
            // which leaves the original at meidoPath untouched.
            String    parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + "photo" + TimeUtil.getCurrentTime() + ".png";
            DevUtil.copyfile(file, new File(parentpath), false);
            waterMaskFile(mContext,parentpath);
            Uri uri = null;
            Intent shareIntent = null;
            if (Build.VERSION.SDK_INT <= 23) {
                uri = Uri.fromFile(new File(parentpath));
            } else {
                uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(parentpath));
            }
            // The content_url extra repeats the same URI that setDataAndType already carries.
            shareIntent = new Intent("com.instagram.share.ADD_TO_STORY");
            shareIntent.setDataAndType(uri, "image/*");
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra("content_url", uri);
            if (getPackageManager().resolveActivity(shareIntent, 0) != null) {
                startActivityForResult(shareIntent, 0);
            } else {
                LogUtil.e("----------ins story not ready");
                startActivity(getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
            }
        } else {
            ToastUtil.showFailToast(this,getResources().getString(R.string.s_instagram_uninstalled));
        }
    }
    /**
     * Uses the same copy-and-watermark steps as the story path, then sends an ACTION_SEND limited
     * to the Instagram package. The send goes through a chooser started from the application
     * context, not the activity.
     */
    private void  sharePhotoPost(){
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
            DipperStatisticsHelper.eventShareCrush("crush", "ins_post");
            File file = new File(meidoPath);
            String    parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + "photo" + TimeUtil.getCurrentTime() + ".png";
            DevUtil.copyfile(file, new File(parentpath), false);
            waterMaskFile(mContext,parentpath);
            Uri uri = null;
            if (Build.VERSION.SDK_INT <= 23) {
                uri = Uri.fromFile(new File(parentpath));
            } else {
                uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(parentpath));
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage("com.instagram.android");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            BooMojiApplication.getAppContext().startActivity(Intent.createChooser(shareIntent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            ToastUtil.showFailToast(this,getResources().getString(R.string.s_instagram_uninstalled));
        }
    }
    /**
     * Handles the seven-target set: 0 is a WeChat friend, 1 WeChat Moments, 2 QQ, 3 QZone, 4 a
     * Weibo image, 5 save and 6 the system share. The debounce works the same way as in the
     * five-target handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareBoomojiEvent(BoomojiShareEvent event) {
        LOGUtil.e("分享图片的路径===" + event.getShareType());
        switch (event.getShareType()) {
            case 0:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                showWeChatFriendShare();
                break;
            case 1:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                showWEchatShare();
                break;
            case 2:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                shareQQ();
                break;
            case 3:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                shareQQZone();
                break;
            case 4:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                shareWb();
                break;
            case 5:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if (meidoPath!=null) {
                    savePhoto(meidoPath,false);
                } else {
                    SaveBottomDialog.newInstance(mStickerModel, mUserId, mType, mCrush ,"").show(getFragmentManager(), "SaveBottomDialog");

                }
                break;
            case 6:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if(meidoPath!=null){
                    share(meidoPath);
                    if ("".equalsIgnoreCase(mUserId)) {
                        DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "more");
                    } else {
                        DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(), mStickerModel.getType(), mUserId, mStickerModel.getResName(), "more", mType + "", mCrush + "");
                    }
                }else{
                    share(mStickerModel.getLocalGifPath());
                    if ("".equalsIgnoreCase(mUserId)) {
                        DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "more");
                    } else {
                        DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(), mStickerModel.getType(), mUserId, mStickerModel.getResName(), "more", mType + "", mCrush + "");
                    }
                }
                break;
        }
    }

    /**
     * Handles the six-target set: 0 is a WeChat friend, 1 QQ, 2 QZone, 3 a Weibo video, 4 save and
     * 5 the system share. Unlike the seven-target set, this set has no Moments entry, and Weibo
     * goes through shareGifWb, which renders an MP4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareBoomojiGifEvent(BoomojiShareGifEvent event) {
        LOGUtil.e("分享图片的路径===" + event.getShareType());
        switch (event.getShareType()) {
            case 0:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                showWeChatFriendShare();
                break;
            case 1:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                shareQQ();
                break;
            case 2:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                shareQQZone();
                break;
            case 3:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                shareGifWb();
                break;
            case 4:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if (meidoPath!=null) {
                    savePhoto(meidoPath,false);
                } else {
                    SaveBottomDialog.newInstance(mStickerModel, mUserId, mType, mCrush ,"").show(getFragmentManager(), "SaveBottomDialog");

                }
                break;
            case 5:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if(meidoPath!=null){
                    share(meidoPath);
                    if ("".equalsIgnoreCase(mUserId)) {
                        DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "more");
                    } else {
                        DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(), mStickerModel.getType(), mUserId, mStickerModel.getResName(), "more", mType + "", mCrush + "");
                    }
                }else{
                    share(mStickerModel.getLocalGifPath());
                    if ("".equalsIgnoreCase(mUserId)) {
                        DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "more");
                    } else {
                        DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(), mStickerModel.getType(), mUserId, mStickerModel.getResName(), "more", mType + "", mCrush + "");
                    }
                }
                break;
        }
    }

    /**
     * Renders a video from the sticker on an io thread and copies it to a timestamped MP4 named
     * after getShowName. It then hands that file to ShareSDK's Weibo platform. The double variant
     * is used when the sticker type is doubleframe. The subscriber hides the overlay, and stores
     * currentVideoPath only when a non-empty path exists on disk.
     */
    private void shareGifWb() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.sina.weibo")) {
            LogUtil.e("share dialog patn:" + currentVideoPath + Thread.currentThread().getName());
            showGifLoading();
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(final ObservableEmitter<String> e) throws Exception {
                    if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                        GifVideoMakeHelper.getInstance().makeDouble16Video(mStickerModel);
                    } else {
                        GifVideoMakeHelper.getInstance().make16Video(mStickerModel);
                    }
                    // The Observable emits nothing until one of these listener callbacks runs. The
                    // done callback emits the path of the copy, and the error callback emits an
                    // empty string.
                    GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                        @Override
                        public void unityGifVideoRecorderDone(String path) {
                            Log.e("unityGifVideoRecorderDone", "shareDialog videoDone" + path);
                            File file = new File(path);
                            String parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                            DevUtil.copyfile(file, new File(parentpath), false);
                            // The path is emitted before the Weibo share starts, so the
                            // main-thread subscriber can hide the overlay without depending on the
                            // share result.
                            e.onNext(parentpath);
                            e.onComplete();
                            // Weibo parameters: an empty title, the MP4 copy as the file path and
                            // a fixed caption text. Only errors produce a toast.
                            final Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setTitle("");
                            sp.setFilePath(parentpath);
                            sp.setText("#Boo -用3D人偶和好友AR社交# 下载即可创建");
                            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                            weibo.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    Log.e("onerror", "分享失败====" + throwable.toString());
                                    ToastUtil.showFailToast(ShareStickerActivity.this,"分享失败");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                            weibo.share(sp);
                        }

                        @Override
                        public void unityGifVideoRecorderErro(String path) {
                            e.onNext("");
                            e.onComplete();
                        }
                    });
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    if (!"".equalsIgnoreCase(s) && new File(s).exists()) {
                        currentVideoPath = s;
                    }
                    hideGifLoading();
                }
            });
        } else {
            ToastUtil.showFailToast(this,getResources().getString(R.string.s_not_dl_wb));
        }
    }

    /**
     * Shares a still file through ShareSDK's Weibo platform. Photo mode sends a watermarked PNG
     * copy, and sticker mode sends an unwatermarked timestamped GIF copy. Completion, error and
     * cancel each show a toast.
     */
    private void shareWb() {
        if (!isPkgInstalled(this, "com.sina.weibo")) {
            ToastUtil.showFailToast(this,getResources().getString(R.string.s_not_dl_wb));
        } else {
            final Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle("");
            if(meidoPath!=null){
                File file = new File(meidoPath);
                String parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + "photo" + TimeUtil.getCurrentTime() + ".png";
                DevUtil.copyfile(file, new File(parentpath), false);
                waterMaskFile(mContext,parentpath);
                sp.setImagePath(parentpath);
            }else{
                File file = new File(mStickerModel.getLocalGifPath());
                String parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + "gif" + TimeUtil.getCurrentTime() + ".gif";
                DevUtil.copyfile(file, new File(parentpath), false);
                sp.setImagePath(parentpath);
            }
            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    ToastUtil.showFailToast(ShareStickerActivity.this,"分享完成");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    ToastUtil.showFailToast(ShareStickerActivity.this,"分享失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    ToastUtil.showFailToast(ShareStickerActivity.this,"分享取消");
                }
            });
            weibo.share(sp);
        }
    }

    /**
     * Photo mode shares a watermarked PNG copy. Sticker mode passes the original GIF path without
     * copying it. The text, site and empty URL fields are fixed values. Only errors show a toast,
     * while success and cancel are silent.
     */
    private void shareQQZone() {
        if (!isPkgInstalled(this, "com.tencent.mobileqq")) {
            ToastUtil.showFailToast(this,getResources().getString(R.string.s_not_dl_qq));
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            Platform plat = ShareSDK.getPlatform(QZone.NAME);
            sp.setText("测试分享的标题");
            sp.setSiteUrl("");
            if(meidoPath!=null){
                File file = new File(meidoPath);
                String parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + "photo" + TimeUtil.getCurrentTime() + ".png";
                DevUtil.copyfile(file, new File(parentpath), false);
                waterMaskFile(mContext,parentpath);
                sp.setImagePath(parentpath);
            }else{
                sp.setImagePath(mStickerModel.getLocalGifPath());
            }

            sp.setTitleUrl("");
            sp.setSite("分享图片");
            sp.setImageUrl("");
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    ToastUtil.showFailToast(ShareStickerActivity.this,"分享失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });
            plat.share(sp);
        }
    }

    /**
     * Chooses the path the same way as shareQQZone, but sets only the image path and an empty
     * image URL. Errors show a toast.
     */
    private void shareQQ() {
        if (!isPkgInstalled(this, "com.tencent.mobileqq")) {
            ToastUtil.showFailToast(this,getResources().getString(R.string.s_not_dl_qq));
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setImageUrl("");
            if(meidoPath!=null){
                File file = new File(meidoPath);
                String parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + "photo" + TimeUtil.getCurrentTime() + ".png";
                DevUtil.copyfile(file, new File(parentpath), false);
                waterMaskFile(mContext,parentpath);
                sp.setImagePath(parentpath);
            }else{
                sp.setImagePath(mStickerModel.getLocalGifPath());
            }
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {


                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    ToastUtil.showFailToast(ShareStickerActivity.this,"分享失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {


                }
            });
            qq.share(sp);
        }
    }

    /**
     * Shares through the Wechat platform as SHARE_IMAGE. In sticker mode the GIF is first copied
     * to a timestamped .gif file, unlike the Moments path, which passes the original GIF path.
     * Errors are only logged here, with no toast.
     */
    private void showWeChatFriendShare() {
        if (!isPkgInstalled(this, "com.tencent.mm")) {
            ToastUtil.showFailToast(this,getResources().getString(R.string.s_not_dl_wx));
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setText("测试分享的文本");
            sp.setShareType(Platform.SHARE_IMAGE);
            if(meidoPath!=null){
                File file = new File(meidoPath);
                String parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + "photo" + TimeUtil.getCurrentTime() + ".png";
                DevUtil.copyfile(file, new File(parentpath), false);
                waterMaskFile(mContext,parentpath);
                sp.setImagePath(parentpath);
            }else{
                File file = new File(mStickerModel.getLocalGifPath());
                String parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + "gif" + TimeUtil.getCurrentTime() + ".gif";
                DevUtil.copyfile(file, new File(parentpath), false);
                sp.setImagePath(parentpath);
            }
            Platform wx = ShareSDK.getPlatform(Wechat.NAME);
            wx.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    LOGUtil.e("throwable=分享失败==" + throwable.toString());
                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            wx.share(sp);
        }
    }
    /**
     * The WechatMoments counterpart. The photo copy is watermarked, the sticker GIF is passed as
     * it is, and errors are both logged and shown as a toast.
     */
    private void showWEchatShare() {
        if (!isPkgInstalled(this, "com.tencent.mm")) {
            ToastUtil.showFailToast(this,getResources().getString(R.string.s_not_dl_wx));
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setText("测试分享的文本");
            sp.setShareType(Platform.SHARE_IMAGE);
            if(meidoPath!=null){
                File file = new File(meidoPath);
                String parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + "photo" + TimeUtil.getCurrentTime() + ".png";
                DevUtil.copyfile(file, new File(parentpath), false);
                waterMaskFile(mContext,parentpath);
                sp.setImagePath(parentpath);
            }else{
                sp.setImagePath(mStickerModel.getLocalGifPath());
            }
            Platform wx = ShareSDK.getPlatform(WechatMoments.NAME);
            wx.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    LOGUtil.e("throwable=分享失败==" + throwable.toString());
                    ToastUtil.showFailToast(ShareStickerActivity.this,"分享失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            wx.share(sp);
        }
    }


    /**
     * Works in two phases keyed on currentVideoPath. When the path is empty or its file no longer
     * exists, a story video is rendered on an io thread and copied to a timestamped MP4. The
     * listener then sends it to ADD_TO_STORY, and the subscriber caches the copy's path. Otherwise
     * the cached file is sent straight to the story intent.
     */
    private void ShareStory() {//分享story
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
            LogUtil.e("share dialog patn:" + currentVideoPath + Thread.currentThread().getName());
            if ("".equalsIgnoreCase(currentVideoPath) || !new File(currentVideoPath).exists()) {
                showGifLoading();
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> e) throws Exception {
                        // The statistics event is logged on the io thread before rendering starts,
                        // so it is recorded even if the recorder later fails.
                        if ("".equalsIgnoreCase(mUserId)) {
                            DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "ins_story");
                        } else {
                            DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(), mStickerModel.getType(), mUserId, mStickerModel.getResName(), "ins_story", mType + "", mCrush + "");
                        }
                        if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                            GifVideoMakeHelper.getInstance().makeDouble16Video(mStickerModel);
                        } else {
                            GifVideoMakeHelper.getInstance().make16Video(mStickerModel);
                        }
                        GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                            @Override
                            public void unityGifVideoRecorderDone(String path) {
                                LogUtil.e("shareDialog videoDone" + path);
                                File file = new File(path);
                                String parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                                DevUtil.copyfile(file, new File(parentpath), false);
                                e.onNext(parentpath);
                                e.onComplete();
                                Uri uri = null;
                                Intent shareIntent = null;

                                if (Build.VERSION.SDK_INT <= 23) {
                                    uri = Uri.fromFile(new File(parentpath));
                                } else {
                                    uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(parentpath));
                                }

                                shareIntent = new Intent("com.instagram.share.ADD_TO_STORY");
                                shareIntent.setDataAndType(uri, "video/*");
                                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                shareIntent.putExtra("content_url", uri);
                                Activity activity = ShareStickerActivity.this;
                                if (activity != null) {
                                    // If no app accepts the story action, Instagram is simply
                                    // opened, with the copied video left on external storage.
                                    if (activity.getPackageManager().resolveActivity(shareIntent, 0) != null) {
                                        activity.startActivityForResult(shareIntent, 0);
                                    } else {
                                        LogUtil.e("----------ins story not ready");
                                        activity.startActivity(getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
                                    }
                                }
                            }

                            @Override
                            public void unityGifVideoRecorderErro(String path) {
                                e.onNext("");
                                e.onComplete();
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                        // An empty string means the recorder reported an error, so the overlay is
                        // removed and a failure toast appears. A non-empty path is cached, and the
                        // overlay hidden, only when the copied file exists.
                        if ("".equalsIgnoreCase(s)) {
                            hideGifLoading();
                            ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_common_unable_refresh));
                        } else {
                            if (new File(s).exists()) {
                                currentVideoPath = s;
                                hideGifLoading();
                            }
                        }
                    }
                });
            } else {
                // This is the reuse path. It skips the resolveActivity check and calls
                // startActivity directly with the cached copy.
                if (new File(currentVideoPath).exists()) {
                    Uri uri = null;
                    Intent shareIntent = null;
                    if (Build.VERSION.SDK_INT <= 23) {
                        uri = Uri.fromFile(new File(currentVideoPath));
                    } else {
                        uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(currentVideoPath));
                    }

                    shareIntent = new Intent("com.instagram.share.ADD_TO_STORY");
                    shareIntent.setDataAndType(uri, "video/*");
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra("content_url", uri);
                    startActivity(shareIntent);
                }
            }
        } else {
            ToastUtil.showFailToast(this,getResources().getString(R.string.s_instagram_uninstalled));
        }
    }
    /**
     * Always renders a new video with makeVideo or makeDoubleVideo and never reads
     * currentVideoPath. The copied MP4 goes to Instagram through an ACTION_SEND chooser started
     * from the application context. The subscriber only handles the overlay and the error toast
     * and does not update the cache.
     */
    private void sharePost() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
            LogUtil.e("share dialog patn:" + currentVideoPath);
            showGifLoading();
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(final ObservableEmitter<String> e) throws Exception {
                    if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                        GifVideoMakeHelper.getInstance().makeDoubleVideo(mStickerModel);
                    } else {
                        GifVideoMakeHelper.getInstance().makeVideo(mStickerModel);
                    }
                    GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                        @Override
                        public void unityGifVideoRecorderDone(String path) {
                            LogUtil.e("shareDialog videoDone" + path);
                            File file = new File(path);
                            String parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                            DevUtil.copyfile(file, new File(parentpath), false);
                            e.onNext(parentpath);
                            e.onComplete();
                            Uri uri = null;
                            Intent shareIntent = null;
                            if (Build.VERSION.SDK_INT <= 23) {
                                uri = Uri.fromFile(new File(parentpath));
                            } else {
                                uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(parentpath));
                            }
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setPackage("com.instagram.android");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setType("video/*");
                            BooMojiApplication.getAppContext().startActivity(Intent.createChooser(shareIntent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                        @Override
                        public void unityGifVideoRecorderErro(String path) {
                            e.onNext("");
                            e.onComplete();
                        }
                    });
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // The empty string is the error signal emitted by unityGifVideoRecorderErro.
                    if (s.equalsIgnoreCase("")) {
                        hideGifLoading();
                        ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_common_unable_refresh));
                    } else {
                        if (new File(s).exists()) {
                            hideGifLoading();
                        }
                    }
                }
            });
        } else {
            ToastUtil.showFailToast(this,getResources().getString(R.string.s_instagram_uninstalled));
        }

    }




    /**
     * Builds a new MakeVideoLoadingView each time and clears the container first, so repeated
     * calls never stack views. The empty click listener makes the overlay consume taps, which
     * keeps the share strip underneath from starting another action while a video renders.
     */
    private void showGifLoading() {
        isShowLoadingView = true;
        mLoadingGif = new MakeVideoLoadingView(BooMojiApplication.getAppContext());
        rlLoadingVideo.removeAllViews();
        rlLoadingVideo.addView(mLoadingGif);
        rlLoadingVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlLoadingVideo.setVisibility(View.VISIBLE);

    }

    /**
     * The flag is cleared every time, but the container is hidden only when a loading view exists.
     * The old view stays inside rlLoadingVideo until the next showGifLoading removes it.
     */
    private void hideGifLoading() {
        isShowLoadingView = false;
        if (mLoadingGif != null) {
            mLoadingGif = null;
            rlLoadingVideo.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否安装某应用
     *
     * @param mContext
     * @param packageName 包名 ，弱应用 qq 微信 微博
     */
    private boolean isPkgInstalled(Context mContext, String packageName) {
        // A null or empty name counts as not installed. Otherwise the PackageManager lookup
        // decides, and the NameNotFoundException it throws for an absent package maps to false.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }

        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(packageName, 0);
            if (info == null) {
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * In photo mode, the path passed in is swapped for a watermarked PNG copy before sharing. In
     * sticker mode, the given file is passed on unchanged. BooMojiUtils.shareFile receives the
     * image/gif MIME string and Constant.APP in both modes.
     */
    public void share(String path) {
        if (meidoPath!=null) {
            LogUtil.e("shareDialog videoDone" + path);
            File file = new File(path);
            String parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + "photo" + TimeUtil.getCurrentTime() + ".png";
            DevUtil.copyfile(file, new File(parentpath), false);
            waterMaskFile(mContext,parentpath);
            path = parentpath;
        }
        String object = "image/gif";
        BooMojiUtils.shareFile(ShareStickerActivity.this, object, path, Constant.APP);
    }

    /**
     * The back button and the system back run the same teardown: delete the files under
     * GifVideoSAVEPATH, reset SaveBottomDialog's stored gif video path to empty, then call
     * closeActivity.
     */
    @OnClick(R.id.nac_btn_back)
    public void onClick() {
        deleteFile(new File(GifVideoSAVEPATH));
        SaveBottomDialog.setmCurrentGifVideoPaht("");
        closeActivity();
    }

    /**
     * super.onBackPressed is not called, so closeActivity is the only way this screen closes on
     * system back.
     */
    @Override
    public void onBackPressed() {
        deleteFile(new File(GifVideoSAVEPATH));
        SaveBottomDialog.setmCurrentGifVideoPaht("");
        closeActivity();
    }

    /**
     * Recurses into directories but deletes only plain files, so every directory is kept,
     * including the root passed in. For example, with dir/a.mp4 and dir/sub/b.mp4, both files are
     * deleted while dir and dir/sub remain. A path that does not exist is ignored.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                deleteFile(f);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }


    /**
     * The view returned by MyUnityPlayer.getInstance may already sit in another layout. Android
     * throws IllegalStateException when a view that has a parent is added again, so the player is
     * detached before addView. requestFocus then gives the player input focus.
     */
    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(this.mContext);
        rlShareStickerUnityView.removeAllViews(); //清除该控件重的子view
        if (mUnityPlayer != null) {
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        rlShareStickerUnityView.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    /**
     * The player is told about low memory after the framework has handled the callback.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    /**
     * Only TRIM_MEMORY_RUNNING_CRITICAL is forwarded to the player. Milder trim levels go to super
     * alone.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }


    /**
     * On an io thread, copies an existing file to a timestamped PNG under the app folder on
     * external storage. It watermarks the copy only in photo mode and passes it to
     * DevUtil.scanFile. The saved message is then shown on the main thread. A null or missing path
     * does nothing, and errors are logged and shown as a failure toast.
     */
    @SuppressLint("CheckResult")
    public void savePhoto(final String path,boolean showdMask) {
        LogUtil.e("savr photo ========");
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() {
                        File file = new File(path);
                        // The saved name is just the timestamp with a .png extension, without the
                        // photo prefix that the share copies carry.
                        String parentpath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + TimeUtil.getCurrentTime() + ".png";
                        DevUtil.copyfile(file, new File(parentpath), false);
                        if (meidoPath!=null) {
                            waterMaskFile(mContext, parentpath);
                        }
                        DevUtil.scanFile(BooMojiApplication.getAppContext(), parentpath);
                        return parentpath;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        DevUtil.showInfo(ShareStickerActivity.this, getResources().getString(R.string.s_common_saved));
                        LogUtil.e("--------save");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        Logger.d("save error:" + t.getMessage());
                        ToastUtil.showFailToast(ShareStickerActivity.this, getResources().getString(R.string.s_common_unable_refresh));
                    }
                });
            }
        }
    }

    /**
     * Forwards configuration changes so the embedded player follows rotation and similar changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    /**
     * Forwards focus changes to the player along with the activity's own handling.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Matches the guarded register in onResume. After this, no share event reaches the destroyed
     * instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * If a video is still rendering when the screen leaves the foreground, the overlay is removed
     * at once and the matching recorder is stopped one second later. doubleframe stickers use
     * stopDoubleVideoRecorder, and every other type uses stopVideoRecorder. The player pauses
     * before super, mirroring onResume.
     */
    @Override
    protected void onPause() {
        mUnityPlayer.pause();
        super.onPause();
        if (isShowLoadingView) {
            LogUtil.e("shareDialog == stopvideo");
            if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                // stop the recorder after a short delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        GifVideoMakeHelper.getInstance().stopDoubleVideoRecorder();
                    }
                }, 1000);
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        GifVideoMakeHelper.getInstance().stopVideoRecorder();
                        LogUtil.e("shareDialog == recording  stop");
                    }
                }, 1000);
            }
            isShowLoadingView = false;
            hideGifLoading();
        }
    }

    /**
     * Overwrites the image at path with a version carrying the profile_mask drawable at the
     * top-right corner, with offsets 0 and 0, and saves it through ImageVideoWatermaskManager. All
     * three bitmaps are recycled afterwards, so none can be used once this returns. Every caller
     * passes a fresh copy, so the source photo is never altered.
     */
    private void waterMaskFile(Context mContext,String path){
        Bitmap watermask = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.profile_mask);
        ImageVideoWatermaskManager manager = new ImageVideoWatermaskManager();
        Bitmap bitmap1 = BitmapFactory.decodeFile(path);
        Bitmap bitmapwater = ImageWatermarkUtils.createWaterMaskRightTop(mContext, bitmap1, watermask, 0, 0);
        manager.saveBitmap(path, bitmapwater);
        bitmap1.recycle();
        watermask.recycle();
        bitmapwater.recycle();
    }
}
