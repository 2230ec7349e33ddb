/*
 * Holds the values a result row hands to its subscriber. The sender fills it through setters, and
 * the receiver reads type to pick the action. position, booid, username and contactName identify
 * the row and the user it concerns.
 */
package com.telmetia.boomoji.Friends.search.data;


/**
 * EventBus payload from a search result row: type 0 accepts, type 1 adds the user at position.
 */
public class FriendSearchEvent {
    /**
     * Defaults to 0 when setType is never called, so an event built without it takes the type 0
     * branch described above.
     */
    private int type;
    /**
     * Also defaults to 0, so an unset position points at the first row rather than failing.
     */
    private int position;
    private String booid;
    private String username;
    private String contactName;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }
}
