package com.telmetia.boomoji.character.api;

/**
 * Answer of boocoins/count and boocoins/consume: a code (200 ok, 401 signed out) and the coin
 * balance after the call.
 */
public class ShoppingBean {

    private int code;
    private String msg;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private long coins;

        public long getCoins() {
            return coins;
        }

        public void setCoins(long coins) {
            this.coins = coins;
        }
    }
}
