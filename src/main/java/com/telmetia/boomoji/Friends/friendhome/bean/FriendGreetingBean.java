/*
 * Serializable holder for a list of FriendGreeting items; the getter returns and the setter stores
 * the same list reference without copying.
 */
package com.telmetia.boomoji.Friends.friendhome.bean;

import com.telmetia.boomoji.Friends.friendhome.FriendGreeting;

import java.io.Serializable;
import java.util.List;

public class FriendGreetingBean implements Serializable {


    private List<FriendGreeting> greeting;

    public List<FriendGreeting> getGreeting() {
        return greeting;
    }

    public void setGreeting(List<FriendGreeting> greeting) {
        this.greeting = greeting;
    }
}
