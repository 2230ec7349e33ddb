package com.telmetia.boomoji.activity;

import android.os.Bundle;

import com.telmetia.boomoji.user.forgot.EmailActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

/**
 * "Forgot password → via e-mail" of the legacy log-in screen: the e-mail form of the user
 * package's forgot-password flow, chosen as SignInActivity.forGotPasswordEmail chooses it.
 */
public class ForgetPasswordActivity extends EmailActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        PreferenceManager.getInstance().setForgotPhoneEmail(true);
        super.onCreate(bundle);
    }
}
