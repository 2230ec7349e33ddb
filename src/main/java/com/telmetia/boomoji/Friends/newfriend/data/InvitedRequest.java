package com.telmetia.boomoji.Friends.newfriend.data;


import java.util.ArrayList;

/**
 * Body of POST invite/request/accept: the users whose invitations are accepted.
 */
public class InvitedRequest {
    private ArrayList<String> userNames;

    public ArrayList<String> getUserNames() {
        return userNames;
    }

    public void setUserNames(ArrayList<String> userNames) {
        this.userNames = userNames;
    }
}
