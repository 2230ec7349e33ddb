package com.telmetia.boomoji.character.model;

/**
 * Price of an item in the info answer of CharacterApi: price in coins and discount.
 */
public class PayInfo {
    private long price;
    private float discount;

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }
}
