/*
 * Starts MyFirebaseMessagingService with an intent shaped like an FCM messaging event, toggling
 * the shared static WopConstant.isForeground between runs. Results are read from the shadow
 * NotificationManager under NotificationUtils.NOTIFYCODE and from the application's local data.
 * The first test sends the same push twice, foreground then background. The second checks that the
 * background push's tone does not kill the process.
 */
package com.telmetia.boomoji.manager.fcmmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.utils.WopConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * An FCM push reaching the messaging service while the app is in the background shows a
 * notification with its body and stores the push type of its data; in the foreground it shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmPushNotificationTest {

    @Test
    public void backgroundPushIsNotifiedAndItsTypeKept() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The extras use FCM's keys: the notification body, and a data payload whose type field
        // should end up under Constant.PUSHTYPE.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.body", "Ann sent you a greeting")
                .putExtra("data", "{\"type\":\"greeting\"}");

        // The foreground run must come first. After the background run a notification would
        // already sit under NOTIFYCODE, and the null check would prove nothing.
        WopConstant.isForeground = true;
        // The last argument is the start id. The two runs use ids 1 and 2 so each counts as its
        // own start.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        assertNull(shadowOf(nm).getNotification(NotificationUtils.NOTIFYCODE));

        WopConstant.isForeground = false;
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 2);
        Notification shown = shadowOf(nm).getNotification(NotificationUtils.NOTIFYCODE);
        assertEquals("Ann sent you a greeting", shadowOf(shown).getContentText().toString());
        // The push type is read back from the application's local data, which shows the data
        // payload's JSON was parsed.
        assertEquals("greeting", BooMojiApplication.getLocalData().getString(Constant.PUSHTYPE));
    }

    @Test
    public void theBackgroundPushsToneLeavesTheAppRunning() throws InterruptedException {
        // This push has no data extra; only a shown notification, and so its tone, is needed.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.body", "Ann sent you a greeting");
        WopConstant.isForeground = false;
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle(); // the tone plays
        // Real time passes after the looper runs, so work on other threads can act before the kill
        // check.
        Thread.sleep(1500);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
