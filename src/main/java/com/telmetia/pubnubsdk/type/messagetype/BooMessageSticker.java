/*
 * Models a sticker message with an int size, a double duration, a sticker id, URLs, a checksum,
 * ext, file format and thumbnail dimensions, all @Expose-annotated. Its methods are plain get/set
 * pairs. The sticker id pair sits between getSize and setSize, and tnH is declared after its own
 * accessors.
 */
package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

public class BooMessageSticker {

    // Field names are the short JSON keys used on the wire
    @Expose
    private int s = 0 ;
    @Expose
    private double d = 0;
    @Expose
    private String id= "";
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
    @Expose
    private int tnW=102;

    public int getTnW() {
        return tnW;
    }

    public void setTnW(int thumbnailWidth) {
        this.tnW = thumbnailWidth;
    }

    /**
     * Reads tnH even though the field is declared further down, because Java lets a method use a
     * field declared later in the class.
     */
    public int getTnH() {
        return tnH;
    }

    public void setTnH(int thumbnailHeight) {
        this.tnH = thumbnailHeight;
    }

    /**
     * Starts at 180 on every new object, because field initializers run at construction no matter
     * where the field sits among the methods.
     */
    @Expose
    private int tnH=180;

    public int getSize()
    {
        return s;
    }

    public String getSticker_id()
    {
        return id;
    }

    public void setSticker_id(String sticker_id)
    {
        this.id = sticker_id;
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
