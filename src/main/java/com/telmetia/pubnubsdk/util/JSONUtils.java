package com.telmetia.pubnubsdk.util;

import com.google.gson.Gson;

/**
 * Plain Gson conversions (all fields).
 */
public class JSONUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T getPerson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
