/*
 * Supplies a FriendApi client whose base URL is Constant.BaseURL, read once into a static field,
 * through BooRepository's getBaseUrl hook.
 */
package com.telmetia.boomoji.Friends.service;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.net.BooRepository;

public class FriendService extends BooRepository {

    private static final String URL = Constant.BaseURL;

    @Override protected String getBaseUrl() {
        return URL;
    }

    public FriendApi getFriendApi() {
        return baseRetrofit().create(FriendApi.class);
    }
}
