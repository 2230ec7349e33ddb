package com.telmetia.boomoji.activity;

import com.telmetia.boomoji.user.forgot.ForgotPasswordActivity;

/**
 * "Forgot password" of the legacy log-in screen: the forgot-password flow of the user package.
 */
public class ForgetPasswordActivity extends ForgotPasswordActivity {
}
