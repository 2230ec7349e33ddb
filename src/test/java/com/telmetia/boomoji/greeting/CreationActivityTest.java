package com.telmetia.boomoji.greeting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.creation.main.CreationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * "My greetings": on the first visit the screen shows its intro video dialog once and remembers
 * that it did.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class CreationActivityTest {

    @Test
    public void firstVisitShowsTheIntroOnce() {
        // The app prepares the shared Unity player in UnityInitactivity before any Unity screen.
        Robolectric.buildActivity(UnityInitactivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BooMojiApplication.getLocalData().setBoolean(Constant.HASSHOWGREEINGDIALOG, false);
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertFalse(BooMojiApplication.getLocalData().getBoolean(Constant.HASSHOWGREEINGDIALOG));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("GreetingInstroDialogFragment"));
        assertTrue(BooMojiApplication.getLocalData().getBoolean(Constant.HASSHOWGREEINGDIALOG));
    }
}
