/*
 * Wraps one contact for EventBus. The adapter posts it whenever a click adds or removes a
 * selection, just before the ContactAddEvent for the same contact.
 */
package com.telmetia.boomoji.Friends.anony;

import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;

public class ContactSearchEvent {
    private final LocalContactsInfo localContactsInfo;

    public ContactSearchEvent(LocalContactsInfo localContactsInfo) {
        this.localContactsInfo = localContactsInfo;
    }

    public LocalContactsInfo getLocalContactsInfo() {
        return localContactsInfo;
    }
}
