package com.telmetia.boomoji.user.utils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson helpers over the shared GsonUtil instance. Malformed text throws Gson's
 * JsonSyntaxException; a null or empty text gives null.
 */
public class JSONUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GsonUtil.get().fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GsonUtil.get().fromJson(json, type);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GsonUtil.get().fromJson(json, typeToken.getType());
    }

    public static <T> T getPerson(String json, Class<T> clazz) {
        return GsonUtil.get().fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GsonUtil.get().toJson(object);
    }
}
