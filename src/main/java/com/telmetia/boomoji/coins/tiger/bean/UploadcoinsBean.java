package com.telmetia.boomoji.coins.tiger.bean;

/**
 * Body of the slot machine's upload: the coins won and whether they were doubled by a video.
 */
public class UploadcoinsBean {

    private int coins;
    private boolean is_double;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public boolean isIs_double() {
        return is_double;
    }

    public void setIs_double(boolean is_double) {
        this.is_double = is_double;
    }
}
