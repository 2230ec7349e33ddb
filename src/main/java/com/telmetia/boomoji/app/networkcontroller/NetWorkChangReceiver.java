/*
 * Broadcast receiver that, on each delivery, reads the active network and reports it to an
 * optional NetEvent callback. It passes 1 for a usable Wi-Fi or mobile connection and 0 when there
 * is no usable network. State is read fresh from ConnectivityManager rather than from the intent,
 * so every registered action triggers the same check.
 */
package com.telmetia.boomoji.app.networkcontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.telmetia.boomoji.utils.generalutils.LogUtil;

public class NetWorkChangReceiver extends BroadcastReceiver {

    /**
     * Stays null until setNetEvent is called; while it is unset, every report is skipped.
     */
    private NetEvent netEvent;

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            // An available network of any other type, such as Ethernet, matches neither branch, so
            // nothing is reported for it.
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                LogUtil.e("net status:  已连接到WIFI");
                if (netEvent!=null){
                    netEvent.onNetChange(1);
                }
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                LogUtil.e("net status:  在使用数据流量");
                if (netEvent!=null){
                    netEvent.onNetChange(1);
                }

            }
        } else {
            LogUtil.e("net status:  当前没有网络");
            if (netEvent!=null){
                netEvent.onNetChange(0);
            }

        }

        // Runs after the connectivity report and only logs the adapter state; the extra defaults
        // to 0 when absent.
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {//这个监听wifi的打开与关闭，与wifi的连接无关
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            Log.e("TAG", "wifiState:" + wifiState);
        }
    }

    public void setNetEvent(NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    /**
     * Maps the two handled types to display labels; any other type yields the empty string.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}
