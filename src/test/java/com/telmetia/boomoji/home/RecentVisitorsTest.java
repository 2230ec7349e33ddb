/*
 * Uses two accounts on one back end. First, signed in as vis_ben, it opens vis_amy's home twice
 * from his home. Then, in a new process signed in as vis_amy, it waits for her home's sync to
 * store him with a home streak of 2 and a greeting streak of 0. It then follows her home tab's
 * visitor total to the recent visitors list and lays that list out by hand so its first row
 * exists. Finally it checks the row's streak badge and the dialog the badge opens.
 */
package com.telmetia.boomoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.visitors.RecentVisitorsActivity;
import com.telmetia.boomoji.home.visitors.dialog.FriendsShipDialog;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A friend opens my home twice from his Friends tab; my home's friends sync then
 * stores his streaks, my home tab counts the visitor, its "more" opens my recent visitors, whose
 * row of the friend has a home-streak badge, and a tap on the badge opens the friendship dialog
 * with the streak count.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class RecentVisitorsTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void listsTheVisitorAndOpensTheStreakDialog() throws Exception {
        // After this call the boo id read next is vis_ben's, and that id later finds him in
        // vis_amy's database.
        ServerFriends.friends("vis_ben", "13800000272", "vis_amy", "13800000271");
        String ben = PreferenceManager.getInstance().getRegisterBooId();
        HomeActivity bensHome = HomeStart.save(HomeStart.firstStart(R.id.boyiv));
        // Two visits are what give the home streak of 2 checked below.
        for (int visit = 0; visit < 2; visit++) {
            // The test waits out the friend screens' shared 1.5 s jump gate so the second open is
            // not inside the first's window.
            HomeStart.pastJumpGate();
            // Finishing the friend's home returns the test to his own home before the next visit.
            ServerFriends.friendHome(bensHome, "vis_amy").finish();
            shadowOf(Looper.getMainLooper()).idle();
        }

        ServerFriends.newProcess(); // on her phone
        SignedIn.logIn("vis_amy");
        HomeActivity home = HomeStart.save(HomeStart.firstStart(R.id.girliv));
        // her home's friends sync (FriendsUtil) stores him with the streaks of the two
        BoomDBManager friends = BoomDBManager.getInstance(RuntimeEnvironment.getApplication());
        // The sync runs off the test thread, so the test polls until his row appears.
        Idle.until(() -> friends.getUserInfo(ben) != null);
        EaseUser synced = friends.getUserInfo(ben);
        assertEquals(2, synced.getBjStreaksBean().getHome());
        assertEquals(0, synced.getBjStreaksBean().getGreeting());
        TextView total = home.findViewById(R.id.tv_total_vistor);
        // Two visits from one friend count as one visitor, so the text must end in " 1".
        Idle.until(() -> total.getText().toString().endsWith(" 1"));
        assertEquals("Total visits: 1", total.getText().toString()); // one visitor
        // Without this wait the more-visitors tap below would start nothing, because the home
        // tab's buttons wait for the scene's load flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the home scene has settled
        HomeStart.tap(home.findViewById(R.id.iv_more_visitors));
        RecentVisitorsActivity visitors = SignedIn.next(RecentVisitorsActivity.class);
        RecyclerView list = visitors.findViewById(R.id.recent_visitors_rv);
        Idle.until(() -> list.getAdapter().getItemCount() > 0);
        // Nothing lays the list out on its own here. Measuring and laying it out at 1080 by 1920
        // makes it create and bind its rows, so getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        TextView homeBadge = row.findViewById(R.id.text_home_count);
        // "x2" is the badge form of the stored home streak of 2.
        assertEquals("x2", homeBadge.getText().toString());

        HomeStart.tap(homeBadge);
        FriendsShipDialog dialog = null;
        // The loop keeps the last FriendsShipDialog among the activity's platform fragments. It
        // leaves null if none was added.
        for (Fragment f : visitors.getFragmentManager().getFragments()) {
            if (f instanceof FriendsShipDialog) dialog = (FriendsShipDialog) f;
        }
        assertNotNull(dialog);
        String name = ((TextView) row.findViewById(R.id.tv_friends_name)).getText().toString();
        // The dialog's line joins the row's friend name with the home streak, here 2.
        assertEquals(name + " visited your home 2 times", ((TextView) dialog.getView().findViewById(R.id.text_home_count)).getText().toString());
    }
}
