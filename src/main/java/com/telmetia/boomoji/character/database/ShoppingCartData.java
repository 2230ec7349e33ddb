/*
 * Carries one cart row as a plain in-memory bean with no logic. Nothing here is stored, so rows
 * last only as long as the objects that hold them.
 */
package com.telmetia.boomoji.character.database;

/**
 * One row of the shopping cart: an avatar-store or home item with its price, discount and icon.
 * Kept in memory only (not an ObjectBox entity).
 */
public class ShoppingCartData {
    private String resName;
    private String resVersion;
    private String showName;
    private String iconUrl;
    /**
     * Price and discount are copied as given; the cart total and any discounting are worked out by
     * the caller, not here.
     */
    private long price;
    private float discount;
    /**
     * The same int that CharacterLocalData and StoreLocalData carry under this name.
     */
    private int u3dType;

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResVersion() {
        return resVersion;
    }

    public void setResVersion(String resVersion) {
        this.resVersion = resVersion;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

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

    public int getU3dType() {
        return u3dType;
    }

    public void setU3dType(int u3dType) {
        this.u3dType = u3dType;
    }
}
