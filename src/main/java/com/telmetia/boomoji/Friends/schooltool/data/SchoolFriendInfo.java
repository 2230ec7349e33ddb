/*
 * Serializable model holding a list of DataBean entries, each with twelve string fields, seven
 * booleans and two nested objects: a MojiBean with seven string fields and a BjStreaksBean with
 * two int fields. Every class here only stores values; each accessor reads or writes one field
 * directly, with no validation, copying or link between fields. Strings start as empty strings,
 * booleans as false and ints as 0, while the top-level list and both nested objects start as null.
 * Because every nested type also implements Serializable, a whole SchoolFriendInfo can be
 * serialized in one piece.
 */
package com.telmetia.boomoji.Friends.schooltool.data;

import java.io.Serializable;
import java.util.List;

public class SchoolFriendInfo implements Serializable {

    /**
     * Null until setData runs, so getData on a fresh instance returns null rather than an empty
     * list, and callers must check for that before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * through getData as well.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the data list. DataBean, MojiBean and BjStreaksBean implement Serializable, so
     * a SchoolFriendInfo with a non-empty list can be serialized.
     */
    public static class DataBean implements Serializable {

        /**
         * Every String field here starts as an empty string, so its getter returns "" rather than
         * null unless a setter has stored null.
         */
        private String nickname = "";
        private String username = "";
        private String sex = "";
        private String booid = "";
        private String avatar = "";
        private String newSchoolName = "";
        private String newSchooleId = "";
        private String newSchoolGrandYear = "";
        private String did = "";
        private String dtype = "";
        private String bio = "";
        /**
         * None of the seven booleans is initialised explicitly, so each starts false, and no
         * setter changes any other flag, so any combination of values can be stored.
         */
        private boolean isFollowed;
        private boolean isFollower;
        private boolean isDeleted;
        private boolean isBeDeleted;
        private boolean isFriend;
        private boolean inMyContacts;
        private boolean beInContacts;
        /**
         * Starts empty like the other strings; nothing here falls back to nickname or username
         * when it is empty.
         */
        private String remarkName = "";
        /**
         * Unlike the string fields, both nested objects default to null, so code reading getMoji()
         * or getBj_streaks() has to check for null before reaching into them.
         */
        private MojiBean moji = null;
        private BjStreaksBean bj_streaks = null;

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
         * A static nested class, so an instance holds no reference to an enclosing DataBean and
         * can be created, stored and serialized on its own.
         */
        public static class MojiBean implements Serializable {

            /**
             * All seven strings start empty, so a new MojiBean returns "" from every getter until
             * a setter changes that.
             */
            private String selfie = "";
            private String gender = "";
            private String me_standard_url = "";
            private String home = "";
            private String chat_standard_url = "";
            private String icon = "";
            private String avatar_3d_base64 = "";

            public String getSelfie() {
                return selfie;
            }

            public void setSelfie(String selfie) {
                this.selfie = selfie;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getMe_standard_url() {
                return me_standard_url;
            }

            public void setMe_standard_url(String me_standard_url) {
                this.me_standard_url = me_standard_url;
            }

            public String getHome() {
                return home;
            }

            public void setHome(String home) {
                this.home = home;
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

            public String getAvatar_3d_base64() {
                return avatar_3d_base64;
            }

            public void setAvatar_3d_base64(String avatar_3d_base64) {
                this.avatar_3d_base64 = avatar_3d_base64;
            }
        }

        /**
         * Two int counters that start at 0; the setters accept any int, negatives included, since
         * no range check is made.
         */
        public static class BjStreaksBean implements Serializable {

            /**
             * An int, separate from the String field of the same name in MojiBean; the two are
             * unrelated fields in different classes.
             */
            private int home = 0;
            private int greeting = 0;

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
}
