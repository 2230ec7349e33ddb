package com.telmetia.boomoji.Friends.anony;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.anony.bean.SendMsgBean;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Jobs 54, 56 and 57: on the crush screen the user picks a phone contact from the A-Z list and
 * sends a crush; the contact already likes them, so the match card shows, and telling friends
 * writes the card's image into this build's files folder and opens the share sheet on it.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class CrushMatchShareTest {

    @After
    public void close() {
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).closeDB();
    }

    @Test
    public void aCrushOnAContactWhoLikesMeShowsTheMatchCardAndSharesItsImage() throws Exception {
        SignedIn.newUser("cr_bob", "13800000302");
        SendMsgBean.DataBean alice = new SendMsgBean.DataBean();
        alice.setMcc("86");
        alice.setPhone("13800000301");
        SendMsgBean bobLikesAlice = new SendMsgBean();
        bobLikesAlice.setData(Collections.singletonList(alice));
        new FriendService().getFriendApi().sendLoveLetter(bobLikesAlice).blockingFirst();
        SignedIn.newUser("cr_alice", "13800000301");
        // alice's phone book, as the contact sync stores it
        LocalContactsInfo bob = new LocalContactsInfo();
        bob.setStr_contact_name("Bob");
        bob.setStr_phone_number("13800000302");
        bob.setStr_letter("B");
        bob.setStr_mcc("86");
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).saveLocalContactsList(Collections.singletonList(bob));

        AnonymousContactsActivity crush = Robolectric.buildActivity(AnonymousContactsActivity.class).setup().get();
        RecyclerView list = crush.findViewById(R.id.rv_whall_recycler_view);
        ServerFriends.until(() -> list.getAdapter().getItemCount() >= 3);
        // the contact's row below the two header rows, with its letter
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(new FrameLayout(crush), list.getAdapter().getItemViewType(2));
        list.getAdapter().onBindViewHolder(row, 2);
        row.itemView.findViewById(R.id.rel_love_Letter).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        crush.findViewById(R.id.text_send_love).performClick();

        ServerFriends.until(() -> crush.getFragmentManager().findFragmentByTag("CrushDialogFragment") != null);
        DialogFragment card = (DialogFragment) crush.getFragmentManager().findFragmentByTag("CrushDialogFragment");
        assertNotNull(card);
        card.getView().findViewById(R.id.crush_tell_friend).performClick();

        File image = new File(Environment.getExternalStorageDirectory(), "Android/data/com.telmetia.boomojicn/files/Crush.png");
        ServerFriends.until(() -> crush.getFragmentManager().findFragmentByTag("CrushShareDialogFragment") != null);
        assertTrue(image.getPath(), image.length() > 0);
        assertNotNull(crush.getFragmentManager().findFragmentByTag("CrushShareDialogFragment"));
    }
}
