/*
 * Wraps one contact for EventBus. The adapter posts it after each click that adds or removes a
 * selection, carrying that row's contact.
 */
package com.telmetia.boomoji.Friends.anony;

import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;

public class ContactAddEvent {
    private final LocalContactsInfo localContactsInfo;

    public ContactAddEvent(LocalContactsInfo localContactsInfo) {
        this.localContactsInfo = localContactsInfo;
    }

    public LocalContactsInfo getLocalContactsInfo() {
        return localContactsInfo;
    }
}
