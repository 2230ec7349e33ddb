/*
 * Models a GIF message with an int size, a double duration, media and thumbnail URLs, a checksum,
 * ext, file format and thumbnail width and height, all @Expose-annotated. The accessors only read
 * or write fields. Most use longer names such as getWeb_url, while getTnW and getTnH match their
 * fields.
 */
package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

public class BooMessageGif {
    // Field names are the short JSON keys used on the wire
    @Expose
    private int s = 0;
    @Expose
    private double d = 0;
    @Expose
    private String url = "";
    @Expose
    private String md5 = "";
    @Expose
    private String tUrl = "";
    @Expose
    private String e = "";
    @Expose
    private String fF = "";
    /**
     * Thumbnail width and height default to 102 and 180 and are serialized with those values
     * unless setTnW or setTnH is called. BooMessagePhoto, BooMessageSticker and BooMessageVideo
     * use the same defaults.
     */
    @Expose
    private int tnW=102;

    @Expose
    private int tnH=180;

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

    public int getSize()
    {
        return s;
    }

    public void setSize(int size)
    {
        this.s = size;
    }

    public double getDuration()
    {
        return d;
    }

    public void setDuration(double duration)
    {
        this.d = duration;
    }

    public String getWeb_url()
    {
        return url;
    }

    public void setWeb_url(String url)
    {
        this.url = url;
    }

    public String getMd5_verify()
    {
        return md5;
    }

    public void setMd5_verify(String md5)
    {
        this.md5 = md5;
    }

    public String getThumbnail_url()
    {
        return tUrl;
    }

    public void setThumbnail_url(String thumbnailUrl)
    {
        this.tUrl = thumbnailUrl;
    }

    public String getExt()
    {
        return e;
    }

    public void setExt(String ext)
    {
        this.e = ext;
    }

    public String getFile_format()
    {
        return fF;
    }

    public void setFile_format(String fileFormat)
    {
        this.fF = fileFormat;
    }
}
