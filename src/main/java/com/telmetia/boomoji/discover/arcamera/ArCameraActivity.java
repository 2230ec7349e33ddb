/*
 * Embeds the shared Unity player in a camera screen, chooses a Unity scene from the intent extras,
 * and routes Unity callbacks to the main thread. Callbacks registered in UnityInterface post
 * message codes to mMainHandler. The handler shows the bottom lens bar, dialogs or toasts, or
 * opens the share screens. The bottom lens bar's listener sends scene, recording and screenshot
 * commands back to Unity. Unity callbacks, the lens listener and back-key handling share the
 * recordready and takephoteready flags, currentSceneName and startime. Every exit path loads the
 * "Home" scene before the activity finishes.
 */
package com.telmetia.boomoji.discover.arcamera;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.share.BoomojiShareVideoActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.discover.arcamera.arlens.view.BottomLensFragment;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.okgoutils.BooMojiUploadUtils;
import com.telmetia.boomoji.widget.dialogwiget.AssetsNeedUploadDialog;

public class ArCameraActivity extends BaseActivityLogin {

    /**
     * Assigned in initUnity from the MyUnityPlayer singleton and re-parented into rl_unity_camera;
     * the lifecycle callbacks below forward resume, memory, configuration and focus events to it.
     */
    protected MyUnityPlayer mUnityPlayer;
    /**
     * Intent extra key whose value must be TO_MEMOJI or TO_ARLENS; with any other value, including
     * the default of -1, initUnity loads no camera scene.
     */
    public static final String TO_TYPE = "totype";
    private static final String TAG = "ArCameraActivity";
    public static final int TO_MEMOJI = 0;
    private BooMojiUploadUtils booMojiUploadUtils;
    public static final int TO_ARLENS = 1;
    /**
     * Message codes for mMainHandler; the switch in initMainHandler handles only some of them, and
     * a code with no case is dropped without effect.
     */
    private static final int UNITY_WANT_BACK = 100;
    private static final int UNITY_SHOW_RECORDBTN = 200;
    private static final int UNITY_REMOVE_RECORDBTN = 300;
    private static final int UNITY_SETUPCOMPLETE = 400;
    private static final int UNITY_GIF_COUNT = 500;
    private static final int UNITY_DOWN_STATUS = 600;
    private static final int UNITY_DOWN_FAILURE = 610;
    private static final int UNITY_LOADSCENE_COMPLETE = 700;
    private static final int UNITY_DOWNLOAD_PROCESS = 730;
    private static final int UNITY_SHOW_LOADING_GIF = 710;
    private static final int UNITY_TAKE_PHOTE_PATH = 720;
    private static final int UNITY_TOAST = 740;
    private static final int UNITY_HIDE_LOADING = 780;
    /**
     * Request codes; onActivityResult acts only on VIDEOPLAY_REQUESTCODE, which both share screens
     * use.
     */
    private static final int PERMISSON_REQUESTCODE = 3000;
    private static final int VIDEOPLAY_REQUESTCODE = 3100;
    private static final int MICPERMISSON_REQUESTCODE = 3200;

    private static final int SHOW_GIF_LOADING = 770;
    private static final int UPDATA_USER_AVATAR = 760;
    private static final int UNITY_LOAD_BOTTOM_LAYOUT = 750;
    private static final int UNITY_NEED_UPDATA = 791;
    private static final int SHOW_LOCK_DIALOG = 790;
    private static final int SHOW_MASK = 792;
    /**
     * rl_unity_camera hosts the Unity view, camera_effect hosts the bottom lens bar, and
     * rl_bg_views is the overlay that showMaskView and hideMaskView toggle.
     */
    @BindView(R.id.rl_unity_camera)
    RelativeLayout rl_unity_camera;
    @BindView(R.id.camera_effect)
    FrameLayout camera_effect;
    @BindView(R.id.rl_bg_views)
    RelativeLayout rl_bg_views;

    /**
     * Bound to the main looper, so every message it handles runs on the UI thread, whichever
     * thread posted it.
     */
    private Handler mMainHandler;

