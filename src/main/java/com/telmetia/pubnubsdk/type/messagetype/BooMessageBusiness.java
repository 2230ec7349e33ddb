/*
 * Holds the ten string values of a business-type message behind plain get/set pairs with no checks
 * or other logic. Gson reads the @Expose fields, not these methods, so renaming a method such as
 * getAvatar_url leaves the JSON unchanged, while renaming a field changes the key. Every field
 * starts as an empty string, so an object serialized before any setter call carries ten empty
 * values rather than nulls.
 */
package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

public class BooMessageBusiness {

    // Field names are the short JSON keys used on the wire
    @Expose
    private String n = "";
    @Expose
    private String r = "";
    @Expose
    private String aUrl = "";
    @Expose
    private String gId = "";
    @Expose
    private String lId = "";
    @Expose
    private String bId = "";
    @Expose
    private String pN = "";
    @Expose
    private String nN = "";
    @Expose
    private String gn = "";
    @Expose
    private String sin = "";


    public String getName()
    {
        return n;
    }

    /**
     * Stores the argument as given, with no trimming or null check; passing null replaces the
     * empty default with null.
     */
    public void setName(String name)
    {
        this.n = name;
    }

    public String getReason()
    {
        return r;
    }

    public void setReason(String reason)
    {
        this.r = reason;
    }

    public String getAvatar_url()
    {
        return aUrl;
    }

    public void setAvatar_url(String avatarUrl)
    {
        this.aUrl = avatarUrl;
    }

    public String getGroup_id()
    {
        return gId;
    }

    public void setGroup_id(String groupId)
    {
        this.gId = groupId;
    }

    public String getLens_id()
    {
        return lId;
    }

    public void setLens_id(String lensId)
    {
        this.lId = lensId;
    }

    public String getBoo_id()
    {
        return bId;
    }

    public void setBoo_id(String booId)
    {
        this.bId = booId;
    }

    public String getPhone_number()
    {
        return pN;
    }

    public void setPhone_number(String phoneNumber)
    {
        this.pN = phoneNumber;
    }

    public String getNickname()
    {
        return nN;
    }

    public void setNickname(String nickname)
    {
        this.nN = nickname;
    }

    public String getGn()
    {
        return gn;
    }

    public void setGn(String gn)
    {
        this.gn = gn;
    }

    public String getSin()
    {
        return sin;
    }

    public void setSin(String sin)
    {
        this.sin = sin;
    }
}
