/*
 * Mirrors the reply in two levels: the outer object holds a UserBean of identity and contact
 * strings and a MojiBean of seven resource strings. Both nested objects stay null until they are
 * set or filled by a parser, so getUser and getMoji can return null. The nested classes are
 * static, so either can be built on its own without a FriendInfo.
 */
package com.telmetia.boomoji.Friends.service.model;

/**
 * A friend's profile as the user endpoint returns it: the user record and the avatar resources.
 */
public class FriendInfo {
    private UserBean user;
    private MojiBean moji;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The returned object is this file's MojiBean, which extends nothing. It is therefore not a
     * UserInfo.MojiBean and cannot be passed to EaseUser.setMoji or InviteMessage.setMoji; its
     * values have to be copied across field by field.
     */
    public MojiBean getMoji() {
        return moji;
    }

    public void setMoji(MojiBean moji) {
        this.moji = moji;
    }

    /**
     * Holds only strings, with phone and mcc kept apart. Nothing here checks, trims or combines
     * them, and any value the reply omits stays null.
     */
    public static class UserBean {
        private String booid;
        private String username;
        private String nickname;
        private String avatar;
        private String sex;
        private String phone;
        private String mcc;

        public String getBooid() {
            return booid;
        }

        public void setBooid(String booid) {
            this.booid = booid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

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

    /**
     * Each resource reference is a plain string with no default, so any entry the reply leaves out
     * reads as null and must be checked before it is loaded.
     */
    public static class MojiBean {
        private String avatar_3d_url;
        private String icon;
        private String home;
        private String selfie;
        private String me_standard_url;
        private String chat_standard_url;
        private String me_active_url;

        public String getavatar_3d_url() {
            return avatar_3d_url;
        }

        public void setAvatar_3d_url(String avatar_3d_url) {
            this.avatar_3d_url = avatar_3d_url;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getSelfie() {
            return selfie;
        }

        public void setSelfie(String selfie) {
            this.selfie = selfie;
        }

        public String getMe_standard_url() {
            return me_standard_url;
        }

        public void setMe_standard_url(String me_standard_url) {
            this.me_standard_url = me_standard_url;
        }

        public String getChat_standard_url() {
            return chat_standard_url;
        }

        public void setChat_standard_url(String chat_standard_url) {
            this.chat_standard_url = chat_standard_url;
        }

        public String getMe_active_url() {
            return me_active_url;
        }

        public void setMe_active_url(String me_active_url) {
            this.me_active_url = me_active_url;
        }
    }
}
