package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The legacy home screen, reached from the legacy log-in: its settings popup asks Unity
 * for the sex selection scene ("change sex") and opens the terms page; the outfit button loads the
 * outfit editor scene.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class MainActivityTest {

    private static View settingsItem(MainActivity main, int id) {
        assertTrue(main.findViewById(R.id.nac_tv_setting).isShown());
        main.findViewById(R.id.nac_tv_setting).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    private static String[] lastSent(int back) {
        List<String[]> sent = UnityPlayer.getSentMessages();
        return sent.get(sent.size() - 1 - back);
    }

    @Test
    public void settingsChangeSexAndTermsAndOutfitEditor() {
        MainActivity main = SignedIn.legacyLogIn("legacy.amy@example.com");
        shadowOf(Looper.getMainLooper()).idle();

        settingsItem(main, R.id.menu4).performClick();
        assertArrayEquals(new String[]{"home", "SetLoadParam", ""}, lastSent(1));
        assertArrayEquals(new String[]{"home", "LoadScene", "Sex Selection"}, lastSent(0));

        settingsItem(main, R.id.menu5).performClick();
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(main.getString(R.string.s_menu_privacy), terms.getStringExtra(Constant.TERM));

        assertTrue(main.findViewById(R.id.nav_cloth).isShown());
        main.findViewById(R.id.nav_cloth).performClick();
        assertArrayEquals(new String[]{"home", "SetLoadParam", "Select Clothes"}, lastSent(1));
        assertArrayEquals(new String[]{"home", "LoadScene", "Character Setup"}, lastSent(0));
    }
}
