/*
 * Shows another user's 3D home in a shared Unity player, with visitor counts, streak badges,
 * creative tools and chat or add-friend controls whose state depends on whether that user is
 * already a contact. The screen starts from a FriendHomeBean passed as JSON in the intent and asks
 * three presenters for data. Their callbacks (showVisitorsData, showAccessData, refreshUI,
 * showAccpteFriend, notifyUserInfo or showNoBooMojiView, showFriendGreeting) fill the views and
 * hand resource paths and greeting JSON to Unity. A full-screen loader with a timer-driven
 * progress bar covers everything until mMainHandler receives UNITY_DOWN_STATUS, which hides it 2.5
 * seconds later and re-enables controls. The isback flag, set on every exit path, stops late
 * callbacks from re-attaching the player, and isonclick with mHandler debounces taps.
 */
package com.telmetia.boomoji.Friends.friendhome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.dialog.AddFriendDialog;
import com.telmetia.boomoji.Friends.event.FriendListDoneEvent;
import com.telmetia.boomoji.Friends.friendhome.widget.FriendsHomeLoading;
import com.telmetia.boomoji.Friends.friendhome.widget.StrokeTextView;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.model.BoomojiFriendInfo;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.Friends.util.InputMethodHelper;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.Profile.doublestickers.DoubleStickersActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.history.event.MsgSendFailureEvent;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.ArCameraActivity;
import com.telmetia.boomoji.discover.arcamera.arlens.server.StoreLensDelegate;
import com.telmetia.boomoji.discover.arcamera.arlens.view.CameraDialog;
import com.telmetia.boomoji.discover.photobooth.PhotoBoothActivity;
import com.telmetia.boomoji.discover.photobooth.service.PhototBoothDelegate;
import com.telmetia.boomoji.discover.vrfilm.VideoListActivity;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.greeting.creation.option.GreetingTempSendEvent;
import com.telmetia.boomoji.greeting.menu.GreetingMenuFragment;
import com.telmetia.boomoji.greeting.widget.GreetingSendAnimView;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.model.HomeGreeting;
import com.telmetia.boomoji.home.model.UnityRequestData;
import com.telmetia.boomoji.home.tools.UserInfoContract;
import com.telmetia.boomoji.home.tools.UserInfoData;
import com.telmetia.boomoji.home.tools.UserInfoPresenter;
import com.telmetia.boomoji.home.visitors.RecentVisitorsActivity;
import com.telmetia.boomoji.home.visitors.api.VisitorsManager;
import com.telmetia.boomoji.home.visitors.api.VisitorsPressenter;
import com.telmetia.boomoji.home.visitors.dialog.FriendsShipDialog;
import com.telmetia.boomoji.home.visitors.itemviewbinder.HomeVisitorsItemViewBinder;
import com.telmetia.boomoji.home.visitors.model.FriendShipBean;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;
import com.telmetia.boomoji.home.visitors.model.VisitorsModel;
import com.telmetia.boomoji.home.widget.BooGuideDialog;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.pubnubsdk.util.BooidSort;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.PermissonUtils;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import io.objectbox.Box;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements five callback interfaces, so the friend-home presenter, the visitors presenter, the
 * user-info presenter, the visitor row binder and the loading view all report back to this one
 * activity, which owns every view they change.
 */
public class FriendsHomeActivity extends BaseActivityLogin implements FriendHomeContract.View, VisitorsManager.View, HomeVisitorsItemViewBinder.VisitorClickListener, UserInfoContract.View, FriendsHomeLoading.LoadingGifListener {
    private static final String TAG = "FriendsHomeActivity";
    /**
     * Request codes for the camera and microphone steps of the lens flow;
     * onRequestPermissionsResult and onActivityResult both branch on them to continue the
     * camera-then-microphone-then-lens chain.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    private static final int MICPERMISSON_REQUESTCODE = 1;
    /**
     * Request code for the system app-details screen opened by startAppSettings; a RESULT_OK
     * return with this code finishes the activity.
     */
    private static final int FRIEND_HOME = 1001;
    /**
     * Request code for RecentVisitorsActivity; an OK result from it closes this screen as well.
     */
    private static final int FRIEND_HOME_RECENT = 7;
    /**
     * Request codes for the external chat room and external profile screens; on return both
     * disable the send and add buttons and post a sticky FriendListDoneEvent.
     */
    private static final int OPEN_BOO_CATROOM = 5;
    private static final int BOOGIUIDE_REQUESTCODE = 4;
    private static final int MIC_PERMISSON_REQUEST_CODE = 1001;
    /**
     * What-codes for mMainHandler only, not values sent to Unity: one progress tick, a load
     * failure that swaps the loader to its failure view, and the load-finished signal that closes
     * the loader.
     */
    private static final int UNITY_DOWNLOAD_PROCESS = 730;
    private static final int UNITY_DOWN_FAILURE = 610;
    private static final int UNITY_DOWN_STATUS = 600;

    /**
     * Extra keys placed on the intent that gotoChatRoom sends to the external chat room activity.
     */
    public static final String ROOM_ID = "room_id";
    public static final String BOO_ID = "boo_id";

    @BindView(R.id.rl_friends_home_unity_views)
    RelativeLayout rlFriendsHomeUnityViews;

    @BindView(R.id.center_vertical_gl)
    Guideline centerVerticalGl;

    @BindView(R.id.rel_no_boomoji)
    RelativeLayout rel_no_boomoji;

    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading_view;

    @BindView(R.id.greeting_back_aciv)
    AppCompatImageView greetingBackAciv;

    @BindView(R.id.greeting_title)
    AppCompatTextView greeting_title;

    @BindView(R.id.greeting_profile_aciv)
    AppCompatImageView greetingProfileAciv;

    @BindView(R.id.greeting_more_rv)
    RecyclerView greetingMoreRv;

    @BindView(R.id.greeting_total_visitor)
    AppCompatTextView greetingTotalVisitor;

    @BindView(R.id.greeting_new_visitor_actv)
    AppCompatTextView greetingNewVisitorActv;

    @BindView(R.id.image_friend_home_more)
    AppCompatImageView imageFriendHomeMore;

    @BindView(R.id.greeting_theater_aciv)
    AppCompatImageView greetingTheaterAciv;

    @BindView(R.id.greeting_booth_aciv)
    AppCompatImageView greetingBoothAciv;

    @BindView(R.id.greeting_lenses_aciv)
    AppCompatImageView greetingLensesAciv;

    @BindView(R.id.greeting_sticker_aciv)
    AppCompatImageView greetingStickerAciv;

    @BindView(R.id.greeting_message_send)
    AppCompatTextView greeting_message_send;

    @BindView(R.id.greeting_send)
    LinearLayout greeting_send;

    @BindView(R.id.greeting_replay_aciv)
    AppCompatImageView greetingReplayAciv;

    @BindView(R.id.greeting_add_friend_actv)
    AppCompatTextView greetingAddFriendActv;

    @BindView(R.id.rel_friend)
    RelativeLayout rel_friend;

    @BindView(R.id.greeting_bottom_menu_fl)
    FrameLayout greetingBottomMenuFl;

    @BindView(R.id.text_home_count)
    StrokeTextView text_home_count;

    @BindView(R.id.text_greeting_count)
    StrokeTextView text_greeting_count;

    @BindView(R.id.greeting_send_anim_gsav)
    GreetingSendAnimView greetingSendAnimGsav;

    @BindView(R.id.edit_hint_add_friend)
    EditText edit_hint_add_friend;

    @BindView(R.id.boochat_count)
    TextView boochat_count;

    @BindView(R.id.greeting_show)
    ConstraintLayout greeting_show;

    /**
     * Only the first entry is checked, in the MIC_PERMISSON_REQUEST_CODE branch of
     * onRequestPermissionsResult.
     */
    protected String[] needPermissions = {Manifest.permission.RECORD_AUDIO};

    private UserInfoPresenter userInfoPresenter;

    private MyUnityPlayer mUnityPlayer;
    private Handler mMainHandler;
    private Context mContext;
    private VisitorsPressenter visitorsPressenter;
    private FriendHomePresenter friendHomePresenter;
    private FriendHomeBean mFriendHomeBean;

    private GreetingMenuFragment mGreetingMenuFragment;

    /**
     * Debounce window in milliseconds: after an accepted tap mHandler clears isonclick this long
     * later, so taps at 0 ms and 800 ms open one screen, while a tap at 1600 ms is accepted again.
     */
    private final int CLICK_TIME = 1500;
    private boolean isonclick = false;

    /**
     * Raw JSON of the FriendHomeBean from the intent; booid and username are copied from it and
     * identify the friend in every presenter call.
     */
    private String friendUserInfo = "";
    private String booid;
    private String username;
    private String nickName;
    private String visition_friend;

