package com.telmetia.boomoji.Friends.anony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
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
 * On a new account's crush screen (from the Me tab, the contacts allowed in
 * the Friends tab) the user picks two phone contacts from the A-Z list and sends crushes; one
 * already likes them, so his match card shows, and telling friends writes the card's image
 * (without its buttons) into this build's files folder and opens the share sheet on it; back on
 * the Me tab the match's crush point shows, and opening the crushes clears it. When the other
 * contact likes them back, the next start's crush screen shows that match alone.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class CrushMatchShareTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void aCrushOnAContactWhoLikesMeShowsTheMatchCardAndSharesItsImage() throws Exception {
        SignedIn.newUser("cr_cal", "13800000303");
        SignedIn.newUser("cr_bob", "13800000302");
        likes("13800000301"); // bob, on a phone of his own, likes alice's number

        SignedIn.newUser("cr_alice", "13800000301");
        LocalContacts.phoneBook("Bob", "13800000302", "Cal", "13800000303");
        // alice's first start: the gender choice, then the editor's save brings the home back
        HomeActivity home = HomeStart.save(HomeStart.firstStart(R.id.girliv));
        LocalContacts.allow(home, 2);
        AnonymousContactsActivity crush = ServerFriends.crushScreen(home);
        RecyclerView list = crush.findViewById(R.id.rv_whall_recycler_view);
        Idle.until(() -> list.getAdapter().getItemCount() >= 4);
        // the contacts' rows below the two header rows, each with its letter
        for (int place = 2; place <= 3; place++) {
            RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(new FrameLayout(crush), list.getAdapter().getItemViewType(place));
            list.getAdapter().onBindViewHolder(row, place);
            row.itemView.findViewById(R.id.rel_love_Letter).performClick();
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        crush.findViewById(R.id.text_send_love).performClick();

        // only bob likes alice: one card, naming him with his contact name
        Idle.until(() -> crush.getFragmentManager().findFragmentByTag("CrushDialogFragment") != null);
        DialogFragment cards = (DialogFragment) crush.getFragmentManager().findFragmentByTag("CrushDialogFragment");
        assertNotNull(cards);
        FrameLayout stack = (FrameLayout) cards.getView();
        assertEquals(1, stack.getChildCount());
        View card = stack.getChildAt(0);
        assertTrue(((TextView) card.findViewById(R.id.tv_crush_match)).getText().toString().contains("(Bob)"));
        card.findViewById(R.id.crush_tell_friend).performClick();
        // the image is taken without the buttons
        assertEquals(View.GONE, card.findViewById(R.id.tv_crush_ok).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.crush_boomoji_mask).getVisibility());

        File image = new File(Environment.getExternalStorageDirectory(), "Android/data/com.telmetia.boomojicn/files/Crush.png");
        Idle.until(() -> crush.getFragmentManager().findFragmentByTag("CrushShareDialogFragment") != null);
        assertTrue(image.getPath(), image.length() > 0);
        assertNotNull(crush.getFragmentManager().findFragmentByTag("CrushShareDialogFragment"));
        // this phone has no SMS app: its button hands the image to the system share
        HomeStart.tap(((DialogFragment) crush.getFragmentManager().findFragmentByTag("CrushShareDialogFragment")).getView().findViewById(R.id.sticker_sms));
        Intent sms = shadowOf(crush).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        assertNotNull(sms.getParcelableExtra(Intent.EXTRA_STREAM));

        home.findViewById(R.id.tv_tab_friends).performClick();
        home.findViewById(R.id.tv_tab_me).performClick();
        View me = home.getFragmentManager().findFragmentByTag("home_tab_3").getView();
        TextView points = me.findViewById(R.id.text_crush_point);
        Idle.until(() -> points.getVisibility() == View.VISIBLE);
        assertEquals("1", points.getText().toString());
        me.findViewById(R.id.rel_me_crush).performClick();
        Idle.until(() -> points.getVisibility() == View.GONE);
        assertEquals(0, new FriendService().getFriendApi().getBoomojiPoint().blockingFirst().getData().getCount());

        // cal, on his phone, likes alice back: her next start's crush screen shows that match
        // alone (bob's was seen), and its OK closes the last card
        ServerFriends.newProcess();
        SignedIn.logIn("cr_cal");
        likes("13800000301");
        ServerFriends.newProcess();
        SignedIn.logIn("cr_alice");
        AnonymousContactsActivity again = ServerFriends.crushScreen(HomeStart.open());
        Idle.until(() -> again.getFragmentManager().findFragmentByTag("CrushDialogFragment") != null);
        FrameLayout seen = (FrameLayout) ((DialogFragment) again.getFragmentManager().findFragmentByTag("CrushDialogFragment")).getView();
        assertEquals(1, seen.getChildCount());
        assertTrue(((TextView) seen.getChildAt(0).findViewById(R.id.tv_crush_match)).getText().toString().contains(" CR_CAL "));
        HomeStart.tap(seen.getChildAt(0).findViewById(R.id.tv_crush_ok));
        assertNull(again.getFragmentManager().findFragmentByTag("CrushDialogFragment"));
    }

    /** Telling friends when the card's image can't be written leaves the card with its buttons, so it can be closed. */
    @Test
    public void aCardWhoseImageCannotBeWrittenKeepsItsButtons() throws Exception {
        SignedIn.newUser("cr_dan", "13800000304");
        SignedIn.newUser("cr_eva", "13800000305");
        likes("13800000304");
        ServerFriends.newProcess();
        SignedIn.logIn("cr_dan");
        likes("13800000305");
        ServerFriends.newProcess();
        SignedIn.logIn("cr_eva");
        AnonymousContactsActivity crush = ServerFriends.crushScreen(HomeStart.open());
        Idle.until(() -> crush.getFragmentManager().findFragmentByTag("CrushDialogFragment") != null);
        View card = ((FrameLayout) ((DialogFragment) crush.getFragmentManager().findFragmentByTag("CrushDialogFragment")).getView()).getChildAt(0);
        // a folder already holds the image's name, so the image can't be written there
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/com.telmetia.boomojicn/files/Crush.png").mkdirs());

        card.findViewById(R.id.crush_tell_friend).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_crush_ok).getVisibility());
        HomeStart.tap(card.findViewById(R.id.tv_crush_ok));
        assertNull(crush.getFragmentManager().findFragmentByTag("CrushDialogFragment"));
    }

    /** The signed-in user likes that (mainland) number, as the crush screen's request sends it. */
    private static void likes(String phone) {
        SendMsgBean.DataBean crush = new SendMsgBean.DataBean();
        crush.setMcc("86");
        crush.setPhone(phone);
        SendMsgBean letter = new SendMsgBean();
        letter.setData(Collections.singletonList(crush));
        new FriendService().getFriendApi().sendLoveLetter(letter).blockingFirst();
    }
}
