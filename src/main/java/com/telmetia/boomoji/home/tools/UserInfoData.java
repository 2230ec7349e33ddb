/*
 * Plain holder for an avatar and two resource path strings, passed to
 * UserInfoContract.View.notifyUserInfo. Each field starts null and the setters store values
 * unchanged, with no checks.
 */
package com.telmetia.boomoji.home.tools;

/**
 * Boom 更新的基础数据
 */

public class UserInfoData {
    private     String avatar;
    private  String userResoucePath;
    private  String homeResourcePath;


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserResoucePath() {
        return userResoucePath;
    }

    public void setUserResoucePath(String userResoucePath) {
        this.userResoucePath = userResoucePath;
    }

    public String getHomeResourcePath() {
        return homeResourcePath;
    }

    public void setHomeResourcePath(String homeResourcePath) {
        this.homeResourcePath = homeResourcePath;
    }


}
