package com.telmetia.boomoji.user.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the typed lower-case letters in upper case; the text itself is not changed.
 */
public class Letter2Uppcase extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
