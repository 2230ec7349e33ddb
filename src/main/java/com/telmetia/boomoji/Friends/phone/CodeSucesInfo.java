/*
 * The answer's int code sits beside a DataBean holding one message string; data stays null when
 * never set.
 */
package com.telmetia.boomoji.Friends.phone;


/**
 * Answer of POST profile/set/phone.
 */
public class CodeSucesInfo {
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
         * Text of the result; null when never set.
         */
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
