/*
 * Immutable list item carrying one contact string, marked non-null.
 */
package com.telmetia.boomoji.Friends.mobile.data;

import io.reactivex.annotations.NonNull;

public class TextContactItem {
    @NonNull
    public final String contact;

    public TextContactItem(@NonNull String contact) {
        this.contact = contact;
    }
}
