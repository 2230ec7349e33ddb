/*
 * Runs a Bluetooth LE bump match through one shared instance. setUserid renames the local adapter
 * to the user's id, and initblue starts an Advertiser plus a scan filtered to
 * Constants.Service_UUID. A nearby peer whose name has no "|" and whose RSSI is in range makes
 * this device rename itself "ownId|peerName" and restart. A peer name "peerId|otherId" whose
 * otherId is exactly the own (non-empty) id is reported to the listener as a match, after which
 * the device advertises "ownId|peerId" for five seconds. The issend and issend1 flags let each
 * step fire once until setUserid or reset clears them.
 */
package com.telmetia.boomoji.Friends.bump.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.telmetia.boomoji.app.BooMojiApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用蓝牙进行摇一摇
 * <p>
 */
public class ScannerServer {

    private static final String TAG = ScannerServer.class.getSimpleName();
    private Context mContext = null;
    private BluetoothAdapter mBluetoothAdapter;
    private static ScannerServer mScannerServer;
    private Advertiser mAdvertiser = null;
    /**
     * Adapter name captured by setUserid before it is overwritten; reset writes it back.
     */
    private String olddevicename = "";
    private String muserid = "";
    /**
     * Set once a "peerId|ownId" name has been reported. It blocks further matches and
     * also the RSSI rename step.
     */
    private boolean issend = false;
    /**
     * Set after the first in-range peer triggered the rename, so that step runs at most once per
     * session.
     */
    private boolean issend1 = false;    /* 匹配成功过的*/
    private final static int REQUEST_CODE_OPEN_GPS = 1;
    private final static int REQUEST_CODE_PERMISSION_LOCATION = 2;
    private BluetoothLeScanner mBluetoothLeScanner;
    private ScanCallback mScanCallback;
    /**
     * Also used as the advertising window after a match: 5 * 1000 ms, so STOP_ADVERTISER fires 5
     * seconds after a match.
     */
    private static final long SCAN_PERIOD = 5 * 1000;
    private static final int STOP_ADVERTISER = 0;
    /**
     * An accepted RSSI lies strictly between RSSI_MIN and RSSI_MAX. For example, -40 dBm passes,
     * while -70 (too weak) and -10 (too strong) are ignored.
     */
    private static final int RSSI_MIN = -60;/*去最大最小值的数据*/
    private static final int RSSI_MAX = -15;
    private Handler mHandler;

