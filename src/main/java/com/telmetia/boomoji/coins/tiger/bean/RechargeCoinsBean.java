package com.telmetia.boomoji.coins.tiger.bean;

/**
 * Body of the test recharge: the Boo id credited and the number of coins.
 */
public class RechargeCoinsBean {

    private String booid;
    private long coins;

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }
}
