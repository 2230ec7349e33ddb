/*
 * Receives Firebase token refreshes and passes the new token to the IM SDK configuration, which
 * FcmToken then sends on as an update. When ImSdkHelp has no configuration yet, the refreshed
 * token is only logged and is not stored here.
 */
package com.telmetia.boomoji.app.im.fcm;

import com.telmetia.boomoji.app.im.ImSdkHelp;
import com.telmetia.pubnubsdk.server.FcmToken;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        LOGUtil.e("fcm", "IM_FCM token refreshed");
        if (ImSdkHelp.getInstance().configuration != null){
            ImSdkHelp.getInstance().configuration.setFcmtoken(refreshedToken);
            // This runs only after the configuration carries the new token, so the update sends
            // the refreshed value.
            FcmToken.getInstance().updateFcmToken(ImSdkHelp.getInstance().configuration);
        }
    }
}
