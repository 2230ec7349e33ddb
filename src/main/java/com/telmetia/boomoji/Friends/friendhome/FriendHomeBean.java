/*
 * Serializable holder for one friend's home-screen state: username, booid, OpenType friend type,
 * an unread message count and a greeting position, with both ints starting at 0.
 */
package com.telmetia.boomoji.Friends.friendhome;

import com.telmetia.boomoji.Friends.util.OpenType;

import java.io.Serializable;

public class FriendHomeBean implements Serializable {
    private int messageCount = 0;
    private String username;
    private String booid;
    /**
     * Serialising this bean also writes the OpenType value, so writing fails unless that type is
     * serializable as well.
     */
    private OpenType friend_type;
    /**
     * Index into a greeting list; no setter here checks that it lies in range.
     */
    private int greetingPosition = 0;

    public int getGreetingPosition() {
        return greetingPosition;
    }

    public void setGreetingPosition(int greetingPosition) {
        this.greetingPosition = greetingPosition;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String  getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }



    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public OpenType  getFriend_type() {
        return friend_type;
    }

    public void setFriend_type(OpenType  friend_type) {
        this.friend_type = friend_type;
    }
}
