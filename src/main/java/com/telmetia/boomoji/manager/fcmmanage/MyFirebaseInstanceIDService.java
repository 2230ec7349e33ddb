/*
 * Reacts to FCM token refreshes by logging the new token and device id and, when a stored access
 * token exists, passing it to FcmToken.updateFcmToken to register the token with the server.
 */
package com.telmetia.boomoji.manager.fcmmanage;

import android.util.Log;

import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.orhanobut.logger.Logger;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseInstanceIDSer";
    @Override
    public void onTokenRefresh(){
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.e("IM_FCM token deviceId: "+refreshedToken);
        Log.e(TAG, "onTokenRefresh: "+DevUtil.getDeviceId(MyFirebaseInstanceIDService.this));
        // With no access token stored, the refreshed token is not sent now; the check prevents a
        // request with an empty Bearer header.
        if (!TextUtil.isNull(PreferenceManager.getInstance().getAccessToken())) {
            FcmToken.getInstance().updateFcmToken(PreferenceManager.getInstance().getAccessToken(), MyFirebaseInstanceIDService.this);
        }
    }

}
