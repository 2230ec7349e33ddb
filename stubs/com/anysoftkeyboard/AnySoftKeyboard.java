// Stand-in for AnySoftKeyboard (com.anysoftkeyboard): an app, not a published library, so in no registry.
// The input-method service base the app's SoftKeyboard extends, with only the members it overrides.
package com.anysoftkeyboard;

import android.inputmethodservice.InputMethodService;

public abstract class AnySoftKeyboard extends InputMethodService {

    /** The id of this input method as the system settings list it. */
    protected abstract String getSettingsInputMethodId();

    /** Called when the first key of a gesture goes down. */
    public void onFirstDownKey(int primaryCode) {
    }
}
