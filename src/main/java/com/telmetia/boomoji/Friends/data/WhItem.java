/*
 * Wraps one FriendInfo as a list item for WhItemViewBinder, and the reference is fixed at
 * construction.
 */
package com.telmetia.boomoji.Friends.data;

import com.telmetia.boomoji.Friends.service.model.FriendInfo;

import io.reactivex.annotations.NonNull;

public class WhItem {

    @NonNull
    public final FriendInfo friendInfo;

    public WhItem(@NonNull FriendInfo whInfo) {
        this.friendInfo = whInfo;
    }
}
