/*
 * Sets the status bar colour of an activity's window from a colour resource.
 */
package com.telmetia.boomoji.utils.viewutils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Colours the status bar with the colour resource (Lollipop and later).
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        // setStatusBarColor exists only from Lollipop on; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Without this flag the window does not draw the system bar backgrounds, so the colour
            // would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }
}
