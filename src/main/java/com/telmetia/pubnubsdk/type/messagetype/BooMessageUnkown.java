package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

/**
 * Fallback holder that keeps only the raw content under key "c".
 */
public class BooMessageUnkown {

    // Field names are the short JSON keys used on the wire
    @Expose
    private String c = "";

    public String getContent()
    {
        return c;
    }

    public void setContent(String content)
    {
        this.c = content;
    }
}