    /**
     * Copied from the bean at start and reset to 0 when the chat room returns.
     */
    private int messageCount = 0;
    /**
     * Set before every finish and on back press; notifyUserInfo, showNoBooMojiView and initUnity
     * return early once it is true, so a callback that arrives while the screen closes does not
     * re-attach the Unity player.
     */
    private boolean isback = false;
    private VisitorsModel mVisitorsModel;
    /**
     * Becomes true after the first initUnity; onResume uses it to re-attach the shared player and
     * resend the scene parameters.
     */
    private boolean hasInitUnity;
    private List<VisitorsListModel.UsersBean> usersBeans = new ArrayList<>();
    private MultiTypeAdapter mAdapter;
    private HomeVisitorsItemViewBinder mHomeVisitorsItemViewBinder;

    private LinearLayoutManager mLayoutManager;

    /**
     * String form of the bean's friend type; handAddFriend compares it with the scan_camera and
     * scan_photolib OpenType values.
     */
    private String opentype = "";

    protected String[] camPermissions = {Manifest.permission.CAMERA};
    protected String[] mirPermissions = {Manifest.permission.RECORD_AUDIO};

    /**
     * Greeting list serialized by showFriendGreeting; SendParamToUnity resends it, or an empty
     * string while no greeting has arrived.
     */
    private String friendsGreetingJson = "", failreStatus = "";

    private KProgressHUD hud;

    /**
     * Resource paths from notifyUserInfo, kept so onResume can resend them; empty until that
     * callback runs, and showNoBooMojiView sends empty strings instead.
     */
    private String mUserJsonPath = "";
    private String mHomeJson = "";

    private boolean mIsMeMoji = false;

    /**
     * True while the greeting bottom menu is open; set by the send button, cleared by the replay
     * toggle or when the friend turns out not to be a contact, and read by onResume to keep the
     * send pair hidden.
     */
    private boolean greetingBottomShow = false;
    private boolean isShowLoading = false;

    /**
     * Debounce timer for taps: the only message sent to it is what 0, queued CLICK_TIME after an
     * accepted tap, which reopens isonclick on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                isonclick = false;
            }
        }
    };
    private EaseUser mEaseUser;
    /**
     * Set by showNoBooMojiView; afterwards the four tools stay dimmed, and the visitor row and
     * streak badges stay hidden even when later callbacks arrive.
     */
    private boolean isNoBoomoji = false;
    /**
     * Recreated by each showFriendsLoading; this activity is its listener, so its retry and back
     * actions land in retry() and back().
     */
    private FriendsHomeLoading friendsHomeLoading = null;
    /**
     * Displayed progress percentage while loading; only ever incremented, one step per timer tick,
     * up to 96.
     */
    private int progressCount = 0;
    /**
     * Background timer that drives the progress ticks; cancelled when loading finishes, at 96, or
     * in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes a flag into app-wide local data and clears HomeActivity's static load-done flag
        // as soon as this screen starts.
        BooMojiApplication.getLocalData().setBoolean(Constant.ISFROMFRINDSACTIVITY, true);
        HomeActivity.isMyHomeLoadDone = false;
        setContentView(R.layout.activity_greeting_show);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        // When getNotchHeight reports a positive inset, that value plus 20 becomes the top margin of the
        // title, profile icon and back icon, so they sit below the cutout; the other margins are
        // set to 0.
        if (getNotchHeight(this) > 0) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) greeting_title.getLayoutParams();
            lp.setMargins(0, getNotchHeight(FriendsHomeActivity.this) + 20, 0, 0);
            greeting_title.setLayoutParams(lp);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) greetingProfileAciv.getLayoutParams();
            params.setMargins(0, getNotchHeight(FriendsHomeActivity.this) + 20, 0, 0);
            greetingProfileAciv.setLayoutParams(params);

            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) greetingBackAciv.getLayoutParams();
            params1.setMargins(0, getNotchHeight(FriendsHomeActivity.this) + 20, 0, 0);
            greetingBackAciv.setLayoutParams(params1);
        }
        mContext = this;
        // The main handler must exist before initView, because initProgress only schedules its
        // timer when mMainHandler is non-null and later callbacks post to it.
        initMainHandler();
        //注册activity为订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setSwipeBackEnable(false);
        // getInstance hands back one shared player; initUnity later moves it into this screen's
        // container.
        mUnityPlayer = MyUnityPlayer.getInstance(FriendsHomeActivity.this);
        // Created before initView, which calls access on it.
        visitorsPressenter = new VisitorsPressenter(FriendsHomeActivity.this);
        // initView must run before initGreetingMenu, since the menu fragment is built from
        // mFriendHomeBean, which initView parses.
        initView();
        initVisitorsView();
        initGreetingMenu();
    }

    private void initView() {
        // An empty click listener makes the loading overlay consume taps, so buttons underneath
        // cannot be pressed while it is on screen.
        rl_loading_view.setOnClickListener(v -> {
        });
        // Puts up the loader and disables every action button until the data callbacks re-enable
        // them.
        showLoadingProfile();
        friendHomePresenter = new FriendHomePresenter(FriendsHomeActivity.this);
        userInfoPresenter = UserInfoPresenter.newInstance(FriendsHomeActivity.this);

        Intent intent = getIntent();
        friendUserInfo = intent.getStringExtra("friend_show_name");
        visition_friend = intent.getStringExtra("friend_show_visit");

        // The friend_show_name extra is required: the bean, booid and username are only set here,
        // and initGreetingMenu reads the bean without a null check.
        if (friendUserInfo != null && !friendUserInfo.equals("")) {
            // JSONUtils with a Gson TypeToken turns the extra into a FriendHomeBean;
            // getFriend_type must be non-null for the toString call below.
            mFriendHomeBean = JSONUtils.fromJson(friendUserInfo, new TypeToken<FriendHomeBean>() {
            });
            username = mFriendHomeBean.getUsername();
            booid = mFriendHomeBean.getBooid();
            messageCount = mFriendHomeBean.getMessageCount();
            opentype = mFriendHomeBean.getFriend_type().toString();
            initVisitorsData();
            visitorsPressenter.access(booid);
        }

        // Loading only starts when isNetworkAvailable() returns true; otherwise the loader
        // created above switches straight to its failure view, from which retry() can start again.
        if (isNetworkAvailable()) {
            userInfoPresenter.getBoomojiuserInfo(booid);
            initProgress();
        } else {
            if (friendsHomeLoading != null) {
                friendsHomeLoading.showFailureView();
            }
        }
    }

    private void initGreetingMenu() {
        if (mGreetingMenuFragment == null) {
            // The fragment is created once per activity instance, but the add transaction runs on
            // every call, so this must run only once, from onCreate.
            mGreetingMenuFragment = GreetingMenuFragment.newInstance(mFriendHomeBean.getBooid(), mFriendHomeBean.getUsername());
        }
        getFragmentManager().beginTransaction().add(R.id.greeting_bottom_menu_fl, mGreetingMenuFragment, GreetingMenuFragment.class.getSimpleName()).commit();
    }

    private void initVisitorsView() {
        // Horizontal list whose only registered item type is VisitorsListModel.UsersBean; the
        // binder reports taps through onVisitorClick.
        mAdapter = new MultiTypeAdapter();
        mHomeVisitorsItemViewBinder = new HomeVisitorsItemViewBinder(this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mAdapter.register(VisitorsListModel.UsersBean.class, mHomeVisitorsItemViewBinder);
        greetingMoreRv.setHasFixedSize(true);
        greetingMoreRv.setNestedScrollingEnabled(false);
        greetingMoreRv.setLayoutManager(mLayoutManager);
        greetingMoreRv.setAdapter(mAdapter);
    }

    private void initVisitorsData() {
        // Passes the friend's booid and 3 to the presenter; results come back through
        // showVisitorsData. Also called from onResume and retry, so the row refreshes each time
        // the screen returns.
        visitorsPressenter.getVisitorsList(booid, 3);
    }

    @SuppressLint({"DefaultLocale", "StringFormatMatches"})
    @Override
    public void showVisitorsData(VisitorsListModel model) {
        LOGUtils.LOGE("#########visitors result" + model.getTotal());
        // A total of 0 or less is filled into the same format string as the text "0" rather than
        // the number, so the label never shows a negative count.
        int total = model.getTotal();
        if (total > 0) {
            greetingTotalVisitor.setText(String.format(getResources().getString(R.string.s_var_total_visit), model.getTotal()));
        } else {
            greetingTotalVisitor.setText(String.format(getResources().getString(R.string.s_var_total_visit), "0"));
        }
        // The adapter is handed the model's own list each time; an empty list hides the row and
        // appends 0 to the new-visitors label, and a non-empty row becomes visible only while
        // isNoBoomoji is false.
        usersBeans.clear();
        this.usersBeans = model.getUsers();
        if (usersBeans.size() > 0) {
            greetingNewVisitorActv.setText(getResources().getString(R.string.s_var_new_visitors));
            if (!isNoBoomoji) {
                greetingMoreRv.setVisibility(View.VISIBLE);
            }
            mAdapter.setItems(usersBeans);
            mAdapter.notifyDataSetChanged();
        } else {
            greetingNewVisitorActv.setText(getResources().getString(R.string.s_var_new_visitors) + "0");
            greetingMoreRv.setVisibility(View.GONE);
        }
    }

    /**
     * Same debounced route as the image_friend_home_more button: opens RecentVisitorsActivity for
     * this friend's booid, and an OK result closes this screen.
     */
    @Override
    public void onVisitorClick() {
        if (!isonclick) {
            isonclick = true;
            mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
            Intent intent = new Intent(mContext, RecentVisitorsActivity.class);
            intent.putExtra("visitorsbooid", booid);
            startActivityForResult(intent, FRIEND_HOME_RECENT);
        }
    }

