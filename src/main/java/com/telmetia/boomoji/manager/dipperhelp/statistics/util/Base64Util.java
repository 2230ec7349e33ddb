/*
 * Encodes bytes with Android's Base64 for the statistics code.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.util;

import android.util.Base64;

public class Base64Util {

    /**
     * Standard Base64 without line breaks.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
