package com.telmetia.boomoji.Friends.anony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.LocalContacts;
import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.anony.bean.SendMsgBean;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Jobs 54, 56, 57 and 82: on the crush screen (from the Me tab, the contacts allowed in the Friends
 * tab) the user picks a phone contact from the A-Z list and sends a crush; the contact already
 * likes them, so the match card shows, and telling friends writes the card's image into this
 * build's files folder and opens the share sheet on it; back on the Me tab the match's crush point
 * shows, and opening the crushes clears it.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class CrushMatchShareTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void aCrushOnAContactWhoLikesMeShowsTheMatchCardAndSharesItsImage() throws Exception {
        SignedIn.newUser("cr_bob", "13800000302");
        // bob, on a phone of his own, likes alice's number (the crush screen's request)
        SendMsgBean.DataBean alice = new SendMsgBean.DataBean();
        alice.setMcc("86");
        alice.setPhone("13800000301");
        SendMsgBean bobLikesAlice = new SendMsgBean();
        bobLikesAlice.setData(Collections.singletonList(alice));
        new FriendService().getFriendApi().sendLoveLetter(bobLikesAlice).blockingFirst();

        SignedIn.newUser("cr_alice", "13800000301");
        LocalContacts.phoneBook("Bob", "13800000302");
        HomeActivity home = HomeStart.open();
        LocalContacts.allow(home, 1);
        AnonymousContactsActivity crush = ServerFriends.crushScreen(home);
        RecyclerView list = crush.findViewById(R.id.rv_whall_recycler_view);
        Idle.until(() -> list.getAdapter().getItemCount() >= 3);
        // the contact's row below the two header rows, with its letter
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(new FrameLayout(crush), list.getAdapter().getItemViewType(2));
        list.getAdapter().onBindViewHolder(row, 2);
        row.itemView.findViewById(R.id.rel_love_Letter).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        crush.findViewById(R.id.text_send_love).performClick();

        Idle.until(() -> crush.getFragmentManager().findFragmentByTag("CrushDialogFragment") != null);
        DialogFragment card = (DialogFragment) crush.getFragmentManager().findFragmentByTag("CrushDialogFragment");
        assertNotNull(card);
        card.getView().findViewById(R.id.crush_tell_friend).performClick();

        File image = new File(Environment.getExternalStorageDirectory(), "Android/data/com.telmetia.boomojicn/files/Crush.png");
        Idle.until(() -> crush.getFragmentManager().findFragmentByTag("CrushShareDialogFragment") != null);
        assertTrue(image.getPath(), image.length() > 0);
        assertNotNull(crush.getFragmentManager().findFragmentByTag("CrushShareDialogFragment"));

        home.findViewById(R.id.tv_tab_friends).performClick();
        home.findViewById(R.id.tv_tab_me).performClick();
        View me = home.getFragmentManager().findFragmentByTag("home_tab_3").getView();
        TextView points = me.findViewById(R.id.text_crush_point);
        Idle.until(() -> points.getVisibility() == View.VISIBLE);
        assertEquals("1", points.getText().toString());
        me.findViewById(R.id.rel_me_crush).performClick();
        Idle.until(() -> points.getVisibility() == View.GONE);
        assertEquals(0, new FriendService().getFriendApi().getBoomojiPoint().blockingFirst().getData().getCount());
    }
}
