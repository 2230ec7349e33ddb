package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.server.ServerSession;
import com.telmetia.boomoji.user.forgot.EmailActivity;
import com.telmetia.boomoji.user.forgot.ResetPasswordActivity;
import com.telmetia.boomoji.user.forgot.ResetSuccessActivity;
import com.telmetia.boomoji.user.forgot.VerifyCodeActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Jobs 13 and 14: forgot password (the e-mail page's form; the reset code checked by
 * VerifyCodeActivity) and a new password set by ResetPasswordActivity, against the local back end:
 * then only the new password signs in.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class ForgotPasswordTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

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

    @Test
    public void resetCodeThenNewPasswordSignsIn() throws Exception {
        ServerSession session = new ServerSession();
        session.signUp("carol_reset", "oldpass1", "13800000031");
        // what the forgot-password page stores for a phone account
        PreferenceManager.getInstance().setForgotPhoneEmail(false);
        PreferenceManager.getInstance().setLoginFogotPagerPhone("13800000031");
        PreferenceManager.getInstance().setMccThisMcc("86");

        // the code page sends a code on opening; typing it opens the new-password page
        Activity verify = Robolectric.buildActivity(VerifyCodeActivity.class).setup().get();
        ServerSession.idle();
        String code = ServerSession.lastCode("13800000031");
        assertNotNull(code);
        int[] boxes = {R.id.et_registercode_yzm1, R.id.et_registercode_yzm2, R.id.et_registercode_yzm3, R.id.et_registercode_yzm4};
        for (int k = 0; k < 4; k++) {
            ((EditText) verify.findViewById(boxes[k])).setText(code.substring(k, k + 1));
        }
        ServerSession.idle();
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity resetPage = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        ((EditText) resetPage.findViewById(R.id.forgotPassword_ResetPassword_pwd)).setText("newpass22");
        ((EditText) resetPage.findViewById(R.id.forgotPassword_ResetPassword_pwd_confirm)).setText("newpass22");
        resetPage.findViewById(R.id.bt_forgotPassword_ResetPassword_ok).performClick();
        ServerSession.idle();
        assertEquals(ResetSuccessActivity.class.getName(), shadowOf(resetPage).getNextStartedActivity().getComponent().getClassName());

        assertFalse(session.signIn("carol_reset", "oldpass1"));
        assertTrue(session.signIn("carol_reset", "newpass22"));
    }
}
