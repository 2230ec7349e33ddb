package com.telmetia.boomoji.manager.fcmmanage;

import static org.junit.Assert.assertEquals;

import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Job 95: when Firebase refreshes the token, the service sends the device record to the server
 * for the signed-in user (the China build sends an empty push token). The server stores only the
 * token, which the sign-up has sent already, so each upload is counted by the server's answer
 * that FcmToken logs.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class FcmTokenUploadTest {

    @Test
    public void refreshedTokenReachesTheServerForTheSignedInUser() {
        SignedIn.newUser("dan_fcm", "13800000021");
        Idle.until(() -> answers() > 0);
        int sent = answers();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        Idle.until(() -> answers() > sent);
        assertEquals(sent + 1, answers());
        assertEquals("", ServerState.user("DAN_FCM").get("fcmtoken"));
    }

    private static int answers() {
        return (int) ShadowLog.getLogsForTag("FcmToken").stream().filter(l -> l.msg.startsWith("data=")).count();
    }
}
