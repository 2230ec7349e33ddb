/*
 * Builds and posts the app's status-bar notification. sendNotification picks a path by API level:
 * from 26 it creates channel "channel_1" at high importance and builds a platform Notification
 * that opens SplashActivity; below 26 it builds a NotificationCompat notification that opens the
 * package's launch activity. Both paths post under id 1000, so each new notification replaces the
 * one already shown. getManager caches its NotificationManager in manager, while cancelNotificaton
 * fetches its own into notificationManager and clears every notification the app has posted.
 */
package com.telmetia.boomoji.manager.fcmmanage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.SplashActivity;

public class NotificationUtils extends ContextWrapper {
    /**
     * The channel and the builder in getChannelNotification both use this id, so the notification
     * lands on the channel created here.
     */
    public static final String id = "channel_1";
    public static final String name = "channel_name_1";
    protected NotificationManager notificationManager = null;
    private NotificationManager manager;
    /**
     * Same value as the literal id that sendNotification posts under.
     */
    public final static int NOTIFYCODE = 1000;
    public NotificationUtils(Context base) {
        super(base);
    }

    @RequiresApi(api = Build.VERSION_CODES.O) //官方文档中的注释提示该方式的api等级必须在26及以上
    public void createNotificationChannel() {
        // This runs on every send; creating a channel whose id already exists leaves its
        // importance and lights as first set.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setLightColor(Color.GREEN); //设置提示灯颜色
        getManager().createNotificationChannel(channel);
    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public  Notification.Builder  getChannelNotification(String title, String content) {
        Intent intent = new Intent(NotificationUtils.this, SplashActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, which is updated in place.
        PendingIntent intent2 = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker("") //通知首次出现在通知栏，带上升动画效果的
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.iconcn))
                .setSmallIcon(R.mipmap.iconcn)
                .setWhen(System.currentTimeMillis()) //通知产生的时间，会在通知信息里显示
                .setAutoCancel(true)
                .setContentIntent(intent2)
                .setAutoCancel(true);
    }

     public NotificationCompat.Builder  getNotification_25(String title, String content) {
        PackageManager pm = getPackageManager();
        // getLaunchIntentForPackage returns null when the package declares no launcher activity,
        // and addFlags would then throw.
        Intent intent = pm.getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title) //设置通知的标题
                .setContentText(content) //设置通知的内容
                .setTicker("") //通知首次出现在通知栏，带上升动画效果的
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.iconcn))
                .setSmallIcon(R.mipmap.iconcn)
                .setWhen(System.currentTimeMillis()) //通知产生的时间，会在通知信息里显示
                .setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }

    public void sendNotification(String title, String content) {
        // Channels exist only from API 26 (O), so older devices take the compat builder without a
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification notification = getChannelNotification(title, content).build();
            getManager().notify(1000, notification);
        } else {
            Notification notification = getNotification_25(title, content).build();
            getManager().notify(1000, notification);
        }
    }

    public  void cancelNotificaton(){
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        LOGUtils.LOGE("清空通知栏通知");
        if(notificationManager != null){
            // Clears every notification this app has posted, not just id 1000.
            notificationManager.cancelAll();
        }

    }
}
