/*
 * Builds per-user file paths under the app's bundle directory. All three static fields get the
 * same path when the class loads. Each getter reads the registered Boo id on every call and
 * appends it to that base.
 */
package com.telmetia.boomoji.manager;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.user.utils.PreferenceManager;

public class BundlePathManager {
    public static String bundlePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getboomojiBundlePath();
    public static String userInfoPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getboomojiBundlePath();
    public static String userInfoPathTemp = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getboomojiBundlePath();

    public String getuserInfoPathTemp() {
        String mBooId = PreferenceManager.getInstance().getRegisterBooId();
        return userInfoPathTemp + mBooId + "/" + "temp.json";
    }

    public String getuserInfoPathNew() {
        String mBooId = PreferenceManager.getInstance().getRegisterBooId();
        // The id appears twice, so base "B/" and id "42" give "B/42/42/Character.json". The base
        // is joined to the id with no separator added.
        return userInfoPathTemp + mBooId + "/" + mBooId + "/" + "Character.json";
    }

}
