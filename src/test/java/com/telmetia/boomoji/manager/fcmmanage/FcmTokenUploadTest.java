package com.telmetia.boomoji.manager.fcmmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.account.SignedUp;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Job 95: when Firebase refreshes the token, the service sends the device record to the server
 * for the signed-in user (the China build sends an empty push token); signed out, nothing is sent.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class FcmTokenUploadTest {

    @Test
    public void refreshedTokenReachesTheServerForTheSignedInUser() {
        SignedUp.as("dan_fcm", "13800000021");
        String token = PreferenceManager.getInstance().getAccessToken();
        PreferenceManager.getInstance().setAccessToken("");
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertFalse(ServerState.user("dan_fcm").containsKey("fcmtoken"));

        PreferenceManager.getInstance().setAccessToken(token);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        Idle.until(() -> ServerState.user("dan_fcm").containsKey("fcmtoken"));
        assertEquals("", ServerState.user("dan_fcm").get("fcmtoken"));
    }
}
