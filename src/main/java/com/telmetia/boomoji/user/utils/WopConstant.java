package com.telmetia.boomoji.user.utils;

/**
 * App-wide flags and values shared between screens (process memory only).
 */
public class WopConstant {

    /** Debug logging of the lens network layer. */
    public static boolean DEBUG_HJ = false;

    /** Set while the sex/phone page is open. */
    public static boolean IS_OPEN_SEX_PHONE_PAGE = false;

    /** True while one of the app's activities is in the foreground. */
    public static boolean isForeground = false;

    /** Short global click lock, set by BaseActivityLogin.startClick. */
    public static boolean isonclick = false;

    /** Set while the school suggestion page plays its sound. */
    public static boolean isPlaySool = false;

    /** Booid and name of the fixed "family" contact that every friend list starts with. */
    public static String sendboofimaly = "boomojifamily";
    public static String boofimalyNickName = "Boomoji Family";

    /** Screen size and density, sent in the statistics User-Agent. */
    public static int APP_WIDTH = 0;
    public static int APP_HEIGHT = 0;
    public static float APP_DENSITY = 0;
}
