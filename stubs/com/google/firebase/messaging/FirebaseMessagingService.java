// Stand-in for Firebase Cloud Messaging / Instance ID (com.google.firebase): not served by the registry
// (firebase-messaging and firebase-iid refused), and a push service: no Firebase back end is reachable here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Service that receives push intents: handleIntent turns the intent's extras into a
 * RemoteMessage ("from", "gcm.notification.title"/"body", the rest as data) and passes it to
 * onMessageReceived.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        String from = null;
        String title = null;
        String body = null;
        Map<String, String> data = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                String text = value == null ? null : value.toString();
                if ("from".equals(key)) {
                    from = text;
                } else if ("gcm.notification.title".equals(key)) {
                    title = text;
                } else if ("gcm.notification.body".equals(key)) {
                    body = text;
                } else {
                    data.put(key, text);
                }
            }
        }
        RemoteMessage.Notification notification =
                title == null && body == null ? null : new RemoteMessage.Notification(title, body);
        onMessageReceived(new RemoteMessage(from, data, notification));
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
