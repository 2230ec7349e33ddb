/*
 * Represents a name-card message with username, nickname, avatar, ext and bId strings. Each string
 * is read and written through one get/set pair and starts empty.
 */
package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

public class BooMessageNameCard {

    // Field names are the short JSON keys used on the wire
    @Expose
    private String uN = "";
    @Expose
    private String nN = "";
    @Expose
    private String a = "";
    @Expose
    private String e = "";
    @Expose
    private String bId = "";

    public String getUsername()
    {
        return uN;
    }

    public void setUsername(String username)
    {
        this.uN = username;
    }

    public String getNickname()
    {
        return nN;
    }

    public void setNickname(String nickname)
    {
        this.nN = nickname;
    }

    public String getAvatar()
    {
        return a;
    }

    public void setAvatar(String avatar)
    {
        this.a = avatar;
    }

    public String getExt()
    {
        return e;
    }

    public void setExt(String ext)
    {
        this.e = ext;
    }

    /**
     * This pair is camel-cased as getBooId, yet it backs the same bId field name that
     * BooMessageBusiness reaches through getBoo_id.
     */
    public String getBooId()
    {
        return bId;
    }

    public void setBooId(String booId)
    {
        this.bId = booId;
    }

}
