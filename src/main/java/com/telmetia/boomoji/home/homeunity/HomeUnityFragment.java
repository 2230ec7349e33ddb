/*
 * Hosts a player view inside the home layout, with native overlays on top of it: a row of recent
 * visitors, a coin badge and a gift icon. Taps on these open other screens. onCreateView reuses
 * one cached root view, then creates the presenter and disposables, binds views and registers for
 * events. onViewCreated builds the visitor list, the main-thread handler and the gift icon. Each
 * onResume refreshes coins and visitors, and schedules a message that sets
 * HomeActivity.isMyHomeLoadDone 2500 ms later; most buttons wait for that flag. Photos and videos
 * captured in the player come back through a listener set in initUnity and open a share screen.
 */
package com.telmetia.boomoji.home.homeunity;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.share.BoomojiShareVideoActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.coins.BooMojiCoinsActivity;
import com.telmetia.boomoji.coins.tiger.bean.RechargeCoinsBean;
import com.telmetia.boomoji.coins.tiger.service.TigerService;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.fragment.BaseFragment;
import com.telmetia.boomoji.greeting.creation.main.CreationActivity;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.homeunity.event.HomeUserUpdataEvent;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.home.homeunity.service.HomeActService;
import com.telmetia.boomoji.home.popinfo.BoomojiOperationDialog;
import com.telmetia.boomoji.home.homeunity.service.HomeResDelegate;
import com.telmetia.boomoji.home.visitors.RecentVisitorsActivity;
import com.telmetia.boomoji.home.visitors.api.VisitorsManager;
import com.telmetia.boomoji.home.visitors.api.VisitorsPressenter;
import com.telmetia.boomoji.home.visitors.itemviewbinder.HomeVisitorsItemViewBinder;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;
import com.telmetia.boomoji.home.visitors.model.VisitorsModel;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click target for visitor items, as the view for VisitorsPressenter results, and as
 * the callback for BoomojiOperationDialog actions.
 */
