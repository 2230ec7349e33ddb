/*
 * Empty event class with no fields, so only its type carries meaning.
 */
package com.telmetia.boomoji.Friends.friendhome.event;

public class DownLoadErrorEvent {
    public DownLoadErrorEvent() {

    }
}
