/*
 * Runs the app against the back end that BackEndTest's runner provides, with ServerFriends'
 * friendsTab rule in force. The first test follows the profile button to the remove screen,
 * confirms its dialog, then checks the result code, the server's friend list and the local
 * database. The second records visits from dee's side, logs in as cal and reads the streak badge
 * and its dialog. The third calls DownloadManager directly, twice, with one listener and the same
 * url and name.
 */
package com.telmetia.boomoji.Friends.friendhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.delete.DeleteFriendActivity;
import com.telmetia.boomoji.Friends.friendhome.download.DownloadListener;
import com.telmetia.boomoji.Friends.friendhome.download.DownloadManager;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.visitors.dialog.FriendsShipDialog;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A friend's home, opened from the Friends tab, shows the friend as a friend;
 * its profile button leads to the remove screen, which ends the friendship on the server and in
 * the local store; its home streak counts only the friend's visits to my home. Two greetings that
 * share a bundle both get its download.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class FriendHomeTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void friendsProfileButtonRemovesTheFriend() throws Exception {
        ServerFriends.friends("home_amy", "13800000201", "home_ben", "13800000202");
        FriendsHomeActivity page = ServerFriends.friendHome(HomeStart.open(), "home_ben");
        assertEquals(View.VISIBLE, page.findViewById(R.id.greeting_profile_aciv).getVisibility());
        // A visible profile button with the add-friend button gone is how the page shows home_ben
        // as already a friend.
        assertEquals(View.GONE, page.findViewById(R.id.greeting_add_friend_actv).getVisibility());

        page.findViewById(R.id.greeting_profile_aciv).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        DeleteFriendActivity remove = Robolectric.buildActivity(DeleteFriendActivity.class, open).setup().get();
        remove.findViewById(R.id.remove_friend_view).performClick();
        // The removal is confirmed with the latest dialog's second button, and Idle.until waits
        // for the remove screen to finish after the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button2).performClick();
        Idle.until(remove::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(remove).getResultCode());
        // blockingFirst waits for the friend list's first emission, and zero entries shows the
        // friendship is gone on the server.
        assertEquals(0, new FriendService().getFriendApi().getFriendsList(0).blockingFirst().getData().size());
        assertNull(BoomDBManager.getInstance(remove).getUserInfo(booid(open)));
    }

    // The remove screen gets the friend as a JSON string in its "user" extra, and this reads its
    // booid, the key the local store is queried by.
    private static String booid(Intent open) {
        return com.alibaba.fastjson.JSON.parseObject(open.getStringExtra("user")).getString("booid");
    }

    @Test
    public void homeStreakCountsTheFriendsVisitsToMyHome() throws Exception {
        SignedIn.newUser("home_cal", "13800000203");
        // dee makes an avatar on her first start: a friend's home without one shows no streaks
        HomeStart.save(HomeStart.firstStart("home_dee", "13800000204", R.id.girliv));
        ServerFriends.befriend("home_dee", "home_cal");
        ServerFriends.newProcess();
        HomeActivity dees = HomeStart.open();
        ServerFriends.friendHome(dees, "home_cal");
        ServerFriends.friendHome(dees, "home_cal");
        Map<String, List<?>> visits = ServerState.field("visitors");
        // The server keys visitors by the uppercased name, and two entries under HOME_CAL are the
        // two friendHome opens above.
        Idle.until(() -> visits.containsKey("HOME_CAL") && visits.get("HOME_CAL").size() == 2);
        ServerFriends.newProcess();
        SignedIn.logIn("home_cal");

        // cal's own visit on opening dee's home is not counted: dee visited cal's home twice
        FriendsHomeActivity page = ServerFriends.friendHome(HomeStart.open(), "home_dee");
        TextView badge = page.findViewById(R.id.text_home_count);
        Idle.until(() -> badge.getText().length() > 0);
        // "x2" is dee's two visits to cal's home; the visit cal makes by opening dee's home is not
        // counted.
        assertEquals("x2", badge.getText().toString());
        badge.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FriendsShipDialog dialog = null;
        // The loop keeps the last FriendsShipDialog among the page's fragments, and if none is
        // found dialog stays null and the next line throws.
        for (Fragment f : page.getFragmentManager().getFragments()) {
            dialog = f instanceof FriendsShipDialog ? (FriendsShipDialog) f : dialog;
        }
        assertEquals("HOME_DEE visited your home 2 times",
                ((TextView) dialog.getView().findViewById(R.id.text_home_count)).getText().toString());
    }

    @Test
    public void twoGreetingsWithOneBundleBothGetTheDownload() throws Exception {
        // the second greeting asks for the bundle while the first's download is still running
        String url = Constant.server("http://assets.example/srcfile/") + "greeting_hello_1_1_android";
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // The list is synchronized because onSuccess may run on download threads while the test
        // thread polls its size.
        List<File> got = Collections.synchronizedList(new ArrayList<>());
        DownloadListener greeting = new DownloadListener() {
            public void onStart() { }
            public void onSuccess(File file) { got.add(file); }
            public void onError(Exception e) { }
        };
        DownloadManager.getInstance().download(url, "greeting_hello_1_1_android", dir, greeting);
        // Same url and name again while the first download may still be running, and both calls
        // must end in onSuccess.
        DownloadManager.getInstance().download(url, "greeting_hello_1_1_android", dir, greeting);
        Idle.until(() -> got.size() == 2);
        assertEquals(2, got.size());
        // The second delivered file must be non-empty, so the shared download's file reaches the
        // later caller too.
        assertTrue(got.get(1).length() > 0);
    }
}
