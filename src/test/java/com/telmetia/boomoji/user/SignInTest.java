package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-in: reached from the landing page's log-in choices; the button is armed only from 6
 * characters in both fields; a rejected login shows the error; an accepted one saves the login
 * state and opens UnityInitactivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInValidatesShowsErrorAndSavesTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        BoomojiGuideActivity guide = Robolectric.buildActivity(BoomojiGuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choices = (DialogFragment) guide.getFragmentManager().findFragmentByTag("OK");
        ((ViewGroup) choices.getView()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        EditText user = activity.findViewById(R.id.user_name);
        EditText password = activity.findViewById(R.id.user_password);
        View button = activity.findViewById(R.id.loading_button);

        user.setText("abcde");
        password.setText("secret1");
        assertFalse(button.hasOnClickListeners());
        user.setText("abcdef");
        assertTrue(button.hasOnClickListeners());

        activity.showSignInError("rejected");
        TextView error = activity.findViewById(R.id.login_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.s_common_error_login), error.getText().toString());

        PreferenceManager.getInstance().setLoginState(false);
        activity.showSignInResult();
        assertTrue(PreferenceManager.getInstance().getLoginState());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UnityInitactivity.class.getName(), next.getComponent().getClassName());
    }
}
