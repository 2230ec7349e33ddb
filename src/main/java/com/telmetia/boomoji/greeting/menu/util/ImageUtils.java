/*
 * Classifies image paths by the text after their last dot, compared case-insensitively, and tells
 * http and https URLs apart from other strings; every format check goes through getImageSuffix. It
 * also converts between Uris and file paths.
 */
package com.telmetia.boomoji.greeting.menu.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * 图片文件判断
 */
public class ImageUtils {
    /**
     * 是否是webp格式图片
     */
    public static boolean isWebp(String path) {
        return ("webp").equalsIgnoreCase(getImageSuffix(path));
    }
    /**
     * 是否是png格式
     */
    public static boolean isPng(String path) {
        return ("png").equalsIgnoreCase(getImageSuffix(path));
    }
    /**
     * 是否是jpg格式
     */
    public static boolean isJpg(String path) {
        return ("jpg").equalsIgnoreCase(getImageSuffix(path));
    }
    /**
     * 是否是jpeg格式
     */
    public static boolean isJpeg(String path) {
        return ("jpeg").equalsIgnoreCase(getImageSuffix(path));
    }
    /**
     * 是否是静图
     */
    public static boolean isStaticImage(String path) {
        // Static means png, jpg or jpeg and dynamic means webp or gif, so a path can satisfy at
        // most one of the two.
        return isPng(path) || isJpg(path) || isJpeg(path);
    }
    /**
     * 是否是动图
     */
    public static boolean isDynamicImage(String path) {
        return isWebp(path) || isGif(path);
    }
    /**
     * 是否是gif格式
     */
    public static boolean isGif(String path) {
        return ("gif").equalsIgnoreCase(getImageSuffix(path));
    }
    /**
     * 是否是网络图片
     */
    public static boolean isNetWorkImage(String url) {
        boolean flag = false;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            flag = true;
        }
        return flag;
    }
    /**
     * 根据路径的到uri
     */
    public static Uri parseFromFile(String path) {
        // Builds a file-scheme Uri around the given path without touching the file system.
        Uri uri = new Uri.Builder()
                .scheme("file")
                .path(path)
                .build();

        return uri;
    }
    /**
     * 获取类型
     */
    public static String getImageSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // With no dot, lastIndexOf gives -1 and the index becomes 0, so the whole path is
        // returned; for "a/b.PNG" the result is "PNG". A null or empty path yields null, which
        // makes every format check false.
        int firstIndex = path.lastIndexOf(".") + 1;
        String suffix = path.substring(firstIndex);
        return suffix;
    }
    /**
     * 获得文件地址
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }

        String scheme = uri.getScheme();
        String data = null;
        // A Uri without a scheme and a file Uri are both read as plain paths.
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content Uris the DATA column of the first matching row is read; a null cursor,
            // an empty result or a missing column leaves the result null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{
                            MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }

        return data;
    }


}
