/*
 * Checked exception for badge errors, carrying a message and, optionally, the exception that
 * caused it.
 */
package com.telmetia.pubnubsdk.shortcutbadger;

public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }

    public ShortcutBadgeException(String message, Exception exception) {
        super(message, exception);
    }
}
