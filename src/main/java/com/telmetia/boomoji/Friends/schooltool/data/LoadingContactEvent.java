/*
 * Carries one boolean flag, isNoNet, set by the constructor and readable or replaceable through
 * its accessors.
 */
package com.telmetia.boomoji.Friends.schooltool.data;

public class LoadingContactEvent {

    boolean isNoNet = false;
    public LoadingContactEvent(boolean isNoNet) {
        this.isNoNet = isNoNet;
    }

    public boolean isNoNet() {
        return isNoNet;
    }

    public void setNoNet(boolean noNet) {
        isNoNet = noNet;
    }
}
