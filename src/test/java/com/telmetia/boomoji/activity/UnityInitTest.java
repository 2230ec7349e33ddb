/*
 * Two tests. The first walks a fresh install from the launcher through phone check, sign-up and
 * the welcome screen to the Unity start screen, then reads the device list the back end stored.
 * The second opens the start screen for "my boomoji" on its own and hands it a result directly. In
 * the first test each step must wait for the screen before it, because the next screen is built
 * from the intent the previous one started.
 */
package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.Profile.ProfilePhoto.ProfileActivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.BoomojiGuideActivity;
import com.telmetia.boomoji.user.school.CongratulateActivity;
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
 * The welcome screen after a sign-up opens the app's start, which prepares the Unity
 * player, pushes this phone's push record to the back end and then opens the main screen.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class UnityInitTest {

    @Test
    public void theWelcomeScreensStartPushesTheDeviceRecordAndOpensTheHome() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE); // as a device grants them at install
        Robolectric.buildActivity(SplashActivity.class).setup(); // the launcher names the device, then opens the landing page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // With no saved login the launcher must start the guide screen; reading the intent also
        // removes it from the started-activity queue.
        assertEquals(BoomojiGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The sign-up path: phone check, then name, then the welcome screen the register step
        // leads to.
        SignedIn.verifyPhone("13800000904");
        SignedIn.register("unity_amy");
        SignedIn.next(CongratulateActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the welcome screen moves on after 3 s

        // next returns the start screen that the welcome screen opened.
        UnityInitactivity start = SignedIn.next(UnityInitactivity.class);
        // One second of looper time lets the start screen finish its work and open the home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The device id this phone stored is the key of its record on the server.
        String did = PreferenceManager.getInstance().getMyIdentifier();
        @SuppressWarnings("unchecked")
        Map<String, Object> devices = (Map<String, Object>) ServerState.user(PreferenceManager.getInstance().getRegisterUsername()).get("devices");
        // The whole map is compared as text, so there must be exactly one device with exactly
        // these fields and values. For an id abc in the US the text is {abc={did=abc,
        // appversion=1.0.2, country=US, platform=android, token=}}, with an empty token.
        assertEquals("{" + did + "={did=" + did + ", appversion=1.0.2, country=" + Locale.getDefault().getCountry()
                + ", platform=android, token=}}", String.valueOf(devices));
    }

    /** Opened for "my boomoji", the start opens the profile screen and hands the photo chosen there back. */
    @Test
    public void theProfileScreensPhotoGoesBackToTheCaller() {
        // This extra sends the start screen straight to the profile screen, skipping the steps of
        // the first test.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UnityInitactivity.class).putExtra("boo_my_boomoji", "boo_my_boomoji");
        UnityInitactivity start = Robolectric.buildActivity(UnityInitactivity.class, open).setup().get();
        Intent profile = shadowOf(start).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());

        // receiveResult delivers the result as if the profile screen had returned it for this
        // request.
        shadowOf(start).receiveResult(profile, Activity.RESULT_OK, new Intent().putExtra("profilePhotoAddress", "/sdcard/boomoji/avatar.png"));
        // The start screen must finish with RESULT_OK and pass the photo path through unchanged.
        assertTrue(start.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(start).getResultCode());
        assertEquals("/sdcard/boomoji/avatar.png", shadowOf(start).getResultIntent().getStringExtra("profilePhotoAddress"));
    }
}
