package com.telmetia.boomoji.home.visitors.model;

/**
 * Answer of v3/home/access (a visit was recorded): the status code (200 on success) and the
 * streak counts between the visitor and the home's owner.
 */
public class VisitorsModel {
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
        private VisitorsListModel.BjStreaksBean bj_streaks;

        public VisitorsListModel.BjStreaksBean getBj_streaks() {
            return bj_streaks;
        }

        public void setBj_streaks(VisitorsListModel.BjStreaksBean bj_streaks) {
            this.bj_streaks = bj_streaks;
        }
    }
}
