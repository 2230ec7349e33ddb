/*
 * Mutable holder for one coin pack offer, filled by setters and read by BooCoinsHolder. Fields
 * stay null or 0 until set.
 */
package com.telmetia.boomoji.coins.model;

public class BooCoinsModel {
    /**
     * Not shown by the holder; it reaches the click handler because the whole model is passed
     * back.
     */
    private String goodsId;
    private String coins;
    private String goodsPrice;
    /**
     * A drawable resource id, passed straight to ImageView.setImageResource.
     */
    private int imageDrawable;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }
}
