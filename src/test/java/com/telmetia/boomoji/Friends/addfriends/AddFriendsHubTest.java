/*
 * Signs up a new user on the back end, then opens the home screen and, through ServerFriends.hub,
 * the hub behind the Friends tab. It checks the name label, then taps search, share and Back in
 * that order. Each tap is checked by the intent it starts, read from the hub's shadow, or by the
 * hub finishing. The friendsTab rule provides the sandbox setup and resets the shared singletons
 * after the test, so later tests start from fresh state.
 */
package com.telmetia.boomoji.Friends.addfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.Friends.search.AddFriendsSearchActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The add-friends hub, opened from the Friends tab, shows my @username and opens the
 * search and the bump ("share") screens; its header's Back closes it.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class AddFriendsHubTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void showsMyNameAndOpensSearchAndBump() {
        SignedIn.newUser("ann_hub", "13800000905");
        AddFriendsActivity hub = ServerFriends.hub(HomeStart.open());
        // The label upper-cases the username and prefixes it with @, so "ann_hub" reads
        // "@ANN_HUB".
        assertEquals("@ANN_HUB", ((TextView) hub.findViewById(R.id.meFriendsSearchTipName)).getText().toString());

        hub.findViewById(R.id.addfriends_search).performClick();
        // getNextStartedActivity removes the intent it returns, so the later read sees only the
        // bump screen's intent.
        Intent search = shadowOf(hub).getNextStartedActivity();
        assertNotNull(search);
        assertEquals(AddFriendsSearchActivity.class.getName(), search.getComponent().getClassName());

        // taps are ignored for a second after each handled one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        hub.findViewById(R.id.shareboocode).performClick();
        Intent bump = shadowOf(hub).getNextStartedActivity();
        assertNotNull(bump);
        assertEquals(BoomojiBumpActivity.class.getName(), bump.getComponent().getClassName());

        hub.findViewById(R.id.bt_back).performClick();
        // Back starts no screen; the only effect checked is that the hub is finishing.
        assertTrue(hub.isFinishing());
    }
}
