package com.telmetia.boomoji.host;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.search.data.FriendRequest;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.KeyAes;

import org.robolectric.Robolectric;

/**
 * A user signed up on the running back end the way the app does it (the account page after a
 * verified phone number), so the app then holds a token the back end accepts. Returns the booid.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /** username: 6 or more letters, as the account page requires. */
    public static String newUser(String username, String phone) {
        String before = PreferenceManager.getInstance().getAccessToken();
        PreferenceManager.getInstance().setRegisterPhone(phone);
        PreferenceManager.getInstance().setMccThisMcc("86");
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.user_name)).setText(username);
        ((EditText) page.findViewById(R.id.user_password)).setText("secret12");
        page.findViewById(R.id.loading_button).performClick();
        Idle.until(() -> {
            String token = PreferenceManager.getInstance().getAccessToken();
            return !token.isEmpty() && !token.equals(before)
                    && username.equalsIgnoreCase(PreferenceManager.getInstance().getRegisterUsername())
                    && shadowOf(page).peekNextStartedActivity() != null; // the welcome screen: sign-up is done
        });
        return PreferenceManager.getInstance().getRegisterBooId();
    }

    /** The signed-in user follows (asks, or accepts) another, as the profile page does. */
    public static void follow(String otherUsername) {
        FriendRequest request = new FriendRequest();
        request.setMsg("Accept");
        request.setOtherusername(otherUsername);
        RequestData data = new RequestData();
        data.setData(KeyAes.encode("YOUR_AES_KEY", JSON.toJSONString(request)));
        new UserService().getUserApi().relationShipFollow(data).blockingFirst();
    }
}
