/*
 * Immutable event carrying only the uid string given at construction.
 */
package com.telmetia.boomoji.home.homeunity.event;

public class HomeDesignPageChangedEvent {


    public String getmUid() {
        return mUid;
    }

    private final String mUid;

    public HomeDesignPageChangedEvent(String mUid) {
        this.mUid = mUid;
    }

}
