/*
 * Removes whitespace from typed or pasted text before it enters the field.
 */
package com.telmetia.boomoji.widget.generalview;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter of the user name and password fields: drops spaces and line breaks.
 */
public class MyInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isWhitespace(c)) {
                // A copy is begun only at the first whitespace, holding the characters before it;
                // returning null when none was found keeps the input as typed. Example: "a b"
                // gives "ab".
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        return kept == null ? null : kept.toString();
    }
}
