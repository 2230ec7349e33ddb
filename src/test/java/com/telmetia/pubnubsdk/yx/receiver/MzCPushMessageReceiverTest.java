/*
 * Robolectric test that resolves the Meizu push intent against the app's manifest and checks that
 * MzCPushMessageReceiver is the single match. It then sends the broadcast, calls the receiver's
 * register and unregister callbacks directly, and expects that no notification has been posted.
 */
package com.telmetia.pubnubsdk.yx.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Meizu push broadcast for NIM offline push reaches the app's receiver, whose
 * callbacks are empty: the app takes it without showing anything.
 */
@RunWith(RobolectricTestRunner.class)
public class MzCPushMessageReceiverTest {

    @Test
    public void meizuPushIsTakenQuietly() {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own receivers, so the count of one is not
        // disturbed by other packages.
        Intent push = new Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage(app.getPackageName());
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(push);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof MzCPushMessageReceiver);

        app.sendBroadcast(push);
        MzCPushMessageReceiver receiver = (MzCPushMessageReceiver) receivers.get(0);
        receiver.onRegister(app, "push-id");
        receiver.onUnRegister(app, true);
        // The broadcast is delivered through the main looper, so it is idled first; otherwise
        // onReceive might not have run before the notifications are counted.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }
}
