package com.telmetia.boomoji.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.school.CongratulateActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job 7: a free username and a password register the verified phone number on the back end and
 * open the welcome screen; the same name again is refused as taken.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class AccountActivityTest {

    private static AccountActivity fill(String name, String password) {
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.user_name)).setText(name);
        ((EditText) page.findViewById(R.id.user_password)).setText(password);
        page.findViewById(R.id.loading_button).performClick();
        return page;
    }

    @Test
    public void registersAFreeNameAndRefusesATakenOne() {
        PreferenceManager.getInstance().setRegisterPhone("13800138088");
        PreferenceManager.getInstance().setMccThisMcc("86");
        AccountActivity page = fill("newbie", "secret12");
        Idle.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(CongratulateActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("NEWBIE", PreferenceManager.getInstance().getRegisterUsername());
        assertTrue(PreferenceManager.getInstance().getLoginState());
        assertTrue(!PreferenceManager.getInstance().getAccessToken().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AccountActivity again = fill("newbie", "other123");
        TextView error = again.findViewById(R.id.login_password_error);
        Idle.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(again.getString(R.string.s_username_taken), error.getText().toString());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}
