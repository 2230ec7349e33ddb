/*
 * Vibrates the device for a given number of milliseconds.
 */
package com.telmetia.boomoji.games.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrates the phone for the H5 games' "viberate" call.
 */
public class VibrateUtil {

    public static void vibrate(Activity activity, int milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator, or without the service, are skipped silently.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }
}
