/*
 * Holds a voice-note message with a long size, an int duration, a web URL and a format string.
 * Each value sits behind a plain get/set pair and starts at zero or empty.
 */
package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

public class BooMessageVoiceNote
{

    // Field names are the short JSON keys used on the wire
    @Expose
    private long s = 0;
    @Expose
    private int d = 0;
    @Expose
    private String u = "";
    @Expose
    private String f = "";

    public long getSize()
    {
        return s;
    }

    public void setSize(long size)
    {
        this.s = size;
    }

    /**
     * Duration is an int here, so a fractional value such as 12.5 cannot be stored, unlike the
     * double durations of the video, GIF and sticker types.
     */
    public int getDuration()
    {
        return d;
    }

    public void setDuration(int duration)
    {
        this.d = duration;
    }

    public String getWeb_url()
    {
        return u;
    }

    public void setWeb_url(String webUrl)
    {
        this.u = webUrl;
    }

    public String getFormet()
    {
        return f;
    }

    public void setFormet(String format)
    {
        this.f = format;
    }
}
