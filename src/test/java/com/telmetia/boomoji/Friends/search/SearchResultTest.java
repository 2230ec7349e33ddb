package com.telmetia.boomoji.Friends.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.Friends.search.data.FriendSearchEvent;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search results: a found user shows by nickname, its add button posts an add request for that
 * row, and tapping the row opens the user's home with the booid.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    private final List<FriendSearchEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(FriendSearchEvent event) {
        events.add(event);
    }

    @Test
    public void addButtonPostsARequestAndRowOpensTheHome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InviteMessage found = new InviteMessage();
        found.setUsername("ALICE");
        found.setNickname("Alice");
        found.setBooid("b-alice");

        AddFriendsSearchAdapter adapter = new AddFriendsSearchAdapter(activity);
        adapter.setData(new ArrayList<>(Collections.singletonList(found)));
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("Alice", ((TextView) holder.itemView.findViewById(R.id.new_friends_user_name)).getText().toString());

        EventBus.getDefault().register(this);
        try {
            holder.itemView.findViewById(R.id.new_friends_bt).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).getType());
        assertEquals("b-alice", events.get(0).getBooid());
        assertEquals(0, events.get(0).getPosition());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        holder.itemView.findViewById(R.id.searchlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(FriendsHomeActivity.class.getName(), opened.getComponent().getClassName());
        String bean = opened.getStringExtra(PageJumpUtil.OPEN_TYPE_FRIEND_INFO);
        assertTrue(bean.contains("b-alice"));
        assertEquals("ALICE", JSON.parseObject(bean).getString("username"));
    }
}
