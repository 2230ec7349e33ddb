package com.telmetia.boomoji.me.setting.util;

import com.telmetia.boomoji.me.setting.code.MipcaActivityCapture;

/**
 * Converts dp to pixels with the system display density (the scanner's own conversion).
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static float dpToPx(float dp) {
        return MipcaActivityCapture.dpToPx(dp);
    }
}
