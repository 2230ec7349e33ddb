package com.telmetia.boomoji.Friends.addfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.Friends.search.AddFriendsSearchActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.NoSdkSandboxActivities;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The add-friends hub shows the user's @name and leads to search and to Bump ("share").
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsHubTest {

    @Rule
    public final NoSdkSandboxActivities noSdkSandbox = new NoSdkSandboxActivities();

    @Test
    public void showsMyNameAndOpensSearchAndBump() {
        PreferenceManager.getInstance().setRegisterUsername("ann01");
        AddFriendsActivity hub = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        assertEquals("@ann01", ((TextView) hub.findViewById(R.id.meFriendsSearchTipName)).getText().toString());

        hub.findViewById(R.id.addfriends_search).performClick();
        Intent search = shadowOf(hub).getNextStartedActivity();
        assertNotNull(search);
        assertEquals(AddFriendsSearchActivity.class.getName(), search.getComponent().getClassName());

        // taps are ignored for a second after each handled one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        hub.findViewById(R.id.shareboocode).performClick();
        Intent bump = shadowOf(hub).getNextStartedActivity();
        assertNotNull(bump);
        assertEquals(BoomojiBumpActivity.class.getName(), bump.getComponent().getClassName());
    }
}
