package com.telmetia.boomoji.Friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.Friends.contacts.ContactsActivity;
import com.telmetia.boomoji.Friends.data.FriendAdapter;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Friends tab of the home screen shows the friends and suggested friends the
 * server holds; its title opens the friend list with the A-Z side bar, and its Bump banner opens
 * the bump screen.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class FriendsTabTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void showsTheServersFriendsAndSuggestions() throws Exception {
        SignedIn.newUser("tab_carol", "13800000103");
        ServerFriends.friends("tab_alice", "13800000101", "tab_bob", "13800000102");

        HomeActivity home = HomeStart.open();
        home.findViewById(R.id.tv_tab_friends).performClick();
        FriendsFragment friends = (FriendsFragment) home.getFragmentManager().findFragmentByTag("home_tab_1");
        RecyclerView grid = friends.getView().findViewById(R.id.rv_contact_recycler_view);
        Idle.until(() -> names(grid).contains("TAB_BOB"));
        assertTrue(names(grid).toString(), names(grid).contains("TAB_BOB"));

        // carol, who is no friend of alice's, is suggested in the strip
        // the strip is the window of an embedded screen, a namespace of its own
        ViewGroup strip = friends.getView().findViewById(R.id.friend_sug);
        RecyclerView suggested = strip.getChildAt(0).findViewById(R.id.suggestion_school_recyclerview);
        Idle.until(() -> suggested.getAdapter() != null && suggested.getAdapter().getItemCount() > 0);
        assertNotNull(suggested.getAdapter());
        assertTrue(suggested.getAdapter().getItemCount() > 0);
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (BoomojiList friend : ((FriendAdapter) grid.getAdapter()).getItemList()) {
            names.add(friend.getUsername());
        }
        return names;
    }

    @Test
    public void titleOpensTheFriendListAndBumpBannerOpensBump() throws Exception {
        // signed in against the back end, as a user with no friends yet
        SignedIn.newUser("tab_dan", "13800000104");
        HomeActivity home = HomeStart.open();

        home.findViewById(R.id.tv_tab_friends).performClick();
        FriendsFragment friends = (FriendsFragment) home.getFragmentManager().findFragmentByTag("home_tab_1");
        assertNotNull(friends);

        friends.getView().findViewById(R.id.friend_title_rel).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(ContactsActivity.class.getName(), list.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        friends.getView().findViewById(R.id.friend_bump_rel).performClick();
        Intent bump = shadowOf(home).getNextStartedActivity();
        assertNotNull(bump);
        assertEquals(BoomojiBumpActivity.class.getName(), bump.getComponent().getClassName());
        // lets ButterKnife's click debouncing re-enable clicks before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }
}
