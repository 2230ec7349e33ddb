package com.telmetia.boomoji.manager.fcmmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.telmetia.boomoji.activity.SplashActivity;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.BoomojiGuideActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Locale;
import java.util.Map;

/**
 * After the sign-up's log-in the server holds this phone's push record (its device id from
 * the app's start, app version, country, platform, and in the China build an empty push token);
 * when Firebase refreshes the token, the service sends the record again, as the phone now is.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class FcmTokenUploadTest {

    @Test
    public void theDeviceRecordReachesTheServerAfterLogInAndOnRefresh() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE); // as a device grants them at install
        Robolectric.buildActivity(SplashActivity.class).setup(); // the launcher names the device, then opens the landing page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(BoomojiGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        SignedIn.newUser("dan_fcm", "13800000021");
        String did = PreferenceManager.getInstance().getMyIdentifier();
        assertFalse(did.isEmpty());
        Idle.until(() -> record(did) != null);
        assertEquals("{did=" + did + ", appversion=1.0.2, country=" + Locale.getDefault().getCountry() + ", platform=android, token=}",
                String.valueOf(record(did)));

        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.UK); // the phone's region has changed since
            Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
            Idle.until(() -> "GB".equals(record(did).get("country")));
            assertEquals("GB", record(did).get("country"));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The push record of that device the server keeps for the signed-in user. */
    private static Map<String, Object> record(String did) {
        @SuppressWarnings("unchecked")
        Map<String, Map<String, Object>> devices = (Map<String, Map<String, Object>>)
                ServerState.user(PreferenceManager.getInstance().getRegisterUsername()).get("devices");
        return devices == null ? null : devices.get(did);
    }
}
