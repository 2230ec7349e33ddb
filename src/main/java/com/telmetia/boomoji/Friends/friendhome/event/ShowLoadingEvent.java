/*
 * Same shape as the hide event: one booId fixed at construction and exposed read-only.
 */
package com.telmetia.boomoji.Friends.friendhome.event;

public class ShowLoadingEvent {
    private String booId;

    public ShowLoadingEvent(String booId){
        this.booId = booId;
    }

    public String getBooId(){
        return booId;
    }
}
