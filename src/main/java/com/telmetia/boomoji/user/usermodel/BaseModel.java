package com.telmetia.boomoji.user.usermodel;

import com.google.gson.Gson;
import com.telmetia.boomoji.user.utils.GsonUtil;

/**
 * Base of the Gson-read models; hands out the one shared Gson.
 */
public class BaseModel {

    public static Gson getGson() {
        return GsonUtil.get();
    }
}
