package com.telmetia.boomoji.boomojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 100: the keyboard guide leads to the system keyboard settings; once the Boomoji keyboard is
 * chosen, it congratulates, hides the keyboard button and remembers the guide was done; "done"
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardGuideTest {

    @Test
    public void guideFollowsTheKeyboardChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeyBoardPopView guide = new KeyBoardPopView(activity, activity); // as MainActivity shows it
        final List<String> calls = new ArrayList<>();
        guide.addChangeListener(new KeyBoardPopView.IBooMojiKeyboardViewListener() {
            public void hideKeyboardBtn() { calls.add("hide"); }
            public void showKeyboardBtn() { calls.add("show"); }
            public void cancel() { calls.add("cancel"); }
        });

        guide.findViewById(R.id.ll_enable_keyboard).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, Constant.KEYBOARDID);
        activity.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.s_congrats), ((TextView) guide.findViewById(R.id.tv_keyboard_hint)).getText().toString());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_keyboard_ok).getVisibility());
        assertTrue(BooMojiApplication.getLocalData().getBoolean(Constant.HASSHOWKEYBOARD));

        guide.findViewById(R.id.btn_keyboard_cancel).performClick();
        assertEquals(java.util.Arrays.asList("hide", "cancel"), calls);
    }
}
