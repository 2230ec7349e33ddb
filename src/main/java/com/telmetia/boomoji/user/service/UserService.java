/*
 * Supplies UserApi proxies that resolve their paths against Constant.BaseLoginURL, which is read
 * once into URL when the class loads.
 */
package com.telmetia.boomoji.user.service;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.net.BooRepository;

/**
 * user Service
 */

public class UserService extends BooRepository {

    private static final String URL = Constant.BaseLoginURL;

    @Override
    protected String getBaseUrl() {
        return URL;
    }

    public UserApi getUserApi() {
        return baseRetrofit().create(UserApi.class);
    }

}
