/*
 * Entry screen of the password reset flow: it shows the same form view as EmailActivity and acts
 * as its result listener. It registers itself in CacheActivity's list and in the static instance
 * field, so other code can finish it. The MCC picker is started with request code 1, and when it
 * returns RESULT_OK the view reloads its country code through initPhoneOrEmailMcc. A reset request
 * starts VerifyCodeActivity with FINISH_CREATE_CODE.
 */
package com.telmetia.boomoji.user.forgot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.forgot.view.ForgotPasswordView_wop;
import com.telmetia.boomoji.user.forgot.view.ForgotPasswordView_wop.ForgotPasswordResult;
import com.telmetia.boomoji.user.mcc.MccActivity;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.utils.KeyBoardUtil;
import com.telmetia.boomoji.user.utils.PhoneInfo;

public class ForgotPasswordActivity extends BaseActivityLogin implements ForgotPasswordView_wop.OnForgotPasswordBackListener
{
    private ForgotPasswordView_wop mForgotPasswordView_wop;
    private InputMethodManager mInputMethodManager;
    /**
     * Request code used when starting VerifyCodeActivity; onActivityResult here reacts only to
     * request code 1.
     */
    public static final int FINISH_CREATE_CODE = 101;
    private KeyBoardUtil mKeyBoardUtil;
    /**
     * Most recently created instance. onDestroy clears it only while it still points to the dying
     * activity.
     */
    public static ForgotPasswordActivity instance;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        mForgotPasswordView_wop = new ForgotPasswordView_wop(this, this);
        setContentView(mForgotPasswordView_wop);

        // The contains check keeps the shared activity list free of duplicate entries for this
        // object.
        if (!CacheActivity.activityList.contains(this))
        {
            CacheActivity.addActivity(this);
        }
        // Called for its side effect; the return value, if any, is not used here.
        PhoneInfo.getIdentifier(this);

        mKeyBoardUtil = new KeyBoardUtil(this, mForgotPasswordView_wop);

        showStatusBar(Color.argb(50, 0, 0, 0));
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        instance = this;
        this.setSwipeBackEnable(true);
    }

    @Override
    public void onBackPressed()
    {
        closeActivity();
    }

    @Override
    protected void onDestroy()
    {
        // Example: screen A is created, then screen B, so instance is B; when A is destroyed,
        // instance stays B instead of being nulled.
        if (instance == this)
        {
            instance = null;
        }
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.telmetia.boomoji.user.forgot.view.ForgotPasswordView_wop.OnForgotPasswordBackListener
     * #onForgotPasswordBack(com.telmetia.boomoji.user.forgot.view
     * .ForgotPasswordView_wop.ForgotPasswordResult)
     */
    @Override
    public void onForgotPasswordBack(ForgotPasswordResult result)
    {
        if (result == ForgotPasswordResult.BACK)
        {
            closeActivity();
        }
        if (result == ForgotPasswordResult.MCC)
        {
            Intent intent = new Intent(ForgotPasswordActivity.this, MccActivity.class);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
        }
        if (result == ForgotPasswordResult.RESER_PASSWORD)
        {
            Intent intent = new Intent(this, VerifyCodeActivity.class);
            startActivityForResult(intent, FINISH_CREATE_CODE);
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
        }
    }

    /**
     * Static and null-safe: it does nothing once the tracked instance has been destroyed or was
     * never created.
     */
    public static void activityFinish()
    {
        if (instance != null)
        {
            instance.finish();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1 is the MCC picker. A cancelled pick or any other result leaves the form
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            mForgotPasswordView_wop.initPhoneOrEmailMcc();
        }
    }

}
