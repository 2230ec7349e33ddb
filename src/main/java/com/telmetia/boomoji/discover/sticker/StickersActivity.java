/*
 * Screen that hosts StickerFragment for the user's stored sex and embeds the app's shared Unity
 * player view. On every resume the singleton player is detached from any old parent and re-added
 * to rlStickersUnityView, then resumed. On pause, GIF recording stops and all queued sticker tasks
 * are cleared before the player pauses. Memory, configuration and focus callbacks are passed on to
 * the player, so they all expect onResume to have set mUnityPlayer.
 */
package com.telmetia.boomoji.discover.sticker;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

public class StickersActivity extends BaseActivityLogin {
    /**
     * Message code that the photo booth listener sends to mMainHandler when Unity reports it
     * cannot add a sticker.
     */
    private static final int UNITY_CANNOT_LOAD_MORE_STICKER = 10000;
    private static final int UNITY_CAN_BACK = 10001;
    @BindView(R.id.rl_stickers_unity_view)
    RelativeLayout rlStickersUnityView;
    @BindView(R.id.nac_btn_back)
    AppCompatImageView nacBtnBack;
    @BindView(R.id.nav_tv_title2)
    TextView navTvTitle2;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    private InterfaceManagement mInterfaceManagement;
    private KProgressHUD hud;
    private int sex;
    private boolean isnet = true;
    private boolean canBack = false;
    private Handler mMainHandler;
    private Context mContext;
    private MyUnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_stickers);
        mContext = this;
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // A positive getNotchHeight value is used directly as the top margin of rlBg, pushing the header
        // below the cutout; the cast assumes rlBg sits in a LinearLayout.
        if (getNotchHeight(StickersActivity.this)>0){


            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlBg.getLayoutParams();
                lp.setMargins(0,getNotchHeight(StickersActivity.this),0,0);
            rlBg.setLayoutParams(lp);

        }
        navTvTitle2.setText(getResources().getString(R.string.s_stickers));
        showStatusBar(Color.argb(50, 0, 0, 0));
        initView();
        initMainHandler();

    }

    private void initView() {
        String sex= BooMojiApplication.getLocalData().getString(Constant.SEX);
        // The sex string from local data is passed straight to StickerFragment; the fragment is
        // added without a back-stack entry.
        getFragmentManager().beginTransaction().add(R.id.container,StickerFragment.newInstance(sex)).commit();

    }


    @OnClick(R.id.nac_btn_back)
    public void onViewClicked() {
        finish();
    }

    private void initMainHandler() {
        // Bound to the main looper, so messages sent from Unity callbacks on other threads are
        // handled on the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                }
            }
        };
    }


    /**
     * Called on every resume: the player is a shared instance that may still be attached to
     * another screen's layout.
     */
    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        // The container is emptied first so repeated resumes never stack more than one player
        // view.
        rlStickersUnityView.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            // A View can have only one parent, and addView would throw if the player were still
            // attached elsewhere.
            if (parent != null)
                parent.removeView(mUnityPlayer);
        }
        rlStickersUnityView.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        UnityInterface();
        SendParamToUnity();

    }

    private void UnityInterface() {
        BooMojiUnityPlus.getInstance().addPhotoBoothChangeListener(new BooMojiUnityPlus.IunityPhotoBoothChangedListener() {
            @Override
            public void unityCanNotAddSticker(final String photoboothName) {
                // The Unity callback only forwards a message code to the main-thread handler; the
                // photo booth name is not passed on.
                mMainHandler.sendEmptyMessage(UNITY_CANNOT_LOAD_MORE_STICKER);
            }

            @Override
            public void loadSceneAssetsComplete(String modelName) {
                LogUtil.e("photo booth reder stop------" + modelName);
            }

            @Override
            public void PhotoBoothSaveConfig(String photoboothName) {

            }

            @Override
            public void unityStopPhotoBoothRenderSucces(String successLoadModelName) {

            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // GIF recording and all queued download tasks are stopped before the player pauses, so no
        // work continues in the background.
        unityclass.getMunityclass().stopRecordingGif();
        BoomojiTaskManager.getInstance().clearAllTask();
        LogUtil.e("stickers task clear all");
        mUnityPlayer.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // initUnity must run before resume so mUnityPlayer is set and attached by the time the
        // player resumes.
        initUnity();
        mUnityPlayer.resume();
        super.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded to Unity; all other trim levels go to the
        // base class alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Notify the unity player that the configuration has changed.
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwarding focus lets the player pause or resume its own input and rendering.
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    private void SendParamToUnity() {

    }
}
