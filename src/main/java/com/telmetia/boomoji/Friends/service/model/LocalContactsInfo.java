/*
 * Holds one phone contact's data in mutable fields that a caller fills through setters and reads
 * back through getters; no method does more than store or return a field. The contact's own name,
 * number, mcc, letter and email sit beside values such as username, avatar and several int flags.
 * The remind field is reached through six accessors that all read or write the same int, so a
 * value set through any one of them is seen by all the others.
 */
package com.telmetia.boomoji.Friends.service.model;


/**
 * One phone contact as stored locally, with what the server knows about it.
 */
public class LocalContactsInfo {
    private String str_contact_name;
    private String str_phone_number;
    private String str_mcc;
    /**
     * Starts as an empty string rather than null, so reading it before setStr_letter gives ""; the
     * other String fields stay null until set.
     */
    private String str_letter = "";
    private String str_email;
    private String avater;
    private String username;
    private String phone;
    /**
     * Read by getRemind, isRemind and getIsRemind and written by both setRemind and setIsRemind;
     * like the other int fields it is 0 until set.
     */
    private int remind;
    private int isPush;
    private int isBoo;
    private boolean is_shield;
    private int phone_relation_ount;
    private int i_index_of_recommendation_word;

    public String getStr_contact_name() {
        return str_contact_name;
    }

    public void setStr_contact_name(String str_contact_name) {
        this.str_contact_name = str_contact_name;
    }

    public String getStr_phone_number() {
        return str_phone_number;
    }

    public void setStr_phone_number(String str_phone_number) {
        this.str_phone_number = str_phone_number;
    }

    public String getStr_mcc() {
        return str_mcc;
    }

    public void setStr_mcc(String str_mcc) {
        this.str_mcc = str_mcc;
    }

    public String getStr_letter() {
        return str_letter;
    }

    public void setStr_letter(String str_letter) {
        this.str_letter = str_letter;
    }

    public String getStr_email() {
        return str_email;
    }

    public void setStr_email(String str_email) {
        this.str_email = str_email;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public int getIsBoo() {
        return isBoo;
    }

    public void setIsBoo(int isBoo) {
        this.isBoo = isBoo;
    }

    /**
     * Boolean getter named after the field itself; the value stays false until setIs_shield is
     * called.
     */
    public boolean is_shield() {
        return is_shield;
    }

    public void setIs_shield(boolean is_shield) {
        this.is_shield = is_shield;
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

    /**
     * The remind flag as stored (0 or 1).
     */
    public int isRemind() {
        return remind;
    }

    public int getIsRemind() {
        return remind;
    }

    public void setIsRemind(int remind) {
        this.remind = remind;
    }
}
