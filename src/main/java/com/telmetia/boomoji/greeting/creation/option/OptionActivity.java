/*
 * Hosts the greeting recording screen: a Unity player for the greeting scene, a tabbed pager of
 * greeting choices, and panels for recording, editing, sharing and sending. The GREETING_FROM
 * extra picks a mode (create, edit or other) that nearly every branch checks. The Next button can
 * switch the mode to edit at runtime. Unity callbacks registered in initGreetingCallback drive the
 * flow: scene loaded, recording started, audio finished, share media ready. OptionPresenter does
 * all network work and reports back through the OptionContract.View showX methods, which post
 * EventBus events, call ExitGreetScene and then finish.
 */
package com.telmetia.boomoji.greeting.creation.option;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.event.FriendGreetingEvent;
import com.telmetia.boomoji.Friends.share.BoomojiShareVideoActivity;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingCreatedEvent;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingDeleteEvent;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingUpdateEvent;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfoRequest;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.telmetia.boomoji.greeting.menu.option.RefreshOptionEvent;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.NetworkUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class OptionActivity extends BaseActivityLogin implements View.OnClickListener, OptionContract.View, ViewPager.OnPageChangeListener {
    /**
     * GREETING_FROM holds one of GREETING_OTHER, GREETING_CREATE or GREETING_EDIT, compared later
     * with equals or equalsIgnoreCase. GREETING_INFO holds a GreetingInfo serialized to JSON by
     * fastjson.
     */
    public static final String GREETING_OTHER = "com.telmetia.boomoji.greeting.creation.option.GREETING_OTHER";
    public static final String GREETING_INFO = "com.telmetia.boomoji.greeting.creation.option.GREETING_INFO";
    public static final String GREETING_CREATE = "com.telmetia.boomoji.greeting.creation.option.GREETING_CREATE";
    public static final String GREETING_EDIT = "com.telmetia.boomoji.greeting.creation.option.GREETING_EDIT";
    public static final String GREETING_FROM = "com.telmetia.boomoji.greeting.creation.option.GREETING_FROM";
    public static final String GREETING_TEMPGREETINGINFO = "com.telmetia.boomoji.greeting.creation.option.TEMPGREETINGINFO";
    //传参
    public static String MEDIA_PATH = "home_media_path";
    /**
     * Created in initView. Every request it makes is answered through one of the showX callbacks
     * below, which hide the loading indicator that the request path showed.
     */
    OptionPresenter mOptionPresenter;
    /**
     * The greeting being recorded or edited. It is parsed from the intent in initData and replaced
     * by showNextView when another greeting is picked.
     */
    GreetingInfo mCurrentGreetingInfo;
    /**
     * Stays false until Unity reports a finished audio recording. The Done button uploads only
     * when this is true; otherwise, in edit mode, it restarts recording.
     */
    boolean mIsSuccess = false;
    /**
     * Audio file path reported by unityGreetingRecordAudioFinish. It is the source file for
     * uploadVoice and uploadTempVoice.
     */
    String mAudioTempPath;
    /**
     * Current mode string from the intent. The Next button can overwrite it with GREETING_EDIT,
     * after which the back, Done and upload paths take their edit branches.
     */
    String mGreetingFrom;
    AppCompatImageView mBackAciv;
    AppCompatButton mNextAcb;
    private RelativeLayout mUnityLl;
    private TabLayout mOptionTb;
    private RelativeLayout mRetryRl;
    private ViewPager mOptionVp;
    private ProgressBar mLoadingPb;
    private AppCompatTextView mSendActv;
    private AppCompatTextView mShareActv;
    private AppCompatTextView mEditShareActv;
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Page type strings in the same order as the pager fragments and tabs. "1" marks the page of
     * type-"1" greetings; the other pages are numbered "2", "3", and so on.
     */
    private List<String> mTypeList = new ArrayList<>();
    /**
     * True until the first onResume, so the initial resume skips the delayed page-type repost and
     * leaves the first selection to initBottomPanel.
     */
    private boolean mIsFirst = true;
    private RelativeLayout mOptionRl;
    /**
     * Cleared while Unity is recording audio (unityGreetingPreRecordAudio) and set again when a
     * recording finishes or the scene loads. Both onBackPressed and the back icon do nothing while
     * it is false.
     */
    boolean mIsCanback = true;
    /**
     * Set once Unity reports loaded scene assets. Re-record from the edit panel and both share
     * buttons are ignored until then.
     */
    boolean mSceneLoaded = false;
    /**
     * Set when a share render starts and cleared when Unity returns the share media. onPause reads
     * this flag and mIsUpload before pausing the player.
     */
    boolean mIsshare = false;
    /**
     * Set when the Done upload starts and cleared by showCreateSuccess or showCreateFailure.
     */
    private boolean mIsUpload = false;
    /**
     * Full-screen overlay whose touch listener swallows every touch. It is shown during a share
     * render and hidden again in showShareActivity.
     */
    private RelativeLayout rl_mask;
    /**
     * all permissions
     */
    protected String[] needPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * Collects greetings of type "1" in initBottomPanel, which clears it first, so a second
     * panel build starts afresh.
     */
    List<GreetingInfo> activityList = new ArrayList<>();
    /**
     * unity player
     */
    protected MyUnityPlayer mUnityPlayer;
    /**
     * Built fresh on each initBottomPanel call from the fragment list and then attached to
     * mOptionVp.
     */
    private OptionFragmentPageAdapter mOptionFragmentPageAdapter;

    private AppCompatTextView mRerecoedActv;
    /**
     * Set once Unity signals that recording is about to start, and cleared on abandon or
     * re-record. When it is true, back in create or edit mode asks through
     * OptionAbandonDialogFragment instead of exiting.
     */
    boolean mIsStartToRecord = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run before initData because initData changes the visibility of views that
        // initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting_creation_option);
        initView();
        initData();
        setSwipeBackEnable(false);


    }

    /**
     * Launches in GREETING_OTHER mode, carrying the greeting as JSON. The caller's
     * onActivityResult gets RESULT_OK from showCreateSuccess.
     */
    public static void startActivityForResult(Activity activity, GreetingInfo greetingInfo, int requestCode) {
        Intent intent = new Intent(activity, OptionActivity.class);
        intent.putExtra(GREETING_INFO, JSON.toJSONString(greetingInfo));
        intent.putExtra(GREETING_FROM, GREETING_OTHER);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Fragment variant of the launcher. The result goes back to the fragment because
     * fragment.startActivityForResult is used.
     */
    public static void startActivityForResult(Fragment fragment, GreetingInfo greetingInfo, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), OptionActivity.class);
        intent.putExtra(GREETING_INFO, JSON.toJSONString(greetingInfo));
        intent.putExtra(GREETING_FROM, GREETING_OTHER);
        fragment.startActivityForResult(intent, requestCode);
    }

    private ConstraintLayout mResultCl;
    private AppCompatTextView mDoneActv;
    private AppCompatTextView mTitleActv;
    private ConstraintLayout mEditCl;
    private AppCompatTextView mEditDeleteActv;
    private AppCompatTextView mEditRecordedActv;
    /**
     * Type of the selected page. onResume reads it to repost the selection after the activity
     * returns to the foreground.
     */
    public String mCurrentSelectedType;

    /**
     * Looks up every view and routes all clicks to onClick, which tells views apart by identity.
     * The presenter is created here, so presenter calls must not come before onCreate.
     */
    private void initView() {
        mUnityLl = (RelativeLayout) findViewById(R.id.greeting_creation_unity_ll);
        mOptionTb = (TabLayout) findViewById(R.id.greeting_creation_option_tb);
        mOptionVp = (ViewPager) findViewById(R.id.greeting_creation_option_vp);
        mBackAciv = (AppCompatImageView) findViewById(R.id.greeting_creation_option_back_aciv);
        mRerecoedActv = (AppCompatTextView) findViewById(R.id.greeting_creation_result_rerecord_actv);
        mDoneActv = (AppCompatTextView) findViewById(R.id.greeting_creation_result_done_actv);
        mSendActv = (AppCompatTextView) findViewById(R.id.greeting_creation_result_send_actv);
        mShareActv = (AppCompatTextView) findViewById(R.id.greeting_creation_result_share_actv);
        mNextAcb = (AppCompatButton) findViewById(R.id.greeting_creation_option_next_acb);
        mOptionRl = (RelativeLayout) findViewById(R.id.greeting_crteation_option_rl);
        mResultCl = (ConstraintLayout) findViewById(R.id.greeting_creation_option_done_cl);
        mTitleActv = (AppCompatTextView) findViewById(R.id.greeting_creation_option_title_actv);
        mEditCl = (ConstraintLayout) findViewById(R.id.greeting_creation_option_edit_cl);
        mEditDeleteActv = (AppCompatTextView) findViewById(R.id.greeting_creation_edit_delete_actv);
        mEditRecordedActv = (AppCompatTextView) findViewById(R.id.greeting_creation_edit_recorded_actv);
        mEditShareActv = (AppCompatTextView) findViewById(R.id.greeting_creation_edit_share_actv);
        mLoadingPb = (ProgressBar) findViewById(R.id.greeting_creation_option_loading_pb);
        mRetryRl = (RelativeLayout) findViewById(R.id.greeting_creation_retry_rl);
        rl_mask = (RelativeLayout)findViewById(R.id.rl_mask);
        mBackAciv.setOnClickListener(this);
        mRerecoedActv.setOnClickListener(this);
        mDoneActv.setOnClickListener(this);
        mSendActv.setOnClickListener(this);
        mShareActv.setOnClickListener(this);
        mNextAcb.setOnClickListener(this);
        mEditShareActv.setOnClickListener(this);


        mEditRecordedActv.setOnClickListener(this);
        mEditDeleteActv.setOnClickListener(this);
        mOptionPresenter = new OptionPresenter(this);
        mRetryRl.setOnClickListener(this);
        // Returning true consumes every touch, so while the mask is visible nothing underneath can
        // be tapped during a share render.
        rl_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
    }

    private void initData() {
        mIsSuccess = false;
        // The mode extra is required: initData calls equalsIgnoreCase on it without a null check,
        // and every launcher shown here sets it.
        mGreetingFrom = getIntent().getStringExtra(GREETING_FROM);
        // Turns the JSON from the launcher back into a GreetingInfo. Only the edit and other
        // branches below read it right away.
        mCurrentGreetingInfo = JSON.parseObject(getIntent().getStringExtra(GREETING_INFO), GreetingInfo.class);
        // Edit mode starts on the edit panel (delete, re-record, share) with the chooser and
        // result panels hidden. Other mode hides all three panels and waits for the scene to load
        // before it starts recording.
        if (mGreetingFrom.equalsIgnoreCase(GREETING_EDIT)) {
            mNextAcb.setVisibility(View.GONE);
            mBackAciv.setImageResource(R.drawable.greeting_creation_result_close_icon);
            mBackAciv.setVisibility(View.VISIBLE);
            findViewById(R.id.text_greeting_creation_option_back).setVisibility(View.VISIBLE);

            mOptionRl.setVisibility(View.GONE);
            mEditCl.setVisibility(View.VISIBLE);
            mResultCl.setVisibility(View.GONE);

            mTitleActv.setText(mCurrentGreetingInfo.getShowName());
        } else if (mGreetingFrom.equals(GREETING_OTHER)) {
            mNextAcb.setVisibility(View.GONE);
            mBackAciv.setImageResource(R.drawable.greeting_creation_result_close_icon);
            mBackAciv.setVisibility(View.VISIBLE);
            findViewById(R.id.text_greeting_creation_option_back).setVisibility(View.VISIBLE);
            mOptionRl.setVisibility(View.GONE);
            mEditCl.setVisibility(View.GONE);
            mResultCl.setVisibility(View.GONE);
            mTitleActv.setText(mCurrentGreetingInfo.getShowName());
        }
    }


    /**
     * The offline toast does not stop the fetch: loading is still shown, retry is hidden and the
     * presenter is asked for all greetings. showGreetingPanel or showGreetingFailure answers.
     */
    final void getGreetings() {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
        mLoadingPb.setVisibility(View.VISIBLE);
        mRetryRl.setVisibility(View.GONE);
        mOptionPresenter.getAllGreetingInfo();
    }

    @Override
    public void showGreetingFailure() {
        mLoadingPb.setVisibility(View.GONE);
        mRetryRl.setVisibility(View.VISIBLE);
    }


    /**
     * Builds the chooser pager. Type-"1" greetings get one leading page, the rest are split by
     * GreetingInfoUtil.splitList into one page per sublist, and each tab gets a custom indicator.
     */
    private void initBottomPanel(List<GreetingInfo> greetingInfoList) {
        mLoadingPb.setVisibility(View.GONE);
        mRetryRl.setVisibility(View.GONE);
        mOptionFragmentPageAdapter = new OptionFragmentPageAdapter(getFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        int num = 1;
        mTypeList.clear();
        activityList.clear();

        // getGreetingType is compared with equals, so a greeting with a null type would throw
        // here.
        for (GreetingInfo greetingInfoTemp : greetingInfoList) {
            if (greetingInfoTemp.getGreetingType().equals("1")) {
                activityList.add(greetingInfoTemp);
            }
        }

        // Example: with 2 type-"1" greetings and splitList returning 3 sublists, the pages are
        // typed "1", "2", "3", "4". With no type-"1" greetings they are "2", "3", "4".
        if (activityList.size() > 0) {
            fragments.add(OptionFragment.newInstance(String.valueOf("1")));
            mTypeList.add("1");
        }

        // removeAll works on the same object references that were added to activityList, so every
        // type-"1" entry leaves the remainder and each greeting is counted for only one kind of
        // page.
        List<GreetingInfo> greetingAllList = new ArrayList<>();
        greetingAllList.addAll(greetingInfoList);
        greetingAllList.removeAll(activityList);

        List<List<GreetingInfo>> lists = GreetingInfoUtil.splitList(greetingAllList, 8);

        for (List<GreetingInfo> tempData : lists) {
            // num starts at 1 and is raised before use, so the first non-type-"1" page is "2"
            // whether or not a "1" page exists.
            num += 1;
            fragments.add(OptionFragment.newInstance(String.valueOf(num)));
            mTypeList.add(String.valueOf(num));
        }
        mOptionTb.setPadding(0, 0, 0, 0);
        mOptionFragmentPageAdapter.setmFragments(fragments);
        mOptionVp.setAdapter(mOptionFragmentPageAdapter);

        mOptionTb.setupWithViewPager(mOptionVp);
        // setupWithViewPager creates one tab per adapter page, so index follows mTypeList and the
        // type-"1" tab gets its own indicator background.
        for (int index = 0; index < mOptionTb.getTabCount(); index++) {

            View view = LayoutInflater.from(this).inflate(R.layout.view_greeting_creation_option_indicator, null);
            AppCompatImageView greetingCreationOptionIndicatorAciv = (AppCompatImageView) view.findViewById(R.id.greeting_creation_option_indicator_aciv);
            TextView greetingCreationOptionIndicatorTv = (TextView) view.findViewById(R.id.greeting_creation_option_indicator_tv);
            if (mTypeList.get(index).equals("1")){
                greetingCreationOptionIndicatorAciv.setBackgroundResource(R.drawable.greeting_creation_option_indicator_activity_bg);
                greetingCreationOptionIndicatorTv.setText(R.string.s_word_event);
            }else {
                greetingCreationOptionIndicatorAciv.setBackgroundResource(R.drawable.greeting_creation_option_indicator_bg);
                greetingCreationOptionIndicatorTv.setText(R.string.s_word_greetings);
            }

            mOptionTb.getTabAt(index).setCustomView(view);
        }
        // Added after the tabs are built, so the pager's selection changes reach onPageSelected
        // from now on.
        mOptionVp.removeOnPageChangeListener(this);
        mOptionVp.addOnPageChangeListener(this);
         // With a type-"1" page present, page 1 (the first split page) is selected; otherwise page
         // 0.
         if (activityList.size() > 0){
             showSelectedPage(1);
         }else if (mTypeList.size() > 0) {
             showSelectedPage(0);
         }
    }

    /**
     * setCurrentItem on the page already shown does not fire onPageSelected, so position 0 sets
     * the type and posts the event directly. Any other position goes through the pager, and the
     * listener does the same work.
     */
    private void showSelectedPage(int position) {
        if (position==0){
            mCurrentSelectedType = mTypeList.get(position);
            EventBus.getDefault().post(new OptionPageSelectedEvent(mTypeList.get(position)));
        }else {
            mOptionVp.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 动态申请权限
     */
    public void requireSomePermission() {
        // Asks only for the permissions DevUtil reports as denied, under PERMISSON_REQUESTCODE. If
        // nothing is denied, no request is made.
        List<String> deniedPermissions = DevUtil.findDeniedPermissions(needPermissions, this, this);
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), PERMISSON_REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reads the actual permission state of needPermissions[0], the microphone, instead of
        // grantResults. If it is still missing, a dialog offers the app settings screen; cancel
        // does nothing.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!PermissionBaseUtil.getInstance().hasPermission(needPermissions[0])) {
                DevUtil mDevUtil = new DevUtil();
                mDevUtil.showMissingPermissionDialog(this, getResources().getString(R.string.s_bm_require_micro), getResources().getString(R.string.s_bm_require_micro));
                mDevUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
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
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this app's details page in system settings. On return, onActivityResult checks the
        // microphone permission again.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity result, the settings screen included, leaves the greeting scene
        // and closes this screen if the microphone is still not granted.
        if (!PermissionBaseUtil.getInstance().hasPermission(needPermissions[0])) {
            unityclass.getMunityclass().ExitGreetScene();
            this.finish();
        }
    }

    private void initUnity() {
        // Registers the Unity callbacks before the player is attached, so a scene-loaded report
        // that arrives right after SetLoadScene is not missed. This runs on every onResume.
        initGreetingCallback();
        // The player comes from MyUnityPlayer.getInstance. A View can have only one parent, so it
        // is first removed from whatever layout held it, or addView would throw.
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        if (mUnityPlayer != null) {
            //将mUnityPlayer从母视图移除
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        //初始化unity，添加视图、事件处理
        if (mUnityLl.indexOfChild(mUnityPlayer) == -1) {
            // Attaching tells the player its window has focus and asks Unity for the "Greeting"
            // scene. loadSceneAssetsComplete then checks for that same name.
            mUnityLl.addView(mUnityPlayer);
            mUnityPlayer.onWindowFocusChanged(true);
            unityclass.getMunityclass().SetLoadScene("Greeting");
        }
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        // Stops any GIF recording and clears queued BoomojiTaskManager tasks before the activity
        // pauses.
        unityclass.getMunityclass().stopRecordingGif();
        hideKPLoading();
        // Each flag controls a separate pause call; the player is paused unless both a share and
        // an upload are in progress.
        if (!mIsshare) mUnityPlayer.pause();
        if (!mIsUpload) mUnityPlayer.pause();
        BoomojiTaskManager.getInstance().clearAllTask();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Static, so it outlives this instance. Clearing it on destroy keeps a later instance from
        // seeing a stale value.
        mSelectedUid = null;
        super.onDestroy();

    }

    public static String mSelectedUid;

    @Override
    protected void onResume() {
        super.onResume();
        // initUnity runs again on every resume, so returning from the share or settings screens
        // reattaches the shared player. Back is re-enabled and shown.
        initUnity();
        mBackAciv.setVisibility(View.VISIBLE);
        findViewById(R.id.text_greeting_creation_option_back).setVisibility(View.VISIBLE);
        mIsCanback = true;
        mUnityPlayer.resume();
        if (mIsFirst) {
            mIsFirst = false;
        } else {
            final OptionActivity activity = this;
            // After the first resume, the current page type is re-posted 500 ms later on the main
            // thread so subscribers see the selected page again.
            new Handler(Looper.getMainLooper()).postDelayed(() -> EventBus.getDefault().post(new OptionPageSelectedEvent(activity.mCurrentSelectedType)), 500);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical trim level is passed to the player; other levels are handled
        // by the superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration and focus changes are passed on because the player's view lives inside
        // this activity.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View v) {
        // Handled with separate if blocks, so only the block whose view matches the clicked view
        // runs. The delete dialog asks before delete() is called.
        if (v == mEditDeleteActv) {
            OptionDeleteDialogFragment.newInstance().show(getSupportFragmentManager(), "OptionDeleteDialogFragment");
        }
        if (v == mEditRecordedActv) {
            if (EasyPermissions.hasPermissions(this, needPermissions)) {
                // Without the microphone permission, a request is made instead. Before the scene
                // is loaded the tap is ignored; after that all panels are hidden and Unity
                // restarts recording.
                if (!mSceneLoaded) return;
                mNextAcb.setVisibility(View.GONE);
                mBackAciv.setVisibility(View.VISIBLE);
                findViewById(R.id.text_greeting_creation_option_back).setVisibility(View.VISIBLE);
                mOptionRl.setVisibility(View.GONE);
                mResultCl.setVisibility(View.GONE);
                mEditCl.setVisibility(View.GONE);
                unityclass.getMunityclass().SendGreetingReRecord();
            } else {
                requireSomePermission();
            }
        }

        // The back icon is gated by DevUtil.isClickAllowed and mIsCanback. Apart from those gates it
        // uses the same decision tree as onBackPressed.
        if (v == mBackAciv && DevUtil.isClickAllowed() && mIsCanback) {
            // While the chooser is visible nothing is in progress, so back always leaves.
            // Otherwise create and edit modes ask through the abandon dialog once recording has
            // started, and other mode always leaves.
            if (mOptionRl.getVisibility() == View.VISIBLE) {
                unityclass.getMunityclass().ExitGreetScene();
                this.finish();
            } else {
                if (mGreetingFrom.equalsIgnoreCase(GREETING_EDIT)) {
                    if (mIsStartToRecord) {
                        OptionAbandonDialogFragment.newInstance().show(getSupportFragmentManager(), "OptionAbandonDialogFragment");
                    } else {
                        unityclass.getMunityclass().ExitGreetScene();
                        this.finish();
                    }

                }
                if (mGreetingFrom.equalsIgnoreCase(GREETING_CREATE)) {
                    if (mIsStartToRecord) {
                        OptionAbandonDialogFragment.newInstance().show(getSupportFragmentManager(), "OptionAbandonDialogFragment");
                    } else {
                        unityclass.getMunityclass().ExitGreetScene();
                        this.finish();
                    }
                }
                if (mGreetingFrom.equalsIgnoreCase(GREETING_OTHER)) {
                    unityclass.getMunityclass().ExitGreetScene();
                    this.finish();
                }

            }

        }

        // Re-record from the result panel clears mIsStartToRecord. Unity's pre-record callback
        // sets it again when the new recording starts.
        if (v == mRerecoedActv && DevUtil.isClickAllowed()) {
            mIsStartToRecord = false;
            if (EasyPermissions.hasPermissions(this, needPermissions)) {
                mNextAcb.setVisibility(View.GONE);
                mBackAciv.setVisibility(View.VISIBLE);
                findViewById(R.id.text_greeting_creation_option_back).setVisibility(View.VISIBLE);
                mOptionRl.setVisibility(View.GONE);
                mResultCl.setVisibility(View.GONE);
                mEditCl.setVisibility(View.GONE);
                unityclass.getMunityclass().SendGreetingReRecord();
            } else {
                requireSomePermission();
            }
        }

        if ((v == mDoneActv) && DevUtil.isClickAllowed()) {
            // After a recording, the voice is uploaded and showUploadVoiceSuccess goes on to
            // create or update. Without a recording, only edit mode restarts it.
            if (mIsSuccess) {//存储完成
                if (NetworkUtils.isConnected()) {
                    mIsUpload = true;
                    showKPLoading(false);
                    mOptionPresenter.uploadVoice(mCurrentGreetingInfo, mAudioTempPath);
                } else {
                    ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                }
            } else {
                if (mGreetingFrom.equalsIgnoreCase(GREETING_EDIT)) {
                    mBackAciv.setVisibility(View.GONE);
                    findViewById(R.id.text_greeting_creation_option_back).setVisibility(View.GONE);
                    mResultCl.setVisibility(View.GONE);
                    unityclass.getMunityclass().SendGreetingReRecord();
                }
            }
        }

        // Uploads the recorded audio as a temporary voice. showUploadTempVoiceSuccess posts it as
        // a friend greeting and closes the screen.
        if (v == mSendActv && DevUtil.isClickAllowed()) {
            if (NetworkUtils.isConnected()) {
                showKPLoading(false);
                mOptionPresenter.uploadTempVoice(mCurrentGreetingInfo, mAudioTempPath);
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }


        }
        if ((v == mShareActv || v == mEditShareActv) && DevUtil.isClickAllowed()) {
            // Ignored until the scene is loaded. The mask blocks touches until Unity returns the
            // media path through unityGreetingRecordFinish.
            if (mSceneLoaded) {
                mIsshare = true;
                rl_mask.setVisibility(View.VISIBLE);
                showKPLoading(false);

                unityclass.getMunityclass().SendShareGreeting();
            }
        }


        /*
         * next
         */
        if (v == mNextAcb && DevUtil.isClickAllowed() && mCurrentGreetingInfo != null) {
            // No voice URL means a fresh recording. The microphone permission must be held before
            // the chooser is hidden and Unity is told where to save.
            if (mCurrentGreetingInfo.getVoiceUrl() == null) {
                if (!EasyPermissions.hasPermissions(this, needPermissions)) {
                    requireSomePermission();
                    return;
                }
                mNextAcb.setVisibility(View.GONE);
                mBackAciv.setVisibility(View.VISIBLE);
                findViewById(R.id.text_greeting_creation_option_back).setVisibility(View.VISIBLE);
                mOptionRl.setVisibility(View.GONE);
                mTitleActv.setText(mCurrentGreetingInfo.getShowName());
                if (mCurrentGreetingInfo != null) {
                    final String recordNotes = getResources().getString(R.string.s_var_record_notes);
                    unityclass.getMunityclass().SendGreetingTip(recordNotes + mCurrentGreetingInfo.getTip());

                    String searchName = mCurrentGreetingInfo.getLocalZipPath();
                    // The temp file is named after the last path segment of the local zip path.
                    // Example: "/a/b/greet_hi_x" gives "greet_hi_x.wav" under the audio temp
                    // folder.
                    String fileSaveName = new File(searchName).getName() + ".wav";//存储的语音名字
                    String savePath = BoomojiFileManager.newInstance(this).getAudioTempPath() + fileSaveName;
                    android.util.Log.e("savepath", "savepath:" + savePath);
                    unityclass.getMunityclass().SendGreetingRecord(savePath);
                }
            } else {
                // A greeting that already has a voice switches the whole screen to edit mode. Its
                // saved voice is copied to the temp path so Unity edits a copy, not the stored
                // file.
                mGreetingFrom = GREETING_EDIT;
                mNextAcb.setVisibility(View.GONE);
                mBackAciv.setImageResource(R.drawable.greeting_creation_result_close_icon);
                mBackAciv.setVisibility(View.VISIBLE);
                findViewById(R.id.text_greeting_creation_option_back).setVisibility(View.VISIBLE);

                mOptionRl.setVisibility(View.GONE);
                mResultCl.setVisibility(View.GONE);
                mEditCl.setVisibility(View.VISIBLE);
                mTitleActv.setText(mCurrentGreetingInfo.getShowName());

                final String recordNotes = getResources().getString(R.string.s_var_record_notes);
                unityclass.getMunityclass().SendGreetingTip(recordNotes + mCurrentGreetingInfo.getTip());
                //下载了，就需要重新copy 到本地tmp 文件下
                String searchNameTemp = mCurrentGreetingInfo.getLocalZipPath();
                String fileSaveNameTemp = new File(searchNameTemp).getName() + ".wav";//存储的语音名字
                File deleteFile = new File(mCurrentGreetingInfo.getLocalVoicePath());
                String savePathTemp = BoomojiFileManager.newInstance(this).getAudioTempPath() + fileSaveNameTemp;
                DevUtil.copyfile(deleteFile, new File(savePathTemp));
                if ("1".equals(BooMojiApplication.getLocalData().getString(Constant.SEX))) {
                    String searchName = mCurrentGreetingInfo.getLocalZipPath();
                    // Keeps the zip path up to and including its last underscore and appends
                    // "male" for SEX "1" ("female" for "2" below). Example: "/a/greet_hi_x" gives
                    // "/a/greet_hi_male". A path with no underscore gives just "male", and any
                    // other SEX value sends nothing.
                    String upPath = searchName.substring(0, searchName.lastIndexOf("_") + 1) + "male";
                    unityclass.getMunityclass().SendEditGreeting(upPath, savePathTemp);
                }
                if ("2".equals(BooMojiApplication.getLocalData().getString(Constant.SEX))) {
                    String searchName = mCurrentGreetingInfo.getLocalZipPath();
                    String upPath = searchName.substring(0, searchName.lastIndexOf("_") + 1) + "female";
                    unityclass.getMunityclass().SendEditGreeting(upPath, savePathTemp);
                }
            }
        }
        // The retry view reloads the greeting list.
        if (v == mRetryRl) {
            getGreetings();
        }
    }

    /**
     * Clears the recording flag. In create mode, with the chooser hidden, it closes the greeting
     * in Unity and returns to the chooser; with the chooser showing, or in edit mode, it leaves
     * the scene and finishes.
     */
    public void abandon() {
        mIsStartToRecord = false;
        if (mGreetingFrom.equals(GREETING_CREATE)) {
            mTitleActv.setText(mCurrentGreetingInfo.getShowName());
            // The title set just above is replaced by the choose-greeting text when the chooser
            // comes back.
            if (mOptionRl.getVisibility() == View.GONE) {
                unityclass.getMunityclass().CloseGreeting();
                mOptionRl.setVisibility(View.VISIBLE);
                mResultCl.setVisibility(View.GONE);
                mNextAcb.setVisibility(View.VISIBLE);
                mTitleActv.setText(getResources().getString(R.string.s_choose_greeting));
            } else {
                unityclass.getMunityclass().ExitGreetScene();
                this.finish();
            }

        }
        if (mGreetingFrom.equals(GREETING_EDIT)) {
            unityclass.getMunityclass().ExitGreetScene();
            this.finish();
        }
    }

    /**
     * Makes the picked greeting current and relabels Next: "edit" if it already has a voice URL,
     * "next" if not. The Next click handler makes the same voice-URL choice.
     */
    protected void showNextView(GreetingInfo greetingInfo) {
        mCurrentGreetingInfo = greetingInfo;
        if (mOptionRl.getVisibility() == View.GONE) {
            mTitleActv.setText(greetingInfo.getShowName());
        }
        if (greetingInfo.getVoiceUrl() != null) {
            mNextAcb.setText(getText(R.string.s_common_edit));
            mNextAcb.setBackgroundResource(R.drawable.greeting_creation_option_next_bg_selected);
        } else {
            mNextAcb.setText(getText(R.string.s_common_next));
            mNextAcb.setBackgroundResource(R.drawable.greeting_creation_option_next_bg_selected);
        }
    }


    /**
     * Shows the result panel for the current mode. Edit mode also relabels the re-record and Done
     * buttons; other mode hides Done and shows Send, so its recordings go out through
     * uploadTempVoice.
     */
    final void showResultPage() {
        if (mGreetingFrom.equalsIgnoreCase(GREETING_EDIT)) {
            mBackAciv.setImageResource(R.drawable.greeting_creation_result_close_icon);
            mBackAciv.setVisibility(View.VISIBLE);
            findViewById(R.id.text_greeting_creation_option_back).setVisibility(View.VISIBLE);
            mOptionRl.setVisibility(View.GONE);
            mResultCl.setVisibility(View.VISIBLE);
            mRerecoedActv.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.greeting_creation_result_icon_rerecord), null, null);
            mRerecoedActv.setText(getResources().getString(R.string.s_rerecord));
            mDoneActv.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.greeting_creation_result_icon_done), null, null);
            mDoneActv.setText(getResources().getString(R.string.s_common_done));
            LogUtil.e("option activity:edit");

        }
        if (mGreetingFrom.equalsIgnoreCase(GREETING_CREATE)) {
            mBackAciv.setImageResource(R.drawable.greeting_creation_result_close_icon);
            mBackAciv.setVisibility(View.VISIBLE);
            findViewById(R.id.text_greeting_creation_option_back).setVisibility(View.VISIBLE);
            mOptionRl.setVisibility(View.GONE);
            mResultCl.setVisibility(View.VISIBLE);
            LogUtil.e("option activity:creat");

        }
        if (mGreetingFrom.equalsIgnoreCase(GREETING_OTHER)) {
            mBackAciv.setImageResource(R.drawable.greeting_creation_result_close_icon);
            mBackAciv.setVisibility(View.VISIBLE);
            findViewById(R.id.text_greeting_creation_option_back).setVisibility(View.VISIBLE);
            mOptionRl.setVisibility(View.GONE);
            mResultCl.setVisibility(View.VISIBLE);
            LogUtil.e("option activity:other");
            mDoneActv.setVisibility(View.INVISIBLE);
            mSendActv.setVisibility(View.VISIBLE);
            mSendActv.setText(getResources().getString(R.string.s_common_send));
        }

    }

    /**
     * Deletes by greeting id only when online. showDeleteSuccess posts GreetingDeleteEvent and
     * closes, showDeleteFailure shows a toast.
     */
    public void delete() {
        if (NetworkUtils.isConnected()) {
            showKPLoading(false);
            GreetingInfoRequest request = new GreetingInfoRequest();
            request.setId(mCurrentGreetingInfo.getGreetingId());
            mOptionPresenter.deleteGreeting(request);
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    /**
     * Each callback changes its flags right away and posts UI work to the main looper, so views
     * are only touched on the UI thread whichever thread delivers the callback.
     */
    private void initGreetingCallback() {
        BooMojiUnityPlus.getInstance().addgreetingChangedListener(new BooMojiUnityPlus.IgreetingChangedListener() {
            @Override
            public void unityGreetingRecordAudioFinish(String unityCallBackData) {
                Logger.d("==greeting== unityGreetingRecordAudioFinish path=" + unityCallBackData);
                // Stores the recorded file and marks success before the result page is shown, so
                // Done finds both ready.
                mAudioTempPath = unityCallBackData;
                mIsSuccess = true;
                mIsCanback = true;
                new Handler(Looper.getMainLooper()).post(() -> {
                    showResultPage();
                });
            }

            @Override
            public void unityGreetingRecordFinish(String unityCallBackData) {
                // Unity has finished rendering share media. The share flag is cleared and the path
                // is handed to the share screen on the main thread.
                mIsshare = false;
                Logger.d("==greeting== unityGreetingRecordFinish path=" + unityCallBackData);
                mIsCanback = true;
                new Handler(Looper.getMainLooper()).post(() -> {
                    showShareActivity(unityCallBackData);
                });
            }

            @Override
            public void unityGreetingPreRecordAudio() {
                Logger.d("==greeting== unityGreetingPreRecordAudio");
                // Back is blocked right away; the icon is hidden and mIsStartToRecord is set on
                // the main thread.
                mIsCanback = false;
                new Handler(Looper.getMainLooper()).post(() -> {
                    mBackAciv.setVisibility(View.GONE);
                    findViewById(R.id.text_greeting_creation_option_back).setVisibility(View.GONE);
                    mIsStartToRecord = true;
                });
            }


            @Override
            public void loadSceneAssetsComplete(String sceneAssetsStatus) {
                mSceneLoaded = true;
                mIsCanback = true;
                Logger.d("==greeting== loadSceneAssetsComplete");
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Only the "Greeting" scene requested in initUnity is handled. Edit mode loads
                    // the existing voice through showGreetingEdit, other mode starts recording at
                    // once, and create mode loads the chooser list.
                    if (sceneAssetsStatus.equalsIgnoreCase("Greeting")) {
                        if (mGreetingFrom.equalsIgnoreCase(GREETING_EDIT)) {
                            new Handler(Looper.getMainLooper()).post(() -> showGreetingEdit());
                        } else if (mGreetingFrom.equalsIgnoreCase(GREETING_OTHER)) {
                            if (mCurrentGreetingInfo != null) {
                                mNextAcb.setBackgroundResource(R.drawable.greeting_creation_option_next_bg_selected);
                                // Other mode still fetches all greetings. A stale temp .wav at the
                                // save path is deleted first so Unity records into a fresh file.
                                mOptionPresenter.getAllGreetingInfo();

                                String searchName = mCurrentGreetingInfo.getLocalZipPath();
                                final String recordNotes = getResources().getString(R.string.s_var_record_notes);

                                String fileSaveName = new File(searchName).getName() + ".wav";//存储的语音名字
                                String savePath = BoomojiFileManager.newInstance(OptionActivity.this).getAudioTempPath() + fileSaveName;
                                File file = new File(savePath);
                                if (file.exists()) {
                                    AbFileUtil.deleteFile(savePath);
                                }
                                Log.e("savepath", "savepath:" + savePath);

                                unityclass.getMunityclass().SendGreetingTip(recordNotes + mCurrentGreetingInfo.getTip());

                                if ("1".equals(BooMojiApplication.getLocalData().getString(Constant.SEX))) {
                                    String upPath = searchName.substring(0, searchName.lastIndexOf("_") + 1) + "male";
                                    unityclass.getMunityclass().SendEditGreeting(upPath, savePath);
                                }
                                if ("2".equals(BooMojiApplication.getLocalData().getString(Constant.SEX))) {
                                    String upPath = searchName.substring(0, searchName.lastIndexOf("_") + 1) + "female";
                                    unityclass.getMunityclass().SendEditGreeting(upPath, savePath);
                                }
                                // The tip, the sex-specific resource path and then the record path
                                // are sent in this order, so Unity has the greeting set up before
                                // recording starts.
                                unityclass.getMunityclass().SendGreetingRecord(savePath);
                            }
                        }
                        // The empty branch is for edit and other modes, which were handled above.
                        // Every other mode, create included, fetches the chooser list here.
                        if (mGreetingFrom.equalsIgnoreCase(GREETING_EDIT)||mGreetingFrom.equals(GREETING_OTHER)){

                        }else {
                            getGreetings();
                        }
                    }

                });

            }

            @Override
            public void unityAssembleCharacterFinish(String status) {

            }
        });
    }

    /**
     * Sends the recording tip, copies the stored voice to the temp .wav path and opens it in Unity
     * with the sex-specific resource path. It is the same sequence the Next button uses for
     * greetings that already have a voice.
     */
    final void showGreetingEdit() {
        final String recordNotes = getResources().getString(R.string.s_var_record_notes);
        unityclass.getMunityclass().SendGreetingTip(recordNotes + mCurrentGreetingInfo.getTip());
        //下载了，就需要重新copy 到本地tmp 文件下
        String searchName = mCurrentGreetingInfo.getLocalZipPath();
        String fileSaveName = new File(searchName).getName() + ".wav";//存储的语音名字
        File deleteFile = new File(mCurrentGreetingInfo.getLocalVoicePath());
        String savePath = BoomojiFileManager.newInstance(this).getAudioTempPath() + fileSaveName;
        DevUtil.copyfile(deleteFile, new File(savePath));
        if ("1".equals(BooMojiApplication.getLocalData().getString(Constant.SEX))) {
            String upPath = searchName.substring(0, searchName.lastIndexOf("_") + 1) + "male";
            unityclass.getMunityclass().SendEditGreeting(upPath, savePath);

        }
        if ("2".equals(BooMojiApplication.getLocalData().getString(Constant.SEX))) {
            String upPath = searchName.substring(0, searchName.lastIndexOf("_") + 1) + "female";
            unityclass.getMunityclass().SendEditGreeting(upPath, savePath);
        }
    }


    /**
     * Clears the loading and the touch mask first. A path ending in ".png" opens the photo share
     * screen; anything else is treated as a video.
     */
    final void showShareActivity(String path) {
        hideKPLoading();
        rl_mask.setVisibility(View.GONE);
        if (path.endsWith(".png")){
            Intent intent = new Intent(this, BoomojiSharePhotoActivity.class);
            intent.putExtra(MEDIA_PATH,path);
            intentTo(intent);
        } else {
            Intent intent = new Intent(this, BoomojiShareVideoActivity.class);
            intent.putExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH,path);
            intentTo(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // While Unity is recording, mIsCanback is false and the back key is ignored. The rest
        // mirrors the back icon branch in onClick.
        if (mIsCanback) {
            if (mOptionRl.getVisibility() == View.VISIBLE) {
                unityclass.getMunityclass().ExitGreetScene();
                this.finish();
            } else {
                if (mGreetingFrom.equalsIgnoreCase(GREETING_EDIT)) {
                    if (mIsStartToRecord) {
                        OptionAbandonDialogFragment.newInstance().show(getSupportFragmentManager(), "OptionAbandonDialogFragment");
                    } else {
                        unityclass.getMunityclass().ExitGreetScene();
                        this.finish();
                    }

                }
                if (mGreetingFrom.equalsIgnoreCase(GREETING_CREATE)) {
                    if (mIsStartToRecord) {
                        OptionAbandonDialogFragment.newInstance().show(getSupportFragmentManager(), "OptionAbandonDialogFragment");
                    } else {
                        unityclass.getMunityclass().ExitGreetScene();
                        this.finish();
                    }
                }
                if (mGreetingFrom.equalsIgnoreCase(GREETING_OTHER)) {
                    unityclass.getMunityclass().ExitGreetScene();
                    this.finish();
                }

            }
        }
    }

    @Override
    public void showGreetingPanel(List<GreetingInfo> greetingInfos) {
        // The presenter's full greeting list becomes the chooser pages.
        initBottomPanel(greetingInfos);
    }

    @Override
    public void showCreateSuccess() {
        mIsUpload = false;
        hideKPLoading();
        // Other mode tells the option list which greeting type to refresh and returns RESULT_OK to
        // the caller that launched it; create mode posts GreetingCreatedEvent. Both then leave the
        // scene and finish.
        if (mGreetingFrom.equalsIgnoreCase(GREETING_OTHER)) {
            EventBus.getDefault().post(new RefreshOptionEvent(mCurrentGreetingInfo.getGreetingType()));
            setResult(RESULT_OK);
        } else {
            EventBus.getDefault().post(new GreetingCreatedEvent());
        }
        unityclass.getMunityclass().ExitGreetScene();
        this.finish();
    }

    @Override
    public void showCreateFailure() {
        // The flag is cleared so pause handling goes back to normal, and the screen stays open for
        // another try.
        mIsUpload = false;
        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_sth_went_wrong));
        hideKPLoading();
    }

    @Override
    public void showDeleteSuccess() {
        hideKPLoading();
        // The deleted greeting goes out in the event so listeners can drop it before the screen
        // closes.
        EventBus.getDefault().post(new GreetingDeleteEvent(mCurrentGreetingInfo));
        unityclass.getMunityclass().ExitGreetScene();
        this.finish();
    }

    @Override
    public void showDeleteFailure() {
        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_sth_went_wrong));
        hideKPLoading();
    }

    @Override
    public void showUploadVoiceSuccess(GreetingInfo greetingInfo, String path) {

        // Second step after the voice upload. Create and other modes create a greeting from the
        // uploaded path; edit mode rebuilds an update request from the greeting's fields.
        if (mGreetingFrom.equalsIgnoreCase(GREETING_CREATE) || mGreetingFrom.equalsIgnoreCase(GREETING_OTHER)) {
            if (NetworkUtils.isConnected()) {
                showKPLoading(false);
                mOptionPresenter.createGreeting(greetingInfo, null, path);
            } else {
                hideKPLoading();
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }

        }
        if (mGreetingFrom.equalsIgnoreCase(GREETING_EDIT)) {
            GreetingInfoRequest request = new GreetingInfoRequest();
            request.setResName(greetingInfo.getResName());
            request.setVoiceUrl(greetingInfo.getVoiceUrl());
            request.setSort(greetingInfo.getSort());
            // The updated greeting is always sent with visible set to true.
            request.setVisible(true);
            request.setId(greetingInfo.getGreetingId());
            request.setShowName(greetingInfo.getShowName());
            if (NetworkUtils.isConnected()) {
                showKPLoading(false);
                mOptionPresenter.updateGreeting(request, greetingInfo, path);
            } else {
                hideKPLoading();
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }
        }
    }

    @Override
    public void showUploadVoiceFailure() {
        // Upload and update failures leave the screen open with the loading hidden, so the user
        // can press Done again.
        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_sth_went_wrong));
        hideKPLoading();
    }

    @Override
    public void showUpdateFailure() {
        hideKPLoading();
        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_sth_went_wrong));
    }

    @Override
    public void showUploadTempVoiceSuccess(GreetingInfo greetingInfo, String path) {
        LogUtil.e("send greeting upload success info:" + greetingInfo.getResName() + greetingInfo.getVoiceUrl());
        // Send is disabled before the event is posted and the screen closes.
        mSendActv.setEnabled(false);
        hideKPLoading();
        EventBus.getDefault().post(new FriendGreetingEvent(greetingInfo));
        unityclass.getMunityclass().ExitGreetScene();
        this.finish();

    }

    @Override
    public void showUpdateSuccess(GreetingInfo greetingInfo) {
        hideKPLoading();
        // The updated greeting goes out in GreetingUpdateEvent so other screens can refresh their
        // data before this one finishes.
        EventBus.getDefault().post(new GreetingUpdateEvent(greetingInfo));//用来更新数据
        unityclass.getMunityclass().ExitGreetScene();
        this.finish();
    }


    @Override
    public void onPageSelected(int pos) {
        // Any GIF recording for the previous page is stopped before the new page type is stored
        // and posted to the fragments.
        unityclass.getMunityclass().stopRecordingGif();
        mCurrentSelectedType = mTypeList.get(pos);
        EventBus.getDefault().post(new OptionPageSelectedEvent(mTypeList.get(pos)));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
