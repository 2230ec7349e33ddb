package com.telmetia.boomoji.user.dialog;

import android.app.Activity;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.BoomojiGuideActivity;
import com.telmetia.boomoji.user.sign.SignUpActivity;

/**
 * Sign-up choices: by phone or by email. Phone goes to the host's phone flow (the guide's
 * goToPhone, the sign-up page's Account Kit flow); email to the host's goToEmail.
 */
public class SignUpBottomDialog extends BottomDialogBase {

    public static SignUpBottomDialog newInstance() {
        return new SignUpBottomDialog();
    }

    @Override
    protected int[] getItems() {
        return new int[]{R.string.s_via_phone, R.string.s_via_email};
    }

    @Override
    protected void onItem(int index) {
        Activity host = getActivity();
        if (host instanceof BoomojiGuideActivity) {
            if (index == 0) {
                ((BoomojiGuideActivity) host).goToPhone();
            } else {
                ((BoomojiGuideActivity) host).goToEmail();
            }
        } else if (host instanceof SignUpActivity) {
            if (index == 0) {
                ((SignUpActivity) host).gotoFaceBookUI();
            } else {
                ((SignUpActivity) host).goToEmail();
            }
        }
    }
}
