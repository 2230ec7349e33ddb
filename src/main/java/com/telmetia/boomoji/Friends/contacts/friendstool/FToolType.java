/*
 * Integer tab codes read from the TAB extra; SEARCH shows the search box instead of a tab.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool;

public class FToolType {
    public final static int RECENTS = 0;//最近的人
    public final static int CONTACTS = 1;//好友
    public final static int GROUPS = 2;//群聊
    public final static int SEARCH = 3;
}
