/*
 * Shows another user's 3D avatar profile inside a shared Unity player and opens the "double"
 * features (stickers, theater, photo booth and AR lens) with that user. Loading runs from onCreate
 * through getUserinfo to the server; UserInfoManager callbacks then store the friend JSON path
 * under "friendjson", request the "Profile Show" scene and send showProfile to Unity. Unity
 * callbacks and network results become messages on mMainHandler and mHandler, both on the main
 * looper, which switch between the loading, retry, no-avatar and ready views. currentSceneName,
 * isArScene and isBackIndex record which Unity scene is active, and back, pause and resume
 * handling branch on them. Friend state on the add-friend button comes from ProfileShowPresenter
 * through refreshUI and showAccpteFriend.
 */
package com.telmetia.boomoji.me;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.dialog.AddFriendDialog;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.Friends.service.request.UserinfoReq;
import com.telmetia.boomoji.Friends.service.response.ShowRes;
import com.telmetia.boomoji.Friends.util.InputMethodHelper;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Profile.doublestickers.DoubleStickersActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.activity.VideoPlayActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.app.networkcontroller.NetworkConnectBus;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.discover.arcamera.arlens.controller.SetBarsFit;
import com.telmetia.boomoji.discover.arcamera.arlens.server.StoreLensDelegate;
import com.telmetia.boomoji.discover.arcamera.arlens.view.BottomLensFragment;
import com.telmetia.boomoji.discover.photobooth.PhotoBoothActivity;
import com.telmetia.boomoji.discover.photobooth.service.PhototBoothDelegate;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.vrfilm.VrFilmActivity;
import com.telmetia.boomoji.home.widget.BooGuideDialog;
import com.telmetia.boomoji.manager.UserInfoManager;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.pubnubsdk.util.BooidSort;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.PermissonUtils;
import com.telmetia.boomoji.utils.okgoutils.BooMojiUploadUtils;
import com.telmetia.boomoji.widget.dialogwiget.LoadingGif;
import com.telmetia.boomoji.widget.generalview.FontFitTextView;
import com.humrousz.sequence.AnimationImageView;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts in three callback roles: UserManagerListener for avatar download results,
 * LoadingGifListener for retry requests, and ProfileShowContract.View for the presenter's
 * friend-list and friend-request results.
 */
