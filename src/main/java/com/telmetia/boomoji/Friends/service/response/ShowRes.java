/*
 * Holds a status code, a message and one data record made of a user part, an avatar-resource part
 * and an extra part with a link and two string lists. The outer class and every nested class
 * implement Serializable, so a whole ShowRes can be written with Java serialization. Each nested
 * class must stay Serializable, because any non-serializable object reached from a field makes
 * writing fail with NotSerializableException. All members are plain getters and setters with no
 * checks.
 */
package com.telmetia.boomoji.Friends.service.response;


import java.io.Serializable;
import java.util.List;

/**
 * Answer of POST /v2/boomoji/userinfo: a user's profile, avatar resources and star extras.
 */
public class ShowRes implements Serializable {
    private int code;
    private String message;
    /**
     * Unlike the moji strings, data has no default and is null until setData runs.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three parts of one answer; each part is null until its setter is called, so
     * getStar can return null even when user and moji are present.
     */
    public static class DataBean implements Serializable {
        private UserBean user;
        private MojiBean moji;
        private StarBean star;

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

        public StarBean getStar() {
            return star;
        }

        public void setStar(StarBean star) {
            this.star = star;
        }
    }

    /**
     * Profile fields of the user; like the outer fields they start null.
     */
    public static class UserBean implements Serializable {
        private String booid;
        private String username;
        private String nickname;
        private String avatar;
        private String sex;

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
    }

    /**
     * Avatar resource strings, each initialised to an empty string so a getter returns "" rather
     * than null when the value was never set; a setter called with null still stores null.
     */
    public static class MojiBean implements Serializable {
        private String icon = "";
        private String home = "";
        private String gender = "";
        private String selfie = "";
        private String avatar_3d_url = "";
        private String avatar_3d_base64 = "";
        private String me_standard_url = "";
        private String chat_standard_url = "";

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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getSelfie() {
            return selfie;
        }

        public void setSelfie(String selfie) {
            this.selfie = selfie;
        }

        public String getAvatar_3d_url() {
            return avatar_3d_url;
        }

        public void setAvatar_3d_url(String avatar_3d_url) {
            this.avatar_3d_url = avatar_3d_url;
        }

        public String getAvatar_3d_base64() {
            return avatar_3d_base64;
        }

        public void setAvatar_3d_base64(String avatar_3d_base64) {
            this.avatar_3d_base64 = avatar_3d_base64;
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
    }

    /**
     * Extra data: one link string and two string lists, all null until set; the getters hand back
     * the stored list itself, so changes a caller makes to it show up here.
     */
    public static class StarBean implements Serializable {
        private String ins_url;
        private List<String> lens;
        private List<String> profile_photo;

        public String getIns_url() {
            return ins_url;
        }

        public void setIns_url(String ins_url) {
            this.ins_url = ins_url;
        }

        /**
         * Returns null when setLens was never called; a caller iterating it needs a null check
         * first.
         */
        public List<String> getLens() {
            return lens;
        }

        public void setLens(List<String> lens) {
            this.lens = lens;
        }

        public List<String> getProfile_photo() {
            return profile_photo;
        }

        public void setProfile_photo(List<String> profile_photo) {
            this.profile_photo = profile_photo;
        }
    }
}
