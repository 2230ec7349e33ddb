/*
 * Plain mutable holder for a sticker's ids, a status code and three local file paths, with no
 * logic beyond getters and setters. It mirrors the id, path and status fields of StickerModel but
 * has no lock type, version or server fields.
 */
package com.telmetia.boomoji.discover.sticker.model;

public class GifModel {
    private String stickerId;
    private String booId;
    private String resId;
    /**
     * An int whose values this class does not constrain; a new instance starts with status 0 and
     * every path null.
     */
    private int status;
    private String localGifPath;
    private String localSequencePath;
    private String firstSequencePath;

    private int id;


    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getBooId() {
        return booId;
    }

    public void setBooId(String booId) {
        this.booId = booId;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocalGifPath() {
        return localGifPath;
    }

    public void setLocalGifPath(String localGifPath) {
        this.localGifPath = localGifPath;
    }

    public String getLocalSequencePath() {
        return localSequencePath;
    }

    public void setLocalSequencePath(String localSequencePath) {
        this.localSequencePath = localSequencePath;
    }

    public String getFirstSequencePath() {
        return firstSequencePath;
    }

    public void setFirstSequencePath(String firstSequencePath) {
        this.firstSequencePath = firstSequencePath;
    }


}
