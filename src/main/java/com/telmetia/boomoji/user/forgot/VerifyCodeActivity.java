/*
 * Hosts the verification-code view and acts on its results. BACK closes the screen, DONE starts
 * ResetPasswordActivity, and the two get-code results are not acted on here. The screen adds
 * itself to CacheActivity's list and to a static instance field that is cleared on destroy. On
 * every pause it asks the view to close its keyboard, for example when ResetPasswordActivity opens
 * on top.
 */
package com.telmetia.boomoji.user.forgot;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.forgot.view.ForgotPasswordCodeView_wop;
import com.telmetia.boomoji.user.net.CacheActivity;

public class VerifyCodeActivity extends BaseActivityLogin implements ForgotPasswordCodeView_wop.OnForgotPasswordCodeBackListener
{

    public static final int FINISH_CREATE_CODE = 101;
    private ForgotPasswordCodeView_wop forgotPasswordCodeView_wop;
    /**
     * Set in onCreate. onDestroy nulls it only while it still refers to this activity, so a newer
     * screen's reference survives.
     */
    public static VerifyCodeActivity instance;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        forgotPasswordCodeView_wop = new ForgotPasswordCodeView_wop(this, this);
        setContentView(forgotPasswordCodeView_wop);
        showStatusBar(Color.argb(0x32, 0x00, 0x00, 0x00));
        instance = this;
        if (!CacheActivity.activityList.contains(this))
        {
            CacheActivity.addActivity(this);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.telmetia.boomoji.user.forgot.view.ForgotPasswordCodeView_wop.OnForgotPasswordCodeBackListener
     * #onForgotPasswordCodeBack(com.telmetia.boomoji.user.forgot.view
     * .ForgotPasswordCodeView_wop.ForgotPasswordCodeResult)
     */
    @Override
    public void onForgotPasswordCodeBack(ForgotPasswordCodeView_wop.ForgotPasswordCodeResult result)
    {
        if (result == ForgotPasswordCodeView_wop.ForgotPasswordCodeResult.BACK)
        {
            closeActivity();
        }
        // The success and failure results for requesting a code need no action at the activity
        // level.
        if (result == ForgotPasswordCodeView_wop.ForgotPasswordCodeResult.GET_CODE_SUCCESS)
        {

        }
        if (result == ForgotPasswordCodeView_wop.ForgotPasswordCodeResult.GET_CODE_FAILURE)
        {

        }
        if (result == ForgotPasswordCodeView_wop.ForgotPasswordCodeResult.DONE)
        {
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            // Started for result with FINISH_CREATE_CODE (101), the same value the other reset
            // screens define.
            startActivityForResult(intent, FINISH_CREATE_CODE);
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
        }
    }

    /**
     * Unlike ForgotPasswordActivity's static version, this is an instance method, so callers need
     * a live reference such as instance, which is null after destroy.
     */
    public void activityFinish()
    {
        finish();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // closeKey runs on every pause, including when a child screen is launched or the app goes
        // to the background.
        if (forgotPasswordCodeView_wop != null)
        {
            forgotPasswordCodeView_wop.closeKey();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Clearing instance after super.onDestroy does not change the outcome; the same-object
        // check is what matters.
        super.onDestroy();
        if (instance == this)
        {
            instance = null;
        }
    }
}
