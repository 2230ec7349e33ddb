/*
 * Receives FCM pushes. onMessageReceived posts a local notification for messages that have a
 * notification part and logs the sender and payloads. handleIntent, only while
 * WopConstant.isForeground is false, walks the raw intent extras: the body extra becomes a
 * notification, with a tone when notifications are enabled, and the "type" field of the "data"
 * extra's JSON is stored under Constant.PUSHTYPE. The send and delete callbacks only log after
 * calling super.
 */
package com.telmetia.boomoji.manager.fcmmanage;

import android.content.Intent;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // data-only messages carry no notification part
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();
            NotificationUtils notificationUtils = new NotificationUtils(MyFirebaseMessagingService.this);
            // The title is the s_boomoji string resource and the text is the message body.
            notificationUtils.sendNotification(getResources().getString(R.string.s_boomoji),message);
        }
        Logger.e("IM_From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Logger.e("IM_Message data payload: " + remoteMessage.getData());
        }if (remoteMessage.getNotification() != null) {
            Logger.e( "IM_Message notification payload: " + remoteMessage.getNotification());
        }
    }
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Logger.e("IM_Short lived task is onDeletedMessages.");
    }
    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        Logger.e("IM_Short lived task is onMessageSent.");
    }
    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        Logger.e("IM_Short lived task is onSendError.");
    }

    @Override
    public void handleIntent(Intent intent) {
        // While the foreground flag is true this override returns without touching the extras.
        if(!WopConstant.isForeground) {
            // The extras must be non-null; this loop header is outside the try, so a null bundle
            // would throw here.
            for (String key : intent.getExtras().keySet()) {
                try {
                    // A key whose value is null makes toString throw; the catch below skips that
                    // key and the loop continues.
                    Logger.e("IM_MyFirebaseMessagingService handleIntent --------" + key + "------- value  -------  " + intent.getExtras().get(key).toString());

                    if(key.equals("gcm.notification.body")) {
                        // Only the tone depends on this check; the notification below is posted
                        // either way.
                        if (DevUtil.isNotificationEnabled(BooMojiApplication.getAppContext())) {
                            MySoundPool.playTone(BooMojiApplication.getAppContext());

                        }
                        String content = intent.getExtras().get(key).toString();
                        NotificationUtils notificationUtils = new NotificationUtils(MyFirebaseMessagingService.this);
                        notificationUtils.sendNotification(getResources().getString(R.string.s_boomoji), content);
                    }

                    if(key.equals("data")){
                        String pushData =  intent.getExtras().get(key).toString();
                        LogUtil.e("IM_ push data:"+pushData);
                        // For an extra like {"type":"x"} the string "x" is stored; a value without
                        // "type" throws and nothing is stored.
                        JSONObject pushDataJ = new JSONObject(pushData);
                        String type = pushDataJ.getString("type");
                        LogUtil.e("IM_ push type:"+type);
                        BooMojiApplication.getLocalData().setString(Constant.PUSHTYPE,type);
                    }

                } catch (Exception e) {
                    // Failures are handled per key, so one bad extra does not stop the remaining
                    // keys from being processed.
                    Logger.e("uniqbadge", "zzm Custom_FirebaseMessagingService" + e.getMessage());

                }
            }
        }
    }
}
