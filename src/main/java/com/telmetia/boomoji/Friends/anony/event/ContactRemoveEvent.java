/*
 * Wraps one LocalContactsInfo, fixed at construction and never changed, in an object that can be
 * passed to listeners and read back by its getter.
 */
package com.telmetia.boomoji.Friends.anony.event;

import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;

public class ContactRemoveEvent {

    private final LocalContactsInfo localContactsInfo;

    public ContactRemoveEvent(LocalContactsInfo localContactsInfo) {
        this.localContactsInfo = localContactsInfo;
    }

    public LocalContactsInfo getLocalContactsInfo() {
        return localContactsInfo;
    }

}
