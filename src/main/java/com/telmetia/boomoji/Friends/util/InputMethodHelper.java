package com.telmetia.boomoji.Friends.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Wraps InputMethodManager to show or hide the soft keyboard for a given view.
 */
public class InputMethodHelper {

    private InputMethodManager mInputMethodManager;

    /**
     * The service is looked up once here, so the helper must be built with a Context that is able
     * to provide system services.
     */
    public InputMethodHelper(Context context) {
        // get input method manager
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * show input method.
     *
     * @param inputView input view
     */
    public void showInputMethod(View inputView) {
        // Flag 0 is a plain request with no forced or implicit mode. The view usually needs focus
        // for the keyboard to appear.
        mInputMethodManager.showSoftInput(inputView, 0);
    }

    /**
     * hide input method.
     *
     * @param inputView input view
     */
    public void hideInputMethod(View inputView) {
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly with
        // SHOW_FORCED.
        mInputMethodManager.hideSoftInputFromWindow(inputView.getApplicationWindowToken(),
                                                    InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
