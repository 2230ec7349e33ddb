package com.telmetia.boomoji.Friends.anony.bean;

import java.util.List;

/**
 * Body of POST /v2/crush/send: the contacts, by mcc and phone, that get an anonymous crush.
 */
public class SendMsgBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String mcc;
        private String phone;

        public String getMcc() {
            return mcc;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
