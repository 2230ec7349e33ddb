package com.telmetia.boomoji.boomojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.MainActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * On the legacy home (reached from the legacy log-in), the keyboard button opens the
 * keyboard guide, which leads to the system's input-method settings; once the Boomoji keyboard is
 * chosen there, the guide congratulates and remembers it was done, and closing it hides the
 * keyboard button.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class KeyboardGuideTest {

    @Test
    public void guideFollowsTheKeyboardChoice() {
        MainActivity main = SignedIn.legacyLogIn("keys.amy@example.com");
        View keyboardButton = main.findViewById(R.id.btn_keyboard);
        assertEquals(View.VISIBLE, keyboardButton.getVisibility());
        HomeStart.tap(keyboardButton);
        View guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        guide.findViewById(R.id.ll_enable_keyboard).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // in the settings the user makes the Boomoji keyboard the default; the system announces it
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, Constant.KEYBOARDID);
        main.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.s_congrats), ((TextView) guide.findViewById(R.id.tv_keyboard_hint)).getText().toString());
        assertTrue(BooMojiApplication.getLocalData().getBoolean(Constant.HASSHOWKEYBOARD));

        guide.findViewById(R.id.btn_keyboard_cancel).performClick();
        assertEquals(View.INVISIBLE, keyboardButton.getVisibility());
    }
}
