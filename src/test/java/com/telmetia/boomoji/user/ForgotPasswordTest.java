package com.telmetia.boomoji.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.forgot.EmailActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Forgot password by e-mail: the continue button is armed only for a valid address, and back
 * closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void emailPageArmsOnlyForAValidAddressAndBackCloses() {
        PreferenceManager.getInstance().setForgotPhoneEmail(true);
        EmailActivity activity = Robolectric.buildActivity(EmailActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.forgotPassword_email);
        View button = activity.findViewById(R.id.bt_forgotPassword_ok);

        email.setText("not-an-email");
        assertFalse(button.hasOnClickListeners());
        email.setText("someone@example.com");
        assertTrue(button.hasOnClickListeners());

        activity.findViewById(R.id.iv_tool_bar_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
