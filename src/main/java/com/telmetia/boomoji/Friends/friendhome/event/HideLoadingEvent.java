/*
 * Event holding one booId, set at construction and read back through getBooId.
 */
package com.telmetia.boomoji.Friends.friendhome.event;

public class HideLoadingEvent {
    private String booId;

    public HideLoadingEvent(String booId){
        this.booId = booId;
    }

    public String getBooId(){
        return booId;
    }
}
