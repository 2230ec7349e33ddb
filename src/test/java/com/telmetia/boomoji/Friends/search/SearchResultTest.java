package com.telmetia.boomoji.Friends.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * From the add-friends hub (a new account's Friends tab), the search screen finds a user
 * by username and by phone number, each a row with the user's name, and says so for a name with
 * no user; the found row opens the user's home, whose add button sends the friend request and
 * shows its failure.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class SearchResultTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void findsAUserByNameAndByPhoneThenAsksThem() {
        SignedIn.newUser("sam_found", "13800000421");
        AddFriendsSearchActivity search = searchScreen(HomeStart.save(HomeStart.firstStart("ann_search", "13800000422", R.id.girliv)));
        RecyclerView rows = search.findViewById(R.id.friend_recyclerview);
        View noResult = search.findViewById(R.id.meFriendsSearchNoResult);

        search(search, "sam_found");
        assertEquals("SAM_FOUND", onlyRow(rows));
        // a cleared field brings the search background back
        ((EditText) search.findViewById(R.id.et_search_txt)).setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.meSearchBg).getVisibility());
        search(search, "nobody_here");
        assertEquals(View.VISIBLE, noResult.getVisibility());
        assertEquals(View.GONE, rows.getVisibility());
        search(search, "13800000421");
        assertEquals("SAM_FOUND", onlyRow(rows));
        HomeStart.tapRow(rows, 0, R.id.searchlayout);
        FriendsHomeActivity page = SignedIn.next(FriendsHomeActivity.class);
        assertTrue(page.getIntent().getStringExtra(PageJumpUtil.OPEN_TYPE_FRIEND_INFO).contains("\"SAM_FOUND\""));
        View add = page.findViewById(R.id.greeting_add_friend_actv);
        Idle.until(() -> add.getVisibility() == View.VISIBLE && add.isEnabled());
        HomeStart.tap(add);
        HomeStart.tap(page.getFragmentManager().findFragmentByTag("OK").getView().findViewById(R.id.text_ok));
        Map<String, ?> requests = ServerState.field("requests");
        Idle.until(() -> requests.containsKey("ANN_SEARCH>SAM_FOUND"));
        assertTrue(requests.keySet().toString(), requests.containsKey("ANN_SEARCH>SAM_FOUND"));
    }

    /** A request to a user whose account is gone from the server shows the failure. */
    @Test
    public void aFailedRequestIsReported() {
        SignedIn.newUser("sam_gone", "13800000423");
        AddFriendsSearchActivity search = searchScreen(HomeStart.save(HomeStart.firstStart("ann_asks", "13800000424", R.id.girliv)));
        search(search, "sam_gone");
        HomeStart.tapRow(search.findViewById(R.id.friend_recyclerview), 0, R.id.searchlayout);
        FriendsHomeActivity page = SignedIn.next(FriendsHomeActivity.class);
        View add = page.findViewById(R.id.greeting_add_friend_actv);
        Idle.until(() -> add.getVisibility() == View.VISIBLE && add.isEnabled());
        HomeStart.tap(add);
        ServerState.<Map<String, Object>>field("users").remove("SAM_GONE");
        HomeStart.tap(page.getFragmentManager().findFragmentByTag("OK").getView().findViewById(R.id.text_ok));
        Idle.until(() -> page.getWindow().getDecorView().findViewById(R.id.content) != null);
        TextView toast = page.getWindow().getDecorView().findViewById(R.id.content);
        assertEquals("Request timed out,please try again.", toast.getText().toString());
    }

    /** The hub's search entry, from the home's Friends tab. */
    private static AddFriendsSearchActivity searchScreen(HomeActivity home) {
        HomeStart.tap(ServerFriends.hub(home).findViewById(R.id.addfriends_search));
        return SignedIn.next(AddFriendsSearchActivity.class);
    }

    /** Typed into the search field, then the keyboard's search key; returns once the screen shows the answer. */
    private static void search(AddFriendsSearchActivity search, String text) {
        RecyclerView rows = search.findViewById(R.id.friend_recyclerview);
        View noResult = search.findViewById(R.id.meFriendsSearchNoResult);
        RecyclerView.Adapter<?> before = rows.getAdapter();
        boolean noneBefore = noResult.getVisibility() == View.VISIBLE;
        EditText field = search.findViewById(R.id.et_search_txt);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // each answer with users is a new list; one without shows the no-result panel
        Idle.until(() -> rows.getAdapter() != before || !noneBefore && noResult.getVisibility() == View.VISIBLE);
    }

    /** The name on the list's one row. */
    private static String onlyRow(RecyclerView rows) {
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0);
        return ((TextView) row.itemView.findViewById(R.id.new_friends_user_name)).getText().toString();
    }
}
