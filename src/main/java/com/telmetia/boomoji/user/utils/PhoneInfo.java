package com.telmetia.boomoji.user.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.user.code.Mcc;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device facts sent with sign-up and log-in: identifier, app version, time zone, IP and the
 * default country code. The values that are kept go into PreferenceManager.
 */
public class PhoneInfo {

    /**
     * The device id ("did"): ANDROID_ID, or a random UUID when there is none. It is stored once
     * and then stays the same.
     */
    public static String getIdentifier(Context context) {
        String stored = PreferenceManager.getInstance().getMyIdentifier();
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        PreferenceManager.getInstance().setMyIdentifier(id);
        return id;
    }

    public static String getTimeZone(Context context) {
        return TimeZone.getDefault().getID();
    }

    /**
     * The first non-loopback IPv4 address of the device's interfaces (no outside service is
     * asked); stored as the phone's network IP.
     */
    public static String getPublicNetworkIP(Context context) {
        String ip = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        ip = address.getHostAddress();
                        break;
                    }
                }
                if (ip.length() > 0) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceManager.getInstance().setPhoneNetwordIp(ip);
        return ip;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The app version sent as "cversion".
     */
    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * Finds the dialling code of the SIM's (else the locale's) country in the asset mcc.json and
     * stores it as the default code and country name. Returns the stored default code ("86" when
     * nothing matched).
     */
    public static String getDefaultMcc(Context context) {
        String iso = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                iso = tm.getSimCountryIso();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        if (!TextUtils.isEmpty(iso)) {
            try {
                InputStream is = context.getAssets().open("mcc.json");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                is.close();
                List<Mcc> list = JSON.parseArray(out.toString("UTF-8"), Mcc.class);
                for (Mcc mcc : list) {
                    if (iso.equalsIgnoreCase(mcc.getShortname())) {
                        PreferenceManager.getInstance().setMccDefaultMcc(mcc.getMcc());
                        PreferenceManager.getInstance().setMccDefaultName(mcc.getName());
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return PreferenceManager.getInstance().getMccDefaultMcc();
    }
}
