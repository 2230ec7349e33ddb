package com.telmetia.boomoji.activity;

/**
 * New-password step of the legacy e-mail flow: the reset-password screen of the user package.
 */
public class ResetPasswordActivity extends com.telmetia.boomoji.user.forgot.ResetPasswordActivity {
}
