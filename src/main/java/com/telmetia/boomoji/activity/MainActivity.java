/*
 * Runs the main screen, which embeds a Unity player beside a native home layout with a sticker
 * grid and switches between them as Unity reports scene loads and back navigation. Unity callbacks
 * arrive through one listener registered on BooMojiUnityPlus, and the view work they trigger is
 * mostly sent as message codes to mMainHandler on the main looper. Sticker GIFs are composed on an
 * io thread from frame folders that Unity reports, stored by slot in gifList, and the list is
 * saved as JSON in preferences so that readData can resume unfinished composition on the next
 * launch. Camera and then microphone permission are checked before the AR scene loads, and
 * onResume ends the process when storage permission is missing. At startup, character data goes to
 * Unity from a local file, from a profile fetch or as an empty string.
 */
package com.telmetia.boomoji.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.AppUpdate;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.app.networkcontroller.LogoutBus;
import com.telmetia.boomoji.app.networkcontroller.NetworkDisConnectBus;
import com.telmetia.boomoji.boomojikeyboard.KeyBoardController;
import com.telmetia.boomoji.boomojikeyboard.KeyBoardPopView;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.arlens.videoview.NewRecordButton;
import com.telmetia.boomoji.discover.sticker.itemviewbinder.StickerAdapter;
import com.telmetia.boomoji.manager.UserInfoManager;
import com.telmetia.boomoji.me.widger.RatePopView;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.usermodel.GifMainfestModel;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.PermissonUtils;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;
import com.telmetia.boomoji.utils.generalutils.RxUtil;
import com.telmetia.boomoji.utils.okgoutils.BooMojiUploadUtils;
import com.telmetia.boomoji.utils.viewutils.GlideCacheUtil;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.boomoji.widget.dialogwiget.DialogType1_wop;
import com.telmetia.boomoji.widget.generalview.CustomLoadMoreView;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/******
 *
 * 主页面，unity通信在UnityInterface里面实现
 *
 ******/
public class MainActivity extends BaseActivity implements View.OnClickListener, NewRecordButton.OnLongClickListener, NewRecordButton.OnClickListener, UserInfoManager.UserManagerListener {

    private static final String TAG = "MainActivity";
    /**
     * Built in initView, attached to rl_unity in initUnity, given focus, pause, resume,
     * configuration and memory events from the lifecycle methods below, and quit in onDestroy.
     */
    protected MyUnityPlayer mUnityPlayer;

    /**
     * Camera is checked before microphone, so the AR scene loads only after both arrays are
     * granted; storagePermissions is checked in onResume.
     */
    protected String[] camPermissions = {"android.permission.CAMERA"};
    protected String[] mirPermissions = {"android.permission.RECORD_AUDIO"};
    protected String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * The same codes serve onRequestPermissionsResult and onActivityResult, because the settings
     * screen is opened with the request code of the denied permission and its return is checked
     * again there.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    private static final int MICPERMISSON_REQUESTCODE = 1;
    /**
     * Passed to startActivityForResult for VideoPlayActivity, so its return restores the record
     * button in onActivityResult.
     */
    private static final int VIDEOPLAY_REQUESTCODE = 3;

    /**
     * Holds the activity itself; used wherever a Context is needed, including from anonymous
     * listeners.
     */
    private Context mContext;

    private ImageButton navCloth;
    private ImageButton nacTvSetting;
    private ImageButton nacTvEdit;
    private NewRecordButton rbRecorder;

    private ImageButton arCamera;
    private ImageButton btn_keyboard;
    /**
     * A new instance is made on each showKeyBoardPop call, so onDestroy can unregister only the
     * receiver of the latest one.
     */
    private KeyBoardPopView keyBoardPopView;
    /**
     * Overlay over the home screen: dimmed behind the setting and rate popups, transparent or
     * black while a scene load or permission flow is in progress. It has this activity as click
     * listener with no matching case, so while visible it takes taps without acting.
     */
    private RelativeLayout rl_bg;
    private RelativeLayout rl_unity;
    private LinearLayout ll_home;
    private ProgressBar progressBar;

    /**
     * rl_loading_bg and mLoadingUnityView cover scene loads; rl_loading_view with progressBar is
     * the first loading screen, shown in initFirstShowView and hidden after Unity reports the
     * character download status.
     */
    private RelativeLayout rl_loading_bg;
    private RelativeLayout rl_loading_view;

    /**
     * Set to null on dismiss, so the menu listener in handleLogic dismisses it at most once.
     */
    private CustomPopwindow mSettingPopWindow;
    private CustomPopwindow mKeyboardWindow;
    private CustomPopwindow mRatePopWindow;
    private CustomPopwindow mGuideBooView;
    /**
     * Written by sendSceneNameToUnity and read by changeView when the scene load finishes.
     */
    private boolean isArScene;
    SimpleDraweeView mLoadingUnityView;

    /**
     * Message codes for mMainHandler; they only need to differ from each other.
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
     * TOTAL_COUNTER and mCurrentCounter both start at 1 and mCurrentCounter changes only in the
     * else branch of the load-more check, so each load-more request takes the loadMoreEnd branch.
     */
    private static final int TOTAL_COUNTER = 1;
    private static boolean isErr = true;
    private int mCurrentCounter = 1;
    /**
     * Inflated as the adapter header, so it sits at adapter position 0 and sticker slot i is at
     * position i + 1.
     */
    private LinearLayout headView;
    /**
     * One slot per manifest folder in folder order: "" for a slot not composed yet, a folder path
     * for a folder Unity already generated that waits for composition, or a composed GIF path.
     */
    private List<String> gifList;
    /**
     * Paths composed in the current batch; written on the io thread inside synchronized blocks,
     * compared with gifCount to stop composing, and cleared when a batch finishes or fails.
     */
    private List<String> dataList;
    /**
     * Folders present in both the folders and the generated folders of the last processed
     * manifest; composed all at once at the start of the next batch.
     */
    private List<String> avaliableList;
    /**
     * Folder list of the manifest stored in LocalData, read by readData to resume composition from
     * the stored index.
     */
    private List<String> cacheReadList;
    private GifMainfestModel gifMainfestModel;
    private RecyclerView recycleSticker;
    private StickerAdapter stickersAdapter;
    SimpleDraweeView mLoadingGifView;
    private Handler mMainHandler;
    /**
     * Time of the last back press on the home screen; a second press within 2000 ms ends the
     * process.
     */
    private long exitTime = 0;

    private boolean isRecord;
    /**
     * Gates UnityGifMainfestJson: a manifest is only processed while this is true.
     */
    private boolean gifComposeComlpeted;//Gif生成完毕
    /**
     * Gates the one-time composition of avaliableList at the start of a batch in
     * UnityReloadDataWithPath.
     */
    private boolean startCreateGif;//是否开始生成Gif

