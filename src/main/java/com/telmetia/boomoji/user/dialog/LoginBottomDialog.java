package com.telmetia.boomoji.user.dialog;

import android.app.Activity;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.BoomojiGuideActivity;

/**
 * Log-in choices on the landing page: with username (or email) and password, or with the phone
 * number and an SMS code.
 */
public class LoginBottomDialog extends BottomDialogBase {

    public static LoginBottomDialog newInstance() {
        return new LoginBottomDialog();
    }

    @Override
    protected int[] getItems() {
        return new int[]{R.string.s_common_usename_email, R.string.s_via_phone};
    }

    @Override
    protected void onItem(int index) {
        Activity host = getActivity();
        if (host instanceof BoomojiGuideActivity) {
            if (index == 0) {
                ((BoomojiGuideActivity) host).goToLogin();
            } else {
                ((BoomojiGuideActivity) host).goToPhone();
            }
        }
    }
}
