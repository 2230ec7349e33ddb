/*
 * Holds one row of a multi-type list: type is one of the SINGLE_ constants below, and content is
 * the object that row shows, left null by the type-only constructor. Java serialization of an
 * instance also needs content to be Serializable at run time.
 */
package com.telmetia.boomoji.Friends.provider.entity;

import java.io.Serializable;

public class NormalMultipleEntity implements Serializable {
    public Object content;
    public int type;
    public static final int SINGLE_WH = 1;
    public static final int SINGLE_FRIEND_TITLE = 2;
    public static final int SINGLE_FRIEND_BUMP = 3;
    public static final int SINGLE_FRIEND_PHONE = 4;
    public static final int SINGLE_FRIEND = 5;
    public static final int SINGLE_CRUSHES_TITLE = 6;
    public static final int SINGLE_CRUSHES_LOVE = 7;
    public static final int SINGLE_CRUSHES = 8;
    public static final int SINGLE_INVITE_TITLE = 9;
    public static final int SINGLE_INVITE = 10;
    public static final int SINGLE_FRIEND_GG = 11;

    public NormalMultipleEntity(int type) {
        this.type = type;
    }

    public NormalMultipleEntity(int type, Object content) {
        this.type = type;
        this.content = content;
    }
}
