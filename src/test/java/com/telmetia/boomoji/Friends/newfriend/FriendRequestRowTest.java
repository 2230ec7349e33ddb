package com.telmetia.boomoji.Friends.newfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Friend requests: a received request offers Accept, a phone contact offers Add, the ignore
 * button asks to delete, and remove takes the row out of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestRowTest {

    private final List<String> calls = new ArrayList<>();

    @Test
    public void requestRowsOfferAcceptAddAndDelete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InviteMessage request = new InviteMessage();
        request.setUsername("bob");
        request.setBooid("b-bob");
        request.setReason("I am Bob");
        request.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
        InviteMessage contact = new InviteMessage();
        contact.setUsername("carl");
        contact.setBooid("b-carl");
        contact.setContactName("Carl Mobile");
        contact.setStatus(InviteMessage.InviteMesageStatus.ADD);

        NewFriendsAdapter adapter = new NewFriendsAdapter(activity);
        adapter.setDate(new ArrayList<>(Arrays.asList(request, contact)));
        adapter.setFriendClickListener(new NewFriendsAdapter.FriendClickListener() {
            @Override
            public void onAccpet(InviteMessage msg) {
                calls.add("accept " + msg.getBooid());
            }

            @Override
            public void onAdd(InviteMessage msg) {
                calls.add("add " + msg.getBooid());
            }

            @Override
            public void onDeleteClick(InviteMessage msg) {
                calls.add("delete " + msg.getBooid());
            }
        });
        FrameLayout parent = new FrameLayout(activity);

        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        TextView button = first.itemView.findViewById(R.id.boochat_my_newfriendicon_button);
        assertEquals(activity.getString(R.string.s_c_accept), button.getText().toString());
        assertEquals("I am Bob", ((TextView) first.itemView.findViewById(R.id.boochat_my_newfriends_contact)).getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        button.performClick();

        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);
        TextView add = second.itemView.findViewById(R.id.boochat_my_newfriendicon_button);
        assertEquals(activity.getString(R.string.s_add), add.getText().toString());
        assertEquals(activity.getString(R.string.s_mobile_contact) + ": Carl Mobile",
                ((TextView) second.itemView.findViewById(R.id.boochat_my_newfriends_contact)).getText().toString());

        assertEquals(Arrays.asList("accept b-bob"), calls);

        adapter.remove(request);
        assertEquals(1, adapter.getItemCount());
        assertSame(contact, adapter.getMsgList().get(0));
    }
}
