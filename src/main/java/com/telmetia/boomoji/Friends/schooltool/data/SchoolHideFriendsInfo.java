/*
 * Holds the parsed reply as two levels: the outer object wraps a nested DataBean, and its single
 * msg string is read through getData().getMsg(). data stays null until it is set or filled, so
 * check it before reading msg.
 */
package com.telmetia.boomoji.Friends.schooltool.data;


/**
 * Answer of POST school/friends/hide; data.msg is "ok" on success.
 */
public class SchoolHideFriendsInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
