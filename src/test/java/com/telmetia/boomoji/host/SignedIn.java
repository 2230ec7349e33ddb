package com.telmetia.boomoji.host;

import android.widget.EditText;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.robolectric.Robolectric;

/**
 * A user signed up on the running back end the way the app does it (the account page after a
 * verified phone number), so the app then holds a token the back end accepts. Returns the booid.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static String newUser(String username, String phone) {
        PreferenceManager.getInstance().setAccessToken("");
        PreferenceManager.getInstance().setRegisterPhone(phone);
        PreferenceManager.getInstance().setMccThisMcc("86");
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.user_name)).setText(username);
        ((EditText) page.findViewById(R.id.user_password)).setText("secret12");
        page.findViewById(R.id.loading_button).performClick();
        Idle.until(() -> !PreferenceManager.getInstance().getAccessToken().isEmpty());
        return PreferenceManager.getInstance().getRegisterBooId();
    }
}
