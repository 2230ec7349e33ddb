package com.telmetia.boomoji.me.setting.code;

import android.app.Dialog;
import android.content.Context;

/**
 * Result dialog of the older scanner (MipcaActivityCapture): the scanned code is the user's own Boo code.
 */
public class MeQrCodeIsMeDialog_wop extends Dialog {

    public MeQrCodeIsMeDialog_wop(Context context) {
        super(context);
    }
}
