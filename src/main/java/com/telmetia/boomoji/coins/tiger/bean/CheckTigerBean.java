/*
 * Parses the {code, msg, data} answer of the daily slot machine check; the flag sits in the nested
 * DataBean.
 */
package com.telmetia.boomoji.coins.tiger.bean;

/**
 * Answer of the slot machine check: whether today's draw was already used.
 */
public class CheckTigerBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Named in snake case so that the JSON key already_got_today maps to it without an
         * annotation.
         */
        private boolean already_got_today;

        public boolean isAlready_got_today() {
            return already_got_today;
        }

        public void setAlready_got_today(boolean already_got_today) {
            this.already_got_today = already_got_today;
        }
    }

    @Override
    public String toString() {
        // A null data prints as false, so this string cannot show whether the flag was missing or
        // false.
        return "CheckTigerBean{code=" + code + ", already_got_today="
                + (data != null && data.isAlready_got_today()) + "}";
    }
}
