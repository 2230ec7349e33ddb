/*
 * Describes a video message with a double duration, a long size, web and thumbnail URLs, a
 * checksum, file name, format, ext and thumbnail dimensions. All of these are @Expose-annotated
 * and handled only by get/set pairs.
 */
package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

public class BooMessageVideo {

    // Field names are the short JSON keys used on the wire
    @Expose
    private double d = 0;
    @Expose
    private long s = 0;
    @Expose
    private String url = "";
    @Expose
    private String tUrl = "";
    @Expose
    private String md5 = "";
    @Expose
    private String fN = "";
    @Expose
    private String fF = "";
    @Expose
    private String e = "";
    /**
     * Thumbnail width and height start at 102 and 180. tnH is declared after these accessors, yet
     * it is initialized at construction like the other fields.
     */
    @Expose
    private int tnW=102;

    public int getTnW() {
        return tnW;
    }

    public void setTnW(int thumbnailWidth) {
        this.tnW = thumbnailWidth;
    }

    public int getTnH() {
        return tnH;
    }

    public void setTnH(int thumbnailHeight) {
        this.tnH = thumbnailHeight;
    }

    @Expose
    private int tnH=180;

    /**
     * Duration is a double, so a value such as 12.5 is kept whole, unlike the int duration of
     * BooMessageVoiceNote.
     */
    public double getDuration()
    {
        return d;
    }

    public void setDuration(double duration)
    {
        this.d = duration;
    }

    /**
     * Size is a long, so 3,000,000,000 fits here, while the int size in BooMessageSticker cannot
     * go past 2,147,483,647.
     */
    public long getSize()
    {
        return s;
    }

    public void setSize(long size)
    {
        this.s = size;
    }

    public String getWeb_url()
    {
        return url;
    }

    public void setWeb_url(String url)
    {
        this.url = url;
    }

    public String getThumbnail_url()
    {
        return tUrl;
    }

    public void setThumbnail_url(String thumbnailUrl)
    {
        this.tUrl = thumbnailUrl;
    }

    public String getMd5_verify()
    {
        return md5;
    }

    public void setMd5_verify(String md5)
    {
        this.md5 = md5;
    }

    public String getFile_name()
    {
        return fN;
    }

    public void setFile_name(String fileName)
    {
        this.fN = fileName;
    }

    public String getFile_format()
    {
        return fF;
    }

    public void setFile_format(String fileFormat)
    {
        this.fF = fileFormat;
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
