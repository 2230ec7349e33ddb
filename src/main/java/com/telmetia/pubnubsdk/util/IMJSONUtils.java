package com.telmetia.pubnubsdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson conversions of the IM models; only @Expose fields are read and written.
 */
public class IMJSONUtils {

    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object, Class<?> clazz) {
        return gson.toJson(object, clazz);
    }
}
