/*
 * Holds another parsed reply: a code plus a data object whose matched list pairs each user (booid,
 * nickname, username, phone) with a moji that carries only an icon string. Unlike AnonyFriendBean,
 * the list sits one level down inside data, so readers go through getData().getMatched(). Nothing
 * here validates or transforms values, and every nested object or list stays null until its setter
 * is called.
 */
package com.telmetia.boomoji.Friends.anony.bean;

import java.util.List;

/**
 * Answer of GET /v2/crush/matched2: the crushes that matched, each with the other user and the
 * icon of their moji.
 */
public class AnonyMatchInfo {

    private int code;
    /**
     * A single object, not a list; its only content is the matched list.
     */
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

        private List<MatchedBean> matched;

        public List<MatchedBean> getMatched() {
            return matched;
        }

        public void setMatched(List<MatchedBean> matched) {
            this.matched = matched;
        }

        public static class MatchedBean {

            /**
             * user and moji belong to the same entry, so element i of matched gives both sides of
             * one match.
             */
            private UserBean user;
            private MojiBean moji;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public MojiBean getMoji() {
                return moji;
            }

            public void setMoji(MojiBean moji) {
                this.moji = moji;
            }

            public static class UserBean {

                /**
                 * All four user fields are kept as plain strings, exactly as set.
                 */
                private String booid;
                private String nickname;
                private String username;
                private String phone;

                public String getBooid() {
                    return booid;
                }

                public void setBooid(String booid) {
                    this.booid = booid;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }
            }

            public static class MojiBean {

                /**
                 * The moji carries nothing but its icon string.
                 */
                private String icon;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }
        }
    }
}