    //刷新开启状态数据
    @Override
    public void refreshUI(boolean isRefreshUI, EaseUser mEaseUser) {
        // Display name priority is remark name, then nickname, then username; all three getters
        // must return non-null because equals is called on them.
        if (!mEaseUser.getRemarkName().equals("")) {
            greeting_title.setText(mEaseUser.getRemarkName());
        } else if (!mEaseUser.getNickname().equals("")) {
            greeting_title.setText(mEaseUser.getNickname());
        } else {
            greeting_title.setText(mEaseUser.getUsername());
        }
        // The field ends up holding the callback's object, which goToFriendShip, gotoVrFilm,
        // handAddFriend, hideLoadingProfile and the profile button all read.
        this.mEaseUser = new EaseUser(username);
        this.mEaseUser = mEaseUser;
        // Viewing one's own home: every friend-only control is hidden and all actions disabled,
        // whatever isRefreshUI says.
        if (booid.equals(PreferenceManager.getInstance().getRegisterBooId())) {
            greetingAddFriendActv.setVisibility(View.INVISIBLE);
            greeting_send.setVisibility(View.INVISIBLE);
            greetingReplayAciv.setVisibility(View.INVISIBLE);
            findViewById(R.id.text_greeting_replay).setVisibility(View.INVISIBLE);
            boochat_count.setVisibility(View.GONE);
            greetingProfileAciv.setVisibility(View.GONE);
            refreshUIStatus();
        } else {
            // Two branches by the flag: false is the plain status check, true is the check after
            // an add request, where a non-contact result means the request is still pending.
            if (!isRefreshUI) {
                // The add button's text doubles as state: once it reads s_request_sent, a status
                // refresh leaves all controls as they are.
                if (greetingAddFriendActv.getText().toString().equals(getResources().getString(R.string.s_request_sent))) {
                    return;
                }
                Logger.d("ProfileShowfetchUserInfo isInMyContacts=000 " + mEaseUser.isInMyContacts());
                // For a contact, send and replay are enabled only when the loader is gone; the
                // send pair shows only while the bottom menu is closed, and the replay icon only
                // while it is open.
                if (mEaseUser.isInMyContacts()) {
                    if (!isNoBoomoji)
                        showEnable();
                    if (rl_loading_view.getVisibility() != View.VISIBLE) {
                        greeting_send.setEnabled(true);
                        greetingReplayAciv.setEnabled(true);
                    }
                    greetingAddFriendActv.setVisibility(View.INVISIBLE);
                    if (greetingBottomMenuFl.getVisibility() != View.VISIBLE) {
                        greeting_send.setVisibility(View.VISIBLE);
                        greeting_message_send.setVisibility(View.VISIBLE);
                    }
                    if (greetingBottomMenuFl.getVisibility() == View.VISIBLE) {
                        greetingReplayAciv.setVisibility(View.VISIBLE);
                        findViewById(R.id.text_greeting_replay).setVisibility(View.VISIBLE);
                    }
                    greetingAddFriendActv.setVisibility(View.GONE);


                } else {
                    // Non-contact: tools disabled, chat controls hidden, the add button shown, and
                    // an open bottom menu closed so greetingBottomShow stays in step with it.
                    showNoEnable();
                    greetingProfileAciv.setVisibility(View.GONE);
                    if (rl_loading_view.getVisibility() != View.VISIBLE) {
                        greetingAddFriendActv.setEnabled(true);
                    }
                    greeting_send.setVisibility(View.INVISIBLE);
                    greetingReplayAciv.setVisibility(View.INVISIBLE);
                    findViewById(R.id.text_greeting_replay).setVisibility(View.INVISIBLE);
                    boochat_count.setVisibility(View.GONE);
                    greetingAddFriendActv.setVisibility(View.VISIBLE);
                    greeting_message_send.setVisibility(View.GONE);

                    if (greetingBottomMenuFl.getVisibility() == View.VISIBLE) {
                        greetingBottomMenuFl.setVisibility(View.GONE);
                        greetingBottomShow = false;
                    }
                }
            } else {
                // Here the request-sent state re-disables everything through showLoadingProfile,
                // which also puts a fresh loader on screen.
                if (greetingAddFriendActv.getText().toString().equals(getResources().getString(R.string.s_request_sent))) {
                    showLoadingProfile();
                    return;
                }
                Logger.d("ProfileShowfetchUserInfo isInMyContacts=66666 " + mEaseUser.isInMyContacts());
                if (mEaseUser.isInMyContacts()) {
                    if (rl_loading_view.getVisibility() != View.VISIBLE) {
                        greeting_send.setEnabled(true);
                        greetingReplayAciv.setEnabled(true);
                    }
                    greetingAddFriendActv.setVisibility(View.INVISIBLE);
                    if (greetingBottomMenuFl.getVisibility() != View.VISIBLE) {
                        greeting_send.setVisibility(View.VISIBLE);
                        greeting_message_send.setVisibility(View.VISIBLE);
                    }
                    if (greetingBottomMenuFl.getVisibility() == View.VISIBLE) {
                        greetingReplayAciv.setVisibility(View.VISIBLE);
                        findViewById(R.id.text_greeting_replay).setVisibility(View.VISIBLE);
                    }
                    greetingAddFriendActv.setVisibility(View.GONE);
                } else {
                    showNoEnable();
                    greetingProfileAciv.setVisibility(View.GONE);
                    greeting_send.setVisibility(View.INVISIBLE);
                    greeting_message_send.setVisibility(View.INVISIBLE);
                    greetingReplayAciv.setVisibility(View.GONE);
                    findViewById(R.id.text_greeting_replay).setVisibility(View.GONE);
                    boochat_count.setVisibility(View.GONE);
                    BoomDBManager.getInstance(this).deleteSchoolFriend(mEaseUser.getBooid());
                    greetingAddFriendActv.setVisibility(View.VISIBLE);
                    greetingAddFriendActv.setText(getResources().getString(R.string.s_request_sent));
                    greetingAddFriendActv.setBackgroundResource(R.drawable.userprofile_verifying_press_btn);
                    greetingAddFriendActv.setEnabled(false);
                }
            }
        }
    }

    /**
     * Mirrors refreshUI for the accept path. It returns before posting anything when the
     * request-sent text is already set; on every other path it ends by posting a sticky
     * FriendListDoneEvent.
     */
    @Override
    public void showAccpteFriend(EaseUser easeUser) {
        if (booid.equals(PreferenceManager.getInstance().getRegisterBooId())) {
            greetingAddFriendActv.setVisibility(View.INVISIBLE);
            greetingProfileAciv.setVisibility(View.GONE);
        } else {
            if (greetingAddFriendActv.getText().toString().equals(getResources().getString(R.string.s_request_sent))) {
                return;
            }
            // Accepted contact: tools and send enabled, the profile icon shown, the school-friend
            // record removed, and an extra sticky event posted before the common one at the end.
            if (easeUser.isInMyContacts()) {
                if (!isNoBoomoji)
                    showEnable();
                if (rl_loading_view.getVisibility() != View.VISIBLE) {
                    greeting_send.setEnabled(true);
                    if (greetingBottomMenuFl.getVisibility() != View.VISIBLE) {
                        greeting_message_send.setVisibility(View.VISIBLE);
                        greeting_send.setVisibility(View.VISIBLE);
                    }
                }
                if (rl_loading_view.getVisibility() != View.VISIBLE) {
                    greetingAddFriendActv.setEnabled(true);
                }
                greetingAddFriendActv.setVisibility(View.GONE);
                if (greetingBottomMenuFl.getVisibility() == View.VISIBLE) {
                    greetingReplayAciv.setVisibility(View.VISIBLE);
                    findViewById(R.id.text_greeting_replay).setVisibility(View.VISIBLE);
                } else {
                    greetingReplayAciv.setVisibility(View.GONE);
                    findViewById(R.id.text_greeting_replay).setVisibility(View.GONE);
                }

                greetingProfileAciv.setVisibility(View.VISIBLE);
                EventBus.getDefault().postSticky(new FriendListDoneEvent(true, 0));
                BoomDBManager.getInstance(this).deleteSchoolFriend(easeUser.getBooid());
            } else {
                // Still not a contact: the add button is locked in the request-sent state with the
                // plain verifying background.
                greetingProfileAciv.setVisibility(View.GONE);
                boochat_count.setVisibility(View.GONE);
                showNoEnable();
                greetingAddFriendActv.setText(getResources().getString(R.string.s_request_sent));
                greetingAddFriendActv.setBackgroundResource(R.drawable.userprofile_verifying_bg);
                greetingAddFriendActv.setEnabled(false);
            }
        }
        EventBus.getDefault().postSticky(new FriendListDoneEvent(true, 0));
    }

