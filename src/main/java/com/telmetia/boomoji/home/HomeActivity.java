/*
 * Main screen opened by UnityInitactivity. It holds the four tabs (my home, friends, discover,
 * me) as platform fragments, shown and hidden in one container, the home camera panel, the
 * loading overlay of the avatar sticker task and the operation pop-ups. At its start it syncs the
 * catalogues (UserInfoPresenter), which opens the gender choice for an account with no avatar,
 * and on each resume it checks for a newer release (AppUpdate).
 */
package com.telmetia.boomoji.home;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.BuildConfig;
import com.telmetia.boomoji.Friends.FriendsFragment;
import com.telmetia.boomoji.Friends.util.FriendsUtil;
import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.Profile.event.SexChangeEvent;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.AppUpdate;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.discover.discovertab.DiscoveTabFragment;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.home.homegreeting.GreetingUpdaBus;
import com.telmetia.boomoji.home.homegreeting.HomeGreetingContract;
import com.telmetia.boomoji.home.homegreeting.HomeGreetingPresenter;
import com.telmetia.boomoji.home.homeunity.HomeUnityFragment;
import com.telmetia.boomoji.home.homeunity.event.HomeUpdaBus;
import com.telmetia.boomoji.home.homeunity.homecamera.HomeCameraFragment;
import com.telmetia.boomoji.home.popinfo.BoomojiOperationDialog;
import com.telmetia.boomoji.home.popinfo.bean.PopInfoBean;
import com.telmetia.boomoji.home.task.UiGifDoneBus;
import com.telmetia.boomoji.home.tools.HomePresenter;
import com.telmetia.boomoji.home.tools.HomeView;
import com.telmetia.boomoji.home.tools.UserInfoContract;
import com.telmetia.boomoji.home.tools.UserInfoData;
import com.telmetia.boomoji.home.tools.UserInfoPresenter;
import com.telmetia.boomoji.home.widget.HomeGifLoading;
import com.telmetia.boomoji.manager.UserInfoManager;
import com.telmetia.boomoji.me.MeFragment;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivityLogin implements HomeView, HomeGreetingContract.View, UserInfoContract.View,
        HomeCameraFragment.HomeCameraFragmentListener, HomeGifLoading.LoadingGifListener {

    /**
     * Set true by HomeUnityFragment once "MyHome" has loaded, and false by every screen that
     * loads another scene; clicks on the home tab wait for it.
     */
    public static boolean isMyHomeLoadDone = false;

    public static final int TAB_HOME = 0;
    public static final int TAB_FRIENDS = 1;
    public static final int TAB_DISCOVER = 2;
    public static final int TAB_ME = 3;

    private static final String ANONYMOUS_LEFT_COUNT = "package com.telmetia.boomoji.CongratulateActivity";
    private static final String SIGN_UP_BOOMOJI = "com.telmetia.boomoji.CongratulateActivity";
    private static final String BOO_OPEN_BOOMOJI = "boo_open_boomoji";

    private final Fragment[] mFragments = new Fragment[4];
    private TextView[] mTabViews;
    private int mCurrentPosition = -1;

    private HomeUnityFragment mHomeUnityFragment;
    private TextView tvFriendsPoint;
    private ImageView ivHomeCamera;
    private FrameLayout flHomeCamera;
    private FrameLayout flHomeLoading;
    private HomeCameraFragment mHomeCameraFragment;
    private HomeGifLoading mHomeGifLoading;

    private HomePresenter mHomePresenter;
    private HomeGreetingPresenter mHomeGreetingPresenter;
    private AppUpdate mAppUpdate;

    /**
     * Pop-ups still to show, in the presenter's order; the head is the one on screen.
     */
    private final List<PopInfoBean.DataBean> mPopInfos = new ArrayList<>();
    private BoomojiOperationDialog mOperationDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        isMyHomeLoadDone = false;
        HomeCameraFragment.isRecording = 0;

        tvFriendsPoint = (TextView) findViewById(R.id.tv_home_friends_point);
        ivHomeCamera = (ImageView) findViewById(R.id.iv_home_camera);
        flHomeCamera = (FrameLayout) findViewById(R.id.fl_home_camera);
        flHomeLoading = (FrameLayout) findViewById(R.id.fl_home_loading);
        mTabViews = new TextView[]{
                (TextView) findViewById(R.id.tv_tab_home),
                (TextView) findViewById(R.id.tv_tab_friends),
                (TextView) findViewById(R.id.tv_tab_discover),
                (TextView) findViewById(R.id.tv_tab_me)};
        for (int i = 0; i < mTabViews.length; i++) {
            final int position = i;
            mTabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTab(position);
                }
            });
        }
        ivHomeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera();
            }
        });

        mHomeUnityFragment = HomeUnityFragment.newInstance();
        mFragments[TAB_HOME] = mHomeUnityFragment;
        mFragments[TAB_FRIENDS] = FriendsFragment.newInstance();
        mFragments[TAB_DISCOVER] = DiscoveTabFragment.newInstance();
        mFragments[TAB_ME] = new MeFragment();
        // A launch from the Boo app with unread messages opens on the friends tab.
        int booOpenType = getIntent().getIntExtra(BOO_OPEN_BOOMOJI, 0);
        int firstTab = booOpenType > 0 ? TAB_FRIENDS : TAB_HOME;
        // All tabs are added at once, the others hidden; their views are made once the activity
        // is created, so the first tab is shown in this same transaction.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            Fragment restored = getFragmentManager().findFragmentByTag("home_tab_" + i);
            if (restored != null) {
                ft.remove(restored);
            }
            ft.add(R.id.fl_home_content, mFragments[i], "home_tab_" + i);
            if (i != firstTab) {
                ft.hide(mFragments[i]);
            }
        }
        ft.commitAllowingStateLoss();
        selectTab(firstTab);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mHomePresenter = new HomePresenter(this);
        // The avatar stickers are (re)made in the background; the overlay is shown while a new
        // account (sign-up) or an unfinished upload still waits for them.
        boolean signUp = getIntent().getStringExtra(SIGN_UP_BOOMOJI) != null
                || getIntent().getStringExtra(ANONYMOUS_LEFT_COUNT) != null;
        if (signUp || !BooMojiApplication.getLocalData().getBoolean(Constant.IS_PROFILE_UPLOAD_SUCCESS)) {
            showLoading();
        }
        // The catalogue sync (activity record, greetings, part types, store), then the user's own
        // info, which stores Constant.SEX (UserJsonRepository.updataUserInfo) before the stickers
        // of that gender are read: notifyUserInfo, showNoBooMojiView or showNetErro answer it.
        UserInfoPresenter.newInstance(this).getActivityInfo();
        mAppUpdate = new AppUpdate(this);

        mHomeGreetingPresenter = new HomeGreetingPresenter(this);
        mHomeGreetingPresenter.getGreetings();
        mHomeGreetingPresenter.getPopInfo(BuildConfig.VERSION_NAME);

        // The friends and suggestions are pulled from the server into the local tables.
        new FriendsUtil().addBooFamily();
        UserInfoManager.getInstance().getSuggestionList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // HomeUnityFragment only re-attaches the Unity view on resume once it has been attached
        // the first time, which is this call, made once the fragment's view exists.
        if (!mHomeUnityFragment.hasInitUnity) {
            mHomeUnityFragment.initUnity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update check runs on every resume while online, as MainActivity does.
        if (isNetworkAvailable()) {
            mAppUpdate.getupgrade();
        }
    }

    /**
     * Shows the fragment of the given tab and hides the others.
     */
    public void showTab(int position) {
        if (position == mCurrentPosition || position < 0 || position >= mFragments.length) {
            return;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == position) {
                ft.show(mFragments[i]);
            } else {
                ft.hide(mFragments[i]);
            }
        }
        ft.commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
        selectTab(position);
        if (position == TAB_FRIENDS) {
            ((FriendsFragment) mFragments[TAB_FRIENDS]).isSave();
        }
        if (position != TAB_HOME && IsHomeCameraFragment()) {
            closeCamera();
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setSelected(i == position);
        }
        mCurrentPosition = position;
        ivHomeCamera.setVisibility(position == TAB_HOME ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_home_camera).setVisibility(ivHomeCamera.getVisibility());
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Badge of the friends tab: unread greetings plus unread messages, hidden at 0.
     */
    public void showFriendIndex(int greetingCount, int messageCount) {
        int all = greetingCount + messageCount;
        if (all > 0) {
            tvFriendsPoint.setText(all > 99 ? "99+" : String.valueOf(all));
            tvFriendsPoint.setVisibility(View.VISIBLE);
        } else {
            tvFriendsPoint.setVisibility(View.GONE);
        }
    }

    // ---------------------------------------------------------------- home camera panel

    public void openCamera() {
        if (!isMyHomeLoadDone || IsHomeCameraFragment()) {
            return;
        }
        if (mHomeCameraFragment == null) {
            mHomeCameraFragment = new HomeCameraFragment(this);
            mHomeCameraFragment.addBackChangeListener(this);
            flHomeCamera.addView(mHomeCameraFragment, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mHomeCameraFragment.Resume();
        HomeCameraFragment.isRecording = 0;
        flHomeCamera.setVisibility(View.VISIBLE);
        ivHomeCamera.setVisibility(View.GONE);
        findViewById(R.id.tv_home_camera).setVisibility(ivHomeCamera.getVisibility());
        HomeUnityFragment.hideNativeView();
    }

    public boolean IsHomeCameraFragment() {
        return flHomeCamera != null && flHomeCamera.getVisibility() == View.VISIBLE;
    }

    public void closeCamera() {
        if (mHomeCameraFragment != null) {
            mHomeCameraFragment.cancelTime();
            mHomeCameraFragment.stop();
        }
        flHomeCamera.setVisibility(View.GONE);
        ivHomeCamera.setVisibility(mCurrentPosition == TAB_HOME ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_home_camera).setVisibility(ivHomeCamera.getVisibility());
        HomeUnityFragment.showNativeView();
    }

    @Override
    public void back() {
        closeCamera();
    }

    @Override
    public void musicController(boolean isCheck) {
        MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", isCheck ? "1" : "0");
    }

    @Override
    public void isPhotoSelect(Boolean isSelect) {
    }

    @Override
    public void recordBtnLongClickStart() {
        MyUnityPlayer.UnitySendMessage("ReplayCam", "StartRecording", "");
    }

    /**
     * The photo comes back through HomeUnityFragment's unityMyHomePhotoSaveDone.
     */
    @Override
    public void recordBtnClick() {
        MyUnityPlayer.UnitySendMessage("Screenshot", "TakeScreenshot", "");
    }

    /**
     * The video comes back through HomeUnityFragment's VrFilmRecordDoneCallback.
     */
    @Override
    public void recordBtnLongClickFinish() {
        MyUnityPlayer.UnitySendMessage("ReplayCam", "StopRecording", "");
    }

    @Override
    public void recordBtnMinClick() {
        MyUnityPlayer.UnitySendMessage("ReplayCam", "StopRecordingMin", "");
    }

    @Override
    public void onClick(String uid, lens lensItem, String title) {
    }

    // ---------------------------------------------------------------- avatar stickers (HomePresenter)

    private void showLoading() {
        if (mHomeGifLoading == null) {
            mHomeGifLoading = new HomeGifLoading(this);
            mHomeGifLoading.setEventListener(this);
            flHomeLoading.addView(mHomeGifLoading, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        flHomeLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        flHomeLoading.setVisibility(View.GONE);
    }

    @Override
    public void showDataError() {
        showLoading();
        mHomeGifLoading.showFailureView();
    }

    @Override
    public void retry() {
        showLoading();
        mHomePresenter.initUiResStickerData(BooMojiApplication.getLocalData().getString(Constant.SEX));
    }

    @Override
    public void notifyUserInfo(UserInfoData data) {
        mHomePresenter.initUiResStickerData(BooMojiApplication.getLocalData().getString(Constant.SEX));
    }

    /**
     * The account has no avatar yet (its first start): the gender choice opens; the editor's save
     * then posts SexChangeEvent.
     */
    @Override
    public void showNoBooMojiView() {
        intentTo(new Intent(this, GenderActivity.class));
    }

    /**
     * Offline or a failed sync: the stickers of the stored gender are read as they are.
     */
    @Override
    public void showNetErro() {
        mHomePresenter.initUiResStickerData(BooMojiApplication.getLocalData().getString(Constant.SEX));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiGifDone(UiGifDoneBus uiGifDoneBus) {
        hideLoading();
    }

    /**
     * The avatar was saved: its stickers are made again. The editor stores the new gender right
     * after posting, so it is read on the next pass of the main loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSexChange(SexChangeEvent sexChangeEvent) {
        flHomeLoading.post(new Runnable() {
            @Override
            public void run() {
                mHomePresenter.initUiResStickerData(BooMojiApplication.getLocalData().getString(Constant.SEX));
            }
        });
    }

    // ---------------------------------------------------------------- greetings and pop-ups

    @Override
    public void showGreetings(List<GreetingInfo> greetingInfos) {
    }

    @Override
    public void showGreetingsEmpty() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGreetingUpdate(GreetingUpdaBus greetingUpdaBus) {
        mHomeGreetingPresenter.getGreetings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeUpdate(HomeUpdaBus homeUpdaBus) {
        if (homeUpdaBus.getHomejson() != null && unityclass.getMunityclass() != null) {
            unityclass.getMunityclass().SetMyHomejsonData(homeUpdaBus.getHomejson());
        }
    }

    @Override
    public void showPopUpInfo(List<PopInfoBean.DataBean> popInfos) {
        mPopInfos.clear();
        if (popInfos != null) {
            for (PopInfoBean.DataBean dataBean : popInfos) {
                // "Don't show again" is saved under the pop-up's uid by BoomojiOperationDialog.
                if (dataBean != null && !"isCheck".equals(SharedPreferencesUtil.share().getString(dataBean.getUid()))) {
                    mPopInfos.add(dataBean);
                }
            }
        }
        showNextPopUp();
    }

    private void showNextPopUp() {
        if (mPopInfos.isEmpty() || isFinishing()) {
            return;
        }
        mOperationDialog = BoomojiOperationDialog.newInstance(mPopInfos.get(0));
        mOperationDialog.setActionCallBlack(mHomeUnityFragment);
        mOperationDialog.show(getFragmentManager(), "BoomojiOperationDialog");
    }

    /**
     * Called after the pop-up for dataBean was closed: shows the next one.
     */
    public void isOpenDialog(PopInfoBean.DataBean dataBean) {
        mPopInfos.remove(dataBean);
        mOperationDialog = null;
        showNextPopUp();
    }

    /**
     * Commit button of a pop-up: event types 0 to 3 open that tab; any other type opens the
     * pop-up's page (its name holds the page address) in the gifts screen.
     */
    public void isOpenModule(PopInfoBean.DataBean dataBean) {
        mPopInfos.clear();
        mOperationDialog = null;
        int eventType = dataBean.getEvent_type();
        if (eventType >= TAB_HOME && eventType <= TAB_ME) {
            showTab(eventType);
        } else {
            Intent intent = new Intent(this, HomeGiftsActivity.class);
            intent.putExtra("gift_action_name", dataBean.getButton_content());
            intent.putExtra("gift_h5_url", dataBean.getName());
            intentTo(intent);
        }
    }

    public void hideOperationDialog() {
        if (mOperationDialog != null) {
            mOperationDialog.dismissAllowingStateLoss();
            mOperationDialog = null;
        }
        mPopInfos.clear();
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    public void onBackPressed() {
        if (IsHomeCameraFragment()) {
            closeCamera();
            return;
        }
        if (mCurrentPosition != TAB_HOME) {
            showTab(TAB_HOME);
            return;
        }
        // The main screen goes to the background instead of finishing, so the Unity player
        // keeps its state.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHomePresenter != null) {
            mHomePresenter.stop();
        }
        if (mHomeGreetingPresenter != null) {
            mHomeGreetingPresenter.onStop();
        }
        super.onDestroy();
    }
}
