/*
 * Collects device, locale and app facts from Android system APIs as plain strings for statistics.
 * Most getters fall back to an empty string when the system call fails or returns nothing.
 * getMetrics relies on that: it hands every value to fillJSONIfValuesNotEmpty, which drops the
 * blank ones, and then URL-encodes the JSON. getAndroidID reads through the static
 * PreferenceManager.mContext, so that context has to be set first. getGAID wraps the
 * advertising-id lookup in an Observable run on the io scheduler.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    /**
     * Package-visible and null until assigned; while null or empty it is left out of getMetrics.
     */
    static String deepLink;

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOS() {
        return "Android";
    }

    public static String getDevice() {
        return Build.MODEL;
    }

    /**
     * Any failure, such as a missing window service, yields an empty string, which getMetrics then
     * omits; a 1080 by 2340 screen gives 1080x2340.
     */
    public static String getResolution(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return metrics.widthPixels + "x" + metrics.heightPixels;
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Maps exact densityDpi values to labels, grouping listed intermediate values upward: 280
     * gives XHDPI, 420 gives XXHDPI, 560 gives XXXHDPI, and any value not listed, such as 440,
     * falls to other.
     */
    public static String getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String density = "";
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:  // 120
                density = "LDPI";
                break;
            case DisplayMetrics.DENSITY_MEDIUM: // 160
                density = "MDPI";
                break;
            case DisplayMetrics.DENSITY_TV: // 213
                density = "TVDPI";
                break;
            case DisplayMetrics.DENSITY_HIGH:  // 240
                density = "HDPI";
                break;
            case DisplayMetrics.DENSITY_260:
            case DisplayMetrics.DENSITY_280:
            case DisplayMetrics.DENSITY_300:
            case DisplayMetrics.DENSITY_XHIGH: // 320
                density = "XHDPI";
                break;
            case DisplayMetrics.DENSITY_340:
            case DisplayMetrics.DENSITY_360:
            case DisplayMetrics.DENSITY_400:
            case DisplayMetrics.DENSITY_420:
            case DisplayMetrics.DENSITY_XXHIGH://480
                density = "XXHDPI";
                break;
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXXHIGH: //640
                density = "XXXHDPI";
                break;
            default:
                density = "other";
                break;
        }
        return density;
    }

    /**
     * Empty when the device has no telephony service or the operator name is null or empty, so the
     * result is never null.
     */
    public static String getCarrier(Context context) {
        String carrier = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            carrier = telephonyManager.getNetworkOperatorName();
        }
        if (carrier == null || carrier.length() == 0) {
            carrier = "";
        }
        return carrier;
    }

    public static int getTimezoneOffset() {
        // The result is in minutes: UTC+5:30 gives 19800000 / 60000 = 330.
        final long millisPerMinute = 60000;
        TimeZone tz = TimeZone.getDefault();
        Date now = new Date();
        // getOffset at the current instant includes daylight saving, so the value can change
        // during the year; zones west of UTC give negative results such as -300 for UTC-5.
        int offsetFromUtc = tz.getOffset(now.getTime()) / (int) millisPerMinute;
        return offsetFromUtc;
    }

    public static String getTimeZoneID() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    public static String getLocale() {
        Locale locale = Locale.getDefault();
        // Joins language and country with an underscore, e.g. en_US; a locale without a country
        // yields a trailing underscore such as en_.
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException.
     */
    public static String getAppVersion(Context context) {
        String appVersion = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        return appVersion;
    }

    /**
     * Returns the installing package name, or an empty string when the lookup throws or reports
     * none.
     */
    public static String getStore(Context context) {
        String installerPackageName = "";
        try {
            installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception ignored) {
        }
        if (installerPackageName == null || installerPackageName.length() == 0) {
            installerPackageName = "";
        }
        return installerPackageName;
    }

    /**
     * Builds a JSON object of the non-empty device values and returns it URL-encoded as UTF-8; if
     * encoding throws, the raw JSON string is returned instead.
     */
    public static String getMetrics(Context context) {
        JSONObject jsonObject = new JSONObject();
        fillJSONIfValuesNotEmpty(
                jsonObject,
                "_device", getDevice(),
                "_os", getOS(),
                "_os_version", getOSVersion(),
                "_carrier", getCarrier(context),
                "_resolution", getResolution(context),
                "_density", getDensity(context),
                "_locale", getLocale(),
                "_app_version", getAppVersion(context),
                "_store", getStore(context),
                "_deep_link", deepLink
        );
        String metricsJSON = jsonObject.toString();
        try {
            metricsJSON = URLEncoder.encode(metricsJSON, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return metricsJSON;
    }

    /**
     * Reads the varargs as key, value pairs and adds a pair only when its value is non-null and
     * non-empty; an empty or odd-length array adds nothing, so one stray argument discards every
     * pair, and a JSONException ends the loop silently, keeping pairs already added.
     */
    public static void fillJSONIfValuesNotEmpty(JSONObject json, String... keyValueArray) {
        try {
            if (keyValueArray.length > 0 && keyValueArray.length % 2 == 0) {
                for (int i = 0; i < keyValueArray.length; i+=2) {
                    String key = keyValueArray[i];
                    String value = keyValueArray[i + 1];
                    if (value != null && value.length() > 0) {
                        json.put(key, value);
                    }
                }
            }
        } catch (JSONException ignored) {
            // Do nothing
        }
    }

    /**
     *     获取android id
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        return Settings.Secure.getString(PreferenceManager.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     *     获取厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     *     获取手机model，去掉空格。
     */
    public static String getModel() {
        String model = android.os.Build.MODEL;

        // The pattern \s* strips every whitespace character, not only the ends, so Pixel 7 Pro
        // becomes Pixel7Pro; a null model gives an empty string.
        return model != null ? model.trim().replaceAll("\\s*", "") : "";
    }

    /**
     * GAID
     */
    public static Observable<String> getGAID(Context context) {
        // The advertising-id call blocks, hence subscribeOn io; it emits one id then completes,
        // and an exception thrown by the lookup reaches subscribers through onError because
        // Observable.create forwards it.
        return Observable.<String>create(emitter -> {
            if (emitter != null && !emitter.isDisposed()) {
                String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                emitter.onNext(id);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}