    /**
     * Turns the friend's greetings into the JSON Unity plays in the home scene and pushes it
     * straight away, caching it in friendsGreetingJson for later resends.
     */
    @Override
    public void showFriendGreeting(List<FriendGreeting> greetingBeans) {
        LogUtil.e("friendshome","greeting size:"+greetingBeans.size());
        // An empty list sends an empty string to Unity, and SendParamToUnity then sends empty
        // greetings too.
        if (greetingBeans.size() == 0) {
            friendsGreetingJson = "";
        } else {
            UnityRequestData mData = new UnityRequestData();
            List<HomeGreeting> homeGreetings = new ArrayList<>();
            for (FriendGreeting greetingBean : greetingBeans) {
                // Greetings whose zip is missing on disk are skipped, so the JSON can hold fewer
                // items than greetingBeans; if none remain, an empty list is still serialized.
                if (greetingBean.getLocalZipPath() != null && new File(greetingBean.getLocalZipPath()).exists()) {
                    HomeGreeting mHomeGreeting = new HomeGreeting();
                    mHomeGreeting.setId(greetingBean.getGreetingId());
                    mHomeGreeting.setAudioPath(greetingBean.getLocalVoicePath());
                    String animZipPath = "";
                    String sexStirng;
                    // One's own home uses the stored SEX value; a friend's home uses FRIENDSGENDER
                    // from local data.
                    if (booid.equalsIgnoreCase(PreferenceManager.getInstance().getRegisterBooId())) {
                        sexStirng = BooMojiApplication.getLocalData().getString(Constant.SEX);
                    } else {
                        sexStirng = BooMojiApplication.getLocalData().getString(Constant.FRIENDSGENDER);
                    }
                    Logger.e("greeting size friends gender:" + sexStirng);
                    // The gender suffix replaces everything after the last underscore of the zip
                    // path, so "/a/wave_01_x" becomes "/a/wave_01_male"; a path without an
                    // underscore gives just "male" because lastIndexOf returns -1, and any value
                    // other than "1" or "2" leaves the anim path empty.
                    if ("1".equals(sexStirng)) {//男性
                        animZipPath = greetingBean.getLocalZipPath().substring(0, greetingBean.getLocalZipPath().lastIndexOf("_") + 1) + "male";
                    }
                    if ("2".equals(sexStirng)) {//女性
                        animZipPath = greetingBean.getLocalZipPath().substring(0, greetingBean.getLocalZipPath().lastIndexOf("_") + 1) + "female";
                    }
                    mHomeGreeting.setAnimPath(animZipPath);
                    homeGreetings.add(mHomeGreeting);
                }
            }
            mData.setFriendGreetItemLst(homeGreetings);
            // fastjson serializes the wrapper; the same string is cached for SendParamToUnity and
            // sent to Unity below.
            friendsGreetingJson = JSON.toJSONString(mData);
        }
        Logger.d("friendshome==greeting== json = " + friendsGreetingJson);
        unitysticker.getInstance().SetUnityFriendGreetJson(friendsGreetingJson);
    }

    /**
     * Plays the native send animation over the screen and asks Unity to run its own greeting-sent
     * animation at the same time.
     */
    @Override
    public void showSendAnim(String animPath, float left, float top, float topScale) {
        greetingSendAnimGsav.startAnim(animPath, left, top, topScale);
        unityclass.getMunityclass().SendFriendsGreetMessageAnim();
    }

