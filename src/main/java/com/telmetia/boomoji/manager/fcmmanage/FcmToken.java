/*
 * Registers the device's current FCM token with the server. updateFcmToken builds a JSON body of
 * country, app version, platform, token and device id, AES-encrypts its text with KeyAes under
 * Constant.AES256KEY, wraps the ciphertext as a single "data" field and posts it to
 * Constant.UPDATEFCMTOKEN with a Bearer header. When the reply's "code" is 200 it sets
 * LocalData.KEY_UPDATAFCM to true in the app's local data. The two branches of
 * AppUtil.getGoogleVersion build the same request, but only the first returns early when the
 * token, device id or country is empty.
 */
package com.telmetia.boomoji.manager.fcmmanage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmToken {

    private static final String TAG = "FcmToken";
    /**
     * Created when the class loads; getInstance hands back this same object, and the class keeps
     * no per-call state.
     */
    public static FcmToken instance = new FcmToken();

    private FcmToken() {
    }

    public static synchronized FcmToken getInstance() {

        return instance;
    }


    /**
     * The access token is concatenated after "Bearer " as given, so a null value is sent as the
     * header text "Bearer null".
     */
    public void updateFcmToken(String accessToken,Context context) {
        Log.e(TAG, "updateFcmToken: " + FirebaseInstanceId.getInstance().getToken());

        if (AppUtil.getGoogleVersion(context)) {
            // Returns before anything is built if Firebase has no token yet;
            // MyFirebaseInstanceIDService calls this again when a token arrives.
            if (TextUtil.isNull(FirebaseInstanceId.getInstance().getToken())) {
                return;
            }
            String deviceId = DevUtil.getDeviceId(context);
            String token = FirebaseInstanceId.getInstance().getToken();
            String appVersion = null;
            try {
                // If the own package cannot be found, the version is sent as an empty string
                // instead of failing.
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appVersion = "";
            }
            // Locale.getDefault().getCountry() is empty for a locale with no region, such as plain
            // "en", and then nothing is posted.
            if (TextUtil.isNull(token) || TextUtil.isNull(deviceId) || TextUtil.isNull(Locale.getDefault().getCountry())) {
                return;
            }
            Map<String, String> body = new HashMap<String, String>();
            body.put("country", Locale.getDefault().getCountry());
            body.put("appversion", appVersion);
            body.put("platform", "android");
            if (AppUtil.getGoogleVersion(context)) {
                body.put("token", token);
            } else {
                body.put("token", "");
            }
            body.put("did", deviceId);
            JSONObject bodyJson = new JSONObject(body);
            Log.e(TAG, "updateFcmToken: json" + bodyJson.toString());
            // The server receives only this ciphertext, wrapped as {"data": ...}; the plain fields
            // never leave the device.
            String encode = KeyAes.encode(Constant.AES256KEY, bodyJson.toString());
            Map<String, String> map = new HashMap<String, String>();
            map.put("data", encode);
            JSONObject jsonObject = new JSONObject(map);
            MyHttpUtils utils = new MyHttpUtils(context);
            utils.postJsonWithTokenUtils(Constant.UPDATEFCMTOKEN, jsonObject, "Bearer " + accessToken, new MyHttpUtilsInterface() {
                @Override
                public void onStart(BaseRequest request) {

                }

                @Override
                public void onAfter(String s, Exception e) {

                }

                // A failed request does nothing here, so this method leaves KEY_UPDATAFCM
                // unchanged unless a reply carries code 200.
                @Override
                public void onError(Call call, Response response, Exception e) {

                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.e(TAG, "data=" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // getInt throws JSONException when "code" is missing or not a number; it
                        // is caught below and the flag stays unchanged.
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_UPDATAFCM, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Unlike the branch above, this path checks neither token, device id nor country
            // before building the body.
            String deviceId = DevUtil.getDeviceId(context);
            String token = FirebaseInstanceId.getInstance().getToken();
            String appVersion = null;
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appVersion = "";
            }
            Map<String, String> body = new HashMap<String, String>();
            body.put("country", Locale.getDefault().getCountry());
            body.put("appversion", appVersion);
            body.put("platform", "android");
            // Re-checked here, so the real token is sent only if getGoogleVersion now returns
            // true; otherwise "token" is sent empty.
            if (AppUtil.getGoogleVersion(context)) {
                body.put("token", token);
            } else {
                body.put("token", "");
            }
            body.put("did", deviceId);
            JSONObject bodyJson = new JSONObject(body);
            Log.e(TAG, "updateFcmToken: json" + bodyJson.toString());
            String encode = KeyAes.encode(Constant.AES256KEY, bodyJson.toString());
            Map<String, String> map = new HashMap<String, String>();
            map.put("data", encode);
            JSONObject jsonObject = new JSONObject(map);
            MyHttpUtils utils = new MyHttpUtils(context);
            utils.postJsonWithTokenUtils(Constant.UPDATEFCMTOKEN, jsonObject, "Bearer " + accessToken, new MyHttpUtilsInterface() {
                @Override
                public void onStart(BaseRequest request) {

                }

                @Override
                public void onAfter(String s, Exception e) {

                }

                @Override
                public void onError(Call call, Response response, Exception e) {

                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.e(TAG, "data=" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_UPDATAFCM, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }


}
