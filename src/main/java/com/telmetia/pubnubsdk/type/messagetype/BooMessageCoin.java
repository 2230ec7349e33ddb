/*
 * Carries a coin message as an int count plus type and ext strings, each behind a get/set pair;
 * the count starts at 0 and the strings start empty.
 */
package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

public class BooMessageCoin {
    // Field names are the short JSON keys used on the wire
    @Expose
    private int c = 0;
    @Expose
    private String t = "";
    @Expose
    private String e = "";

    public int getCount()
    {
        return c;
    }

    public void setCount(int count)
    {
        this.c = count;
    }

    public String getType()
    {
        return t;
    }

    public void setType(String type)
    {
        this.t = type;
    }

    public String getExt()
    {
        return e;
    }

    public void setExt(String ext)
    {
        this.e = ext;
    }
}
