package com.telmetia.boomoji.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.FriendsFragment;
import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.addfriends.AddFriendsActivity;
import com.telmetia.boomoji.Friends.data.FriendAdapter;
import com.telmetia.boomoji.Friends.newfriend.NewFriendsActivity;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.server.BackEndTest;

import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The Me tab of the home screen counts the pending friend requests the server
 * holds on a new account's first start; its row opens the friend requests, each with its message;
 * one hidden (its ignore button, then the dialog's delete) leaves the list and the server's
 * requests, and accepting the other shows the friend in the Friends tab (the crush points:
 * CrushMatchShareTest).
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class MeTabTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void friendRequestsOpenFromMeAndAnAcceptedFriendShowsInTheFriendsTab() throws Exception {
        SignedIn.newUser("me_alice", "13800000201");
        SignedIn.newUser("me_bob", "13800000202");
        ServerFriends.request("me_bob", "me_alice");
        SignedIn.newUser("me_carl", "13800000203");
        ServerFriends.request("me_carl", "me_alice");
        SignedIn.logIn("me_alice");

        // alice's first start: the gender choice, then the editor's save brings the home back
        HomeActivity home = HomeStart.save(HomeStart.firstStart(R.id.girliv));
        home.findViewById(R.id.tv_tab_me).performClick();
        View me = home.getFragmentManager().findFragmentByTag("home_tab_3").getView();
        TextView requests = me.findViewById(R.id.new_friends_point);
        Idle.until(() -> requests.getVisibility() == View.VISIBLE);
        assertEquals("2", requests.getText().toString());

        me.findViewById(R.id.rel_me_new_friends).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NewFriendsActivity.class.getName(), opened.getComponent().getClassName());
        NewFriendsActivity screen = Robolectric.buildActivity(NewFriendsActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.friend_recyclerview);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);

        // carl's request hidden: its ignore button, then the dialog's delete
        HomeStart.tap(row(list, "ME_CARL").findViewById(R.id.boochat_my_ignore_button));
        DialogFragment sure = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(screen.getString(R.string.s_common_del));
        HomeStart.tap(sure.getView().findViewById(R.id.tv_delete));
        Map<String, ?> asked = ServerState.field("requests");
        Idle.until(() -> list.getAdapter().getItemCount() == 1 && !asked.containsKey("ME_CARL>ME_ALICE"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(asked.keySet().toString(), asked.containsKey("ME_CARL>ME_ALICE"));

        View row = row(list, "ME_BOB");
        // the request's message, and the button that accepts it
        assertEquals("hi", ((TextView) row.findViewById(R.id.boochat_my_newfriends_contact)).getText().toString());
        TextView accept = row.findViewById(R.id.boochat_my_newfriendicon_button);
        assertEquals(screen.getString(R.string.s_c_accept), accept.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        HomeStart.tap(accept);

        FriendsFragment friends = (FriendsFragment) home.getFragmentManager().findFragmentByTag("home_tab_1");
        RecyclerView grid = friends.getView().findViewById(R.id.rv_contact_recycler_view);
        Idle.until(() -> hasFriend(grid, "ME_BOB"));
        assertTrue(hasFriend(grid, "ME_BOB"));

        // taps are ignored for a while after an accept
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HomeStart.tap(screen.findViewById(R.id.add_menu));
        assertEquals(AddFriendsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeStart.tap(screen.findViewById(R.id.bt_back));
        assertTrue(screen.isFinishing());
    }

    /** The list's row of that user, bound as the list binds it. */
    private static View row(RecyclerView list, String username) {
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(new FrameLayout(list.getContext()), 0);
            list.getAdapter().onBindViewHolder(row, k);
            if (username.equals(((TextView) row.itemView.findViewById(R.id.boochat_my_newfriends_name)).getText().toString())) {
                return row.itemView;
            }
        }
        throw new AssertionError("no request of " + username);
    }

    private static boolean hasFriend(RecyclerView grid, String username) {
        for (BoomojiList friend : ((FriendAdapter) grid.getAdapter()).getItemList()) {
            if (username.equals(friend.getUsername())) {
                return true;
            }
        }
        return false;
    }
}
