package com.telmetia.boomoji.Friends.bump;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * Vibrates the phone, for example when a bump has matched.
 */
public class TipHelper {

    public static void Vibrate(final Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        if (vib != null) {
            vib.vibrate(milliseconds);
        }
    }
}
