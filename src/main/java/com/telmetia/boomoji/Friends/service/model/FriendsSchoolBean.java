/*
 * Flat mutable bean that mixes the suggested user's profile strings with per-row state: position,
 * type, souceType, count and the add and delele flags. Nothing is computed here; every value comes
 * from a setter or a parser. username starts as an empty string and every other string starts
 * null. No equals or hashCode is defined, so lists and sets of these beans compare by reference,
 * not by username or booid.
 */
package com.telmetia.boomoji.Friends.service.model;


/**
 * A suggested friend (same school or a phone contact), shown in the suggestion lists and cached locally.
 */
public class FriendsSchoolBean {
    /**
     * The empty-string default lets calls such as getUsername().equals(other) run on a fresh bean
     * without throwing, though passing null to setUsername makes it null again.
     */
    private String username = "";
    private String booid;
    private String nickname;
    private String avatar;
    private String moji_icon;
    private String newSchoolName;
    private String newSchooleId;
    private String newSchoolGrandYear;
    private int count;
    /**
     * The row index is a stored copy. It does not follow the list, so after rows are inserted or
     * removed it no longer matches the item's index unless it is set again.
     */
    private int position;
    private int type;
    private int souceType;
    /**
     * add and delele are independent flags. Setting one does not clear the other, so both can be
     * true at once.
     */
    private boolean add;
    private boolean delele;
    private String remarkName;
    private String sex;
    private String did;
    private String dtype;
    /**
     * Kept as a plain string; nothing in this class decodes or checks it.
     */
    private String moji_base64;
    private String moji_me_avater;
    private boolean inMyContacts;
    private boolean beInContacts;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMoji_icon() {
        return moji_icon;
    }

    public void setMoji_icon(String moji_icon) {
        this.moji_icon = moji_icon;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSouceType() {
        return souceType;
    }

    public void setSouceType(int souceType) {
        this.souceType = souceType;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isDelele() {
        return delele;
    }

    public void setDelele(boolean delele) {
        this.delele = delele;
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

    public String getMoji_base64() {
        return moji_base64;
    }

    public void setMoji_base64(String moji_base64) {
        this.moji_base64 = moji_base64;
    }

    public String getMoji_me_avater() {
        return moji_me_avater;
    }

    public void setMoji_me_avater(String moji_me_avater) {
        this.moji_me_avater = moji_me_avater;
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
}
