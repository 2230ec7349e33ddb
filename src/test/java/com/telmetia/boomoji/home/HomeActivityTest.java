package com.telmetia.boomoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmetia.boomoji.Friends.FriendsFragment;
import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.discover.discovertab.DiscoveTabFragment;
import com.telmetia.boomoji.home.homeunity.HomeUnityFragment;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.me.MeFragment;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.unity3d.player.UnityPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * A new account's main screen opens on the home tab and reaches the friends,
 * discover and me tabs, back returning to home; once the home scene has settled, the camera
 * panel's shutter asks Unity for a photo, and the photo Unity saves closes the panel and opens
 * the share screen with it, which shares and saves it.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class HomeActivityTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void reachesEveryTabAndTakesAPhotoAtHome() throws Exception {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("tabs_user", "13800000023", R.id.boyiv));
        FragmentManager fm = home.getFragmentManager();
        Fragment homeTab = fm.findFragmentByTag("home_tab_0");
        assertTrue(homeTab instanceof HomeUnityFragment);
        assertEquals(0, home.getCurrentPosition());
        assertFalse(homeTab.isHidden());
        assertTrue(((HomeUnityFragment) homeTab).hasInitUnity);
        int[] tabs = {R.id.tv_tab_friends, R.id.tv_tab_discover, R.id.tv_tab_me};
        Class<?>[] shown = {FriendsFragment.class, DiscoveTabFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            Fragment tab = fm.findFragmentByTag("home_tab_" + (i + 1));
            assertEquals(i + 1, home.getCurrentPosition());
            assertTrue(shown[i].isInstance(tab));
            assertFalse(tab.isHidden());
            assertTrue(homeTab.isHidden());
        }
        home.onBackPressed();
        assertEquals(0, home.getCurrentPosition());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the home scene has settled
        HomeStart.tap(home.findViewById(R.id.iv_home_camera));
        assertTrue(home.IsHomeCameraFragment());
        HomeStart.tap(home.findViewById(R.id.home_takevideo_image));
        assertTrue(UnityPlayer.getSentMessages().stream().anyMatch(m -> Arrays.equals(m, new String[]{"Screenshot", "TakeScreenshot", ""})));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo(); // as a device reports it
        task.topActivity = new ComponentName(home, HomeActivity.class);
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        File photo = new File(home.getCacheDir(), "home.png"); // Unity saves the photo
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BooMojiUnityPlus.unityMyHomePhotoSaveDone(photo.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.IsHomeCameraFragment());

        // The share screen (seven targets in China); "more" hands the photo to the system
        // share sheet and "save" copies it to the Boomoji album
        Environment.getExternalStorageDirectory().mkdirs(); // a phone's storage root exists
        BoomojiSharePhotoActivity screen = SignedIn.next(BoomojiSharePhotoActivity.class);
        Idle.until(() -> screen.findViewById(R.id.sdv_photoloading).getVisibility() == View.INVISIBLE);
        RecyclerView targets = screen.findViewById(R.id.recycle_share);
        assertEquals(7, targets.getAdapter().getItemCount());
        HomeStart.tapRow(targets, 6); // more
        Intent sent = shadowOf(screen).getNextStartedActivity();
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("home.png"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the screen's tap debounce
        HomeStart.pastJumpGate();
        HomeStart.tapRow(targets, 5); // save
        File album = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.s_boomoji));
        Idle.until(() -> album.list() != null && album.list().length > 0);
        assertEquals(1, album.list().length);
    }

    /** The home start stores the greeting catalogue's version (1, data/v2_get_greeting_info.json), so later starts keep the catalogue. */
    @Test
    public void keepsTheGreetingCatalogueVersion() {
        SignedIn.newUser("greeting_user", "13800000961");
        HomeStart.genderChoice();
        assertEquals(1, BooMojiApplication.getLocalData().getInt("res_version"));
    }

    /** Unity renders the new avatar's icon in a single frame; that frame is uploaded as the account's icon. */
    @Test
    public void anIconRenderedInOneFrameIsUploaded() throws Exception {
        CharacterNewActivity editor = HomeStart.firstStart("one_frame", "13800000962", R.id.boyiv);
        File frames = new File(BoomojiFileManager.newInstance(editor).getstickerPicPath() + "uires_icon_1"); // Unity's render of the boy's icon
        frames.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(frames, "1.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeStart.save(editor);
        Map<String, Object> account = ServerState.user("ONE_FRAME");
        Idle.until(() -> account.get("moji") instanceof Map && ((Map<?, ?>) account.get("moji")).get("icon") != null);
        assertTrue(String.valueOf(account.get("moji")), String.valueOf(((Map<?, ?>) account.get("moji")).get("icon")).startsWith("http"));
    }
}
