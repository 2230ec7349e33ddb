/*
 * Runs the bump screen: once Bluetooth is on and fine location is granted, it resets and restarts
 * the shared ScannerServer, and each user id the scanner reports goes to BoomojiBumpPresenter. The
 * presenter answers through showBoomojiUser, which opens BumpSucessActivity, or through
 * showBoomojiUserError, which shows a retry dialog. initData either starts the scan or shows
 * BumpOpenDialog. A receiver registered there re-runs initData or closes the screen when the
 * Bluetooth state changes. Every exit goes through finishBump, which stops the presenter and the
 * scanner, unregisters the receiver and finishes.
 */
package com.telmetia.boomoji.Friends.bump;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.bump.dialog.BumpHelpDialog;
import com.telmetia.boomoji.Friends.bump.dialog.BumpOpenDialog;
import com.telmetia.boomoji.Friends.bump.dialog.BumpRetryDialog;
import com.telmetia.boomoji.Friends.bump.utils.ScannerServer;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.util.permission.Permission;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionManager;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.DialogTypeBase2;
import com.telmetia.boomoji.user.utils.GsonUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.orhanobut.logger.Logger;

import java.util.List;

public class BoomojiBumpActivity extends BaseActivityLogin implements BoomojiBumpContract.View {
    private static final String TAG = "BoomojiBumpActivity";
    /**
     * Key of the intent extra that carries the found user, serialized to JSON, into
     * BumpSucessActivity.
     */
    public static String BOOMOJI_BUMP = "com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity";
    /**
     * Used to start the system Bluetooth-enable request; onActivityResult case 105 closes the
     * screen if Bluetooth is still off afterwards.
     */
    public static final int REQUEST_CODE = 105;
    /**
     * Used to open the location-source settings screen; on return, RESULT_OK restarts scanning and
     * any other result closes the screen.
     */
    private static final int REQUEST_CODE_OPEN_GPS = 1;
    /**
     * Only permission results carrying this request code are passed on to onPermissionGranted.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;
    @BindView(R.id.nac_btn_back)
    Button nacBtnBack;

    @BindView(R.id.nav_tv_title2)
    TextView navTvTitle2;

    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.image_guide_friend)
    SimpleDraweeView imageGuideFriend;

    @BindView(R.id.text_help)
    TextView textHelp;

    /**
     * Created in onCreate before initData, because initData can call initblue, whose scanner
     * callback calls mPresenter.
     */
    private BoomojiBumpPresenter mPresenter;
    private ScannerServer mScannerServer = null;
    private BumpHelpDialog mBumpHelpDialog;
    private DialogTypeBase2 mDialogTypeBase2;
    /**
     * Set to true by finishBump and cleared by mHandler CLICK_TIME ms later, so teardown runs at
     * most once in that window.
     */
    private boolean isonclick;
    private final int CLICK_TIME = 1500;
    /**
     * Fine location is the only permission this screen checks; every check reads permissions[0].
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Last user id the scanner reported; getUserInfo queries it again and finds nothing if no scan
     * has succeeded yet.
     */
    private String userID;
    /**
     * Set in onStop when the app has left the foreground, and used up by the next onResume.
     */
    private boolean isActived = false;
    /**
     * Alias of this activity; its finishing and destroyed state is checked before any dialog or
     * navigation, so late presenter callbacks are dropped.
     */
    private Activity mComtext = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bomoji_bump);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(0, 0, 0, 0));
        // With a non-zero getNotchHeight result, the top margin of rlBg is pushed down by that value
        // plus 10.
        if (getNotchHeight(this) > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlBg.getLayoutParams();
            int statuspx = getNotchHeight(this);
            params.setMargins(0, statuspx + 10, 0, 0);
            rlBg.setLayoutParams(params);
        }
        mPresenter = new BoomojiBumpPresenter(this);
        setSwipeBackEnable(false);
        // Shows the guide background in imageGuideFriend through Fresco, with animation playback
        // enabled.
        loadGetMoreFun(imageGuideFriend);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The receiver is unregistered only in finishBump.
        registerReceiver(mReceiver, makeFilter());
        /** 检测当前设备蓝牙是否可用,蓝牙没有打开的手机 */
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without an adapter goes to initblue, which reports it as not supported.
        if (mBluetoothAdapter == null) {
            initblue();
            return;
        }

        // Four cases: with both Bluetooth and permission ready, scanning starts. Otherwise
        // BumpOpenDialog gets 0 when both are missing, 1 when only the permission is missing, and
        // 2 when only Bluetooth is off.
        if (mBluetoothAdapter.isEnabled() && PermissionBaseUtil.getInstance().hasPermission(permissions[0])) {
            initblue();
        } else if (!mBluetoothAdapter.isEnabled() && !PermissionBaseUtil.getInstance().hasPermission(permissions[0])) {
            BumpOpenDialog.newInstance(0).show(getFragmentManager(), "OK");
        } else if (!PermissionBaseUtil.getInstance().hasPermission(permissions[0])) {
            BumpOpenDialog.newInstance(1).show(getFragmentManager(), "OK");
        } else {
            BumpOpenDialog.newInstance(2).show(getFragmentManager(), "OK");
        }

    }

    /**
     * Turns Bluetooth on. When AppUtil.isSupportBoomoji() is true it uses the system request,
     * whose result comes back as REQUEST_CODE; otherwise it calls enable on the adapter directly.
     * Scanning starts here only if location is already granted; after that, the STATE_ON broadcast
     * runs initData again.
     */
    public void getBluetooth() {
        /** 检测当前设备蓝牙是否可用,蓝牙没有打开的手机 */
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (AppUtil.isSupportBoomoji()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_CODE);
        } else {
            if (!mBluetoothAdapter.isEnabled()) mBluetoothAdapter.enable();
        }

        if (PermissionBaseUtil.getInstance().hasPermission(permissions[0])) {
            initblue();
        }
    }

    /**
     * Starts the permission flow only while fine location is missing; once it is granted this does
     * nothing.
     */
    public void getLocation() {
        if (!PermissionBaseUtil.getInstance().hasPermission(permissions[0])) {
            getLocation(true);
        }
    }


    /**
     * If the permission is already held, this goes straight to initData. Otherwise it asks
     * PermissionManager. With isLocation true, a grant re-runs initData and a denial shows the
     * dialog that leads to settings.
     */
    private void getLocation(boolean isLocation) {
        setSwipeBackEnable(false);
        PermissionManager manager = PermissionManager.getInstance();
        if (!manager.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            manager.requestPermissions(this, new PermissionManager.OnRequestListener() {
                @Override
                public void onSuccess() {
                    if (isLocation) {
                        initData();
                    }
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION);
            manager.setNoGrantedListener(new PermissionManager.OnNoGrantedListener() {
                @Override
                public void onNoGranted(Permission permission) {
                    if (!permission.granted) {
                        Logger.d("定位权限被拒绝");
                        if (isLocation) {
                            initPermissionName();
                        }
                    }
                }
            });
        } else {
            initData();
        }


    }

    /**
     * Builds a two-button dialog. The first button dismisses it and closes the screen; the second
     * dismisses it and opens this app's detail settings. onClose and the third button do nothing.
     */
    private void initPermissionName() {
        LOGUtils.LOGE("AAAAAAAAAAAAAAAAA===initPermissionName");
        String title = getResources().getString(R.string.s_use_location_title);
        String message = getResources().getString(R.string.s_use_location_message);
        String str1 = getResources().getString(R.string.s_common_stayalone);
        String str2 = getResources().getString(R.string.s_setgs);
        mDialogTypeBase2 = new DialogTypeBase2(this, false, -1, title, message, null,
                str1, DialogTypeBase2.DialogType.BLUE, str2, DialogTypeBase2.DialogType.BLUE, "", null, true,
                new DialogTypeBase2.OnDialogBackListener() {
                    @Override
                    public void onButton1Back() {
                        mDialogTypeBase2.dismiss();
                        finishBump();
                    }

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onButton2Back() {
                        mDialogTypeBase2.dismiss();
                        PageJumpUtil.jumpAppDetailSetting(BoomojiBumpActivity.this);
                    }

                    @Override
                    public void onButton3Back() {

                    }
                });
        mDialogTypeBase2.show();
    }

    /**
     * For the location request code, each granted entry is handed to onPermissionGranted with its
     * matching permission string. Denied entries and other request codes are ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION
                && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    this.onPermissionGranted(permissions[i]);
                }
            }
        }
    }

    /**
     * Queries the presenter again with the stored userID; the answer comes back through
     * showBoomojiUser or showBoomojiUserError.
     */
    public void getUserInfo() {
        mPresenter.getBoomojiUserInfo(userID);
    }

    /**
     * Resets the shared scanner and stops any running scan or advertising before it initializes
     * again. This lets repeated calls from initData, getBluetooth, getBluttooth and the
     * TURNING_OFF branch start from a clean state.
     */
    private void initblue() {
        ScannerServer.getInstance().reset();
        ScannerServer.getInstance().stopScanning();
        ScannerServer.getInstance().stopAdvertising();
        ScannerServer.getInstance().initbluetooch();

        // The registered id saved in preferences is given to the scanner as this device's own user
        // id before scanning starts.
        String mUserid = PreferenceManager.getInstance().getRegisterBooId();
        ScannerServer.getInstance().setUserid(mUserid);
        ScannerServer.getInstance().addChangeListener(new ScannerServer.IScannerServerChangedListener() {
            @Override
            public void openblue() {

            }

            @Override
            public void reset() {

            }

            // A detected id is stored for later retries and looked up at once; the other callbacks
            // only log or do nothing.
            @Override
            public void scuess(String str) {
                Log.e("result", "result:userid==" + str);
                userID = str;
                mPresenter.getBoomojiUserInfo(str);
            }

            @Override
            public void isnotsupported(boolean supported) {
                Log.e("result", "result:issupported==" + supported);
            }

            @Override
            public void onScanFailed() {
                Log.e("result", "result:false==");
            }
        });
        ScannerServer.getInstance().initblue();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE is the Bluetooth-enable request, and 101 is the launch of
        // BumpSucessActivity.
        switch (requestCode) {
            case REQUEST_CODE_OPEN_GPS:
                if (resultCode == RESULT_OK) {
                    initblue();
                } else {
                    finishBump();
                }
                break;
            // Runs the location permission flow again with isLocation true, so a grant re-runs
            // initData.
            case PermissionBaseUtil.PremissionSetting: // Intent permission
                getLocation(true);
                break;
            // If Bluetooth was enabled, nothing is done here, because the STATE_ON broadcast
            // re-runs initData.
            case REQUEST_CODE:
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!mBluetoothAdapter.isEnabled()) {
                    finishBump();
                }
                break;

            // Coming back from BumpSucessActivity, whatever its result, always closes this screen.
            case 101:
                finishBump();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 授权回调
     *
     * @param permission permission
     */
    private void onPermissionGranted(@NonNull String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkGPSIsOpen()) {
                    } else {
                        new AlertDialog.Builder(this)
                                .setTitle("title")
                                .setMessage("dsfds")
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                finishBump();
                                            }
                                        })
                                .setPositiveButton("设置",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int which) {
                                                Intent intent = new Intent(
                                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                                            }
                                        }).setCancelable(false).show();
                    }
                }
                break;
        }
    }

    /**
     * Returns false when no LocationManager is available; otherwise it reports whether the GPS
     * provider is enabled.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    /**
     * On returning from the background, flagged by onStop, the flag is cleared. The screen closes
     * if Bluetooth is on and location is granted at that point; otherwise it stays open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //从后台切回来
        if (isActived) {
            isActived = false;
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && PermissionBaseUtil.getInstance().hasPermission(permissions[0])) {
                finishBump();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Dismisses the help dialog and stops the presenter. It then passes the user as JSON under
     * BOOMOJI_BUMP to BumpSucessActivity, started with code 101 so that returning from it closes
     * this screen.
     */
    @Override
    public void showBoomojiUser(SchoolFriendInfo user) {
        if (mComtext == null || mComtext.isFinishing() || mComtext.isDestroyed()) {
            return;
        }
        if (mBumpHelpDialog != null) mBumpHelpDialog.dismiss();
        mPresenter.onStop();
        Intent openHome = new Intent(BoomojiBumpActivity.this, BumpSucessActivity.class);
        String bumpJson = GsonUtil.get().toJson(user);
        openHome.putExtra(BOOMOJI_BUMP, bumpJson);
        startActivityForResult(openHome, 101);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);

    }

    /**
     * Dismisses the help dialog if one was opened and offers a retry through BumpRetryDialog;
     * nothing is shown once the activity is finishing or destroyed.
     */
    @Override
    public void showBoomojiUserError(Throwable throwable) {
        if (mComtext == null || mComtext.isFinishing() || mComtext.isDestroyed()) {
            return;
        }
        if (mBumpHelpDialog != null) mBumpHelpDialog.dismiss();
        BumpRetryDialog.newInstance().show(getFragmentManager(), "OK");
    }

    @Override
    public void showAddFriendError(Throwable throwable) {

    }

    @Override
    public void showAddFriendSucess() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Restarts scanning directly, without checking Bluetooth or the permission as initData does.
     */
    public void getBluttooth() {
        initblue();
    }

    /**
     * The back button closes through finishBump. The help text opens a BumpHelpDialog kept in
     * mBumpHelpDialog, so that a later lookup result can dismiss it.
     */
    @OnClick({R.id.nac_btn_back, R.id.text_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back:
                finishBump();
                break;
            case R.id.text_help:
                if (mComtext == null || mComtext.isFinishing() || mComtext.isDestroyed()) {
                    return;
                }
                mBumpHelpDialog = BumpHelpDialog.newInstance();
                mBumpHelpDialog.show(getFragmentManager(), "OK");
                break;

        }
    }

    /**
     * 停止蓝牙扫描与广播并关闭页面，短时间内重复调用会被忽略
     */
    private void finishBump() {
        if (!isonclick) {
            isonclick = true;
            // Message 0 is delivered CLICK_TIME (1500 ms) later and clears isonclick.
            mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
            mPresenter.onStop();
            ScannerServer.getInstance().reset();
            ScannerServer.getInstance().stopAdvertising();
            ScannerServer.getInstance().stopScanning();
            unregisterReceiver(mReceiver);
            finish();
        }
    }

    /**
     * 重置点击时间
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                isonclick = false;
            }
        }
    };


    /**
     * The back key is routed through finishBump, so the scanner and the receiver are shut down
     * rather than left running after finish.
     */
    @Override
    public void onBackPressed() {
        finishBump();
    }

    /**
     * Reacts only to Bluetooth adapter state changes; any other action falls to the default case.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                // 蓝牙状态发生改变
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // 获取蓝牙最新的状态
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        //蓝牙关闭
                        case BluetoothAdapter.STATE_OFF:
                            finishBump();
                            Log.e("TAG", "STATE_OFF");
                            break;
                        //蓝牙打开
                        case BluetoothAdapter.STATE_ON:
                            Log.e("TAG", "STATE_ON");
                            initData();
                            break;
                        //正在打开, 并没有完全开启, Application还不能使用蓝牙
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.e("TAG", "TURNING_ON");
                            break;
                        //表明正在关闭蓝牙, 而不是已经关闭
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.e("TAG", "STATE_TURNING_OFF");
                            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            if (mBluetoothAdapter.isEnabled() && PermissionBaseUtil.getInstance().hasPermission(permissions[0])) {
                                initblue();
                            } else if (!mBluetoothAdapter.isEnabled() && !PermissionBaseUtil.getInstance().hasPermission(permissions[0])) {
                                finishBump();
                            } else if (!PermissionBaseUtil.getInstance().hasPermission(permissions[0])) {
                                finishBump();
                            } else {
                                finishBump();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only ACTION_STATE_CHANGED is added, so mReceiver gets nothing but Bluetooth on/off
     * transitions.
     */
    private IntentFilter makeFilter() {
        final IntentFilter filter = new IntentFilter();

        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        return filter;
    }

    private void loadGetMoreFun(SimpleDraweeView simpleDraweeView) {
        try {
            Uri uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.bg_discolery_page);
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).setAutoPlayAnimations(true).build();
            simpleDraweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isActived is set only when no process of this package is in the foreground, such as after
     * the user goes home. Opening another screen of this app leaves it unset.
     */
    @Override
    public void onStop() {
        super.onStop();
        //后台
        if (!isAppOnForeground()) {
            isActived = true;
            LOGUtils.LOGE("isActived==onStop=" + isActived);
        }
    }

    /**
     * Scans the running processes for one whose name equals this package and whose importance is
     * IMPORTANCE_FOREGROUND. It returns false for a null list, and also when the matching process
     * has a background importance.
     */
    @Override
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
