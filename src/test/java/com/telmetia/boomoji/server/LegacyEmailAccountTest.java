package com.telmetia.boomoji.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.LoginActivity;
import com.telmetia.boomoji.activity.MainActivity;
import com.telmetia.boomoji.activity.ResetPasswordActivity;
import com.telmetia.boomoji.activity.VerificationCodeActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Jobs 19, 20 and 21 against the local back end: the legacy e-mail sign-up (RegisterEmailActivity's
 * request) gives a token, and log-in (LoginActivity) then opens the main screen with a new one; the legacy reset
 * (VerificationCodeActivity) takes only the code the server mailed, and the new-password page then sets
 * the password that signs in.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class LegacyEmailAccountTest {

    @Test
    public void emailSignUpThenLogIn() throws Exception {
        // RegisterEmailActivity's own request (the screen is opened by LegacyScreensResourcesTest)
        String signUpToken = register("dana@example.com", "danapass1");
        assertFalse(signUpToken.isEmpty());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView error = login.findViewById(R.id.tv_incorrectinfo);
        ((EditText) login.findViewById(R.id.et_login_username)).setText("dana@example.com");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrongpass");
        login.findViewById(R.id.btn_log_in).performClick();
        ServerSession.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.s_common_error_login), error.getText().toString());
        assertNull(shadowOf(login).peekNextStartedActivity());

        ((EditText) login.findViewById(R.id.et_login_password)).setText("danapass1");
        login.findViewById(R.id.btn_log_in).performClick();
        ServerSession.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("dana@example.com", BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_ACCOUNT));
        assertFalse(signUpToken.equals(BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN)));
    }

    @Test
    public void resetTakesOnlyTheMailedCode() throws Exception {
        register("erin@example.com", "erinpass1");
        Intent intent = new Intent().putExtra(Constant.FORGETPSDEMSIL, "erin@example.com");
        VerificationCodeActivity page = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();
        // the resend button wakes after its 30 s countdown and mails a code
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        ServerSession.idle();
        page.findViewById(R.id.btn_ver).performClick();
        ServerSession.until(() -> lastCode("erin@example.com") != null);
        String code = lastCode("erin@example.com");
        assertNotNull(code);

        TextView hint = page.findViewById(R.id.tv_ver_code_info);
        String wrong = code.equals("0000") ? "1111" : "0000";
        type(page, wrong);
        ServerSession.until(() -> hint.getText().toString().equals(page.getString(R.string.s_wrong_verification_code)));
        assertEquals(page.getString(R.string.s_wrong_verification_code), hint.getText().toString());
        assertNull(shadowOf(page).peekNextStartedActivity());

        type(page, code);
        ServerSession.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        // the new-password page sends the mailed code with the new password; it then signs in
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.forgotPassword_ResetPassword_pwd)).setText("erinpass2");
        ((EditText) reset.findViewById(R.id.forgotPassword_ResetPassword_pwd_confirm)).setText("erinpass2");
        reset.findViewById(R.id.bt_forgotPassword_ResetPassword_ok).performClick();
        ServerSession.until(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertTrue(new ServerSession().signIn("erin@example.com", "erinpass2"));
    }

    /** RegisterEmailActivity's own request, {account, appkey, password}; the token it gets. */
    private static String register(String email, String password) throws Exception {
        com.telmetia.boomoji.user.usermodel.RegisterReq req = new com.telmetia.boomoji.user.usermodel.RegisterReq();
        req.setAccount(email);
        req.setAppkey("android");
        req.setPassword(password);
        org.json.JSONObject body = new org.json.JSONObject();
        body.put("data", com.telmetia.boomoji.utils.fileutils.KeyAes.encode(Constant.AES256KEY, new com.google.gson.Gson().toJson(req)));
        okhttp3.Response res = new com.telmetia.boomoji.utils.okgoutils.MyHttpUtils(RuntimeEnvironment.getApplication())
                .postStringWithTokenUtils(Constant.REGISTERURL, body.toString(), "");
        org.json.JSONObject answer = new org.json.JSONObject(res.body().string());
        assertEquals(200, answer.getInt("code"));
        com.telmetia.boomoji.user.usermodel.RegisterModel model = com.telmetia.boomoji.user.usermodel.BaseModel.getGson().fromJson(
                com.telmetia.boomoji.utils.fileutils.KeyAes.decode(Constant.AES256KEY, answer.getString("data")),
                com.telmetia.boomoji.user.usermodel.RegisterModel.class);
        assertEquals(email, model.getUsername());
        return model.getToken();
    }

    private static String lastCode(String to) {
        try {
            return ServerSession.lastCode(to);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void type(VerificationCodeActivity page, String code) {
        ((com.telmetia.boomoji.widget.generalview.VerifyCodeView) page.findViewById(R.id.verify_code_view)).getEditText().setText(code);
    }
}
