/*
 * Hosts both tab fragments in a bare support activity and reads their lists' adapter counts before
 * and after the group-changed broadcast.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The group-chat and recent-chat tabs are stubs: the recent tab shows its empty state; the
 * groups tab loads nothing, also when told that the groups changed.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsAndRecentFragmentTest {

    @Test
    public void recentShowsItsEmptyStateAndGroupsStayEmpty() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecentFragment recent = RecentFragment.newInstance(0);
        GroupsFragment groups = GroupsFragment.newInstance(0);
        // Both fragments go into the same container, and commitNow creates their views at once, so
        // getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recent)
                .add(android.R.id.content, groups).commitNow();
        // Idling the main looper runs any loading work the fragments posted, so the counts read
        // below are settled.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recentList = recent.getView().findViewById(R.id.rv_friend_recycler_view);
        // A count of 1 is the recent tab's empty-state row, not a recent chat.
        assertEquals(1, recentList.getAdapter().getItemCount());
        assertNotNull(groups.getView().findViewById(R.id.et_search_txt));

        // The broadcast goes out through the host, and the following idle delivers it to any
        // receiver before the groups count is read.
        host.sendBroadcast(new Intent("action_group_changed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) groups.getView().findViewById(R.id.rv_friend_recycler_view)).getAdapter().getItemCount());
    }
}
