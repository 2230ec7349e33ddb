/*
 * Checks another user's profile screen against the local back end. savedAvatar creates a user who
 * saves an avatar through the first-start editor and returns that user's booid. profileAs signs in
 * a second user, sets up the Unity start screen and opens the profile through PageJumpUtil,
 * building the activity from the intent that a plain activity started. The tests then read the
 * messages UnityPlayer recorded to see what the page sent to Unity. The accept test changes
 * ServerState's users map between the tap and the confirmation.
 */
package com.telmetia.boomoji.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Another user's profile, opened as the app opens it (from the grid of "WH" friends, a
 * screen no code of the app opens, as a star's: type 0, where "add friend" is hidden), shows the
 * avatar that user saved in the editor: the page fetches it and hands it to Unity to show.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class ProfileShowActivityTest {

    @Test
    public void showsTheAvatarTheUserSaved() throws Exception {
        // The target is created and its upload awaited before the viewer exists, so the server
        // already holds the avatar when the viewer's page loads.
        String targetBooid = savedAvatar("target", "13800138051");
        ProfileShowActivity profile = profileAs("viewer", "13800138052", targetBooid, "TARGET");
        String[] shown = {null};
        // Each check advances the main looper by 100 ms and then scans every message sent to Unity
        // so far. The third element of each entry whose second element is "showProfile" is kept,
        // so the last such message wins. The wait ends once one has been seen.
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            UnityPlayer.getSentMessages().stream().filter(m -> "showProfile".equals(m[1])).forEach(m -> shown[0] = m[2]);
            return shown[0] != null;
        });
        // The failure message is the path itself. For booid b-42, a path ending in b-42.json
        // passes.
        assertTrue(shown[0], shown[0] != null && shown[0].endsWith(targetBooid + ".json"));
        // Compares file contents, trimmed, with the Character.json saved under
        // userInfoPath/booid/booid. This proves that the file handed to Unity holds the saved
        // avatar, not just a file with the right name.
        assertEquals(new String(Files.readAllBytes(Paths.get(BundlePathManager.userInfoPath, targetBooid, targetBooid, "Character.json"))).trim(),
                new String(Files.readAllBytes(Paths.get(shown[0]))).trim());
        // With an avatar found, the no-avatar panel stays hidden; the type 0 opening also keeps
        // add friend hidden.
        assertFalse(profile.findViewById(R.id.rel_no_boomoji).isShown());
        assertFalse(profile.findViewById(R.id.rel_add_friend).isShown());
    }

    /** Back after the profile scene was asked for, before any scene reported loaded, leaves for Home once. */
    @Test
    public void backBeforeTheSceneLoadsLeavesOnce() throws Exception {
        // savedAvatar runs first as an argument, so the target exists and has uploaded before the
        // viewer signs in.
        ProfileShowActivity profile = profileAs("backviewer", "13800138054", savedAvatar("backtarget", "13800138053"), "BACKTARGET");
        // A non-empty friendjson in local data is taken as the point at which the page has asked
        // for its scene. Back is pressed only after that.
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !BooMojiApplication.getLocalData().getString("friendjson").isEmpty();
        });
        // The recorded messages keep those of earlier steps. The OnBack count is taken before the
        // press, and only the difference is checked, which must be exactly one.
        long before = UnityPlayer.getSentMessages().stream().filter(m -> "OnBack".equals(m[1])).count();
        // onKeyDown must report the back key as handled.
        assertTrue(profile.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, UnityPlayer.getSentMessages().stream().filter(m -> "OnBack".equals(m[1])).count() - before);
        assertTrue(profile.isFinishing());
    }

    /** Accepting the request of a user whose account is gone from the server shows the failure. */
    @Test
    public void aFailedAcceptIsReported() {
        // The accepter is created before the requester, so getRegisterBooId returns the
        // requester's booid. The requester then follows ACCEPTER, and the accepter logs back in to
        // answer.
        SignedIn.newUser("accepter", "13800138056");
        SignedIn.newUser("requester", "13800138055");
        String requesterBooid = PreferenceManager.getInstance().getRegisterBooId();
        SignedIn.follow("ACCEPTER");
        SignedIn.logIn("accepter");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1 here, not the 0 used by profileAs, so the add friend button is there to tap.
        PageJumpUtil.jumpProfileShowActivity(from, requesterBooid, "REQUESTER", "", 1, 0, 0, OpenType.des);
        ProfileShowActivity profile = Robolectric.buildActivity(ProfileShowActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The button is tapped only once it is enabled.
        Idle.until(() -> profile.findViewById(R.id.rel_add_friend).isEnabled());
        profile.findViewById(R.id.rel_add_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // REQUESTER is removed from the server's users after the tap but before OK, so the accept
        // sent by OK finds no such account.
        ServerState.<java.util.Map<String, Object>>field("users").remove("REQUESTER");
        ((android.app.DialogFragment) profile.getFragmentManager().findFragmentByTag("OK")).getView().findViewById(R.id.text_ok).performClick();
        // The failure appears as a view with id content in the decor; the test waits for it and
        // then checks its text.
        Idle.until(() -> profile.getWindow().getDecorView().findViewById(R.id.content) != null);
        TextView toast = profile.getWindow().getDecorView().findViewById(R.id.content);
        assertTrue(toast != null && toast.isShown());
        assertEquals("Request timed out,please try again.", toast.getText().toString());
    }

    /** A new account that saved its avatar in the editor; its booid. */
    private static String savedAvatar(String username, String phone) {
        // firstStart with the boy choice followed by save is the editor path that stores the
        // avatar.
        HomeStart.save(HomeStart.firstStart(username, phone, R.id.boyiv));
        String booid = PreferenceManager.getInstance().getRegisterBooId();
        // The upload ends apart from save. The test waits until the server's record under the
        // upper-cased name has a moji mentioning avatar_3d_url.
        Idle.until(() -> String.valueOf(ServerState.user(username.toUpperCase()).get("moji")).contains("avatar_3d_url")); // the editor's upload
        return booid;
    }

    /** Another new account, signed in, opens that user's profile. */
    private static ProfileShowActivity profileAs(String username, String phone, String targetBooid, String targetName) {
        SignedIn.newUser(username, phone);
        // Sets up UnityInitactivity and idles the main looper for one second, so its start work
        // runs before any profile opens.
        Robolectric.buildActivity(UnityInitactivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The 0 after the empty string is the type that hides add friend.
        PageJumpUtil.jumpProfileShowActivity(from, targetBooid, targetName, "", 0, 0, 0, OpenType.des);
        // The profile is built from the intent the plain activity started, just as a real launch
        // would pass it.
        return Robolectric.buildActivity(ProfileShowActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