    private int mCameraType;
    /**
     * Set in onPause and read in onResume, which re-runs initUnity only after a pause because
     * onPause switched Unity to the Home scene.
     */
    private boolean isonpause = false;
    private Context mContext;
    /**
     * True once one of the four camera scenes reports its assets loaded and false again after
     * onPause; showMask(true) shows the overlay only while it is true.
     */
    private boolean mIsUnity = false;
    private int mCameraTypeName = 0;
    /**
     * lensType comes from the intent; when it equals "doubleframe", ignoring case, the double
     * scenes and the double scenario player are used. currentSceneName is the last scene reported
     * by loadSceneAssetsComplete.
     */
    private String lensType, currentSceneName;
    private BottomLensFragment mBottomLensFragment = null;
    /**
     * Last lens chosen in the bottom bar and its type; loadBottomLensFragment resets them, and
     * toVideoPlayerActivity copies them into local data before opening a share screen.
     */
    private lens tempLens;
    private String tempLensType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_ar_camera);
        ButterKnife.bind(this);
        showStatusBar(Color.rgb(0, 0, 0));
        setSwipeBackEnable(false);
        // Reads the three extras; the later code calls lensType.equalsIgnoreCase, so LENSTYPE is
        // expected to be present.
        mCameraTypeName = getIntent().getIntExtra(Constant.ARCARERM, 0);
        lensType = getIntent().getStringExtra(Constant.LENSTYPE);
        mCameraType = getIntent().getIntExtra(TO_TYPE, -1);
        // The handler has to exist before initUnity registers the Unity listener, because those
        // callbacks post to it.
        initMainHandler();
        mContext = this;
        booMojiUploadUtils = new BooMojiUploadUtils(mContext);
        // initUnity below calls mBottomLensFragment.setFrontCamera, so the bar has to be built
        // first. It stays hidden until UNITY_LOAD_BOTTOM_LAYOUT arrives after the scene assets
        // load.
        loadBottomLensFragment();
        mBottomLensFragment.setVisibility(View.GONE);

        // Clears the gif bundle path so the scene does not start with a double-frame lens chosen
        // earlier.
        unitysticker.getInstance().SetCurrentGifBundlePath("");
        initUnity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns the bottom bar to its unselected state. For double-frame it clears the gif
        // bundle path; otherwise it sends ARPlay with an empty name and clears the stored scenario
        // name. As a result, a lens picked before the pause is not replayed.
        if (mBottomLensFragment != null) {
            mBottomLensFragment.setCamera();
            mBottomLensFragment.initRbBtn();
            mBottomLensFragment.cancelSelLens();
            mBottomLensFragment.resume();
            mBottomLensFragment.cancelFilter();
            mBottomLensFragment.showCameraBtnView();
            if (lensType.equalsIgnoreCase("doubleframe")) {
                unitysticker.getInstance().SetCurrentGifBundlePath("");
            } else {
                MyUnityPlayer.UnitySendMessage("Scenario Player", "ARPlay", "");
                BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, "");
            }
        }
        // After onCreate, isonpause is false and the scene that initUnity already requested is
        // kept. After a pause, initUnity runs again to reattach the view and reload the camera
        // scene in place of Home.
        mUnityPlayer.resume();
        if (isonpause) {
            initUnity();
        }
        setStatusBarFit();
        // Music is turned on with "1" here; onPause and onStop send "0".
        MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "1");
        isonpause = false;
    }


    /**
     * Attaches the shared Unity view and picks the scene. Double-frame with TO_ARLENS loads
     * ARCameraDouble, and with TO_MEMOJI loads MemojiDouble; other lens types load ARCameraSingle
     * or MemojiSingle. For example, lensType "DoubleFrame" with TO_TYPE 1 loads ARCameraDouble.
     */
    private void initUnity() {
        mBottomLensFragment.setFrontCamera();
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        // The player is a single shared view that may still be attached to another layout. An
        // Android View can have only one parent, so it must be detached before addView.
        rl_unity_camera.removeAllViews();
        if (mUnityPlayer != null) {
            if (mUnityPlayer.getParent() != null)
                ((ViewGroup) mUnityPlayer.getParent()).removeView(mUnityPlayer);
        }
        rl_unity_camera.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // The listener is registered before SetLoadScene, so callbacks from this scene load are
        // routed to this activity.
        UnityInterface();
        if (lensType.equalsIgnoreCase("doubleframe")) {
            BooMojiApplication.getLocalData().getString("friendjson");
            // The friend JSON stored under "friendjson" is passed to Unity before the double scene
            // is requested.
            unitysticker.getInstance().SetPhotoBoothOtherJson(BooMojiApplication.getLocalData().getString("friendjson"));
            if (mCameraType == TO_ARLENS) {
                unityclass.getMunityclass().SetLoadScene("ARCameraDouble");
            } else if (mCameraType == TO_MEMOJI) {
                unityclass.getMunityclass().SetLoadScene("MemojiDouble");
            }
        } else {
            if (mCameraType == TO_ARLENS) {
                unityclass.getMunityclass().SetLoadScene("ARCameraSingle");
            } else if (mCameraType == TO_MEMOJI) {
                unityclass.getMunityclass().SetLoadScene("MemojiSingle");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops Unity callbacks from reaching this destroyed activity and
        // its handler.
        BooMojiUnityPlus.getInstance().addChangeListener(null);
        if (mBottomLensFragment != null) {
            mBottomLensFragment.UnregisterReceiver();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing mutes music, moves Unity to the Home scene, stops any recording in progress with
        // StopRecordingMin and resets the bar's buttons. Clearing mIsUnity keeps the overlay
        // hidden until a camera scene loads again.
        isonpause = true;
        mIsUnity = false;
        MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "0");
        unityclass.getMunityclass().SetLoadScene("Home");
        if (mBottomLensFragment != null) {
            mBottomLensFragment.initRbBtn();
        }
        MyUnityPlayer.UnitySendMessage("ReplayCam", "StopRecordingMin", "");
        if (mBottomLensFragment != null) {
            mBottomLensFragment.showCameraBtnView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "0");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Both memory callbacks hand the pressure signal to the Unity player.
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == 15) mUnityPlayer.lowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) mUnityPlayer.windowFocusChanged(hasFocus);
    }

    private void UnityInterface() {
        // Each callback either does nothing, logs, or posts a code to mMainHandler, so that view
        // and dialog work happens on the UI thread.
        BooMojiUnityPlus.getInstance().addChangeListener(new BooMojiUnityPlus.IunityPlusChangedListener() {
            @Override
            public void back() {
                mMainHandler.sendEmptyMessage(UNITY_WANT_BACK);
            }

            @Override
            public void pauseRecording() {
            }

            @Override
            public void resumRecording() {

            }

            @Override
            public void UnityGifCounts(String value) {
            }

            @Override
            public void UnityGifMainfestJson(String data) {
            }

            @Override
            public void setUpComplete(String out) {

            }

            @Override
            public void SaveVideo(String value) {

            }

            @Override
            public void unityToast(String value) {
                // The toast text travels in msg.obj and is read back by the UNITY_TOAST case.
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TOAST, value));
            }

            @Override
            public void loadSceneComplete(String value) {

            }

            @Override
            public void loadSceneAssetsComplete(String value) {
                Log.e(TAG, "load_scene_complete:" + value);
                // Every loaded scene is recorded in currentSceneName, but only the four camera
                // scenes clear the stored scenario name, reveal the bottom bar and set mIsUnity;
                // Home and other scenes change nothing else.
                currentSceneName = value;
                if (value.equals("ARCameraSingle") || value.equals("ARCameraDouble") || value.equals("MemojiDouble") || value.equals("MemojiSingle")) {
                    BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, "");
                    if (lensType.equalsIgnoreCase("doubleframe")) {

                    }
                    mMainHandler.sendEmptyMessage(UNITY_LOAD_BOTTOM_LAYOUT);
                    mIsUnity = true;
                }
            }

            @Override
            public void showRecordButton() {

            }

            @Override
            public void stopRecordButton() {
            }

            @Override
            public void UnityCurrentScenarioName(String value) {
            }

            @Override
            public void UnityDialogCallbackType(String value) {
            }

            @Override
            public void unityFeatureItemLock(String value) {
                LogUtil.e("show lock dialog" + value);
                // The lock click is logged as a "feature" statistics event before the dialog is
                // posted.
                DipperStatisticsHelper.eventLockClick("feature", value);
                mMainHandler.sendEmptyMessage(SHOW_LOCK_DIALOG);
            }

            @Override
            public void unityFeaturesInvariant() {

            }

            @Override
            public void UnityCallbacFeatureChanged(String value, String objname) {
            }

            @Override
            public void UnityCallNativeAddPage(String value) {
            }

            @Override
            public void unityReloadData() {
                // Only inside a camera scene, marks recording as ready and stamps startime.
                // recordBtnLongClickFinish uses that time to measure how long ago the reload
                // happened.
                if (currentSceneName.equals("ARCameraSingle") || currentSceneName.equals("ARCameraDouble") || currentSceneName.equals("MemojiDouble") || currentSceneName.equals("MemojiSingle")) {
                    Log.e(TAG, "unityReloadData: ------");
                    recordready = true;
                    startime = System.currentTimeMillis();
                }
            }

            @Override
            public void UnityReloadDataWithPath(String value) {
                Log.e(TAG, "UnityReloadDataWithPath: " + value);
                // Posts UNITY_SHOW_LOADING_GIF, which has no case in the handler's switch.
                mMainHandler.sendEmptyMessage(UNITY_SHOW_LOADING_GIF);
            }

            @Override
            public void UnityAvatatDataWithPath(String value) {

            }

            @Override
            public void SwitchFlashLight(String value) {
                Log.e("SwitchFlashLight", "SwitchFlashLight:" + value);
                // A non-empty value is treated as a media path and opens a share screen straight
                // from this callback, not through mMainHandler; an empty value is ignored.
                if (value.length() != 0) {
                    toVideoPlayerActivity(value);
                }
            }

            @Override
            public void ShareToMore(String value) {

            }

            @Override
            public void UnityDownStatus(String value) {
                Log.e(TAG, "UnityDownStatus:" + value);
            }

            @Override
            public void UnityTakePhotePaths(String value) {
                // Unlike SwitchFlashLight, the captured path is passed to the handler in msg.obj
                // and the share screen opens on the main thread.
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TAKE_PHOTE_PATH, value));
            }

            @Override
            public void UnityDownloadingProcess(String value) {
                Log.e(TAG, "UnityDownloadingProcess:" + value);

            }
        });

    }

    private void initMainHandler() {
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UNITY_WANT_BACK:  //unity点击返回触发
                        // Loads Home and forgets the scenario, then finishes after 300 ms. The new
                        // Handler here is created on the main looper because handleMessage runs
                        // there.
                        unityclass.getMunityclass().SetLoadScene("Home");
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ArCameraActivity.this.finish();
                            }
                        }, 300);
                        break;
                    case UNITY_TAKE_PHOTE_PATH:
                        String path = (String) msg.obj;
                        LogUtil.e(TAG, "-------" + path);
                        toVideoPlayerActivity(path);
                        break;
                    case UNITY_REMOVE_RECORDBTN:  //camera_effect不可见
                        if (mBottomLensFragment != null) {
                            // Closes the bar's views as well as hiding their container.
                            mBottomLensFragment.CloseView();
                        }
                        camera_effect.setVisibility(View.GONE);
                        break;
                    case UNITY_DOWN_FAILURE: //下载失败
                        ToastUtil.showNoNetworkToast(mContext, mContext.getString(R.string.s_common_network_disconnected));
                        break;
                    case UNITY_TOAST:
                        String toast = (String) msg.obj;
                        ToastUtil.showNoNetworkToast(mContext, toast);
                        break;
                    case UNITY_LOAD_BOTTOM_LAYOUT:
                        // Reveals the bar that onCreate hid; posted by loadSceneAssetsComplete
                        // once a camera scene is ready.
                        mBottomLensFragment.setVisibility(View.VISIBLE);
                        break;
                    case SHOW_LOCK_DIALOG:
                        LockClickDialogFragment.newInstance()
                                .show(getFragmentManager(), "LockClickDialogFragment");
                        break;
                    case UNITY_NEED_UPDATA:
                        AssetsNeedUploadDialog.newInstance()
                                .show(getFragmentManager(), "AssetsNeedUploadDialog");
                        break;
                    case SHOW_MASK:
                        hideMaskView();
                        break;
                }
            }
        };

    }

    /**
     * Builds the bar once and adds it to camera_effect, sized to match its parent. A later call
     * refreshes the existing bar's data and clears its selection instead of adding another view.
     * In every case the pending lens is reset.
     */
    private void loadBottomLensFragment() {
        setStatusBarFit();
        tempLens = null;
        tempLensType = "";
        camera_effect.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        if (camera_effect != null) {
            camera_effect.setLayoutParams(params);
        }
        if (mBottomLensFragment == null) {
            // The bar receives this activity, the lens type, 999 and the camera type.
            mBottomLensFragment = new BottomLensFragment(this, lensType, 999, mCameraType);
            camera_effect.addView(mBottomLensFragment);
            // Connects the listener below, through which the bar drives Unity and this activity.
            mBottomLensFragment.addBackChangeListener(mBottomLensFragmentListener);
        } else {
            mBottomLensFragment.RefreshData();
            mBottomLensFragment.cancelSelLens();
        }
    }

    private BottomLensFragment.IBottomLensFragmentListener mBottomLensFragmentListener =
            new BottomLensFragment.IBottomLensFragmentListener() {
                @Override
                public void back() {
                    // The bar's back path mirrors UNITY_WANT_BACK: Home is loaded, then the
                    // activity finishes after 300 ms; unlike that path, the stored scenario name
                    // is not cleared.
                    showStatusBar(Color.argb(50, 0, 0, 0));
                    unityclass.getMunityclass().SetLoadScene("Home");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ArCameraActivity.this.finish();
                        }
                    }, 300);
                }

                @Override
                public void musicController() {

                }

                @Override
                public void closeViewPageMove(Boolean b) {

                }

                @Override
                public void onClick(String sceneName, lens mylens, String type) {
                    LogUtil.e(TAG, "lensName:" + sceneName);
                    // Keeps the picked lens and type for the share metadata written by
                    // toVideoPlayerActivity.
                    tempLens = mylens;
                    tempLensType = type;
                    BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, sceneName);
                    MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "1");

                    // Double-frame sets the gif bundle path to the scene name and plays
                    // DoubleARPlay with the friend JSON. Single mode plays ARPlay with the scene
                    // name, which onActivityResult replays later from local data.
                    if (lensType.equalsIgnoreCase("doubleframe")) {
                        unitysticker.getInstance().SetCurrentGifBundlePath(sceneName);
                        MyUnityPlayer.UnitySendMessage("DoubleScenario Player", "DoubleARPlay", BooMojiApplication.getLocalData().getString("friendjson"));
                    } else {
                        MyUnityPlayer.UnitySendMessage("Scenario Player", "ARPlay", sceneName);
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, sceneName);
                    }
                }

                @Override
                public void recordBtnLongClickStart() {
                    Log.e(TAG, "onRecorStartListener");
                    // recordready is cleared while recording. The overlay blocks taps and the
                    // camera buttons are hidden until the share screen returns or the
                    // short-recording path restores them.
                    recordready = false;
                    showMaskView();
                    if (mBottomLensFragment != null) {
                        mBottomLensFragment.hideCameraBtnView();
                    }
                    MyUnityPlayer.UnitySendMessage("ReplayCam", "StartRecording", "");
                }

                @Override
                public void recordBtnLongClickFinish() {
                    Log.e(TAG, "onRecordFinishedListener");
                    // Delays the stop when fewer than 2000 ms have passed since startime. For
                    // example, with startime 10000 and a release at 11500, the elapsed 1500 ms
                    // gives a 600 ms delay; a release at 12500 sends StopRecording with a delay of
                    // 0. While startime is still 0, the elapsed value is the current clock time,
                    // so the delay is 0.
                    long countsize = System.currentTimeMillis() - startime;
                    long countdown = 0;
                    if (countsize < 2000) {
                        countdown = 600;
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyUnityPlayer.UnitySendMessage("ReplayCam", "StopRecording", "");
                        }
                    }, countdown);
                }

                @Override
                public void showMask(boolean isShow) {
                    // A show request is ignored until a camera scene has loaded; a hide request
                    // always applies.
                    if (isShow) {
                        if (mIsUnity) {
                            showMaskView();
                        }
                    } else {
                        hideMaskView();
                    }
                }

                @Override
                public void recordBtnClick() {
                    Log.e(TAG, "click");
                    // Releases the camera and flags a pending photo before requesting the
                    // screenshot. The resulting path returns through UnityTakePhotePaths and opens
                    // the photo share screen.
                    unityclass.getMunityclass().ForceReleaseNatCam();
                    takephoteready = true;
                    MyUnityPlayer.UnitySendMessage("Screenshot", "TakeScreenshot", "");
                    showMaskView();
                    if (mBottomLensFragment != null) {
                        mBottomLensFragment.hideCameraBtnView();
                    }
                }

                @Override
                public void recordBtnMinClick() {
                    Log.e(TAG, "onNoMinRecord");
                    // The stop command and the overlay removal wait 2000 ms, while the buttons and
                    // the "too short" toast appear immediately.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyUnityPlayer.UnitySendMessage("ReplayCam", "StopRecordingMin", "");
                            hideMaskView();
                        }
                    }, 2000);
                    if (mBottomLensFragment != null) {
                        mBottomLensFragment.showCameraBtnView();
                    }
                    ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_video_too_short));
                }
            };

    public void showMaskView() {
        rl_bg_views.setVisibility(View.VISIBLE);
        // The empty click listener makes the overlay consume taps, so views beneath it do not
        // receive them; bringToFront places it above its siblings.
        rl_bg_views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rl_bg_views.setBackgroundColor(getResources().getColor(R.color.transparent));
        rl_bg_views.bringToFront();
    }

    public void hideMaskView() {
        LogUtil.e("maskview dismiss");
        rl_bg_views.setVisibility(View.GONE);
    }

    /**
     * Shared capture state: startime is stamped by unityReloadData; recordready and takephoteready
     * gate the back key and are reset in onActivityResult.
     */
    long startime = 0;
    boolean recordready = false, takephoteready = false;


    private void toVideoPlayerActivity(String path) {
        // With a chosen lens, its id, effect name and type are stored for the share screen.
        // Without one, all lens keys are blanked so values from an earlier share do not carry
        // over. The user, star and crush keys are always blanked.
        if (tempLens != null) {
            LogUtil.e("lensData:ID" + tempLens.lenid + "lensName--" + tempLens.effectname + "--lensType" + tempLensType);
            BooMojiApplication.getLocalData().setString(Constant.LENSID, tempLens.lenid);
            BooMojiApplication.getLocalData().setString(Constant.LENSNAME, tempLens.effectname);
            BooMojiApplication.getLocalData().setString(Constant.LENSTYPE, tempLensType);
            BooMojiApplication.getLocalData().setString(Constant.LENSUSERID, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSISSTAR, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSISCRUSH, "");
        } else {
            BooMojiApplication.getLocalData().setString(Constant.LENSID, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSNAME, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSTYPE, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSUSERID, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSISSTAR, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSISCRUSH, "");
        }
        MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "0");
        LogUtil.e(TAG, path);
        // The route is chosen by extension: a path ending in ".png" opens the photo share screen,
        // and any other path opens the video share screen. The check is case-sensitive, so "a.PNG"
        // goes to the video screen.
        if (path.endsWith(".png")) {
            Intent photoPlayerIntent = new Intent(mContext, BoomojiSharePhotoActivity.class);
            photoPlayerIntent.putExtra(BoomojiSharePhotoActivity.MEDIA_PATH, path);
            photoPlayerIntent.putExtra("camera", "camera");
            startActivityForResult(photoPlayerIntent, VIDEOPLAY_REQUESTCODE);

        } else {
            Intent videoPlayerIntent = new Intent(mContext, BoomojiShareVideoActivity.class);
            videoPlayerIntent.putExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH, path);
            videoPlayerIntent.putExtra("camera", "camera");
            startActivityForResult(videoPlayerIntent, VIDEOPLAY_REQUESTCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from either share screen resets both capture flags and shows the buttons. It
        // then deletes old mp4 files, replays the stored scenario in Unity and turns music back
        // on.
        if (requestCode == VIDEOPLAY_REQUESTCODE) {
            recordready = false;
            takephoteready = false;
            if (mBottomLensFragment != null) {
                mBottomLensFragment.showCameraBtnView();
            }
            booMojiUploadUtils.deleteOldMp4();
            String contactPath = BooMojiApplication.getLocalData().getString(LocalData.KEY_SCENARIO_NAME);
            MyUnityPlayer.UnitySendMessage("Scenario Player", "ARPlay", contactPath);
            MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "1");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied to every finish call, including the delayed ones posted
        // from the back paths.
        overridePendingTransition(R.anim.slide_out_from_top, R.anim.slide_out_from_bottom);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the camera before finishing, as recordBtnClick does before a screenshot.
        unityclass.getMunityclass().ForceReleaseNatCam();
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A back key-down finishes the activity only when no recording is ready and no
                // photo is pending, but it is consumed in every case. For example, after a
                // screenshot tap, back does nothing until onActivityResult clears takephoteready.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Log.e(TAG, "onKeyDown--: " + recordready + "currentSceneName:" + currentSceneName);
                    if (!recordready && !takephoteready) {
                        this.finish();
                    }
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
