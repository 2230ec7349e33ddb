/*
 * Hosts the forgot-password form view and turns its results into navigation: BACK closes this
 * screen, MCC opens MccActivity and RESER_PASSWORD opens VerifyCodeActivity. The activity passes
 * itself to the view as the result listener, and a KeyBoardUtil built on the same view is disabled
 * before each of those three transitions.
 */
package com.telmetia.boomoji.user.forgot;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.forgot.view.ForgotPasswordView_wop;
import com.telmetia.boomoji.user.forgot.view.ForgotPasswordView_wop.ForgotPasswordResult;
import com.telmetia.boomoji.user.mcc.MccActivity;
import com.telmetia.boomoji.user.utils.KeyBoardUtil;

public class EmailActivity extends BaseActivityLogin implements ForgotPasswordView_wop.OnForgotPasswordBackListener {

	private KeyBoardUtil mKeyBoardUtil;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		ForgotPasswordView_wop view = new ForgotPasswordView_wop(this, this);
		mKeyBoardUtil = new KeyBoardUtil(this, view);
		setContentView(view);
		// Alpha 0x00 makes the status bar tint fully transparent, where the other reset screens
		// use alpha 0x32.
		showStatusBar(Color.argb(0x00, 0x00, 0x00, 0x00));
		this.setSwipeBackEnable(true);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.telmetia.boomoji.user.forgot.view.ForgotPasswordView_wop.OnForgotPasswordBackListener
	 * #onForgotPasswordBack(com.telmetia.boomoji.user.forgot.view
	 * .ForgotPasswordView_wop.ForgotPasswordResult)
	 */
	@Override
	public void onForgotPasswordBack(ForgotPasswordResult result) {
		// The checks are separate ifs rather than else-ifs, but each compares against a distinct
		// enum constant, so at most one branch runs per callback.
		if (result == ForgotPasswordResult.BACK) {
			mKeyBoardUtil.disable();
			closeActivity();
		}
		if (result == ForgotPasswordResult.MCC) {
			mKeyBoardUtil.disable();
			Intent intent = new Intent(EmailActivity.this, MccActivity.class);
			intentTo(intent);
		}
		if (result == ForgotPasswordResult.RESER_PASSWORD) {
			mKeyBoardUtil.disable();
			Intent intent = new Intent(EmailActivity.this, VerifyCodeActivity.class);
			intentTo(intent);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// The back key goes through closeActivity, the same call the view's BACK result uses.
		closeActivity();
	}

}
