package com.telmetia.boomoji.user.code;

import java.io.Serializable;

/**
 * One row of the asset mcc.json: country name, dialling code and ISO short name.
 */
public class Mcc implements Serializable {

    private String name;
    private String mcc;
    private String shortname;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }
}
