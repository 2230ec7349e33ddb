/*
 * Immutable list item holding one contact string, marked non-null.
 */
package com.telmetia.boomoji.Friends.mobile.data;

import io.reactivex.annotations.NonNull;

public class EmptyItem {
    @NonNull
    public final String contact;

    public EmptyItem(@NonNull String contact) {
        this.contact = contact;
    }

}
