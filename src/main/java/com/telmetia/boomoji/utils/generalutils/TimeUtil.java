package com.telmetia.boomoji.utils.generalutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    /**
     * The current time as yyyyMMddHHmmss, used in generated file names.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * True when a day or more has passed since the given time (milliseconds); a missing time
     * counts as timed out.
     */
    public static boolean isTimeOutOneDay(Long lastTime) {
        if (lastTime == null) {
            return true;
        }
        return System.currentTimeMillis() - lastTime >= ONE_DAY;
    }
}
