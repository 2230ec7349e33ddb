/*
 * Holds one greeting category as fastjson maps it from JSON: the category's own fields plus a list
 * of its greetings. Each getter and setter gives fastjson access to one private field, and the
 * nested GreetingData class does the same for each greeting. Fields with a JSONField annotation
 * read the snake_case key it names, and the other fields read the key with their own name.
 */
package com.telmetia.boomoji.greeting.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * One greeting category of get_greeting_info with its greetings; UserInfoPresenter copies it into
 * GreetingCategory and GreetingInfo entities.
 */
public class GreetingInfoData {
    /**
     * JSONField binds the JSON key "category_type" to this field; without it, fastjson would look
     * for a key named after the Java field.
     */
    @JSONField(name = "category_type")
    private String categoryType;
    @JSONField(name = "active_id")
    private String activeId;
    @JSONField(name = "active_name")
    private String activeName;
    /**
     * No annotation, so the JSON key is simply "gender"; the same holds for name, order and uid.
     */
    private String gender;
    private String name;
    /**
     * A primitive int, so a category whose JSON has no "order" reads as 0 rather than null.
     */
    private int order;
    private String uid;
    /**
     * Null when the JSON has no "info" key, so callers must check before they iterate over it.
     */
    private List<GreetingData> info;

    public String getCategoryType() {
        return categoryType;
    }

    /**
     * fastjson fills the private fields through setters like this one, so removing a setter leaves
     * its field unset after parsing.
     */
    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<GreetingData> getInfo() {
        return info;
    }

    public void setInfo(List<GreetingData> info) {
        this.info = info;
    }

    /**
     * One greeting (animation) of the category.
     */
    public static class GreetingData {
        /**
         * The JSON key is "lock_status"; as an int it reads as 0 when the key is absent.
         */
        @JSONField(name = "lock_status")
        private int lockStatus;
        /**
         * A numeric flag that reads as 0 when absent, like the other int fields.
         */
        private int visible;
        private String uid;
        private String tips;
        @JSONField(name = "show_name")
        private String showName;
        /**
         * The JSON key is "res_version", kept as text rather than parsed into a number.
         */
        @JSONField(name = "res_version")
        private String resVersion;
        @JSONField(name = "res_name")
        private String resName;
        /**
         * The JSON key is "lock_type"; like lockStatus, it reads as 0 when absent.
         */
        @JSONField(name = "lock_type")
        private int lockType;
        private int order;
        private String gender;
        /**
         * The JSON key is "last_app_version", kept as a string just as it comes.
         */
        @JSONField(name = "last_app_version")
        private String lastAppVersion;

        /**
         * The accessors here work like the outer class's: each one exposes a single private field
         * to fastjson.
         */
        public int getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
        }

        public int getVisible() {
            return visible;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getResVersion() {
            return resVersion;
        }

        public void setResVersion(String resVersion) {
            this.resVersion = resVersion;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public int getLockType() {
            return lockType;
        }

        public void setLockType(int lockType) {
            this.lockType = lockType;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getLastAppVersion() {
            return lastAppVersion;
        }

        public void setLastAppVersion(String lastAppVersion) {
            this.lastAppVersion = lastAppVersion;
        }
    }
}
