package com.telmetia.boomoji.Friends.contacts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.telmetia.boomoji.Friends.contacts.friendstool.fragment.ContactsFragment;
import com.telmetia.boomoji.Friends.contacts.friendstool.widget.SideBar;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My friends list: ContactsFragment reads the friends saved in the local database, groups them
 * under A-Z headers with "#" last, and its side bar jumps to the letter touched.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendListSideBarTest {

    private static EaseUser friend(String username, String nickname, String booid) {
        EaseUser user = new EaseUser(username);
        user.setNickname(nickname);
        user.setBooid(booid);
        user.setUserType(1);
        return user;
    }

    @Before
    public void emptyTables() {
        // The database file outlives a single test, so each test starts from empty tables.
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAllContact();
    }

    @After
    public void close() {
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).closeDB();
    }

    @Test
    public void sideBarLettersFollowTheSavedFriends() throws Exception {
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).saveContactList(Arrays.asList(
                friend("zoe", "Zoe", "b1"), friend("bea", "Bea", "b2"),
                friend("bob", "Bob", "b3"), friend("7up", "7up", "b4")));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactsFragment fragment = ContactsFragment.newInstance(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        SideBar sideBar = fragment.getView().findViewById(R.id.sild_bar);
        long end = System.currentTimeMillis() + 5000;
        while (sideBar.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(new String[]{"B", "Z", "#"}, sideBar.getB());

        // headers B, Z, # plus one row per friend
        RecyclerView list = fragment.getView().findViewById(R.id.rv_friend_recycler_view);
        assertEquals(7, list.getAdapter().getItemCount());

        // A touch on the bar reports the letter under the finger to the fragment.
        final List<String> touched = new ArrayList<>();
        sideBar.layout(0, 0, 30, 300);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                touched.add(s);
            }
        });
        long t = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 150, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 250, 0));
        assertEquals(Arrays.asList("Z", "#"), touched);
    }
}
