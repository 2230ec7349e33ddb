/*
 * Plain holder for the point answer: the outer code sits beside a nested DataBean whose count is
 * the unseen number, and data stays null until it is set.
 */
package com.telmetia.boomoji.Friends.anony.bean;

/**
 * Answer of GET /v2/crush/getpoint: the number of crushes not seen yet.
 */
public class AnonyPointBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when never set.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
