package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job 2: the start-up screen prepares the Unity player and then opens the main screen, passing
 * the launch's boo_open_boomoji on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class UnityInitTest {

    @Test
    public void opensTheMainScreenWithTheLaunchExtras() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getInstance().setLoginState(true);
        Intent launch = new Intent(app, UnityInitactivity.class);
        launch.putExtra("boo_open_boomoji", 3);
        Robolectric.buildActivity(UnityInitactivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent toHome = shadowOf(app).getNextStartedActivity();
        assertNotNull(toHome);
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertEquals(3, toHome.getIntExtra("boo_open_boomoji", 0));
    }
}
