/*
 * Denies READ_CONTACTS so the page must ask, then plays the system's part: the request starts the
 * app's own ShadowActivity, which is built from that intent, granted the permission and handed a
 * granted result. After the looper idles, every broadcast the application sent is scanned for the
 * permission-changed action, and the page must be finishing.
 */
package com.telmetia.boomoji.Friends.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.telmetia.boomoji.Friends.util.permission.ShadowActivity;
import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contacts-permission page asks the system for READ_CONTACTS; once granted it tells
 * the home screen (CONTACT_PERMISSION_CHANGED broadcast, which starts the contacts upload) and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BoomojiOpenContactsActivityTest {

    @Test
    public void grantedContactsAreAnnouncedAndThePageCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting from a denied permission makes the click take the request path checked below.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        BoomojiOpenContactsActivity page = Robolectric.buildActivity(BoomojiOpenContactsActivity.class).setup().get();
        page.findViewById(R.id.friend_open_contact_rel).performClick();

        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(ShadowActivity.class.getName(), asked.getComponent().getClassName());
        ShadowActivity system = Robolectric.buildActivity(ShadowActivity.class, asked).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The permission is granted before the callback so that any recheck inside it sees it, and
        // 1 is passed as the request's code.
        system.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Idling runs the work posted from the callback, such as the broadcast and the page's
        // finish, before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        boolean announced = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // With |=, a single matching broadcast anywhere among those sent is enough.
            announced |= "com.telmetia.home.CONTACT_PERMISSION_CHANGED".equals(sent.getAction());
        }
        assertTrue(announced);
        assertTrue(page.isFinishing());
    }
}
