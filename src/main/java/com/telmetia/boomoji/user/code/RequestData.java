package com.telmetia.boomoji.user.code;

/**
 * Envelope of the auth requests and of some answers: data holds the KeyAes cipher text.
 */
public class RequestData {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
