/*
 * Small string checks for blank text, whitespace and email shape.
 */
package com.telmetia.boomoji.utils.viewutils;

import java.util.regex.Pattern;

public class TextUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * True for null, "", or the text "null".
     */
    public static boolean isNull(String s) {
        // The text is trimmed first, so "  NULL " also counts as null.
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean containSpace(String s) {
        return s != null && s.matches(".*\\s.*");
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }
}
