package com.telmetia.boomoji.Friends.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.telmetia.boomoji.Friends.LocalContacts;
import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.addfriends.AddFriendsActivity;
import com.telmetia.boomoji.Friends.mobile.data.FriendItem;
import com.telmetia.boomoji.Friends.mobile.data.InviteItem;
import com.telmetia.boomoji.Friends.mobile.data.TextContactItem;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Once the contacts are allowed in the Friends tab, the contacts page (from the add-friends
 * hub) lists the phone's contacts the back end knows as app users (to add) and then the other
 * contacts (to invite by SMS), ranked by the words in their names ("Bestie" before "Friend" before
 * others), each app user by the name the phone book gives; typing in the search filters the rows
 * by name, and says "No results" when none has it.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class MobileContactsActivityTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void listsAppUsersToAddAndOthersToInvite() {
        SignedIn.newUser("friendo", "13800138061");
        SignedIn.newUser("finder", "13800138062");
        LocalContacts.phoneBook("Friendo Bell", "13800138061", "Zed", "13900000009", "My Friend Al", "13900000010", "Bestie Jo", "13900000011");
        HomeActivity home = HomeStart.open();
        LocalContacts.allow(home, 4);
        AddFriendsActivity hub = ServerFriends.hub(home);
        hub.findViewById(R.id.mobile_contact_rl).performClick();
        MobileContactsActivity page = Robolectric.buildActivity(MobileContactsActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.friend_recyclerview);
        Idle.until(() -> list.getAdapter().getItemCount() > 5);
        // the app user by the name the phone book gives him
        assertEquals(Arrays.asList("add Friendo Bell", "invite Bestie Jo", "invite My Friend Al", "invite Zed"), rows(list));

        EditText search = page.findViewById(R.id.et_search_txt);
        search.setText("bell");
        Idle.until(() -> rows(list).equals(Arrays.asList("add Friendo Bell")));
        assertEquals(Arrays.asList("add Friendo Bell"), rows(list));
        search.setText("nobody");
        Idle.until(() -> rows(list).equals(Arrays.asList(page.getString(R.string.s_common_no_results))));
        assertEquals(Arrays.asList("No results"), rows(list));
    }

    /** The rows as the user reads them: a user to add, a contact to invite, or the search's empty row. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof FriendItem) {
                rows.add("add " + ((FriendItem) item).inviteMessage.getContactName());
            } else if (item instanceof InviteItem) {
                rows.add("invite " + ((InviteItem) item).inviteMessage.getContactName());
            } else if (item instanceof TextContactItem) {
                rows.add(((TextContactItem) item).contact);
            }
        }
        return rows;
    }
}
