/*
 * Firebase messaging service whose callbacks only log what they receive, and handleIntent is
 * overridden with an empty body. onMessageReceived logs the sender and, when present, the data map
 * and the notification payload. The deleted, sent and send-error callbacks first run the
 * superclass handling and then log a fixed line.
 */
package com.telmetia.boomoji.app.im.fcm;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.telmetia.pubnubsdk.util.LOGUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    // Intentionally empty: incoming intents are not handed to the default handling
    @Override
    public void handleIntent(Intent intent) {
    }
    

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Check if message contains a data payload.
        LOGUtil.e("fcm", "From: " + remoteMessage.getFrom());
        // An empty data map is skipped, so only messages that carry key/value data log their
        // payload.
        if (remoteMessage.getData().size() > 0) {
            LOGUtil.e("fcm", "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LOGUtil.e("fcm", "Message notification payload: " + remoteMessage.getNotification());
        }
        
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

        LOGUtil.e("fcm", "Short lived task is onDeletedMessages.");
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);

        LOGUtil.e("fcm", "Short lived task is onMessageSent.");
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);

        LOGUtil.e("fcm", "Short lived task is onSendError.");
    }


    /**
     * Asks ActivityManager for the single most recent running task and returns the class name of
     * its top activity; it requires that list to hold at least one task, because get(0) throws on
     * an empty list.
     */
    private String getCurrentActivityName(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return mActivityManager.getRunningTasks(1).get(0).topActivity.getClassName();
    }

}
