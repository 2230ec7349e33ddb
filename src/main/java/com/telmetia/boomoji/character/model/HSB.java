package com.telmetia.boomoji.character.model;

/**
 * One colour swatch of an item or subtype: hue, saturation and brightness (S and B on a 0-100
 * scale), and wb, the half width of the brightness slider around B (0 = no slider). uid is the
 * item or subtype the swatch belongs to.
 */
public class HSB {
    private int h;
    private int s;
    private int b;
    private int wb;
    private String uid;

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public int getWb() {
        return wb;
    }

    public void setWb(int wb) {
        this.wb = wb;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
