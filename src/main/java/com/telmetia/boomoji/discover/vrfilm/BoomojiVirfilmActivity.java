/*
 * Hosts a film screen in which a Unity player renders a scene with a row of friend slots, and each
 * slot needs a character profile before the film can be recorded. onCreate reads the film data
 * from the intent, builds one empty slot and one SelectVideoInfo per allowed user, embeds the
 * shared MyUnityPlayer and asks Unity to load the "Film" scene. Picking a friend for a slot
 * returns through onActivityResult, which starts a profile download through the presenter.
 * Presenter callbacks (showLoadSuccess, showLoadFail) and Unity callbacks post messages to
 * mHandler, which updates slot states and starts the next pending download, one at a time, guarded
 * by isSelectClick. Once every slot reports "true", the create button records the film in Unity,
 * and the recorded path is handed to BoomojiShareVideoActivity.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.BoomojiFriendInfo;
import com.telmetia.boomoji.Friends.share.BoomojiShareVideoActivity;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.vrfilm.adapter.BoomojiVrFilmAdapter;
import com.telmetia.boomoji.discover.vrfilm.event.SelectVideoInfo;
import com.telmetia.boomoji.discover.vrfilm.event.VirFileEvent;
import com.telmetia.boomoji.discover.vrfilm.event.VirFilePositionEvent;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.discover.vrfilm.select.BoomojiFriendActivity;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.utils.GsonUtil;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of BoomojiFriendContract: mPresenter drives the downloads and reports back
 * through the show* methods, all of which read mVirFilmAdapter and mSelectListInfos as built by
 * initRecycle.
 */
public class BoomojiVirfilmActivity extends BaseActivityLogin implements BoomojiFriendContract.View {
    /**
     * Intent extra keys shared with the picker and share screens; this one carries the tapped slot
     * index to BoomojiFriendActivity.
     */
    public static String VIRFILM_CONTACT_ACTICITY = "com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity";
    public static String VIRFILM_CONTACT_ID = "com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity.id";
    public static String VIRFILM_CONTACT_PATH = "com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity.path";
    public static String VIRFILM_CONTACT_NAME = "com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity.name";
    public static String VIRFILM_TYPE = "com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity.type";
    /**
     * Key for the JSON array of current slots sent to the picker along with the tapped index.
     */
    public static String VIRFILM_SELECTION_FRIEND = "com.telmetia.boomoji.discover.vrfilm.friend";

    @BindView(R.id.rv_whall_recycler_view)
    RecyclerView rvWhallRecyclerView;
    @BindView(R.id.nac_btn_back)
    ImageView nacBtnBack;
    @BindView(R.id.rel_text_des)
    TextView relTextDes;
    @BindView(R.id.rel_text_button)
    TextView relTextButton;
    @BindView(R.id.fl_vrflim_unity)
    RelativeLayout flVrflimunity;
    @BindView(R.id.unitytouchview)
    RelativeLayout unitytouchview;
    @BindView(R.id.ll_profile_show)
    LinearLayout llProfileShow;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    /***
     * 屏幕宽、高比例
     */
    private float screenbl = 0;
    /***
     * 是否点击返回
     */
    private boolean isback = false;
    /***
     * 是否加载unity
     */
    boolean isunity = false;
    /**
     * Set just before this screen starts another activity (picker, share, SMS) so that onPause
     * pauses the Unity player; onResume clears it again.
     */
    boolean ispause = false;
    /***
     * 配置屏幕宽高使用次数,只有第一次进入才用设置
     */
    private int selindex = 0;
    /***
     * 最大体验人数
     */
    private int countMax = 0;
    /***
     * 页面显示体验人数
     */
    private int countFriend = 1;

