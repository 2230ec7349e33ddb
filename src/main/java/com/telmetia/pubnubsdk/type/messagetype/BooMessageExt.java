package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

/**
 * Carries a single content string under key "c".
 */
public class BooMessageExt {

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
