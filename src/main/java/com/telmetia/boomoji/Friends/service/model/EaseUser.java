/*
 * Holds a wide mutable user record that has no logic beyond its defaults and its identity. The
 * only defaults are that moji and bjStreaksBean start as fresh objects and
 * is_boomoji_greating_lasttime starts as an empty string; every other field keeps the Java default
 * of null, 0 or false. Equality and hashing depend on username alone, so the many other fields do
 * not affect whether two records match. Because username is mutable, changing it while the object
 * sits in a hashed collection leaves it stored under its old hash.
 */
package com.telmetia.boomoji.Friends.service.model;


/**
 * A local friend record (the friends table of BoomDBManager), also passed between screens as JSON.
 */
public class EaseUser {
    /**
     * This is the identity key for equals and hashCode; booid is a separate field and takes no
     * part in equality.
     */
    private String username;
    private String booid;
    private String booname;
    private String nickname;
    private String remarkName;
    private String avatar;
    private String initialLetter;
    private String mcc;
    private String phone;
    private String sex;
    private String birthday;
    private String signature;
    private String schoolId;
    private String schoolName;
    private String newSchoolGrandYear;
    /**
     * Int fields such as this default to 0 and booleans default to false, so a freshly built or
     * partly filled record reads zero or false for each one until a setter or parser assigns it.
     */
    private int isFriend;
    private int isJsonChange;
    private int is_boo;
    private int is_new_friend;
    private int is_boomoji_greating_count;
    /**
     * Unlike the other string fields, this starts as an empty string, so a new record returns ""
     * here rather than null unless the setter is later given null.
     */
    private String is_boomoji_greating_lasttime = "";
    private String last_msg_time;
    private int haveMsg;
    private int reMsgNumber;
    private int userType;
    private boolean inMyContacts;
    private boolean beInContacts;
    private boolean myFriendsTip;
    private String contact_name;
    private String localavatar;
    private String group_card;
    private String tags;
    private String update_time;
    private int active;
    private int index_apater;
    private int isShowGroup;
    private int is_replay;
    private int memberCount;
    private int rushing_state;
    private int self_blocked;
    private int target_blocked;
    private boolean beInContacts_is_option;
    private boolean check;
    private boolean notification;
    private boolean sendOrReceive;
    private boolean top;
    /**
     * Created eagerly so getMoji returns an object even when no moji data was ever supplied.
     */
    private UserInfo.MojiBean moji = new UserInfo.MojiBean();
    /**
     * Also created eagerly, so getBjStreaksBean is non-null on a new record until setBjStreaksBean
     * replaces it.
     */
    private UserInfo.BjStreaksBean bjStreaksBean = new UserInfo.BjStreaksBean();

    /**
     * Leaves username null, which equals and hashCode treat as the text "null".
     */
    public EaseUser() {
    }

    /**
     * Sets only the key used by equals and hashCode. Every other field keeps its default: null, 0,
     * false, or the eager values above.
     */
    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Changing the username changes both equality and hash. An instance already held in a HashSet
     * or used as a HashMap key must be removed before this call and re-added after, or later
     * lookups miss it.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getBooname() {
        return booname;
    }

    public void setBooname(String booname) {
        this.booname = booname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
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

    public int getIsJsonChange() {
        return isJsonChange;
    }

    public void setIsJsonChange(int isJsonChange) {
        this.isJsonChange = isJsonChange;
    }

    public int getIs_boo() {
        return is_boo;
    }

    public void setIs_boo(int is_boo) {
        this.is_boo = is_boo;
    }

    public int getIs_new_friend() {
        return is_new_friend;
    }

    public void setIs_new_friend(int is_new_friend) {
        this.is_new_friend = is_new_friend;
    }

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

    public String getLast_msg_time() {
        return last_msg_time;
    }

    public void setLast_msg_time(String last_msg_time) {
        this.last_msg_time = last_msg_time;
    }

    public int getHaveMsg() {
        return haveMsg;
    }

    public void setHaveMsg(int haveMsg) {
        this.haveMsg = haveMsg;
    }

    public int getReMsgNumber() {
        return reMsgNumber;
    }

    public void setReMsgNumber(int reMsgNumber) {
        this.reMsgNumber = reMsgNumber;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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

    public boolean isMyFriendsTip() {
        return myFriendsTip;
    }

    public void setMyFriendsTip(boolean myFriendsTip) {
        this.myFriendsTip = myFriendsTip;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getLocalavatar() {
        return localavatar;
    }

    public void setLocalavatar(String localavatar) {
        this.localavatar = localavatar;
    }

    public String getGroup_card() {
        return group_card;
    }

    public void setGroup_card(String group_card) {
        this.group_card = group_card;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getIndex_apater() {
        return index_apater;
    }

    public void setIndex_apater(int index_apater) {
        this.index_apater = index_apater;
    }

    public int getIsShowGroup() {
        return isShowGroup;
    }

    public void setIsShowGroup(int isShowGroup) {
        this.isShowGroup = isShowGroup;
    }

    public int getIs_replay() {
        return is_replay;
    }

    public void setIs_replay(int is_replay) {
        this.is_replay = is_replay;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getRushing_state() {
        return rushing_state;
    }

    public void setRushing_state(int rushing_state) {
        this.rushing_state = rushing_state;
    }

    public int getSelf_blocked() {
        return self_blocked;
    }

    public void setSelf_blocked(int self_blocked) {
        this.self_blocked = self_blocked;
    }

    public int getTarget_blocked() {
        return target_blocked;
    }

    public void setTarget_blocked(int target_blocked) {
        this.target_blocked = target_blocked;
    }

    public boolean isBeInContacts_is_option() {
        return beInContacts_is_option;
    }

    public void setBeInContacts_is_option(boolean beInContacts_is_option) {
        this.beInContacts_is_option = beInContacts_is_option;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public boolean isSendOrReceive() {
        return sendOrReceive;
    }

    public void setSendOrReceive(boolean sendOrReceive) {
        this.sendOrReceive = sendOrReceive;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public UserInfo.MojiBean getMoji() {
        return moji;
    }

    /**
     * Accepts null, which undoes the eager default, so code reading getMoji after such a call
     * needs its own null check.
     */
    public void setMoji(UserInfo.MojiBean moji) {
        this.moji = moji;
    }

    public UserInfo.BjStreaksBean getBjStreaksBean() {
        return bjStreaksBean;
    }

    public void setBjStreaksBean(UserInfo.BjStreaksBean bjStreaksBean) {
        this.bjStreaksBean = bjStreaksBean;
    }

    /**
     * One user is one row of the friends table, keyed on username: a row read again equals the
     * row read before (FriendsUtil removes the server's friends from the stored ones by this).
     */
    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null username into "null". As a result, two records with null
        // usernames are equal, and a null one equals one whose username is literally "null".
        // instanceof also lets subclass instances compare equal. No other field is compared, so
        // records that differ only in nickname or avatar are equal.
        return o instanceof EaseUser && String.valueOf(username).equals(((EaseUser) o).username);
    }

    @Override
    public int hashCode() {
        // Built from the same String.valueOf(username) as equals, so equal records always share a
        // hash. If the key in one method changes, the other must change with it.
        return String.valueOf(username).hashCode();
    }
}
