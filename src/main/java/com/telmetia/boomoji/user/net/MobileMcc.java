/*
 * Holds a phone number and its country code as longs, both 0 until set.
 */
package com.telmetia.boomoji.user.net;

public class MobileMcc {

    protected long phone = 0;
    protected long mcc = 0;

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public long getMcc() {
        return mcc;
    }

    public void setMcc(long mcc) {
        this.mcc = mcc;
    }
}