public class ProfileShowActivity extends BaseActivityLogin implements UserInfoManager.UserManagerListener,
        LoadingGif.LoadingGifListener, ProfileShowContract.View {

    private Context mContext;
    private MyUnityPlayer mUnityPlayer;
    /**
     * Set only in refreshUI. The rel_profile_fail click reads it, and handAddFriend calls
     * isBeInContacts on it with no null check, so a friend request needs refreshUI to have run
     * first.
     */
    private EaseUser mEaseUser;
    /**
     * Becomes true only in hideGifLoading. While it is false, onNetworkConnectBus may fetch the
     * profile again.
     */
    private boolean isUserShow;
    @BindView(R.id.nac_btn_back)
    ImageButton nacBtnBack;
    @BindView(R.id.btn_double_chat)
    ImageButton btnDoubleChat;
    @BindView(R.id.rl_bg_view_profile)
    RelativeLayout rlBgViews;

    @BindView(R.id.tv_title4)
    FontFitTextView tvTitle4;
    @BindView(R.id.text_add_friend)
    TextView textAddFriend;
    @BindView(R.id.nav_ins)
    ImageButton navIns;
    private static final String TAG = "ProfileShowActivity";
    @BindView(R.id.rl_loading_profile_view)
    RelativeLayout rlLoadingProfileView;
    @BindView(R.id.btn_double_sticks)
    ImageButton btnDoubleSticks;
    @BindView(R.id.btn_profile_theater)
    ImageButton btnProfileTheater;
    @BindView(R.id.btn_double_profile_phote)
    ImageButton btnDoubleProfilePhote;
    @BindView(R.id.btn_double_lens)
    ImageButton btnDoubleLens;
    @BindView(R.id.rel_rensens)
    LinearLayout relRensens;
    @BindView(R.id.rel_sticker)
    LinearLayout relSticker;
    @BindView(R.id.rel_theater)
    LinearLayout relTheater;
    @BindView(R.id.rel_photo_booth)
    LinearLayout relPhotoBooth;
    @BindView(R.id.image_guide_friend)
    AnimationImageView image_guide_friend;
    @BindView(R.id.text_profile)
    TextView text_profile;
    @BindView(R.id.text_friend_meassgae)
    TextView textFriendMeassgae;
    @BindView(R.id.rel_no_boomoji)
    RelativeLayout rel_no_boomoji;
    @BindView(R.id.text_no_boomoji)
    TextView textNoBoomoji;
    @BindView(R.id.image_no_boomoji)
    ImageView imageNoBoomoji;
    @BindView(R.id.rel_profile_fail)
    RelativeLayout relProfileFail;
    @BindView(R.id.text_anony_fail)
    ImageView textAnonyFail;
    @BindView(R.id.edit_hide)
    EditText edit_hide;
    @BindView(R.id.image_add_friends)
    ImageView image_add_friends;
    @BindView(R.id.rl_show_back)
    RelativeLayout rl_show_back;
    @BindView(R.id.view_theater)
    View view_theater;
    /**
     * Profile kind from the "type" extra, 0 when absent. 0 uses the boomojiStarinfo endpoint, the
     * ins button and the star statistics. 2 sets the crush flag in toVideoPlayerActivity. Every
     * other value uses boomojiUserinfo and shows the add-friend and theater controls.
     */
    private int type = 0;
    private List<StickerModel> mList = new ArrayList<>();
    @BindView(R.id.rel_add_friend)
    RelativeLayout relAddFriend;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.ll_top_bar_5)
    RelativeLayout llTopBar5;
    @BindView(R.id.view_space)
    View viewSpace;
    /**
     * Target user id from the intent. It is compared with equals against the registered id to hide
     * add-friend on one's own profile, so the extra must be present. It is also sent in friend
     * requests and in the chat and profile intents.
     */
    private String booid;
    private String username;
    private String nickName;
    private int mSex;
    /**
     * Unread count from the intent. 0 keeps the chat label, 1 shows s_1_new_msg, and larger values
     * fill s_var_new_msg. It drops to 0 after the chat room returns.
     */
    private int messageCount;
    private int isBoo;
    /**
     * Name of the last Unity scene that finished loading while this activity was on top, and empty
     * until then. onKeyDown, onPause, onResume and onSetBarsFitBus branch on it.
     */
    private String currentSceneName = "";
    /**
     * Last server response, null until a fetch returns. The sticker and photo booth clicks return
     * early while it is null, because they pass data from it on.
     */
    private ShowRes showRes = null;
    protected String[] camPermissions = {Manifest.permission.CAMERA};
    protected String[] mirPermissions = {Manifest.permission.RECORD_AUDIO};
    private static final int PERMISSON_REQUESTCODE = 0;
    private static final int MICPERMISSON_REQUESTCODE = 1;
    private static final int OPEN_BOO_CATROOM = 5;
    /**
     * Lets the first onResume after onCreate skip the reload block, because onCreate has already
     * started loading.
     */
    private boolean mIsFirst = true;
    /**
     * Set to false when initShowView takes its offline branch. onNetworkConnectBus then fetches
     * once and sets it back to true, so repeated connect events do not repeat the request.
     */
    private boolean inNet = true;
    /**
     * Chooses the recovery path in retry() and in the rel_profile_fail click. "nativeloadfail"
     * fetches user info from the server again, while "failure" (from UnityDownStatus) asks Unity
     * to show the profile again.
     */
    private String failreStatus = "";
    private String opentype = "";
    private static final int VIDEOPLAY_REQUESTCODE = 3;
    private BooMojiUploadUtils booMojiUploadUtils;
    /**
     * Becomes false when the server returns no avatar URL. From then on, failures and resumes show
     * the no-avatar panel instead of the retry panel.
     */
    private boolean hasCreatBoomoji = true;
    /**
     * Set when the photo booth is opened, so that the next onResume requests the "Profile Show"
     * scene again and clears the flag.
     */
    private boolean toPhotoBooth = false;
    private static final int BOOGIUIDE_REQUESTCODE = 4;
    private Handler mMainHandler;
    /**
     * Last lens picked in the bottom lens fragment. toVideoPlayerActivity stores its id, name and
     * type with the captured media, or blank values when no lens was picked.
     */
    private String tempLensType;
    private lens tempLens;
    /**
     * Message codes for mMainHandler. A code with no case in its switch reaches the default branch
     * and is ignored.
     */
    private static final int UNITY_WANT_BACK = 100;
    private static final int UNITY_SHOW_RECORDBTN = 200;
    private static final int UNITY_REMOVE_RECORDBTN = 300;
    private static final int UNITY_SETUPCOMPLETE = 400;
    private static final int UNITY_GIF_COUNT = 500;
    private static final int UNITY_DOWN_STATUS = 600;
    private static final int UNITY_DOWN_FAILURE = 610;
    private static final int NATIVE_FAILURE = 910;
    private static final int UNITY_LOADSCENE_COMPLETE = 700;
    private static final int UNITY_SHOW_LOADING_GIF = 710;
    private static final int UNITY_TAKE_PHOTE_PATH = 720;
    private static final int UNITY_DOWNLOAD_PROCESS = 730;
    private static final int UNITY_TOAST = 740;
    private static final int UNITY_LOAD_BOTTOM_LAYOUT = 750;
    /**
     * Link from the star data of a type 0 response. nav_ins is made visible and opens the link
     * only when this is non-empty.
     */
    private String insUrl;
    /**
     * Set to true in onCreate, on Unity back and on setup complete, and to false by every
     * sendSceneNameToUnity call. onKeyDown runs its scene switch only while it is false, and
     * UNITY_LOADSCENE_COMPLETE calls changeView only while it is false.
     */
    private boolean isBackIndex;
    private FrameLayout cameraEffect;
    /**
     * True from the lens button until loadSceneAssetsComplete reports a scene. While it is true,
     * onPause and onResume neither pause nor reattach the Unity player.
     */
    private boolean isArScene;
    /**
     * True once "Profile Show" has loaded. Before that, notifyUnityWithJsonListener delays its
     * showProfile message by one second.
     */
    private boolean mUnityReady;
    private LoadingGif mLoadingGif = null;
    private BottomLensFragment mBottomLensFragment = null;
    /**
     * Extra keys for the external chat room intent built in gotoChatRoom.
     */
    public static final String ROOM_ID = "room_id";
    private KProgressHUD hud;
    public static final String BOO_ID = "boo_id";
    private ProfileShowPresenter mShowPresenter;
    /**
     * Id taken from the server response, not from the intent, and empty until a fetch succeeds. It
     * is the local-data key under which the friend's avatar URL is cached. Whether it is empty
     * decides if showProfile can be resent on resume and retry.
     */
    private String friendsBooid;
    @BindView(R.id.rl_profile_show_view)
    RelativeLayout rlProfileShowView;
    @BindView(R.id.camera_effect_profile)
    FrameLayout cameraEffectProfile;
    @BindView(R.id.ll_native_button)
    RelativeLayout llNativeButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_profile_show);
        ButterKnife.bind(this);
        // Starts with a fully transparent status bar. The profile and AR states later use alpha
        // 50.
        showStatusBar(Color.argb(0, 0, 0, 0));
        setSwipeBackEnable(false);
        // The ProfileShowContract.View overrides further down (refreshUI, showAddSucess,
        // showAccpteFriend, the error callbacks) are this activity's side of the presenter.
        mShowPresenter = new ProfileShowPresenter(this);
        relProfileFail.setVisibility(View.GONE);
        mContext = this;
        // Cleared on entry. goToBooProfile and gotoChatRoom set it to true just before opening the
        // external package.
        PreferenceManager.getInstance().setBoomojiFromBoo(false);
        friendsBooid = "";
        booMojiUploadUtils = new BooMojiUploadUtils(mContext);
        Intent intent = getIntent();
        booid = intent.getStringExtra("booid");
        username = intent.getStringExtra("username");
        nickName = intent.getStringExtra("nickname");
        messageCount = intent.getIntExtra("messageCount", 0);
        isBoo = intent.getIntExtra("isBoo", 0);
        opentype = intent.getStringExtra("open_profile_show");
        mShowPresenter.getBoomojiUserName(this.username, false);//拉好友接口
        type = intent.getIntExtra("type", 0);
        LogUtil.e("profile friend type:" + type);
        // Own sex is read from local data and parsed as an int, with 1 when the value is null or
        // empty. A non-numeric value makes Integer.parseInt throw NumberFormatException here.
        if (BooMojiApplication.getLocalData().getString(Constant.SEX) != null && !"".equalsIgnoreCase(BooMojiApplication.getLocalData().getString(Constant.SEX))) {
            mSex = Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX));
        } else {
            mSex = 1;
        }
        // mMainHandler must exist before initShowView, because its offline branch posts
        // UNITY_DOWN_FAILURE to it.
        initMainHandler();
        // Passing true also disables the add-friend button with the verifying background;
        // refreshUI enables it again once the presenter answers.
        showLoadingProfile(true);
        initShowView();
        isBackIndex = true;
        // Non-cancellable spinner. toKudanScene shows it, and the UNITY_LOAD_BOTTOM_LAYOUT case
        // dismisses it once the AR lens layer is added.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        //防止点击穿透
        rlLoadingProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        EventBus.getDefault().register(this);//订阅广播

    }

    /**
     * The title prefers the nickname, then the username. If both are null or empty, the title
     * keeps its layout text until refreshUI sets one.
     */
    private void initShowView() {
        if (this.nickName != null && !this.nickName.equals("")) {
            tvTitle4.setText(nickName);
        } else if (this.username != null && !this.username.equals("")) {
            tvTitle4.setText(this.username);
        }
        // The fetch runs when isNetworkAvailable() returns true. On false, the attempt is marked
        // offline, a toast is shown, and UNITY_DOWN_FAILURE leads through mHandler message 9990 to
        // the retry or no-avatar panel.
        if (isNetworkAvailable()) {
            getUserinfo(booid, type);
        } else {
            inNet = false;
            ToastUtil.showNoNetworkToast(mContext, getString(R.string.s_common_network_disconnected));
            failreStatus = "nativeloadfail";
            mMainHandler.sendEmptyMessage(UNITY_DOWN_FAILURE);
            LOGUtils.LOGE("9090===9990====8888888");
        }

    }


    /**
     * Runs from hideLoadingProfile when the profile becomes ready. For type 0, chat and theater
     * are hidden and nav_ins becomes the ins link: gray and unclickable when KEY_HASINS is false,
     * and keeping its earlier visibility when insUrl is empty. For other types nav_ins is the
     * details button that opens the external profile, and add-friend is hidden only on one's own
     * profile.
     */
    private void showInsStatus() {
        if (type == 0) {
            ((TextView) findViewById(R.id.text_nav_ins)).setText(R.string.s_instagram);
            ((TextView) findViewById(R.id.text_nav_ins)).setTextColor(0xFF212121);
            relAddFriend.setVisibility(View.INVISIBLE);
            relTheater.setVisibility(View.GONE);
            view_theater.setVisibility(View.GONE);
            llChat.setVisibility(View.GONE);
            if (insUrl != null && !"".equalsIgnoreCase(insUrl)) {
                navIns.setVisibility(View.VISIBLE);
                findViewById(R.id.text_nav_ins).setVisibility(View.VISIBLE);
            }
            if (!BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_HASINS)) {
                navIns.setEnabled(false);
                navIns.setClickable(false);
                navIns.setBackground(getResources().getDrawable(R.drawable.ins_gray));
            } else {
                navIns.setEnabled(true);
                navIns.setClickable(true);
                navIns.setBackground(getResources().getDrawable(R.drawable.btn_ins_click));
            }
        } else {
            navIns.setVisibility(View.VISIBLE);
            findViewById(R.id.text_nav_ins).setVisibility(View.VISIBLE);
            navIns.setEnabled(true);
            navIns.setClickable(true);
            navIns.setBackground(getResources().getDrawable(R.drawable.chat_icon_details2x));
            if (booid.equals(PreferenceManager.getInstance().getRegisterBooId())) {
                relAddFriend.setVisibility(View.INVISIBLE);
            } else {
                relAddFriend.setVisibility(View.VISIBLE);
                relTheater.setVisibility(View.VISIBLE);
                view_theater.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Adds a new LoadingGif to rlLoadingProfileView with this activity as its listener, so its
     * retry action reaches retry() below.
     */
    private void showGifLoading() {
        if (navIns != null) {
            navIns.setVisibility(View.INVISIBLE);
            findViewById(R.id.text_nav_ins).setVisibility(View.INVISIBLE);
        }
        mLoadingGif = new LoadingGif(this);
        mLoadingGif.setEventListener(this);
        mLoadingGif.pbLoading();
        rlLoadingProfileView.addView(mLoadingGif);
        rlLoadingProfileView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets isUserShow on every call, but clears the loading view only when a LoadingGif exists.
     */
    private void hideGifLoading() {
        isUserShow = true;
        if (mLoadingGif != null) {
            mLoadingGif.stopAnim();
            mLoadingGif = null;
            rlLoadingProfileView.setVisibility(View.GONE);
        }
    }


    /**
     * Registers this activity as UserInfoManager's listener first, so the avatar download started
     * on success reports back through notifyUnityWithJsonListener or notifyUnityConnectFailed.
     * View changes go through the main-looper handlers. A 401 hands off to LogOutUtils.getAuth,
     * any other non-200 code only shows a toast, and a thrown error posts 9990 for the retry or
     * no-avatar panel.
     */
    private void getUserinfo(String fbooid, int type) {
        UserInfoManager.getInstance().setEventListener(this);
        if (type == 0) {
            LogUtil.e(TAG, "            getUserinfo(booid, type)");
            UserinfoReq userinfoReq = new UserinfoReq();
            userinfoReq.setBooid(fbooid);
            FriendService friendService = new FriendService();
            compositeDisposable.add(friendService.getFriendApi().boomojiStarinfo(userinfoReq)

                    .subscribeOn(Schedulers.single())

                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String result) throws Exception {
                            LOGUtils.LOGE("#############FriendsPresenter#############获取网红详情信息=" + result);
                            // The parsed response is used without a null check. For code 200 this
                            // branch needs data, user, star and moji all present.
                            showRes = JSONUtils.fromJson(result, ShowRes.class);
                            if (showRes.getCode() == 200) {
                                // Removes any queued NATIVE_FAILURE, so it cannot switch to the
                                // retry view after this success.
                                mMainHandler.removeMessages(NATIVE_FAILURE);
                                friendsBooid = showRes.getData().getUser().getBooid();
                                insUrl = showRes.getData().getStar().getIns_url();
                                UserInfoManager.getInstance().downProfile(showRes.getData().getMoji().getAvatar_3d_url(), friendsBooid);
                                // Local data keyed by the friend's id holds the avatar URL seen
                                // last time. When it is empty or differs from the new URL, for
                                // example stored "a" against new "b", the new URL is saved and the
                                // friend's file directory is deleted, so the old avatar files are
                                // not reused.
                                String fullurl  = BooMojiApplication.getLocalData().getString(friendsBooid);
                                if (fullurl.equalsIgnoreCase("")||(!fullurl.equalsIgnoreCase(showRes.getData().getMoji().getAvatar_3d_url()))){
                                    LogUtil.e("ProfileShowActivity","-----freindInfo--- change");
                                    BooMojiApplication.getLocalData().setString(friendsBooid,showRes.getData().getMoji().getAvatar_3d_url());
                                    BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deleteOneFriendDirectory(friendsBooid);
                                }
                                DipperStatisticsHelper.eventStar(friendsBooid, "enter");
                            } else if (showRes.getCode() == 401) {
                                LogOutUtils logOutUtils = new LogOutUtils();
                                logOutUtils.getAuth();
                            } else {
                                ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_common_unable_refresh));
                            }
                        }
                    }, new BooException() {
                        @Override
                        protected void handleException(Throwable ex) {
                            mHandler.sendEmptyMessage(9990);
                            LOGUtils.LOGE("9090===9990====222222");
                        }
                    })
            );

        } else {
            // Non-star users may lack an avatar. A null moji or an empty avatar URL sets
            // hasCreatBoomoji to false and posts 9090 for the no-avatar panel instead of starting
            // a download.
            UserinfoReq userinfoReq = new UserinfoReq();
            userinfoReq.setBooid(fbooid);
            FriendService friendService = new FriendService();
            compositeDisposable.add(friendService.getFriendApi().boomojiUserinfo(userinfoReq)
                            .subscribeOn(Schedulers.single())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String result) throws Exception {
                                    LOGUtils.LOGE("#############FriendsPresenter#############获取通讯录中是boomoji用户的信息=" + result);
                                    showRes = JSONUtils.fromJson(result, ShowRes.class);
                                    if (showRes.getCode() == 200) {
                                        friendsBooid = showRes.getData().getUser().getBooid();
                                        if (showRes.getData().getMoji() != null && !showRes.getData().getMoji().getAvatar_3d_url().equals("")) {
                                            hasCreatBoomoji = true;
                                            UserInfoManager.getInstance().downProfile(showRes.getData().getMoji().getAvatar_3d_url(), friendsBooid);
                                            String fullurl  = BooMojiApplication.getLocalData().getString(friendsBooid);
                                            if (fullurl.equalsIgnoreCase("")||fullurl ==null||(!fullurl.equalsIgnoreCase(showRes.getData().getMoji().getAvatar_3d_url()))){
                                                LogUtil.e("ProfileShowActivity","-----freindInfo--- change");
                                                BooMojiApplication.getLocalData().setString(friendsBooid,showRes.getData().getMoji().getAvatar_3d_url());
                                                BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deleteOneFriendDirectory(friendsBooid);
                                            }
                                        } else {
                                            hasCreatBoomoji = false;
                                            mHandler.sendEmptyMessage(9090);
                                        }
                                    } else if (showRes.getCode() == 401) {
                                        LogOutUtils logOutUtils = new LogOutUtils();
                                        logOutUtils.getAuth();
                                    } else {
                                        ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_common_unable_refresh));
                                    }
                                }
                            }, new BooException() {
                                @Override
                                protected void handleException(Throwable ex) {
                                    mHandler.sendEmptyMessage(9990);
                                    LOGUtils.LOGE("9090===9990====1111111");
                                }
                            })
            );

        }


    }


    @Override
    public void notifyUserInfoChange() {
    }

    @Override
    public void logOutListener() {
        //当前用户下线
    }

    /**
     * Receives the downloaded avatar JSON file. Its path is kept under "friendjson", which
     * backToProfile, retry, onResume and the AR scenario calls read later. The "Profile Show"
     * scene is requested first. If that scene has not reported loaded yet, showProfile is sent
     * after a fixed one-second delay instead of waiting for the load event.
     */
    @Override
    public void notifyUnityWithJsonListener(final File file) {
        LogUtil.e("=====#############user详情=friend json path:" + file.getAbsolutePath());
        BooMojiApplication.getLocalData().setString("friendjson", file.getAbsolutePath());
        sendSceneNameToUnity(false, "Profile Show", this.getResources().getColor(R.color.transparent));//preload scence
        if (mUnityReady){
            mUnityPlayer.UnitySendMessage("Top bar", "showProfile", file.getAbsolutePath());
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mUnityPlayer.UnitySendMessage("Top bar", "showProfile", file.getAbsolutePath());
                }
            },1000);
        }
    }


    @Override
    public void notifyUpdataUserAvatar(String avatar3dUrl) {

    }

    @Override
    public void notifyUnityWithNullListener() {

    }

    @Override
    public void notifyUnityWithHomeJsonListener(String json) {

    }

    /**
     * A connection timeout from UserInfoManager counts as a native failure, so a retry fetches
     * from the server again instead of asking Unity.
     */
    @Override
    public void notifyUnityConnectFailed() {
        Log.e("ProfileShowActivity", "#############user详情=请求超时");
        failreStatus = "nativeloadfail";
        mMainHandler.sendEmptyMessage(UNITY_DOWN_FAILURE);
        LOGUtils.LOGE("9090===9990====99999");
    }

    /***
     * 发送当前scene到 unity
     **/
    private void sendSceneNameToUnity(boolean isKudang, String scenename, int colorid) {
        // An AR request does not load a scene here. It first goes through the camera and
        // microphone checks, and only toKudanScene loads "AR Kudan Double". Every call clears
        // isBackIndex, so the back key then follows currentSceneName.
        this.isArScene = isKudang;
        isBackIndex = false;
        if (isArScene) {
            requireCamMirPermission();
        } else {
            unityclass.getMunityclass().SetLoadScene(scenename);
        }
    }

    /**
     * Runs when the AR scene has loaded. The lens fragment is built, added and given its listener
     * only on the first call. Later calls keep the same fragment, refresh its data and clear the
     * selected lens.
     */
    private void loadBottomLensFragment() {
        setStatusBarFit();
        cameraEffect = (FrameLayout) findViewById(R.id.camera_effect_profile);
        cameraEffect.setVisibility(View.VISIBLE);
        cameraEffect.bringToFront();
        // Makes cameraEffect fill its RelativeLayout parent, so the lens controls cover the Unity
        // view that it was just brought in front of.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (cameraEffect != null) {
            cameraEffect.setLayoutParams(layoutParams);
        }
        if (mBottomLensFragment == null) {
            if (type == 0) {
                List<String> lens = showRes.getData().getStar().getLens();
                mBottomLensFragment = new BottomLensFragment(this,"doubleframe", type, lens);
            }
            mBottomLensFragment = new BottomLensFragment(this, "doubleframe",type,0);
            cameraEffect.addView(mBottomLensFragment);
            mBottomLensFragment.addBackChangeListener(new BottomLensFragment.IBottomLensFragmentListener() {
                @Override
                public void showMask(boolean isShow) {

                }

                @Override
                public void onClick(final String bundName, lens selectName, String s) {
                    // Kept for toVideoPlayerActivity, which saves this lens's id, name and type
                    // with the captured media.
                    tempLens = selectName;
                    tempLensType = s;
                    LogUtil.e(TAG, "lensName:" + bundName);
                    // The bundle name is saved, so that onResume and the video-play result can
                    // play the same scenario again after leaving the screen.
                    BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, bundName);
                    unitysticker.getInstance().SetCurrentGifBundlePath(bundName);
                    mUnityPlayer.UnitySendMessage("DoubleScenario Player", "DoubleARPlay", BooMojiApplication.getLocalData().getString("friendjson"));
                }

                @Override
                public void closeViewPageMove(Boolean mRadio) {

                }

                @Override
                public void back() {
                    backToProfile();
                }

                @Override
                public void musicController() {

                }

                // A tap takes a photo. takephoteready blocks the back key until the video-play
                // result clears it, and Unity later returns the file path through
                // UnityTakePhotePaths.
                @Override
                public void recordBtnClick() {
                    Log.e(TAG, "click");
                    showMaskView();
                    takephoteready = true;
                    mUnityPlayer.UnitySendMessage("Screenshot", "TakeScreenshot", "");
                    if (mBottomLensFragment != null) {
                        mBottomLensFragment.hideCameraBtnView();
                    }
                }

                // The recording was too short. The camera buttons come back at once with a toast,
                // while Unity is told to stop two seconds later, and the mask is removed at that
                // point.
                @Override
                public void recordBtnMinClick() {
                    Log.e(TAG, "onNoMinRecord");
                    showMaskView();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mUnityPlayer.UnitySendMessage("ReplayCam", "StopRecordingMin", "");
                            rlBgViews.setVisibility(View.GONE);
                        }
                    }, 2000);
                    if (mBottomLensFragment != null) {
                        mBottomLensFragment.showCameraBtnView();
                    }
                    ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_video_too_short));
                }

                @Override
                public void recordBtnLongClickStart() {
                    Log.e(TAG, "onRecorStartListener");
                    // recordready is cleared here and becomes true only when Unity reports
                    // unityReloadData, which also sets startime.
                    recordready = false;
                    showMaskView();
                    if (mBottomLensFragment != null) {
                        mBottomLensFragment.hideCameraBtnView();
                    }
                    mUnityPlayer.UnitySendMessage("ReplayCam", "StartRecording", "");
                }

                // If less than 2000 ms have passed since Unity reported the start, the stop is
                // delayed by 600 ms. For example, a press of 1500 ms waits 600 ms, and a press of
                // 2500 ms stops at once. If Unity never reported, startime is 0, the difference is
                // large, and the delay is 0.
                @Override
                public void recordBtnLongClickFinish() {
                    Log.e(TAG, "onRecordFinishedListener");
                    long time = 0;
                    if (System.currentTimeMillis() - startime < 2000) {
                        time = 600;
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mUnityPlayer.UnitySendMessage("ReplayCam", "StopRecording", "");
                        }
                    }, time);
                }
            });
        } else {
            mBottomLensFragment.RefreshData();
            mBottomLensFragment.cancelSelLens();
        }
    }

    /*
     * 返回到profile
     * */
    private void backToProfile() {
        // Leaves the AR lens mode. It clears the saved scenario, requests "Profile Show", hides
        // the lens layer, brings back the native buttons and top bar, and sends the friend JSON to
        // Unity again after one second. showLoadingProfile(false) grays and disables the feature
        // buttons again; they are enabled only by message 1001 from hideLoadingProfile.
        rl_show_back.setVisibility(View.VISIBLE);
        showLoadingProfile(false);
        BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, "");
        showStatusBar(Color.argb(50, 0, 0, 0));
        sendSceneNameToUnity(false, "Profile Show", this.getResources().getColor(R.color.transparent));//preload scence
        cameraEffect.setVisibility(View.GONE);
        llNativeButton.setVisibility(View.VISIBLE);
        llTopBar5.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mUnityPlayer.UnitySendMessage("Top bar", "showProfile", BooMojiApplication.getLocalData().getString("friendjson"));
            }
        }, 1000);
    }

    /**
     * show mask Views
     */
    private void showMaskView() {
        // Lays transparent rlBgViews over everything while a capture runs. It is hidden again when
        // the video screen returns, when a too-short recording stops, or when a permission stays
        // denied.
        rlBgViews.setVisibility(View.VISIBLE);
        rlBgViews.setBackgroundColor(this.getResources().getColor(R.color.transparent));
        rlBgViews.bringToFront();
    }


    /**
     * ar camear permission
     */
    private void requireCamMirPermission() {
        // Camera first, then microphone. Each step either moves on or asks for the missing
        // permission, and onRequestPermissionsResult continues the chain with the same request
        // code.
        boolean hasCamPer = EasyPermissions.hasPermissions(this, camPermissions);
        if (hasCamPer) {
            checkMirPermission();
        } else {
            getPermission(camPermissions, PERMISSON_REQUESTCODE);
        }
    }

    /**
     * request the permissions that are still denied
     */
    private void getPermission(String[] permissions, int code) {
        // Asks only for permissions that are still denied. If none are denied, nothing is
        // requested and the chain stops here without reaching toKudanScene.
        List<String> deniedPermissions = DevUtil.findDeniedPermissions(permissions, mContext, ProfileShowActivity.this);
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(
                    this,
                    deniedPermissions.toArray(new String[deniedPermissions.size()]),
                    code);
        }
    }

    /**
     * ar microTelePhone permission
     */
    private void checkMirPermission() {
        // Second link of the chain. toKudanScene runs only once both camera and microphone are
        // granted.
        boolean hasMirPer = EasyPermissions.hasPermissions(this, mirPermissions);
        if (hasMirPer) {
            toKudanScene();
        } else {
            getPermission(mirPermissions, MICPERMISSON_REQUESTCODE);
        }
    }

    /**
     * A denial shows a dialog whose setting action opens the app settings with the same request
     * code. onActivityResult then checks again and either continues the chain or hides the mask.
     * Cancel does nothing.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!PermissonUtils.verifyPermissions(grantResults)) {
                DevUtil devUtil = new DevUtil();
                devUtil.showMissingPermissionDialog(mContext, mContext.getResources().getString(R.string.s_use_camera), getResources().getString(R.string.s_allow_camera_access));
                devUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void setting() {
                        PermissonUtils.startAppSettings(requestCode, ProfileShowActivity.this);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                checkMirPermission();
            }
        } else if (requestCode == MICPERMISSON_REQUESTCODE) {
            if (!PermissonUtils.verifyPermissions(grantResults)) {
                DevUtil devUtil = new DevUtil();
                devUtil.showMissingPermissionDialog(mContext, mContext.getResources().getString(R.string.s_use_mcpe), getResources().getString(R.string.s_allow_access_micro));
                devUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void setting() {
                        PermissonUtils.startAppSettings(requestCode, ProfileShowActivity.this);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                toKudanScene();
            }
        }
    }

    /**
     * Last step of the AR request. It removes the other user from the top bar, hides the native
     * buttons and shows the spinner. loadSceneAssetsComplete for "AR Kudan Double" later dismisses
     * the spinner through UNITY_LOAD_BOTTOM_LAYOUT.
     */
    private void toKudanScene() {
        mUnityPlayer.UnitySendMessage("Top bar", "ClearOtherUesr", "");
        llNativeButton.setVisibility(View.GONE);
        hud.show();
        unityclass.getMunityclass().SetLoadScene("AR Kudan Double");
    }


    /*
     * back to Index
     * */
    private void backToHome() {
        // The Unity view is hidden and the pending profile request cancelled before the Home scene
        // is requested and the activity finishes. finish() then hides rlProfileShowView again.
        rl_show_back.setVisibility(View.VISIBLE);
        rlProfileShowView.setVisibility(View.GONE);
        mUnityPlayer.UnitySendMessage("home", "CancalRequest", "");
        mUnityPlayer.UnitySendMessage("Top bar", "ClearOtherUesr", "");
        mUnityPlayer.UnitySendMessage("Top bar", "OnBack", "");
        unityclass.getMunityclass().SetLoadScene("Home");
        this.finish();
    }

    /**
     * MyUnityPlayer is one shared instance, so its view is removed from whatever parent holds it
     * before being added here; addView on a view that still has a parent throws
     * IllegalStateException. Focus and the Unity callback listener are set 300 ms later.
     */
    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        rlProfileShowView.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        rlProfileShowView.addView(mUnityPlayer);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mUnityPlayer.requestFocus();
                UnityInterface();
            }
        }, 300);
    }

    /**
     * Clears "friendjson" and returns Unity to the Home scene, so later screens do not read this
     * friend's data. The UserInfoManager listener and the EventBus registration made earlier are
     * released here.
     */
    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy: ------");
        BooMojiApplication.getLocalData().setString("friendjson", "");
        if (mBottomLensFragment != null) {
            mBottomLensFragment.onDestroyView();
        }
        unityclass.getMunityclass().SetLoadScene("Home");
        super.onDestroy();
        compositeDisposable.dispose();
        UserInfoManager.getInstance().setEventListener(null);
        EventBus.getDefault().unregister(this);//订阅广播
    }

    /**
     * A recording that Unity has confirmed is stopped and the record button reset before leaving.
     * Outside AR mode, the profile request is cancelled, the other user cleared and the player
     * paused. In the loaded AR scene, music is set to 0 instead, and onResume sets it back to 1.
     */
    @Override
    protected void onPause() {
        if (recordready) {
            Log.e(TAG, "PauseRecord: ----");
            mUnityPlayer.UnitySendMessage("ReplayCam", "StopRecording", "");
            recordready = false;
            mBottomLensFragment.initRbBtn();
        }
        if (!isArScene) {
            mUnityPlayer.UnitySendMessage("home", "CancalRequest", "");
            mUnityPlayer.UnitySendMessage("Top bar", "ClearOtherUesr", "");
            mUnityPlayer.pause();
        }
        super.onPause();
        if (currentSceneName != null && currentSceneName.equalsIgnoreCase("AR Kudan Double")) {
            mUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "0");
        }
    }

    /**
     * Outside AR mode the Unity view is reattached and resumed on every resume. The friend list is
     * also refreshed each time, so a friend-state change made elsewhere shows on the button.
     */
    @Override
    protected void onResume() {
        if (!isArScene) {
            initUnity();
            mUnityPlayer.resume();
        }
        super.onResume();
        mShowPresenter.getBoomojiUserName(this.username, false);//拉好友接口
        // Coming back from the photo booth: the cover view is shown and the profile scene
        // requested again after 100 ms.
        if (toPhotoBooth) {
            rl_show_back.setVisibility(View.VISIBLE);
            toPhotoBooth = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendSceneNameToUnity(false, "Profile Show", ProfileShowActivity.this.getResources().getColor(R.color.transparent));//preload scence
                }
            }, 100);
        }
        // Profile mode. On every resume except the first, the feature buttons are grayed. After
        // 1.5 s the friend JSON is sent again if a fetch has succeeded; if friendsBooid is still
        // empty, a toast is shown and 9990 posted. Users without an avatar get the no-avatar panel
        // at once.
        if (!currentSceneName.equalsIgnoreCase("AR Kudan Double") && !isArScene) {
            if (isNetworkAvailable()){
                  new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          sendSceneNameToUnity(false, "Profile Show", ProfileShowActivity.this.getResources().getColor(R.color.transparent));//preload scence
                      }
                  },800);
            }
            if (mIsFirst) {
                mIsFirst = false;
            } else {
                showLoadingProfile(false);
                if (hasCreatBoomoji) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (friendsBooid != null && !"".equalsIgnoreCase(friendsBooid)) {
                                mUnityPlayer.UnitySendMessage("Top bar", "showProfile", BooMojiApplication.getLocalData().getString("friendjson"));
                            } else {

                                ToastUtil.showNoNetworkToast(mContext, getString(R.string.s_common_network_disconnected));
                                mHandler.sendEmptyMessage(9990);
                                LOGUtils.LOGE("9090===9990====1111111");
                            }

                        }
                    }, 1500);
                } else {
                    showNoboomojiProfile();
                }
            }
            showStatusBar(Color.argb(50, 0, 0, 0));
        } else if (isArScene) {
            showStatusBar(Color.argb(50, 0, 0, 0));

        } else {
            setStatusBarFit();
            String scenarioName = BooMojiApplication.getLocalData().getString(LocalData.KEY_SCENARIO_NAME);
            unitysticker.getInstance().SetCurrentGifBundlePath(scenarioName);
            mUnityPlayer.UnitySendMessage("DoubleScenario Player", "DoubleARPlay", BooMojiApplication.getLocalData().getString("friendjson"));
            mUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "1");

        }
        if (mBottomLensFragment != null) {
            mBottomLensFragment.RefreshDatanew();
        }
    }

    /**
     * show mSetBarsFit
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetBarsFitBus(SetBarsFit event) {
        // Applies the fitted status bar only while the AR scene is current; the profile scene
        // keeps its translucent bar.
        if (currentSceneName.equalsIgnoreCase("AR Kudan Double")) {
            setStatusBarFit();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    /**
     * Only TRIM_MEMORY_RUNNING_CRITICAL is passed to Unity as low memory; lower trim levels are
     * not.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * recordready means Unity has reported that recording started, and takephoteready means a
     * screenshot is pending. Either one makes the back key do nothing, and both reset when the
     * video-play screen returns.
     */
    boolean recordready = false;
    boolean takephoteready = false;

    // 9090: no boomoji, 9990: load failed, 9999: loading done, 1001/1002: steps of the show animation
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9090:
                    LOGUtils.LOGE("9090===");
                    showNoboomojiProfile();
                    break;
                case 9990:
                    // The same 9990 failure shows the no-avatar panel when the server said the
                    // user has no avatar, and the retry panel otherwise.
                    if (hasCreatBoomoji) {
                        showRetryProfile();
                    } else {
                        showNoboomojiProfile();
                    }
                    LOGUtils.LOGE("9090===9990");
                    break;
                case 9999:
                    hideLoadingProfile();
                    break;
                // Undoes the grayed state set by showLoadingProfile, showRetryProfile and
                // showNoboomojiProfile, and removes every overlay panel, leaving the features
                // usable.
                case 1001:
                    relSticker.setAlpha(1.0f);
                    relTheater.setAlpha(1.0f);
                    relPhotoBooth.setAlpha(1.0f);
                    relRensens.setAlpha(1.0f);
                    btnDoubleSticks.setEnabled(true);
                    btnProfileTheater.setEnabled(true);
                    btnDoubleProfilePhote.setEnabled(true);
                    btnDoubleLens.setEnabled(true);
                    rel_no_boomoji.setVisibility(View.GONE);
                    relProfileFail.setVisibility(View.GONE);
                    text_profile.setVisibility(View.GONE);
                    image_guide_friend.setVisibility(View.GONE);
                    break;
                // Runs 50 ms after 1001, so the cover over the Unity view is removed only after
                // the buttons are live.
                case 1002:
                    rl_show_back.setVisibility(View.GONE);
                    image_guide_friend.setVisibility(View.GONE);
                    rlProfileShowView.setVisibility(View.VISIBLE);
                    LOGUtils.LOGE("9090===9990=====8989898");
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Registers the Unity callbacks. Most of them compare DevUtil.getTopActivity with this class
     * name, so events that arrive while another activity is on top are ignored. UI work is posted
     * to mMainHandler.
     */
    private void UnityInterface() {
        BooMojiUnityPlus.getInstance().SetProfileCharacterOffset("0.3");  //0.3, 是居中显示.
        BooMojiUnityPlus.getInstance().addChangeListener(new BooMojiUnityPlus.IunityPlusChangedListener() {
            @Override
            public void back() {
                unityclass.getMunityclass().SetLoadScene("Home");
                isBackIndex = true;
                mMainHandler.sendEmptyMessage(UNITY_WANT_BACK);
            }

            @Override
            public void showRecordButton() {

            }

            @Override
            public void loadSceneComplete(String scenename) {

            }

            @Override
            public void UnityGifCounts(String s) {

            }

            @Override
            public void UnityGifMainfestJson(String s) {

            }


            @Override
            public void unityFeatureItemLock(String s) {
                LogUtil.e("show lock dialog" + s);
            }

            @Override
            public void unityToast(String s) {
                // Toast text from Unity is shown through mMainHandler, so it runs on the main
                // thread.
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TOAST, s));
            }


            @Override
            public void UnityDialogCallbackType(String s) {

            }

            @Override
            public void setUpComplete(String charJson) {
                isBackIndex = true;
                BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATAvate, true);
                Log.e(TAG, "characterJson:" + charJson);
                mMainHandler.sendEmptyMessage(UNITY_SETUPCOMPLETE);
            }

            // isArScene is cleared for every scene, so after this AR mode is recognized only by
            // currentSceneName being "AR Kudan Double". That scene starts with no scenario bundle,
            // plays with the friend JSON, and then loads the lens layout. "Profile Show" only sets
            // mUnityReady. Any other name shows the Unity view through UNITY_LOADSCENE_COMPLETE.
            @Override
            public void loadSceneAssetsComplete(final String loaded_scene_assets_complete) {
                Log.e(TAG, "load_scene_complete:" + loaded_scene_assets_complete);
                if (DevUtil.getTopActivity(mContext).equalsIgnoreCase("com.telmetia.boomoji.me.ProfileShowActivity")) {
                    isArScene = false;
                    currentSceneName = loaded_scene_assets_complete;
                    if (loaded_scene_assets_complete.equals("Profile Show")) {
                        mUnityReady = true;
                    } else if (loaded_scene_assets_complete.equals("AR Kudan Double")) {
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, "");
                        unitysticker.getInstance().SetCurrentDoubleLensBundlePath("");
                        mUnityPlayer.UnitySendMessage("DoubleScenario Player", "DoubleARPlay", BooMojiApplication.getLocalData().getString("friendjson"));
                        mMainHandler.sendEmptyMessage(UNITY_LOAD_BOTTOM_LAYOUT);
                    } else {
                        mMainHandler.sendEmptyMessage(UNITY_LOADSCENE_COMPLETE);
                    }
                }
            }


            // Only while on top: marks that recording has started and records startime for the
            // minimum-length check in recordBtnLongClickFinish.
            @Override
            public void unityReloadData() {
                Log.e(TAG, "unityReloadData: ------");
                if (DevUtil.getTopActivity(mContext).equalsIgnoreCase("com.telmetia.boomoji.me.ProfileShowActivity")) {
                    recordready = true;
                    startime = System.currentTimeMillis();
                }
            }

            @Override
            public void UnityAvatatDataWithPath(String s) {

            }

            @Override
            public void UnityCurrentScenarioName(String s) {

            }

            @Override
            public void UnityReloadDataWithPath(String s) {
                Log.e(TAG, "UnityReloadDataWithPath: " + s);
            }

            @Override
            public void SaveVideo(String s) {

            }

            @Override
            public void ShareToMore(String s) {


            }


            // Delivers a media path from Unity. An empty string is ignored, and any other value
            // opens the video player with it.
            @Override
            public void SwitchFlashLight(final String s) {
                //打开视频播放页面
                if (DevUtil.getTopActivity(mContext).equalsIgnoreCase("com.telmetia.boomoji.me.ProfileShowActivity")) {
                    if (s.length() != 0) {
                        toVideoPlayerActivity(s);
                    }
                }

            }


            @Override
            public void stopRecordButton() {

            }

            // "true", in any case, leads to the ready view 500 ms later. "failure", matched
            // exactly, reaches the retry path, and it sets failreStatus to "failure".
            @Override
            public void UnityDownStatus(String downStatus) {
                if (DevUtil.getTopActivity(mContext).equalsIgnoreCase("com.telmetia.boomoji.me.ProfileShowActivity")) {
                    Log.e(TAG, "UnityDownStatus:" + downStatus);
                    if (downStatus.equalsIgnoreCase("true")) {
                        mMainHandler.sendEmptyMessage(UNITY_DOWN_STATUS);
                    } else if (downStatus.equals("failure")) {
                        failreStatus = downStatus;
                        mMainHandler.sendEmptyMessage(UNITY_DOWN_FAILURE);
                        LOGUtils.LOGE("9090===9990====676767");
                    }
                }
            }

            @Override
            public void pauseRecording() {

            }

            // The screenshot path from Unity goes through mMainHandler to toVideoPlayerActivity on
            // the main thread.
            @Override
            public void UnityTakePhotePaths(String s) {
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TAKE_PHOTE_PATH, s));
            }

            @Override
            public void resumRecording() {

            }

            @Override
            public void UnityDownloadingProcess(String s) {
                if (DevUtil.getTopActivity(mContext).equalsIgnoreCase("com.telmetia.boomoji.me.ProfileShowActivity")) {
                    Log.e(TAG, "UnityDownloadingProcess:" + s);
                    // Progress arrives as a fraction string. For example, "0.456" times 100 is
                    // 45.6, which is floored to 45 and shown as "45 %". A non-numeric string makes
                    // Double.parseDouble throw inside this callback.
                    int progress = new Double(Math.floor(
                            Double.parseDouble(s) * 100)
                    ).intValue();
                    mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_DOWNLOAD_PROCESS, progress));
                }
            }

            @Override
            public void UnityCallNativeAddPage(String s) {

            }

            @Override
            public void UnityCallbacFeatureChanged(String s, String s1) {
                Log.e(TAG, "UnityCallbacFeatureChanged: " + s + "--charJson:" + s1);
            }

            @Override
            public void unityFeaturesInvariant() {

            }
        });
    }

    /**
     * Time at which Unity confirmed the recording started; it stays 0 until then.
     */
    long startime = 0;

    /**
     * Stores lens and friend data in local data, turns Unity music off, and then starts
     * VideoPlayActivity, whose result comes back as VIDEOPLAY_REQUESTCODE. The friend id is always
     * stored, and the lens fields are blank when no lens was picked.
     */
    private void toVideoPlayerActivity(String s) {
        if (tempLens != null) {
            LogUtil.e("lensData:ID" + tempLens.lenid + "lensName--" + tempLens.effectname + "--lensType" + tempLensType);
            BooMojiApplication.getLocalData().setString(Constant.LENSID, tempLens.lenid);
            BooMojiApplication.getLocalData().setString(Constant.LENSNAME, tempLens.effectname);
            BooMojiApplication.getLocalData().setString(Constant.LENSTYPE, tempLensType);
            BooMojiApplication.getLocalData().setString(Constant.LENSUSERID, friendsBooid);
            String starStr = "0";
            String crushstr = "0";
            // Flags by type: 2 gives star "0" and crush "1", 0 gives star "1" and crush "0", and
            // any other type gives "0" for both.
            if (type == 2) {
                crushstr = "1";
            } else {
                starStr = "" + ((type == 0) ? 1 : 0);
            }
            BooMojiApplication.getLocalData().setString(Constant.LENSISSTAR, starStr);
            BooMojiApplication.getLocalData().setString(Constant.LENSISCRUSH, crushstr);
        } else {
            BooMojiApplication.getLocalData().setString(Constant.LENSID, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSNAME, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSTYPE, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSUSERID, friendsBooid);
            String starStr = "0";
            String crushstr = "0";
            if (type == 2) {
                crushstr = "1";
            } else {
                starStr = "" + ((type == 0) ? 1 : 0);
            }
            BooMojiApplication.getLocalData().setString(Constant.LENSISSTAR, starStr);
            BooMojiApplication.getLocalData().setString(Constant.LENSISCRUSH, crushstr);
        }
        mUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "0");
        Intent intent = new Intent();
        intent.putExtra(Constant.VIDEOPATH, s);
        intent.setClass(mContext, VideoPlayActivity.class);
        startActivityForResult(intent, VIDEOPLAY_REQUESTCODE);
    }

    /**
     * Request codes 0 and 1 come back from the app settings screen. The permission is checked
     * again, and the AR chain either continues or the mask is hidden.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSON_REQUESTCODE) {
            boolean hasMirPer = EasyPermissions.hasPermissions(ProfileShowActivity.this, camPermissions);
            if (hasMirPer) {
                checkMirPermission();
            } else {
                rlBgViews.setVisibility(View.GONE);
            }
        } else if (requestCode == MICPERMISSON_REQUESTCODE) {
            boolean hasMirPer = EasyPermissions.hasPermissions(ProfileShowActivity.this, mirPermissions);
            if (hasMirPer) {
                toKudanScene();
            } else {
                rlBgViews.setVisibility(View.GONE);
            }
        } else if (requestCode == VIDEOPLAY_REQUESTCODE) {
            // The video screen has closed. The capture flags and mask are cleared, the camera
            // buttons return, the old mp4 is deleted, and the saved scenario plays again with
            // music on.
            recordready = false;
            takephoteready = false;
            if (rlBgViews != null) {
                rlBgViews.setVisibility(View.GONE);
            }
            if (mBottomLensFragment != null) {
                mBottomLensFragment.showCameraBtnView();
            }
            booMojiUploadUtils.deleteOldMp4();
            final String campareName = BooMojiApplication.getLocalData().getString(LocalData.KEY_SCENARIO_NAME);
            unitysticker.getInstance().SetCurrentGifBundlePath(campareName);
            mUnityPlayer.UnitySendMessage("DoubleScenario Player", "DoubleARPlay", BooMojiApplication.getLocalData().getString("friendjson"));
            mUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "1");
        } else if (requestCode == BOOGIUIDE_REQUESTCODE) {
            // The status bar is restored 200 ms after the external profile screen closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showStatusBar(Color.argb(50, 0, 0, 0));
                }
            }, 200);
        } else if (requestCode == OPEN_BOO_CATROOM) {

            // Returning from chat counts the messages as read: messageCount drops to 0 and the
            // button goes back to the chat label.
            LOGUtils.LOGE("OPEN_BOO_CATROOM==5");
            messageCount = 0;
            textAddFriend.setText(getResources().getString(R.string.s_chat_on_boo));
            textAddFriend.setVisibility(View.VISIBLE);
            relAddFriend.setBackgroundResource(R.drawable.add_friend_normal_bg);
            image_add_friends.setVisibility(View.GONE);
            textFriendMeassgae.setVisibility(View.GONE);

        }
    }

    /**
     * Bound to the main looper, so messages posted from Unity callbacks or network consumers on
     * any thread are handled on the UI thread.
     */
    private void initMainHandler() {
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UNITY_REMOVE_RECORDBTN:
                        if (mBottomLensFragment != null)
                            mBottomLensFragment.CloseView();
                        cameraEffect.setVisibility(View.GONE);
                        break;
                    case UNITY_DOWN_STATUS:
                        LOGUtils.LOGE("hideLoadingProfile=====9090");
                        // The ready view appears 500 ms after Unity reports success, through
                        // message 9999 on mHandler.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(9999);
                            }
                        }, 500);

                        break;
                    case UNITY_DOWN_FAILURE:
                        //显示重试界面
                        mHandler.sendEmptyMessage(9990);
                        LOGUtils.LOGE("9090===9990====00000");
                        break;
                    case UNITY_LOADSCENE_COMPLETE:
                        rlProfileShowView.setVisibility(View.VISIBLE);
                        rl_show_back.setVisibility(View.GONE);
                        if (!isBackIndex && !isArScene)
                            changeView();
                        break;
                    case UNITY_TAKE_PHOTE_PATH:
                        final String path = (String) msg.obj;
                        toVideoPlayerActivity(path);
                        break;
                    case UNITY_DOWNLOAD_PROCESS:
                        // Any progress of 100 or more is shown as "100 %"; for example, 101 is
                        // shown as "100 %".
                        int progress = (int) msg.obj;
                        LOGUtils.LOGE("progress==" + progress);
                        if (progress >= 100) {
                            text_profile.setText("100 %");
                        } else {
                            LOGUtils.LOGE("progress====AAAAA===" + progress + " %");
                            text_profile.setText(progress + " %");
                        }
                        break;
                    case UNITY_TOAST:
                        String toast = (String) msg.obj;
                        ToastUtil.showNoNetworkToast(mContext, toast);
                        break;
                    case UNITY_LOAD_BOTTOM_LAYOUT:
                        // The spinner from toKudanScene ends here, and the top bar is hidden
                        // before the lens layer is added.
                        hud.dismiss();
                        llTopBar5.setVisibility(View.GONE);
                        loadBottomLensFragment();
                        break;
                    case NATIVE_FAILURE:
                        failreStatus = "nativeloadfail";
                        mMainHandler.sendEmptyMessage(UNITY_DOWN_FAILURE);
                        LOGUtils.LOGE("9090===9990====666666");
                        break;
                    default:
                        break;
                }
            }
        };
    }


    private void changeView() {
        rlProfileShowView.setVisibility(View.VISIBLE);
    }

    /**
     * Back is always consumed. It does nothing while a capture is pending. Otherwise
     * currentSceneName decides: no scene or the profile scene leaves to Home, and the AR scene
     * returns to the profile. While isBackIndex is true, the switch is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.e(TAG, "onKeyDown--: " + recordready);
            if (recordready || takephoteready) {
                return true;
            }
            if (currentSceneName.equalsIgnoreCase("")) {
                backToHome();
                return true;
            }
            Log.e(TAG, "onKeyDown: " + currentSceneName + "isback" + isBackIndex);
            if (!this.isBackIndex) {
                switch (currentSceneName) {
                    case "Profile Show":
                    case "":
                        backToHome();
                        break;
                    case "AR Kudan Double":
                        backToProfile();
                        break;
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the Unity container on every finish, including the one started by backToHome.
     */
    @Override
    public void finish() {
        LogUtil.e(TAG, "finish");
        if (rlProfileShowView != null) {
            rlProfileShowView.setVisibility(View.GONE);
        }
        super.finish();
    }

    @Override
    public void showBoomojiUser(SchoolFriendInfo response, boolean isUpdate) {
        LOGUtils.LOGE(" SchoolFriendInfo UI ----- messageCount ====" + messageCount);
    }

    @Override
    public void showBoomojiUserError(Throwable error) {

    }

    /**
     * Retry from the LoadingGif. "nativeloadfail" fetches again when isNetworkAvailable()
     * returns true, and otherwise shows a toast and keeps the failure view. "failure" cancels
     * Unity's request, sends showProfile again when a friend id is known, and resets the gif
     * progress to 0 if the loading view is visible. Any other status does nothing.
     */
    @Override
    public void retry() {
        if (failreStatus.equalsIgnoreCase("nativeloadfail")) {
            if (isNetworkAvailable()) {
                getUserinfo(booid, type);
            } else {
                ToastUtil.showNoNetworkToast(mContext, getString(R.string.s_common_network_disconnected));
                if (mLoadingGif != null) {
                    mLoadingGif.showFailureView();
                }
            }
        } else if (failreStatus.equalsIgnoreCase("failure")) {
            mUnityPlayer.UnitySendMessage("home", "CancalRequest", "");
            if (friendsBooid != null && !"".equalsIgnoreCase(friendsBooid)) {
                mUnityPlayer.UnitySendMessage("Top bar", "showProfile", BooMojiApplication.getLocalData().getString("friendjson"));
                if (rlLoadingProfileView.getVisibility() == View.VISIBLE)
                    mLoadingGif.setProgress(0);
            }
            if (!isNetworkAvailable()) {
                ToastUtil.showNoNetworkToast(mContext, getString(R.string.s_common_network_disconnected));
            }
        }

    }

    /**
     * Runs on every connect event but fetches only when the profile is not shown yet and the first
     * attempt was offline. Setting inNet to true keeps later events from fetching again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectBus(NetworkConnectBus event) {
        LogUtil.e("---net connect");
        if (!isUserShow && !inNet) {
            getUserinfo(booid, type);
            inNet = true;
            if (rlLoadingProfileView.getVisibility() == View.VISIBLE) {
                mLoadingGif.showProfileNormalView();
            }
        }
    }

    @Override
    public void accpteFriendError(Throwable error) {
        ExceptionHandler.handException(error, mContext);
    }

    @OnClick({R.id.nac_btn_back, R.id.rel_profile_fail, R.id.rel_add_friend, R.id.btn_double_sticks, R.id.btn_profile_theater, R.id.btn_double_profile_phote, R.id.btn_double_lens,R.id.nav_ins})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_ins:
                // Type 0 opens the ins link in a viewer and records the event. Other types open
                // the external profile screen.
                if (type == 0) {
                    if (insUrl != null && !"".equalsIgnoreCase(insUrl)) {
                        Uri uri = Uri.parse(insUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        DipperStatisticsHelper.eventStar(friendsBooid, "ins");
                    }
                } else {

                    goToBooProfile();
                }

                break;
            case R.id.nac_btn_back:
                // backToHome runs only when DevUtil.isClickAllowed() returns true, so quick repeated
                // taps are dropped.
                if (DevUtil.isClickAllowed()) {
                    backToHome();
                }
                break;
            case R.id.rel_profile_fail:
                // Tap on the fail panel. The friend list is refreshed if mEaseUser is missing or
                // belongs to another username. Recovery then follows failreStatus as in retry(),
                // and here it also swaps the fail panel back to the loading guide and progress
                // text.
                if (isNetworkAvailable()) {
                    if (mEaseUser == null || (!mEaseUser.getUsername().equals(username))) {
                        mShowPresenter.getBoomojiUserName(this.username, false);//拉好友接口
                    }
                    if (failreStatus.equalsIgnoreCase("nativeloadfail")) {
                        if (isNetworkAvailable()) {
                            getUserinfo(booid, type);
                            relProfileFail.setVisibility(View.GONE);
                            image_guide_friend.setVisibility(View.VISIBLE);
                            text_profile.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showNoNetworkToast(mContext, getString(R.string.s_common_network_disconnected));
                        }
                    } else if (failreStatus.equalsIgnoreCase("failure")) {
                        relProfileFail.setVisibility(View.GONE);
                        image_guide_friend.setVisibility(View.VISIBLE);
                        text_profile.setVisibility(View.VISIBLE);

                        mUnityPlayer.UnitySendMessage("home", "CancalRequest", "");
                        if (friendsBooid != null && !"".equalsIgnoreCase(friendsBooid)) {
                            mUnityPlayer.UnitySendMessage("Top bar", "showProfile", BooMojiApplication.getLocalData().getString("friendjson"));
                        }
                        if (!isNetworkAvailable()) {
                            ToastUtil.showNoNetworkToast(mContext, getString(R.string.s_common_network_disconnected));
                        }
                    } else {
                        if (isNetworkAvailable()) {
                            getUserinfo(booid, type);
                            relProfileFail.setVisibility(View.GONE);
                            image_guide_friend.setVisibility(View.VISIBLE);
                            text_profile.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showNoNetworkToast(mContext, getString(R.string.s_common_network_disconnected));
                        }
                    }
                } else {
                    ToastUtil.showNoNetworkToast(mContext, getString(R.string.s_common_network_disconnected));
                }
                break;
            case R.id.rel_add_friend:

                // The button's current label is its state. The add-friend label opens the request
                // dialog; any other label, either chat or an unread count, opens the chat. In the
                // verifying state the button is disabled.
                if (textAddFriend.getText().toString().equals(getResources().getString(R.string.s_add_frd_profile))) {
                    addFriend();
                } else {
                    //直接进入聊天界面
                    gotoChatRoom();
                }
                break;
            case R.id.btn_double_sticks:
                isArScene = false;
                if (DevUtil.isClickAllowed()) {
                    // DoubleStickersActivity receives the whole ShowRes, so nothing starts until a
                    // fetch has produced one.
                    if (showRes == null) {
                        return;
                    }
                    BooMojiApplication.isRunning = true;
                    mUnityPlayer.UnitySendMessage("Top bar", "ClearOtherUesr", "");
                    Intent intent = new Intent(this, DoubleStickersActivity.class);
                    intent.putExtra("friendinfo",showRes);
                    intent.putExtra("type",type);
                    this.intentTo(intent);
                }
                break;
            case R.id.btn_profile_theater:
                DipperStatisticsHelper.eventVrFilm("double");
                Intent intent = new Intent(this, VrFilmActivity.class);
                intent.putExtra("theatertype","2");
                this.intentTo(intent);
                break;
            case R.id.btn_double_profile_phote:
                isArScene = false;
                if (DevUtil.isClickAllowed()) {
                    if (showRes == null) {
                        return;
                    }
                    // toPhotoBooth makes onResume request the profile scene again on return, and
                    // photo booth data is fetched before the activity starts.
                    toPhotoBooth = true;
                    BooMojiApplication.isRunning = true;
                    mUnityPlayer.UnitySendMessage("Top bar", "ClearOtherUesr", "");
                    PhototBoothDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);
                    PhototBoothDelegate.instance(BooMojiApplication.getAppContext()).fetchEditBundleDatas(null);
                    DipperStatisticsHelper.eventPhotoBooth("double");
                    Intent intent2 = new Intent(this, PhotoBoothActivity.class);
                    intent2.putExtra("friendbooid",booid);
                    intent2.putExtra("photoboothtype","2");
                    this.intentTo(intent2);

                }
                break;
            case R.id.btn_double_lens:
                if (DevUtil.isClickAllowed())
                {
                    // Lens data is fetched, and then the AR request starts the permission chain in
                    // sendSceneNameToUnity.
                    StoreLensDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(3, null);
                    BooMojiApplication.isRunning = false;
                    sendSceneNameToUnity(true, "AR Kudan Double", this.getResources().getColor(R.color.transparent));
                }

                break;
            default:
                break;
        }
    }

    private void loadInviteFriend(AnimationImageView image_guide_friend) {


    }

    /*
     * 显示加载profile界面
     * */
    private void showLoadingProfile(boolean isver) {

        // Loading state. The four feature buttons drop to 0.6 alpha and stay disabled until
        // message 1001, the guide image and progress text are shown, and the fail panel is hidden.
        // Add-friend is invisible on one's own profile and for type 0; otherwise it is shown
        // together with the theater entry.
        if (navIns != null) {
            if (type != 0) {
                navIns.setVisibility(View.VISIBLE);
                findViewById(R.id.text_nav_ins).setVisibility(View.VISIBLE);
                navIns.setEnabled(true);
                navIns.setClickable(true);
                navIns.setBackground(getResources().getDrawable(R.drawable.chat_icon_details2x));
                relAddFriend.setVisibility(View.VISIBLE);
                relTheater.setVisibility(View.VISIBLE);
                view_theater.setVisibility(View.VISIBLE);
            } else {
                navIns.setVisibility(View.INVISIBLE);
                findViewById(R.id.text_nav_ins).setVisibility(View.INVISIBLE);
            }

        }
        if (booid.equals(PreferenceManager.getInstance().getRegisterBooId())) {
            relAddFriend.setVisibility(View.INVISIBLE);
        } else {
            if (type == 0) {
                relAddFriend.setVisibility(View.INVISIBLE);
                relTheater.setVisibility(View.GONE);
                view_theater.setVisibility(View.GONE);
            } else {
                relAddFriend.setVisibility(View.VISIBLE);
                relTheater.setVisibility(View.VISIBLE);
                view_theater.setVisibility(View.VISIBLE);
            }
        }


        relSticker.setAlpha((float) 0.6);
        relTheater.setAlpha((float) 0.6);
        relPhotoBooth.setAlpha((float) 0.6);
        relRensens.setAlpha((float) 0.6);
        btnDoubleSticks.setEnabled(false);
        btnProfileTheater.setEnabled(false);
        btnDoubleProfilePhote.setEnabled(false);
        btnDoubleLens.setEnabled(false);
        if(isver){
            relAddFriend.setEnabled(false);
            relAddFriend  .setBackgroundResource(R.drawable.userprofile_verifying_bg);
        }
        image_guide_friend.setVisibility(View.VISIBLE);
        loadInviteFriend(image_guide_friend);
        text_profile.setVisibility(View.VISIBLE);
        relProfileFail.setVisibility(View.GONE);
    }

    /*
     * 显示重试profile界面
     * */
    private void showRetryProfile() {
        // Same grayed buttons as the loading state, but with the fail panel instead of the guide;
        // tapping the panel runs the rel_profile_fail case.
        relSticker.setAlpha((float) 0.6);
        relTheater.setAlpha((float) 0.6);
        relPhotoBooth.setAlpha((float) 0.6);
        relRensens.setAlpha((float) 0.6);
        btnDoubleSticks.setEnabled(false);
        btnProfileTheater.setEnabled(false);
        btnDoubleProfilePhote.setEnabled(false);
        btnDoubleLens.setEnabled(false);
        relProfileFail.setVisibility(View.VISIBLE);
        image_guide_friend.setVisibility(View.GONE);
        text_profile.setVisibility(View.GONE);
        rel_no_boomoji.setVisibility(View.GONE);
    }

    /*
     * 显示没有boomoji的界面
     * */
    private void showNoboomojiProfile() {
        // Grayed buttons with the no-avatar panel; the guide and progress text are removed.
        relSticker.setAlpha((float) 0.6);
        relTheater.setAlpha((float) 0.6);
        relPhotoBooth.setAlpha((float) 0.6);
        relRensens.setAlpha((float) 0.6);
        btnDoubleSticks.setEnabled(false);
        btnProfileTheater.setEnabled(false);
        btnDoubleProfilePhote.setEnabled(false);
        btnDoubleLens.setEnabled(false);
        text_profile.setVisibility(View.GONE);
        rel_no_boomoji.setVisibility(View.VISIBLE);
        image_guide_friend.setVisibility(View.GONE);
        text_profile.setVisibility(View.GONE);
    }

    /*
     * 隐藏加载profile界面
     * */
    private void hideLoadingProfile() {
        // Pulses the guide image over 200 ms (scale 1 to 2 to 1, alpha 1 to 0 to 1). Message 1001
        // at 100 ms then enables the features, and 1002 at 150 ms hides the cover.
        showInsStatus();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(image_guide_friend, "scaleX",
                1.0f, 2f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(image_guide_friend, "scaleY",
                1.0f, 2f, 1.0f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(image_guide_friend, "alpha", 1f, 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
        animatorSet.setDuration((long) 200);
        animatorSet.start();
        rlProfileShowView.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(1001, 100);
        mHandler.sendEmptyMessageDelayed(1002, 150);
    }

    /**
     * Needs KEY_HASBOO. With version code 105 or higher, the external ChatRoomActivity opens on a
     * private room id built from the own id and booid, and its result returns as OPEN_BOO_CATROOM.
     * A lower version opens Constant.BOOMOJI_BANNER_PROFILE instead, and a missing flag shows the
     * guide dialog.
     */
    private void gotoChatRoom() {
        if (DevUtil.isClickAllowed()) {
            isArScene = false;
            if (BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_HASBOO)) {
                if (DevUtil.getBooVersionCode(mContext) >= 105) {
                    PreferenceManager.getInstance().setBoomojiFromBoo(true);
                    Intent intent2boo = new Intent();
                    intent2boo.putExtra(ROOM_ID, BooidSort.friendCreateRoomid("private_chat", PreferenceManager.getInstance().getRegisterBooId(), booid));
                    intent2boo.putExtra(BOO_ID, booid);
                    intent2boo.putExtra("user_boomoji", "boo_my_boomoji");
                    intent2boo.setClassName("com.telmetia.boochat", "com.telmetia.easechat.room.ChatRoomActivity");
                    startActivityForResult(intent2boo, OPEN_BOO_CATROOM);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(Constant.BOOMOJI_BANNER_PROFILE);
                    intent.setData(content_url);
                    startActivity(intent);
                    DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMPROFILE);
                }
            } else {
                BooGuideDialog guideDialog = BooGuideDialog.newInstance();
                guideDialog.show(getFragmentManager(), "BooGuideDialog");
            }
        }
    }

    private void addFriend() {
        InputMethodHelper inputMethodHelper = new InputMethodHelper(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View editHeadView = inflater.inflate(R.layout.w_me_home_edit_dialog, null);
        EditText editGreet = (EditText) editHeadView.findViewById(R.id.meEditNicknameEditNickName);
        editGreet.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editGreet.requestFocus();
        editGreet.setFocusable(true);
        inputMethodHelper.showInputMethod(editGreet);
        String shellNickname = "";
        if (PreferenceManager.getInstance().getRegisterNickname().length() > 0) {
            shellNickname = "I am " + PreferenceManager.getInstance().getRegisterNickname();
        } else {
            shellNickname = "I am " + PreferenceManager.getInstance().getRegisterUsername();
        }
        editGreet.selectAll();
        String content = mContext.getResources().getString(R.string.s_send_friend_request_1);
        AddFriendDialog addFriendDialog = AddFriendDialog.newInstance(shellNickname);
        addFriendDialog.show(getFragmentManager(), "OK");
    }

    /**
     * The text passed in is only logged, because handAddFriend builds its own greeting. The
     * request is sent only when isNetworkAvailable() returns true.
     */
    public void addFriendRequest(String string) {
        LOGUtils.LOGE("/MeNewFriendsVerificationDialog_wop  " + string);
        if (isNetworkAvailable()) {
            handAddFriend();
        } else {
            ToastUtil.showNoNetworkToast(mContext, this.getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    /**
     * The greeting and request name use the own nickname when it is non-empty. If mEaseUser is not
     * in contacts, a request is sent, flagged true only when the screen was opened from
     * scan_camera or scan_photolib. Otherwise the pending request is accepted. mEaseUser must
     * already be set by refreshUI.
     */
    private void handAddFriend() {
        String username = PreferenceManager.getInstance().getRegisterUsername();
        String nickname = PreferenceManager.getInstance().getRegisterNickname();
        String shellAddHello = getResources().getString(R.string.s_var_add_hello_msg, username);
        if (nickname != null && nickname.length() > 0) {
            shellAddHello = getResources().getString(R.string.s_var_add_hello_msg, nickname);
        }
        Follow follow = new Follow();
        follow.setUsername(this.username);
        follow.setMsg(shellAddHello);
        follow.setBooid(booid);
        follow.setRequestName(username);
        if (nickname != null && nickname.length() > 0) {
            follow.setRequestName(nickname);
        }

        FriendsSchoolBean bean = new FriendsSchoolBean();
        bean.setBooid(booid);
        bean.setUsername(this.username);
        bean.setNickname(nickname);
        if (!mEaseUser.isBeInContacts()) {
            if (opentype != null)
                if (opentype.equals(OpenType.scan_camera.toString())) {
                    mShowPresenter.addFriendList(follow, bean, true, opentype);
                } else if (opentype.equals(OpenType.scan_photolib.toString())) {
                    mShowPresenter.addFriendList(follow, bean, true, opentype);
                } else {
                    mShowPresenter.addFriendList(follow, bean, false, opentype);
                }
            else {
                mShowPresenter.addFriendList(follow, bean, false, opentype);
            }
        } else {
            mShowPresenter.accpteFriend(this, bean);
        }
    }

    /**
     * Fetches the friend again with the update flag set to true. refreshUI's true branch is the
     * one that can switch the button to the verifying label.
     */
    @Override
    public void showAddSucess() {
        LOGUtils.LOGE("profileshow==添加好友成功-==");
        mShowPresenter.getBoomojiUserName(this.username, true);//拉好友接口
    }

    /**
     * The title prefers the remark name, then the nickname, then the username; each is compared
     * with equals, so none may be null. Once the label shows the verifying text, neither branch
     * changes it. With false, contacts get the chat label or unread count and others get the add
     * label. With true, non-contacts switch to verifying and the button is disabled.
     */
    @Override
    public void refreshUI(boolean isupdataUser, EaseUser easeUser) {
        if (!easeUser.getRemarkName().equals("")) {
            tvTitle4.setText(easeUser.getRemarkName());
        } else if (!easeUser.getNickname().equals("")) {
            tvTitle4.setText(easeUser.getNickname());
        } else {
            tvTitle4.setText(easeUser.getUsername());
        }
        mEaseUser = new EaseUser(username);
        mEaseUser = easeUser;
        if (booid.equals(PreferenceManager.getInstance().getRegisterBooId())) {
            relAddFriend.setVisibility(View.INVISIBLE);
        } else {
            if (!isupdataUser) {
                if (textAddFriend.getText().toString().equals(getResources().getString(R.string.s_common_veri))) {
                    return;
                } else {
                    relAddFriend.setEnabled(true);
                    if (easeUser.isInMyContacts()) {
                        textAddFriend.setText(getResources().getString(R.string.s_chat_on_boo));
                        relAddFriend.setBackgroundResource(R.drawable.add_friend_normal_bg);
                        image_add_friends.setVisibility(View.GONE);
                        // For example, messageCount 1 shows s_1_new_msg, and 3 fills s_var_new_msg
                        // with "3". Either text replaces the chat label on the button.
                        if (messageCount > 0) {
                            //显示消息条数
                            if (messageCount == 1) {
                                textFriendMeassgae.setVisibility(View.VISIBLE);
                                textAddFriend.setVisibility(View.GONE);
                                textFriendMeassgae.setText(getResources().getString(R.string.s_1_new_msg));
                                relAddFriend.setBackgroundResource(R.drawable.add_friend_normal_bg);
                            } else {
                                textFriendMeassgae.setVisibility(View.VISIBLE);
                                textAddFriend.setVisibility(View.GONE);
                                String messagemunber = BooMojiApplication.getAppContext().getResources().getString(R.string.s_var_new_msg);
                                relAddFriend.setBackgroundResource(R.drawable.add_friend_normal_bg);
                                textFriendMeassgae.setText(String.format(messagemunber, messageCount + ""));
                            }

                        }
                    } else {
                        //显示添减按钮
                        textFriendMeassgae.setVisibility(View.GONE);
                        textAddFriend.setVisibility(View.VISIBLE);
                        textAddFriend.setText(getResources().getString(R.string.s_add_frd_profile));
                        relAddFriend.setBackgroundResource(R.drawable.add_friend_normal_bg);
                        image_add_friends.setVisibility(View.GONE);
                    }
                }
            } else {
                if (textAddFriend.getText().toString().equals(getResources().getString(R.string.s_common_veri))) {
                    return;
                } else {
                    //显示消息条数
                    if (easeUser.isInMyContacts()) {
                        image_add_friends.setVisibility(View.GONE);
                        if (messageCount > 0) {
                            if (messageCount == 1) {
                                textFriendMeassgae.setVisibility(View.VISIBLE);
                                textAddFriend.setVisibility(View.GONE);
                                textFriendMeassgae.setText(getResources().getString(R.string.s_1_new_msg));
                                relAddFriend.setBackgroundResource(R.drawable.add_friend_normal_bg);
                            } else {
                                textFriendMeassgae.setVisibility(View.VISIBLE);
                                textAddFriend.setVisibility(View.GONE);
                                String messagemunber = BooMojiApplication.getAppContext().getResources().getString(R.string.s_var_new_msg);
                                relAddFriend.setBackgroundResource(R.drawable.add_friend_normal_bg);
                                textFriendMeassgae.setText(String.format(messagemunber, messageCount + ""));
                            }
                        } else {
                            textAddFriend.setText(getResources().getString(R.string.s_chat_on_boo));
                            relAddFriend.setBackgroundResource(R.drawable.add_friend_normal_bg);
                            image_add_friends.setVisibility(View.GONE);

                        }
                    } else {
                        textAddFriend.setText(getResources().getString(R.string.s_common_veri));
                        relAddFriend.setBackgroundResource(R.drawable.userprofile_verifying_bg);
                        relAddFriend.setEnabled(false);
                    }
                }

            }
        }
    }

    /**
     * Enables the button first, then returns early if it already shows the verifying label, which
     * leaves it enabled with that label. Otherwise it follows the same rules as refreshUI's update
     * branch.
     */
    @Override
    public void showAccpteFriend(EaseUser response) {
        relAddFriend.setEnabled(true);
        if (booid.equals(PreferenceManager.getInstance().getRegisterBooId())) {
            relAddFriend.setVisibility(View.INVISIBLE);
        } else {
            if (textAddFriend.getText().toString().equals(getResources().getString(R.string.s_common_veri))) {
                return;
            } else {
                if (response.isInMyContacts()) {

                    image_add_friends.setVisibility(View.GONE);
                    if (messageCount > 0) {
                        //显示消息条数
                        if (messageCount == 1) {
                            textFriendMeassgae.setVisibility(View.VISIBLE);
                            textAddFriend.setVisibility(View.GONE);
                            textFriendMeassgae.setText(getResources().getString(R.string.s_1_new_msg));
                            relAddFriend.setBackgroundResource(R.drawable.add_friend_normal_bg);
                        } else {
                            textFriendMeassgae.setVisibility(View.VISIBLE);
                            textAddFriend.setVisibility(View.GONE);
                            String messagemunber = BooMojiApplication.getAppContext().getResources().getString(R.string.s_var_new_msg);
                            relAddFriend.setBackgroundResource(R.drawable.add_friend_normal_bg);
                            textFriendMeassgae.setText(String.format(messagemunber, messageCount + ""));
                        }

                    } else {
                        textAddFriend.setText(getResources().getString(R.string.s_chat_on_boo));
                        relAddFriend.setBackgroundResource(R.drawable.add_friend_normal_bg);
                        image_add_friends.setVisibility(View.GONE);
                    }
                } else {

                    textAddFriend.setText(getResources().getString(R.string.s_common_veri));
                    relAddFriend.setBackgroundResource(R.drawable.userprofile_verifying_bg);
                    relAddFriend.setEnabled(false);
                }
            }
        }
    }


    /**
     * Same checks as gotoChatRoom, but it opens the external UserProfileActivity with the target's
     * id and username, and the result returns as BOOGIUIDE_REQUESTCODE.
     */
    public void goToBooProfile() {
        if (DevUtil.isClickAllowed()) {
            isArScene = false;
            if (BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_HASBOO)) {
                if (DevUtil.getBooVersionCode(mContext) >= 105) {
                    PreferenceManager.getInstance().setBoomojiFromBoo(true);
                    Intent intent2boo = new Intent();
                    intent2boo.putExtra("request_boo_id", booid);
                    intent2boo.putExtra("user_name", username);
                    intent2boo.putExtra("user_boomoji", "boo_my_boomoji");
                    intent2boo.setClassName("com.telmetia.boochat", "com.telmetia.my.profile.UserProfileActivity");
                    startActivityForResult(intent2boo, BOOGIUIDE_REQUESTCODE);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(Constant.BOOMOJI_BANNER_PROFILE);
                    intent.setData(content_url);
                    startActivity(intent);
                    DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMPROFILE);

                }
            } else {
                BooGuideDialog guideDialog = BooGuideDialog.newInstance();
                guideDialog.show(getFragmentManager(), "BooGuideDialog");
            }
        }
    }
}
