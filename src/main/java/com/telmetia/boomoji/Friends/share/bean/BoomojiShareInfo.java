/*
 * Serializable bean holding share settings: an int open type and a description string, which stay
 * 0 and null until their setters run.
 */
package com.telmetia.boomoji.Friends.share.bean;

import java.io.Serializable;

public class BoomojiShareInfo implements Serializable {
    private int openType;
    private String shareDes;

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getShareDes() {
        return shareDes;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }
}
