/*
 * Checks the manifest receiver for NIM custom notifications. It builds a CustomNotification whose
 * content is set by reflection and broadcasts it to the app's own package twice. The static
 * foreground flag is true the first time and false the second. After each send the main looper is
 * drained. The system notification with NotificationUtils.NOTIFYCODE must be absent the first time
 * and carry the content as its text the second time.
 */
package com.telmetia.boomoji.app.im.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.manager.fcmmanage.NotificationUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A NIM custom notification broadcast reaches the manifest's receiver and becomes a system
 * notification with its content, only while the app is in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomNotificationReceiverTest {

    @Test
    public void backgroundNotificationIsShown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        CustomNotification nim = new CustomNotification();
        Field content = CustomNotification.class.getDeclaredField("content"); // as NIM fills it
        content.setAccessible(true);
        content.set(nim, "Ben is online");
        // The action is the package name plus a fixed suffix, and the package is set explicitly so
        // the broadcast reaches the app's own manifest receiver.
        Intent broadcast = new Intent(app.getPackageName() + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION")
                .setPackage(app.getPackageName())
                .putExtra("com.netease.nim.EXTRA.BROADCAST_MSG", nim);

        // The flag is a static field, so it is set right before each send and governs that send
        // only.
        BooMojiApplication.boomojiForeground = true;
        app.sendBroadcast(broadcast);
        // The receiver runs on the main looper, so it must be drained before the notification
        // manager is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(NotificationUtils.NOTIFYCODE));

        // The same broadcast object is reused; only the foreground flag differs between the two
        // cases.
        BooMojiApplication.boomojiForeground = false;
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(nm).getNotification(NotificationUtils.NOTIFYCODE);
        assertEquals("Ben is online", shadowOf(shown).getContentText().toString());
    }
}
