package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Splash routing with a saved login (China build): Splash opens UnityInitactivity and hands the
 * launch's messageCount on as boo_open_boomoji, the key UnityInitactivity reads.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    @Test
    public void savedLoginGoesToUnityInitWithTheOpenType() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        PreferenceManager.getInstance().setLoginState(true);

        Intent launch = new Intent(app, SplashActivity.class).putExtra("messageCount", 3);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent toUnity = shadowOf(app).getNextStartedActivity();
        assertNotNull(toUnity);
        assertEquals(UnityInitactivity.class.getName(), toUnity.getComponent().getClassName());
        assertEquals(3, toUnity.getIntExtra("boo_open_boomoji", 0));
    }
}
