/*
 * Wraps one InviteMessage as an immutable list item that FriendItemViewBinder renders as a contact
 * who can be added.
 */
package com.telmetia.boomoji.Friends.mobile.data;

import com.telmetia.boomoji.Friends.service.model.InviteMessage;

import io.reactivex.annotations.NonNull;

public class FriendItem {


    @NonNull
    public final InviteMessage inviteMessage;

    public FriendItem(@NonNull InviteMessage inviteMessage) {
        this.inviteMessage = inviteMessage;

    }

}