    //订阅放生变化的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGreetingTempSendEvent(GreetingTempSendEvent greetingTempSendEvent) {
        LogUtil.e("send greeting notify unity ani");
        // Waits one second before triggering the Unity greeting animation for a greeting sent from
        // the menu.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                unityclass.getMunityclass().SendFriendsGreetMessageAnim();
            }
        }, 1000);
    }

    /**
     * The material string goes into the message as is; messageSendFailed instead looks up a
     * display name first.
     */
    @Override
    public void onMsgSendFailed(String material) {
        ToastUtil.showFailToast(this, String.format(getResources().getString(R.string.s_failed_greeting), material, username));
    }

    /**
     * After a successful add, asks for the friend's status again with true, the flag used after an
     * add request.
     */
    @Override
    public void showAddSucess() {
        LOGUtils.LOGE("profileshow==添加好友成功-==");
        friendHomePresenter.getBoomojiUserName(username, true);
    }

    @Override
    public void showBoomojiUser(SchoolFriendInfo friendInfo, boolean isNewMessage) {

    }

    @Override
    public void accpteFriendError(Throwable t) {
        ExceptionHandler.handException(t, mContext);
    }

    @Override
    public void showBoomojiUserError(Throwable t) {

    }

    @Override
    public void showError() {

    }

    /**
     * The friend has an avatar: restores the visitor area that the no-Boomoji path hides, requests
     * greetings, and then, unless the user is leaving, attaches Unity and loads the friend's home
     * from the returned paths.
     */
    @Override
    public void notifyUserInfo(UserInfoData result) {
        greetingNewVisitorActv.setVisibility(View.VISIBLE);
        greetingMoreRv.setVisibility(View.VISIBLE);
        greetingTotalVisitor.setVisibility(View.VISIBLE);
        imageFriendHomeMore.setVisibility(View.VISIBLE);
        rel_no_boomoji.setVisibility(View.GONE);
        // Tools are enabled here only for a known contact; if refreshUI has not stored the user
        // yet, hideLoadingProfile applies the same rule later.
        if (mEaseUser != null && mEaseUser.isInMyContacts()) {
            showEnable();
        }
        rlFriendsHomeUnityViews.setVisibility(View.VISIBLE);
        friendHomePresenter.getFriendGreating(booid);
        if (isback) {
            return;
        }
        LogUtil.e("#############FriendsPresenter  booid:" + booid + "userjson:" + result.getUserResoucePath() + "---：homejson-----" + result.getHomeResourcePath());
        mUserJsonPath = result.getUserResoucePath();
        mHomeJson = result.getHomeResourcePath();
        // Published under friendjson in local data; onDestroy resets it to an empty string.
        BooMojiApplication.getLocalData().setString("friendjson", mUserJsonPath);
        rlFriendsHomeUnityViews.setVisibility(View.VISIBLE);
        // The player is attached to this container first, then receives the scene, paths and reset
        // message.
        initUnity();
        SendParamToUnity(mUserJsonPath, mHomeJson);
    }

    /**
     * No avatar: the loader is told to close, all social and tool views are hidden, and the Unity
     * container stays INVISIBLE while the home scene is still loaded with empty paths and reset.
     * UNITY_DOWN_STATUS is posted here and again by SendParamToUnity, each scheduling its own 2.5
     * s close.
     */
    @Override
    public void showNoBooMojiView() {
        if (isback) {
            return;
        }
        LogUtil.e("############ no boomoji info");
        mMainHandler.sendEmptyMessage(UNITY_DOWN_STATUS);
        isNoBoomoji = true;
        greetingNewVisitorActv.setVisibility(View.GONE);
        greetingMoreRv.setVisibility(View.GONE);
        greetingTotalVisitor.setVisibility(View.GONE);
        imageFriendHomeMore.setVisibility(View.GONE);
        rel_no_boomoji.setVisibility(View.VISIBLE);
        text_home_count.setVisibility(View.GONE);
        text_greeting_count.setVisibility(View.GONE);
        greeting_show.setBackgroundColor(getResources().getColor(R.color.greeting_show));
        showNoEnable();
        rlFriendsHomeUnityViews.setVisibility(View.INVISIBLE);
        initUnity();
        SendParamToUnity("", "");
        mUnityPlayer.UnitySendMessage("StartMyHome", "ResetMyhome", "");
    }

    /**
     * Switches the loader to its failure view; friendsHomeLoading is created in initView, so it
     * exists before any presenter reports an error.
     */
    @Override
    public void showNetErro() {
        mMainHandler.sendEmptyMessage(UNITY_DOWN_FAILURE);
    }

    /**
     * A View may have only one parent and addView throws IllegalStateException if the shared
     * player still sits in another container, so it is detached first; clearing this container
     * first removes any earlier copy.
     */
    private void initUnity() {
        if (isback) {
            return;
        }
        rlFriendsHomeUnityViews.removeAllViews();
        ViewGroup parent;
        if (mUnityPlayer != null) {
            parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        rlFriendsHomeUnityViews.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Registers the scene listener that onStop clears, sets hasInitUnity so onResume repeats
        // this, and passes "1" to SetunityCheckBOtherHomeNow every time.
        UnityInterface();
        hasInitUnity = true;
        unitysticker.getInstance().SetunityCheckBOtherHomeNow("1");
    }

    /**
     * Bound to the main looper, so ticks posted from the Timer thread become view updates on the
     * UI thread.
     */
    private void initMainHandler() {
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UNITY_DOWN_FAILURE:
                        friendsHomeLoading.showFailureView();
                        break;
                    case UNITY_DOWN_STATUS:
                        // Load finished: pending progress ticks are dropped, and 2.5 s later the
                        // timer is cancelled, the bar jumps to 100 and the loader is hidden, which
                        // re-enables controls through hideLoadingProfile.
                        isShowLoading = true;
                        mMainHandler.removeMessages(UNITY_DOWNLOAD_PROCESS);
                        mMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (timer != null)
                                    timer.cancel();
                                friendsHomeLoading.setProgressText(100 + "");
                                friendsHomeLoading.setProgress(100);
                                hideFriendsLoading();
                            }
                        }, 2500);
                        break;
                    case UNITY_DOWNLOAD_PROCESS:
                        if (friendsHomeLoading != null) {
                            // One step per 100 ms tick shows 0 through 95 over about 9.6 s; the
                            // tick after 95 cancels the timer, so the bar waits at 95 until
                            // UNITY_DOWN_STATUS sets 100.
                            if (progressCount <= 95) {
                                friendsHomeLoading.setProgressText(progressCount + "");
                                friendsHomeLoading.setProgress(progressCount);
                                progressCount++;
                            } else {
                                if (timer != null)
                                    timer.cancel();
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Order of calls: scene name, home JSON, the friend's user JSON path, greeting JSON or empty,
     * then ResetMyhome on StartMyHome; the final load-finished message starts the 2.5 s countdown
     * that hides the loader.
     */
    private void SendParamToUnity(String userJsonPath, String mHomeJson) {
        unityclass.getMunityclass().SetLoadScene("MyHome");
        unityclass.getMunityclass().SetMyHomejsonData(mHomeJson);
        LogUtil.e("#############FriendsPre-json--------path" + userJsonPath + "home json:" + mHomeJson);
        unitysticker.getInstance().SetPhotoBoothOtherJson(userJsonPath);
        if (!"".equals(friendsGreetingJson)) {
            unitysticker.getInstance().SetUnityFriendGreetJson(friendsGreetingJson);
            LogUtil.e("FriendsHomeActivity", "resetgreeting json");
        } else {
            unitysticker.getInstance().SetUnityFriendGreetJson("");
        }
        mUnityPlayer.UnitySendMessage("StartMyHome", "ResetMyhome", "");
        mMainHandler.sendEmptyMessage(UNITY_DOWN_STATUS);
    }

    /**
     * Both listener methods only log or do nothing; onStop passes null to the same setter.
     */
    private void UnityInterface() {
        BooMojiUnityPlus.getInstance().addUnityFriendsHomeLoadListener(new BooMojiUnityPlus.IunityFriendsHomeLoadListener() {
            @Override
            public void unityShowCurrentSceneSuccess(String currentSceneName) {
                //加载成功后,资源显示后调用
                LogUtil.e("friends home:" + currentSceneName + "topact:" + DevUtil.getTopActivity(mContext));
            }

            @Override
            public void loadSceneAssetsComplete(String sceneName) {
            }
        });
    }

    /**
     * Clears the Unity scene listener before stopping; it is set again when initUnity runs on
     * resume.
     */
    @Override
    protected void onStop() {
        BooMojiUnityPlus.getInstance().addUnityFriendsHomeLoadListener(null);
        super.onStop();
    }

    /**
     * Teardown mirrors setup: the progress timer stops, both presenters are cleared, the presenter
     * and this activity leave EventBus, and friendjson is reset.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        friendHomePresenter.clear();
        friendHomePresenter.unregisterEventBus();
        userInfoPresenter.clear();
        EventBus.getDefault().unregister(this);
        BooMojiApplication.getLocalData().setString("friendjson", "");
        super.onDestroy();

    }

    /**
     * Stops greeting audio playing in the Unity home and clears every queued task in
     * BoomojiTaskManager before the screen loses focus.
     */
    @Override
    protected void onPause() {
        mUnityPlayer.UnitySendMessage("MyhomeComponent", "StopGreetingAudio", "");
        BoomojiTaskManager.getInstance().clearAllTask();
        super.onPause();

    }

    @Override
    protected void onResume() {
        // The shared player is resumed before the re-attach, so it is running when it receives the
        // scene parameters again.
        mUnityPlayer.resume();
        if (hasInitUnity) {
            initUnity();
            SendParamToUnity(mUserJsonPath, mHomeJson);
        }

        super.onResume();
        // Each resume refreshes the visitor row and asks for the friend's status with the false
        // flag.
        initVisitorsData();

        if (mFriendHomeBean != null) {
            friendHomePresenter.getBoomojiUserName(mFriendHomeBean.getUsername(), false);
        }
        // Replay icon follows the bottom menu: visible only while the menu is open.
        greetingProfileAciv.setImageResource(R.drawable.general_icon_muchmore);
        if (greetingBottomMenuFl.getVisibility() == View.VISIBLE) {
            greetingReplayAciv.setVisibility(View.VISIBLE);
            findViewById(R.id.text_greeting_replay).setVisibility(View.VISIBLE);
        } else {
            greetingReplayAciv.setVisibility(View.GONE);
            findViewById(R.id.text_greeting_replay).setVisibility(View.GONE);
        }
        // With the menu open the send pair stays hidden; in the request-sent state the method
        // returns before the EventBus check, which onCreate has already done.
        if (greetingBottomShow) {
            greeting_message_send.setVisibility(View.GONE);
            greeting_send.setVisibility(View.GONE);
        } else if (greetingAddFriendActv.getText().toString().equals(getResources().getString(R.string.s_request_sent))) {
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Forwards memory pressure to the player; onTrimMemory does so only at
     * TRIM_MEMORY_RUNNING_CRITICAL, other levels add nothing here.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    /**
     * The player renders inside this activity, so configuration and focus changes are passed on to
     * it.
     */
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
     * Every branch is gated by the shared isonclick debounce; the total and new-visitor labels
     * only start the debounce and open nothing.
     */
    @OnClick({R.id.greeting_replay_aciv, R.id.greeting_back_aciv, R.id.greeting_profile_aciv, R.id.greeting_new_visitor_actv
            , R.id.greeting_more_rv, R.id.image_friend_home_more, R.id.text_home_count, R.id.text_greeting_count,
            R.id.greeting_total_visitor, R.id.greeting_booth_aciv, R.id.greeting_lenses_aciv, R.id.greeting_sticker_aciv, R.id.greeting_theater_aciv, R.id.greeting_send, R.id.greeting_add_friend_actv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.greeting_theater_aciv:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // Opens the theater list with theatertype "2" after logging a "double"
                    // statistics event.
                    DipperStatisticsHelper.eventVrFilm("double");
                    Intent intent = new Intent(FriendsHomeActivity.this, VideoListActivity.class);
                    intent.putExtra("theatertype", "2");
                    intentTo(intent);
                }
                break;
            // Opens RecentVisitorsActivity with the visitorsbooid extra, like the more icon
            // below.
            case R.id.greeting_more_rv:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent intent = new Intent(mContext, RecentVisitorsActivity.class);
                    intent.putExtra("visitorsbooid", booid);
                    startActivityForResult(intent, FRIEND_HOME_RECENT);
                }
                break;

            case R.id.image_friend_home_more:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent intent = new Intent(mContext, RecentVisitorsActivity.class);
                    intent.putExtra("visitorsbooid", booid);
                    startActivityForResult(intent, FRIEND_HOME_RECENT);
                }
                break;
            case R.id.text_home_count:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    goToFriendShip();
                }
                break;
            case R.id.text_greeting_count:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    goToFriendShip();
                }
                break;
            case R.id.greeting_total_visitor:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                }
                break;
            case R.id.greeting_new_visitor_actv:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                }
                break;
            case R.id.greeting_booth_aciv:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // Starts booth data and edit-bundle fetches with null callbacks, then opens
                    // the photo booth for this friend's booid with photoboothtype "2".
                    PhototBoothDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);
                    PhototBoothDelegate.instance(BooMojiApplication.getAppContext()).fetchEditBundleDatas(null);
                    DipperStatisticsHelper.eventPhotoBooth("double");
                    Intent intent3 = new Intent(this, PhotoBoothActivity.class);
                    intent3.putExtra("friendbooid", booid);
                    intent3.putExtra("photoboothtype", "2");
                    intentTo(intent3);
                }
                break;
            case R.id.greeting_lenses_aciv:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // Lens flow: fetches lens data with 3 and a null callback, clears the
                    // application's isRunning flag, then the CameraDialog choice starts the
                    // permission chain.
                    StoreLensDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(3, null);
                    BooMojiApplication.isRunning = false;
                    showdialog();
                }
                break;
            case R.id.greeting_sticker_aciv:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent intent2 = new Intent(this, DoubleStickersActivity.class);
                    intent2.putExtra("friendbooid", booid);
                    intent2.putExtra("type", 1);
                    intentTo(intent2);
                }
                break;
            case R.id.greeting_send:
                if (!isonclick) {
                    isonclick = true;
                    // Opens the greeting bottom menu and switches the replay icon to its close
                    // image; greetingBottomShow keeps onResume and refreshUI from showing the send
                    // pair over the menu.
                    greetingBottomShow = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    greetingBottomMenuFl.setVisibility(View.VISIBLE);
                    greetingReplayAciv.setImageResource(R.drawable.greeting_play_done);
                    ((TextView) findViewById(R.id.text_greeting_replay)).setText(R.string.s_common_done);
                    greeting_message_send.setVisibility(View.GONE);
                    greeting_send.setVisibility(View.GONE);
                    greetingReplayAciv.setVisibility(View.VISIBLE);
                    findViewById(R.id.text_greeting_replay).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.greeting_add_friend_actv:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // A pending request keeps the debounce running but opens nothing.
                    if (greetingAddFriendActv.getText().toString().equals(getResources().getString(R.string.s_request_sent))) {
                        return;
                    }
                    addFriend();
                }
                break;
            case R.id.greeting_replay_aciv:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // The replay icon is a toggle: with the menu open it closes it and restores
                    // the send pair; with the menu closed it opens the chat room.
                    if (greetingBottomMenuFl.getVisibility() == View.VISIBLE) {
                        greetingBottomMenuFl.setVisibility(View.GONE);
                        greetingReplayAciv.setImageResource(R.drawable.main_chat_on_boo);
                        ((TextView) findViewById(R.id.text_greeting_replay)).setText(R.string.s_welcome_chat);
                        greeting_message_send.setVisibility(View.VISIBLE);
                        greeting_send.setVisibility(View.VISIBLE);
                        greetingBottomShow = false;
                        greetingReplayAciv.setVisibility(View.GONE);
                        findViewById(R.id.text_greeting_replay).setVisibility(View.GONE);
                    } else {
                        gotoChatRoom();
                    }
                }
                break;
            case R.id.greeting_back_aciv:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // isback is set before finish so callbacks arriving during the close do not
                    // re-attach Unity.
                    isback = true;
                    finish();
                }
                break;
            case R.id.greeting_profile_aciv:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // mEaseUser must already be set by refreshUI or showAccpteFriend; the icon is
                    // only made visible on the accepted-contact path.
                    PageJumpUtil.jumpUserProfileMoreActivity(this, mEaseUser);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs only when DevUtil.isClickAllowed returns true. Without KEY_HASBOO it shows a guide dialog;
     * with an installed version code of 105 or more it starts the external profile activity for
     * this friend, returning with BOOGIUIDE_REQUESTCODE; otherwise it opens the
     * Constant.BOOMOJI_BANNER_PROFILE link and logs a statistics event.
     */
    public void goToBooProfile() {
        if (DevUtil.isClickAllowed()) {
            if (!BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_HASBOO)) {
                BooGuideDialog.newInstance().show(getFragmentManager(), "BooGuideDialog");
            } else if (DevUtil.getBooVersionCode(this) >= 105) {//boo版本号不低于105，跳转boo用户主页
                PreferenceManager.getInstance().setBoomojiFromBoo(true);
                Intent intent2 = new Intent();
                intent2.putExtra("request_boo_id", mFriendHomeBean.getBooid());
                intent2.putExtra("user_name", mFriendHomeBean.getUsername());
                intent2.putExtra("user_boomoji", "boo_my_boomoji");
                intent2.setClassName("com.telmetia.boochat", "com.telmetia.my.profile.UserProfileActivity");
                startActivityForResult(intent2, BOOGIUIDE_REQUESTCODE);
            } else {//boo版本过低,跳转boo下载界面
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.setData(Uri.parse(Constant.BOOMOJI_BANNER_PROFILE));
                startActivity(intent2);
                DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMPROFILE);
            }
        }
    }

    /**
     * Needs mEaseUser from refreshUI and mVisitorsModel from showAccessData; the streak badges
     * that lead here are only made visible by showAccessData. The name follows the remark,
     * nickname, username order and the bean reaches FriendsShipDialog as fastjson text.
     */
    private void goToFriendShip() {
        FriendShipBean mBean = new FriendShipBean();
        if (!mEaseUser.getRemarkName().equals("")) {
            mBean.setBoo_name(mEaseUser.getRemarkName());
        } else if (!mEaseUser.getNickname().equals("")) {
            mBean.setBoo_name(mEaseUser.getNickname());
        } else {
            mBean.setBoo_name(mEaseUser.getUsername());
        }
        mBean.setBooid(mEaseUser.getBooid());
        mBean.setUser_avater(mEaseUser.getAvatar());
        mBean.setHomeCount(mVisitorsModel.getData().getBj_streaks().getHome());
        mBean.setGreetingCount(mVisitorsModel.getData().getBj_streaks().getGreeting());
        FriendsShipDialog.newInstance(JSON.toJSONString(mBean)).show(getFragmentManager(), "");
    }

    /**
     * Builds BoomojiFriendInfo records for the current user and the friend, serializes both with
     * fastjson and opens the theater list with them as extras.
     */
    private void gotoVrFilm() {

        BoomojiFriendInfo meInfo = new BoomojiFriendInfo();
        BoomojiFriendInfo friendInfo = new BoomojiFriendInfo();
        BoomojiFriendInfo friendBoomojiInfo = new BoomojiFriendInfo();

        String nickname;
        // The user's display name falls back from nickname to username to an empty string.
        if (PreferenceManager.getInstance().getRegisterNickname() != null && !PreferenceManager.getInstance().getRegisterNickname().equals("")) {
            nickname = PreferenceManager.getInstance().getRegisterNickname();
        } else if (PreferenceManager.getInstance().getRegisterUsername() != null && !PreferenceManager.getInstance().getRegisterUsername().equals("")) {
            nickname = PreferenceManager.getInstance().getRegisterUsername();
        } else {
            nickname = "";
        }

        meInfo.setUsername(PreferenceManager.getInstance().getRegisterUsername());
        meInfo.setBooname(nickname);
        meInfo.setBooid(PreferenceManager.getInstance().getRegisterBooId());
        meInfo.setNickname(PreferenceManager.getInstance().getRegisterNickname());
        String meUserAvatar = BooMojiApplication.getLocalData().getString(Constant.USERAVART);
        // The user's json is the local-data string stored under the user's own booid as key.
        String meJson = BooMojiApplication.getLocalData().getString(PreferenceManager.getInstance().getRegisterBooId());
        meInfo.setAvatar(meUserAvatar);
        meInfo.setJson(meJson);

        friendInfo.setBooid(booid);
        friendInfo.setAvatar(mEaseUser.getAvatar());
        friendInfo.setNickname(mEaseUser.getNickname());
        if (!mEaseUser.getRemarkName().equals("")) {
            friendInfo.setBooname(mEaseUser.getRemarkName());
        } else if (!mEaseUser.getNickname().equals("")) {
            friendInfo.setBooname(mEaseUser.getNickname());
        } else {
            friendInfo.setBooname(mEaseUser.getUsername());
        }
        // The friend's json is the 3D avatar URL from mEaseUser's moji, so getMoji must be
        // non-null.
        friendInfo.setJson(mEaseUser.getMoji().getAvatar_3d_url());
        friendInfo.setUsername(mEaseUser.getUsername());

        String meinfo = JSON.toJSONString(meInfo);
        String frinedinfo = JSON.toJSONString(friendInfo);
        Intent intent = new Intent(FriendsHomeActivity.this, VideoListActivity.class);
        intent.putExtra("theatertype", "2");
        intent.putExtra("me_booid", meinfo);
        intent.putExtra("friend_booid", frinedinfo);
        intentTo(intent);
    }

    /**
     * Same three-way routing as goToBooProfile, but into the external chat room; a return with
     * OPEN_BOO_CATROOM resets messageCount, disables the send buttons and posts
     * FriendListDoneEvent.
     */
    private void gotoChatRoom() {
        if (DevUtil.isClickAllowed()) {
            if (!BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_HASBOO)) {
                BooGuideDialog.newInstance().show(getFragmentManager(), "BooGuideDialog");
            } else if (DevUtil.getBooVersionCode(mContext) >= 105) {//boo版本号不低于105，跳转boo聊天界面
                PreferenceManager.getInstance().setBoomojiFromBoo(true);
                Intent intent2 = new Intent();
                // The room id is built by BooidSort from "private_chat", the user's own booid and
                // the friend's booid.
                String roomId = BooidSort.friendCreateRoomid("private_chat", PreferenceManager.getInstance().getRegisterBooId(), booid);
                intent2.putExtra(ROOM_ID, roomId);
                intent2.putExtra(BOO_ID, booid);
                intent2.putExtra("user_boomoji", "boo_my_boomoji");
                intent2.setClassName("com.telmetia.boochat", "com.telmetia.easechat.room.ChatRoomActivity");
                startActivityForResult(intent2, OPEN_BOO_CATROOM);
            } else {//boo版本过低,跳转boo下载界面
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.setData(Uri.parse(Constant.BOOMOJI_BANNER_PROFILE));
                startActivity(intent2);
                DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMPROFILE);
            }
        }
    }

    /**
     * Prepares an edit view and the soft keyboard, then shows AddFriendDialog prefilled with a
     * hello message formatted from the user's nickname, or the username when the nickname is
     * empty.
     */
    private void addFriend() {
        InputMethodHelper mhelper = new InputMethodHelper(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View nickNameEditView = inflater.inflate(R.layout.w_me_home_edit_dialog, null);
        EditText nickNameEditNickName = (EditText) nickNameEditView.findViewById(R.id.meEditNicknameEditNickName);
        nickNameEditNickName.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        nickNameEditNickName.requestFocus();
        nickNameEditNickName.setFocusable(true);
        mhelper.showInputMethod(nickNameEditNickName);

        // getRegisterNickname must be non-null here because length is called on it.
        String nickName = PreferenceManager.getInstance().getRegisterNickname().length() > 0 ? PreferenceManager.getInstance().getRegisterNickname() : PreferenceManager.getInstance().getRegisterUsername();
        String helloMesage = String.format(getResources().getString(R.string.s_var_add_hello_msg), nickName);
        nickNameEditNickName.selectAll();
        mContext.getResources().getString(R.string.s_send_friend_request_1);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit_hint_add_friend, 2);
        imm.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);

        AddFriendDialog.newInstance(helloMesage).show(getFragmentManager(), "OK");
    }

    /**
     * Takes the request text: the add button is disabled at once so a second tap cannot send
     * twice, then the request goes out only when isNetworkAvailable() returns true; otherwise a
     * disconnected toast shows and the button stays disabled.
     */
    public void addFriendRequest(String content) {
        greetingAddFriendActv.setEnabled(false);
        LOGUtils.LOGE("/MeNewFriendsVerificationDialog_wop  " + content);
        if (isNetworkAvailable()) {
            handAddFriend(content);
        } else {
            ToastUtil.showNoNetworkToast(mContext, getResources().getString(R.string.s_common_network_disconnected));
        }

    }

    /**
     * Builds the Follow request and the school-friend record for this friend and hands them to the
     * presenter, which reports back through showAddSucess or showAccpteFriend.
     */
    private void handAddFriend(String msg) {
        PreferenceManager.getInstance().getRegisterUsername();
        String nickname = PreferenceManager.getInstance().getRegisterNickname();
        String helloMsg = getResources().getString(R.string.s_var_add_hello_msg, username);
        if (nickname != null && nickname.length() > 0) {
            helloMsg = getResources().getString(R.string.s_var_add_hello_msg, nickname);
        }
        Follow follow = new Follow();
        follow.setUsername(username);
        follow.setMsg(msg);
        follow.setBooid(booid);
        follow.setRequestName(PreferenceManager.getInstance().getRegisterUsername());
        // The request name is the user's own nickname when set, else the user's own username.
        if (nickname != null && nickname.length() > 0) {
            follow.setRequestName(nickname);
        }

        FriendsSchoolBean s_friend = new FriendsSchoolBean();
        s_friend.setBooid(booid);
        s_friend.setUsername(username);
        s_friend.setNickname(nickname);

        // If mEaseUser reports isBeInContacts, the friend already has this user and the request is
        // accepted; otherwise a new add is sent, with the third argument true only for the
        // scan_camera and scan_photolib open types, and false for a null opentype.
        if (!mEaseUser.isBeInContacts()) {
            if (opentype != null) {
                if (opentype.equals(OpenType.scan_camera.toString())) {
                    friendHomePresenter.addFriendList(follow, s_friend, true, opentype);
                } else if (opentype.equals(OpenType.scan_photolib.toString())) {
                    friendHomePresenter.addFriendList(follow, s_friend, true, opentype);
                } else {
                    friendHomePresenter.addFriendList(follow, s_friend, false, opentype);
                }
            } else {
                friendHomePresenter.addFriendList(follow, s_friend, false, opentype);
            }
        } else {
            friendHomePresenter.accpteFriend(this, s_friend);
        }
    }

    /**
     * Shows a new loader and disables every action; hideFriendsLoading undoes both.
     */
    private void showLoadingProfile() {
        showFriendsLoading();
        refreshUIStatus();
    }

    /**
     * Dims the four tools to 60% alpha and disables them together with add, send and replay;
     * hideLoadingProfile restores them.
     */
    private void refreshUIStatus() {
        greetingBoothAciv.setAlpha(0.6f);
        greetingLensesAciv.setAlpha(0.6f);
        greetingTheaterAciv.setAlpha(0.6f);
        greetingStickerAciv.setAlpha(0.6f);
        greetingBoothAciv.setEnabled(false);
        greetingLensesAciv.setEnabled(false);
        greetingTheaterAciv.setEnabled(false);
        greetingStickerAciv.setEnabled(false);
        greetingAddFriendActv.setEnabled(false);
        greeting_send.setEnabled(false);
        greetingReplayAciv.setEnabled(false);
    }

    private void checkPermissionToLensActivity() {
        requireCamMirPermission();
    }

    /**
     * Like refreshUIStatus but leaves add, send and replay untouched, so a non-contact can still
     * send a request.
     */
    private void showNoEnable() {
        Logger.d("ProfileShowfetchUserInfo isInMyContacts=11111111 ");
        greetingBoothAciv.setAlpha(0.6f);
        greetingLensesAciv.setAlpha(0.6f);
        greetingTheaterAciv.setAlpha(0.6f);
        greetingStickerAciv.setAlpha(0.6f);
        greetingBoothAciv.setEnabled(false);
        greetingLensesAciv.setEnabled(false);
        greetingTheaterAciv.setEnabled(false);
        greetingStickerAciv.setEnabled(false);
    }

    /**
     * Full-opacity, enabled tools plus the send and add buttons; callers skip it while isNoBoomoji
     * is set.
     */
    private void showEnable() {
        Logger.d("ProfileShowfetchUserInfo isInMyContacts=2222222222 ");
        greeting_message_send.setEnabled(true);
        greeting_send.setEnabled(true);
        greetingAddFriendActv.setEnabled(true);
        greetingBoothAciv.setAlpha(1.0f);
        greetingLensesAciv.setAlpha(1.0f);
        greetingTheaterAciv.setAlpha(1.0f);
        greetingStickerAciv.setAlpha(1.0f);
        greetingBoothAciv.setEnabled(true);
        greetingLensesAciv.setEnabled(true);
        greetingTheaterAciv.setEnabled(true);
        greetingStickerAciv.setEnabled(true);
    }

    /**
     * Camera first, then microphone, then the lens screen; each missing step requests permission
     * and the result callbacks continue the chain.
     */
    private void requireCamMirPermission() {
        if (EasyPermissions.hasPermissions(this, camPermissions)) {
            checkMirPermission();
        } else {
            getPermission(camPermissions, PERMISSON_REQUESTCODE);
        }
    }

    private void checkMirPermission() {
        if (EasyPermissions.hasPermissions(this, mirPermissions)) {
            toDoubleLens();
        } else {
            getPermission(mirPermissions, MICPERMISSON_REQUESTCODE);
        }
    }

    /**
     * Requests only the permissions still denied; when none are, nothing is requested and no
     * result callback follows.
     */
    private void getPermission(String[] permission, int requestCode) {
        List<String> perList = DevUtil.findDeniedPermissions(permission, mContext, this);
        if (perList != null && perList.size() > 0) {
            ActivityCompat.requestPermissions(this, perList.toArray(new String[perList.size()]), requestCode);
        }
    }

    /**
     * Opens the AR camera in doubleframe mode with totype 0 when the dialog chose type 0, else 1.
     */
    private void toDoubleLens() {
        Intent intent = new Intent(FriendsHomeActivity.this, ArCameraActivity.class);
        intent.putExtra(Constant.LENSTYPE, "doubleframe");
        if (mIsMeMoji) {
            intent.putExtra("totype", 0);
        } else {
            intent.putExtra("totype", 1);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }


    /**
     * A denied camera or microphone shows a dialog whose settings action opens app settings with
     * the same request code, and onActivityResult rechecks that code on return. A granted camera
     * moves on to the microphone; a granted microphone opens the lens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!PermissonUtils.verifyPermissions(grantResults)) {
                DevUtil devUtil = new DevUtil();
                devUtil.showMissingPermissionDialog(mContext, mContext.getResources().getString(R.string.s_use_camera), getResources().getString(R.string.s_allow_camera_access));
                devUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void setting() {
                        PermissonUtils.startAppSettings(requestCode, FriendsHomeActivity.this);
                    }

                    @Override
                    public void cancel() {

                    }

                });
                return;
            }
            checkMirPermission();

        } else if (requestCode == MICPERMISSON_REQUESTCODE) {
            if (!PermissonUtils.verifyPermissions(grantResults)) {
                DevUtil devUtil = new DevUtil();
                devUtil.showMissingPermissionDialog(mContext, mContext.getResources().getString(R.string.s_use_mcpe), getResources().getString(R.string.s_allow_access_micro));
                devUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void setting() {
                        PermissonUtils.startAppSettings(requestCode, FriendsHomeActivity.this);
                    }

                    @Override
                    public void cancel() {

                    }

                });
                return;
            }
            toDoubleLens();

        } else if (MIC_PERMISSON_REQUEST_CODE == requestCode) {
            // This branch reads the current permission state instead of grantResults and only
            // offers settings through startAppSettings.
            if (!PermissionBaseUtil.getInstance().hasPermission(needPermissions[0])) {
                DevUtil devUtil = new DevUtil();
                devUtil.showMissingPermissionDialog(FriendsHomeActivity.this, getResources().getString(R.string.s_bm_require_micro), getResources().getString(R.string.s_bm_require_micro));
                devUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void setting() {
                        startAppSettings();
                    }

                    @Override
                    public void cancel() {

                    }

                });
            }
        }
    }

    /**
     * The package: URI points the app-details screen at this app; a RESULT_OK return with
     * FRIEND_HOME finishes this activity.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, FRIEND_HOME);
    }

    /**
     * The presenter joins EventBus here and leaves it in onDestroy.
     */
    @Override
    protected void onStart() {
        super.onStart();
        friendHomePresenter.registerEventBus();
    }

    /**
     * A fresh loader each time replaces whatever the overlay held, shows its back button and
     * routes its events to this activity.
     */
    private void showFriendsLoading() {
        friendsHomeLoading = new FriendsHomeLoading(this);
        friendsHomeLoading.showBackBtn();
        friendsHomeLoading.setEventListener(this);
        rl_loading_view.removeAllViews();
        rl_loading_view.addView(friendsHomeLoading);
        rl_loading_view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only if a loader was ever created, then re-enables controls as far as contact status
     * and isNoBoomoji allow.
     */
    private void hideFriendsLoading() {
        if (friendsHomeLoading != null) {
            rl_loading_view.setVisibility(View.GONE);
            hideLoadingProfile(isNoBoomoji);
        }
    }

    /**
     * A Timer thread fires after 1 ms and then every 100 ms, posting a progress message to the
     * main handler because views may only be touched on the main thread.
     */
    private void initProgress() {
        isShowLoading = false;
        if (mMainHandler != null) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    LogUtil.e("home progress:");
                    mMainHandler.sendEmptyMessageDelayed(UNITY_DOWNLOAD_PROCESS, 1);
                }
            }, 1, 100);
        }
    }

    /**
     * Tools return only for a contact whose avatar exists; add, send and replay return whenever
     * mEaseUser has a non-empty booid, that is once the status callback has stored the user.
     */
    private void hideLoadingProfile(boolean isNoBoomoji) {
        if (!isNoBoomoji && mEaseUser != null && mEaseUser.isInMyContacts()) {
            greetingBoothAciv.setAlpha(1.0f);
            greetingLensesAciv.setAlpha(1.0f);
            greetingTheaterAciv.setAlpha(1.0f);
            greetingStickerAciv.setAlpha(1.0f);
            greetingBoothAciv.setEnabled(true);
            greetingLensesAciv.setEnabled(true);
            greetingTheaterAciv.setEnabled(true);
            greetingStickerAciv.setEnabled(true);
        }
        if (mEaseUser != null && !mEaseUser.getBooid().equals("")) {
            greetingAddFriendActv.setEnabled(true);
            greeting_send.setEnabled(true);
            greetingReplayAciv.setEnabled(true);
        }
    }

    /**
     * isback is set after super, and the Unity container background is set to white as the
     * activity closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isback = true;
        rlFriendsHomeUnityViews.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Both finish paths need RESULT_OK; the request code then picks the follow-up. Permission
     * codes resume the lens chain if access was granted in settings; the two external screens
     * disable the send and add buttons and post a sticky FriendListDoneEvent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FRIEND_HOME_RECENT && resultCode == RESULT_OK) {
            isback = true;
            finish();
        }
        if (resultCode == RESULT_OK && requestCode == FRIEND_HOME) {
            //当从权限系统设置界面回来，从统一从此响应事件
            isback = true;
            finish();
        }
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (EasyPermissions.hasPermissions(this, camPermissions)) {
                checkMirPermission();
            }

        } else if (requestCode == MICPERMISSON_REQUESTCODE) {
            if (EasyPermissions.hasPermissions(this, mirPermissions)) {
                toDoubleLens();
            }

        } else if (requestCode == OPEN_BOO_CATROOM) {
            // Returning from the chat room clears the unread count kept for this friend.
            LOGUtils.LOGE("OPEN_BOO_CATROOM==5");
            messageCount = 0;
            greeting_message_send.setEnabled(false);
            greeting_send.setEnabled(false);
            greetingAddFriendActv.setEnabled(false);
            EventBus.getDefault().postSticky(new FriendListDoneEvent(true, 0));
        } else if (requestCode == BOOGIUIDE_REQUESTCODE) {
            greeting_message_send.setEnabled(false);
            greeting_send.setEnabled(false);
            greetingAddFriendActv.setEnabled(false);
            EventBus.getDefault().postSticky(new FriendListDoneEvent(true, 0));
        }
    }

    /**
     * Repeats initView's requests when isNetworkAvailable() returns true; the user-info and
     * status requests and a new progress timer only run when the bean was parsed. Without a
     * network it shows a toast and keeps the failure view.
     */
    @Override
    public void retry() {
        if (isNetworkAvailable()) {
            initVisitorsData();
            visitorsPressenter.access(booid);
            if (mFriendHomeBean != null) {
                userInfoPresenter.getBoomojiuserInfo(booid);
                friendHomePresenter.getBoomojiUserName(mFriendHomeBean.getUsername(), false);
                initProgress();
            }
        } else {
            ToastUtil.showNoNetworkToast(FriendsHomeActivity.this, getString(R.string.s_common_network_disconnected));
            if (friendsHomeLoading != null) {
                friendsHomeLoading.showFailureView();
            }
        }
    }

    /**
     * Loader's back action: marks the exit before finishing so late callbacks stay inert.
     */
    @Override
    public void back() {
        this.isback = true;
        finish();
    }

    /**
     * Ignored once the no-Boomoji view is up. Each streak badge shows only above 1 and is capped
     * at x99: 1 hides it, 5 shows "x5", 150 shows "x99". The model is kept for goToFriendShip.
     */
    @Override
    public void showAccessData(VisitorsModel mVisitorsModel) {
        if (!isNoBoomoji) {
            this.mVisitorsModel = mVisitorsModel;
            if (mVisitorsModel.getData().getBj_streaks().getGreeting() > 1) {
                if (mVisitorsModel.getData().getBj_streaks().getGreeting() > 99) {
                    text_greeting_count.setVisibility(View.VISIBLE);
                    text_greeting_count.setText("x99");
                } else {
                    text_greeting_count.setVisibility(View.VISIBLE);
                    text_greeting_count.setText("x" + mVisitorsModel.getData().getBj_streaks().getGreeting() + "");
                }

            } else {
                text_greeting_count.setVisibility(View.GONE);
            }

            if (mVisitorsModel.getData().getBj_streaks().getHome() > 1) {
                if (mVisitorsModel.getData().getBj_streaks().getHome() > 99) {
                    text_home_count.setVisibility(View.VISIBLE);
                    text_home_count.setText("x99");
                } else {
                    text_home_count.setVisibility(View.VISIBLE);
                    text_home_count.setText("x" + mVisitorsModel.getData().getBj_streaks().getHome());
                }
            } else {
                text_home_count.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Type 0 sets mIsMeMoji and any other type clears it; either choice starts the permission
     * chain, while cancel does nothing.
     */
    private void showdialog() {
        CameraDialog mCameraDialog = new CameraDialog(this, new CameraDialog.ICameraSelectViewChangedListener() {
            @Override
            public void sel(int type) {
                if (type == 0) {
                    mIsMeMoji = true;
                } else {
                    mIsMeMoji = false;
                }
                checkPermissionToLensActivity();
            }

            @Override
            public void cancel() {

            }
        });
        mCameraDialog.show();
    }

    //订阅放生变化的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageSendFailed(MsgSendFailureEvent entity) {
        // Looks up the first GreetingInfo in the ObjectBox store whose resName equals the event's
        // material; no match means no toast, otherwise its show name and the friend's username
        // fill the failure text.
        Box<GreetingInfo> greetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        GreetingInfo info = greetingInfoBox.query().equal(GreetingInfo_.resName, entity.material).build().findFirst();
        if (info != null) {
            ToastUtil.showFailToast(this, String.format(getResources().getString(R.string.s_failed_greeting), info.getShowName(), username));
        }
    }
}
