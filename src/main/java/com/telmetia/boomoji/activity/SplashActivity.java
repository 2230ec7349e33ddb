/*
 * Shows the launch screen, starts several SDKs, obtains storage and phone-state permissions and
 * then picks the next screen from stored login records. onCreate schedules requireSomePermission
 * after 500 ms. Once both permissions are held, next() runs, reached either directly or through
 * onRequestPermissionsResult or onActivityResult. next() copies bundled assets and calls
 * refreshToken, which routes to goToHome, goMain, goLogin or a delayed goChinaVersion. Those read
 * the same stored records and forward booOpenType and boomojiFromBoo as extras, so refreshToken
 * must set boomojiFromBoo before any of them runs.
 */
package com.telmetia.boomoji.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.Profile.ProfilePhoto.StoreProfilePhoteDelegate;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.unity.UnityBoomojiCopy;
import com.telmetia.boomoji.user.BoomojiGuideActivity;
import com.telmetia.boomoji.user.email.UgradeBooMojiActivity;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.provider.PersonInfoBean;
import com.telmetia.boomoji.user.utils.PhoneInfo;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.facebook.accountkit.AccountKit;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mob.MobSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.orhanobut.logger.Logger;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.objectbox.Box;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 闪屏页
 * 此处进行判断  版本跟新  或者 正常初始化
 */
public class SplashActivity extends BaseActivityLogin {

