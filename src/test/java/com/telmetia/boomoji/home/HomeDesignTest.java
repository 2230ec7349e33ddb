package com.telmetia.boomoji.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.homeunity.HomeDesignActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * Job 26, home design from a new account's home: back asks Unity to save the home; when Unity
 * answers that the home changed, the "abandon changes?" dialog comes up.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class HomeDesignTest {

    @Test
    public void backWithUnsavedChangesAsksToAbandonThem() {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("design_user", "13800000026", R.id.boyiv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the home scene has settled
        HomeStart.tap(home.findViewById(R.id.ibtn_home));
        HomeDesignActivity design = SignedIn.next(HomeDesignActivity.class);

        design.onBackPressed();
        List<String[]> sent = UnityPlayer.getSentMessages();
        assertArrayEquals(new String[]{"MyhomeComponent", "NativeSaveMyhomeData", "0"}, sent.get(sent.size() - 1));

        BooMojiUnityPlus.unityMyhomeIsChange("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(design.getSupportFragmentManager().findFragmentByTag("HomeDesignCancelDialogFragment"));
    }
}
