/*
 * Launches other apps from a Context: sharing a file or a link, or writing to the support mailbox;
 * it also plays an animated raw resource in a Fresco view. The share and mail methods only build
 * an Intent and hand it to start(). start() either targets a named package or wraps the Intent in
 * a system chooser, adds NEW_TASK when the context is not an Activity, and logs instead of
 * throwing when no app can handle it.
 */
package com.telmetia.boomoji.utils.generalutils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetia.boomoji.R;

import java.io.File;

public class BooMojiUtils {

    private static final String SUPPORT_EMAIL = "support@app.example";

    /**
     * Plays an animated raw resource (gif/webp) in the view, looping.
     */
    public static void loadRefreshLoading(Context context, SimpleDraweeView view, int rawRes) {
        Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + rawRes);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    /**
     * Shares the file at path with the given MIME type, through the app given (a package name),
     * or through the system chooser when app is empty.
     */
    public static void shareFile(Context context, String mimeType, String path, String app) {
        File file = new File(path);
        // getUriForFile throws IllegalArgumentException when the path lies outside the provider's
        // configured paths, and this method does not catch it.
        Uri uri = FileProvider.getUriForFile(context, ProviderUtil.getFileProviderName(context), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent, app);
    }

    /**
     * Shares a link as text: subject title, body "message url".
     */
    public static void shareLink(Context context, String mimeType, String title, String url, String message, String app) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, message + " " + url);
        start(context, intent, app);
    }

    /**
     * Opens a mail app addressed to the support mailbox.
     */
    public static void emailUs(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        start(context, intent, "");
    }

    private static void start(Context context, Intent intent, String app) {
        Intent target;
        // With a package set there is no chooser; if that app is missing, startActivity fails and
        // the failure is only logged.
        if (app != null && !app.isEmpty()) {
            intent.setPackage(app);
            target = intent;
        } else {
            target = Intent.createChooser(intent, context.getString(R.string.app_name));
        }
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context requires NEW_TASK, otherwise
            // Android throws.
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(target);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("BooMojiUtils", "no app to share with: " + e.getMessage());
        }
    }
}
