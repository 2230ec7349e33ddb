package com.telmetia.boomoji.boomojikeyboard;

import com.anysoftkeyboard.AnySoftKeyboard;

/**
 * Key-down events are ignored and the settings id is empty; all other behaviour comes from
 * AnySoftKeyboard.
 */
public class SoftKeyboard extends AnySoftKeyboard {

    @Override
    protected String getSettingsInputMethodId() {
        return "";
    }

    @Override
    public void onFirstDownKey(int primaryCode) {
    }
}
