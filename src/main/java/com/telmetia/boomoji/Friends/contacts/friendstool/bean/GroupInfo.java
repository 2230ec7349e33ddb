/*
 * A plain data holder for one group, read and written through Gson. Fields marked @Expose take
 * part when Gson is set to honour only exposed fields. The select flag has no annotation and stays
 * as local state. Every String field starts as an empty string rather than null, and each field
 * has a getter and setter that apply no checks.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.bean;

import com.google.gson.annotations.Expose;

/**
 * 群组信息
 *
 */

public class GroupInfo {
    /**
     * With an empty default, getGroupId never returns null for an object built here, unless a
     * setter or deserialization stores null.
     */
    @Expose
    private String groupId = "";
    @Expose
    private String creator = "";
    @Expose
    private String name = "";
    @Expose
    private String avatar = "";
    @Expose
    private String sortLetters = "";
    /**
     * The member count defaults to 1 rather than 0. The setter accepts any int, including zero or
     * a negative value.
     */
    @Expose
    private int memberCount = 1;
    /**
     * The cap defaults to 50. Nothing in this class compares memberCount against it, so any limit
     * check has to happen in the caller.
     */
    @Expose
    private int limit = 50;
    @Expose
    private String describe = "";
    @Expose
    private boolean top = false;
    @Expose
    private boolean notification = false;
    @Expose
    private boolean invited = false;
    @Expose
    private String group_card = "";
    @Expose
    private String localavatar = "";
    //是否选中
    private boolean select = false;
    //不能选中
    @Expose
    private boolean noSelect = false;
    //是否是其中的用户
    @Expose
    private boolean in_group = true;
    /**
     * The annotation still applies to active, even though a comment sits between the two. The
     * status defaults to 0.
     */
    @Expose
    //群状态
    private int active = 0;
    //群标签
    @Expose
    private String tags = "";

    /**
     * Like active and access, this flag keeps its default until a setter or deserialization
     * overwrites it.
     */
    @Expose
    //群是否开启校验
    private boolean check = false;

    @Expose
    //群权限
    private int access = 0;

    //群分类
    @Expose
    private String category_id = "";
    @Expose
    private String school_name = "";
    @Expose
    private String school_id = "";


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    public String getGroup_card() {
        return group_card;
    }

    public void setGroup_card(String group_card) {
        this.group_card = group_card;
    }

    public String getLocalavatar() {
        return localavatar;
    }

    public void setLocalavatar(String localavatar) {
        this.localavatar = localavatar;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Unlike select, noSelect is exposed, so a disabled-selection state survives a round trip
     * through Gson.
     */
    public boolean isNoSelect() {
        return noSelect;
    }

    public void setNoSelect(boolean noSelect) {
        this.noSelect = noSelect;
    }

    /**
     * in_group defaults to true, so an object built without this value reports membership.
     */
    public boolean isIn_group() {
        return in_group;
    }

    public void setIn_group(boolean in_group) {
        this.in_group = in_group;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getAccess() {
        return access;
    }

    public void setAccess(int access) {
        this.access = access;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }
}
