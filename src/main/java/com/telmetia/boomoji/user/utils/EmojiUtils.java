package com.telmetia.boomoji.user.utils;

import com.vdurmont.emoji.EmojiParser;

/***
 *  VDurmont utils libs
 */

public class EmojiUtils {
    /**
     * Emoji become HTML hex entities, and "&#" is swapped for "0". For example "&#x1f600;" becomes
     * "0x1f600;" with the trailing semicolon kept.
     */
    public static String emojiToHexString(String original) {
        String htmlHexa = EmojiParser.parseToHtmlHexadecimal(original);
        htmlHexa = htmlHexa.replace("&#", "0");
        return htmlHexa;
    }

    /**
     * Takes a single code point and builds a one-code-point string from it.
     */
    public static String emojiFromHexString(int htmlHexa) {
        int[] array = {htmlHexa};
        return new String(array, 0, array.length);
    }

}
