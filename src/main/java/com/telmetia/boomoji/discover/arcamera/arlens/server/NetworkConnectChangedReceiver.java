/*
 * Reacts to a broadcast by checking WIFI and mobile connectivity, then calls netWorkConnected or
 * noNetWorkConnected on the registered listener. Below API 21 it queries each network type
 * directly and reports connected when either type is connected. From API 21 it walks every network
 * and sums a score from each network's type and state, then picks the callback from the total.
 * Nothing is notified while no listener is set.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.telmetia.boomoji.utils.generalutils.LogUtil;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    public static interface NetworkConnectChangedListener {
        void netWorkConnected();
        void noNetWorkConnected();
    }

    /**
     * Only one listener is held; addListener replaces it.
     */
    private NetworkConnectChangedListener listener;
    private final String TAG = "NetworkChangedReceiver";

    public void addListener(NetworkConnectChangedListener l){
        this.listener = l;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e(TAG,"网络状态发生变化");

        // Before API 21 a missing WIFI or MOBILE info is treated as disconnected.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //检测API是不是小于21，因为到了API 21之后getNetworkInfo(int networkType)方法被弃用
            //获得ConnectivityManager对象
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取ConnectivityManager对象对应的NetworkInfo对象
            //获取WIFI连接的信息
            NetworkInfo wifiNetworkInfo = connectMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //获取移动数据连接的信息
            NetworkInfo dataNetworkInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
            boolean dataConnected = dataNetworkInfo != null && dataNetworkInfo.isConnected();
            // The first three branches differ only in the log text. Any connected WIFI or mobile
            // network leads to netWorkConnected, and only both down leads to noNetWorkConnected.
            if (wifiConnected && dataConnected) {
                LogUtil.e(TAG,"WIFI已连接,移动数据已连接");
                if(listener!=null){
                    listener.netWorkConnected();
                }
            } else if (wifiConnected && !dataConnected) {
                LogUtil.e(TAG,"WIFI已连接,移动数据已断开");
                if(listener!=null){
                    listener.netWorkConnected();
                }
            } else if (!wifiConnected && dataConnected) {
                LogUtil.e(TAG,"WIFI已断开,移动数据已连接");
                if(listener!=null){
                    listener.netWorkConnected();
                }
            } else {
                LogUtil.e(TAG,"WIFI已断开,移动数据已断开");
                if(listener!=null){
                    listener.noNetWorkConnected();
                }
            }
        }else {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Every network in the returned array is inspected, including ones that are not
            // connected. That is why a disconnected mobile network can add to the score.
            Network[] networks = manager.getAllNetworks();
            NetworkInfo networkInfo;
            // Scoring: a disconnected mobile network adds 1, a connected one adds 2, and a connected
            // WIFI network adds 4, e.g. WIFI plus connected mobile gives
            // 6.
            int score = 0;
            for (int i = 0; i < networks.length; i++) {
                //获取ConnectivityManager对象对应的NetworkInfo对象
                networkInfo = manager.getNetworkInfo(networks[i]);
                //根据NetworkInfo对象的getType方法获取网络类型的唯一标识，判断网络情况
                if (networkInfo == null)
                    continue;
                //通过条件判断，可实现：仅WiFi or 仅Mosile or WiFi + Mosile 网络 时，这里仅讨论 WiFi + Mosile 网络情况
                if (networkInfo.getType()==ConnectivityManager.TYPE_MOBILE && !networkInfo.isConnected())
                    score++;
                if (networkInfo.getType()==ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected())
                    score += 2;
                if (networkInfo.getType()==ConnectivityManager.TYPE_WIFI && networkInfo.isConnected())
                    score += 4;
            }

            // Only 0, 1, 2, 4, 5 and 6 are handled; other totals notify nobody.
            switch (score) {
                // A lone disconnected mobile network scores 1 and is reported as no network, just
                // like having no WIFI or mobile network at all.
                case 0:
                case 1:
                    LogUtil.e(TAG,"WIFI已断开,移动数据已断开");
                    if(listener!=null){
                        listener.noNetWorkConnected();
                    }
                    //这里没网
                    break;
                // Score 2 means a connected mobile network and no connected WIFI.
                case 2:
                    LogUtil.e(TAG,"WIFI已断开,移动数据已连接");
                    if(listener!=null){
                        listener.netWorkConnected();
                    }
                    //仅连接了移动数据流量网络
                    break;
                // WIFI connected with no mobile network listed gives 4.
                case 4:
                    LogUtil.e(TAG,"WIFI已连接,移动数据已断开");
                    if(listener!=null){
                        listener.netWorkConnected();
                    }
                    //仅连接了WiFi无线网络
                    break;
                // Connected WIFI plus a disconnected mobile network gives 4 + 1 = 5, which is
                // reported the same as WIFI plus connected mobile.
                case 5:
                case 6:
                    LogUtil.e(TAG,"WIFI已连接,移动数据已连接");
                    if(listener!=null){
                        listener.netWorkConnected();
                    }
                    //连接了WiFi与移动数据流量网络
                    break;
            }

        }
    }
}
