/*
 * Three tests run against the back-end runner. The first drives the legacy home's settings popup
 * and outfit button, then reads the latest messages sent to UnityPlayer. The second records the
 * user-info manager's callbacks through a proxy. The third seeds a half-finished sticker run in
 * local storage before a legacy log-in. In the first test each Unity check reads the newest
 * messages, so each click's assertions must follow it directly.
 */
package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.manager.UserInfoManager;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The legacy home screen, reached from the legacy log-in: its settings popup asks Unity
 * for the sex selection scene ("change sex") and opens the terms page; the outfit button loads the
 * outfit editor scene.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class MainActivityTest {

    // Opens the settings popup and returns one of its items. The button must be on screen, and the
    // popup read is the application's latest, so this must be called again before each item click.
    private static View settingsItem(MainActivity main, int id) {
        assertTrue(main.findViewById(R.id.nac_tv_setting).isShown());
        main.findViewById(R.id.nac_tv_setting).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    // Counts back from the newest message sent to UnityPlayer: back 0 is the last and back 1 the
    // one before. Each entry holds three strings: target, method and argument.
    private static String[] lastSent(int back) {
        List<String[]> sent = UnityPlayer.getSentMessages();
        return sent.get(sent.size() - 1 - back);
    }

    @Test
    public void settingsChangeSexAndTermsAndOutfitEditor() {
        MainActivity main = SignedIn.legacyLogIn("legacy.amy@example.com");
        // Runs whatever the log-in left queued on the main looper before the first click.
        shadowOf(Looper.getMainLooper()).idle();

        settingsItem(main, R.id.menu4).performClick();
        // A Unity request comes as a pair, a load parameter and then the scene, so the parameter
        // sits one message back; for change sex it is empty.
        assertArrayEquals(new String[]{"home", "SetLoadParam", ""}, lastSent(1));
        assertArrayEquals(new String[]{"home", "LoadScene", "Sex Selection"}, lastSent(0));

        settingsItem(main, R.id.menu5).performClick();
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), terms.getComponent().getClassName());
        // The terms page learns what to show from the TERM extra, here the privacy menu's title.
        assertEquals(main.getString(R.string.s_menu_privacy), terms.getStringExtra(Constant.TERM));

        assertTrue(main.findViewById(R.id.nav_cloth).isShown());
        main.findViewById(R.id.nav_cloth).performClick();
        assertArrayEquals(new String[]{"home", "SetLoadParam", "Select Clothes"}, lastSent(1));
        assertArrayEquals(new String[]{"home", "LoadScene", "Character Setup"}, lastSent(0));
    }

    /** The avatar fetch of the legacy home, refused by the server (no token it knows), tells the listener the connection failed. */
    @Test
    public void aFailedAvatarFetchIsReported() {
        List<String> told = new ArrayList<>();
        // A dynamic proxy implements every listener method and records its name. Whichever
        // callback the failure triggers shows up, and any extra callback breaks the equality check
        // below.
        UserInfoManager.getInstance().setEventListener((UserInfoManager.UserManagerListener) Proxy.newProxyInstance(
                UserInfoManager.UserManagerListener.class.getClassLoader(), new Class<?>[]{UserInfoManager.UserManagerListener.class},
                (proxy, method, args) -> {
                    told.add(method.getName());
                    return null;
                }));
        UserInfoManager.getInstance().getAvartProfile(RuntimeEnvironment.getApplication());
        Idle.until(() -> !told.isEmpty());
        // Exactly one call is expected, and it must be the failure callback.
        assertEquals(Collections.singletonList("notifyUnityConnectFailed"), told);
    }

    /** Stickers made up to slot 0 of two, the last folder's path never came: the next start makes the rest. */
    @Test
    public void anUnfinishedStickerRunGoesOnAtTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        File gif = new File(app.getFilesDir(), "GIF");
        assertTrue(new File(gif, "wave").mkdirs() && new File(gif, "jump").mkdirs());
        // Seeds the stored state: the folder list names wave and jump, the GIF list holds wave's
        // file and an empty string for jump, and the cache flag is false. The empty string is what
        // the wait below watches.
        BooMojiApplication.getLocalData().setString(Constant.ALLGIFKEY, "{\"folders\":[\"" + gif + "/wave/\",\"" + gif + "/jump/\"]}");
        PrefUtils.setString(app, Constant.GIFLISTKEY, "[\"" + gif + "/wave.gif\",\"\"]");
        BooMojiApplication.getLocalData().setBoolean(Constant.GIFCACHETKEY, false);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup(); // the launcher stores the screen width

        SignedIn.legacyLogIn("legacy.ben@example.com");
        // The run counts as finished once no empty entry, written as two adjacent quotes, is left
        // in the stored list.
        Idle.until(() -> !PrefUtils.getString(app, Constant.GIFLISTKEY, "").contains("\"\""));
        // The filled slot's name carries jump's folder name; the whole list is the failure
        // message.
        assertTrue(PrefUtils.getString(app, Constant.GIFLISTKEY, ""), PrefUtils.getString(app, Constant.GIFLISTKEY, "").contains("Boomoji_jump_"));
    }
}
