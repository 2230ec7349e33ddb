/*
 * Holds four independent string fields with paired getters and setters and no other logic. Nothing
 * is checked or defaulted, so any field left unset is null in the object that gets serialized.
 */
package com.telmetia.boomoji.Friends.search.data;


/**
 * Body of relationship/friendRequest (sent AES-wrapped): who asks whom, with the hello message.
 */
public class FriendRequest {
    private String requestName;
    private String otherusername;
    private String friendtype;
    private String msg;

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getOtherusername() {
        return otherusername;
    }

    public void setOtherusername(String otherusername) {
        this.otherusername = otherusername;
    }

    public String getFriendtype() {
        return friendtype;
    }

    public void setFriendtype(String friendtype) {
        this.friendtype = friendtype;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