    /**
     * Film fields come from the "filmdata" extra; the path is what SendParamToUnity hands to
     * Unity, so it must be set before initUnity runs.
     */
    private String mstrVrFilmPath = "";
    String mstrVrFilmId = "";
    String mstrVrFilmName = "";
    /**
     * Debounce flag: a click sets it and handler message 0 clears it CLICK_TIME ms later, so taps
     * within one second are ignored; backActivity also refuses to run while it is set.
     */
    private boolean isonclick = false;
    private final int CLICK_TIME = 1000;
    /**
     * True when no profile download is running. It goes false when a download starts and true
     * again when Unity or the presenter reports an outcome, which keeps downloads to one slot at a
     * time.
     */
    private boolean isSelectClick = true;
    /**
     * One entry per slot, index-aligned with the adapter list, holding the chosen friend's booid,
     * json path and a status string; handler message 1009 treats the film as ready only when every
     * status is "true".
     */
    private List<SelectVideoInfo> mSelectListInfos = new ArrayList<>();
    private BoomojiFriendPresenter mPresenter;
    /**
     * Size of the Unity container's parent, filled on the first layout pass; backActivity reuses
     * it to give the player full-screen params again.
     */
    private int screenwidth = 0, screenheight = 0;
    int viewheight = 0, viewwidth = 0;
    /**
     * Film type from the "filmtype" extra; "2" is reported to statistics as "double", anything
     * else as "single".
     */
    String theaterType = "1";
    /**
     * True when every slot is covered, so the bottom button records the film instead of sending an
     * SMS invite.
     */
    private boolean isCreate = false;
    /**
     * Last download progress reported by Unity, as a whole percentage.
     */
    private int processName;
    private int failType = 0;
    /**
     * Slot last picked or retried; it stays -1 until the first pick returns. positionCount, by
     * contrast, tracks the slot of the latest presenter result.
     */
    private int position = -1;
    private String unityStatus;
    private String unityPath;
    List<BoomojiFriendInfo> mList;
    BoomojiVrFilmAdapter mVirFilmAdapter;
    private BoomojiFriendInfo mBoomojiInfo;
    /**
     * Set after returning OK from the share screen; initVideo uses it to reopen the last video
     * instead of recording again when the slots are unchanged.
     */
    private boolean isFromShare = false;
    /**
     * Shared player obtained from MyUnityPlayer.getInstance; it may still sit in another parent,
     * and initUnity detaches it from there.
     */
    protected MyUnityPlayer mUnityPlayer;
    /**
     * Snapshot of the slots taken when the last video was recorded, paired with videPath.
     */
    List<BoomojiFriendInfo> mVideList;
    String videPath;
    private ThreaterInfoLocalData vrFilmModel;
    /**
     * Counts picks; each pick stores the running value as its compare position, so later picks get
     * larger numbers.
     */
    private int count = 0;

