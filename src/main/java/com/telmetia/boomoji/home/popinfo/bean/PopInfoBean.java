package com.telmetia.boomoji.home.popinfo.bean;

import java.util.List;

/**
 * Answer of get_pop_ups_info: the operation pop-ups to show on the home screen.
 */
public class PopInfoBean {
    private int code;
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

    /**
     * One pop-up: its id, its rank (higher first), its picture, the label of its button, its name
     * (the address of the page it leads to) and the kind of module its button opens.
     */
    public static class DataBean {
        private String uid;
        private int order;
        private String icon;
        private String button_content;
        private String name;
        private int event_type;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getButton_content() {
            return button_content;
        }

        public void setButton_content(String button_content) {
            this.button_content = button_content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getEvent_type() {
            return event_type;
        }

        public void setEvent_type(int event_type) {
            this.event_type = event_type;
        }

    }
}
