/*
 * Reaching the list takes two steps, getData().getData(), because the answer wraps it in a
 * DataBeanX. DataBean sits directly in SuggestionFriendBean, not inside DataBeanX. Each entry
 * carries boo_id, type and count.
 */
package com.telmetia.boomoji.Friends.schooltool.bean;


import java.util.List;

/**
 * Answer of the v2/user/suggestion endpoints: suggested users with the reason (type) and a count.
 */
public class SuggestionFriendBean {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Extra wrapper whose only field is the inner list, which is null until set.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }

    public static class DataBean {
        /**
         * Written with an underscore, unlike the booid fields elsewhere, and its accessors follow
         * as getBoo_id and setBoo_id.
         */
        private String boo_id;
        private int type;
        private int count;

        public String getBoo_id() {
            return boo_id;
        }

        public void setBoo_id(String boo_id) {
            this.boo_id = boo_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
