package com.telmetia.boomoji.games.utils;

import com.telmetia.boomoji.app.BooMojiApplication;

import java.io.File;

/**
 * Folders of the H5 games, under the app's external files folder (its internal files folder when
 * there is no external storage). Every path ends with "/".
 */
public class PathUtil {

    private static final String GAME_FOLDER = "boomojigame";

    private static String getBasePath() {
        File base = BooMojiApplication.getAppContext().getExternalFilesDir(null);
        if (base == null) {
            base = BooMojiApplication.getAppContext().getFilesDir();
        }
        return base.getAbsolutePath() + "/" + GAME_FOLDER + "/";
    }

    /**
     * The folder one package of a game unpacks into; each package (h5 or build) has its own md5,
     * so a new version lands in a new folder.
     */
    public static String getBooMojiGameUrl(String gameId, String md5) {
        return getBasePath() + gameId + "/" + md5 + "/";
    }

    /**
     * The folder the games' shared pictures are written to.
     */
    public static String getBooMojiPictureUrl() {
        return getBasePath() + "picture/";
    }
}
