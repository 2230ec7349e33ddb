/*
 * Unlike most answers here, code and msg sit inside data rather than at the top level, so readers
 * go through getData, which returns null if data was never set.
 */
package com.telmetia.boomoji.Friends.schooltool.bean;


/**
 * Answer of POST v2/user/invite.
 */
public class ContactsSucessInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
