/*
 * Plain holders that a JSON deserializer fills from the visitor-list answer. The outer model
 * carries the count and a list of UsersBean, each visitor may carry a BjStreaksBean, and
 * VisitorsModel's access answer reuses that streak bean. Field names such as bj_streaks follow the
 * JSON keys, so renaming a field breaks parsing.
 */
package com.telmetia.boomoji.home.visitors.model;

import java.util.List;

/**
 * Data of v3/home/visitor_list: the home's total visit count and the latest visitors.
 */
public class VisitorsListModel {
    private int total;
    /**
     * Left null when the answer has no users key, so callers must check before iterating.
     */
    private List<UsersBean> users;

    /**
     * Reflection-based deserializers use this no-argument constructor to create the object.
     */
    public VisitorsListModel() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * One visitor; timestamp is the visit time in milliseconds, as a string.
     */
    public static class UsersBean {
        private String nickname;
        private String username;
        private String booid;
        private String avatar;
        /**
         * Kept as text, so convert it with Long.parseLong before comparing it or formatting it as
         * a time.
         */
        private String timestamp;
        /**
         * Null when the visitor entry has no streak data.
         */
        private BjStreaksBean bj_streaks;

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

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public BjStreaksBean getBj_streaks() {
            return bj_streaks;
        }

        public void setBj_streaks(BjStreaksBean bj_streaks) {
            this.bj_streaks = bj_streaks;
        }
    }

    /**
     * Streaks between two users: days in a row with home visits and with greetings.
     */
    public static class BjStreaksBean {
        /**
         * Both counts stay 0 when their keys are absent.
         */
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
