/*
 * Runs the legacy e-mail screens against the local back end, building each activity either
 * directly or from the intent the previous screen started. The helpers fill the sign-up form and
 * confirm it in its popup, or fill the log-in fields. They then wait until a next screen is queued
 * or the error line shows, and return what was started. Codes the server mailed are read with
 * ServerSession.lastCode. Each test signs up its own address, so no test depends on another's
 * account.
 */
package com.telmetia.boomoji.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.ForgetPasswordActivity;
import com.telmetia.boomoji.activity.LoginActivity;
import com.telmetia.boomoji.activity.MainActivity;
import com.telmetia.boomoji.activity.RegisterEmailActivity;
import com.telmetia.boomoji.activity.ResetPasswordActivity;
import com.telmetia.boomoji.activity.VerificationCodeActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.user.forgot.VerifyCodeActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Against the local back end: the legacy e-mail sign-up (RegisterEmailActivity)
 * says so for an invalid or a taken e-mail, the taken one with the log-in link, and otherwise signs
 * up; the legacy log-in (LoginActivity) refuses a wrong password, its "forgot password → via
 * e-mail" opens the e-mail form and reaches the code step, and the right password opens the main
 * screen; the legacy reset (VerificationCodeActivity) takes only the code the server mailed, and the
 * new-password page then sets the password that signs in.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the legacy reset leaves the e-mail choice stored in the process: it runs last
public class LegacyEmailAccountTest {

    @Test
    public void emailSignUpTellsAnInvalidOrTakenEmailAndLinksToLogIn() throws Exception {
        RegisterEmailActivity form = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        // The address lacks a dot after the at sign. The form rejects it itself, before any
        // confirmation popup, which the null latest popup below confirms.
        fill(form, "dana@example", "danapass1");
        form.findViewById(R.id.btn_reg_sign_up).performClick();
        TextView invalid = form.findViewById(R.id.tv_unvaild_email);
        assertTrue(invalid.isShown());
        assertEquals(form.getString(R.string.s_enter_vaild_email_adrs), invalid.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // The same name ending in .com passes: sign-up opens the main screen and stores the
        // account and a non-empty token.
        assertEquals(MainActivity.class.getName(), signUp("dana@example.com", "danapass1").getComponent().getClassName());
        assertEquals("dana@example.com", BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_ACCOUNT));
        assertFalse(BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN).isEmpty());

