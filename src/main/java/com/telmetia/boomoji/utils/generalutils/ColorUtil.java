package com.telmetia.boomoji.utils.generalutils;

public class ColorUtil {

    /**
     * The colour at fraction (0..1) of the way from fromColor to toColor, channel by channel
     * (alpha included).
     */
    public static int caculateColor(int fromColor, int toColor, float fraction) {
        int a = mix((fromColor >>> 24) & 0xff, (toColor >>> 24) & 0xff, fraction);
        int r = mix((fromColor >> 16) & 0xff, (toColor >> 16) & 0xff, fraction);
        int g = mix((fromColor >> 8) & 0xff, (toColor >> 8) & 0xff, fraction);
        int b = mix(fromColor & 0xff, toColor & 0xff, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(int from, int to, float fraction) {
        return (int) (from + (to - from) * fraction);
    }
}
