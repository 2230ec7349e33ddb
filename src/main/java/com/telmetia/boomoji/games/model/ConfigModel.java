package com.telmetia.boomoji.games.model;

/**
 * One sprite sheet an H5 game asks for: the animation type, its frame count (rate), the size of
 * one frame in pixels and the Unity resource name. path is filled in once the sheet is drawn,
 * relative to the game's h5 folder, and goes back to the page with the rest.
 */
public class ConfigModel {

    private int type;
    private int rate;
    private int size;
    private String res_name;
    private String path;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getRes_name() {
        return res_name;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
