package com.telmetia.boomoji.me.setting.code;

import android.app.Dialog;
import android.content.Context;

/**
 * Result dialog of the older scanner (MipcaActivityCapture): the scanned code is a user who is already a friend.
 */
public class MeQrCodeIsFriendsDialog_wop extends Dialog {

    public MeQrCodeIsFriendsDialog_wop(Context context) {
        super(context);
    }
}
