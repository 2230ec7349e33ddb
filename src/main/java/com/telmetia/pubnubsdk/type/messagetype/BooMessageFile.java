/*
 * Describes a file message as six fields (size, web URL, checksum string, file name, format and
 * ext) reached only through get/set pairs without validation. Every field is @Expose-annotated.
 */
package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

public class BooMessageFile {

    // Field names are the short JSON keys used on the wire
    @Expose
    private long s = 0;
    @Expose
    private String url = "";
    @Expose
    private String md5 = "";
    @Expose
    private String fN = "";
    @Expose
    private String fF = "";
    @Expose
    private String e = "";

    /**
     * Size is a long, so a value such as 3,000,000,000 fits, while the int size in BooMessagePhoto
     * and BooMessageGif stops at 2,147,483,647.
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

    public String getMd5_verify()
    {
        return md5;
    }

    /**
     * Stores the string as given; nothing in this class computes it or compares it with file
     * content.
     */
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
