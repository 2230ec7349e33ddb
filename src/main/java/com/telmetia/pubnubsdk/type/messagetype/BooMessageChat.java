package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

/**
 * Chat payload: content under key "c" and an extension string under key "e", both empty by
 * default.
 */
public class BooMessageChat {

    // Field names are the short JSON keys used on the wire
    @Expose
    private String c = "";
    @Expose
    private String e = "";

    public String getContent() {
        return c;
    }

    public void setContent(String content) {
        this.c = content;
    }

    public String getExt() {
        return e;
    }

    public void setExt(String ext) {
        this.e = ext;
    }
}
