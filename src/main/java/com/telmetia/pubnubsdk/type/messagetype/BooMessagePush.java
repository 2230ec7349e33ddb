/*
 * Holds the push settings of a message as two boolean flags and four strings (title, content,
 * alert sound name and e). The flags use is-style getters and default to false, so an untouched
 * object serializes with hP and hAS both false and every string empty.
 */
package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

public class BooMessagePush {

    // Field names are the short JSON keys used on the wire
    @Expose
    private boolean hP = false;
    @Expose
    private boolean hAS = false;
    @Expose
    private String t = "";
    @Expose
    private String c = "";
    @Expose
    private String aSN = "";
    @Expose
    private String e = "";

    public boolean isHas_push()
    {
        return hP;
    }

    public void setHas_push(boolean hasPush)
    {
        this.hP = hasPush;
    }

    public boolean isHas_alert_sound()
    {
        return hAS;
    }

    public void setHas_alert_sound(boolean hasAlertSound)
    {
        this.hAS = hasAlertSound;
    }

    public String getTitle()
    {
        return t;
    }

    public void setTitle(String title)
    {
        this.t = title;
    }

    public String getContent()
    {
        return c;
    }

    public void setContent(String content)
    {
        this.c = content;
    }

    public String getAlert_sound_name()
    {
        return aSN;
    }

    public void setAlert_sound_name(String alertSoundName)
    {
        this.aSN = alertSoundName;
    }

    /**
     * This pair is named getExtern and setExtern, whereas the other message types reach their e
     * field through getExt.
     */
    public String getExtern()
    {
        return e;
    }

    public void setExtern(String extern)
    {
        this.e = extern;
    }
}
