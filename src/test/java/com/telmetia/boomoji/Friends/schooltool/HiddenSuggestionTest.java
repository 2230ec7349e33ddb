package com.telmetia.boomoji.Friends.schooltool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.ServerFriends;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * On a new account's first start, the Friends tab's strip suggests another user, saying
 * why; hidden there, the suggestion stays hidden after the next pull, and a newer one's add button
 * sends that user a friend request.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class HiddenSuggestionTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void hiddenSuggestionStaysHiddenAndANewOneIsAsked() throws Exception {
        SignedIn.newUser("sug_cat", "13800000301");
        SignedIn.newUser("sug_ann", "13800000302");
        // ann's first start: the gender choice, then the editor's save brings the home back
        RecyclerView strip = strip(HomeStart.save(HomeStart.firstStart(R.id.girliv)));
        Idle.until(() -> names(strip).contains("sug_cat"));
        assertEquals("[sug_cat]", names(strip).toString());
        assertEquals(strip.getContext().getString(R.string.s_school_frd),
                ((TextView) strip.getChildAt(0).findViewById(R.id.boochat_my_newfriends_contact)).getText().toString());
        HomeStart.tap(strip.getChildAt(0).findViewById(R.id.boochat_my_ignore_button));
        Idle.until(() -> !names(strip).contains("sug_cat"));

        // someone new joins; the next start pulls the suggestions again
        SignedIn.newUser("sug_dot", "13800000303");
        SignedIn.logIn("sug_ann");
        RecyclerView again = strip(HomeStart.open());
        Idle.until(() -> names(again).contains("sug_dot"));
        assertEquals("[sug_dot]", names(again).toString());
        HomeStart.tap(again.getChildAt(0).findViewById(R.id.boochat_my_newfriendicon_button));
        Map<String, ?> requests = ServerState.field("requests");
        Idle.until(() -> requests.containsKey("SUG_ANN>SUG_DOT"));
        assertTrue(requests.keySet().toString(), requests.containsKey("SUG_ANN>SUG_DOT"));
    }

    /** The suggested-friends strip of the Friends tab (an embedded screen, a window of its own). */
    private static RecyclerView strip(HomeActivity home) {
        home.findViewById(R.id.tv_tab_friends).performClick();
        ViewGroup sug = home.getFragmentManager().findFragmentByTag("home_tab_1").getView().findViewById(R.id.friend_sug);
        return sug.getChildAt(0).findViewById(R.id.suggestion_school_recyclerview);
    }

    private static List<String> names(RecyclerView strip) {
        List<String> names = new ArrayList<>();
        if (strip.getVisibility() == View.VISIBLE && strip.getAdapter() != null) {
            strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            strip.layout(0, 0, 1080, 400);
            for (int k = 0; k < strip.getChildCount(); k++) {
                names.add(((TextView) strip.getChildAt(k).findViewById(R.id.boochat_my_newfriends_name)).getText().toString().toLowerCase());
            }
        }
        return names;
    }
}
