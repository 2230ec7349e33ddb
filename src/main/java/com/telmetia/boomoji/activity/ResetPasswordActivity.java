package com.telmetia.boomoji.activity;

import android.os.Bundle;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;

/**
 * New-password step of the legacy e-mail flow: the reset-password screen of the user package,
 * given the e-mail and code that VerificationCodeActivity stored.
 */
public class ResetPasswordActivity extends com.telmetia.boomoji.user.forgot.ResetPasswordActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        PreferenceManager.getInstance().setForgotPhoneEmail(true);
        PreferenceManager.getInstance().setLoginFogotPagerEmail(PrefUtils.getString(this, Constant.EMAIL, ""));
        PreferenceManager.getInstance().setRegisterCode(PrefUtils.getString(this, Constant.VERCODE, ""));
        super.onCreate(bundle);
    }
}
