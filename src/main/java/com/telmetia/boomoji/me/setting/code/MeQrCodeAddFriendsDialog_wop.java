package com.telmetia.boomoji.me.setting.code;

import android.app.Dialog;
import android.content.Context;

/**
 * Result dialog of the older scanner (MipcaActivityCapture): the scanned code is a user who is not a friend yet: send a friend request.
 */
public class MeQrCodeAddFriendsDialog_wop extends Dialog {

    public MeQrCodeAddFriendsDialog_wop(Context context) {
        super(context);
    }
}
