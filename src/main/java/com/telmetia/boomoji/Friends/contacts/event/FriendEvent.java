package com.telmetia.boomoji.Friends.contacts.event;

/**
 * Posted on EventBus when a row of the friend list is tapped: the list page, the kind of row
 * (0 friend, 1 group, 2 search result), its position and the friend's booid or the group id.
 */
public class FriendEvent {

    private int page;
    private int type;
    private int position;
    private String booid;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }
}
