/*
 * Keeps one lazily created instance that stores two IDs, Friendid and Booid, as process-wide
 * state; both are empty strings until a setter runs.
 */
package com.telmetia.boomoji.discover.sticker.model;

public class UserStickerModel {
    private static UserStickerModel INSTANCE;
    private String Friendid="";
    private String Booid="";
    private UserStickerModel(){}
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static  UserStickerModel getInstance(){
        if(INSTANCE==null){
            INSTANCE = new UserStickerModel();
        }
        return INSTANCE;
    }
    public void setFriendid(String id){
        this.Friendid = id;
    }
    public String getFriendid(){
        return Friendid;
    }
    public void setBooid(String id){
        this.Booid = id;
    }
    public String getBooid(){
        return Booid;
    }
}
