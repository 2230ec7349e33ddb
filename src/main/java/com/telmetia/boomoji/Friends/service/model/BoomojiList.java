/*
 * Holds one person's profile, contact, relationship and display-state fields as a mutable bean,
 * plus a nested MojiBean of nine Strings and a BjStreaksBean of two counters. Every getter and
 * setter touches only its own field, so the class keeps no cross-field invariant and needs no call
 * order. When Gson is built to exclude fields without @Expose, only the annotated fields are read
 * from or written to JSON, and the rest change only through setters. Because no field is
 * transient, Java serialization carries all fields, including the unexposed ones.
 */
package com.telmetia.boomoji.Friends.service.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BoomojiList implements Serializable {
    /**
     * avatar, contact_avatar, unreadMsgCount and i_index_of_recommendation_word are protected, so
     * subclasses and same-package classes can use them directly, bypassing the accessors.
     */
    @Expose protected String avatar = "";
    @Expose protected String contact_avatar = "";
    @Expose protected int unreadMsgCount = 0;
    @Expose protected int i_index_of_recommendation_word = 0;
    /**
     * Exposed String fields start empty, and a missing JSON key keeps that empty value. An
     * explicit JSON null still sets the field to null, because Gson skips nulls only for primitive
     * fields.
     */
    @Expose private String contactName = "";
    private String booname = "";
    @Expose private String letter = "";
    @Expose private String username = "";
    @Expose private String mcc = "";
    @Expose private String phone = "";
    private String nickname = "";
    @Expose private String remarkName = "";
    @Expose private String booid = "";
    private int Type = -1;
    @Expose private boolean inMyContacts = false;
    @Expose private boolean beInContacts = false;
    @Expose private int isPushed = 0;
    /**
     * Gson keys by field name, so the JSON key is isDeleted even though the accessors are
     * isDeleted and setDeleted; renaming the field changes the wire key.
     */
    @Expose private boolean isDeleted = false;
    @Expose private boolean isFriend = false;
    @Expose private boolean isMeSelect = false;
    /**
     * Defaults to 1. Because Gson creates objects through the implicit no-argument constructor, a
     * reply without this key leaves it at 1; likewise is_remind stays 1 and Type stays -1.
     */
    @Expose private int where_friend = 1;

    /**
     * The flags from here to phone_relation_ount are ints rather than booleans, each starting at 0
     * except is_remind, which starts at 1.
     */
    @Expose private int is_boomoji_cruch = 0;
    @Expose private int is_boomoji = 0;
    @Expose private int boomojitype = 0;
    @Expose private int is_remind = 1;
    @Expose private int is_contact_friend = 0;
    @Expose private int phone_relation_ount = 0;

    /**
     * Exposed, while newSchooleId and newSchoolGrandYear below are not, so an expose-only Gson
     * reads only this one of the three.
     */
    @Expose private String new_school_name = "";
    @Expose private int isJsonChange = 0;
    @Expose private int isBoo = 0;

    private String sex="";
    private String birthday="";
    private String bio="";
    private String newSchooleId="";
    private String newSchoolGrandYear="";
    /**
     * Stored as text, so any ordering or parsing of the time is left to the caller.
     */
    private String last_msg_time = "";
    /**
     * The only field without an initializer; as a primitive boolean it still starts false.
     */
    private boolean isShowLoading;

    /**
     * The count and the last time are stored independently; setting one never updates the other,
     * so callers must keep the pair consistent.
     */
    private int is_boomoji_greating_count=0;
    private String is_boomoji_greating_lasttime="";



    public int getIs_boomoji_greating_count() {
        return is_boomoji_greating_count;
    }

    public void setIs_boomoji_greating_count(int is_boomoji_greating_count) {
        this.is_boomoji_greating_count = is_boomoji_greating_count;
    }

    public String getIs_boomoji_greating_lasttime() {
        return is_boomoji_greating_lasttime;
    }

    public void setIs_boomoji_greating_lasttime(String is_boomoji_greating_lasttime) {
        this.is_boomoji_greating_lasttime = is_boomoji_greating_lasttime;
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

    public String getNew_school_name() {
        return new_school_name;
    }

    public void setNew_school_name(String new_school_name) {
        this.new_school_name = new_school_name;
    }




    /**
     * Reads is_active, the same field that isIs_active returns, so the two getters always agree.
     */
    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    /**
     * Declaration order has no effect on Gson binding; toString lists this field near the end.
     */
    @Expose private boolean is_active = false;

    @Expose private String search = "";
    @Expose private int is_contact_invite = 0;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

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

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    /**
     * Sets the capitalised Type field; -1 is the only value this class assigns on its own.
     */
    public void setType(int type) {
        Type = type;
    }

    public int getType() {
        return Type;
    }

    public int getWhere_friend() {
        return where_friend;
    }

    public void setWhere_friend(int where_friend) {
        this.where_friend = where_friend;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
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

    public int getIsPushed() {
        return isPushed;
    }

    public void setIsPushed(int isPushed) {
        this.isPushed = isPushed;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public int getPhone_relation_ount() {
        return phone_relation_ount;
    }

    public void setPhone_relation_ount(int phone_relation_ount) {
        this.phone_relation_ount = phone_relation_ount;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public int getI_index_of_recommendation_word() {
        return i_index_of_recommendation_word;
    }

    public void setI_index_of_recommendation_word(int i_index_of_recommendation_word) {
        this.i_index_of_recommendation_word = i_index_of_recommendation_word;
    }

    public boolean isMeSelect() {
        return isMeSelect;
    }

    public void setMeSelect(boolean meSelect) {
        isMeSelect = meSelect;
    }


    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public int getIs_contact_friend() {
        return is_contact_friend;
    }

    public void setIs_contact_friend(int is_contact_friend) {
        this.is_contact_friend = is_contact_friend;
    }

    public String getContact_avatar() {
        return contact_avatar;
    }

    public void setContact_avatar(String contact_avatar) {
        this.contact_avatar = contact_avatar;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public int getIs_contact_invite() {
        return is_contact_invite;
    }

    public void setIs_contact_invite(int is_contact_invite) {
        this.is_contact_invite = is_contact_invite;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public int getIs_boomoji() {
        return is_boomoji;
    }

    public void setIs_boomoji(int is_boomoji) {
        this.is_boomoji = is_boomoji;
    }

    public int getBoomojitype() {
        return boomojitype;
    }

    public void setBoomojitype(int boomojitype) {
        this.boomojitype = boomojitype;
    }

   public boolean isIs_active() {
        return is_active;
    }

    public void setIs_boomoji_cruch(int is_boomoji_cruch) {
        this.is_boomoji_cruch = is_boomoji_cruch;
    }

    public int getIs_boomoji_cruch() {
        return is_boomoji_cruch;
    }

    public int getIsJsonChange() {
        return isJsonChange;
    }

    public void setIsJsonChange(int isJsonChange) {
        this.isJsonChange = isJsonChange;
    }

    public int getIsBoo() {
        return isBoo;
    }

    public void setIsBoo(int isBoo) {
        this.isBoo = isBoo;
    }


    /**
     * Static, so it holds no reference to an outer BoomojiList and can be created or serialized
     * alone. Its nine String fields start empty, and it overrides no toString, so
     * BoomojiList.toString prints it as the class name and hash code rather than its values.
     */
    public static class MojiBean implements Serializable{
        private String me_standard_url="";
        private String avatar_3d_url="";
        private String me_active_url="";
        private String me_bigstandard_url="";
        private String chat_standard_url="";
        private String icon="";
        private String me_tumble_url="";
        private String selfie="";
        private String avatar_3d_base64="";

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

        public String getSelfie() {
            return selfie;
        }

        public void setSelfie(String selfie) {
            this.selfie = selfie;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    private MojiBean moji=new MojiBean();

    /**
     * Returns the field itself, not a copy, so changes made through it alter this BoomojiList and
     * anything serialized from it afterwards.
     */
    public MojiBean getMoji() {
        return moji;
    }

    public void setMoji(MojiBean moji) {
        this.moji = moji;
    }

    public String getLast_msg_time() {
        return last_msg_time;
    }

    public void setLast_msg_time(String last_msg_time) {
        this.last_msg_time = last_msg_time;
    }



    /**
     * BjStreaksBean is Serializable as well, so the always-created bj_streaks field is written
     * along with BoomojiList by Java serialization.
     */
    public static class BjStreaksBean implements Serializable{
        /**
         * Both counters start at 0 and change only through their setters.
         */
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

    /**
     * Created eagerly like moji. Gson binds fields, so it would match the JSON key bj_streaks, not
     * the getter name getBjStreaksBean.
     */
    private BjStreaksBean bj_streaks=new BjStreaksBean();

    /**
     * Returns the field itself, so callers edit the counters in place.
     */
    public BjStreaksBean getBjStreaksBean() {
        return bj_streaks;
    }

    /**
     * Accepts null, after which getBjStreaksBean returns null instead of the eagerly created bean.
     */
    public void setBjStreaksBean(BjStreaksBean bjStreaksBean) {
        this.bj_streaks = bjStreaksBean;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    public String getBooname() {
        return booname;
    }

    public void setBooname(String booname) {
        this.booname = booname;
    }

    /**
     * Concatenates every field except bj_streaks. A null String prints as the word null, and moji
     * prints as MojiBean's default identity text.
     */
    @Override
    public String toString() {
        return "BoomojiList{" +
                "avatar='" + avatar + '\'' +
                ", contact_avatar='" + contact_avatar + '\'' +
                ", unreadMsgCount=" + unreadMsgCount +
                ", i_index_of_recommendation_word=" + i_index_of_recommendation_word +
                ", contactName='" + contactName + '\'' +
                ", booname='" + booname + '\'' +
                ", letter='" + letter + '\'' +
                ", username='" + username + '\'' +
                ", mcc='" + mcc + '\'' +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", remarkName='" + remarkName + '\'' +
                ", booid='" + booid + '\'' +
                ", Type=" + Type +
                ", inMyContacts=" + inMyContacts +
                ", beInContacts=" + beInContacts +
                ", isPushed=" + isPushed +
                ", isDeleted=" + isDeleted +
                ", isFriend=" + isFriend +
                ", isMeSelect=" + isMeSelect +
                ", where_friend=" + where_friend +
                ", is_boomoji_cruch=" + is_boomoji_cruch +
                ", is_boomoji=" + is_boomoji +
                ", boomojitype=" + boomojitype +
                ", is_remind=" + is_remind +
                ", is_contact_friend=" + is_contact_friend +
                ", phone_relation_ount=" + phone_relation_ount +
                ", new_school_name='" + new_school_name + '\'' +
                ", isJsonChange=" + isJsonChange +
                ", isBoo=" + isBoo +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", bio='" + bio + '\'' +
                ", newSchooleId='" + newSchooleId + '\'' +
                ", newSchoolGrandYear='" + newSchoolGrandYear + '\'' +
                ", last_msg_time='" + last_msg_time + '\'' +
                ", isShowLoading=" + isShowLoading +
                ", is_boomoji_greating_count=" + is_boomoji_greating_count +
                ", is_boomoji_greating_lasttime='" + is_boomoji_greating_lasttime + '\'' +
                ", search='" + search + '\'' +
                ", is_contact_invite=" + is_contact_invite +
                ", is_active=" + is_active +
                ", moji=" + moji +
                '}';
    }
}
