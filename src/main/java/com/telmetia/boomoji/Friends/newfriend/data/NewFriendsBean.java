/*
 * Holds one user record as plain fields with getters and setters, with no logic beyond storing and
 * returning values. It is Serializable, so a whole record can be written out or passed along as
 * one object. The five flags isFollowed, isFollower, isDeleted, isBeDeleted and isFriend each have
 * two accessor pairs, while every other field has one.
 */
package com.telmetia.boomoji.Friends.newfriend.data;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the runtime derives one from the class shape;
 * adding, removing or renaming fields changes it, and data serialized under the old shape will not
 * read back.
 */
public class NewFriendsBean implements Serializable {






    /**
     * Every String field starts as an empty string and every flag as false, so a new record read
     * before any setter runs returns those values rather than null. A setter given null stores
     * null, since no setter checks its argument.
     */
    private String nickname = "";
    private String username = "";
    private String imid = "";
    private String booid = "";
    private String avatar = "";
    private String sex = "";
    private String birthyear	= "";
    private boolean	is_inactive	= false;
    private boolean	isFollowed = false; //follow
    private boolean isFollower = false;
    private boolean isDeleted = false;
    private boolean isBeDeleted = false;
    private boolean isFriend = false;
    private boolean inMyContacts = false;
    private boolean beInContacts = false;
    private String remarkName = "";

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

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public void setBirthyear(String birthyear) {
        this.birthyear = birthyear;
    }

    /**
     * The getter is named from the field is_inactive, hence isIs_inactive; this is the only
     * accessor pair that reaches that flag.
     */
    public boolean isIs_inactive() {
        return is_inactive;
    }

    public void setIs_inactive(boolean is_inactive) {
        this.is_inactive = is_inactive;
    }

    /**
     * The isIsX/setIsX pairs here and the isX/setX pairs further down read and write the same five
     * fields. A value set through either name is seen through both, so renaming or splitting a
     * field affects both sets.
     */
    public boolean isIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(boolean followed) {
        isFollowed = followed;
    }

    public boolean isIsFollower() {
        return isFollower;
    }

    public void setIsFollower(boolean follower) {
        isFollower = follower;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isIsBeDeleted() {
        return isBeDeleted;
    }

    public void setIsBeDeleted(boolean beDeleted) {
        isBeDeleted = beDeleted;
    }

    public boolean isIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean friend) {
        isFriend = friend;
    }

    /**
     * inMyContacts and beInContacts each have a single accessor pair, unlike the five flags that
     * are duplicated below.
     */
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



    /**
     * Second accessor pair for the isFollowed field. For example, setFollowed(true) followed by
     * isIsFollowed() returns true.
     */
    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public boolean isFollower() {
        return isFollower;
    }

    public void setFollower(boolean follower) {
        isFollower = follower;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isBeDeleted() {
        return isBeDeleted;
    }

    public void setBeDeleted(boolean beDeleted) {
        isBeDeleted = beDeleted;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

}
