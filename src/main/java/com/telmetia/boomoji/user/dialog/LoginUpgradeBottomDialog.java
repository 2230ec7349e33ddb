/*
 * Offers two rows. onItem sends index 0 to the host's goToLogin and any other index to goToPhone.
 */
package com.telmetia.boomoji.user.dialog;

import android.app.Activity;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.email.UgradeBooMojiActivity;

/**
 * Log-in choices on the upgrade page: with username and password, or with the phone number.
 */
public class LoginUpgradeBottomDialog extends BottomDialogBase {

    public static LoginUpgradeBottomDialog newInstance() {
        return new LoginUpgradeBottomDialog();
    }

    @Override
    protected int[] getItems() {
        return new int[]{R.string.s_common_usename_email, R.string.s_via_phone};
    }

    @Override
    protected void onItem(int index) {
        Activity host = getActivity();
        // If the host is not an UgradeBooMojiActivity, no method is called, so the tap only closes
        // the sheet.
        if (host instanceof UgradeBooMojiActivity) {
            if (index == 0) {
                ((UgradeBooMojiActivity) host).goToLogin();
            } else {
                ((UgradeBooMojiActivity) host).goToPhone();
            }
        }
    }
}
