/*
 * Wraps one InviteMessage in a public field, set from the constructor argument without any check.
 */
package com.telmetia.boomoji.Friends.event;

import com.telmetia.boomoji.Friends.service.model.InviteMessage;

public class SmSEvent {
    public InviteMessage inviteMessage;
    public SmSEvent(InviteMessage inviteMessage) {
        this.inviteMessage = inviteMessage;
    }
}
