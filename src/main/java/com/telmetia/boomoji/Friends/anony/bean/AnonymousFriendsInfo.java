/*
 * Holds a code and a DataBean. Unlike the other answer beans, it has a constructor taking both, so
 * a caller can build one directly instead of only filling it through setters. DataBean keeps the
 * two counters and the merged list, and each LikesBean names a contact by mcc and phone, with a
 * crush flag.
 */
package com.telmetia.boomoji.Friends.anony.bean;

import java.util.List;

/**
 * The likes sent and the crushes received, merged into one list; crush marks a received one.
 */
public class AnonymousFriendsInfo {

    private int code;
    private DataBean data;

    public AnonymousFriendsInfo(int code, DataBean data) {
        this.code = code;
        this.data = data;
    }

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
         * Times this user was liked; the int default of 0 applies if never set.
         */
        private int beliked;
        /**
         * Crushes this user may still send.
         */
        private int left;
        /**
         * No initial value, so getLikes returns null until setLikes runs, unlike LikeContactsBean,
         * whose list starts empty.
         */
        private List<LikesBean> likes;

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

        public void setLikes(List<LikesBean> likes) {
            this.likes = likes;
        }

        public static class LikesBean {

            private String mcc;
            private String phone;
            /**
             * Defaults to false, so an entry without the flag counts as a like this user sent.
             */
            private boolean crush;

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

            public boolean isCrush() {
                return crush;
            }

            public void setCrush(boolean crush) {
                this.crush = crush;
            }
        }
    }
}