public class HomeUnityFragment extends BaseFragment implements HomeVisitorsItemViewBinder.VisitorClickListener, VisitorsManager.View, BoomojiOperationDialog.ActionCallBlack {
    private static final String TAG = "HomeUnityFragment";
    /**
     * Message codes for mMainHandler; its switch acts only on UNITY_TAKE_MEDIA_DONE and
     * UNITY_RESET_HOME_STATUS.
     */
    private static final int UPDATA_USER_AVATAR = 760;
    private static final int UNITY_CHANGE_VIEW = 770;
    private static final int SHOW_LOCK_DIALOG = 790;
    private static final int UNITY_TAKE_PHOTE_PATH = 720;
    private static final int UNITY_DOWNLOAD_PROCESS = 730;
    private static final int UNITY_LOADSCENE_COMPLETE = 700;
    private static final int UNITY_TOAST = 740;
    private static final int UNITY_TAKE_MEDIA_DONE = 792;
    private static final int UNITY_DOWN_STATUS = 600;
    private static final int UNITY_RESET_HOME_STATUS = 793;//返回home页操作
    private HomeVisitorsItemViewBinder mHomeVisitorsItemViewBinder;
    public static final String CHARACTER_TYPE = "character_type";
    public static final String OUTFIT = "outfit";
    public static final String FACE = "face";
    public static final String SEX = "sex";
    /**
     * Set by initUnity. onResume reattaches the player only after this is true, so the first
     * attach must come from a direct call to initUnity.
     */
    public boolean hasInitUnity;
    /**
     * Comes from MyUnityPlayer.getInstance, so it may already sit in another parent; initUnity
     * detaches it before adding it here.
     */
    protected MyUnityPlayer mUnityPlayer;
    /**
     * Inflated once and kept across view recreation, so bound state and the static rlNative refer
     * to the same view tree each time.
     */
    private View mRootView;
    Unbinder unbinder;
    private RelativeLayout rl_home_unity;
    private String currentSceneName;
    /**
     * Replaced in every onCreateView and disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    private HomeActService homeActService;
    private VisitorsPressenter visitorsPressenter;
    @BindView(R.id.rcv_visitors)
    RecyclerView rcvVisitors;
    @BindView(R.id.tv_new_vistor)
    TextView tvNewVistor;
    @BindView(R.id.tv_total_vistor)
    TextView tvTotalVistor;
    private List<VisitorsListModel.UsersBean> usersBeans = new ArrayList<>();
    private MultiTypeAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Created in onViewCreated on the main looper; onResume and onPause use it, so they rely on
     * onViewCreated having run first.
     */
    private Handler mMainHandler;
    /**
     * Opened when the instance is constructed, so the application and its BoxStore must exist
     * before the fragment is created.
     */
    private final Box<ActivityModel> mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);
    /**
     * True from onPause until the next onResume; the capture callbacks read it to choose between
     * only closing the camera and opening a share screen.
     */
    private boolean isonpause = false;
    @BindView(R.id.iv_more_visitors)
    ImageView ivMoreVisitors;
    @BindView(R.id.iv_home_gifts)
    ImageView ivHomeGifts;
    @BindView(R.id.ibtn_face)
    ImageButton ibtnFace;
    @BindView(R.id.ibtn_greeting)
    ImageButton ibtnGreeting;
    @BindView(R.id.ibtn_home)
    ImageButton ibtnHome;
    @BindView(R.id.ibtn_outfit)
    ImageButton ibtnOutfit;
    public static HomeUnityFragment newInstance() {
        return new HomeUnityFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so it is built only on the first call and reused by
        // later calls.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_unity, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Each view creation fetches the player again and makes a new disposable container,
        // service and presenter, replacing any from an earlier view.
        mUnityPlayer = MyUnityPlayer.getInstance(getActivity());
        compositeDisposable = new CompositeDisposable();
        homeActService = new HomeActService();
        // Assigned before binding so the static show and hide methods can reach this fragment's
        // native overlay.
        rlNative = (RelativeLayout) mRootView.findViewById(R.id.rl_native);
        visitorsPressenter = new VisitorsPressenter(this);
        // Must run before onViewCreated, because initView and the handlers touch the bound fields;
        // the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        // onCreateView runs again when the view is recreated, but unregistering only happens in onDestroy
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView hides the gift icon first, so initActData can then show it; the
        // handler must exist before onResume posts to it.
        initView();
        initMainHandler();
        initActData();
    }

    List<ActivityModel> activityModels;

    /**
     * Loads every stored ActivityModel, but only the first record's url decides the icon. The
     * click handler and inToHomeGiftActivity read activityModels, so they depend on this having
     * run.
     */
    public void initActData() {
        activityModels = mActivityModelBox.getAll();
        if (activityModels.size() > 0) {
            String url = activityModels.get(0).getUrl();
            // A null or empty url leaves the icon hidden, as initView left it.
            if (url != null && !"".equalsIgnoreCase(url))
                //展示小imageView
                showIvGifts(ivHomeGifts);
        }
    }

    /**
     * Picks the icon by the stored maximum friend count: under 3 gives gift_2, 3–4 gift_3, 5–6
     * gift_4, 7–9 gift_5, and 10 or more hides both icon and label. For example, a count of 6
     * fails the first two tests, passes < 7 and gets gift_4.
     */
    private void showIvGifts(ImageView ivHomeGifts) {
        ivHomeGifts.setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tv_home_gifts).setVisibility(View.VISIBLE);
        int usersCount = PreferenceManager.getInstance().getMaxFriendCount();
        if (usersCount < 3) {
            ivHomeGifts.setBackground(getResources().getDrawable(R.drawable.gift_2));
        } else if (usersCount < 5) {
            ivHomeGifts.setBackground(getResources().getDrawable(R.drawable.gift_3));
        } else if (usersCount < 7) {
            ivHomeGifts.setBackground(getResources().getDrawable(R.drawable.gift_4));
        } else if (usersCount < 10) {
            ivHomeGifts.setBackground(getResources().getDrawable(R.drawable.gift_5));
        } else {
            ivHomeGifts.setVisibility(View.GONE);
            mRootView.findViewById(R.id.tv_home_gifts).setVisibility(View.GONE);
        }
    }

    private void initView() {
        rl_home_unity = (RelativeLayout) mRootView.findViewById(R.id.rl_home_unity_views);
        // Shows "0" until the first visitors result replaces it in showVisitorsData.
        tvTotalVistor.setText(String.format(getActivity().getResources().getString(R.string.s_var_total_visit), "0"));
        ivHomeGifts.setVisibility(View.GONE);
        initVisitorsView();
    }

    /**
     * Static, so the most recent onCreateView wins; onDestroy clears it only while it still points
     * at that instance's view.
     */
    private static RelativeLayout rlNative;

    /**
     * Does nothing while no fragment's view is held, because rlNative is then null.
     */
    public static void hideNativeView() {
        if (rlNative != null) {
            rlNative.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same null guard as hideNativeView.
     */
    public static void showNativeView() {
        if (rlNative != null) {
            rlNative.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a horizontal list whose adapter renders UsersBean items with
     * HomeVisitorsItemViewBinder; that binder calls back into onVisitorClick.
     */
    private void initVisitorsView() {
        mAdapter = new MultiTypeAdapter();
        mHomeVisitorsItemViewBinder = new HomeVisitorsItemViewBinder(this);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mAdapter.register(VisitorsListModel.UsersBean.class, mHomeVisitorsItemViewBinder);
        // The list does not resize when items change, and nested scrolling is off, so the row
        // keeps its fixed place in the layout.
        rcvVisitors.setHasFixedSize(true);
        rcvVisitors.setNestedScrollingEnabled(false);
        rcvVisitors.setLayoutManager(mLayoutManager);
        rcvVisitors.setAdapter(mAdapter);
    }

    @Override
    public void onVisitorClick() {
        // Ignored until the delayed reset message from onResume has set the shared load flag.
        if (!HomeActivity.isMyHomeLoadDone) {
            return;
        }
        Intent intent = new Intent(getActivity(), RecentVisitorsActivity.class);
        intent.putExtra("visitorsbooid_friend", "visitorsbooid_friend");
        intent.putExtra("visitorsbooid", PreferenceManager.getInstance().getRegisterBooId());
        ((HomeActivity) getActivity()).intentTo(intent);
    }

    /**
     * Only logs. It runs on the main thread because of ThreadMode.MAIN and receives events while
     * registered, from onCreateView to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeUserUpdataEvent(HomeUserUpdataEvent homeUserUpdataEvent) {
        Log.e("HomeUnityFragment", "#######load_scene_complete:------------ HomeUserUpdataEvent");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes the player first and clears the pause flag, so capture results arriving from now
        // on open share screens.
        mUnityPlayer.resume();
        isonpause = false;
        unitysticker.getInstance().SetunityCheckBOtherHomeNow("0");
        if (hasInitUnity) {

            // The flag is consumed here, so only the first resume after it is set takes the
            // delayed path. In that path the scene is set to "Home", and 300 ms later initUnity
            // attaches the player and loads "MyHome".
            boolean isFromFriends = BooMojiApplication.getLocalData().getBoolean(Constant.ISFROMFRINDSACTIVITY);
            LogUtil.e("load_s:has Init load_scene_complete isFromFriends:" + isFromFriends);
            if (isFromFriends) {
                BooMojiApplication.getLocalData().setBoolean(Constant.ISFROMFRINDSACTIVITY, false);
                unityclass.getMunityclass().SetLoadScene("Home");
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        initUnity(); // 加载unityview
                    }
                }, 300);

            } else {

                initUnity(); // 加载unityview
            }

        }
        // Refreshed on every resume, because the stored coin count and tiger state may change
        // while other screens are open.
        showBooCoinsStatus();
        MyUnityPlayer.UnitySendMessage("MyhomeComponent", "OpenOrCloseEditModle", "0");
        String booId = PreferenceManager.getInstance().getRegisterBooId();
        // Results come back through the VisitorsManager.View callbacks: showAccessData, which
        // ignores them, and showVisitorsData.
        visitorsPressenter.access(booId);
        visitorsPressenter.getVisitorsList(booId, 3);
        Logger.e("home reset send");
        // Sets HomeActivity.isMyHomeLoadDone 2500 ms later. onPause removes the message, so
        // leaving within that time does not set the flag.
        mMainHandler.sendEmptyMessageDelayed(UNITY_RESET_HOME_STATUS, 2500);

    }

    @BindView(R.id.ll_luck_boo_coins)
    RelativeLayout llLuckBooCoins;
    @BindView(R.id.ll_boo_coins)
    LinearLayout llBooCoins;
    @BindView(R.id.tv_luck_boo_coins_count)
    AppCompatTextView tvLuckBooCoinsCount;
    @BindView(R.id.tv_boo_coins_count)
    AppCompatTextView tvBooCoinsCount;
    @BindView(R.id.iv_luck_tiger)
    AppCompatImageView ivLuckTiger;

    /**
     * If the tiger state is false, the lucky-coin panel and tiger icon are shown; otherwise the
     * plain coin panel is. The tv_luck_tiger label copies the icon's visibility, and hidden panels
     * use INVISIBLE, so they still take up their space.
     */
    public void showBooCoinsStatus() {
        if (!PreferenceManager.getInstance().getTigerState()) {
            llLuckBooCoins.setVisibility(View.VISIBLE);
            ivLuckTiger.setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.tv_luck_tiger).setVisibility(ivLuckTiger.getVisibility());
            llBooCoins.setVisibility(View.INVISIBLE);
            Long userboocoins = BooMojiApplication.getLocalData().getLong("userboocoins");
            // A stored -1 is displayed as 0.
            if (userboocoins == -1) {
                userboocoins = 0l;
            }
            tvLuckBooCoinsCount.setText("" + userboocoins);
        } else {
            llLuckBooCoins.setVisibility(View.INVISIBLE);
            ivLuckTiger.setVisibility(View.INVISIBLE);
            mRootView.findViewById(R.id.tv_luck_tiger).setVisibility(ivLuckTiger.getVisibility());
            llBooCoins.setVisibility(View.VISIBLE);
            Long userboocoins = BooMojiApplication.getLocalData().getLong("userboocoins");
            if (userboocoins == -1) {
                userboocoins = 0l;
            }
            tvBooCoinsCount.setText("" + userboocoins);
        }
    }

    @Override
    public void onPause() {
        Logger.e("home reset cancel");
        // Removed before super.onPause so the load flag is not set while the fragment is paused.
        mMainHandler.removeMessages(UNITY_RESET_HOME_STATUS);
        super.onPause();
        // When the camera screen is up, the camera is closed and the shared listener from
        // UnityInterface is cleared. Capture callbacks then stop reaching this fragment until
        // initUnity registers it again.
        if (((HomeActivity) getActivity()).IsHomeCameraFragment()) {
            ((HomeActivity) getActivity()).closeCamera();
            BooMojiUnityPlus.getInstance().addMyHomeChangeListener(null);
        }
        stopGreetingAudio();
        isonpause = true;
    }

    public void stopGreetingAudio() {
        // Skipped if the player has not yet been fetched in onCreateView.
        if (mUnityPlayer != null) {
            MyUnityPlayer.UnitySendMessage("MyhomeComponent", "StopGreetingAudio", "");
        }
    }

    /**
     * The format string gets an int in one branch and a String in the other, which is why the
     * format-mismatch lint is suppressed.
     */
    @SuppressLint({"DefaultLocale", "StringFormatMatches"})
    @Override
    public void showVisitorsData(VisitorsListModel visitorsListModel) {
        LOGUtils.LOGE("#########visitors result" + visitorsListModel.getTotal());
        if (visitorsListModel.getTotal() > 0) {
            tvTotalVistor.setText(String.format(getActivity().getResources().getString(R.string.s_var_total_visit), visitorsListModel.getTotal()));
        } else {
            tvTotalVistor.setText(String.format(getActivity().getResources().getString(R.string.s_var_total_visit), "0"));
        }
        // The list from the model then becomes the adapter's items. An empty list sets the text to
        // the label with "0" appended and hides the row.
        usersBeans.clear();
        usersBeans = visitorsListModel.getUsers();
        if (usersBeans.size() > 0) {
            tvNewVistor.setText(getActivity().getResources().getString(R.string.s_var_new_visitors));
            rcvVisitors.setVisibility(View.VISIBLE);
            mAdapter.setItems(usersBeans);
            mAdapter.notifyDataSetChanged();
        } else {
            tvNewVistor.setText(getActivity().getResources().getString(R.string.s_var_new_visitors) + "0");
            rcvVisitors.setVisibility(View.GONE);
        }
    }

    /**
     * A failed request leaves the current visitor display as it was.
     */
    @Override
    public void showError() {
    }

    /**
     * The result of visitorsPressenter.access is not shown.
     */
    @Override
    public void showAccessData(VisitorsModel visitorsModel) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreateView, so the subscription lasts across
        // view recreation until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);

        compositeDisposable.dispose();
        // Lets the presenter end its own work before the fragment goes away.
        visitorsPressenter.onStop();
        // Cleared only when the home screen itself finishes: a HomeDesignActivity in front holds
        // the same listener slot, and a recreated home registers its own in onStart.
        if (getActivity() != null && getActivity().isFinishing()) {
            BooMojiUnityPlus.getInstance().addMyHomeChangeListener(null);
        }
        // Compares with this fragment's own view so that a newer instance's overlay, already
        // stored in rlNative, is not cleared.
        if (mRootView != null && rlNative == mRootView.findViewById(R.id.rl_native)) {
            rlNative = null;
        }
    }

    /**
     * Registers the capture listener and marks the player as set up. It then moves the shared
     * player into rl_home_unity, loads the "MyHome" scene and gives the player focus. It is public
     * and is also called from onResume.
     */
    public void initUnity() {
        UnityInterface();
        Log.e("HomeUnityFragment", "#######load_scene_complete:------------ load  my Home");
        hasInitUnity = true;
        // Clears this container, including the player if it was already here, before re-adding it.
        rl_home_unity.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup mUnityPlayerVg = (ViewGroup) (mUnityPlayer.getParent());
            // A view can have only one parent, and addView would throw if the player were still
            // attached elsewhere.
            if (mUnityPlayerVg != null) {
                mUnityPlayerVg.removeView(mUnityPlayer);
            }
        }

        rl_home_unity.setVisibility(View.VISIBLE);
        rl_home_unity.addView(mUnityPlayer);
        unityclass.getMunityclass().SetLoadScene("MyHome");
        mUnityPlayer.requestFocus();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards the system's low-memory signal to the player.
        if (mUnityPlayer != null)
            mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical trim level is passed on; lower levels reach the player only
        // through the superclass.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL && mUnityPlayer != null)
            mUnityPlayer.lowMemory();
    }

    // Pass configuration changes to the unity player
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer != null)
            mUnityPlayer.configurationChanged(newConfig);
    }


    /**
     * Installs this fragment's listener in BooMojiUnityPlus, replacing whatever listener that slot
     * held. Only the photo and video callbacks act; the rest are empty or only log.
     */
    private void UnityInterface() {
        BooMojiUnityPlus.getInstance().addMyHomeChangeListener(new BooMojiUnityPlus.IunityMyHomeChangedListener() {
            @Override
            public void unityMyhomeIsChange(String home) {
            }

            @Override
            public void unityMyHomePhotoSaveDone(String filePath) {
                LogUtil.e(TAG, "photo path:" + filePath);

                // After onPause the capture result is not shown; only the camera is closed, while
                // the fragment is still attached.
                if (isonpause) {
                    LogUtil.e(TAG, "photo path:" + filePath);
                    if (getActivity() != null) {
                        ((HomeActivity) getActivity()).closeCamera();
                    }
                } else {
                    // The result is dropped when another activity is on top. Otherwise the path
                    // goes through mMainHandler, so the camera closes and the share screen opens
                    // on the main looper.
                    if (DevUtil.getTopActivity(BooMojiApplication.getAppContext()).equalsIgnoreCase("com.telmetia.boomoji.Home.HomeActivity")) {
                        mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TAKE_MEDIA_DONE, filePath));
                    }
                }
            }

            @Override
            public void VrFilmRecordDoneCallback(String filePath) {
                LogUtil.e(TAG, "video path:" + filePath);

                // Follows the same paused and top-activity rules as the photo callback.
                if (isonpause) {
                    if (getActivity() != null) {
                        ((HomeActivity) getActivity()).closeCamera();
                    }

                } else {
                    if (DevUtil.getTopActivity(BooMojiApplication.getAppContext()).equalsIgnoreCase("com.telmetia.boomoji.Home.HomeActivity")) {
                        mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TAKE_MEDIA_DONE, filePath));
                    }
                }
            }

            @Override
            public void unitySenderMyhomeJsonConfig(String config) {
            }

            @Override
            public void unityDelStickerName(String name) {
            }

            @Override
            public void unityCanNotAddHomeSticker(String sticker) {
            }

            @Override
            public void unityAddStickerSuccess(String name) {
            }

            @Override
            public void unityShowCurrentSceneSuccess(String name) {
                LogUtil.e("load_scene_complete showcurrent:" + name);
            }

            @Override
            public void loadSceneAssetsComplete(String currentScene) {
                Log.e("HomeUnityFragment", "load_scene_complete aaaaa:" + currentScene);
            }

            @Override
            public void UnityDownStatus(String status) {
            }

            @Override
            public void UnityDownloadingProcess(String process) {
            }
        });
    }

    private void initMainHandler() {
        // Bound to the main looper, so both message cases touch views and start activities on the
        // UI thread.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    // Closes the camera, then picks the share screen by extension. A path ending
                    // in ".png" opens the photo screen with MEDIA_PATH; any other ending, such as
                    // ".jpg", opens the video screen.
                    case UNITY_TAKE_MEDIA_DONE:
                        ((HomeActivity) getActivity()).closeCamera();
                        String filePath = (String) msg.obj;
                        LogUtil.e(TAG, filePath);
                        //展示图片和录像界面
                        if (filePath.endsWith(".png")) {
                            Intent intent = new Intent(getActivity(), BoomojiSharePhotoActivity.class);
                            intent.putExtra(BoomojiSharePhotoActivity.MEDIA_PATH, filePath);
                            ((HomeActivity) getActivity()).intentTo(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), BoomojiShareVideoActivity.class);
                            intent.putExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH, filePath);
                            ((HomeActivity) getActivity()).intentTo(intent);
                        }

                        break;
                    case UNITY_RESET_HOME_STATUS:
                        Logger.e("home reset true");
                        // The flag is static on HomeActivity, so it is shared with every screen
                        // that checks it, not only this fragment.
                        HomeActivity.isMyHomeLoadDone = true;
                        break;

                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are released, but mRootView stays cached for the
        // next onCreateView.
        unbinder.unbind();
    }

    /**
     * Most branches also require DevUtil.isClickAllowed() before starting a screen through
     * HomeActivity.intentTo.
     */
    @OnClick({R.id.iv_more_visitors, R.id.ll_boo_coins, R.id.ibtn_face, R.id.ibtn_outfit, R.id.ibtn_home, R.id.iv_luck_tiger, R.id.ibtn_greeting, R.id.iv_home_gifts,R.id.ll_luck_boo_coins})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_gifts:
                //跳转礼品页面
                if (DevUtil.isClickAllowed() && activityModels.size() > 0) {
                    Intent intent = new Intent(getActivity(), HomeGiftsActivity.class);
                    ((HomeActivity) getActivity()).intentTo(intent);
                }
                break;
            case R.id.iv_more_visitors:
                if (!HomeActivity.isMyHomeLoadDone) {
                    return;
                }
                if (DevUtil.isClickAllowed()) {
                    Intent intent = new Intent(getActivity(), RecentVisitorsActivity.class);
                    intent.putExtra("visitorsbooid_friend", "visitorsbooid_friend");
                    intent.putExtra("visitorsbooid", PreferenceManager.getInstance().getRegisterBooId());
                    ((HomeActivity) getActivity()).intentTo(intent);
                }
                break;
            case R.id.ll_boo_coins:
                if (DevUtil.isClickAllowed()) {
                    Intent intent = new Intent(getActivity(), BooMojiCoinsActivity.class);
                    ((HomeActivity) getActivity()).intentTo(intent);
                }
            case R.id.ll_luck_boo_coins:
                if (DevUtil.isClickAllowed()) {
                    Intent intent = new Intent(getActivity(), BooMojiCoinsActivity.class);
                    ((HomeActivity) getActivity()).intentTo(intent);
                }
                break;
            case R.id.iv_luck_tiger:
                if (DevUtil.isClickAllowed()) {
                    Intent intent = new Intent(getActivity(), BooMojiCoinsActivity.class);
                    ((HomeActivity) getActivity()).intentTo(intent);
                }
                break;
            case R.id.ibtn_face:
                // The face button checks the load flag before hiding the operation dialog; the
                // outfit button below hides the dialog first, even when the flag then blocks
                // navigation.
                if (!HomeActivity.isMyHomeLoadDone) {
                    return;
                }
                ((HomeActivity) getActivity()).hideOperationDialog();
                if (DevUtil.isClickAllowed()) {
                    Intent intent = new Intent(getActivity(), CharacterNewActivity.class);
                    // The FROM_TYPE extra is TYPE_ONE here and TYPE_TWO for the outfit button;
                    // both set SHOW_FASHION to true.
                    intent.putExtra("com.telmetia.boomoji.character.FROM_TYPE", "com.telmetia.boomoji.character.TYPE_ONE");
                    intent.putExtra("com.telmetia.boomoji.character.SHOW_FASHION", true);
                    ((HomeActivity) getActivity()).intentTo(intent);
                }
                break;
            case R.id.ibtn_outfit:
                ((HomeActivity) getActivity()).hideOperationDialog();
                if (!HomeActivity.isMyHomeLoadDone) {
                    return;
                }
                if (DevUtil.isClickAllowed()) {
                    Intent intent = new Intent(getActivity(), CharacterNewActivity.class);
                    intent.putExtra("com.telmetia.boomoji.character.FROM_TYPE", "com.telmetia.boomoji.character.TYPE_TWO");
                    intent.putExtra("com.telmetia.boomoji.character.SHOW_FASHION", true);
                    ((HomeActivity) getActivity()).intentTo(intent);
                }
                break;
            case R.id.ibtn_home:
                if (!HomeActivity.isMyHomeLoadDone) {
                    return;
                }
                if (DevUtil.isClickAllowed()) {
                    // Starts fetching home resource data before HomeDesignActivity opens.
                    HomeResDelegate.instance(BooMojiApplication.getAppContext()).fetchHomeResDatas();
                    Intent intent = new Intent(getActivity(), HomeDesignActivity.class);
                    ((HomeActivity) getActivity()).intentTo(intent);
                }
                break;
            case R.id.ibtn_greeting:
                if (!HomeActivity.isMyHomeLoadDone) {
                    return;
                }
                if (DevUtil.isClickAllowed()) {
                    // goToGreetingActivity calls startActivity directly, not HomeActivity.intentTo
                    // like the other buttons.
                    goToGreetingActivity();
                }
                break;
        }
    }

    //充值boo币
    private void rechangerBoocions() {
        // Builds a recharge request for the registered id and sends it on the io scheduler. The
        // response is logged on the main thread; errors go to an empty BooException handler. The
        // subscription is kept in a local container, not in compositeDisposable.
        RechargeCoinsBean bean = new RechargeCoinsBean();
        bean.setBooid(PreferenceManager.getInstance().getRegisterBooId());
        bean.setCoins(100000000);
        CompositeDisposable mCompositeDisposables = new CompositeDisposable();
        Disposable disposable = new TigerService().getTigerApi().rechargeBooCoins(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                objectResponse -> {
                    Logger.e("rechager boo coins-->","getMessage="+objectResponse.toString());
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable t) {
                    }
                });
        mCompositeDisposables.add(disposable);
    }

    private void goToGreetingActivity() {
        Intent intent = new Intent(getActivity(), CreationActivity.class);
        startActivity(intent);
    }

    @Override
    public void inToHomeGiftActivity() {
        // Dismisses the operation dialog if one is held, then opens the gift screen with the first
        // ActivityModel's name and url.
        if (fragment != null)
            fragment.dismiss();
        if (activityModels.size() > 0) {
            Intent mIntent = new Intent(getActivity(), HomeGiftsActivity.class);
            mIntent.putExtra("gift_action_name", activityModels.get(0).getName());
            mIntent.putExtra("gift_h5_url", activityModels.get(0).getUrl());
            ((HomeActivity) getActivity()).intentTo(mIntent);
        }
    }

    /**
     * Operation dialog reference; both closeDialog and inToHomeGiftActivity check it for null
     * before dismissing.
     */
    BoomojiOperationDialog fragment;

    @Override
    public void closeDialog() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }
}
