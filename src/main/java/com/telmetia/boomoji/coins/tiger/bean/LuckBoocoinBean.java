/*
 * Parses the {code, msg, data} answer of the slot machine upload, with the balance in the nested
 * DataBean.
 */
package com.telmetia.boomoji.coins.tiger.bean;

/**
 * Answer of the slot machine's upload: a code (200 = the coins were credited) and the balance.
 */
public class LuckBoocoinBean {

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
         * Balance as a long; 0 when data has no coins key.
         */
        private long coins;

        public long getCoins() {
            return coins;
        }

        public void setCoins(long coins) {
            this.coins = coins;
        }
    }

    @Override
    public String toString() {
        // Leaves out data, so the balance never appears in this string.
        return "LuckBoocoinBean{code=" + code + ", msg=" + msg + "}";
    }
}
