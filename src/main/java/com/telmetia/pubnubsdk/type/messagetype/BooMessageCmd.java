package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

/**
 * Command payload: the action name goes under key "aN" and its content under key "aC".
 */
public class BooMessageCmd {

    // Field names are the short JSON keys used on the wire
    @Expose
    private String aN = "";
    @Expose
    private String aC = "";

    public String getAction_name()
    {
        return aN;
    }

    public void setAction_name(String actionName)
    {
        this.aN = actionName;
    }

    public String getAction_content()
    {
        return aC;
    }

    public void setAction_content(String actionContent)
    {
        this.aC = actionContent;
    }
}
