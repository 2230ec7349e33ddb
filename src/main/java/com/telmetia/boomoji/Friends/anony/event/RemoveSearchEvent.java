/*
 * Holds one LocalContactsInfo, set once in the constructor and read through a getter, so that a
 * single contact record can travel as a payload object.
 */
package com.telmetia.boomoji.Friends.anony.event;

import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;

public class RemoveSearchEvent {

    private final LocalContactsInfo localContactsInfo;

    public RemoveSearchEvent(LocalContactsInfo localContactsInfo) {
        this.localContactsInfo = localContactsInfo;
    }

    public LocalContactsInfo getLocalContactsInfo() {
        return localContactsInfo;
    }

}