    /**
     * Used both for the runtime permission request and for the app-settings screen started by
     * startAppSettings, so results of both arrive with code 0.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Static, so it is created when the class loads; the application instance and its BoxStore
     * must already exist by then, or class loading fails.
     */
    private static final Box<PhotoBoothModel> photoBoothModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothModel.class);
    private Context mContext;
    private static final String TAG = "SplashActivity";
    /**
     * Set true when onCreate begins and reset to false once routing starts in refreshToken and the
     * routing methods; being public static, other classes can read it while the splash is
     * deciding.
     */
    public static boolean isSelectedTrue;
    /**
     * Taken from the launching intent's "messageCount" extra, default 0, and forwarded unchanged
     * as "boo_open_boomoji" to UnityInitactivity.
     */
    private int booOpenType;
    /**
     * Filled in refreshToken from the "boo_my_boomoji" extra; it stays null when the intent
     * carries no such extra, and null is then forwarded as-is.
     */
    private String boomojiFromBoo;

    @BindView(R.id.rel_splash)
    RelativeLayout relSplash;

    @BindView(R.id.splash_iv)
    ImageView splashIv;

    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    @BindView(R.id.text_splash)
    TextView text_splash;

    /**
     * Root height captured by the layout listener in onCreate; stays 0 until the first measured
     * layout pass.
     */
    private int mHeight;

    /**
     * 所需权限
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wop", "SplashActivity app==Boomoji进入前台回调 ");
        // When launched into a task that already has other activities, the splash closes before
        // any setup or view inflation, so a second splash never runs over a live app; with
        // finish() in onCreate the framework skips onStart and onResume.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }
        Log.e("devlog-->", "start== " + System.currentTimeMillis());
        setSwipeBackEnable(false);
        mContext = this;
        Log.e("wop", "SplashActivity app==Boomoji进入前台回调 ");

        Log.e("devlog-->", "requireSomePermission== " + System.currentTimeMillis());
        isSelectedTrue = true;
        // Applied before setContentView so the layout is inflated with this theme.
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_splash);

        // SDK setup only; it touches no views, so it is independent of the ButterKnife binding
        // below.
        init();

        Log.e("devlog-->", "setContentView== " + System.currentTimeMillis());
        // Must follow setContentView; every use of relSplash, splashIv and relativeLayout below
        // depends on this binding.
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));

        // The listener is never removed, so it runs on every layout pass; e.g. a measured height
        // of 1920 px gives a top padding of 640 px. The zero check skips passes before
        // measurement.
        relSplash.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        relSplash.getMeasuredWidth();
                        mHeight = relSplash.getMeasuredHeight();
                        if (mHeight != 0) {
                            relativeLayout.setPadding(0, mHeight / 3, 0, 0);
                        }
                    }
                }
        );

        AppsFlyerLib.getInstance().sendDeepLinkData(this);
        // The contains check keeps this instance from being registered twice in the shared
        // activity list.
        if (!CacheActivity.activityList.contains(this)) {    // 表示没有存储过
            CacheActivity.addActivity(this);
        }
        DevUtil.getDeviceId(this);
        Log.e("devlog-->", "DevUtil== " + System.currentTimeMillis());
        LOGUtils.LOGE("deviced===" + DevUtil.getDeviceId(this));
        // Read once here; a later intent delivered through onNewIntent does not update this value.
        booOpenType = getIntent().getIntExtra("messageCount", 0);

        relSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Screen size is stored in local data so other screens can read it without a Context.
        BooMojiApplication.getLocalData().setInt(Constant.SCREEN_WIDTH, DevUtil.getScreenWidth(this));
        BooMojiApplication.getLocalData().setInt(Constant.SCREEN_HEIGH, DevUtil.getScreenHegith(this));

        //拦截点击事件
        relSplash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        fabricNotificationStatus();
        /**
         *  Branch 深度链接获取信息
         */
        Branch branch = Branch.getInstance();
        // The callback only logs the referral parameters or the error message; the deep-link data
        // passed in is the launching intent's URI.
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                // params are the deep linked params associated with the link that the user clicked before showing up
                if (error == null) {
                    Log.i("BRANCH SDK", referringParams.toString());
                } else {
                    Log.i("BRANCH SDK", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);


        // "0" hides the splash image; see setSplashImage.
        setSplashImage("0");
        // Handler() binds to the main looper because onCreate runs on the main thread; the 500 ms
        // delay lets the splash draw before any permission dialog appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requireSomePermission();
            }
        }, 500);

        // One-time reset: while "is_new_version" is null or empty, all photo booth records are
        // deleted and their resource version is set to 0, then the flag becomes "1" so later
        // launches skip this. It runs synchronously, before the delayed permission check fires.
        if (BooMojiApplication.getLocalData().getString("is_new_version") == null ||
                "".equalsIgnoreCase(BooMojiApplication.getLocalData().getString("is_new_version"))) {
            Logger.d("splash delete photo:---------"+BooMojiApplication.getLocalData().getString("is_new_version"));
            photoBoothModelBox.removeAll();
            BooMojiApplication.getLocalData().setString("is_new_version","1");
            BooMojiApplication.getLocalData().setInt(LocalData.PHOTO_BOOTH_MODEL_RES_VERSION,0);
        }

    }

    /**
     * Sends the notification-enabled event at most once per day. The stored timestamp is updated
     * before the notification check, so a day on which notifications are off still uses up that
     * day's slot. A null timestamp (first run) always takes the branch.
     */
    private void fabricNotificationStatus() {
        Long lastTime = BooMojiApplication.getLocalData().getLong(LocalData.KEY_CURRENT_TIME);

        if (lastTime == null || TimeUtil.isTimeOutOneDay(lastTime)) {
            BooMojiApplication.getLocalData().setLong(LocalData.KEY_CURRENT_TIME, System.currentTimeMillis());
            boolean status = DevUtil.isNotificationEnabled(mContext);
            Log.e(TAG, "onCreate: " + status);
            if (status) {
                FabricManagement.getInstance(mContext).addFlurryEvent("push_notification_open", "push_notification_open", "open");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so refreshToken's getIntent() read of "boo_my_boomoji" sees
        // the newest extras.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * With both permissions held, routing continues at once. Otherwise only the denied ones are
     * requested; if that list comes back null or empty, neither next() nor a request runs and the
     * splash stays up.
     */
    private void requireSomePermission() {
        if (EasyPermissions.hasPermissions(this, needPermissions)) {
            next();
        } else {
            List<String> needRequestPermissonList = DevUtil.findDeniedPermissions(needPermissions, mContext, this);
            if (null != needRequestPermissonList
                    && needRequestPermissonList.size() > 0) {
                ActivityCompat.requestPermissions(this,
                        needRequestPermissonList.toArray(
                                new String[needRequestPermissonList.size()]),
                        PERMISSON_REQUESTCODE);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // grantResults is not read; the permissions are queried again instead. Storage is checked
        // first, so when both are missing only the storage dialog is shown. Cancel closes the
        // splash; settings opens the app details page, whose return is handled in
        // onActivityResult.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!PermissionBaseUtil.getInstance().hasPermission(needPermissions[0])) {
                Log.e(TAG, "onRequestPermissionsResult: ------");
                DevUtil util = new DevUtil();
                util.showMissingPermissionDialog(mContext,
                        mContext.getResources().getString(R.string.s_use_storage),
                        getResources().getString(R.string.s_notify_storage));
                util.addChangeListener(new DevUtil.MissingPermissionDialogListener() {

                    @Override
                    public void cancel() {
                        finish();
                    }

                    @Override
                    public void setting() {
                        startAppSettings();
                    }
                });
            } else if (!PermissionBaseUtil.getInstance().hasPermission(needPermissions[1])) {
                DevUtil util = new DevUtil();
                util.showMissingPermissionDialog(mContext,
                        mContext.getResources().getString(R.string.s_use_phone),
                        getResources().getString(R.string.s_allow_phone_access));
                util.addChangeListener(new DevUtil.MissingPermissionDialogListener() {

                    @Override
                    public void cancel() {
                        finish();
                    }

                    @Override
                    public void setting() {
                        startAppSettings();
                    }
                });
            } else {
                next();
            }
        }
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens the system details page for this package so the user can grant permissions there.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, PERMISSON_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs for every request code, not only the settings return: both permissions held means
        // routing continues, otherwise the splash closes.
        if (PermissionBaseUtil.getInstance().hasPermission(needPermissions[0]) && PermissionBaseUtil.getInstance().hasPermission(needPermissions[1])) {
            next();
        } else {
            finish();
        }
        // For request code 1003, a RESULT_OK (-1) reply carrying "profilePhotoNameAddress" is
        // passed back to this activity's caller under the key "profilePhotoAddress".
        if (requestCode == 1003) {
            finish();
            LOGUtils.LOGE("Splash====00000000返回");
            if (resultCode == -1) {
                String profilePhoneAddress = intent.getExtras().getString("profilePhotoNameAddress");
                if (profilePhoneAddress != null) {
                    LOGUtils.LOGE("profilePhotoAddress====RESULT_OK=" + profilePhoneAddress);
                    Intent intent1 = new Intent();
                    intent1.putExtra("profilePhotoAddress", profilePhoneAddress);
                    setResult(Activity.RESULT_OK, intent1);
                    finish();
                }
            }
        }
    }

    /**
     * Order: the friends database upload, then a synchronous asset copy, then routing in
     * refreshToken, so the assets exist before any next screen opens.
     */
    private void next() {
        BooMojiApplication.dbFriendsUpdalod();
        copyAssets();
        refreshToken();
    }


    private void refreshToken() {
        // Device details are gathered before routing; the public IP is fetched only when none has
        // been stored yet, e.g. on first launch.
        PhoneInfo.getIdentifier(mContext);
        PhoneInfo.getTimeZone(mContext);
//      存储IP地址
        String localIp = PreferenceManager.getInstance().getPhoneNetwordIp();
        if (localIp == null || localIp.equals("")) {
            PhoneInfo.getPublicNetworkIP(mContext);
        }
        PreferenceManager.getInstance().setAppVersionName(
                PhoneInfo.getVersionName(this));
        boomojiFromBoo = getIntent().getStringExtra("boo_my_boomoji");
        final String usertoken = BooMojiApplication.getLocalData().getString(
                LocalData.KEY_USE_TOKEN);
        BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_ACCOUNT);
        // 初始化闪屏页时候  判断loginState是否在后台存储过用户信息
        boolean loginState = PreferenceManager.getInstance().getLoginState();
        Log.e(TAG, "token:==getRegisterUsername" + PreferenceManager.getInstance().getRegisterUsername());
        isSelectedTrue = false;
        // Routing: a non-empty token goes to goToHome with no delay; an empty token goes to goMain
        // if the saved login state is true, otherwise goLogin, both after 2500 ms. A false result
        // from getGoogleVersion goes to goChinaVersion after 2500 ms instead.
        if (AppUtil.getGoogleVersion(this)) {
            if (usertoken != null && !usertoken.equals("")) {    //肯定是登录过一次这个应用的   但是不知道他登录没登录进入个人主页面
                PreferenceManager.getInstance().setupdateBoomiji(true);
                goToHome();
            } else {
                if (loginState) {
                    goMain();              // 直接进行登陆操作
                } else {
                    goLogin();              // 去往登录页面
                }
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goChinaVersion();
                }
            }, SPLASH_DISPLAY_LENGHT);
        }
    }

    /**
     * Logged in: opens UnityInitactivity with the forwarded extras and without finish(), so the
     * splash stays beneath it. Not logged in: starts the profile photo fetch, clears the login
     * state, opens the guide and closes the splash.
     */
    private void goChinaVersion() {
        // 返回true 表示登陆过  返回false  表示未登陆
        if (PreferenceManager.getInstance().getLoginState()) {
            Intent intent = new Intent(this, UnityInitactivity.class);
            intent.putExtra("boo_open_boomoji", booOpenType);
            intent.putExtra("boo_my_boomoji", boomojiFromBoo);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            LogUtil.e("ProfileDelegate:", "get data");
            StoreProfilePhoteDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);

            PreferenceManager.getInstance().setLoginState(false);
            startActivity(new Intent(SplashActivity.this, BoomojiGuideActivity.class));
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        }
    }

    /**
     * 查询数据库表中保存的登录信息  决定跳转的页面
     */
    private void goToHome() {



        isSelectedTrue = false;
        // Only the first stored record is examined. Logged-in record: a username differing from
        // the registered one clears the first-entry flag, then initLogin decides. Logged-out
        // record: first-entry false opens the upgrade screen, true opens the guide. No record: the
        // second store is checked the same way, except a logged-in record opens UnityInitactivity
        // directly. Both stores empty: first-entry true opens UnityInitactivity, false the upgrade
        // screen.
        List<PersonInfoBean> personInfoBeans = UserSaveLoginState.queryAll(this);
        if (personInfoBeans != null && personInfoBeans.size() > 0) {
            if (personInfoBeans.get(0).isLoginState() == 1) {
                if (!personInfoBeans.get(0).getUsername().equals(PreferenceManager.getInstance().getRegisterUsername())) {
                    PreferenceManager.getInstance().setEntreFirstTime(false);
                }
                initLogin(personInfoBeans.get(0));
            } else {
                if (!PreferenceManager.getInstance().getEntreFirstTime()) {
                    PreferenceManager.getInstance().setLoginState(false);
                    startActivity(new Intent(SplashActivity.this, UgradeBooMojiActivity.class));
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    finish();
                } else {
                    PreferenceManager.getInstance().setLoginState(false);
                    startActivity(new Intent(SplashActivity.this, BoomojiGuideActivity.class));
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    finish();
                }
            }
        } else {
            List<PersonInfoBean> booPersonInfoBeans = UserSaveLoginState.queryBooAll(this);
            if (booPersonInfoBeans != null && booPersonInfoBeans.size() > 0) {
                if (booPersonInfoBeans.get(0).isLoginState() == 1) {
                    Intent intent = new Intent(this, UnityInitactivity.class);
                    intent.putExtra("boo_open_boomoji", booOpenType);
                    intent.putExtra("boo_my_boomoji", boomojiFromBoo);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    if (!PreferenceManager.getInstance().getEntreFirstTime()) {
                        PreferenceManager.getInstance().setLoginState(false);
                        startActivity(new Intent(SplashActivity.this, UgradeBooMojiActivity.class));
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        finish();
                    } else {
                        PreferenceManager.getInstance().setLoginState(false);
                        startActivity(new Intent(SplashActivity.this, BoomojiGuideActivity.class));
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        finish();
                    }
                }
            } else {
                if (PreferenceManager.getInstance().getEntreFirstTime()) {
                    Intent intent = new Intent(this, UnityInitactivity.class);
                    intent.putExtra("boo_open_boomoji", booOpenType);
                    intent.putExtra("boo_my_boomoji", boomojiFromBoo);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    PreferenceManager.getInstance().setLoginState(false);
                    startActivity(new Intent(SplashActivity.this, UgradeBooMojiActivity.class));
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    finish();
                }
            }

        }

    }

    /**
     * The record is saved in both branches before navigating. The comparison ignores case, while
     * callers use equals: for "Amy" against "amy" the caller clears the first-entry flag, yet this
     * method still treats the user as matching and opens UnityInitactivity. A mismatch opens the
     * upgrade screen and closes the splash; the extra's key and value are the same string.
     */
    private void initLogin(PersonInfoBean personInfoBean) {
        if (!personInfoBean.getUsername().equalsIgnoreCase(PreferenceManager.getInstance().getRegisterUsername())) {
            UserSaveLoginState.saveSigntogether(this, personInfoBean);
            Intent intent = new Intent(this, UgradeBooMojiActivity.class);
            intent.putExtra("package com.telmetia.user.phone.UgradeBooMojiActivity", "package com.telmetia.user.phone.UgradeBooMojiActivity");
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } else {
            UserSaveLoginState.saveSigntogether(this, personInfoBean);
            Intent intent = new Intent(this, UnityInitactivity.class);
            intent.putExtra("boo_open_boomoji", booOpenType);
            intent.putExtra("boo_my_boomoji", boomojiFromBoo);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

    }

    /**
     * The profile photo fetch starts immediately; the record check waits the full 2500 ms splash
     * time.
     */
    private void goLogin() {
        LogUtil.e("ProfileDelegate:", "get data");
        StoreProfilePhoteDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initSignUp();
            }
        }, SPLASH_DISPLAY_LENGHT);

    }

    /**
     * Same lookup order as goToHome, but every logged-out or empty case sets the first-into flag,
     * clears the login state and opens the guide. A logged-in record in the second store opens
     * UnityInitactivity and, unlike goToHome, also closes the splash.
     */
    private void initSignUp() {
        List<PersonInfoBean> personInfoBeans = UserSaveLoginState.queryAll(this);
        if (personInfoBeans != null && personInfoBeans.size() > 0) {
            if (personInfoBeans.get(0).isLoginState() == 1) {
                if (!personInfoBeans.get(0).getUsername().equals(PreferenceManager.getInstance().getRegisterUsername())) {
                    PreferenceManager.getInstance().setEntreFirstTime(false);
                }
                initLogin(personInfoBeans.get(0));
            } else {
                PreferenceManager.getInstance().setIsFirstIntoBoomoji(true);
                PreferenceManager.getInstance().setLoginState(false);
                PreferenceManager.getInstance().setLoginState(false);
                startActivity(new Intent(SplashActivity.this, BoomojiGuideActivity.class));
                isSelectedTrue = false;
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                finish();
            }
        } else {
            List<PersonInfoBean> booPersonInfoBeans = UserSaveLoginState.queryBooAll(this);
            if (booPersonInfoBeans != null && booPersonInfoBeans.size() > 0) {
                if (booPersonInfoBeans.get(0).isLoginState() == 1) {
                    Intent intent = new Intent(this, UnityInitactivity.class);
                    intent.putExtra("boo_open_boomoji", booOpenType);
                    intent.putExtra("boo_my_boomoji", boomojiFromBoo);
                    startActivity(intent);
                    isSelectedTrue = false;
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    PreferenceManager.getInstance().setIsFirstIntoBoomoji(true);
                    PreferenceManager.getInstance().setLoginState(false);
                    PreferenceManager.getInstance().setLoginState(false);
                    startActivity(new Intent(SplashActivity.this, BoomojiGuideActivity.class));
                    isSelectedTrue = false;
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    finish();
                }
            } else {
                PreferenceManager.getInstance().setIsFirstIntoBoomoji(true);
                PreferenceManager.getInstance().setLoginState(false);
                PreferenceManager.getInstance().setLoginState(false);
                startActivity(new Intent(SplashActivity.this, BoomojiGuideActivity.class));
                isSelectedTrue = false;
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                finish();
            }

        }
    }

    /**
     * Delay in milliseconds for every deferred routing step. An instance field, so it is set at
     * construction, before any handler that reads it runs.
     */
    private final int SPLASH_DISPLAY_LENGHT = 2500;

    private void goMain() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        }, SPLASH_DISPLAY_LENGHT);

    }

    /**
     * Unlike goToHome, no first-entry flag is read or changed here. A logged-in record from either
     * store goes through initLogin's username check, and with both stores empty UnityInitactivity
     * opens without the forwarded extras.
     */
    private void initView() {
        isSelectedTrue = false;
        List<PersonInfoBean> personInfoBeans = UserSaveLoginState.queryAll(this);
        if (personInfoBeans != null && personInfoBeans.size() > 0) {
            if (personInfoBeans.get(0).isLoginState() == 1) {
                initLogin(personInfoBeans.get(0));
            } else {
                startActivity(new Intent(SplashActivity.this, BoomojiGuideActivity.class));
                isSelectedTrue = false;
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                finish();
            }
        } else {
            List<PersonInfoBean> booPersonInfoBeans = UserSaveLoginState.queryBooAll(this);
            if (booPersonInfoBeans != null && booPersonInfoBeans.size() > 0) {
                if (booPersonInfoBeans.get(0).isLoginState() == 1) {
                    initLogin(booPersonInfoBeans.get(0));
                } else {
                    startActivity(new Intent(SplashActivity.this, BoomojiGuideActivity.class));
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    isSelectedTrue = false;
                    finish();
                }
            } else {
                startActivity(new Intent(SplashActivity.this, UnityInitactivity.class));
                isSelectedTrue = false;
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread message counts in the messaging SDK are cleared each time the splash resumes.
        NIMClient.getService(MsgService.class).clearAllUnreadCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bound to the main looper, so finish() always runs on the UI thread; any what value other
     * than 9090 is ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9090) {
                finish();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are consumed so the user cannot leave the splash while routing is
        // pending; all other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copy the "boomoji" assets to the boomoji bundle path
     */
    private void copyAssets() {
        LogUtil.e("-------copy", "start");
        // One-time cleanup: while the stored flag is empty, the bundle entries "b_a020" and
        // "g_a000" are deleted recursively, then the flag is set to "1" so later launches skip
        // this. The bundle folder setup and asset copy after it run on every call.
        if (PreferenceManager.getInstance().getIs230().length() == 0) {
            String b_a020Path = BoomojiFileManager.newInstance(this).getboomojiBundlePath() + "b_a020";
            File b_a020File = new File(b_a020Path);
            if (b_a020File.exists()) {
                deleteFile(b_a020File);
            }

            String g_a000Path = BoomojiFileManager.newInstance(this).getboomojiBundlePath() + "g_a000";
            File g_a000File = new File(g_a000Path);
            if (g_a000File.exists()) {
                deleteFile(g_a000File);
            }
            PreferenceManager.getInstance().setIS230("1");
        }

        BoomojiFileManager.newInstance(mContext).boomojifile();
        UnityBoomojiCopy unityBoomojiCopy = new UnityBoomojiCopy();
        unityBoomojiCopy.CopyAssets(this, "boomoji", BoomojiFileManager.newInstance(this).getboomojiBundlePath());
        LogUtil.e("-------copy", "complete");
    }

    /**
     * Depth-first: children are removed before their directory because File.delete fails on a
     * non-empty directory. A path that does not exist is left alone.
     */
    private void deleteFile(File tempFile) {
        if (tempFile.isDirectory()) {
            File[] deleteFile = tempFile.listFiles();
            for (int i = 0; i < deleteFile.length; i++) {
                deleteFile(deleteFile[i]);
            }
            tempFile.delete();
        } else if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    private void setSplashImage(String channel) {
        // Any channel not listed leaves the image view's visibility unchanged; this class only
        // passes "0".
        switch (channel) {
            case "0":
                splashIv.setVisibility(View.GONE);
                break;
            case "xiaomi":
                splashIv.setVisibility(View.VISIBLE);
                splashIv.setImageResource(R.drawable.xiaomi);
                break;
            case "360":
                splashIv.setVisibility(View.VISIBLE);
                splashIv.setImageResource(R.drawable.splash);
                break;
            case "baidu":
                splashIv.setVisibility(View.VISIBLE);
                splashIv.setImageResource(R.drawable.baidu);
                break;
        }
    }

    private void init() {
        MobSDK.init(BooMojiApplication.getAppContext());
        Fresco.initialize(this);
        // The check avoids initializing this kit twice when the splash is created again in the
        // same process, whereas the first two SDKs are initialized on every call.
        if (!AccountKit.isInitialized()) {
            AccountKit.initialize(getApplicationContext());
        }
    }
}
