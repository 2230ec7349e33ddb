/*
 * Pairs a user with the search text, so that SearchItemViewBinder can pick which of the user's
 * names matched and show it.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import com.telmetia.boomoji.Friends.service.model.EaseUser;

import io.reactivex.annotations.NonNull;

public class SearchItem {
    @NonNull public final EaseUser easeUser;
    @NonNull public final String searchTxt;

    public SearchItem(@NonNull EaseUser easeUser,String searchTxt) {
        this.easeUser = easeUser;
        this.searchTxt = searchTxt;
    }
}
