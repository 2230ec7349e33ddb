/*
 * The nested holders mirror the answer: the outer code and DataBean, DataBean's two counters and
 * list, and LikesBean pairs of phone and mcc. Readers walk data.likes and may add to or remove
 * from it directly, since getLikes returns the field itself.
 */
package com.telmetia.boomoji.Friends.anony.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GET /v2/crush/anonymous: how often this user was liked, how many crushes are left and
 * the likes this user sent. The likes list is edited in place by its reader.
 */
public class LikeContactsBean {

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

        private int beliked;
        private int left;
        /**
         * Starts as an empty ArrayList, so a reader can iterate or add without a null check,
         * unless setLikes later stores null.
         */
        private List<LikesBean> likes = new ArrayList<>();

        public int getBeliked() {
            return beliked;
        }

        public void setBeliked(int beliked) {
            this.beliked = beliked;
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public List<LikesBean> getLikes() {
            return likes;
        }

        /**
         * Replaces the list outright; the caller's list object is stored, not copied.
         */
        public void setLikes(List<LikesBean> likes) {
            this.likes = likes;
        }

        public static class LikesBean {

            private String phone;
            private String mcc;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getMcc() {
                return mcc;
            }

            public void setMcc(String mcc) {
                this.mcc = mcc;
            }
        }
    }
}
