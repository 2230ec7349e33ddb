/*
 * Maps a JSON response describing four treasure boxes onto plain objects through Gson. Gson fills
 * fields by their exact names, so field names such as giftbox_1 or left_sec must match the JSON
 * keys; a renamed field is simply left at its default. Keys missing from the JSON leave ints at 0,
 * longs at 0, booleans false and objects null. Each class has its own objectFromData so the whole
 * response or a single box can be parsed alone.
 */
package com.telmetia.boomoji.coins.model;

import com.google.gson.Gson;

public class TreasureBoxModel {

    /**
     * Status value from the response; nothing here checks it, so callers decide what a given code
     * means before using data.
     */
    private int code;
    /**
     * Null when the response has no data key, so callers should check it before reading any box.
     */
    private DataBean data;

    /**
     * Creates a new Gson per call; malformed JSON throws, and a null or empty string yields null
     * instead of an object.
     */
    public static TreasureBoxModel objectFromData(String str) {

        return new Gson().fromJson(str, TreasureBoxModel.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the four boxes as separate named fields, not a list, matching the keys giftbox_1 to
     * giftbox_4 in the JSON.
     */
    public static class DataBean {

        /**
         * Box 1 has its own shape, a countdown plus coin amount, while boxes 2 to 4 carry progress
         * counters.
         */
        private Giftbox1Bean giftbox_1;
        private Giftbox2Bean giftbox_2;
        private Giftbox3Bean giftbox_3;
        private Giftbox4Bean giftbox_4;

        /**
         * Parses a data object on its own, using the same field-name matching as the outer class.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public Giftbox1Bean getGiftbox_1() {
            return giftbox_1;
        }

        public void setGiftbox_1(Giftbox1Bean giftbox_1) {
            this.giftbox_1 = giftbox_1;
        }

        public Giftbox2Bean getGiftbox_2() {
            return giftbox_2;
        }

        public void setGiftbox_2(Giftbox2Bean giftbox_2) {
            this.giftbox_2 = giftbox_2;
        }

        public Giftbox3Bean getGiftbox_3() {
            return giftbox_3;
        }

        public void setGiftbox_3(Giftbox3Bean giftbox_3) {
            this.giftbox_3 = giftbox_3;
        }

        public Giftbox4Bean getGiftbox_4() {
            return giftbox_4;
        }

        public void setGiftbox_4(Giftbox4Bean giftbox_4) {
            this.giftbox_4 = giftbox_4;
        }

        /**
         * The first box carries a remaining-time value instead of friend and day counters.
         */
        public static class Giftbox1Bean {

            /**
             * Read as a long, so a value above the int range, such as 3000000000, still parses.
             */
            private long left_sec;
            private int boocoins;
            /**
             * Gson sets the field directly, so the getter name isIs_got does not affect parsing.
             */
            private boolean is_got;

            /**
             * Lets the JSON of box 1 be parsed without the surrounding response.
             */
            public static Giftbox1Bean objectFromData(String str) {

                return new Gson().fromJson(str, Giftbox1Bean.class);
            }

            public long getLeft_sec() {
                return left_sec;
            }

            public void setLeft_sec(long left_sec) {
                this.left_sec = left_sec;
            }

            public int getBoocoins() {
                return boocoins;
            }

            public void setBoocoins(int boocoins) {
                this.boocoins = boocoins;
            }

            public boolean isIs_got() {
                return is_got;
            }

            public void setIs_got(boolean is_got) {
                this.is_got = is_got;
            }
        }

        /**
         * Progress toward opening box 2: present and total counts for friends and for days, plus
         * an active flag.
         */
        public static class Giftbox2Bean {

            /**
             * Nothing here keeps present at or below total, or total above 0; JSON with
             * friend_present 2 and friend_total 5 gives 2 and 5 as they are, and a ratio computed
             * from them must handle a total of 0.
             */
            private int friend_present;
            private int friend_total;
            private int days_present;
            private int days_total;
            /**
             * False when the key is absent, as with every boolean in these classes.
             */
            private boolean is_boo_active;
            private int boocoins;
            private boolean is_got;

            public static Giftbox2Bean objectFromData(String str) {

                return new Gson().fromJson(str, Giftbox2Bean.class);
            }

            public int getFriend_present() {
                return friend_present;
            }

            public void setFriend_present(int friend_present) {
                this.friend_present = friend_present;
            }

            public int getFriend_total() {
                return friend_total;
            }

            public void setFriend_total(int friend_total) {
                this.friend_total = friend_total;
            }

            public int getDays_present() {
                return days_present;
            }

            public void setDays_present(int days_present) {
                this.days_present = days_present;
            }

            public int getDays_total() {
                return days_total;
            }

            public void setDays_total(int days_total) {
                this.days_total = days_total;
            }

            public boolean isIs_boo_active() {
                return is_boo_active;
            }

            public void setIs_boo_active(boolean is_boo_active) {
                this.is_boo_active = is_boo_active;
            }

            public int getBoocoins() {
                return boocoins;
            }

            public void setBoocoins(int boocoins) {
                this.boocoins = boocoins;
            }

            public boolean isIs_got() {
                return is_got;
            }

            public void setIs_got(boolean is_got) {
                this.is_got = is_got;
            }
        }

        /**
         * Same fields and JSON keys as box 2, but a separate type, so code that handles both
         * cannot share one parameter type.
         */
        public static class Giftbox3Bean {

            private int friend_present;
            private int friend_total;
            private int days_present;
            private int days_total;
            private boolean is_boo_active;
            private int boocoins;
            private boolean is_got;

            /**
             * Parses box 3's JSON alone, with the same defaults for missing keys.
             */
            public static Giftbox3Bean objectFromData(String str) {

                return new Gson().fromJson(str, Giftbox3Bean.class);
            }

            public int getFriend_present() {
                return friend_present;
            }

            public void setFriend_present(int friend_present) {
                this.friend_present = friend_present;
            }

            public int getFriend_total() {
                return friend_total;
            }

            public void setFriend_total(int friend_total) {
                this.friend_total = friend_total;
            }

            public int getDays_present() {
                return days_present;
            }

            public void setDays_present(int days_present) {
                this.days_present = days_present;
            }

            public int getDays_total() {
                return days_total;
            }

            public void setDays_total(int days_total) {
                this.days_total = days_total;
            }

            public boolean isIs_boo_active() {
                return is_boo_active;
            }

            public void setIs_boo_active(boolean is_boo_active) {
                this.is_boo_active = is_boo_active;
            }

            public int getBoocoins() {
                return boocoins;
            }

            public void setBoocoins(int boocoins) {
                this.boocoins = boocoins;
            }

            public boolean isIs_got() {
                return is_got;
            }

            public void setIs_got(boolean is_got) {
                this.is_got = is_got;
            }
        }

        /**
         * Same fields and JSON keys as boxes 2 and 3, kept as its own type for the giftbox_4 key.
         */
        public static class Giftbox4Bean {

            private int friend_present;
            private int friend_total;
            private int days_present;
            private int days_total;
            private boolean is_boo_active;
            private int boocoins;
            private boolean is_got;

            /**
             * Parses box 4's JSON alone; malformed input throws as in the other parsers.
             */
            public static Giftbox4Bean objectFromData(String str) {

                return new Gson().fromJson(str, Giftbox4Bean.class);
            }

            public int getFriend_present() {
                return friend_present;
            }

            public void setFriend_present(int friend_present) {
                this.friend_present = friend_present;
            }

            public int getFriend_total() {
                return friend_total;
            }

            public void setFriend_total(int friend_total) {
                this.friend_total = friend_total;
            }

            public int getDays_present() {
                return days_present;
            }

            public void setDays_present(int days_present) {
                this.days_present = days_present;
            }

            public int getDays_total() {
                return days_total;
            }

            public void setDays_total(int days_total) {
                this.days_total = days_total;
            }

            public boolean isIs_boo_active() {
                return is_boo_active;
            }

            public void setIs_boo_active(boolean is_boo_active) {
                this.is_boo_active = is_boo_active;
            }

            public int getBoocoins() {
                return boocoins;
            }

            public void setBoocoins(int boocoins) {
                this.boocoins = boocoins;
            }

            /**
             * Gson reads and writes is_got directly, so this getter only serves callers.
             */
            public boolean isIs_got() {
                return is_got;
            }

            public void setIs_got(boolean is_got) {
                this.is_got = is_got;
            }
        }
    }
}
