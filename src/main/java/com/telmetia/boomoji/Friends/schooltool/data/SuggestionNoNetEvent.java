/*
 * Holds one boolean no-network flag, set at construction and changeable through its setter.
 */
package com.telmetia.boomoji.Friends.schooltool.data;

public class SuggestionNoNetEvent {

    boolean isNoNet = false;

    public SuggestionNoNetEvent(boolean isNoNet) {
        this.isNoNet = isNoNet;
    }

    public boolean isNoNet() {
        return isNoNet;
    }

    public void setNoNet(boolean noNet) {
        isNoNet = noNet;
    }
}
