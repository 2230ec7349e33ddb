package com.telmetia.boomoji.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.home.homeunity.HomeDesignActivity;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * Home design: back asks Unity to save the home; when Unity answers that the home changed, the
 * "abandon changes?" dialog comes up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class HomeDesignTest {

    @Test
    public void backWithUnsavedChangesAsksToAbandonThem() {
        Robolectric.buildActivity(UnityInitactivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeDesignActivity design = Robolectric.buildActivity(HomeDesignActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        design.onBackPressed();
        List<String[]> sent = UnityPlayer.getSentMessages();
        assertArrayEquals(new String[]{"MyhomeComponent", "NativeSaveMyhomeData", "0"}, sent.get(sent.size() - 1));

        BooMojiUnityPlus.unityMyhomeIsChange("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(design.getSupportFragmentManager().findFragmentByTag("HomeDesignCancelDialogFragment"));
    }
}
