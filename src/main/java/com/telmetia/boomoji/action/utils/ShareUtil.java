/*
 * Hands a link or a text from the gifts page to the system share sheet.
 */
package com.telmetia.boomoji.action.utils;

import android.app.Activity;
import android.content.Intent;

public class ShareUtil {

    /**
     * Shares the address of an image (the page gives a web address, not a local file).
     */
    public static void shareImage(Activity activity, String url) {
        share(activity, url);
    }

    public static void shareText(Activity activity, String text) {
        share(activity, text);
    }

    private static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
