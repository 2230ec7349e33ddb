/*
 * Plain data holder for one user, made of string profile fields, boolean relationship flags, a
 * nested bean of five strings and a nested pair of int counters. It has no logic beyond getters
 * and setters, so each value is whatever a caller or a JSON mapper last set.
 */
package com.telmetia.boomoji.Friends.newfriend;

public class RequestDataJX {

    private String nickname;
    private String username;
    private String sex;
    private String booid;
    private String avatar;
    private String did;
    private String dtype;
    private String bio;
    /**
     * The relationship flags start false, so a value never set reads as false.
     */
    private boolean isFollowed;
    private boolean isFollower;
    private boolean isDeleted;
    private boolean isBeDeleted;
    private boolean isFriend;
    private boolean inMyContacts;
    private boolean beInContacts;
    private String remarkName;
    /**
     * Starts as an empty BjStreaksBean, so getBjStreaksBean returns a non-null bean with both
     * counters at 0 unless it is set to null. moji, by contrast, starts null, and callers must
     * check it.
     */
    private BjStreaksBean bj_streaks = new BjStreaksBean();
    private RequestDataJX.MojiBean moji;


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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * Under JavaBeans naming, isIsFollowed and setIsFollowed describe a property called
     * isFollowed, matching the field; the other is-prefixed flags follow the same pattern.
     */
    public boolean isIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public boolean isIsFollower() {
        return isFollower;
    }

    public void setIsFollower(boolean isFollower) {
        this.isFollower = isFollower;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean isIsBeDeleted() {
        return isBeDeleted;
    }

    public void setIsBeDeleted(boolean isBeDeleted) {
        this.isBeDeleted = isBeDeleted;
    }

    public boolean isIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public boolean isInMyContacts() {
        return inMyContacts;
    }

    public void setInMyContacts(boolean inMyContacts) {
        this.inMyContacts = inMyContacts;
    }

    public boolean isBeInContacts() {
        return beInContacts;
    }

    public void setBeInContacts(boolean beInContacts) {
        this.beInContacts = beInContacts;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    /**
     * The accessors use the name BjStreaksBean while the field is bj_streaks, so a getter-based
     * mapper sees a property named bjStreaksBean.
     */
    public RequestDataJX.BjStreaksBean getBjStreaksBean() {
        return bj_streaks;
    }

    public void setBjStreaksBean(RequestDataJX.BjStreaksBean bj_streaks) {
        this.bj_streaks = bj_streaks;
    }

    public RequestDataJX.MojiBean getMoji() {
        return moji;
    }

    public void setMoji(RequestDataJX.MojiBean moji) {
        this.moji = moji;
    }

    /**
     * Five string fields. All start null except avatar_3d_base64, which starts as an empty string,
     * so its getter returns non-null until it is set to null.
     */
    public static class MojiBean {

        private String avatar_3d_base64 = "";
        private String icon;
        private String chat_standard_url;
        private String avatar_3d_url;
        private String me_standard_url;

        public String getAvatar_3d_base64() {
            return avatar_3d_base64;
        }

        public void setAvatar_3d_base64(String avatar_3d_base64) {
            this.avatar_3d_base64 = avatar_3d_base64;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getChat_standard_url() {
            return chat_standard_url;
        }

        public void setChat_standard_url(String chat_standard_url) {
            this.chat_standard_url = chat_standard_url;
        }

        public String getAvatar_3d_url() {
            return avatar_3d_url;
        }

        public void setAvatar_3d_url(String avatar_3d_url) {
            this.avatar_3d_url = avatar_3d_url;
        }

        public String getMe_standard_url() {
            return me_standard_url;
        }

        public void setMe_standard_url(String me_standard_url) {
            this.me_standard_url = me_standard_url;
        }
    }

    /**
     * Two int counters, greeting and home, each defaulting to 0. No range is enforced, so negative
     * values are stored as given.
     */
    public static class BjStreaksBean {

        private int greeting;
        private int home;

        public int getHome() {
            return home;
        }

        public void setHome(int home) {
            this.home = home;
        }

        public int getGreeting() {
            return greeting;
        }

        public void setGreeting(int greeting) {
            this.greeting = greeting;
        }
    }

}
