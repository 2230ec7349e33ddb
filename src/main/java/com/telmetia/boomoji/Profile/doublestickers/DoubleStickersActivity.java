/*
 * Shows the double-sticker grid for one friend above an embedded Unity player, and sends the
 * stickers it lists to a background download task. onCreate reads the intent, builds the grid and
 * loads the list about a second later; the stickers are queried off the main thread and filtered
 * by the "type" extra, then the adapter is filled and a DoubleStickerTask is queued. Each onResume
 * reattaches the shared Unity player, registers Unity callbacks and restarts the task, and onStop
 * stops recording and clears all tasks. DoubleGifEvent posts update single grid cells, and tapping
 * a sticker opens either a lock dialog or ShareStickerActivity.
 */
package com.telmetia.boomoji.Profile.doublestickers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Profile.event.DoubleGifEvent;
import com.telmetia.boomoji.Friends.service.response.ShowRes;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.StickerTabFragment;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.UserStickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;
import com.telmetia.boomoji.discover.sticker.tools.HideStickerShareBus;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.VersionCompareUtils;
import com.telmetia.boomoji.utils.viewutils.GlideCacheUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function Double Stick 模块
 */

public class DoubleStickersActivity extends BaseActivityLogin implements DoubleStickerItemViewBinder.StickerClickListener {
    private static final String TAG = "DoubleStickersActivity";
    /**
     * Message codes for mMainHandler; of these, only UNITY_WANT_BACK, UNITY_LOADSCENE_COMPLETE and
     * UNITY_TOAST are handled in handleMessage.
     */
    private static final int UNITY_WANT_BACK = 100;
    private static final int UNITY_SHOW_RECORDBTN = 200;
    private static final int UNITY_REMOVE_RECORDBTN = 300;
    private static final int UNITY_SETUPCOMPLETE = 400;
    private static final int UNITY_GIF_COUNT = 500;
    private static final int UNITY_DOWN_STATUS = 600;
    private static final int UNITY_LOADSCENE_COMPLETE = 700;
    private static final int UNITY_SHOW_LOADING_GIF = 710;
    private static final int UNITY_TAKE_PHOTE_PATH = 720;
    private static final int UNITY_DOWNLOAD_PROCESS = 730;
    private static final int UNITY_TOAST = 740;
    /**
     * Lets onResume tell the first resume, where onCreate already schedules the load and download,
     * from later resumes that must restart the download task.
     */
    private boolean mIsFirst = true;

