/*
 * Base activity for the app's screens: it sets up swipe-back and portrait mode, listens for
 * network changes, and on each resume uploads pending character and profile data and records which
 * packages are installed. It also offers helpers for the status bar, navigation bar, loading
 * dialog, throttled clicks and slide transitions. onCreate registers the network receiver and this
 * activity with the app's ActivityManager, and onDestroy clears subscriptions and unregisters the
 * receiver. The static isActive flag and WopConstant.isForeground are shared by every subclass.
 * onStop clears them once the app leaves the foreground, and the next onResume then runs the login
 * redirect once and sets isActive again.
 */
package com.telmetia.boomoji.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Profile.event.NetworkDisConnect;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.app.networkcontroller.NetEvent;
import com.telmetia.boomoji.app.networkcontroller.NetWorkChangReceiver;
import com.telmetia.boomoji.app.networkcontroller.NetworkConnectBus;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.tools.CharacterUtil;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.manager.UserInfoManager;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.dialog.ShowLoadingDialog;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.SignUpOrLoginUtils;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends SwipeBackActivity so a screen can be dismissed by dragging from its left edge, and
 * implements NetEvent so NetWorkChangReceiver can call onNetChange.
 */
public class BaseActivityLogin extends SwipeBackActivity implements NetEvent {
    /**
     * Holds the click subscriptions made by setOnClickViews. onDestroy clears it, so those streams
     * stop calling onViewClick on a destroyed activity.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Made in onCreate; showKPLoading recreates it if it is null.
     */
    private ShowLoadingDialog loadingDialog;
    private ActivityManager activityManager;

