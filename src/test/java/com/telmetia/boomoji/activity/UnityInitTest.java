package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job 2: the start-up screen prepares the Unity player and then opens the main screen, passing
 * the launch's boo_open_boomoji on.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class UnityInitTest {

    @Test
    public void opensTheMainScreenWithTheLaunchExtras() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.newUser("unity_amy", "13800000904");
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
