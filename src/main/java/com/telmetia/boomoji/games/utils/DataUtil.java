package com.telmetia.boomoji.games.utils;

import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What the H5 games may know about the user: their profile and their friends' boo ids.
 */
public class DataUtil {

    /**
     * The signed-in user's profile as the games read it (gameProfile).
     */
    public static Profile getProfile() {
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        Profile profile = new Profile();
        profile.booid = preferenceManager.getRegisterBooId();
        profile.username = preferenceManager.getRegisterUsername();
        profile.nickname = preferenceManager.getRegisterNickname();
        profile.gender = BooMojiApplication.getLocalData().getString(Constant.SEX);
        profile.avatar = BooMojiApplication.getLocalData().getString(Constant.USERAVART);
        return profile;
    }

    /**
     * The boo ids of the user's friends, from the local friends database.
     */
    public static List<String> getFriendBooId() {
        List<String> booIds = BoomDBManager.getInstance(BooMojiApplication.getAppContext()).getMyFriendsBooIds();
        return booIds != null ? booIds : new ArrayList<String>();
    }

    public static class Profile {
        public String booid;
        public String username;
        public String nickname;
        public String gender;
        public String avatar;
    }
}
