/*
 * Immutable list item carrying one title string, marked non-null.
 */
package com.telmetia.boomoji.Friends.mobile.data;

import io.reactivex.annotations.NonNull;

public class TextItem {
    @NonNull
    public final String title;

    public TextItem(@NonNull String title) {
        this.title = title;
    }
}
