package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.forgot.ForgotPasswordActivity;
import com.telmetia.boomoji.user.forgot.ResetPasswordActivity;
import com.telmetia.boomoji.user.forgot.ResetSuccessActivity;
import com.telmetia.boomoji.user.forgot.VerifyCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * From the sign-in page, forgot password (the China build's phone reset) finds the
 * account by its phone, the code the back end sends opens the new-password page, and the new
 * password is what the back end then holds.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class ForgotPasswordTest {

    @Test
    public void resetCodeThenNewPasswordSignsIn() throws Exception {
        SignedIn.newUser("carol_reset", "13800000031");
        SignedIn.signInPage().get().findViewById(R.id.forget_password).performClick();
        ForgotPasswordActivity forgot = SignedIn.next(ForgotPasswordActivity.class);
        ((EditText) forgot.findViewById(R.id.forgotPassword_phone)).setText("13800000031");
        forgot.findViewById(R.id.bt_forgotPassword_ok).performClick();

        // the code page sends a code on opening; typing it opens the new-password page
        Activity verify = SignedIn.next(VerifyCodeActivity.class);
        Map<String, String> sent = ServerState.field("codes");
        Idle.until(() -> sent.containsKey("13800000031"));
        SignedIn.typeCode(verify, sent.get("13800000031"));
        Activity resetPage = SignedIn.next(ResetPasswordActivity.class);
        ((EditText) resetPage.findViewById(R.id.forgotPassword_ResetPassword_pwd)).setText("newpass22");
        ((EditText) resetPage.findViewById(R.id.forgotPassword_ResetPassword_pwd_confirm)).setText("newpass22");
        resetPage.findViewById(R.id.bt_forgotPassword_ResetPassword_ok).performClick();
        SignedIn.next(ResetSuccessActivity.class);
        assertEquals("newpass22", ServerState.user("CAROL_RESET").get("password"));
    }
}
