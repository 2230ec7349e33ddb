package com.telmetia.boomoji.Friends.anony.bean;

/**
 * Header counts of the crush screen: times liked, crushes left and crushes sent.
 */
public class ContactsInfo {

    private int beLike;
    private int left;
    private int total;

    public int getBeLike() {
        return beLike;
    }

    public void setBeLike(int beLike) {
        this.beLike = beLike;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
