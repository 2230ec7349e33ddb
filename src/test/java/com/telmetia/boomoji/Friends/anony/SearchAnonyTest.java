/*
 * Both tests sign up a new user, give the phone book two contacts, open home and allow contacts,
 * which waits until exactly two contacts are uploaded. They then open the crush screen and wait
 * for its list to reach four items. The first test moves to the search screen, filters by a name
 * prefix, picks the single match and sends it, then reads the server's crush map. The second taps
 * one contact's pick twice and checks the local contacts table. Rows are reached either by laying
 * the list out or by creating and binding a view holder by hand.
 */
package com.telmetia.boomoji.Friends.anony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.LocalContacts;
import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Once the contacts are allowed in the Friends tab, the crush screen (from the Me
 * tab) lists the phone's contacts below its two header rows; its search finds them by name; the
 * contacts picked are sent as crushes in one batch, which the server then holds, and the result
 * dialog comes up.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class SearchAnonyTest {

    // Because the rule resets the event bus, permission helpers and tap gate after each test, the
    // second test does not inherit the first one's singletons.
    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void searchPickAndSendCrushes() {
        SignedIn.newUser("eve_crush", "13800000031");
        LocalContacts.phoneBook("Ben", "13900000041", "Zoe", "13900000042");
        HomeActivity home = HomeStart.open();
        LocalContacts.allow(home, 2);
        AnonymousContactsActivity crush = ServerFriends.crushScreen(home);
        RecyclerView contacts = crush.findViewById(R.id.rv_whall_recycler_view);
        // The count is waited for because the contacts arrive after the screen is set up, not when
        // it is built.
        Idle.until(() -> contacts.getAdapter().getItemCount() == 4);
        assertEquals(4, contacts.getAdapter().getItemCount());

        crush.findViewById(R.id.image_search).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click gate opens again
        // The search screen is built from the intent the search icon started; visible() attaches
        // its window so its views take input.
        SearchAnonyActivity search = Robolectric.buildActivity(SearchAnonyActivity.class, shadowOf(crush).getNextStartedActivity()).setup().visible().get();
        ((EditText) search.findViewById(R.id.et_search_txt)).setText("Be");
        RecyclerView list = search.findViewById(R.id.rv_whall_recycler_view);
        Idle.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measure spec 0 means UNSPECIFIED with size 0; the layout that follows is what creates
        // the child view, so getChildAt(0) then holds Ben's row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("Ben", ((TextView) row.findViewById(R.id.tv_contacts_name)).getText().toString());
        row.findViewById(R.id.rel_love_Letter).performClick();
        // The send button only appears once a contact is picked, so the test waits for it before
        // tapping.
        Idle.until(() -> search.findViewById(R.id.text_send_love).getVisibility() == View.VISIBLE);

        search.findViewById(R.id.text_send_love).performClick();
        Map<String, List<Map<String, Object>>> crushes = ServerState.field("crushes");
        // The server keys crushes by the upper-cased username, so "eve_crush" is stored as
        // EVE_CRUSH. The wait covers both the stored crush and the result dialog tagged "OK".
        Idle.until(() -> !crushes.get("EVE_CRUSH").isEmpty() && search.getFragmentManager().findFragmentByTag("OK") != null);
        // The first stored crush carries Ben's number exactly as it appears in the phone book.
        assertEquals("13900000041", crushes.get("EVE_CRUSH").get(0).get("phone"));
        assertNotNull(search.getFragmentManager().findFragmentByTag("OK"));
    }

    /** A contact picked and then unpicked without sending is not kept as sent, so the next load lists it. */
    @Test
    public void aContactPickedAndUnpickedIsNotKeptAsSent() {
        SignedIn.newUser("ida_crush", "13800000032");
        LocalContacts.phoneBook("Ben", "13900000043", "Zoe", "13900000044");
        HomeActivity home = HomeStart.open();
        LocalContacts.allow(home, 2);
        AnonymousContactsActivity crush = ServerFriends.crushScreen(home);
        RecyclerView contacts = crush.findViewById(R.id.rv_whall_recycler_view);
        Idle.until(() -> contacts.getAdapter().getItemCount() == 4);
        // Position 2 is the first contact below the two header rows; creating and binding its
        // holder by hand avoids a layout pass.
        RecyclerView.ViewHolder row = contacts.getAdapter().onCreateViewHolder(new FrameLayout(crush), contacts.getAdapter().getItemViewType(2));
        contacts.getAdapter().onBindViewHolder(row, 2);
        row.itemView.findViewById(R.id.rel_love_Letter).performClick();
        // The second tap unpicks the same contact, which is why the send button must be back to
        // GONE.
        row.itemView.findViewById(R.id.rel_love_Letter).performClick();
        assertEquals(View.GONE, crush.findViewById(R.id.text_send_love).getVisibility());

        // Every stored contact must still have isPush 0, meaning it is not marked as sent; each
        // failure message names the contact.
        for (LocalContactsInfo contact : BoomDBManager.getInstance(crush).getLocalContactsListAll()) {
            assertEquals(contact.getStr_contact_name(), 0, contact.getIsPush());
        }
    }
}
