/*
 * Wraps one LocalContactsInfo so the MultiTypeAdapter in AnonymousContactsAdapter can route it, by
 * its class, to AnonymousItemBinder.
 */
package com.telmetia.boomoji.Friends.anony.adapter;

import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;

import io.reactivex.annotations.NonNull;

/**
 * @====================================
 * @== 匿名
 */

public class AnonymousFriendtem {

    @NonNull
    public final LocalContactsInfo friendInfo;

    public AnonymousFriendtem(@NonNull LocalContactsInfo info) {
        this.friendInfo = info;
    }

}
