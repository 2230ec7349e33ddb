package com.telmetia.boomoji.Friends.delete.bean;

/**
 * Body of POST relationship/unfollow: data holds the AES-encrypted JSON of the request.
 */
public class DeleteBeanInfo {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
