/*
 * Page codes sent as the PAGE extra; newchat and forward switch the tab accent color.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool;

public class PageType {
    public final static int ContactActivity = 0;
    public final static int forward = 1;
    public final static int usercard = 2;
    public final static int newchat = 3;
}
