package com.telmetia.boomoji.Friends.db;

/**
 * The database version that DbFileUploadUtil stores as one JSON line, e.g. {"version":3}.
 */
public class DbVersion {

    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
