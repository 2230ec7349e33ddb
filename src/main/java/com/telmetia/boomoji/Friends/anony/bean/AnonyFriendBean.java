/*
 * Holds one parsed server reply: a numeric code and a list of entries, each wrapping a user with a
 * phone string and an mcc string. The classes only store what their setters are given and do no
 * checking or conversion.
 */
package com.telmetia.boomoji.Friends.anony.bean;

import java.util.List;

/**
 * Answer of GET /v2/crush/matched: the users who sent this user a crush, each with phone and mcc.
 */
public class AnonyFriendBean {

    private int code;
    /**
     * Here data is the list itself, while AnonyMatchInfo wraps its list inside an object.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private String phone;
            private String mcc;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getMcc() {
                return mcc;
            }

            public void setMcc(String mcc) {
                this.mcc = mcc;
            }
        }
    }
}
