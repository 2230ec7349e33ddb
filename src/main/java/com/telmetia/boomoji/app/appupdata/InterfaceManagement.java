/*
 * Wraps three small server interactions: a static connectivity test, an upgrade query whose
 * MyHttpUtils callbacks are relayed one to one to an OnUpgradeListener, and an invite mark posted
 * as AES-encrypted JSON with the stored access token. The instance methods keep no state, and each
 * call builds its own MyHttpUtils from the given Context. Results arrive only through callbacks,
 * so a caller cannot expect the reply to be there when getupgrade returns.
 */
package com.telmetia.boomoji.app.appupdata;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lzy.okgo.request.BaseRequest;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Small server calls shared by several screens: the network check, the app upgrade check and the
 * invite mark.
 */
public class InterfaceManagement {

    private static final String TAG = "InterfaceManagement";

    /**
     * Both endpoints are fixed when the class is initialised from Constant.BaseURL, so changing a
     * path here changes it for every caller.
     */
    public static final String UPGRADE_URL = Constant.BaseURL + "v2/app/upgrade";
    public static final String INVITE_MARK_URL = Constant.BaseURL + "v2/user/invite/mark";

    /**
     * Callbacks for getupgrade: onStart relays MyHttpUtils' onStart, then either onSuccess gets
     * the raw reply body (the shape UpadaModel describes) or onFailure gets the exception message.
     */
    public interface OnUpgradeListener {
        void onFailure(String msg);

        void onStart();

        void onSuccess(String json);
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context gives false instead of throwing, so callers may pass a context that may
        // already be gone.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo is null when there is no default network, and isConnected is false
        // while a network is still connecting, so both cases count as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Asks the server for the newest Android version; the reply JSON goes to onSuccess.
     */
    public void getupgrade(Context context, final OnUpgradeListener listener) {
        // The context must be non-null here, unlike in isNetworkConnected, because getPackageName
        // is called on it directly.
        String params = "platform=android&package=" + context.getPackageName();
        new MyHttpUtils(context).getUtils(UPGRADE_URL, params, "", new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {
                // The listener must be non-null, since every relayed callback dereferences it
                // without a check.
                listener.onStart();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                listener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A missing exception becomes an empty message, but a present exception whose
                // getMessage is null still passes null to onFailure.
                listener.onFailure(e == null ? "" : e.getMessage());
            }
        });
    }

    /**
     * Tells the server that the user invited this phone number (mcc = country calling code).
     */
    public void InviteMark(Context context, String phone, String mcc) {
        try {
            JSONObject body = new JSONObject();
            body.put("phone", phone);
            body.put("mcc", mcc);
            JSONObject data = new JSONObject();
            // The plain JSON {"phone","mcc"} is encrypted with Constant.AES256KEY and sent wrapped
            // as the single "data" field.
            data.put("data", KeyAes.encode(Constant.AES256KEY, body.toString()));
            String token = "Bearer " + PreferenceManager.getInstance().getAccessToken();
            new MyHttpUtils(context).postJsonWithTokenUtils(INVITE_MARK_URL, data, token, new MyHttpUtilsInterface() {
                @Override
                public void onStart(BaseRequest request) {
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The reply is only logged, and the caller gets no result or error back.
                    LogUtil.e(TAG, "InviteMark: " + s);
                }
            });
        } catch (JSONException e) {
            // Only the put calls throw JSONException, so when this runs no request has been sent.
            e.printStackTrace();
        }
    }
}
