/*
 * Holds one profile record of three strings (a booid, an icon and a raw JSON string) on top of
 * BaseModel, with plain getters and setters.
 */
package com.telmetia.boomoji.user.usermodel;

public class AvartProfileModel  extends BaseModel {

    private String booid;
    private String icon;
    /**
     * Kept as raw text; nothing in this class parses or checks it.
     */
    private String json_str;

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJson_str() {
        return json_str;
    }

    public void setJson_str(String json_str) {
        this.json_str = json_str;
    }
}
