/*
 * Holds one user's login record as plain mutable fields. There is one field per column of the
 * person_login table that PersonLoginDBHelper creates and LoginPersonProvider serves. The string
 * fields carry the same names as the column values in PersonProvider.PersonColumns, and
 * isLoginState stands for the is_login_state INTEGER column. Every string field starts as an empty
 * string, the same default LoginPersonProvider.insert writes for absent text columns, so a new
 * bean and a newly inserted row agree. The fields are public and also reachable through
 * getter/setter pairs, none of which validates its argument.
 */
package com.telmetia.boomoji.user.provider;

public class PersonInfoBean {
    /**
     * Row key matching the table's _id column. It stays 0 until set, and SQLite does not hand out
     * 0 when it assigns an INTEGER PRIMARY KEY for a new row on its own.
     */
    public int _id;
    public String booid = "";//用户id
    public String username = "";//用户名
    public String access_token = "";
    public String phone = "";//手机号
    public String imid = "";
    public String imtoken = "";
    public String reg_time = "";
    /**
     * Stored in the column whose PersonColumns constant is GENDER but whose value is "sex".
     */
    public String sex = "";
    public String stickerBundlePath = "";//表情包的bundle
    public String stickerPicPath = "";//表情包的图片
    public String stickerGifPath = "";//表情包的Gif图
    public String boomojiBundlePath = "";//boomoji的bundle
    /**
     * All spare_* values, including spare_count and spare_time, are held as strings to match their
     * TEXT columns, so nothing here enforces a numeric or time format.
     */
    public String spare_count = "";
    public String spare_message = "";
    public String spare_path = "";
    public String spare_bound_path = "";
    public String spare_icon = "";
    public String spare_time = "";//时间
    public String spare_boomoji = "";
    public String spare_item_icon = "";
    public String spare_item_path = "";
    public String spare_item_message = "";
    /**
     * This and the next field are named spare_icon_*, while their PersonColumns constants are
     * SPARE_ITEM_DETAIL and SPARE_ITEM_BOOMOJI; the constant values use the spare_icon_* names.
     */
    public String spare_icon_detail = "";
    public String spare_icon_boomoji = "";
    /**
     * Int mirror of the is_login_state column, 0 by default. Two accessor pairs,
     * isLoginState/setLoginState and getIsLoginState/setIsLoginState, read and write this one
     * field.
     */
    public int isLoginState = 0;//登录状态


    public String getSpare_icon() {
        return spare_icon;
    }

    /**
     * Like every setter here, it stores the argument as given: passing null replaces the
     * empty-string default, and every later getter call then returns null.
     */
    public void setSpare_icon(String spare_icon) {
        this.spare_icon = spare_icon;
    }

    public String getSpare_time() {
        return spare_time;
    }

    public void setSpare_time(String spare_time) {
        this.spare_time = spare_time;
    }

    public String getSpare_boomoji() {
        return spare_boomoji;
    }

    public void setSpare_boomoji(String spare_boomoji) {
        this.spare_boomoji = spare_boomoji;
    }

    public String getSpare_item_icon() {
        return spare_item_icon;
    }

    public void setSpare_item_icon(String spare_item_icon) {
        this.spare_item_icon = spare_item_icon;
    }

    public String getSpare_item_path() {
        return spare_item_path;
    }

    public void setSpare_item_path(String spare_item_path) {
        this.spare_item_path = spare_item_path;
    }

    public String getSpare_item_message() {
        return spare_item_message;
    }

    public void setSpare_item_message(String spare_item_message) {
        this.spare_item_message = spare_item_message;
    }

    public String getSpare_icon_detail() {
        return spare_icon_detail;
    }

    public void setSpare_icon_detail(String spare_icon_detail) {
        this.spare_icon_detail = spare_icon_detail;
    }

    public String getSpare_icon_boomoji() {
        return spare_icon_boomoji;
    }

    public void setSpare_icon_boomoji(String spare_icon_boomoji) {
        this.spare_icon_boomoji = spare_icon_boomoji;
    }

    public String getSpare_count() {
        return spare_count;
    }

    public void setSpare_count(String spare_count) {
        this.spare_count = spare_count;
    }

    public String getSpare_message() {
        return spare_message;
    }

    public void setSpare_message(String spare_message) {
        this.spare_message = spare_message;
    }

    public String getSpare_path() {
        return spare_path;
    }

    public void setSpare_path(String spare_path) {
        this.spare_path = spare_path;
    }

    public String getSpare_bound_path() {
        return spare_bound_path;
    }

    public void setSpare_bound_path(String spare_bound_path) {
        this.spare_bound_path = spare_bound_path;
    }

    public String getStickerBundlePath() {
        return stickerBundlePath;
    }

    public void setStickerBundlePath(String stickerBundlePath) {
        this.stickerBundlePath = stickerBundlePath;
    }

    public String getStickerPicPath() {
        return stickerPicPath;
    }

    public void setStickerPicPath(String stickerPicPath) {
        this.stickerPicPath = stickerPicPath;
    }

    public String getStickerGifPath() {
        return stickerGifPath;
    }

    public void setStickerGifPath(String stickerGifPath) {
        this.stickerGifPath = stickerGifPath;
    }

    public String getBoomojiBundlePath() {
        return boomojiBundlePath;
    }

    public void setBoomojiBundlePath(String boomojiBundlePath) {
        this.boomojiBundlePath = boomojiBundlePath;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Despite the is- prefix this returns the int, not a boolean, and gives the same value as
     * getIsLoginState.
     */
    public int isLoginState() {
        return isLoginState;
    }

    /**
     * Writes the same field as setIsLoginState, so a value set through either setter is seen by
     * both getters.
     */
    public void setLoginState(int loginState) {
        isLoginState = loginState;
    }

    /**
     * Exposes _id under a getter name that keeps the leading underscore, matching the column name.
     */
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getIsLoginState() {
        return isLoginState;
    }

    public void setIsLoginState(int isLoginState) {
        this.isLoginState = isLoginState;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getImtoken() {
        return imtoken;
    }

    public void setImtoken(String imtoken) {
        this.imtoken = imtoken;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
