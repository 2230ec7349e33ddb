package com.pelmeria.natcam;

import android.util.Log;

/**
 * Logging of the camera plug-in; verbose lines only while verboseMode is on.
 */
public final class NatCamUtilities {

    private static final String TAG = "Unity";

    public static boolean verboseMode = false;

    public static void LogVerbose(String log) {
        if (verboseMode) {
            Log.v(TAG, "NatCam: " + log);
        }
    }

    public static void LogError(String log) {
        Log.e(TAG, "NatCam Error: " + log);
    }

    private NatCamUtilities() {
    }
}
