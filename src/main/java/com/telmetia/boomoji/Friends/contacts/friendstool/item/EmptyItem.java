/*
 * Carries one fixed int that EmptyItemViewBinder switches on to pick which empty-state message to
 * show.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import io.reactivex.annotations.NonNull;

public class EmptyItem {

    @NonNull
    public final int type;

    public EmptyItem(@NonNull int type) {
        this.type = type;
    }
}