        // A second sign-up with the same e-mail and another password takes the taken path.
        RegisterEmailActivity again = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        confirm(again, "dana@example.com", "danapass2");
        LinearLayout taken = again.findViewById(R.id.ll_hasSingUp);
        // The taken panel shows only after the server answers, so the test waits for it to be
        // visible.
        Idle.until(taken::isShown);
        // The panel's first child carries the message; the log-in link is a separate view.
        assertEquals(again.getString(R.string.s_email_regis), ((TextView) taken.getChildAt(0)).getText().toString());
        TextView logIn = again.findViewById(R.id.tv_can_loginIn);
        assertTrue(logIn.isShown());
        assertEquals(again.getString(R.string.s_log_in), logIn.getText().toString());
        // Showing the panel starts nothing; only the link tap opens the log-in screen.
        assertNull(shadowOf(again).peekNextStartedActivity());
        logIn.performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The log-in screen receives the e-mail under FORGETPSDEMSIL.
        assertEquals("dana@example.com", next.getStringExtra(Constant.FORGETPSDEMSIL));
    }

    @Test
    public void logInWithForgotPasswordViaEmail() throws Exception {
        signUp("fred@example.com", "fredpass1");
        // The sign-up token is kept so the test can later check that logging in stores a different
        // one.
        String signUpToken = BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView error = login.findViewById(R.id.tv_incorrectinfo);
        // A wrong password starts nothing, so logIn returns null and the incorrect-info line
        // shows.
        assertNull(logIn(login, "fred@example.com", "wrongpass"));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(login.getString(R.string.s_common_error_login), error.getText().toString());

        // forgot password → via e-mail: the e-mail form, then the code page, which mails a code
        Thread.sleep(1000); // the link's double-tap gate reads the wall clock
        login.findViewById(R.id.tv_forget_password).performClick();
        // Forgot password shows a popup; the via e-mail button in it opens the e-mail form.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_via_email).performClick();
        Intent via = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), via.getComponent().getClassName());
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class, via).setup().get();
        EditText email = forgot.findViewById(R.id.forgotPassword_email);
        assertTrue(email.isShown());
        email.setText("fred@example.com");
        forgot.findViewById(R.id.bt_forgotPassword_ok).performClick();
        // The form starts the code page only after the server answers, so the test waits for a
        // queued start.
        Idle.until(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        Intent codeStep = shadowOf(forgot).getNextStartedActivity();
        assertEquals(VerifyCodeActivity.class.getName(), codeStep.getComponent().getClassName());
        // The code page is set up from the form's intent; the test then waits for a code to be
        // recorded for this address.
        Robolectric.buildActivity(VerifyCodeActivity.class, codeStep).setup();
        Idle.until(() -> ServerSession.lastCode("fred@example.com") != null);
        assertNotNull(ServerSession.lastCode("fred@example.com"));

        // The same log-in screen that refused the wrong password now takes the right one.
        assertEquals(MainActivity.class.getName(), logIn(login, "fred@example.com", "fredpass1").getComponent().getClassName());
        assertEquals("fred@example.com", BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_ACCOUNT));
        // A fresh log-in stores a token different from the one sign-up stored.
        assertFalse(signUpToken.equals(BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN)));
    }

    @Test
    public void resetTakesOnlyTheMailedCode() throws Exception {
        signUp("erin@example.com", "erinpass1");
        // The page reads the address to reset from FORGETPSDEMSIL.
        Intent intent = new Intent().putExtra(Constant.FORGETPSDEMSIL, "erin@example.com");
        VerificationCodeActivity page = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();
        // the resend button wakes after its 30 s countdown and mails a code
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        // Advancing the clock 31 s, one past the countdown, and idling the looper runs the due
        // countdown callbacks, so the resend button can be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_ver).performClick();
        Idle.until(() -> ServerSession.lastCode("erin@example.com") != null);
        String code = ServerSession.lastCode("erin@example.com");
        assertNotNull(code);

        TextView hint = page.findViewById(R.id.tv_ver_code_info);
        // Any code other than the mailed one will do: for a mailed 4821 it types 0000, and for a
        // mailed 0000 it types 1111.
        String wrong = code.equals("0000") ? "1111" : "0000";
        type(page, wrong);
        // The hint changes to the wrong-code text only after the server answers.
        Idle.until(() -> hint.getText().toString().equals(page.getString(R.string.s_wrong_verification_code)));
        assertEquals(page.getString(R.string.s_wrong_verification_code), hint.getText().toString());
        // A wrong code must start nothing.
        assertNull(shadowOf(page).peekNextStartedActivity());

        // Typing the mailed code into the same field moves on to the new-password page.
        type(page, code);
        Idle.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        // the new-password page sends the mailed code with the new password; it then signs in
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.forgotPassword_ResetPassword_pwd)).setText("erinpass2");
        ((EditText) reset.findViewById(R.id.forgotPassword_ResetPassword_pwd_confirm)).setText("erinpass2");
        reset.findViewById(R.id.bt_forgotPassword_ResetPassword_ok).performClick();
        // The started screen itself is not inspected; the wait only ensures the reset has gone
        // through.
        Idle.until(() -> shadowOf(reset).getNextStartedActivity() != null);
        // A fresh log-in screen checks that the new password signs in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), logIn(login, "erin@example.com", "erinpass2").getComponent().getClassName());
    }

    /** The legacy log-in with that e-mail and password: the screen it then opens, or null. */
    private static Intent logIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_login_username)).setText(email);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        // Fills neither field: the caller's values were set just above.
        login.findViewById(R.id.btn_log_in).performClick();
        // The wait ends either when a next screen is queued or when the incorrect-info line shows,
        // so a refusal does not wait for a start that never comes.
        Idle.until(() -> shadowOf(login).peekNextStartedActivity() != null || login.findViewById(R.id.tv_incorrectinfo).isShown());
        // Returns null in the refusal case, since nothing was started.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Signs up on the legacy e-mail sign-up screen; the screen it then opens. */
    private static Intent signUp(String email, String password) {
        // Each call builds its own form, so earlier forms' started intents do not mix in.
        RegisterEmailActivity form = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        confirm(form, email, password);
        Idle.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        return shadowOf(form).getNextStartedActivity();
    }

    /** Fills the sign-up form, taps sign up and confirms the e-mail in the popup. */
    private static void confirm(RegisterEmailActivity form, String email, String password) {
        fill(form, email, password);
        form.findViewById(R.id.btn_reg_sign_up).performClick();
        // Sign up first shows a confirmation popup, and its yes button sends the request; without
        // this tap nothing reaches the server.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_yes).performClick();
    }

    // Sets only the two fields; the caller decides whether and how to tap sign up.
    private static void fill(RegisterEmailActivity form, String email, String password) {
        ((EditText) form.findViewById(R.id.et_reg_username)).setText(email);
        ((EditText) form.findViewById(R.id.et_reg_password)).setText(password);
    }

    // Sets the whole code at once on the EditText inside VerifyCodeView, replacing any earlier
    // text, so that a second call types a fresh code.
    private static void type(VerificationCodeActivity page, String code) {
        ((com.telmetia.boomoji.widget.generalview.VerifyCodeView) page.findViewById(R.id.verify_code_view)).getEditText().setText(code);
    }
}
