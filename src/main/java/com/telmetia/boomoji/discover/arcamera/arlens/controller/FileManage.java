/*
 * Works out one process-wide lens folder and hands out its path. The first getInstance call fixes
 * the folder: a "lens" directory under the app's external files dir, or under the internal files
 * dir when the external one is unavailable. Every later call returns that same instance, whatever
 * context it passes.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.controller;

import android.content.Context;

import com.telmetia.boomoji.app.BooMojiApplication;

import java.io.File;

/**
 * Where lens zips are stored and unpacked: "<app files>/lens". getSourceBasePath is that folder
 * with a trailing "/", getDataFolderPath the same folder without it.
 */
public class FileManage {

    private static final String LENS_FOLDER = "lens";

    private static FileManage mFileManage;

    private final String mDataFolderPath;

    private FileManage(Context context) {
        // The application context is used so that the static singleton does not hold the caller's
        // Activity; a null context falls back to the app-wide one.
        Context appContext = context != null ? context.getApplicationContext() : BooMojiApplication.getAppContext();
        File base = appContext.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available.
        if (base == null) {
            base = appContext.getFilesDir();
        }
        File folder = new File(base, LENS_FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        mDataFolderPath = folder.getAbsolutePath();
    }

    public static synchronized FileManage getInstance(Context context) {
        if (mFileManage == null) {
            mFileManage = new FileManage(context);
        }
        return mFileManage;
    }

    public String getSourceBasePath() {
        return mDataFolderPath + "/";
    }

    /**
     * The context argument is ignored; the path was fixed at construction.
     */
    public String getDataFolderPath(Context context) {
        return mDataFolderPath;
    }
}