    /**
     * The handler is bound to the main looper, so the delayed STOP_ADVERTISER message runs
     * stopAdvertising on the UI thread whichever thread posted it.
     */
    private void initMainHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(android.os.Message msg) {
                if (msg.what == STOP_ADVERTISER) {
                    stopAdvertising();
                }
            }
        };
    }


    private ScannerServer() {
        // Handler and context must be set before initbluetooch, which reads mContext to reach the
        // Bluetooth system service.
        initMainHandler();/*初始化主handler*/
        mContext = BooMojiApplication.getAppContext();
        initbluetooch();
    }

    /**
     * Creates the instance on the first call; every caller then shares its adapter, flags and
     * listener.
     */
    public static ScannerServer getInstance() {
        if (mScannerServer == null)
            mScannerServer = new ScannerServer();
        return mScannerServer;
    }

    public void initbluetooch() {
        BluetoothManager mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        // The scanner is cached here and fetched again after each rename in onScanResult;
        // startScanning and stopScanning check it for null before use. A device without an
        // adapter has none, and initblue reports it as not supported.
        mBluetoothLeScanner = mBluetoothAdapter != null ? mBluetoothAdapter.getBluetoothLeScanner() : null;
    }

    /**
     * Clears both match flags so a new session can match again, and restores the name saved by
     * setUserid.
     */
    public void reset() {
        this.issend = false;
        this.issend1 = false;
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.setName(olddevicename);
        }
    }

    public void setUserid(String mUserid) {/*设置摇一摇的链接名称*/
        this.issend = false;/*还原摇一摇是否匹配成功*/
        this.issend1 = false;/*还原摇一摇是否匹配过*/
        this.muserid = mUserid;
        // The current name is saved on every call, so a second call before reset would save the
        // user id instead of the original name.
        if (mBluetoothAdapter != null) {
            olddevicename = mBluetoothAdapter.getName();/*保存蓝牙原先的名字*/
            mBluetoothAdapter.setName(muserid);/*设置哪蓝牙名称*/
        }
    }


    //广播 匹配 广播 默认是自己的摇一摇id 匹配成功之后是  自己的id + 对方的ID
    private void startAdvertising() {/*开始广播*/
        // Each call builds a fresh Advertiser; stopAdvertising releases it with onDestroy and
        // nulls the field.
        mAdvertiser = new Advertiser();
        mAdvertiser.onCreate();
    }

    /**
     * 摇一摇匹配成功之后启动的防止広播時间过长
     */
    private void startAdvertisingnew() {/*开始广播*/
        // The stop message is posted before advertising starts. If stopAdvertising runs earlier,
        // it removes this pending message, so no stale stop fires later.
        mHandler.sendEmptyMessageDelayed(STOP_ADVERTISER, SCAN_PERIOD);/*5秒后停止广播*/
        mAdvertiser = new Advertiser();
        mAdvertiser.onCreate();
    }

    public void stopAdvertising() {
        if (mAdvertiser != null) {
            mAdvertiser.onDestroy();
            mAdvertiser = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(STOP_ADVERTISER);
        }
    }


    public void initblue() {/*初始化获取蓝牙服务*/
        // The outcome goes to the listener. No adapter gives isnotsupported(false), and Bluetooth
        // off gives openblue(). Otherwise advertising and scanning both start.
        if (mBluetoothAdapter != null) {/*表示设置有蓝牙设备*/
            if (mBluetoothAdapter.isEnabled()) {  //打开蓝牙
                startAdvertising();//开始广播
                // Both branches report isnotsupported(true) and start scanning, so the
                // multiple-advertisement result only changes what is logged.
                if (mBluetoothAdapter.isMultipleAdvertisementSupported()) {
                    //是否支持 广播
                    mIScannerServerChangedListener.isnotsupported(true);
                    startScanning();/*开始扫描*/
                    Log.e("result", "result:startScanning==");
                } else {
                    Log.e("result", "isMultipleAdvertisementSupported:"+"startScanning==");
                    mIScannerServerChangedListener.isnotsupported(true);
                    startScanning();/*开始扫描*/
                }
            } else if (mIScannerServerChangedListener != null) {
                mIScannerServerChangedListener.openblue();/*设置没有打开蓝牙*/
            }

        } else {
            if (mIScannerServerChangedListener != null) {
                mIScannerServerChangedListener.isnotsupported(false);/*没有发现设备*/
            }
        }
    }

    /**
     * 判断手机是否支持广播
     *
     * @return true 支持广播
     */
    public boolean isMultipleAdvertisementSupported() {
        // Returns false when the device has no adapter.
        if (mBluetoothAdapter != null) {
            return mBluetoothAdapter.isMultipleAdvertisementSupported();
        }
        return false;
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void addChangeListener(IScannerServerChangedListener mIScannerServerChangedListener) {
        this.mIScannerServerChangedListener = mIScannerServerChangedListener;
    }

    private IScannerServerChangedListener mIScannerServerChangedListener = null;

    public interface IScannerServerChangedListener {/*创建一个监听的接口*/
        // 是否支持 ble
        void isnotsupported(boolean issupport);

        //打开蓝牙设配
        void openblue();

        //匹配成功
        void scuess(String userid);

        //重置
        void reset();

        //获取 搜索匹配失败
        void onScanFailed();

    }

    //--------------------------------蓝牙扫描与匹配-----------------------------------------------------------

    public void startScanning() {
// ScanFilter 过滤
        if (mScanCallback == null) {
            // A non-null mScanCallback means a scan is running, so repeated calls do nothing until
            // stopScanning clears it.
            Log.d(TAG, "Starting Scanning");

            // Kick off a new scan.
            mScanCallback = new SampleScanCallback();
            if (null != mScanCallback && null != mBluetoothLeScanner)
                mBluetoothLeScanner.startScan(buildScanFilters(), buildScanSettings(), mScanCallback);
            //要求其它设备需要配对到 这个UUID
        }
    }

    public void startScannnewing() {
// ScanFilter 过滤
        if (mScanCallback == null) {
            Log.d(TAG, "Starting Scanning");

            // Kick off a new scan.
            mScanCallback = new SampleScanCallback();
            mBluetoothLeScanner.startScan(buildScanFilters(), buildScanSettings(), mScanCallback);
        }
    }


    /**
     * Stop scanning for devices.
     */
    public void stopScanning() {
        Log.d(TAG, "Stopping Scanning");
        // Nulling the callback is what lets startScanning begin a new scan later.
        if (mScanCallback != null && mBluetoothLeScanner != null) {
            mBluetoothLeScanner.stopScan(mScanCallback);
            mScanCallback = null;
        }
    }

    /**
     * Return a List of {@link ScanFilter} objects to filter by Service UUID.
     */
    private List<ScanFilter> buildScanFilters() {
        // A single filter on Constants.Service_UUID, so onScanResult only sees devices advertising
        // that service.
        List<ScanFilter> scanFilters = new ArrayList<>();

        ScanFilter.Builder builder = new ScanFilter.Builder();
        // Comment out the below lines to see all BLE devices around you
        builder.setServiceUuid(Constants.Service_UUID);
        scanFilters.add(builder.build());

        return scanFilters;
    }

    /**
     * Return a {@link ScanSettings} object set to use low latency.
     */
    private ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        // Low-latency mode scans most aggressively, trading battery for faster discovery during
        // the bump.
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        return builder.build();
    }

    /**
     * Custom ScanCallback object，
     */
    private class SampleScanCallback extends ScanCallback {

        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }


        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Results without a scan record or a device name carry nothing to match on and are
            // dropped.
            if (result == null || result.getScanRecord() == null) {
                return;
            }
            Log.e("result", "result:" + result.getScanRecord().getDeviceName() + "   rssi:" + result.getRssi());
            String divename = result.getScanRecord().getDeviceName();
            if (divename == null) {
                return;
            }
            // A "|" in the peer name means the peer has already renamed itself to "peerId|otherId"
            // after seeing someone.
            int friendindex = divename.indexOf("|");/*是否匹配好友*/
            Log.e("result===", "result:friendindex==" + friendindex);
            Log.e("result===", "result:issend==" + issend);
            Log.e("result===", "result:divename==" + divename);
            Log.e("result===", "result:muserid==" + muserid);
            if (friendindex != -1) {/*找到了自己的摇一摇相关的蓝牙设备*/
                //要包含自己的摇一摇ID
                if (mIScannerServerChangedListener != null && !issend && !TextUtils.isEmpty(muserid) && muserid.equals(divename.substring(friendindex + 1))) {
                    // Example with own id A: peer B saw A and is now named "B|A". The id after "|"
                    // is exactly A, so the text before "|" gives B, which is reported. This device
                    // then becomes "A|B", so B can find its own id there and extract A the same
                    // way.
                    issend = true;
                    //修改蓝牙的名字主动摇一摇的 id在前
                    String result1 = divename.substring(0, divename.indexOf("|"));//判定对方的摇一摇ID
                    mIScannerServerChangedListener.scuess(result1);//匹配成功
                    Log.e("result", "result:匹配成功");
                    stopAdvertising();//停止广播
                    stopScanning();//停止扫描
                    // Scanning was stopped just above and is not restarted, so after a match only
                    // the five-second advertising with the new name runs.
                    mBluetoothAdapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                    String name = muserid + "|" + result1;
                    mBluetoothAdapter.setName(name);//再一次初始化广播更改名字
                    mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                    Log.e("result", "替换名字1111:" + name + "uSERID:" + muserid);
                    startAdvertisingnew();/*从新开广播*/
                }

            } else {/*表示自己 坚挺   到别人的蓝牙信号  要包含自己的摇一摇ID*/
                // Example: a peer named "B" (no "|") is seen at -40 dBm with both flags false.
                // This device renames itself "A|B" and restarts advertising so that B can match on
                // it.
                if (result.getRssi() > RSSI_MIN && result.getRssi() < RSSI_MAX && !issend1 && !issend) {
                    issend1 = true;
                    if (mIScannerServerChangedListener != null) {//这连接   成功1次就不在触发  提高信号强度就只成功1次
                        stopAdvertising();//停止广播
                        mBluetoothAdapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                        String name = muserid + "|" + divename;
                        mBluetoothAdapter.setName(name);//再一次初始化广播更改名字
                        mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                        Log.e("result", "替换名字" + name);
                        // initblue starts a new Advertiser, but its startScanning call returns at
                        // once because mScanCallback is still set, so the current scan keeps
                        // running.
                        initblue();/*初始化蓝牙*/
                    }
                    Log.e("result", "result:" + "scuess");
                }
            }
        }

        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    }
}
