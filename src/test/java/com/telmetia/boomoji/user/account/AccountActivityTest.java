package com.telmetia.boomoji.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * After the phone is verified, a free username and a password register the phone on the
 * back end, log the app in and open the welcome screen; the same name on another phone's sign-up
 * is refused as taken.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class AccountActivityTest {

    @Test
    public void registersAFreeNameAndRefusesATakenOne() {
        String booid = SignedIn.newUser("newbie", "13800138088");
        Map<String, Object> stored = ServerState.user("NEWBIE");
        assertEquals("13800138088", stored.get("phone"));
        assertEquals(booid, stored.get("booid"));
        assertEquals(stored.get("access_token"), PreferenceManager.getInstance().getAccessToken());
        assertEquals("NEWBIE", PreferenceManager.getInstance().getRegisterUsername());
        assertTrue(PreferenceManager.getInstance().getLoginState());

        SignedIn.verifyPhone("13800138089");
        AccountActivity again = SignedIn.register("newbie");
        TextView error = again.findViewById(R.id.login_password_error);
        Idle.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(again.getString(R.string.s_username_taken), error.getText().toString());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
