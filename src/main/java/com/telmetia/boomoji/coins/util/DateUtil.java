package com.telmetia.boomoji.coins.util;

import java.util.Locale;

/**
 * Countdown text of the treasure boxes.
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * Seconds as "HH:mm:ss" (hours beyond 99 are shown in full), e.g. 3725 gives "01:02:05".
     */
    public static String getTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
    }
}