    /**
     * Order matters: countMax must be read from the intent before initRecycle builds the slots,
     * and mstrVrFilmPath must be set before initUnity sends it to Unity. hud and mTimeCount are
     * created only after initUnity and initView have run.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boomoji_vrfilm);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        setStatusBarName(Color.argb(0, 0, 0, 0));
        // On a notched screen the title bar is pushed down by the notch height.
        if (getNotchHeight(this) > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relTitle.getLayoutParams();
            layoutParams.setMargins(0, getNotchHeight(this), 0, 0);
            relTitle.setLayoutParams(layoutParams);
        }
        mPresenter = new BoomojiFriendPresenter(this);
        // Registers with CacheActivity only if it is not already in that list.
        if (!CacheActivity.activityList.contains(this))
            CacheActivity.addActivity(this);
        screenbl = (float) screenheight / screenwidth;
        Intent intent = getIntent();
        // filmdata may be absent. Then path, name and id stay empty and countMax stays 0, so
        // initRecycle creates no slots.
        vrFilmModel = (ThreaterInfoLocalData) intent.getSerializableExtra("filmdata");
        theaterType = intent.getStringExtra("filmtype");
        if (vrFilmModel != null) {
            LogUtil.e("film data :" + vrFilmModel.getShowName());
            mstrVrFilmPath = vrFilmModel.getLocalZipPath();
            mstrVrFilmName = vrFilmModel.getShowName();
            mstrVrFilmId = vrFilmModel.getResId();
            countMax = vrFilmModel.getUserCount();
        }
        initRecycle();
        initView();
        initUnity();
        // Non-cancellable spinner shown while a recording runs; the record callback or onPause
        // dismisses it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel(getResources().getString(R.string.s_create_not_leave));
        hud.setCancellable(false);
        // Five-second timer ticking every 50 ms that drives the loading progress shown for the
        // slot being downloaded.
        mTimeCount = new TimeCount(5000, 50);
    }

    KProgressHUD hud;
    private TimeCount mTimeCount;

    /**
     * Registers the Unity callbacks first, then moves the shared player into this screen's
     * container and sends the film path and scene request.
     */
    private void initUnity() {
        UnityInterface();
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        flVrflimunity.removeAllViews();
        if (mUnityPlayer != null) {
            // A View can have only one parent, so the player is removed from its previous
            // container before addView, which would otherwise throw.
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        flVrflimunity.addView(mUnityPlayer);
        SendParamToUnity();
        // Sizes the player to a 9:16 frame that covers the container and crops the overflow with a
        // negative margin.
        flVrflimunity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass; the counter limits the sizing to the
                // first one.
                selindex++;
                if (selindex > 1) {
                    return;
                }
                /***
                 * 根据屏幕宽高比判断依据偏移
                 */
                if (screenwidth == 0 && screenwidth != ((View) flVrflimunity.getParent()).getHeight()) {
                    screenwidth = ((View) flVrflimunity.getParent()).getWidth();
                    screenheight = ((View) flVrflimunity.getParent()).getHeight();
                    screenbl = (float) screenheight / screenwidth;
                    // Example: a 1080x1600 parent gives a ratio of 1.48, below 16/9. The height
                    // becomes (int)(1080*16/9f)=1920, and topMargin is -(1920-1600)/2 = -160,
                    // which centers the frame vertically.
                    if (screenbl < 1.7777778f) {
                        viewheight = (int) (screenwidth * 16 / 9f);
                        viewwidth = screenwidth;
                        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(viewwidth, viewheight);
                        mLayoutParams.topMargin = -(viewheight - screenheight) / 2;
                        mUnityPlayer.setLayoutParams(mLayoutParams);
                        mUnityPlayer.setWidth(viewwidth);
                    } else {
                        // Example: a 1080x2160 parent gives a ratio of 2.0. The width becomes
                        // 2160*9/16 = 1215, and leftMargin is -(135)/2 = -67, which centers the
                        // frame horizontally.
                        viewwidth = (int) (screenheight * 9 / 16f);
                        viewheight = screenheight;
                        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(viewwidth, viewheight);
                        mLayoutParams.leftMargin = -(viewwidth - screenwidth) / 2;
                        mUnityPlayer.setLayoutParams(mLayoutParams);
                        mUnityPlayer.setWidth(viewwidth);
                    }
                }
            }
        });
    }

    /**
     * Passes the film's local zip path to Unity before asking it to load the "Film" scene.
     */
    private void SendParamToUnity() {
        unitysticker.getInstance().SetFilmPath(mstrVrFilmPath);
        unityclass.getMunityclass().SetLoadScene("Film");
    }

    private void UnityInterface() {
        BooMojiUnityPlus.getInstance().addVrFlimChangeListener(new BooMojiUnityPlus.IunityVrFlimChangedListener() {
            @Override
            public void loadSceneAssetsComplete(String scene) {
                // Only the Film scene counts. One second later, message 1005 removes the touch
                // blocker, which also lets backActivity proceed.
                if (scene.equals("Film")) {
                    isunity = true;
                    mHandler.sendEmptyMessageDelayed(1005, 1000);
                }
            }

            @Override
            public void FilmAllCharaterLoadDoneCallback() {
                LOGUtils.LOGE("=====#############user详情=开始录制视频");
                mHandler.sendEmptyMessageDelayed(1009, 100);
            }

            @Override
            public void VrFilmRecordDoneCallback(String path) {
                LOGUtils.LOGE("=====#############user详情=完成录制视频:" + path);

                // The callback may arrive on any thread; posting to the main looper keeps the view
                // changes on the UI thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    String TopAivityClassName = DevUtil.getTopActivity(BooMojiApplication.getAppContext());
                    // Acts only while this screen is on top, so a recording that ends after the
                    // user has left does not open the share screen.
                    if (TopAivityClassName.equalsIgnoreCase("com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity")) {
                        relTextButton.setEnabled(true);
                        relTextButton.setText(getResources().getString(R.string.s_create));
                        relTextButton.setTextColor(getResources().getColor(R.color.white));
                        relTextButton.setBackground(getDrawable(R.drawable.btn_download_boo_click));
                        mList = mVirFilmAdapter.getData();
                        // A null or blank path dismisses the spinner and stops here with the
                        // button already re-enabled. A real path is remembered along with a
                        // snapshot of the slots, and then the share screen opens with request 102.
                        if (path == null || path.trim().equals("")) {
                            hud.dismiss();
                            return;
                        }
                        videPath = path;
                        initSavePath(path);
                        ispause = true;
                        Intent intent = new Intent(BoomojiVirfilmActivity.this, BoomojiShareVideoActivity.class);
                        intent.putExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH, path);
                        intent.putExtra(VIRFILM_CONTACT_ID, mstrVrFilmId);
                        intent.putExtra(VIRFILM_CONTACT_NAME, mstrVrFilmName);
                        intent.putExtra(VIRFILM_TYPE, theaterType);
                        startActivityForResult(intent, 102);
                        hud.dismiss();
                    }
                });
            }
        });
        BooMojiUnityPlus.getInstance().addVrChangeListener(new BooMojiUnityPlus.IunityPlusVrChangedListener() {
            @Override
            public void UnityDownStatus(String status) {

                Log.e("positionCount","positionCount:" + positionCount);
                LOGUtils.LOGE("=====#############user详情===status=" + status);
                isSelectClick = true;
                if (status.equals("true")) {
                    mSelectListInfos.get(positionCount).setVideoStatus(status);
                    mHandler.sendEmptyMessageDelayed(1010, 0);
                } else {
                    mHandler.sendEmptyMessageDelayed(1011, 50);
                }
            }

            @Override
            public void UnityDownloadingProcess(String process) {
                LOGUtils.LOGE("=====#############user详情===process=" + process);
                float Unitypecess = Float.parseFloat(process) * 100;
                processName = (int) Unitypecess;
                LOGUtils.LOGE("=====#############user详情===processName=" + processName);
                mHandler.sendEmptyMessageDelayed(9090, 0);
            }
        });
    }
    
    /**
     * Copies the adapter's current slots into a new list, so replacing an item in the adapter list
     * (a new pick) does not change the snapshot that initVideo compares against.
     */
    final void initSavePath(String path){
        List<BoomojiFriendInfo> data = mVirFilmAdapter.getData();
        mVideList = new ArrayList<>();
        mVideList.clear();
        mVideList.addAll(data);
    }
    
    /**
     * Forwards window focus changes to the Unity player.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null)
        {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }
    
    private void initView() {
        // unitytouchview swallows every touch over the player until message 1005 hides it after
        // the scene loads.
        unitytouchview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Starts the presenter's first request once the slots and touch blocker are in place.
        mPresenter.getAnonymousList();
    }

    /**
     * Builds countMax empty slots in a horizontal list, with one SelectVideoInfo per slot carrying
     * its index; with countMax 3 the indices are 0, 1 and 2.
     */
    private void initRecycle() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvWhallRecyclerView.setLayoutManager(mLinearLayoutManager);
        mVirFilmAdapter = new BoomojiVrFilmAdapter(this);
        rvWhallRecyclerView.setAdapter(mVirFilmAdapter);
        mList = new ArrayList<>();
        for (int i = 0; i < countMax; i++) {
            BoomojiFriendInfo mBoomojiInfo = new BoomojiFriendInfo();
            mList.add(mBoomojiInfo);
            SelectVideoInfo selectVideoInfo = new SelectVideoInfo();
            selectVideoInfo.setPisition(i);
            mSelectListInfos.add(selectVideoInfo);
        }
        // With zero slots the adapter is given no data.
        if (mList.size() > 0) {
            mVirFilmAdapter.setDataList(mList);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactNoMore(VirFileEvent virFileEvent) {
        if (isonclick)
            return;
        isonclick = true;
        mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
        int position = virFileEvent.getPosition();
        String selectfriend = JSON.toJSONString(mVirFilmAdapter.getData());
        ispause = true;
        Intent intent = new Intent(this, BoomojiFriendActivity.class);
        intent.putExtra(VIRFILM_CONTACT_ACTICITY, position);
        intent.putExtra(VIRFILM_SELECTION_FRIEND, selectfriend);
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReteyJson(VirFilePositionEvent mRetryJsonEvent) {
        LOGUtils.LOGE("count == mRetryJsonEvent====0000");
        position = mRetryJsonEvent.getPosition();
        LOGUtils.LOGE("count == mRetryJsonEvent====user详情==");
        List<BoomojiFriendInfo> data = mVirFilmAdapter.getData();
        String booid = data.get(mRetryJsonEvent.getPosition()).getBooid();
        String json = data.get(mRetryJsonEvent.getPosition()).getJson();
        mPresenter.downProfile(json, booid, mRetryJsonEvent.getPosition());
        mTimeCount.slot = mRetryJsonEvent.getPosition();
        mTimeCount.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showFriendCount(int selectcountMax) {
        LOGUtils.LOGE("count == " + selectcountMax);
        LOGUtils.LOGE("count ==countMax== " + countMax);
        if (selectcountMax > 0) {
            countFriend = selectcountMax + countFriend;
        }
        LOGUtils.LOGE("count == countFriend==" + countFriend);
        // Example of the other branch: with countMax 1, the test 1 > 1 is false, so the
        // single-role text shows and the button becomes a disabled create button.
        if (countMax > countFriend) {
            if (countMax - countFriend == 1) {
                String frd = getResources().getString(R.string.s_1_frd);
                relTextDes.setText(frd);
            } else if (countMax == 1) {
                String count = getResources().getString(R.string.s_1_role);
                relTextDes.setText(count);
            } else if (countMax - countFriend > 1) {
                String frd = getResources().getString(R.string.s_var_frd);
                relTextDes.setText(String.format(frd, "" + (countMax - 1)));
            } else {
                String frd = getResources().getString(R.string.s_var_frd);
                relTextDes.setText(String.format(frd, "" + (countMax - 1)));
            }
            // Exactly one missing slot asks for one friend; more than one shows the missing count;
            // otherwise the button becomes a disabled create button with isCreate true.
            if (countMax - countFriend == 1) {
                relTextButton.setBackground(getDrawable(R.drawable.btn_download_boo_click));
                String stradd = getResources().getString(R.string.s_add_1_frd);
                relTextButton.setText(stradd);
                relTextButton.setVisibility(View.VISIBLE);
                isCreate = false;
            } else if (countMax == 1) {
                String stradd = getResources().getString(R.string.s_create);
                relTextButton.setText(stradd);
                relTextButton.setEnabled(false);
                relTextButton.setVisibility(View.VISIBLE);
                isCreate = true;
            } else if (countMax - countFriend > 1) {
                relTextButton.setBackground(getDrawable(R.drawable.btn_download_boo_click));
                relTextButton.setVisibility(View.VISIBLE);
                String stradd = getResources().getString(R.string.s_var_add_frd);
                relTextButton.setText(String.format(stradd, "" + (countMax - countFriend)));
                isCreate = false;
            } else {
                relTextButton.setBackground(getDrawable(R.drawable.crush_add_normal_bg));
                relTextButton.setVisibility(View.VISIBLE);
                String stradd = getResources().getString(R.string.s_create);
                relTextButton.setEnabled(false);
                relTextButton.setText(stradd);
                isCreate = true;
            }
        } else {
            // Every slot is covered, so the adapter stops accepting taps and the create button
            // stays disabled until message 1009 or a finished recording enables it.
            if (countMax == 1) {
                String count = getResources().getString(R.string.s_1_role);
                relTextDes.setText(count);
            } else {
                String stradd = getResources().getString(R.string.s_var_roles);
                relTextDes.setText(String.format(stradd, "" + countMax));
            }
            isCreate = true;
            String stradd = getResources().getString(R.string.s_create);
            relTextButton.setText(stradd);
            relTextButton.setVisibility(View.VISIBLE);
            mVirFilmAdapter.setEnable(false);
            relTextButton.setEnabled(false);
            relTextButton.setBackground(getDrawable(R.drawable.crush_add_normal_bg));
        }
    }

    /**
     * Slot index of the latest presenter result; handler messages 9090, 1010 and 1011 all read
     * it.
     */
    private int positionCount;

    /**
     * Shows progress for slot, the slot whose download started the timer, based on elapsed time
     * (0 to 90 over five seconds); when the timer ends the slot shows 90 until showLoadSuccess
     * cancels the timer and sets 100.
     */
    class TimeCount extends CountDownTimer {
        int slot;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mVirFilmAdapter.setLoadingType(slot, 90);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LOGUtil.e("progress==millisUntilFinished===" + millisUntilFinished);
            long progress = (5000 - millisUntilFinished) * 90 / 5000;
            LOGUtil.e("progress=====" + progress);
            mVirFilmAdapter.setLoadingType(slot, (int) progress);
        }
    }

    @Override
    public void showLoadFail(int position) {
        positionCount = position;
        isSelectClick = true;
        mTimeCount.cancel();
        if (mBoomojiInfo != null) {
            List<BoomojiFriendInfo> data = mVirFilmAdapter.getData();
            LOGUtils.LOGE("AAAAAAAAA+===5555555" + GsonUtil.get().toJson(data));
            data.get(positionCount).setScaleType(2);
            mList.set(positionCount, data.get(positionCount));
            mVirFilmAdapter.setData(mList, positionCount);
            failType = 1;
            if (mSelectListInfos.size() > 0) {
                for (int i = 0; i < mSelectListInfos.size(); i++) {
                    if (i == position) {
                        mSelectListInfos.get(i).setVideoStatus("false");
                    }
                }
            }
        }
    }

    @Override
    public void showBoomojiFriend(List<BoomojiFriendInfo> list) {

    }

    @Override
    public void showCrushBoomojiFriend(List<BoomojiFriendInfo> list) {

    }

    @Override
    public void showLoadSuccess(String path, int position) {
        if (isNetworkAvailable()) {
            LOGUtils.LOGE("=====#############user详情===0000" + path);
            unityPath = path;
            positionCount = position;
            BooMojiApplication.getLocalData().setString("friendjson", path);
            JSONObject obj = new JSONObject();
            LOGUtils.LOGE("=====#############user详情=position==" + (positionCount + 1));
            // Unity slots are 1-based, so position 0 is sent as "r":"1", with "p" holding the
            // path.
            obj.put("r", "" + (positionCount + 1));
            obj.put("p", path);
            Log.e("nndpath","nndpath:" + obj.toJSONString());
            MyUnityPlayer.UnitySendMessage("FilmComponent", "addCharaterWithIndex", obj.toJSONString());
            mSelectListInfos.get(positionCount).setVideoStatus("true");
            isSelectClick = true;
            mTimeCount.cancel();
            mVirFilmAdapter.setLoadingType(position, 100);
            // Message 1010 then starts the next slot that has a friend but no finished download.
            mHandler.sendEmptyMessageDelayed(1010, 0);
            if (mSelectListInfos.size() > 0) {
                for (int i = 0; i < mSelectListInfos.size(); i++) {
                    if (i == position) {
                        mSelectListInfos.get(position).setVideoPath(path);
                    }
                }
            }
        }else{
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        // 事件机制，下载回调信息处理
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1005: the Film scene has loaded, so the touch blocker goes away.
                case 1005:
                    unitytouchview.setVisibility(View.GONE);
                    break;
                case 0:
                    isonclick = false;
                    break;
                // 9090: at 100, the positionCount item is copied back into mList and redrawn, but
                // only once a pick has set position; below 100, the progress is shown on
                // positionCount.
                case 9090:
                    if (processName == 100) {
                        if (position != -1) {
                            List<BoomojiFriendInfo> data = mVirFilmAdapter.getData();
                            LOGUtils.LOGE("AAAAAAAAA+===000000" + GsonUtil.get().toJson(data));
                            mList.set(positionCount, data.get(positionCount));
                            mVirFilmAdapter.setData(mList, positionCount);
                        }
                    } else {
                        LOGUtils.LOGE("=====#############user详情====" + processName);
                        mVirFilmAdapter.setLoadingType(positionCount, processName);
                    }
                    break;
                // 1008: enables the create button and restores its label and colors, as a finished
                // recording does.
                case 1008:
                    relTextButton.setEnabled(true);
                    relTextButton.setText(getResources().getString(R.string.s_create));
                    relTextButton.setTextColor(getResources().getColor(R.color.white));
                    relTextButton.setBackground(getDrawable(R.drawable.btn_download_boo_click));
                    mList = mVirFilmAdapter.getData();
                    break;
                // 1009: enables the create button only if every slot status is exactly "true"; a
                // single "", "false" or unpicked slot keeps it disabled.
                case 1009:
                    boolean isfalse = false;
                    for (int i = 0; i < mSelectListInfos.size(); i++) {
                        if (!mSelectListInfos.get(i).getVideoStatus().equals("true")) {
                            isfalse = true;
                        }
                    }
                    if (!isfalse) {
                        relTextButton.setEnabled(true);
                        relTextButton.setTextColor(getResources().getColor(R.color.white));
                        relTextButton.setBackground(getDrawable(R.drawable.btn_download_boo_click));
                        mList = mVirFilmAdapter.getData();
                    }
                    break;
                // 1010: clears the current slot's scale type, then scans for the first slot not
                // yet "true" that has a json path. If no download is running, it starts that one,
                // and the break after that slot keeps downloads to one at a time.
                case 1010:
                    List<BoomojiFriendInfo> data = mVirFilmAdapter.getData();
                    LOGUtils.LOGE("AAAAAAAAA+===111111" + GsonUtil.get().toJson(data));
                    data.get(positionCount).setScaleType(0);
                    if (isSelectClick) {
                        for (int i = 0; i < mSelectListInfos.size(); i++) {
                            if (mSelectListInfos.get(i).getVideoStatus().equals("true")) {
                                continue;
                            } else if (isSelectClick && mSelectListInfos.get(i).getJsonPath() != null) {
                                if (isNetworkAvailable()) {
                                    data.get(i).setScaleType(1);
                                    mVirFilmAdapter.setLoadingType(i, 0);
                                    // Downloads with the json path, booid and index that were
                                    // saved when the friend was picked.
                                    mPresenter.downProfile(mSelectListInfos.get(i).getJsonPath(), mSelectListInfos.get(i).getBooid(), mSelectListInfos.get(i).getPisition());
                                    isSelectClick = false;
                                } else {
                                    mList.get(i).setScaleType(2);
                                    ToastUtil.showNoNetworkToast(BoomojiVirfilmActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                                }
                                break;
                            }
                        }
                    }
                    mVirFilmAdapter.setData(data, positionCount);
                    break;
                // 1011: a failed download marks the current slot with scale type 2 and status
                // "false", leaving it for a retry.
                case 1011:
                    if (mBoomojiInfo != null) {
                        List<BoomojiFriendInfo> data1 = mVirFilmAdapter.getData();
                        LOGUtils.LOGE("AAAAAAAAA+===222222222" + GsonUtil.get().toJson(data1));
                        if (mSelectListInfos.size() > 0) {
                            if (!mSelectListInfos.get(positionCount).getVideoStatus()
                                    .equals("true")) {
                                data1.get(positionCount).setScaleType(2);
                                mList.set(positionCount, data1.get(positionCount));
                                mVirFilmAdapter.setData(mList, positionCount);
                                failType = 1;
                                mSelectListInfos.get(positionCount).setVideoStatus("false");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            String strBoomojiInfo = data.getExtras().getString(BoomojiFriendActivity.SELECT_NEW_FRIEND);
            // position is the slot the picker was opened for; the chosen friend is parsed from
            // JSON and replaces that slot's item in mList.
            position = data.getExtras().getInt(BoomojiFriendActivity.SELECT_NEW_CRUSH_POSITION);
            mBoomojiInfo = JSONUtils.fromJson(strBoomojiInfo, new TypeToken<BoomojiFriendInfo>() {
            });
            // Scale type 1 when the download starts now, 3 when another download is running and
            // this slot waits for message 1010 to pick it up.
            if (isSelectClick) {
                mBoomojiInfo.setScaleType(1);
            } else {
                mBoomojiInfo.setScaleType(3);
            }
            mList.set(position, mBoomojiInfo);
            count++;
            // Resets the slot's record for the new friend; an empty status means the slot is
            // neither done nor failed.
            mSelectListInfos.get(position).setBooid(mBoomojiInfo.getBooid());
            mSelectListInfos.get(position).setPisition(position);
            mSelectListInfos.get(position).setJsonPath(mBoomojiInfo.getJson());
            mSelectListInfos.get(position).setLoadingType(0);
            mSelectListInfos.get(position).setRequestType(0);
            mSelectListInfos.get(position).setComparePosition(count);
            mSelectListInfos.get(position).setVideoPath("");
            mSelectListInfos.get(position).setVideoStatus("");
            if (isSelectClick) {
                if(isNetworkAvailable()){
                    mList.get(position).setScaleType(1);
                    mVirFilmAdapter.setLoadingType(position, 0);
                    mPresenter.downProfile(mBoomojiInfo.getJson(), mBoomojiInfo.getBooid(), position);
                    mTimeCount.slot = position;
                    mTimeCount.start();
                    isSelectClick = false;
                }else{
                    mList.get(position).setScaleType(2);
                }
            } 
            mVirFilmAdapter.setData(mList, position);
            // When every slot is counted as filled, the create button is shown disabled until the
            // characters finish loading.
            if (countFriend >= countMax) {
                relTextButton.setEnabled(false);
                relTextButton.setText(getResources().getString(R.string.s_create));
                relTextButton.setTextColor(getResources().getColor(R.color.white));
                relTextButton.setBackground(getDrawable(R.drawable.crush_add_normal_bg));
            }
        }
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                relTextButton.setEnabled(true);
                relTextButton.setBackground(getDrawable(R.drawable.btn_download_boo_click));
                relTextButton.setText(getResources().getString(R.string.s_create));
                isFromShare = true;
                List<BoomojiFriendInfo> slots = mVirFilmAdapter.getData();
                LOGUtils.LOGE("AAAAAAAAA+===000000" + GsonUtil.get().toJson(slots));
                // Clears every slot's scale type before redrawing, so no slot keeps a loading or
                // failed look.
                for (int i = 0; i < slots.size(); i++) {
                    slots.get(i).setScaleType(0);
                }
                mVirFilmAdapter.setDataList(mList);
            }
            if (resultCode == 105) {
                backActivity();
            }
        }
    }

    @OnClick({R.id.nac_btn_back, R.id.rel_text_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back:
                //返回
                backActivity();
                break;
            case R.id.rel_text_button:
                if (isonclick)
                    return;
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if (!isCreate) {
                    ispause = true;
                    String content;
                    // Appends one of two invite links to the invite text, chosen by
                    // AppUtil.getGoogleVersion.
                    if (AppUtil.getGoogleVersion(BoomojiVirfilmActivity.this)) {
                        content = getResources().getString(R.string.s_invite_theater) + "https://invite.example/theater";
                    } else {
                        content = getResources().getString(R.string.s_invite_theater) + "https://invite-alt.example/theater";
                    }
                    // smsto: with no number opens the SMS app with only the body filled in.
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("smsto:"));
                    sendIntent.putExtra("sms_body", content);
                    startActivity(sendIntent);
                    DipperStatisticsHelper.eventInviteFreinds("vr_film*");
                } else {
                    initVideo();
                    setStatusBarFit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records again unless nothing has changed since the last video. When the screen has returned
     * from sharing, the snapshot has the same size, and every booid matches at the same index, it
     * reopens the share screen with the previous videPath instead.
     */
    private void initVideo() {
        List<BoomojiFriendInfo> data = mVirFilmAdapter.getData();
        if(data==null||mVideList==null||(data.size()!=mVideList.size())||!isFromShare){
            unityclass.getMunityclass().startRecordVrFilm();
            hud.show();
            setStatusBarName(Color.argb(0, 0, 0, 0));
            relTextButton.setText(getResources().getString(R.string.s_creating));
            if(theaterType.equalsIgnoreCase("2")){
                DipperStatisticsHelper.eventVrFilmCreate("double");
            }else{
                DipperStatisticsHelper.eventVrFilmCreate("single");
            }
            return;
        }
        boolean isSend = false;
        for (int i = 0; i < data.size(); i++) {
            // Booids are compared by index, so the same friends in swapped slots count as a change
            // and trigger a new recording.
            if(!data.get(i).getBooid().equals(mVideList.get(i).getBooid())){
                isSend = true;
            }
        }
        if(!isSend){
            ispause = true;
            Intent intent = new Intent(BoomojiVirfilmActivity.this, BoomojiShareVideoActivity.class);
            intent.putExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH, videPath);
            intent.putExtra(VIRFILM_CONTACT_ID, mstrVrFilmId);
            intent.putExtra(VIRFILM_CONTACT_NAME, mstrVrFilmName);
            intent.putExtra(VIRFILM_TYPE, theaterType);
            startActivityForResult(intent, 102);
        }else{
            unityclass.getMunityclass().startRecordVrFilm();
            hud.show();
            setStatusBarName(Color.argb(0, 0, 0, 0));
            relTextButton.setText(getResources().getString(R.string.s_creating));
            if(theaterType.equalsIgnoreCase("2")){
                DipperStatisticsHelper.eventVrFilmCreate("double");
            }else{
                DipperStatisticsHelper.eventVrFilmCreate("single");
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        unityclass.getMunityclass().stopRecordVrFilm();
        unityclass.getMunityclass().StopFilm("0");
        if (mUnityPlayer != null && !isback) {
            if (ispause) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUnityPlayer.pause();
                    }
                }, 150);
            }
            hud.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ispause = false;
        if (mUnityPlayer != null && isunity && !isback) {
            LOGUtil.e("mUnityPlayer===" + mUnityPlayer);
            mUnityPlayer.resume();
            unityclass.getMunityclass().StopFilm("1");
        }
        unityclass.getMunityclass().StopFilm("1");
        if (isCreate) {
            String stradd = getResources().getString(R.string.s_create);
            relTextButton.setText(stradd);
        }
    }

    @Override
    public void onBackPressed() {
        backActivity();
    }

    /**
     * Does nothing while the scene is still loading (touch blocker visible) or within a second of
     * another click. Otherwise it resets the player to full-screen params, tells Unity to clear
     * the film and load "Home", drops the film listener and closes the screen after 200 ms.
     */
    private void backActivity() {
        if (unitytouchview != null) {
            if (isonclick || unitytouchview.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(screenwidth, screenheight);
        mLayoutParams.topMargin = 0;
        mLayoutParams.leftMargin = 0;
        mUnityPlayer.setLayoutParams(mLayoutParams);
        isback = true;
        isonclick = true;
        mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
        unityclass.getMunityclass().clearVrfilm();
        unityclass.getMunityclass().stopRecordVrFilm();
        unityclass.getMunityclass().StopFilm("0");
        unityclass.getMunityclass().SetLoadScene("Home");
        BooMojiUnityPlus.getInstance().addVrFlimChangeListener(null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeActivity();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
