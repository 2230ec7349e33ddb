package com.telmetia.boomoji.host;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The home screen opened the way the app's start (UnityInitactivity) opens it after a saved login. */
public final class HomeStart {

    private HomeStart() {
    }

    public static HomeActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(UnityInitactivity.class, new Intent(app, UnityInitactivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toHome = shadowOf(app).getNextStartedActivity();
        assertNotNull(toHome);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
