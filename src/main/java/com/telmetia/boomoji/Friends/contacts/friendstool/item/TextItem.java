/*
 * Holds the section title string that TextItemViewBinder draws as one list row.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import io.reactivex.annotations.NonNull;

public class TextItem {
    @NonNull public final String title;

    public TextItem(@NonNull String title) {
        this.title = title;
    }
}
