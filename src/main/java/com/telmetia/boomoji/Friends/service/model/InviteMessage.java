/*
 * Holds a wide mutable record whose only logic lies in its defaults: five name strings start as
 * "", moji starts as a fresh UserInfo.MojiBean, and the rest keep Java defaults of null, 0, 0L or
 * false. status is never set here, so a new record has a null status until setStatus runs, and a
 * switch over it needs a null check first. No equals or hashCode is defined, so two records for
 * the same username are distinct entries in any collection.
 */
package com.telmetia.boomoji.Friends.service.model;


/**
 * A friend request, invitation or contact row (the messages table of BoomDBManager); status says where it stands.
 * Its names are text, "" where none was given (callers such as MobilePresenter.getSearch read them as never null).
 */
public class InviteMessage {
    /**
     * The empty-string default covers username, booname, nickname, remarkName and contactName
     * only. booid, avatar and the other strings start null, and code reading them still has to
     * handle null.
     */
    private String username = "";
    private String booid;
    private String booname = "";
    private String nickname = "";
    private String remarkName = "";
    private String avatar;
    private String contactName = "";
    private String contact_avatar;
    private String letter;
    private String search;
    private String mcc;
    private String phone;
    private String sex;
    private String birthday;
    private String bio;
    private String reason;
    private String from;
    private String msg_time;
    /**
     * Defaults to 0L, so a record never given a time cannot be told apart from one stored with a
     * time of zero. The same holds for deleteTime.
     */
    private long time;
    private long deleteTime;
    private String new_school_name;
    private String newSchooleId;
    private String newSchoolGrandYear;
    private int is_boomoji;
    private int is_remind;
    private int isJsonChange;
    private int phone_relation_ount;
    private int i_index_of_recommendation_word;
    private int where_friend;
    /**
     * An int that defaults to 0 and is not updated by this class, so it keeps whatever index was
     * last set.
     */
    private int posiiton;
    private int unreadMsgCount;
    private boolean is_active;
    private boolean friend;
    private boolean follower;
    private boolean followed;
    private boolean deleted;
    private boolean beDeleted;
    private boolean inMyContacts;
    private boolean beInContacts;
    /**
     * accepting, adding and deleleing are independent flags. Nothing here stops more than one of
     * them from being true at the same time.
     */
    private boolean accepting;
    private boolean adding;
    private boolean deleleing;
    /**
     * Null on a new record and changed only through setStatus. It is never derived from the
     * boolean fields such as friend or deleted, so the enum and those flags can disagree.
     */
    private InviteMesageStatus status;
    private String groupId;
    private String groupInviter;
    private String groupName;
    private int boomojitype;
    private int frist_open;
    private int isPushed;
    private int is_contact_friend;
    private int is_contact_invite;
    /**
     * Created eagerly so getMoji returns an object on a fresh record; a later setMoji(null)
     * removes that guarantee.
     */
    private UserInfo.MojiBean moji = new UserInfo.MojiBean();

    public String getUsername() {
        return username;
    }

    /**
     * Passing null here, or to the setters for booname, nickname, remarkName and contactName,
     * overwrites the empty-string default that callers rely on.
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

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContact_avatar() {
        return contact_avatar;
    }

    public void setContact_avatar(String contact_avatar) {
        this.contact_avatar = contact_avatar;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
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

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(String msg_time) {
        this.msg_time = msg_time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public String getNew_school_name() {
        return new_school_name;
    }

    public void setNew_school_name(String new_school_name) {
        this.new_school_name = new_school_name;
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

    public int getIs_boomoji() {
        return is_boomoji;
    }

    public void setIs_boomoji(int is_boomoji) {
        this.is_boomoji = is_boomoji;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public int getIsJsonChange() {
        return isJsonChange;
    }

    public void setIsJsonChange(int isJsonChange) {
        this.isJsonChange = isJsonChange;
    }

    public int getPhone_relation_ount() {
        return phone_relation_ount;
    }

    public void setPhone_relation_ount(int phone_relation_ount) {
        this.phone_relation_ount = phone_relation_ount;
    }

    public int getI_index_of_recommendation_word() {
        return i_index_of_recommendation_word;
    }

    public void setI_index_of_recommendation_word(int i_index_of_recommendation_word) {
        this.i_index_of_recommendation_word = i_index_of_recommendation_word;
    }

    public int getWhere_friend() {
        return where_friend;
    }

    public void setWhere_friend(int where_friend) {
        this.where_friend = where_friend;
    }

    public int getPosiiton() {
        return posiiton;
    }

    public void setPosiiton(int posiiton) {
        this.posiiton = posiiton;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isFollower() {
        return follower;
    }

    public void setFollower(boolean follower) {
        this.follower = follower;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isBeDeleted() {
        return beDeleted;
    }

    public void setBeDeleted(boolean beDeleted) {
        this.beDeleted = beDeleted;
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

    public boolean isAccepting() {
        return accepting;
    }

    public void setAccepting(boolean accepting) {
        this.accepting = accepting;
    }

    public boolean isAdding() {
        return adding;
    }

    public void setAdding(boolean adding) {
        this.adding = adding;
    }

    public boolean isDeleleing() {
        return deleleing;
    }

    public void setDeleleing(boolean deleleing) {
        this.deleleing = deleleing;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    /**
     * Accepts null, which returns the record to the unset state a freshly built one starts in.
     */
    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    public void setGroupInviter(String groupInviter) {
        this.groupInviter = groupInviter;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getBoomojitype() {
        return boomojitype;
    }

    public void setBoomojitype(int boomojitype) {
        this.boomojitype = boomojitype;
    }

    public int getFrist_open() {
        return frist_open;
    }

    public void setFrist_open(int frist_open) {
        this.frist_open = frist_open;
    }

    public int getIsPushed() {
        return isPushed;
    }

    public void setIsPushed(int isPushed) {
        this.isPushed = isPushed;
    }

    public int getIs_contact_friend() {
        return is_contact_friend;
    }

    public void setIs_contact_friend(int is_contact_friend) {
        this.is_contact_friend = is_contact_friend;
    }

    public int getIs_contact_invite() {
        return is_contact_invite;
    }

    public void setIs_contact_invite(int is_contact_invite) {
        this.is_contact_invite = is_contact_invite;
    }

    public UserInfo.MojiBean getMoji() {
        return moji;
    }

    public void setMoji(UserInfo.MojiBean moji) {
        this.moji = moji;
    }

    /**
     * The constants carry no fields, so ordinal() follows declaration order and valueOf depends on
     * the exact names. If ordinals or names are stored anywhere, inserting, reordering or renaming
     * a constant changes which value a stored row maps back to.
     */
    public enum InviteMesageStatus {
        VERIFYING,
        ACCEPT,
        ADD,
        IGNORED,
        READD,
        BEINVITEED,
        BEREFUSED,
        ADDED,
        BEAPPLYED,
        AGREED,
        REFUSED,
        GROUPINVITATION,
        GROUPINVITATION_ACCEPTED,
        GROUPINVITATION_DECLINED
    }
}
