package com.telmetia.boomoji.Friends.schooltool.data;


/**
 * Body of POST school/friends/hide: the booids to hide; position is the row, kept locally.
 */
public class SchoolHideInfo {
    private String[] users;
    private int position;

    public String[] getUsers() {
        return users;
    }

    public void setUsers(String[] users) {
        this.users = users;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
