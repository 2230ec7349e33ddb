/*
 * Two static helpers hide or show the soft keyboard through the system InputMethodManager; each
 * returns silently when the context or view is null or when the service is unavailable.
 */
package com.telmetia.boomoji.user.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the soft keyboard for one input field.
 */
public class KeyboardManagement {

    public static void closeKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding works through the view's window token, so any view attached to that window
            // will do; flag 0 requests no special behaviour.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void OpenKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT
            // marks the request as not explicitly made by the user, so the system may ignore it.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
