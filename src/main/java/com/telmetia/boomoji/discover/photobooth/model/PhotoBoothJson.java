/*
 * Holds one photo-booth layout: the character's rotation, position, scale and background image,
 * with its download URL, plus a list of sticker placements. Every value, numbers and flags
 * included, is kept as a String, so a reader has to split and parse fields such as comma-separated
 * coordinates itself. The class does no checking or conversion of its own.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import java.util.List;

public class PhotoBoothJson {

    /**
     * character_rot : 0,0,0
     * character_pos : -0.062,-0.051
     * character_sca : 1.990
     * character_bg : boomo_emoji_2ca8b8c9796846fca903ee5deab40ba2_bg.png
     */

    private String is_double;

    public String getIs_double() {
        return is_double;
    }

    public void setIs_double(String is_double) {
        this.is_double = is_double;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Gender is text here, while PhotoBoothModel keeps sex as an int; converting between the two
     * is up to the caller.
     */
    private String gender;

    private String character_rot;
    private String character_pos;
    private String character_sca;
    private String character_bg;
    /**
     * The URL sits alongside character_bg, which holds only a file name, so both values can be
     * carried for one background.
     */
    private String character_bg_url;
    /**
     * Spelled charater_config, unlike the character_ fields; its getter and setter use the same
     * spelling.
     */
    private String charater_config;
    /**
     * Stays null until set. The getter returns this same list, not a copy, so changes a caller
     * makes to it also change this object.
     */
    private List<StickerConfigBean> sticker_config;

    public String getCharater_config() {
        return charater_config;
    }

    public void setCharater_config(String charater_config) {
        this.charater_config = charater_config;
    }
    public String getCharacter_rot() {
        return character_rot;
    }

    public void setCharacter_rot(String character_rot) {
        this.character_rot = character_rot;
    }

    public String getCharacter_pos() {
        return character_pos;
    }

    public void setCharacter_pos(String character_pos) {
        this.character_pos = character_pos;
    }

    public String getCharacter_sca() {
        return character_sca;
    }

    public void setCharacter_sca(String character_sca) {
        this.character_sca = character_sca;
    }

    public String getCharacter_bg() {
        return character_bg;
    }

    public void setCharacter_bg(String character_bg) {
        this.character_bg = character_bg;
    }

    public String getCharacter_bg_url() {
        return character_bg_url;
    }

    public void setCharacter_bg_url(String character_bg_url) {
        this.character_bg_url = character_bg_url;
    }

    public List<StickerConfigBean> getSticker_config() {
        return sticker_config;
    }

    public void setSticker_config(List<StickerConfigBean> sticker_config) {
        this.sticker_config = sticker_config;
    }

    /**
     * One sticker placed on the photo: its image name and URL, position, scale, rotation and a
     * flip flag.
     */
    public static class StickerConfigBean {
        /**
         * res : boomo_emoji_2ca8b8c9796846fca903ee5deab40ba2_sticker_10.png
         * pos : 0.398,0.419
         * scale : 1.000
         * rotation : 0
         * isFlip : false
         */

        private String res;
        private String res_url;
        private String pos;
        private String scale;
        private String rotation;
        /**
         * isFlip is a String, not a boolean, so a check must compare its text rather than read a
         * true or false value.
         */
        private String isFlip;

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public String getRes_url() {
            return res_url;
        }

        public void setRes_url(String res_url) {
            this.res_url = res_url;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getRotation() {
            return rotation;
        }

        public void setRotation(String rotation) {
            this.rotation = rotation;
        }

        public String getIsFlip() {
            return isFlip;
        }

        public void setIsFlip(String isFlip) {
            this.isFlip = isFlip;
        }
    }
}
