/*
 * Static helpers used across the app for resource lookup, process and network checks, click
 * throttling, loading the Mcc list from assets and choosing a display name for a user id. The
 * resource and asset helpers read BooMojiApplication.mContext, so they work only once that field
 * is set. The only mutable state is lastClickTime, and every caller of isFastDoubleClick shares
 * it, so a click accepted on one screen also throttles clicks on another.
 */
package com.telmetia.boomoji.Friends.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Mcc;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class AppUtil {
    private static final String BUMP_ID = "0000abcd-0000-1000-8000-00805f9b34fb";
    private static final String BUMP_ID_CN = "0000abce-0000-1000-8000-00805f9b34fb";

    /**
     * Wall-clock milliseconds of the last click that isFastDoubleClick accepted. It starts at 0,
     * so the first call is accepted.
     */
    private static long lastClickTime;

    private AppUtil() {
    }

    /**
     * Returns true on the first running process whose name contains this package name and whose
     * importance is IMPORTANCE_FOREGROUND. Because the match uses contains, a secondary process
     * such as "<package>:push" also counts.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list is reported as not in the foreground.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.contains(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves through the application context, so no Activity is needed.
     */
    public static String getString(@StringRes int resId) {
        return BooMojiApplication.mContext.getString(resId);
    }

    public static int getColor(@ColorRes int color) {
        return ContextCompat.getColor(BooMojiApplication.mContext, color);
    }

    public static void exit() {
        System.exit(0);
    }

    /**
     * Reads the asset mcc.json fully into memory, decodes it as UTF-8 and parses it with fastjson
     * into Mcc objects. A missing asset or a read error reaches the caller as IOException.
     */
    public static List<Mcc> getMcc() throws IOException {
        List<Mcc> mccs = new ArrayList<Mcc>();
        InputStream is = BooMojiApplication.mContext.getAssets().open("mcc.json");
        int size = 1024;
        byte[] buffer = new byte[size];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The whole stream is read before decoding, so a multi-byte UTF-8 character split across
        // a 1024-byte boundary decodes correctly.
        while ((size = is.read(buffer)) != -1) {
            bos.write(buffer, 0, size);
        }
        is.close();
        String mccJson = bos.toString("utf-8");
        if (mccJson != null)
            mccs = JSON.parseArray(mccJson, Mcc.class);
        return mccs;
    }

    /**
     * Returns true when less than gap ms have passed since the last accepted click, and a rejected
     * click does not move lastClickTime. With gap 500: a click at 1000 is accepted, a click at
     * 1300 is rejected (300 < 500), and a click at 1600 is accepted (600 >= 500), although it
     * comes only 300 ms after the rejected one.
     */
    public static boolean isFastDoubleClick(int gap) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < gap) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * True on API level 24 (N) and above.
     */
    public static boolean isSupportBoomoji() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Creates a new InterfaceManagement on each call and returns its isNetworkConnected result.
     */
    public static boolean isNetworkAvailable(Context context) {
        InterfaceManagement interfaceManagementBiz = new InterfaceManagement();
        return interfaceManagementBiz.isNetworkConnected(context);

    }

    /**
     * True when the running package is "com.telmetia.boomoji"; if the package lookup throws, it
     * defaults to true.
     */
    public static boolean getGoogleVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName.equals("com.telmetia.boomoji");
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * For the registered user's own id this returns the stored nickname, or the registered
     * username when the nickname is empty. For any other id it loads the user from the local
     * database and returns the first non-empty value of remark name, nickname and username. It
     * returns "" when the user is not in the database or all three are empty. booId must be
     * non-null because equals is called on it.
     */
    public static String getBooName(@NonNull String booId) {
        if (booId.equals(PreferenceManager.getInstance().getRegisterBooId())) {
            if (!TextUtils.isEmpty(PreferenceManager.getInstance().getRegisterNickname())) {
                return PreferenceManager.getInstance().getRegisterNickname();
            }
            return PreferenceManager.getInstance().getRegisterUsername();
        } else {

            EaseUser easeUser =
                    BoomDBManager.getInstance(BooMojiApplication.getAppContext()).getUserInfo(booId);
            if (easeUser != null) {
                String remark = easeUser.getRemarkName();
                if (!TextUtils.isEmpty(remark)) {
                    return remark;
                }
                String nickName = easeUser.getNickname();
                if (!TextUtils.isEmpty(nickName)) {
                    return nickName;
                }
                String userName = easeUser.getUsername();
                if (!TextUtils.isEmpty(userName)) {
                    return userName;
                }
            }
        }
        return "";
    }


    public static String getBumpId() {
        return BUMP_ID_CN;
    }
}
