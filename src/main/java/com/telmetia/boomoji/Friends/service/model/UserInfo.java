/*
 * Holds one user's profile as seen by the current user: identity strings, school details,
 * birthday, sex, bio, friend and contact flags, a nested MojiBean of image strings and a nested
 * BjStreaksBean of two counters. Every member is a plain field with a getter and a setter that
 * store and return the value unchanged, with no validation or copying, so callers share any nested
 * bean they pass in or read out.
 */
package com.telmetia.boomoji.Friends.service.model;

public class UserInfo {

    /**
     * msg and time start as empty strings, so their getters return "" rather than null before
     * being set; every other String field in this class starts as null.
     */
    private String msg = "";
    private String time = "";
    private String username;
    private String imid;
    private String nickname;
    private String avatar;
    private String booid;
    private String remarkName;
    private String newSchoolName;//学校名
    private String newSchooleId;//学校id
    private String newSchoolGrandYear;//年级
    /**
     * isFriend is an int, not a boolean, so it reads 0 when never set; nothing in this class gives
     * meaning to particular values.
     */
    private int isFriend;//是否是好友
    /**
     * The birthday is kept as free text; no date format is checked or parsed here.
     */
    private String birthday;//生日
    private String sex;
    /**
     * Both contact flags default to false, so an object whose flags were never set reads as
     * neither user being in the other's contacts.
     */
    private boolean inMyContacts;// 查看好友信息时，该用户是否为我的联系人
    private boolean beInContacts;// 查看好友信息时，我是否为该用户的联系人
    private String bio;
    /**
     * moji and bj_streaks stay null until their setters run, so callers reading nested values must
     * check for null first.
     */
    private MojiBean moji;
    private BjStreaksBean bj_streaks;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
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

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getNewSchoolName() {
        return newSchoolName;
    }

    public void setNewSchoolName(String newSchoolName) {
        this.newSchoolName = newSchoolName;
    }

    public String getNewSchooleId() {
        return newSchooleId;
    }

    public void setNewSchooleId(String newSchooleId) {
        this.newSchooleId = newSchooleId;
    }

    public String getNewSchoolGrandYear() {
        return newSchoolGrandYear;
    }

    public void setNewSchoolGrandYear(String newSchoolGrandYear) {
        this.newSchoolGrandYear = newSchoolGrandYear;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * Returns the held instance itself, so a caller's changes to it are seen through this UserInfo
     * too.
     */
    public MojiBean getMoji() {
        return moji;
    }

    public void setMoji(MojiBean moji) {
        this.moji = moji;
    }

    public BjStreaksBean getBj_streaks() {
        return bj_streaks;
    }

    public void setBj_streaks(BjStreaksBean bj_streaks) {
        this.bj_streaks = bj_streaks;
    }

    /**
     * Groups the user's moji image strings; all nine fields start as "", so getters return null
     * only if a setter stored null.
     */
    public static class MojiBean {

        private String me_standard_url = "";
        private String avatar_3d_url= "";
        private String me_active_url= "";
        private String me_bigstandard_url= "";
        private String chat_standard_url= "";
        private String icon= "";
        private String me_tumble_url= "";
        private String selfie = "";
        /**
         * The value is stored as given; nothing here encodes or decodes it.
         */
        private String avatar_3d_base64= "";

        public String getAvatar_3d_base64() {
            return avatar_3d_base64;
        }

        public void setAvatar_3d_base64(String avatar_3d_base64) {
            this.avatar_3d_base64 = avatar_3d_base64;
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

        public String getMe_tumble_url() {
            return me_tumble_url;
        }

        public void setMe_tumble_url(String me_tumble_url) {
            this.me_tumble_url = me_tumble_url;
        }

        public String getAvatar_3d_url() {
            return avatar_3d_url;
        }

        public void setAvatar_3d_url(String avatar_3d_url) {
            this.avatar_3d_url = avatar_3d_url;
        }

        public String getMe_active_url() {
            return me_active_url;
        }

        public void setMe_active_url(String me_active_url) {
            this.me_active_url = me_active_url;
        }

        public String getMe_bigstandard_url() {
            return me_bigstandard_url;
        }

        public void setMe_bigstandard_url(String me_bigstandard_url) {
            this.me_bigstandard_url = me_bigstandard_url;
        }

        public String getChat_standard_url() {
            return chat_standard_url;
        }

        public void setChat_standard_url(String chat_standard_url) {
            this.chat_standard_url = chat_standard_url;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Two int counters, home and greeting, each 0 until set; setters do no range check, so any
     * int, negative included, is kept as passed.
     */
    public static class BjStreaksBean {

        private int home;
        private int greeting;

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