    /**
     * Number of manifest folders; loadGifWithPath stops composing once dataList holds this many
     * paths, and gifIndex reaching it marks the cache complete.
     */
    private int gifCount;
    /**
     * Next slot to fill from a Unity reload path, reset to 0 at the start of each batch.
     */
    private int gifIndex;
    /**
     * Last scene name from loadSceneAssetsComplete; onKeyDown chooses its back message by it.
     */
    private String currentSceneName;
    private BooMojiUploadUtils booMojiUploadUtils;
    /**
     * True while the native home screen is in charge and false once a Unity scene is requested; it
     * decides back-key handling, the network toast, and whether a scene load swaps to the Unity
     * view.
     */
    private boolean isBackIndex;
    private AppUpdate mAppUpdate = null;
    private DialogType1_wop mDialogType1_wop = null;
    /**
     * Sampled once in initUpdata; the shown class never refreshes it.
     */
    private boolean isnet = true;
    private Bundle save;
    private boolean isRecording;
    private boolean hasInstallBoo;
    /**
     * Character JSON last sent to Unity, or "" when none is available.
     */
    private String json;
    private final int FINFISH_APP = 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setup order matters: the handler must exist before readData may send to it, initView
        // creates mUnityPlayer before initUnity attaches it, the adapter must exist before
        // initAdapter adds its header, and initUpdata sets isnet before initFirstShowView reads
        // it.
        super.onCreate(savedInstanceState);
        save = savedInstanceState;
        mContext = this;
        isBackIndex = true;
        gifComposeComlpeted = true;
        startCreateGif = true;
        gifList = new ArrayList<>();
        dataList = new ArrayList<>();
        avaliableList = new ArrayList<>();
        initMainHandler();
        booMojiUploadUtils = new BooMojiUploadUtils(mContext);
        initView();
        initUnity();
        // The adapter wraps the current gifList object; readData may replace both when a saved
        // list exists.
        stickersAdapter = new StickerAdapter(mContext, this, R.layout.stickers_item, gifList);
        initAdapter();
        readData();
        initUpdata();
        initFirstShowView();

