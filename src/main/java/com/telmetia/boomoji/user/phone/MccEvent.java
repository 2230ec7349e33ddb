/*
 * Carries the chosen country's mcc, shortname and name from the poster to subscribers. They are
 * three plain Strings with no checks, so a subscriber may see null.
 */
package com.telmetia.boomoji.user.phone;

/**
 * EventBus event of a country-code choice.
 */
public class MccEvent {
    private String mcc;
    private String shortname;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
