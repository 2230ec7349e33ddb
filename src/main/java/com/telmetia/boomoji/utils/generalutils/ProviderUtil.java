/*
 * Supplies the FileProvider authority string, taken from BuildConfig so it is fixed at build time
 * and the same for any context passed.
 */
package com.telmetia.boomoji.utils.generalutils;

import android.content.Context;

import com.telmetia.boomoji.BuildConfig;

public class ProviderUtil {

    /**
     * Authority of the app's FileProvider.
     */
    public static String getFileProviderName(Context context) {
        return BuildConfig.provider_file_auth;
    }
}
