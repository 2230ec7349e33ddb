/*
 * Data holder for a list of HomeGreeting items, stored and returned exactly as given.
 */
package com.telmetia.boomoji.home.model;

import java.util.List;

public class UnityRequestData {

    List<HomeGreeting> friendGreetItemLst;

    public List<HomeGreeting> getFriendGreetItemLst() {
        return friendGreetItemLst;
    }

    public void setFriendGreetItemLst(List<HomeGreeting> friendGreetItemLst) {
        this.friendGreetItemLst = friendGreetItemLst;
    }
}
