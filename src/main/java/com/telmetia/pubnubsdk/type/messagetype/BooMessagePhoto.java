/*
 * Describes a photo message with an int size, a nested Pixel holding width and height, web and
 * thumbnail URLs, a checksum, file name, format, ext and thumbnail dimensions. Gson writes px as a
 * nested JSON object containing w and h, while the other fields stay flat. Every method is a plain
 * field read or write.
 */
package com.telmetia.pubnubsdk.type.messagetype;

import com.google.gson.annotations.Expose;

public class BooMessagePhoto {

    // Field names are the short JSON keys used on the wire
    @Expose
    private int s = 0;
    /**
     * A freshly constructed photo gets its own Pixel of 0 by 0, so getPixel returns that object
     * rather than null until setPixel is given null.
     */
    @Expose
    private Pixel px = new Pixel();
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
    @Expose
    private int tnW = 102;
    @Expose
    private int tnH = 180;

    public int getSize()
    {
        return s;
    }

    public void setSize(int size)
    {
        this.s = size;
    }

    /**
     * Returns the stored Pixel itself, so calling setWidth or setHeight on the result changes this
     * photo's dimensions directly.
     */
    public Pixel getPixel()
    {
        return px;
    }

    public void setPixel(Pixel pixel)
    {
        this.px = pixel;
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

    /**
     * Pixel is an inner, non-static class, so code outside BooMessagePhoto can create one only
     * through an existing photo instance, as in photo.new Pixel().
     */
    public class Pixel {
        @Expose
        private int w = 0;
        @Expose
        private int h = 0;

        /**
         *
         * @return
         *     The width
         */
        public int getWidth() {
            return w;
        }

        /**
         *
         * @param width
         *     The width
         */
        public void setWidth(int width) {
            this.w = width;
        }

        /**
         *
         * @return
         *     The height
         */
        public int getHeight() {
            return h;
        }

        /**
         *
         * @param height
         *     The height
         */
        public void setHeight(int height) {
            this.h = height;
        }
    }
}