        // Registers for the network and logout events handled by the two @Subscribe methods;
        // logOut and onDestroy unregister.
        EventBus.getDefault().register(this);
        hasInstallBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_HASBOO);
    }

    /******
     *
     * 第一次加载页面
     *
     ******/
    private void initFirstShowView() {
        // The first loading screen stays up until UNITY_DOWN_STATUS hides it. The character source
        // is a local file at Constant.CharacterPath, else a profile fetch when the network was up
        // at start, else an empty JSON string.
        rl_loading_view.setVisibility(View.VISIBLE);
        File file = new File(Constant.CharacterPath);
        if (file.exists()) {
            notifyUnityWithJson(file);
        } else if (isnet) {
            // The fetch reports back through notifyUnityWithJsonListener or
            // notifyUnityWithNullListener below.
            UserInfoManager.getInstance().getAvartProfile(mContext);
            UserInfoManager.getInstance().setEventListener(this);
        } else {
            notifyUnityWithNull();
        }


    }

    private void initUpdata() {
        // Runs before initFirstShowView in onCreate, so the first-show branch sees this value.
        isnet = new InterfaceManagement().isNetworkConnected(this);
        mAppUpdate = new AppUpdate(this);
    }

    private void initView() {
        nacTvSetting = (ImageButton) findViewById(R.id.nac_tv_setting);
        navCloth = (ImageButton) findViewById(R.id.nav_cloth);
        nacTvEdit = (ImageButton) findViewById(R.id.nav_edit);
        recycleSticker = (RecyclerView) findViewById(R.id.recycle_sticker);
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        rl_unity = (RelativeLayout) findViewById(R.id.rl_unity_view);
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg_view);
        rl_loading_bg = (RelativeLayout) findViewById(R.id.rl_load_bg);
        rl_loading_view = (RelativeLayout) findViewById(R.id.rl_loading_view);
        progressBar = (ProgressBar) findViewById(R.id.pb_progressbar);

        rbRecorder = (NewRecordButton) findViewById(R.id.rb_recorder);
        mLoadingUnityView = (SimpleDraweeView) findViewById(R.id.unity_loading);
        // Loads the R.raw.load animation into the scene-loading view.
        BooMojiUtils.loadRefreshLoading(mContext, mLoadingUnityView, R.raw.load);

        // The overlay starts visible and transparent, so the home screen takes no taps until the
        // first scene-load message hides it.
        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.transparent));

        // Created here, but only attached to its container in initUnity.
        mUnityPlayer = new MyUnityPlayer(this);
        navCloth.setOnClickListener(this);
        nacTvEdit.setOnClickListener(this);
        nacTvSetting.setOnClickListener(this);
        // The cast picks the NewRecordButton overload, since this activity implements both click
        // interfaces.
        rbRecorder.setOnClickListener((NewRecordButton.OnClickListener) this);
        rbRecorder.setOnLongClickListener(this);
        rl_bg.setOnClickListener(this);
        rl_loading_view.setOnClickListener(this);


    }

    /******
     *
     * 初始化unity
     *
     ******/
    private void initUnity() {
        // Clearing the container first keeps the player as its only child.
        rl_unity.removeAllViews();
        rl_unity.addView(mUnityPlayer);
        // After a 300 ms delay on the main thread, the player gets focus and the Unity callback
        // listener is registered.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mUnityPlayer.requestFocus();
                UnityInterface();
            }
        }, 300);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // Unity needs the window focus state to pause and resume its own input and rendering.
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /*****
     *
     * 将文件夹中的图片合成Gif
     *
     ******/
    private void loadGifWithPath(final String folderPath, final int gifIndex) {
        // Composition runs on the io scheduler and emits the slot index; on the main thread
        // doOnNext saves gifList, then onNext checks whether the batch is done and refreshes that
        // adapter item. An exception thrown inside subscribe, such as an out-of-range index in
        // gifList.set, reaches onError like the IOException.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                Log.e(TAG, "subscribe: " + Thread.currentThread().getName());
                File file = new File(folderPath);
                ArrayList<String> list = new ArrayList<>();
                // A path that is not a directory skips composition but still emits its index, so
                // the slot is refreshed and the batch check still runs.
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // Shorter names first, then by name, so frame "10.png" comes after "9.png".
                    Arrays.sort(files, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            int byLength = Integer.compare(o1.getName().length(), o2.getName().length());
                            return byLength != 0 ? byLength : o1.getName().compareTo(o2.getName());
                        }
                    });
                    for (File tempFile : files) {
                        list.add(tempFile.getAbsolutePath());
                    }
                    // Once dataList holds gifCount paths further folders only emit; for example
                    // with gifCount 8 and 8 paths composed, a ninth call changes no slot.
                    if (dataList.size() < gifCount) {
                        try {
                            String gifName = DevUtil.getGifFileName(folderPath);
                            // Frames are combined at 66 with a 400 by 400 size, in the
                            // order sorted above.
                            String gifPath = DevUtil.createGif(gifName, list, 66, 400, 400);
                            Log.e("MainActivitygifPath:", gifPath);
                            synchronized (dataList) {
                                // An empty result or a path already recorded changes nothing, so
                                // the slot keeps its earlier value.
                                if (!gifPath.equals("") && !dataList.contains(gifPath)) {
                                    dataList.add(gifPath);
                                    gifList.set(gifIndex, gifPath);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On IOException no index is emitted, so onNext and the adapter
                            // refresh do not run for this slot.
                            emitter.onError(e);
                            return;
                        }
                    }
                }
                emitter.onNext(gifIndex);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // The whole list is saved after every emission under GIFLISTKEY, so readData on
                // the next launch sees finished paths and "" for pending slots.
                if (gifList.size() > 0) {
                    String listJson = new Gson().toJson(gifList);
                    PrefUtils.setString(mContext, Constant.GIFLISTKEY, listJson);
                }
            }
        }).subscribe(new Observer<Integer>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Collected so that booMojiUploadUtils.dispose in onDestroy cancels compositions
                // still running.
                booMojiUploadUtils.addDisposable(d);
            }

            @Override
            public void onNext(Integer integer) {

                // The batch counts as done only when no slot is ""; slots holding a folder path
                // count as filled. Then the flags are reset, the loading indicator hidden, both
                // work lists cleared and the keyboard popup offered once.
                if (!gifList.contains("")) {
                    gifComposeComlpeted = true;
                    startCreateGif = true;
                    mLoadingGifView.setVisibility(View.GONE);
                    if (avaliableList != null && !avaliableList.isEmpty()) {
                        avaliableList.clear();
                    }
                    synchronized (dataList) {
                        if (dataList != null && !dataList.isEmpty()) {
                            dataList.clear();
                        }
                    }
                    shouldShowKeyboardPop();
                }
                // Runs for every emission, finished batch or not.
                updataRecycItem(integer);
            }

            @Override
            public void onError(Throwable e) {
                // Failure also resets both flags, so the next reload path starts a fresh batch.
                Log.e(TAG, "loadGifWithPath: ", e);
                gifComposeComlpeted = true;
                startCreateGif = true;
                mLoadingGifView.setVisibility(View.GONE);
                synchronized (dataList) {
                    dataList.clear();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void updataRecycItem(int integer) {
        // GIFINDEXKEY only grows: with 3 stored, an index of 2 leaves it at 3 and an index of 5
        // stores 5.
        if (integer > BooMojiApplication.getLocalData().getInt(Constant.GIFINDEXKEY)) {
            BooMojiApplication.getLocalData().setInt(Constant.GIFINDEXKEY, integer);
        }
        // The + 1 skips the header view at adapter position 0.
        stickersAdapter.notifyItemChanged(integer + 1);
    }

    private void readData() {
        // Gson returns null for a null JSON string, so a missing key leads to the fill branch
        // below.
        String gifListJosn = PrefUtils.getString(mContext, Constant.GIFLISTKEY, null);
        Gson gson = new Gson();
        List<String> readList = gson.fromJson(gifListJosn, new TypeToken<List<String>>() {
        }.getType());
        Log.e("MainActivity", "readData: " + readList);
        String readGifFest = BooMojiApplication.getLocalData().getString(Constant.ALLGIFKEY);
        // Only a non-empty stored manifest is parsed; without one gifCount stays 0 and the fill
        // loop adds no slots.
        if (!readGifFest.equals("")) {
            gifMainfestModel = gson.fromJson(readGifFest, GifMainfestModel.class);
            cacheReadList = gifMainfestModel.getFolders();
            gifCount = cacheReadList.size();
        }
        if (readList == null) {
            // With no saved list, every slot starts as "" and gifCount slots are made.
            for (int i = 0; i < gifCount; i++) {
                gifList.add("");
            }
            stickersAdapter.notifyDataSetChanged();
        } else {
            // The saved list replaces gifList, so a new adapter is built around it; initAdapter
            // also re-inflates the header and rebinds mLoadingGifView and btn_keyboard.
            gifList = readList;
            stickersAdapter = new StickerAdapter(mContext, this, R.layout.stickers_item, gifList);
            initAdapter();

            if (mLoadingGifView != null) {
                if (mLoadingGifView.getVisibility() == View.VISIBLE) {
                    mLoadingGifView.setVisibility(View.GONE);
                }
            }

            stickersAdapter.notifyDataSetChanged();
            Log.e("MainActivity", "readData: index" + BooMojiApplication.getLocalData().getInt(Constant.GIFINDEXKEY) + "boolen:" + BooMojiApplication.getLocalData().getBoolean(Constant.GIFCACHETKEY));
            int index = BooMojiApplication.getLocalData().getInt(Constant.GIFINDEXKEY);
            boolean iscache = BooMojiApplication.getLocalData().getBoolean(Constant.GIFCACHETKEY);
            // Composition resumes when the highest finished slot is below the last one and the
            // cache flag is false; for example with index 3 and 8 folders, folders 3 to 7 are
            // submitted again. This loop reads cacheReadList, which is set only when the manifest
            // branch above ran.
            if (index < gifList.size() - 1 && !iscache) {

                mMainHandler.sendEmptyMessage(UNITY_SHOW_LOADING_GIF);
                Log.e("MainActivity", "readData: goonCreatGif");
                for (int i = index; i < cacheReadList.size(); i++) {
                    loadGifWithPath(cacheReadList.get(i), i);
                }
            }
        }

    }

    private void shouldShowKeyboardPop() {
        // The popup appears on its own at most once: the flag is cleared even when the first
        // loading screen is still visible, so in that case it is never shown automatically.
        boolean isShow = PrefUtils.getBoolean(mContext, Constant.ISSHOWKEYBOARF, true);
        if (isShow && rl_loading_view.getVisibility() != View.VISIBLE) {
            showKeyBoardPop();
        }
        PrefUtils.setBoolean(mContext, Constant.ISSHOWKEYBOARF, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_cloth:
                // The clothes and edit buttons differ only in the SetLoadParam value sent to Unity
                // before loading the "Character Setup" scene.
                mUnityPlayer.UnitySendMessage("home", "SetLoadParam", "Select Clothes");

                sendSceneNameToUnity(false, "Character Setup", getResources().getColor(R.color.transparent));
                break;
            case R.id.nav_edit:
                mUnityPlayer.UnitySendMessage("home", "SetLoadParam", "");
                sendSceneNameToUnity(false, "Character Setup", getResources().getColor(R.color.transparent));
                break;
            case R.id.btn_ar_camera:

                // The AR path loads nothing yet; sendSceneNameToUnity starts the permission chain,
                // which ends in toKudanScene.
                sendSceneNameToUnity(true, "AR Kundan Single", getResources().getColor(R.color.transparent));
                break;

            case R.id.nac_tv_setting:
                rl_bg.setVisibility(View.VISIBLE);
                rl_bg.setBackgroundColor(getResources().getColor(R.color.alpha2));
                showSettingPop();
                break;

            case R.id.btn_keyboard:
                // DevUtil.isClickAllowed throttles repeated taps; opening by hand also clears the
                // automatic-show flag.
                if (DevUtil.isClickAllowed()) {
                    PrefUtils.setBoolean(mContext, Constant.ISSHOWKEYBOARF, false);
                    showKeyBoardPop();
                }

                break;
        }

    }

    private void sendSceneNameToUnity(boolean isArScene, String currentSecneName, int color) {
        // The parameter shadows the field, so this. is needed for changeView to read it later.
        this.isArScene = isArScene;

        // Clearing isBackIndex makes the next UNITY_LOADSCENE_COMPLETE swap from the home layout
        // to the Unity view.
        isBackIndex = false;
        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(color);

        if (isArScene) {
            // In the AR path currentSecneName is not used; toKudanScene sends its own scene name
            // once permissions are granted.
            requireCamMirPermission();
        } else {
            rl_loading_bg.setVisibility(View.VISIBLE);
            mLoadingUnityView.setVisibility(View.VISIBLE);
            mUnityPlayer.UnitySendMessage("home", "LoadScene", currentSecneName);
        }

    }

    private void changeView() {
        // Hides the home layout and all overlays and shows the Unity container; it only runs from
        // UNITY_LOADSCENE_COMPLETE while isBackIndex is false.
        rl_bg.setVisibility(View.GONE);
        rl_loading_bg.setVisibility(View.GONE);
        mLoadingUnityView.setVisibility(View.GONE);
        ll_home.setVisibility(View.GONE);
        rl_unity.setVisibility(View.VISIBLE);

        if (isArScene) {
            initEveryPlay(true);
        }
    }


    private void requireCamMirPermission() {
        // The overlay is black while the permission flow runs; checkMirPermission makes it
        // transparent again before loading.
        rl_bg.setBackgroundColor(getResources().getColor(R.color.black));
        if (EasyPermissions.hasPermissions(this, camPermissions)) {
            checkMirPermission();
        } else {
            getPermission(camPermissions, PERMISSON_REQUESTCODE);
        }

    }

    private void getPermission(String[] permissions, int requestCode) {
        // Only the permissions still denied are requested; with none denied, no request is made
        // and no result callback follows, which is why callers check hasPermissions first.
        List<String> deniedPermissions = DevUtil.findDeniedPermissions(permissions, mContext, this);
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
    }

    private void checkMirPermission() {
        if (EasyPermissions.hasPermissions(this, mirPermissions)) {
            rl_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
            toKudanScene();
        } else {
            getPermission(mirPermissions, MICPERMISSON_REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            // A refusal opens an explanation dialog: cancel hides the overlay and leaves the home
            // screen in place, and settings opens the app settings with this request code so
            // onActivityResult checks again on return.
            if (!PermissonUtils.verifyPermissions(grantResults)) {
                DevUtil dialogUtil = new DevUtil();
                dialogUtil.showMissingPermissionDialog(mContext, mContext.getResources().getString(R.string.s_use_camera),
                        getResources().getString(R.string.s_allow_access_cam));
                dialogUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void cancel() {
                        rl_bg.setVisibility(View.GONE);
                    }

                    @Override
                    public void setting() {
                        PermissonUtils.startAppSettings(requestCode, MainActivity.this);
                    }
                });

            } else {
                // Camera granted, so the microphone is checked next.
                checkMirPermission();
            }
        } else if (requestCode == MICPERMISSON_REQUESTCODE) {
            if (!PermissonUtils.verifyPermissions(grantResults)) {
                DevUtil dialogUtil = new DevUtil();
                dialogUtil.showMissingPermissionDialog(mContext, mContext.getResources().getString(R.string.s_use_mcpe),
                        getResources().getString(R.string.s_allow_access_micro));
                dialogUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void cancel() {
                        rl_bg.setVisibility(View.GONE);
                    }

                    @Override
                    public void setting() {
                        PermissonUtils.startAppSettings(requestCode, MainActivity.this);
                    }
                });
            } else {
                // Microphone granted; camera was checked before this request was made, so the AR
                // scene can load.
                toKudanScene();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSON_REQUESTCODE) {
            // On return from the settings screen the permission is checked again; if it is still
            // missing the overlay is hidden and the home screen stays.
            if (EasyPermissions.hasPermissions(this, camPermissions)) {
                checkMirPermission();
            } else {

                rl_bg.setVisibility(View.GONE);
            }
        } else if (requestCode == MICPERMISSON_REQUESTCODE) {
            if (EasyPermissions.hasPermissions(this, mirPermissions)) {
                toKudanScene();
            } else {

                rl_bg.setVisibility(View.GONE);
            }
        } else if (requestCode == 2) {
            EasyPermissions.hasPermissions(this, storagePermissions);
        } else if (requestCode == VIDEOPLAY_REQUESTCODE) {
            // Back from video playback: the record button is shown again, the tap listener removed
            // in onLongClick is restored, and Unity's UI is made visible again.
            addRecordView();
            rbRecorder.setOnClickListener((NewRecordButton.OnClickListener) this);
            mUnityPlayer.UnitySendMessage("UI", "SetVisible", "true");
        }

    }

    private void toKudanScene() {
        rl_loading_bg.setVisibility(View.VISIBLE);
        mLoadingUnityView.setVisibility(View.VISIBLE);
        // The scene name must match the strings checked in loadSceneAssetsComplete and onKeyDown.
        mUnityPlayer.UnitySendMessage("home", "LoadScene", "AR Kundan Single");
    }

    private void initAdapter() {

        // Three columns; load-more and the header are set before the adapter is attached.
        recycleSticker.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        setRecycLoadMore();
        initRecycHeaderView();
        recycleSticker.setAdapter(stickersAdapter);
        stickersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DevUtil.isClickAllowed()) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.set_anim_sacle));//给组件播放动画效果

                    // Only filled slots are shared; "" slots ignore taps.
                    if (!gifList.get(position).equals("")) {
                        BooMojiUtils.shareFile(mContext, "image/*", gifList.get(position), Constant.APP);
                        int shareCount = BooMojiApplication.getLocalData().
                                getInt(LocalData.KEY_SHARE_COUNT);

                        // Shares are counted up to 3, and the rate popup appears 1 s after the
                        // second: a count of 1 becomes 2 and shows it, 2 becomes 3 without it, and
                        // at 3 counting stops. The rate menu item stores 5, so the automatic
                        // prompt never runs after that.
                        if (shareCount < 3) {
                            BooMojiApplication.getLocalData().setInt(LocalData.KEY_SHARE_COUNT, ++shareCount);
                            if (shareCount == 2) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showRatePop();
                                    }
                                }, 1000);
                            }
                        }

                    }
                }


            }
        });

        //默认输入法则隐藏键盘按钮
        if (KeyBoardController.checkIsDefault(this, mContext)) {
            btn_keyboard.setVisibility(View.INVISIBLE);
        } else {
            btn_keyboard.setVisibility(View.VISIBLE);
        }

    }

    private void initRecycHeaderView() {
        // Each call inflates a new header and rebinds the AR camera button, the keyboard button
        // and the GIF loading indicator.
        headView = (LinearLayout) View.inflate(mContext, R.layout.stickers_head, null);
        arCamera = (ImageButton) headView.findViewById(R.id.btn_ar_camera);
        btn_keyboard = (ImageButton) headView.findViewById(R.id.btn_keyboard);
        mLoadingGifView = (SimpleDraweeView) headView.findViewById(R.id.refresh_stickers);

        arCamera.setOnClickListener(this);
        btn_keyboard.setOnClickListener(this);
        stickersAdapter.addHeaderView(headView);
    }

    private void setRecycLoadMore() {
        stickersAdapter.setLoadMoreView(new CustomLoadMoreView());
        stickersAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The answer to a load-more request is delayed by 500 ms.
                recycleSticker.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCounter >= TOTAL_COUNTER) {
                            stickersAdapter.loadMoreEnd();
                            stickersAdapter.loadMoreEnd(true);//true is gone,false is visible
                        } else {
                            if (isErr) {
                                stickersAdapter.addData(gifList);
                                mCurrentCounter = mCurrentCounter + 1;
                                stickersAdapter.loadMoreComplete();
                            } else {//error
                                isErr = true;
                                DevUtil.showInfo(mContext, getString(R.string.s_common_network_disconnected));
                                stickersAdapter.loadMoreFail();
                            }
                        }
                    }
                }, 500);
            }
        }, recycleSticker);
    }

    private void showKeyBoardPop() {
        // A new view is built on each call; its bitmaps are recycled both on cancel and on window
        // dismiss.
        keyBoardPopView = new KeyBoardPopView(this, mContext);
        keyBoardPopView.addChangeListener(new KeyBoardPopView.IBooMojiKeyboardViewListener() {
            @Override
            public void cancel() {
                mKeyboardWindow.dissmiss();
                keyBoardPopView.recycBitmap();
            }

            @Override
            public void showKeyboardBtn() {
                btn_keyboard.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideKeyboardBtn() {
                btn_keyboard.setVisibility(View.INVISIBLE);
            }
        });

        mKeyboardWindow = new CustomPopwindow.PopupWindowBuilder(mContext)
                .setAnimationStyle(R.style.KeyboardPopWindowStyle)
                .setView(keyBoardPopView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels - DevUtil.getStatusBarHeight(mContext))
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        keyBoardPopView.recycBitmap();
                    }
                })
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.LEFT, 0, DevUtil.getStatusBarHeight(mContext));
        // The view is only told about the activity when the window actually shows.
        if (mKeyboardWindow != null && mKeyboardWindow.getPopupWindow().isShowing()) {
            keyBoardPopView.setActvity();
        }
    }

    private void showSettingPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_setting_menu, null);
        handleLogic(contentView);

        // The menu drops down from the setting button, offset by 35 and -25 pixels; dismissal
        // hides the overlay and clears the field.
        mSettingPopWindow = new CustomPopwindow.PopupWindowBuilder(mContext)
                .setAnimationStyle(R.style.SettingPopWindowStyle)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_bg.setVisibility(View.GONE);
                        mSettingPopWindow = null;
                    }
                })
                .create()
                .showAsDropDown(nacTvSetting, 35, -25);

    }

    private void handleLogic(View contentView) {
        // One listener serves all six menu items, and the popup is dismissed before the chosen
        // action runs.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSettingPopWindow != null) {
                    mSettingPopWindow.dissmiss();
                    mSettingPopWindow = null;
                    rl_bg.setVisibility(View.GONE);
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        // The invite link shared depends on AppUtil.getGoogleVersion; the title
                        // and message text are the same in both branches.
                        if (AppUtil.getGoogleVersion(MainActivity.this)) {
                            String url = "https://links.example/app-invite";
                            BooMojiUtils.shareLink(mContext, "text/html",
                                    String.format(getString(R.string.s_menu_friend)), url,
                                    String.format(getString(R.string.s_web_cat_vers_msg)), Constant.APP);
                        } else {
                            String url = "https://links-alt.example/app-invite";
                            BooMojiUtils.shareLink(mContext, "text/html",
                                    String.format(getString(R.string.s_menu_friend)),
                                    url, String.format(getString(R.string.s_web_cat_vers_msg)), Constant.APP);
                        }
                        break;
                    case R.id.menu2:
                        // Storing 5 stops the automatic prompt in the sticker click handler from
                        // firing again.
                        BooMojiApplication.getLocalData().setInt(LocalData.KEY_SHARE_COUNT, 5);
                        showRatePop();
                        break;
                    case R.id.menu3:
                        BooMojiUtils.emailUs(mContext);
                        break;
                    case R.id.menu4:
                        // Restarts character creation in the "Sex Selection" scene with an empty
                        // load parameter.
                        mUnityPlayer.UnitySendMessage("home", "SetLoadParam", "");
                        sendSceneNameToUnity(false, "Sex Selection", getResources().getColor(R.color.transparent));

                        break;
                    case R.id.menu5:
                        // Both terms items open TermActivity and differ only in the title string
                        // passed under Constant.TERM.
                        Intent intent = new Intent(mContext, TermActivity.class);
                        intent.putExtra(Constant.TERM, getString(R.string.s_menu_privacy));
                        startActivity(intent);
                        break;
                    case R.id.menu6:
                        Intent intent1 = new Intent(mContext, TermActivity.class);
                        intent1.putExtra(Constant.TERM, getString(R.string.s_priva_poli));
                        startActivity(intent1);
                        break;
                    default:
                        break;

                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
        contentView.findViewById(R.id.menu4).setOnClickListener(listener);
        contentView.findViewById(R.id.menu5).setOnClickListener(listener);
        contentView.findViewById(R.id.menu6).setOnClickListener(listener);

    }

    private void addRecordView() {
        // The visibility changes go through the main-looper handler, so these can be called from
        // Unity callbacks.
        mMainHandler.sendEmptyMessage(UNITY_SHOW_RECORDBTN);
    }

    private void removeRecordView() {
        mMainHandler.sendEmptyMessage(UNITY_REMOVE_RECORDBTN);
    }

    @Override
    public void onClick() {
        if (DevUtil.isClickAllowed()) {
            Log.e(TAG, "click");
            // A tap takes a screenshot in Unity and hides the button; the resulting path comes
            // back through UnityTakePhotePaths and opens the video player.
            mUnityPlayer.UnitySendMessage("Screenshot", "TakeScreenshot", "");
            removeRecordView();
        }

    }

    @Override
    public void onLongClick() {
        Log.e(TAG, "onLongClick");
        // The tap listener is removed during a long press so that the release does not also take a
        // screenshot; onActivityResult puts it back after playback.
        rbRecorder.setOnClickListener((NewRecordButton.OnClickListener) null);

    }

    @Override
    public void onNoMinRecord(int currentTime) {
        Log.e(TAG, "onNoMinRecord");
        isRecord = false;
        // A recording shorter than the minimum is handled like a tap and takes a screenshot.
        mUnityPlayer.UnitySendMessage("Screenshot", "TakeScreenshot", "");
        removeRecordView();
    }

    @Override
    public void onRecorStartListener() {
        Log.e(TAG, "onRecorStartListener");


    }

    @Override
    public void onRecordFinishedListener() {
        Log.e(TAG, "onRecordFinishedListener");

        if (DevUtil.isClickAllowed()) {
            // The button is made unclickable only when the click throttle allows; the transparent
            // overlay is then brought in front of it.
            rbRecorder.setClickable(false);
        }
        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
        rl_bg.bringToFront();
        isRecord = true;
        isRecording = false;
    }


    private void toVideoPlayerActivity(String value) {
        Log.e(TAG, "----toVideoPlayerActivity:" + value);
        Intent intent = new Intent();
        intent.putExtra(Constant.VIDEOPATH, value);
        intent.setClass(mContext, VideoPlayActivity.class);
        // Started for result so that onActivityResult can restore the record button on return.
        startActivityForResult(intent, VIDEOPLAY_REQUESTCODE);

    }


    /*****
     *  Unity方法需要实现的接口
     *
     *
     ******/
    private void UnityInterface() {

        // One listener for all Unity callbacks; those that touch views send a message to
        // mMainHandler, while those that only store values write LocalData directly.
        BooMojiUnityPlus.getInstance().addChangeListener(new BooMojiUnityPlus.IunityPlusChangedListener() {
            @Override
            public void back() {
                // isBackIndex is set before Home finishes loading, so the following
                // UNITY_LOADSCENE_COMPLETE does not swap to the Unity view, and UNITY_WANT_BACK
                // shows the home layout.
                isBackIndex = true;
                mUnityPlayer.UnitySendMessage("home", "LoadScene", "Home");
                rl_bg.setVisibility(View.VISIBLE);
                rl_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
                mMainHandler.sendEmptyMessage(UNITY_WANT_BACK);

            }

            @Override
            public void UnityDownStatus(String downStatus) {
                Log.e(TAG, "UnityDownStatus:" + downStatus);
                // "False" sends the user to "Sex Selection" and stores HASCREATBOOMOJI as true;
                // "True" stores it as false, marks the avatar as created and finishes the loading
                // screen. The comparison is case-sensitive and other values are ignored.
                if (downStatus.equals("False")) {
                    isBackIndex = false;
                    unityclass.getMunityclass().SetLoadScene("Sex Selection");
                    BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATBOOMOJI, true);
                } else if (downStatus.equals("True")) {
                    BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATBOOMOJI, false);
                    BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATAvate, true);
                    mMainHandler.sendEmptyMessage(UNITY_DOWN_STATUS);
                }
            }

            @Override
            public void UnityTakePhotePaths(String path) {
                // The path travels as msg.obj and the handler casts it back to String.
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TAKE_PHOTE_PATH, path));

            }

            @Override
            public void UnityCallNativeAddPage(String pageNmae) {
                LogUtil.e(TAG, "----UnityCallNativeAddPage");
            }


            @Override
            public void loadSceneComplete(String sceneName) {

            }


            @Override
            public void UnityReloadDataWithPath(String path) {
                Log.e(TAG, "UnityReloadDataWithPath: " + path);
                // Called once per frame folder. The first call of a batch also composes every
                // avaliableList folder into its own slot, found by lastIndexOf; if a folder is not
                // in gifList the index is -1 and that composition ends in onError.
                if (startCreateGif) {
                    startCreateGif = false;
                    gifIndex = 0;
                    gifComposeComlpeted = false;
                    for (int i = 0; i < avaliableList.size(); i++) {
                        String s1 = avaliableList.get(i);
                        int startIndex = gifList.lastIndexOf(s1);
                        loadGifWithPath(avaliableList.get(i), startIndex);
                    }
                }
                // The path goes to the next "" slot at or after gifIndex. With gifList ["A","",""]
                // and gifCount 3, the first call finds slot 1 and leaves gifIndex at 2 with the
                // cache flag false; the next call fills slot 2, gifIndex becomes 3 and the flag is
                // set true.
                int index = getGifIndexWithCurrentIndex(gifIndex);
                gifIndex = index;
                mMainHandler.sendEmptyMessage(UNITY_SHOW_LOADING_GIF);
                loadGifWithPath(path, gifIndex);
                gifIndex++;
                if (gifIndex == gifCount) {
                    BooMojiApplication.getLocalData().setBoolean(Constant.GIFCACHETKEY, true);
                } else {
                    BooMojiApplication.getLocalData().setBoolean(Constant.GIFCACHETKEY, false);
                }

            }

            @Override
            public void unityReloadData() {

            }

            @Override
            public void UnityGifCounts(String counts) {

            }

            @Override
            public void UnityDownloadingProcess(String process) {
                Log.e(TAG, "UnityDownloadingProcess:" + process);
                // Unity sends a fraction; "0.457" floors to 45 percent. A non-numeric string makes
                // parseDouble throw NumberFormatException.
                Double aDouble = Double.parseDouble(process);
                int value = (int) Math.floor(aDouble * 100);

                // The int is boxed into msg.obj and unboxed by the cast in UNITY_DOWNLOAD_PROCESS.
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_DOWNLOAD_PROCESS, value));
            }


            @Override
            public void UnityCurrentScenarioName(String sceneName) {
                Log.e(TAG, "UnityCurrentScenarioName:" + sceneName);
                // Cleared again by UNITY_WANT_BACK when the user returns home.
                BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, sceneName);

            }

            @Override
            public void UnityDialogCallbackType(String callbackType) {
                // Only "Go2AppStore" is handled, by opening the store page through AppUpdate.
                if (callbackType.equals("Go2AppStore")) {
                    if (mAppUpdate != null) {
                        mAppUpdate.goplay();
                    }
                }
            }

            @Override
            public void loadSceneAssetsComplete(String sceneName) {
                Log.e(TAG, "load_scene_complete:" + sceneName);
                // onKeyDown uses this name to choose which Unity object receives the back message.
                currentSceneName = sceneName;
                if (sceneName.equals("AR Kundan Single")) {
                    addRecordView();
                }

                mMainHandler.sendEmptyMessage(UNITY_LOADSCENE_COMPLETE);

            }

            @Override
            public void UnityCallbacFeatureChanged(String categorys, String charactarJson) {
                Log.e(TAG, "UnityCallbacFeatureChanged: " + categorys + "--charJson:" + charactarJson);
            }

            @Override
            public void unityToast(String show) {
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TOAST, show));
            }

            @Override
            public void showRecordButton() {
                addRecordView();
            }

            @Override
            public void SaveVideo(String show) {

            }

            @Override
            public void SwitchFlashLight(String isOpen) {

            }

            @Override
            public void resumRecording() {

            }

            @Override
            public void pauseRecording() {

            }

            @Override
            public void ShareToMore(String path) {

            }

            @Override
            public void setUpComplete(String characterJson) {
                // Marks the avatar as created whatever the JSON holds.
                isBackIndex = true;
                BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATAvate, true);
                Log.e(TAG, "characterJson:" + characterJson);

                // A non-empty JSON resets all sticker state: both lists, the old GIF files, the
                // saved list, the stored index and the image cache, so nothing from the previous
                // character is shown. It also re-arms both flags so that the next manifest and
                // reload batch start fresh.
                if (!TextUtil.isNull(characterJson)) {
                    gifComposeComlpeted = true;
                    //回主页之前清空之前的数据
                    if (dataList != null && !dataList.isEmpty()) {
                        dataList.clear();
                    }

                    if (gifList != null && !gifList.isEmpty()) {
                        gifList.clear();
                    }
                    booMojiUploadUtils.deleteOldGif();
                    PrefUtils.removeString(mContext, Constant.GIFLISTKEY);
                    BooMojiApplication.getLocalData().setInt(Constant.GIFINDEXKEY, 0);
                    GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                    startCreateGif = true;
                    booMojiUploadUtils.addCharacterFabricEvent(characterJson);
                    mMainHandler.sendEmptyMessage(UNITY_SETUPCOMPLETE);
                } else {
                    // With empty JSON, later manifests are skipped until a batch finishes or a
                    // later setup succeeds.
                    gifComposeComlpeted = false;

                }
            }

            @Override
            public void UnityAvatatDataWithPath(String path) {
                // The file is chosen by a substring of its name; the avatar is uploaded only when
                // the network was up at start.
                if (path.contains("avatar.png")) {
                    BooMojiApplication.getLocalData().setString(LocalData.KEY_USER_AVART, path);
                    if (isnet) {
                        booMojiUploadUtils.upLoadAvaToBoo(path);
                        booMojiUploadUtils.upLoadFileToBoo();
                    }
                } else if (path.contains("keyboard_ok.png")) {
                    BooMojiApplication.getLocalData().setString(LocalData.KEY_OK_KEYBOARD, path);
                } else if (path.contains("keyboard_point.png")) {
                    BooMojiApplication.getLocalData().setString(LocalData.KEY_POINT_KEYBOARD, path);
                }
            }

            @Override
            public void unityFeatureItemLock(String itemLock) {
                LogUtil.e("show lock dialog" + itemLock);
            }

            @Override
            public void stopRecordButton() {
                removeRecordView();
            }

            @Override
            public void unityFeaturesInvariant() {

            }

            @Override
            public void UnityGifMainfestJson(String json) {
                BooMojiLogJson(json);
                // The manifest is always stored so readData can use it on the next launch, even
                // when it is not processed now.
                BooMojiApplication.getLocalData().setString(Constant.ALLGIFKEY, json);

                if (gifComposeComlpeted) {
                    Gson gson = new Gson();
                    gifMainfestModel = gson.fromJson(json, GifMainfestModel.class);
                    // This stores the gifCount from before the value is set again below.
                    BooMojiApplication.getLocalData().setInt(Constant.GIFCOUNTKEY, gifCount);
                    final List<String> folders = gifMainfestModel.getFolders();
                    List<String> generatedFolders = gifMainfestModel.getGeneratedFolders();
                    List<String> tempList = new ArrayList<>();
                    tempList.addAll(folders);
                    // List.equals compares element by element in order, so when every folder was
                    // already generated in the same order nothing is rebuilt.
                    if (!folders.equals(generatedFolders)) {
                        gifCount = gifMainfestModel.getFolders().size();
                        // retainAll keeps the intersection in folders order: folders [a, b, c]
                        // with generated [c, a] give avaliableList [a, c], and the rebuild below
                        // makes gifList [a, "", c].
                        tempList.retainAll(generatedFolders);
                        avaliableList = tempList;
                        if (gifMainfestModel.getFolders().size() > 0) {
                            // The rebuild is posted to the same handler before UNITY_GIF_COUNT is
                            // sent, and that handler runs them in order, so the adapter refresh
                            // sees the rebuilt list.
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (gifList != null && !gifList.isEmpty()) {
                                        gifList.clear();
                                    }

                                    for (int i = 0; i < folders.size(); i++) {
                                        boolean isH = false;
                                        // Linear membership test; a match sets isH, and further
                                        // matches change nothing.
                                        for (int j = 0; j < avaliableList.size(); j++) {
                                            if (avaliableList.get(j).equals(folders.get(i))) {
                                                isH = true;
                                            }
                                        }
                                        if (isH) {
                                            gifList.add(folders.get(i));
                                        } else {
                                            gifList.add("");
                                        }
                                    }
                                    Log.e(TAG, "UnityGifMainfestJson: giflist" + gifList.toString());
                                }
                            });
                        }

                        mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_GIF_COUNT, gifCount));
                    }

                }
            }
        });

    }



    /*****
     *
     *
     * 找到下一个没有加载过的gifIndex
     ******/
    private int getGifIndexWithCurrentIndex(int gifIndex) {
        // Recursive scan from gifIndex to the first "" slot, one call per filled slot; when no ""
        // slot remains at or after gifIndex it returns 0. For example with ["A","B",""] and a
        // start of 0 it returns 2.
        if (gifList.size() > gifIndex) {
            if (gifList.get(gifIndex).equals("")) {
                return gifIndex;
            } else {
                return getGifIndexWithCurrentIndex(gifIndex + 1);
            }
        }
        return 0;
    }


    private void initMainHandler() {
        // Bound to the main looper, so messages from Unity or io threads run their view work on
        // the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case UNITY_WANT_BACK:
                        rl_unity.setVisibility(View.GONE);
                        ll_home.setVisibility(View.VISIBLE);
                        ll_home.requestFocus();
                        isBackIndex = true;
                        // Returning home also clears the stored scenario name written by
                        // UnityCurrentScenarioName.
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, "");
                        break;
                    case UNITY_SHOW_RECORDBTN:
                        // Only a GONE button is shown; an INVISIBLE one is left as it is.
                        if (rbRecorder.getVisibility() == View.GONE) {
                            rbRecorder.setVisibility(View.VISIBLE);
                            rbRecorder.bringToFront();
                        }
                        break;
                    case UNITY_REMOVE_RECORDBTN:
                        if (rbRecorder.getVisibility() == View.VISIBLE) {
                            rbRecorder.setVisibility(View.GONE);
                        }
                        break;
                    case UNITY_GIF_COUNT:
                        stickersAdapter.notifyDataSetChanged();
                        break;
                    case UNITY_SETUPCOMPLETE:
                        stickersAdapter.notifyDataSetChanged();
                        if (BooMojiApplication.getLocalData().getBoolean(Constant.HASCREATBOOMOJI)) {
                            showGuideBooPop();
                        }
                        break;
                    case UNITY_DOWN_STATUS:
                        // Only acts while the first loading screen is still visible: the bar jumps
                        // to 100 and the screen is hidden 200 ms later.
                        if (rl_loading_view.getVisibility() == View.VISIBLE) {
                            progressBar.setProgress(100);
                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rl_loading_view.setVisibility(View.INVISIBLE);
                                }
                            }, 200);

                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!BooMojiApplication.getLocalData().getBoolean(Constant.HASCREATBOOMOJI)) {
                                        showGuideBooPop();
                                    }
                                }
                            }, 1500);
                        }


                        break;
                    case UNITY_LOADSCENE_COMPLETE:
                        // The overlay is hidden after every scene load. While a Unity scene is
                        // being entered, the first loading screen is hidden 1 s later and the view
                        // swaps to Unity; on the way home nothing more happens, since
                        // UNITY_WANT_BACK already showed the home layout.
                        rl_bg.setVisibility(View.GONE);
                        if (!isBackIndex) {
                            if (rl_loading_view.getVisibility() == View.VISIBLE) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        rl_loading_view.setVisibility(View.GONE);
                                    }
                                }, 1000);
                            }
                            changeView();
                        }


                        break;

                    case UNITY_SHOW_LOADING_GIF:
                        // Shown only from GONE; loadGifWithPath or readData hides it again.
                        if (mLoadingGifView.getVisibility() == View.GONE) {
                            mLoadingGifView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case UNITY_TAKE_PHOTE_PATH:
                        String value = (String) msg.obj;
                        toVideoPlayerActivity(value);

                        break;
                    case UNITY_DOWNLOAD_PROCESS:
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setProgress((int) msg.obj);
                        }
                        break;
                    case UNITY_TOAST:
                        String toastString = (String) msg.obj;
                        DevUtil.showInfo(mContext, toastString);
                        break;
                }
            }
        };
    }

    /****************************
     * 网络断开
     ************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetworkDisConnectBus disConnectBus) {
        // The disconnect toast appears only while the home screen is in charge.
        if (isBackIndex) {
            DevUtil.showInfo(this, getString(R.string.s_common_network_disconnected));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutBus bus) {
        logOut();
    }

    private void logOut() {
        DevUtil.showInfo(mContext, getString(R.string.s_common_sign_out_log_again));
        // Deletes the stored character JSON and stops receiving events; 1 s later
        // checkCharacterJson runs on the main thread.
        booMojiUploadUtils.deleteCharacterJson();
        EventBus.getDefault().unregister(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                booMojiUploadUtils.checkCharacterJson();
            }
        }, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the Unity player, cancels pending GIF compositions and releases the keyboard
        // popup's receiver.
        mUnityPlayer.quit();
        booMojiUploadUtils.dispose();
        EventBus.getDefault().unregister(this);
        if (keyBoardPopView != null) {
            keyBoardPopView.unregisterReceiver();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");

        // The record button is reset so a recording in progress does not continue across a pause.
        rbRecorder.setInit();
        mUnityPlayer.pause();

    }


    @Override
    protected void onResume() {
        super.onResume();

        Log.e(TAG, "onResume: ");
        // Without storage permission the activity finishes and the process exits instead of
        // resuming.
        if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
            finish();
            System.exit(0);
        } else {
            // The update check runs on each resume while the network was up at start and no dialog
            // is held.
            if (mDialogType1_wop == null && isnet) {
                mAppUpdate.getupgrade();
            }
            mUnityPlayer.resume();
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
        // Only the critical running level is passed to Unity; other trim levels just reach the
        // superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);

    }

    /*****
     *
     * 显示应用内评
     ******/
    private void showRatePop() {
        // The rate popup cannot be closed by an outside touch, only by its cancel callback, and
        // the dimmed overlay is hidden on dismiss.
        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.alpha2));
        RatePopView ratePopView = new RatePopView(this, rl_bg);
        ratePopView.addChangeListener(new RatePopView.IBooMojiRateViewListener() {
            @Override
            public void cancel() {
                mRatePopWindow.dissmiss();
            }
        });
        mRatePopWindow = new CustomPopwindow.PopupWindowBuilder(mContext)
                .setAnimationStyle(R.style.SettingPopWindowStyle)
                .setView(ratePopView)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDissmiss(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_bg.setVisibility(View.GONE);
                    }
                })
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    private void showGuideBooPop() {
        BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_HASBOO);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed on key down. Inside a Unity scene, the scene's own object gets
        // OnBack or BackToNative and Home is loaded; "Sex Selection" does so only while
        // HASCREATBOOMOJI is false, and a null or unknown scene name ignores the press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!isBackIndex) {
                Log.e(TAG, "onKeyDown: " + currentSceneName);
                if (currentSceneName != null) {
                    switch (currentSceneName) {
                        case "AR Kundan Single":
                            mUnityPlayer.UnitySendMessage("UI", "OnBack", "");
                            mUnityPlayer.UnitySendMessage("home", "LoadScene", "Home");
                            break;
                        case "Character Setup":
                            mUnityPlayer.UnitySendMessage("Top bar", "OnBack", "");
                            mUnityPlayer.UnitySendMessage("home", "LoadScene", "Home");
                            break;
                        case "Sex Selection":
                            if (!BooMojiApplication.getLocalData().getBoolean(Constant.HASCREATBOOMOJI)) {
                                mUnityPlayer.UnitySendMessage("Canvas", "BackToNative", "");
                                mUnityPlayer.UnitySendMessage("home", "LoadScene", "Home");
                            }
                            break;
                    }
                }
            } else {
                // On the home screen a second press within 2000 ms ends the process: a press at t
                // then one at t+1500 exits, while one at t+2500 shows the toast again and restarts
                // the window.
                if ((System.currentTimeMillis() - exitTime) > 2000)
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.s_press_back_ext), Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    System.exit(0);
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void logOutListener() {
        // A logout reported by UserInfoManager runs the same steps as the logout event.
        logOut();
    }

    @Override
    public void notifyUserInfoChange() {

    }



    @Override
    public void notifyUpdataUserAvatar(String avatarPath) {

    }

    @Override
    public void notifyUnityWithJsonListener(File file) {
        // Profile callbacks reuse the paths that initFirstShowView takes for a local file or no
        // data.
        notifyUnityWithJson(file);
    }

    @Override
    public void notifyUnityWithNullListener() {
        notifyUnityWithNull();
    }

    @Override
    public void notifyUnityWithHomeJsonListener(String jsonString) {

    }

    private void notifyUnityWithJson(File file) {
        // The file is read on the calling thread, and only the Unity message is moved to the main
        // thread.
        json = DevUtil.getFileContent(file);
        Log.e(TAG, "jsonString:" + json);

        RxUtil.doOnMain(new Runnable() {
            @Override
            public void run() {
                notifyUntiy();
            }
        });
    }

    private void notifyUnityWithNull() {
        // Unity gets an empty string when no character data is available.
        json = "";

        RxUtil.doOnMain(new Runnable() {
            @Override
            public void run() {
                notifyUntiy();
            }
        });


    }

    private void notifyUntiy() {
        Log.e(TAG, "notifyUntiyJson:" + json.toString());
        // The JSON goes to the "home" object's DownloadCharacterFeatures method.
        mUnityPlayer.UnitySendMessage("home", "DownloadCharacterFeatures", json);
    }

    @Override
    public void notifyUnityConnectFailed() {

    }

    @Override
    protected int getLayoutId() {
        // The views looked up in initView come from this layout, which is in place after
        // super.onCreate.
        return R.layout.activity_main;
    }

    private void initEveryPlay(boolean isar) {
    }


}
