/*
 * Shares one Gson instance across the app through get(); the private constructor blocks
 * instantiation.
 */
package com.telmetia.boomoji.user.utils;

import com.google.gson.Gson;

/**
 * 单例模式的Gson解析类
 */
public class GsonUtil {
    private static Gson gson = new Gson();

    private GsonUtil(){

    }

    public static Gson get(){
        return gson;
    }
}
