package com.telmetia.boomoji.Friends.contacts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.addfriends.AddFriendsActivity;
import com.telmetia.boomoji.Friends.contacts.friendstool.widget.SideBar;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * My friends list: on a new account's first start, the Friends tab's title opens it; it
 * groups my friends under A-Z headers, and a letter touched on its side bar moves the list to it;
 * its header's Add opens the add-friends hub and its Back closes it.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class FriendListSideBarTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void sideBarLettersFollowTheFriends() throws Exception {
        SignedIn.newUser("zoe_side", "13800000911");
        ServerFriends.friends("amy_side", "13800000913", "bea_side", "13800000912");
        ServerFriends.befriend("amy_side", "zoe_side");
        // amy's first start: the gender choice, then the editor's save brings the home back
        HomeActivity home = HomeStart.save(HomeStart.firstStart(R.id.girliv));
        home.findViewById(R.id.tv_tab_friends).performClick();
        home.getFragmentManager().findFragmentByTag("home_tab_1").getView().findViewById(R.id.friend_title_rel).performClick();
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // the list is the window of an embedded screen, a namespace of its own
        View list = ((ViewGroup) contacts.findViewById(R.id.friendtool)).getChildAt(0);
        SideBar sideBar = list.findViewById(R.id.sild_bar);
        Idle.until(() -> sideBar.getVisibility() == View.VISIBLE);
        assertArrayEquals(new String[]{"B", "Z"}, sideBar.getLetters());
        // headers B and Z, one row per friend, and the add-friends row of a short list
        RecyclerView rows = list.findViewById(R.id.rv_friend_recycler_view);
        assertEquals(5, rows.getAdapter().getItemCount());

        // a touch on the bar's Z moves the list to the Z header
        sideBar.layout(0, 0, 30, 300);
        long t = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 250, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 250, 0));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 100);
        assertEquals(2, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());

        // taps are ignored for a moment after each handled one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HomeStart.tap(contacts.findViewById(R.id.add_menu));
        assertEquals(AddFriendsActivity.class.getName(), shadowOf(contacts).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HomeStart.tap(contacts.findViewById(R.id.bt_back));
        assertTrue(contacts.isFinishing());
    }
}
