package com.telmetia.boomoji.Friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.anony.adapter.AnonymousContactsAdapter;
import com.telmetia.boomoji.Friends.anony.bean.ContactsInfo;
import com.telmetia.boomoji.Friends.anony.bean.LoveLetterSuccess;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.home.visitors.RecentVisitorsActivity;
import com.telmetia.boomoji.Friends.widget.CrushDialogFragment;
import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Jobs 40, 54 and 56: a friend's home opens, the crush screen shows its received and sent counts,
 * and the crush match dialog closes after its last card.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensResourcesTest {

    @Test
    public void friendsHomeOpens() {
        Application app = RuntimeEnvironment.getApplication();
        Intent toVisitors = new Intent(app, RecentVisitorsActivity.class).putExtra(RecentVisitorsActivity.VISITORSBOOID, "100001");
        RecentVisitorsActivity visitors = Robolectric.buildActivity(RecentVisitorsActivity.class, toVisitors).setup().get();
        visitors.onVisitorClick("100002", "amy01");
        Intent intent = shadowOf(visitors).getNextStartedActivity();
        assertEquals(FriendsHomeActivity.class.getName(), intent.getComponent().getClassName());
        FriendsHomeActivity home = Robolectric.buildActivity(FriendsHomeActivity.class, intent).setup().get();
        assertFalse(home.isFinishing());
        assertNotNull(home.findViewById(R.id.edit_hint_add_friend));
    }

    @Test
    public void crushScreenShowsReceivedAndSentCounts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnonymousContactsAdapter adapter = new AnonymousContactsAdapter(activity);
        adapter.setData(new ArrayList<>(Arrays.asList(new LocalContactsInfo(), new LocalContactsInfo())));
        ContactsInfo counts = new ContactsInfo();
        counts.setBeLike(3);
        counts.setTotal(2);
        counts.setLeft(1);
        adapter.setAnonyLike(counts);
        Items sent = new Items();
        sent.add(new LocalContactsInfo());
        adapter.setAnony(sent);
        FrameLayout parent = new FrameLayout(activity);

        RecyclerView.ViewHolder head = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(head, 0);
        assertEquals("3 people have a crush on you", ((TextView) head.itemView.findViewById(R.id.text_anony_title)).getText().toString());
        RecyclerView.ViewHolder crush = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(crush, 1);
        assertEquals("2 crushes sent", ((TextView) crush.itemView.findViewById(R.id.text_crushe)).getText().toString());
    }

    @Test
    public void crushDialogClosesAfterTheLastCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<LoveLetterSuccess> matches = new ArrayList<>();
        for (String name : new String[]{"Amy", "Ben"}) {
            LoveLetterSuccess match = new LoveLetterSuccess();
            match.setNikename(name);
            match.setBooid("b-" + name);
            match.setAvatar("");
            match.setPhone("");
            matches.add(match);
        }
        CrushDialogFragment.newInstance(matches, 0).show(activity.getFragmentManager(), "crush");
        shadowOf(Looper.getMainLooper()).idle();
        CrushDialogFragment dialog = (CrushDialogFragment) activity.getFragmentManager().findFragmentByTag("crush");
        FrameLayout cards = (FrameLayout) dialog.getView();
        assertEquals(2, cards.getChildCount());

        cards.getChildAt(1).findViewById(R.id.tv_crush_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cards.getChildCount());
        cards.getChildAt(0).findViewById(R.id.tv_crush_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("crush"));
    }
}
