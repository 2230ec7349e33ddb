/*
 * Hosts the new-password form view and reacts to its results. It adds itself to CacheActivity's
 * list so a later bulk finish can close it. BACK closes the screen. SUCCESS opens
 * ResetSuccessActivity and finishes this form, so going back from the success screen does not
 * return here.
 */
package com.telmetia.boomoji.user.forgot;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.forgot.view.ForgotPasswordResetPasswordView_wop;
import com.telmetia.boomoji.user.forgot.view.ForgotPasswordResetPasswordView_wop.ResetPasswordResult;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.utils.KeyBoardUtil;

public class ResetPasswordActivity extends BaseActivityLogin implements ForgotPasswordResetPasswordView_wop.OnForgotPasswordResetPasswordBackListener
{
    private ForgotPasswordResetPasswordView_wop resetPasswordView_wop;
    public static final int FINISH_CREATE_CODE = 101;
    private KeyBoardUtil mKeyBoardUtil;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The activity is passed as the listener, so the view's results arrive in
        // onForgotPasswordResetPasswordBack.
        resetPasswordView_wop = new ForgotPasswordResetPasswordView_wop(this, this);
        mKeyBoardUtil = new KeyBoardUtil(this, resetPasswordView_wop);
        setContentView(resetPasswordView_wop);
        if (!CacheActivity.activityList.contains(this))
        {
            CacheActivity.addActivity(this);
        }
        // A 0x32 alpha gives the status bar a light dark tint.
        showStatusBar(Color.argb(0x32, 0x00, 0x00, 0x00));
    }

    /*
     * (non-Javadoc)
     * @see
     * com.telmetia.boomoji.user.forgot.view.ForgotPasswordResetPasswordView_wop.
     * OnForgotPasswordResetPasswordBackListener
     * #onForgotPasswordResetPasswordBack
     * (com.telmetia.boomoji.user.forgot.view.ForgotPasswordResetPasswordView_wop
     * .ResetPasswordResult)
     */
    @Override
    public void onForgotPasswordResetPasswordBack(ResetPasswordResult result)
    {
        if (result == ResetPasswordResult.BACK)
        {
            closeActivity();
        }
        if (result == ResetPasswordResult.SUCCESS)
        {
            // handler is not declared in this class, so it is the one inherited from
            // BaseActivityLogin; it receives what 9999 after 1000 ms.
            handler.sendEmptyMessageDelayed(9999, 1000);
            intentTo(new Intent(this, ResetSuccessActivity.class));
            // Finishing right after starting the success screen removes the form from the back
            // stack.
            finish();
        }
    }
}
