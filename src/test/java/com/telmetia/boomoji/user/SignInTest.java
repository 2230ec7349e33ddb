/*
 * The test sets up two accounts and opens the sign-in page. It changes the fields to check when
 * the button is armed, submits a wrong password, and then logs in through SignedIn.logIn. It reads
 * PreferenceManager for the login state and the saved booid.
 */
package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Sign-in, reached from the landing page's log-in choices; the button is armed only from 6
 * characters in both fields; a wrong password shows the error; the right one logs the account in
 * and opens the app's start (UnityInitactivity).
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class SignInTest {

    @Test
    public void signInValidatesShowsErrorAndSavesTheLogin() {
        // newUser returns the account's booid; after the real log-in it must match what
        // PreferenceManager stores.
        String amy = SignedIn.newUser("signin_amy", "13800000701");
        SignedIn.newUser("signin_ben", "13800000702");
        SignInActivity activity = SignedIn.signInPage().get();
        EditText user = activity.findViewById(R.id.user_name);
        EditText password = activity.findViewById(R.id.user_password);
        View button = activity.findViewById(R.id.loading_button);

        // abcde has 5 characters while wrong12 has 7, so the button still has no click listener;
        // signin_amy has 10, which arms it.
        user.setText("abcde");
        password.setText("wrong12");
        assertFalse(button.hasOnClickListeners());
        user.setText("signin_amy");
        assertTrue(button.hasOnClickListeners());
        // The password is wrong, so the back end refuses the log-in. The test waits for the error
        // view to be visible, checks its text, and checks that no login was recorded.
        button.performClick();
        TextView error = activity.findViewById(R.id.login_error);
        Idle.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.s_common_error_login), error.getText().toString());
        assertFalse(PreferenceManager.getInstance().getLoginState());

        // The log-in with the right password sets the login state and saves the account's booid.
        SignedIn.logIn("signin_amy");
        assertTrue(PreferenceManager.getInstance().getLoginState());
        assertEquals(amy, PreferenceManager.getInstance().getRegisterBooId());
    }
}
