/*
 * Base for the app's screens. onCreate adds each instance to the shared ActivityManager and locks
 * portrait orientation. It makes the status bar translucent with light icons, inflates the
 * subclass layout, and registers a receiver for Wi-Fi and connectivity broadcasts that reports
 * back through onNetChange; onDestroy unregisters that receiver. A static isActive flag, shared by
 * all subclasses, is flipped in onResume and onStop to log when the app returns from or goes to
 * the background. The other public methods switch the status and navigation bars between shown,
 * hidden and immersive modes, and the protected helpers wrap the Logger library.
 */
package com.telmetia.boomoji.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.app.networkcontroller.NetEvent;
import com.telmetia.boomoji.app.networkcontroller.NetWorkChangReceiver;
import com.telmetia.boomoji.app.networkcontroller.NetworkDisConnectBus;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.viewutils.StatusBarUtils;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements NetEvent {
    protected abstract int getLayoutId();

    /**
     * Static, so one value covers every screen. It becomes true on the first onResume after being
     * false, and false again on an onStop that finds the process no longer in the foreground.
     */
    public static boolean isActive = false;

    private NetWorkChangReceiver netWorkChangReceiver;
    private ActivityManager activityManager;
    private Context context;
    /**
     * Lets onDestroy unregister only after onCreate reached registration, since unregistering a
     * receiver that was never registered throws IllegalArgumentException.
     */
    private boolean isRegistered = false;
    /**
     * Rewritten from InterfaceManagement in onCreate and on every onResume.
     */
    private boolean isnet = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityManager = ActivityManager.getInstance();
        activityManager.addActivity(this);
        context = this;
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // addFlags adds these three to the existing window flags and keeps the others as they are.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        //修改状态栏颜色
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        // Goes through the setContentView override below, so every subclass layout gets its API 19
        // handling.
        setContentView(getLayoutId());
        initInterInfo();
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A receiver registered this way gets its broadcasts on the main thread after onCreate
        // returns, so setNetEvent on the next line runs before any callback can arrive.
        registerReceiver(netWorkChangReceiver, filter);
        netWorkChangReceiver.setNetEvent(this);
        isRegistered = true;
    }

    /**
     * 设置状态栏背景色，状态栏透明度
     */
    public void setStatusBarColor(Activity activity, @ColorInt int color,
                                  @IntRange(from = 0, to = 255) int alpha) {
        StatusBarUtil.setColor(activity, color, alpha);
    }

    /**
     * 隐藏状态栏
     */
    public void hideStatusBar() {
        Window window = getWindow();
        // FLAG_FORCE_NOT_FULLSCREEN, set in onCreate, would keep the status bar visible, so it is
        // cleared before fullscreen is requested.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;  //隐藏状态栏
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Non-sticky immersive mode: a swipe from the edge brings the bar back and clears these
        // hide flags until this method is called again.
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * 显示状态栏
     */
    public void showStatusBar(int mColor) {
        Window window = getWindow();
        setStatusBarColor(this, mColor, 0);
        // Undoes hideStatusBar and setStatusBarFit by forcing the bar back and clearing the
        // FLAG_FULLSCREEN window flag that setStatusBarFit sets. The layout flags keep content
        // drawn behind the bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 全屏沉浸式，隐藏状态栏和导航栏
     */
    public void setStatusBarFit() {
        final Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Sticky mode: a swipe shows the bars only briefly, then they hide again by themselves,
        // and the flags stay set.
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    protected boolean isNetworkAvailable() {
        // Returns true when InterfaceManagement reports this context as connected.
        return new InterfaceManagement().isNetworkConnected(this);
    }

    @Override
    public void onNetChange(int netMobile) {
        // Only 1 (connected, which is just logged) and 0 (disconnected) are handled; any other
        // value does nothing.
        if (netMobile == 1) {
            Log.e("-----", "NetConnect");
        } else if (netMobile == 0) {
            Log.e("-----", "NetDisConnect");
            // The top activity's name is looked up three times. If it contains none of
            // VideoPlayActivity, MainActivity or SplashActivity, a disconnected message is shown.
            // Otherwise only a LoginActivity or MainActivity instance posts NetworkDisConnectBus
            // on the default EventBus. Example: when SplashActivity is on top, a LoginActivity
            // posts the event and any other screen does nothing.
            if (!DevUtil
                    .getTopActivity(context)
                    .contains("VideoPlayActivity") && !DevUtil
                    .getTopActivity(context).contains
                            ("MainActivity") &&!DevUtil
                    .getTopActivity(context).contains
                            ("SplashActivity")) {
                DevUtil.showInfo(this, this.getString(R.string
                        .s_common_network_disconnected));
            } else {
                if (getClass().getSimpleName().equals("LoginActivity")) {
                    EventBus.getDefault().post(new NetworkDisConnectBus());
                } else if (getClass().getSimpleName().equals("MainActivity")) {
                    EventBus.getDefault().post(new NetworkDisConnectBus());
                }
            }
        }
    }

    private void initInterInfo() {
        // Overwrites isnet, so it holds the state at the last onCreate or onResume, not later
        // changes.
        isnet = new InterfaceManagement().isNetworkConnected(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating with a null parent drops the root's layout params. On API 19 the root gets
        // fitsSystemWindows so content sits below the translucent status bar requested in
        // onCreate.
        View view = getLayoutInflater().inflate(layoutResID, null);
        super.setContentView(view);
        if (Build.VERSION.SDK_INT == 19) {
            view.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initInterInfo();
        // Only the change from false is logged, so moving between screens while isActive stays
        // true logs nothing.
        if (!isActive) {
            isActive = true;
            LOGUtils.LOGE("ACTIVITY程序从后台唤醒");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When another screen of the app is already in front, the process is still foreground, so
        // isActive stays true.
        if (!isAppOnForeground()) {
            isActive = false;
            LOGUtils.LOGE("ACTIVITY程序进入后台");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegistered) {
            unregisterReceiver(netWorkChangReceiver);
        }
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        android.app.ActivityManager activityManager = (android.app.ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list is treated as background.
        if (appProcesses == null)
            return false;
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    protected void BooMojiLogD(String tag, String msg) {
        // Forwards to the Logger library, as the error and JSON helpers below do for their levels.
        Logger.d(tag, msg);
    }

    protected void BooMojiLogE(String tag, String msg) {
        Logger.e(tag, msg);
    }

    protected void BooMojiLogJson(String json) {
        Logger.json(json);
    }
}
