/*
 * Serializable holder for one list of LocalContactsInfo; the field stays null until
 * setmAnonyContacts runs, and the getter returns the stored reference.
 */
package com.telmetia.boomoji.Friends.anony.bean;

import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;

import java.io.Serializable;
import java.util.List;

public class AnonyContactsBean implements Serializable {

    private List<LocalContactsInfo> mAnonyContacts;

    public List<LocalContactsInfo> getmAnonyContacts() {
        return mAnonyContacts;
    }

    public void setmAnonyContacts(List<LocalContactsInfo> mAnonyContacts) {
        this.mAnonyContacts = mAnonyContacts;
    }
}