    @BindView(R.id.rl_double_stickers_unity_view)
    RelativeLayout rlDoubleStickersUnityView;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.iv_tool_bar_left)
    ImageView ivToolBarLeft;
    @BindView(R.id.rv_double_stickers)
    RecyclerView rvDoubleStickers;
    @BindView(R.id.ll_double_stickers)
    LinearLayout llDoubleStickers;
    private KProgressHUD hud;
    private Context mContext;
    private MyUnityPlayer mUnityPlayer;
    /**
     * Set only in initUnity, which runs from onResume, so it is still false when onCreate checks
     * it.
     */
    private boolean mUnityReady;
    private Handler mMainHandler;
    /**
     * When true, UNITY_LOADSCENE_COMPLETE does not dismiss the HUD; onCreate and the back and
     * setUpComplete callbacks set it to true.
     */
    private boolean isBackIndex;
    private String currentSceneName;
    private boolean isArScene;
    private String friendsBooid = "";
    /**
     * Comes from the "type" intent extra (default 0) and decides which sticker subset is loaded; 0
     * loads nothing, 1 and 2 filter on extraInfo.
     */
    private int type = 0;
    private List<StickerModel> mList = new ArrayList<>();
    /**
     * The task currently queued in BoomojiTaskManager; while it is null, resumeDoubleGifRecorder
     * does nothing.
     */
    private DoubleStickerTask mDoubleStickerTask;
    private MultiTypeAdapter mAdapter;
    private DoubleStickerItemViewBinder mStickerItemViewBinder;
    private GridLayoutManager mDoubleStickersLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_double_stickers);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        setSwipeBackEnable(false);
        tvTitle4.setText(getString(R.string.s_stickers));
        mContext = this;
        isBackIndex = true;
        // The spinner cannot be cancelled by the user and is dismissed only through changeView.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);

        // The player is a shared instance, so initUnity has to detach it from any earlier parent
        // before adding it here.
        mUnityPlayer = MyUnityPlayer.getInstance(mContext);
        GlideCacheUtil.getInstance().clearImageAllCache(mContext);

        Intent intent = getIntent();
        // A missing "friendbooid" extra gives null, which replaces the empty-string default and is
        // passed on to UserStickerModel and DoubleStickerTask.
        type = intent.getIntExtra("type", 0);
        friendsBooid = intent.getStringExtra("friendbooid");
        // ProfileShowActivity sends the friend as a ShowRes under "friendinfo" instead.
        if (friendsBooid == null && intent.getSerializableExtra("friendinfo") != null) {
            friendsBooid = ((ShowRes) intent.getSerializableExtra("friendinfo")).getData().getUser().getBooid();
        }
        // Stores the friend id and the registered user's id on the shared UserStickerModel before
        // any sticker is loaded.
        UserStickerModel.getInstance().setFriendid(friendsBooid);
        UserStickerModel.getInstance().setBooid(PreferenceManager.getInstance().getRegisterBooId());

        initDoubleStickersView();
        // Because mUnityReady is false here, the data load is always put off by 1000 ms on this
        // thread's Handler.
        if (mUnityReady) {
            initDoubleStickersData();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initDoubleStickersData();
                }
            }, 1000);
        }
        // The check avoids registering twice; EventBus throws if the same subscriber is registered
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initDoubleStickersView() {
        mAdapter = new MultiTypeAdapter();
        mStickerItemViewBinder = new DoubleStickerItemViewBinder(this);
        // A three-column grid; it is attached to the RecyclerView only after the data arrives, in
        // the load's success callback.
        mDoubleStickersLayoutManager = new GridLayoutManager(mContext, 3);
        // Every StickerModel item is drawn by DoubleStickerItemViewBinder, which reports taps back
        // to onStickClick on this activity.
        mAdapter.register(StickerModel.class, mStickerItemViewBinder);
        rvDoubleStickers.setAdapter(mAdapter);
    }

    //初始化双人贴纸数据
    private void initDoubleStickersData() {
        // Runs the database query and filtering on RxJava's single background thread, then hands
        // the list to the main thread to fill the grid.
        Observable.create(new ObservableOnSubscribe<List<StickerModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StickerModel>> observableEmitter) throws Exception {
                List<StickerModel> list = new ArrayList<>();
                StickerProviderDelegate delegate = new StickerProviderDelegate();
                LogUtil.e("profile:" + BooMojiApplication.getLocalData().getString(Constant.SEX));
                // The stored sex must be a numeric string; a missing or non-numeric value throws,
                // and the error consumer logs it, so the grid stays empty.
                int localSex = Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX));
                List<StickerModel> stickerModels = delegate.queryStickersByType(BooMojiApplication.getAppContext(), "doubleframe", String.valueOf(localSex));
                LogUtil.e("DoubleStickersActivitystickerModels:", "" + stickerModels.size());
                switch (type) {
                    // Type 0 adds nothing, so an empty list reaches the adapter and the download
                    // task.
                    case 0:
                        break;
                    // Keeps only stickers whose extraInfo is "" or "0".
                    case 1:
                        if (stickerModels.size() > 0) {
                            for (int i = 0;i < stickerModels.size();i++) {
                                if ("".equalsIgnoreCase(stickerModels.get(i).getExtraInfo()) ||
                                        stickerModels.get(i).getExtraInfo().equals("0")) {
                                    list.add(stickerModels.get(i));
                                }
                            }
                        }
                        break;
                    // Two passes put the extraInfo "3" stickers first and the "" or "0" ones after
                    // them; for example extraInfo values [0, 3, "", 3] become the order [3, 3, 0,
                    // ""].
                    case 2:
                        if (stickerModels.size() > 0) {
                            for (int i = 0;i < stickerModels.size();i++) {
                                if (stickerModels.get(i).getExtraInfo().equals("3")) {
                                    list.add(stickerModels.get(i));
                                }
                            }
                            for (int i = 0;i < stickerModels.size();i++) {
                                if ("".equalsIgnoreCase(stickerModels.get(i).getExtraInfo()) ||
                                        stickerModels.get(i).getExtraInfo().equals("0")) {
                                    list.add(stickerModels.get(i));
                                }
                            }
                        }
                        break;
                }
                //区分加载的是否支持
                List<StickerModel> notSupportResultList = new ArrayList<>();
                for (StickerModel item : list) {
                    if (VersionCompareUtils.isSupportAssets(BooMojiApplication.getAppContext(), item.getLastSupAppVersion())) {
                        notSupportResultList.add(item);
                    }
                }
                list.removeAll(notSupportResultList);
                observableEmitter.onNext(list);
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<StickerModel>>() {
                    @Override
                    public void accept(List<StickerModel> stickerModels) throws Exception {
                        // The emitted list replaces mList, so onDoubleGifEvent and
                        // resumeDoubleGifRecorder work on this same instance that the adapter
                        // shows.
                        mList = stickerModels;
                        Logger.d("====数据显示  sticker list 长度为:" + stickerModels.size());
                        mAdapter.setItems(mList);
                        mAdapter.notifyDataSetChanged();
                        rvDoubleStickers.setLayoutManager(mDoubleStickersLayoutManager);
                        // Downloading starts only after the grid has its items, so the progress
                        // events can find positions in mList.
                        startDownloadStickers(mList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("获取boomoji sticker 失败");
                    }
                });
    }

    private void startDownloadStickers(List<StickerModel> mList) {
        // BoomojiTaskManager is shared across screens; clearing it first leaves only this friend's
        // task queued.
        BoomojiTaskManager.getInstance().clearAllTask();    //先暂停所有任务，而后为当前好友启动任务
        //为当前好友启动任务
        mDoubleStickerTask = new DoubleStickerTask(friendsBooid, mList);
        BoomojiTaskManager.getInstance().addTask(mDoubleStickerTask);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoubleGifEvent(DoubleGifEvent event) {
        StickerModel stickerModel = event.getBoomojiStickerModel();
        // Ignores events that come before the list is loaded, or that carry no model.
        if (mList == null || mList.size() <= 0 || stickerModel == null) {
            return;
        }
        for (Object o : mList) {
            if (o instanceof StickerModel) {
                StickerModel list = (StickerModel) o;
                // Stickers are matched by download URL; only the first match is replaced, and the
                // loop returns right after it.
                if (list.getDownloadUrl().equals(stickerModel.getDownloadUrl())) {
                    int position = mList.indexOf(list);
                    if (position != -1 && position < mList.size()) {
                        mList.set(position, stickerModel);
                        // Passing the model as payload lets the binder redraw just that cell
                        // instead of rebinding the whole grid.
                        mAdapter.notifyItemChanged(position, stickerModel);
                    }
                    return;
                }
            }
        }
    }

    @OnClick(R.id.iv_tool_bar_left)
    public void onViewClicked() {
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initUnity runs on every resume, so the Unity view, the main handler and the Unity
        // listener are set up again each time the screen returns to the foreground.
        initUnity();
        mUnityPlayer.resume();

        if (mIsFirst) {
            mIsFirst = false;
        } else {
            // After the first resume, the task that onStop cleared is queued again 800 ms later.
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resumeDoubleGifRecorder();
                }
            }, 800);
        }
    }

    private void hideStickerShareDialog() {
        // Tells an open share dialog to hide, then restarts the sticker task that was stopped
        // while it was open.
        EventBus.getDefault().post(new HideStickerShareBus());
        resumeDoubleGifRecorder();
    }

    public void resumeDoubleGifRecorder() {
        // Does nothing until the first data load has created a task; an empty list clears the
        // queue without adding a new task.
        if (mDoubleStickerTask != null) {
            BoomojiTaskManager.getInstance().clearAllTask();
            if (mList.size() > 0) {
                mDoubleStickerTask = new DoubleStickerTask(friendsBooid, mList);
                BoomojiTaskManager.getInstance().addTask(mDoubleStickerTask);
            }
        }
    }

    private void initUnity() {
        initMainHandler();

        // A View can have only one parent, and addView throws if the player is still attached
        // elsewhere, so it is removed from its old parent first.
        rlDoubleStickersUnityView.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup vg = (ViewGroup) mUnityPlayer.getParent();
            if (vg != null) {
                vg.removeView(mUnityPlayer);
            }
        }
        rlDoubleStickersUnityView.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        //与unity交互接口
        UnityInterface();
        SendParamToUnity();
        mUnityReady = true;
    }

    private void SendParamToUnity() {
        unityclass.getMunityclass().SetLoadScene("Profile Show");
        unityclass.getMunityclass().SetCurrentFeatureSaveBundleFolder(BundlePathManager.bundlePath);
        // Makes sure the bundle folder passed to Unity exists before Unity writes to it.
        File imageDirectory = new File(BundlePathManager.bundlePath + "/");
        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs();
        }
        String userBooid = PreferenceManager.getInstance().getRegisterBooId();
        Log.e(TAG, "SendParamToUnity: " + userBooid);
        // The user info folder is the userInfoPath prefix with the registered booid appended
        // directly, with no separator added here.
        unityclass.getMunityclass().SetCurrentUserInfoFolder(BundlePathManager.userInfoPath + userBooid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void stopDoubleGifRecorder() {
        // Tells the Unity "Top bar" object to stop recording and clears every queued task, so
        // nothing keeps downloading or recording while the sticker is opened or the screen is
        // hidden.
        MyUnityPlayer.UnitySendMessage("Top bar", "StopRecording", "");
        BoomojiTaskManager.getInstance().clearAllTask();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the delayed resumeDoubleGifRecorder in onResume, which queues the task
        // again.
        stopDoubleGifRecorder();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Of all the trim levels, only TRIM_MEMORY_RUNNING_CRITICAL is passed on to the Unity
        // player.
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

    private void UnityInterface() {
        // The callbacks forward UI work through mMainHandler, so it runs on the main looper;
        // callbacks this screen does not use are left empty.
        BooMojiUnityPlus.getInstance().addChangeListener(new BooMojiUnityPlus.IunityPlusChangedListener() {

            @Override
            public void back() {
                // Switches Unity back to the "Home" scene before the back message is handled.
                unityclass.getMunityclass().SetLoadScene("Home");
                isBackIndex = true;
                mMainHandler.sendEmptyMessage(UNITY_WANT_BACK);
            }

            @Override
            public void stopRecordButton() {
            }

            @Override
            public void showRecordButton() {
            }

            @Override
            public void loadSceneComplete(String sceneName) {
            }

            @Override
            public void unityToast(String message) {
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TOAST, message));
            }

            @Override
            public void UnityCurrentScenarioName(String scenarioName) {
            }

            @Override
            public void setUpComplete(String characterJson) {
                isBackIndex = true;
                // Records that an avatar exists once Unity reports setup complete.
                BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATAvate, true);
                Log.e(TAG, "characterJson:" + characterJson);
                mMainHandler.sendEmptyMessage(UNITY_SETUPCOMPLETE);
            }

            @Override
            public void loadSceneAssetsComplete(String s) {
                Log.e(TAG, "load_scene_complete:" + s);
                currentSceneName = s;
                mMainHandler.sendEmptyMessage(UNITY_LOADSCENE_COMPLETE);
            }

            @Override
            public void UnityReloadDataWithPath(String path) {
                Log.e(TAG, "UnityReloadDataWithPath: " + path);
                mMainHandler.sendEmptyMessage(UNITY_SHOW_LOADING_GIF);
            }

            @Override
            public void UnityAvatatDataWithPath(String s) {

            }

            @Override
            public void UnityDownStatus(String s) {
                Log.e(TAG, "UnityDownStatus:" + s);
            }

            @Override
            public void UnityGifCounts(String s) {
            }

            @Override
            public void UnityDownloadingProcess(String progress) {
                Log.e(TAG, "UnityDownloadingProcess:" + progress);
                // Unity reports progress as a fraction; for example "0.457" becomes floor(45.7) =
                // 45 percent.
                int process = new Double(Math.floor(Double.parseDouble(progress) * 100)).intValue();
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_DOWNLOAD_PROCESS, process));
            }

            @Override
            public void UnityTakePhotePaths(String s) {
            }

            @Override
            public void UnityGifMainfestJson(String s) {
            }

            @Override
            public void UnityDialogCallbackType(String callbackType) {

            }

            @Override
            public void UnityCallNativeAddPage(String page) {

            }

            @Override
            public void unityFeatureItemLock(String item) {
                LogUtil.e("show lock dialog" + item);
            }

            @Override
            public void unityReloadData() {

            }

            @Override
            public void SaveVideo(String video) {

            }

            @Override
            public void UnityCallbacFeatureChanged(String s, String characterJson) {
                Log.e(TAG, "UnityCallbacFeatureChanged: " + s + "--charJson:" + characterJson);
            }

            @Override
            public void unityFeaturesInvariant() {

            }

            @Override
            public void resumRecording() {

            }

            @Override
            public void pauseRecording() {

            }

            @Override
            public void SwitchFlashLight(String state) {

            }

            @Override
            public void ShareToMore(String shareConfigJson) {

            }
        });
    }

    private void initMainHandler() {
        // A new handler is created on each onResume; callbacks always use whichever handler was
        // created last.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UNITY_WANT_BACK:
                        isBackIndex = true;
                        break;
                    case UNITY_LOADSCENE_COMPLETE:
                        // The HUD is dismissed only when isBackIndex is false.
                        if (!isBackIndex) {
                            changeView();
                        }
                        break;
                    case UNITY_TOAST:
                        String toast = (String) msg.obj;
                        ToastUtil.showNoNetworkToast(mContext, toast);
                        break;
                }
            }
        };
    }

    private void changeView() {
        hud.dismiss();
    }

    @Override
    public void onStickClick(View v, final StickerModel stickerModel, final boolean isLock) {
        // The scale animation runs first, and the real action waits for it to end.
        final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.set_anim_sacle);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // For an unlocked sticker, recording and downloads stop as soon as the tap
                // animation starts, before the share screen opens.
                if (!isLock)
                    stopDoubleGifRecorder();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isLock) {
                    // A locked sticker logs a lock-click statistic and shows
                    // LockClickDialogFragment for it instead of opening the share screen.
                    DipperStatisticsHelper.eventLockClick("sticker", "double");
                    LockClickDialogFragment lockClickDialogFragment =
                            LockClickDialogFragment.newInstance(stickerModel);
                    lockClickDialogFragment.show(getFragmentManager(), "LockClickDialogFragment");
                } else {
                    // For every type, the tapped sticker is sent to ShareStickerActivity as a
                    // Serializable under VIRFILM_SELECTION_FRIEND.
                    if (type == 2) {
                        Intent intent = new Intent(DoubleStickersActivity.this, ShareStickerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(StickerTabFragment.VIRFILM_SELECTION_FRIEND, stickerModel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (type != 1) {
                        Intent intent = new Intent(DoubleStickersActivity.this, ShareStickerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(StickerTabFragment.VIRFILM_SELECTION_FRIEND, stickerModel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DoubleStickersActivity.this, ShareStickerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(StickerTabFragment.VIRFILM_SELECTION_FRIEND, stickerModel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
