package com.telmetia.boomoji;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric creates the Application that the manifest names, then this opens the
 * launcher activity and follows each screen the app starts, printing where it goes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static List<String> follow(Intent first, int hops) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> path = new ArrayList<>();
        Intent next = first;
        while (next != null && path.size() < hops) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            path.add(cls.getName());
            System.out.println("start: " + cls.getName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(c.get()).getNextStartedActivity();
            }
        }
        return path;
    }

    @Test
    public void startsAtSplashAndAsksANewUserToSignUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric grants no permission from the manifest; a device grants these at install.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> path = follow(launch, 4);
        assertEquals("com.telmetia.boomoji.activity.SplashActivity", path.get(0));
        assertEquals("com.telmetia.boomoji.user.BoomojiGuideActivity", path.get(path.size() - 1));
    }
}
