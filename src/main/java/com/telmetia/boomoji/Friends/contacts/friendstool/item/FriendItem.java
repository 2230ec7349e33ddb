/*
 * Pairs one EaseUser, fixed at construction, with a boolean flag that starts false. The flag is
 * both a public field and exposed through a getter and setter. FriendItemViewBinder reads only the
 * user.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import com.telmetia.boomoji.Friends.service.model.EaseUser;

import io.reactivex.annotations.NonNull;

public class FriendItem {

    @NonNull
    public final EaseUser easeUser;

    @NonNull
    public boolean isContactTable = false;

    public FriendItem(@NonNull EaseUser easeUser) {
        this.easeUser = easeUser;
    }

    public boolean isContactTable() {
        return isContactTable;
    }

    public void setContactTable(boolean contactTable) {
        isContactTable = contactTable;
    }
}
