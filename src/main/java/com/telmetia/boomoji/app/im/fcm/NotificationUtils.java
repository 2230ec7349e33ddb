/*
 * Builds chat notifications that open MainActivity with the roomid and booid extras of the
 * conversation. On Android O and later, createNotificationChannel registers the high-importance
 * channel_1 through a lazily cached NotificationManager. getChannelNotification then returns a
 * Notification.Builder bound to that channel, while getNotification_25 returns a
 * NotificationCompat.Builder for older releases. The returned builders are not posted here, so the
 * caller must build and notify them, and on O and later the channel must already exist.
 */
package com.telmetia.boomoji.app.im.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.MainActivity;

public class NotificationUtils extends ContextWrapper {
    /**
     * Shared by createNotificationChannel and getChannelNotification; a builder naming a channel
     * id that was never created is not shown on Android O and later.
     */
    public static final String id = "channel_1";
    public static final String name = "channel_name_1";
    private NotificationManager manager;

    public NotificationUtils(Context base) {
        super(base);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.GREEN);
        getManager().createNotificationChannel(notificationChannel);
    }

    /**
     * Looks the service up once per NotificationUtils instance and reuses it on later calls.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String content, String roomid, String booId) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("roomid",roomid);
        intent.putExtra("booid",booId);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed to start an activity from a non-activity context; combined with the
        // launcher category and RESET_TASK_IF_NEEDED, a tap brings up the app task the way the
        // launcher icon does.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The request code is derived from roomid and booid, so each conversation keeps its own
        // PendingIntent and FLAG_UPDATE_CURRENT only refreshes that conversation's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(NotificationUtils.this,(roomid + "|" + booId).hashCode(),intent,PendingIntent.FLAG_UPDATE_CURRENT);
        // Auto-cancel removes the notification when it is tapped; the large icon is decoded again
        // from the resource on each call.
        return new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker("")
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.notify))
                .setSmallIcon(R.mipmap.notify)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

    }

    public NotificationCompat.Builder getNotification_25(String title, String content, String roomid, String booId) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("roomid",roomid);
        intent.putExtra("booid",booId);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Uses the same request-code scheme as getChannelNotification, so roomid "a" and booId "b"
        // give "a|b".hashCode() = 97159 on either release; a null roomid is hashed as the text
        // "null".
        PendingIntent pendingIntent = PendingIntent.getActivity(NotificationUtils.this,(roomid + "|" + booId).hashCode(),intent,PendingIntent.FLAG_UPDATE_CURRENT);

        // No channel id is given, which matches releases before Android O, where channels do not
        // exist.
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setTicker("")
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.notify))
                .setSmallIcon(R.mipmap.notify)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

    }

    public void sendNotification(String title, String message) {

    }

    public void sendCallNotification(String title, String message, String roomid, String booId) {

    }
}