    private NetWorkChangReceiver netWorkChangReceiver;
    /**
     * Set to true only after registerReceiver succeeds, so onDestroy unregisters only a receiver
     * that was registered; unregistering one that never was throws IllegalArgumentException.
     */
    private boolean isRegistered = false;
    /**
     * Milliseconds that WopConstant.isonclick stays true after startClick.
     */
    private final int CLICK_TIME = 200;
    /**
     * Built without a Looper argument, so it binds to the thread that creates the activity, the
     * main thread. Message 0, sent by startClick, clears the shared click flag.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                WopConstant.isonclick = false;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A non-null bundle means the system is recreating this activity, for example after the
        // process was killed in the background. Instead of restoring it, the app relaunches its
        // launch intent in a fresh task and kills the current process, so super.onCreate is never
        // reached on this path.
        if (savedInstanceState != null) {
            Intent intent = BaseActivityLogin.this.getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(BaseActivityLogin.this.getBaseContext().getPackageName());
            // CLEAR_TASK only takes effect together with NEW_TASK; together they remove the old
            // back stack so the launch screen becomes the root.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();          //结束当前的activity的生命周期
            android.os.Process.killProcess(android.os.Process.myPid());    //系统结束当前进程
            System.exit(0);
            return;
        }
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setSwipeBackEnable(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Only drags that start at the left edge trigger swipe-back; 50 is the width of that touch
        // zone given to SwipeBackLayout.
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        getSwipeBackLayout().setEdgeSize(50);
        loadingDialog = new ShowLoadingDialog(this);
        // This is the app's own ActivityManager singleton, not android.app.ActivityManager, which
        // isAppOnForeground uses.
        activityManager = ActivityManager.getInstance();
        activityManager.addActivity(this);
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter filter = new IntentFilter();
        // The three actions cover Wi-Fi being turned on or off, the Wi-Fi connection state, and
        // general connectivity changes.
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//监听wifi打开和关闭
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//监听wifi的连接状态
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//监听连接状态
        registerReceiver(netWorkChangReceiver, filter);
        // The callback is attached right after registration; until then the receiver has no
        // NetEvent to report to.
        netWorkChangReceiver.setNetEvent(this);
        isRegistered = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNotchHeight(this);
        setStatusBarFit();
        LOGUtils.LOGE("ACTIVITY程序从后台唤醒" + "status" + BooMojiApplication.getLocalData().getString(LocalData.KEY_USER_AVART));
        LOGUtils.LOGE("ACTIVITY程序从后台唤醒" + "status 需要上传的" + BooMojiApplication.getLocalData().getString(LocalData.KEY_USER_ALL_PROFILE));

        // A non-empty avatar key means character data is waiting to be uploaded.
        if (!"".equalsIgnoreCase(BooMojiApplication.getLocalData().getString(LocalData.KEY_USER_AVART))) {

            String sex = "";

            // The stored sex code is used unless it is empty or "0", in which case "2" is sent.
            // For example, stored "1" sends "1", and stored "" or "0" sends "2".
            if (!BooMojiApplication.getLocalData().getString(Constant.SEX).equalsIgnoreCase("")
                    && !BooMojiApplication.getLocalData().getString(Constant.SEX).equalsIgnoreCase("0")) {
                sex = BooMojiApplication.getLocalData().getString(Constant.SEX);
            } else {
                sex = "2";
            }
            String currentBooId = PreferenceManager.getInstance().getRegisterBooId();
            // Example: with a register id of 42 the path is userInfoPath + "42/42/Character.json".
            String characterJsonPath = BundlePathManager.userInfoPath + currentBooId + "/" + currentBooId + "/" + "Character.json";
            if (PreferenceManager.getInstance().getLoginState()) {
                CharacterUtil.upLoadFileToBoo(sex, characterJsonPath);
            }
        }
        // While logged in, the profile is refreshed and any queued profile JSON is posted.
        // upLoadAllProfile clears the queue only on code 200, so a failed upload is tried again on
        // the next resume.
        if (PreferenceManager.getInstance().getLoginState()) {
            UserInfoManager.getInstance().getUserProfile();
            if (!"".equalsIgnoreCase(BooMojiApplication.getLocalData().getString(LocalData.KEY_USER_ALL_PROFILE))) {
                upLoadAllProfile(BooMojiApplication.getLocalData().getString(LocalData.KEY_USER_ALL_PROFILE));
            }
        }
        new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==" + SplashActivity.isSelectedTrue);
        // Runs once per return from the background, because isActive starts false and onStop
        // resets it only when the app is no longer in the foreground. If getKillBoomoji is true,
        // the redirect is skipped once and the flag is reset.
        if (AppUtil.getGoogleVersion(BaseActivityLogin.this) && !isActive) {
            WopConstant.isForeground = true;
            isActive = true;
            LOGUtils.LOGE("ACTIVITY程序从后台唤醒" + SplashActivity.isSelectedTrue);
            if (!PreferenceManager.getInstance().getKillBoomoji()) {
                if (PreferenceManager.getInstance().getLoginState()) {
                    LOGUtils.LOGE("BaseActivityLogin.getLoginState==" + PreferenceManager.getInstance().getLoginState());
                    SignUpOrLoginUtils.goToLogin(this, true);
                } else {
                    SignUpOrLoginUtils.goToLogin(this, false);
                }
            } else {
                PreferenceManager.getInstance().setKillBoomoji(false);
            }
        }
        //检查是否已安装Boo
        if (isPkgInstalled(this, "com.telmetia.boochat")) {
            BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_HASBOO, true);
            BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITYBOO, true);
            DipperStatisticsHelper.eventBooUnlock("1");
        } else {
            BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_HASBOO, false);
            BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITYBOO, false);
            DipperStatisticsHelper.eventBooUnlock("0");
        }

        if (isPkgInstalled(this, "com.instagram.android")) {
            BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_HASINS, true);
        } else {
            BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_HASINS, false);
        }

        // argb(50, 0, 0, 0) is black at 50/255, about 20% opacity. This call comes after
        // setStatusBarFit, so after a resume the status bar is shown, not hidden.
        showStatusBar(Color.argb(50, 0, 0, 0));
        // Paired with MobclickAgent.onPause in onPause so the analytics session tracks this
        // screen's visible time.
        MobclickAgent.onResume(this);
    }

    /**
     * 隐藏状态栏
     */
    public void hideStatusBar() {
        Window window = getWindow();
        // FORCE_NOT_FULLSCREEN would override the fullscreen flags, so it is cleared first. Plain
        // IMMERSIVE lets a swipe bring the bars back, and they stay until this is called again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }


    /**
     * The request runs on the io scheduler. IOException and JSONException are caught inside call,
     * which still returns "", so the consumer's log line runs whether or not the upload succeeded.
     */
    private void upLoadAllProfile(final String jsonObject) {
        Log.e("basea", "----" + jsonObject);
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The access token is read when the task runs, not when upLoadAllProfile is
                // called.
                final String authorization = "Bearer " + PreferenceManager.getInstance().getAccessToken();
                MyHttpUtils myHttpUtils = new MyHttpUtils(BooMojiApplication.getAppContext());
                Response response = null;
                try {
                    response = myHttpUtils.postStringWithTokenUtils(Constant.UPLOAD_MOJI_V2_INFO, jsonObject, authorization);
                    // The body is read once as a string and parsed; its "code" field, not the HTTP
                    // status, decides the outcome.
                    JSONObject mainObject = new JSONObject(response.body().string());
                    Log.e("basea", "data=" + mainObject.toString());
                    int upLoadCode = mainObject.getInt("code");
                    Log.e("basea", "upLoadCode:" + upLoadCode);
                    // 200 empties the queued profile, 401 starts LogOutUtils.getAuth, and any
                    // other code leaves the queue in place for the next resume.
                    if (upLoadCode == 200) {
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_USER_ALL_PROFILE, "");
                        Logger.d("==home task == sticker   gif上传完成 ");
                    } else if (upLoadCode == 401) {
                        LogOutUtils mLogOutUtils = new LogOutUtils();
                        mLogOutUtils.getAuth();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return "";
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LogUtil.e("basea    上传成功");
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 显示状态栏
     */
    public void showStatusBar(int color) {
        // The colour goes through StatusBarUtil with alpha 0. The window is then forced out of
        // fullscreen, and LAYOUT_FULLSCREEN with LAYOUT_STABLE lays the content behind a visible
        // status bar without shifting it.
        Window window = getWindow();
        setStatusBarColor(this, color, 0);
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().getAttributes();
    }

    /**
     * 沉浸式状态栏名
     */
    protected void setStatusBarName(int barColor) {
        // TRANSLUCENT_STATUS is added and then cleared, so the end state is a translucent
        // navigation bar and a status bar the window draws itself.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Window.setStatusBarColor only takes effect when DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // TRANSLUCENT_STATUS is clear, which is why this clear comes before the colour call.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // This replaces the whole visibility value rather than OR-ing into it. Only
        // LIGHT_STATUS_BAR, which gives dark status icons, remains; the layout flags set above are
        // dropped.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Full screen with the status and navigation bars hidden (sticky immersive).
     */
    public void setStatusBarFit() {
        Window window = getWindow();
        // IMMERSIVE_STICKY makes a swipe show the bars only briefly before they hide again, and
        // HIDE_NAVIGATION hides the navigation bar as well as the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * 显示系统自带的栏
     */
    public void showSysBar() {
        Window window = getWindow();
        // The LAYOUT_* flags keep the content laid out behind the bars, so showing the bars does
        // not move the views.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 设置状态栏字体颜色
     */
    public static void setStatusBarMode(Activity activity, boolean lightStatusBar) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions return
        // without a change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null) {
            // Only the light-status bit is toggled and other flags are kept. For example, vis
            // 0x400 with lightStatusBar true becomes 0x2400, and false turns 0x2400 back into
            // 0x400.
            int vis = decorView.getSystemUiVisibility();
            if (lightStatusBar) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    /**
     * 显示通知栏且隐藏底部虚拟按键
     */
    public void showStatusBarHideNavigation(int color) {
        Window window = getWindow();
        setStatusBarColor(this, color, 0);
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // HIDE_NAVIGATION without an IMMERSIVE flag is cleared by the system on the next touch, so
        // the navigation bar returns as soon as the user taps.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); //状态栏显示出来，且状态栏字体颜色为白色
    }

    /**
     * 恢复通知栏且视图显示出来
     */
    public void showStatusBarAndNAVIGATION(int color) {
        Window window = getWindow();
        setStatusBarColor(this, color, 0);
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); //状态栏显示出来，且状态栏字体颜色为白色
    }

    /**
     * 恢复通知栏不稳定
     */
    public void showStatusBarNotStable(int color) {
        Window window = getWindow();
        setStatusBarColor(this, color, 0);
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // No LAYOUT_STABLE or LAYOUT_FULLSCREEN here, so the content insets can change when the
        // bars appear or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 不稳定
     */
    public void hideStatusBarNotStable() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // No LAYOUT_STABLE, so the content may resize when the status bar returns.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 隐藏通知栏编辑页面
     */
    public void StatusBarforEdit(boolean isheightApiLevel) {
        // Only the FLAG_FULLSCREEN bit of the window attributes changes: true sets it and false
        // clears it, while other window flags stay as they are.
        if (isheightApiLevel) {
            WindowManager.LayoutParams lpp = getWindow().getAttributes();
            lpp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lpp);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
        }
    }

    public void hideStatusBarfullscreen() {
        // Uses the same flags as setStatusBarFit.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * 修改状态栏颜色
     *
     * @param colorId 颜色
     */
    public void setStatusBarColor(Activity activity, int colorId) {
        // StatusBarUtil applies its own default alpha here; the three-argument overload lets the
        // caller pass 0–255.
        StatusBarUtil.setColor(activity, colorId);
    }

    /**
     * 修改状态栏颜色
     *
     * @param colorId 颜色
     */
    public void setStatusBarColor(Activity activity, @ColorInt int colorId, @IntRange(from = 0, to = 255) int statusBarAlpha) {
        StatusBarUtil.setColor(activity, colorId, statusBarAlpha);
    }

    protected void showKPLoading(boolean isCancelable) {
        // The dialog is created on demand, so this works even when the one from onCreate was never
        // made or was set to null.
        if (loadingDialog == null) {
            loadingDialog = new ShowLoadingDialog(this);
        }
        // isCancelable is passed to the dialog, which decides whether back or an outside touch can
        // close it.
        loadingDialog.show(isCancelable);
    }

    protected void showKPLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ShowLoadingDialog(this);
        }
        loadingDialog.show(false);
    }

    protected void hideKPLoading() {
        // Does nothing if no dialog exists.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Empty hook for subclasses. setOnClickViews routes throttled clicks here with the view that
     * was tapped.
     */
    protected void onViewClick(View v) {
    }

    public void intentTo(Intent intent) {
        startActivity(intent);
        // Must follow startActivity directly to apply to this transition: the new screen enters
        // from the right and the old one leaves to the left.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

    public void closeActivity() {
        this.finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
    }

    public void closeTo(Intent intent) {
        this.finish();
        // intentTo sets the right-to-left pair, and the overridePendingTransition call after it
        // replaces that pair, so the left-to-right animation is the one used.
        intentTo(intent);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
    }

    public void topCloseActivity() {
        this.finish();
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

    public void intentFromBottom(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; closeActivity then sets the
        // left-to-right exit animation.
        super.onBackPressed();
        closeActivity();
    }

    protected void setOnClickViews(final View... views) {
        for (final View view : views) {
            // throttleFirst passes the first click and drops the rest for one second. For example,
            // taps at 0, 400 and 1200 ms deliver only 0 and 1200, since the tap at 0 opens a
            // window that ends at 1000.
            Disposable clickDisposable = RxView.clicks(view)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onViewClick(view);
                        }
                    });
            compositeDisposable.add(clickDisposable);
        }
    }

    protected boolean isNetworkAvailable() {
        // Delegates to InterfaceManagement, creating a new instance on each call.
        return new InterfaceManagement().isNetworkConnected(this);
    }

    /**
     * Static, so it is one value for every activity that extends this class: false means the app
     * has come back from the background and the next onResume should run the login check.
     */
    public static boolean isActive = false;

    @Override
    protected void onStart() {
        super.onStart();
        LOGUtils.LOGE("ACTIVITY程序进入后台" + WopConstant.isForeground);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The app counts as backgrounded when none of its package's processes reports
        // IMPORTANCE_FOREGROUND. Stopping one screen while moving to another in the app keeps
        // isActive set.
        if (!isAppOnForeground()) {
            isActive = false;
            LOGUtils.LOGE("ACTIVITY程序进入后台");
            WopConstant.isForeground = false;

        }
        LOGUtils.LOGE("ACTIVITY程序进入后台" + WopConstant.isForeground);
    }

    @Override
    protected void onDestroy() {
        // clear disposes the click subscriptions but keeps the container usable; the receiver is
        // unregistered before super.onDestroy runs.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (isRegistered) {
            unregisterReceiver(netWorkChangReceiver);
        }

        super.onDestroy();
    }

    public void startClick() {
        // Callers check isAppClick first, then call startClick. Any tap during the next 200 ms
        // sees isAppClick false, and handler message 0 then clears the flag. The flag lives in
        // WopConstant, so it blocks taps across all activities.
        WopConstant.isonclick = true;
        handler.sendEmptyMessageDelayed(0, CLICK_TIME);
    }

    public boolean isAppClick() {
        return !WopConstant.isonclick;
    }

    public void hideSaved() {
        // 19 is KitKat, the first level with IMMERSIVE_STICKY. On older versions nothing changes.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }

    }

    /**
     * 判断颜色是不是亮色
     */
    private boolean isLightColor(@ColorInt int color) {
        // Luminance runs from 0 to 1. White gives 1.0 (true) and black 0 (false); mid grey #808080
        // gives about 0.22 because of the sRGB curve, so it counts as dark.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * 判断程序是否在前台运行
     *
     * @return boolean 返回是否在前台运行
     */
    public boolean isAppOnForeground() {
        android.app.ActivityManager activityManager = (android.app.ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (final android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查指定包名的apk是否已安装
     */
    private boolean isPkgInstalled(Context context, String appPackageName) {

        // A null or empty name returns false without asking the PackageManager.
        if (appPackageName == null || "".equals(appPackageName)) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(appPackageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        // 1 is handled as connected and 0 as disconnected; other values are ignored. Events go out
        // only when the runtime simple class name matches, so renaming those subclasses stops the
        // events silently. The connect branch checks ProfileShowActivity and the disconnect branch
        // checks ProfileActivity.
        if (netMobile == 1) {
            Log.e("-----", "NetConnect" + this.getClass().getSimpleName());
            if (this.getClass().getSimpleName().equals("ProfileShowActivity") ||
                    this.getClass().getSimpleName().equals("VrFilmActivity")) {
                EventBus.getDefault().post(new NetworkConnectBus());
            }
        } else if (netMobile == 0) {
            Log.e("-----", "NetDisConnect");
            if (this.getClass().getSimpleName().equals("ProfileActivity") ||
                    this.getClass().getSimpleName().equals("VrFilmActivity")) {
                EventBus.getDefault().post(new NetworkDisConnect());
            }
        }
    }

    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            // Looks up HwNotchSizeUtil by name through reflection, so devices without that class
            // just log an error and return false.
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is called as a static method; the class object passed to invoke is
            // ignored as the receiver.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            // Returning from finally means any exception or Error is dropped, and ret, still false
            // unless the call succeeded, is returned.
            return ret;
        }
    }

    public int getNotchHeight(Context mContext) {
        int result = 0;
        // Returns 0 when the system has no "notch_height" dimen, since getIdentifier gives 0 for a
        // missing resource.
        int resourceId = mContext.getResources().getIdentifier(
                "notch_height", "dimen", "android");
        if (resourceId > 0) {
            Settings.Global.getInt(mContext.getContentResolver(),
                    "force_black", 0);
            result = mContext.getResources().getDimensionPixelSize(
                    resourceId);
            LOGUtils.LOGE("resourceId-====" + resourceId);
            LOGUtils.LOGE("resourceId-===result=" + result);
            // Adds 10 px to the system value, so a notch_height of 80 px gives 90.
            result += 10;
        }
        return result;
    }

    public static boolean isChiaCountry(Context mContext) {
        String lang = mContext.getResources().getConfiguration().locale.getLanguage();
        // Matches on the locale's language code, so "zh" gives true and "en" gives false, whatever
        // the country part of the locale is.
        if (lang.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

}
