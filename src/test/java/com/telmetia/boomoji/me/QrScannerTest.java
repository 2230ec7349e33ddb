/*
 * Drives the scanner opened from the add-friends hub, through to the friend's page. The scanner is
 * built from the intent the hub started. surfaceCreated is then called by hand with the preview's
 * holder, after which the scan frame is visible and a capture handler exists. Decodes are fed in
 * through handleDecode, and what they open is read from the application's queue of started
 * activities. Pausing the controller then clears the handler.
 */
package com.telmetia.boomoji.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.addfriends.AddFriendsActivity;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.code.QrCodeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The QR scanner, opened from the add-friends hub, opens the camera on its preview surface
 * and shows the scan frame; a friend's Boo code opens the friend's page, anything else opens nothing.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class QrScannerTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void scanningAFriendsCodeOpensTheFriendsPage() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.newUser("qr_amy", "13800000906");
        AddFriendsActivity hub = ServerFriends.hub(HomeStart.open());
        hub.findViewById(R.id.scanboocode).performClick();
        ActivityController<QrCodeActivity> controller = Robolectric.buildActivity(QrCodeActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        QrCodeActivity scanner = controller.get();
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.qr_code_preview_view);
        assertNotNull(preview);
        // The test makes the surface callback itself; the capture handler is asserted only after
        // this call.
        scanner.surfaceCreated(preview.getHolder());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.viewfinder_view).getVisibility());
        assertNotNull(scanner.getCaptureActivityHandler());

        // Empties the queue of activities started so far, such as the scanner itself, so that the
        // checks below see only what the decodes open.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the screen opened so far
        }
        // A URL without the Boo code's user path opens nothing.
        scanner.handleDecode(new Result("https://example.org/not-a-boo-code", null, null, BarcodeFormat.QR_CODE));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The booid b-42 needs no account on the server: the decode alone must open the friend's
        // page.
        scanner.handleDecode(new Result("http://www.qr-home-cn.example/user/{\"booid\":\"b-42\",\"username\":\"ben\"}",
                null, null, BarcodeFormat.QR_CODE));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(FriendsHomeActivity.class.getName(), opened.getComponent().getClassName());
        // After handing off to the friend's page, the scanner finishes.
        assertTrue(scanner.isFinishing());

        // Pausing and then idling the main looper leaves getCaptureActivityHandler returning null.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(scanner.getCaptureActivityHandler());
    }
}
