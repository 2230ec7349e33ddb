/*
 * Builds a Retrofit client through BooRepository's baseRetrofit, overriding getBaseUrl so the
 * created FriendApi targets the URL computed once when the class loads.
 */
package com.telmetia.boomoji.Friends.service;

import com.telmetia.boomoji.user.net.BooRepository;

public class AuthService extends BooRepository {

    private static final String URL = com.telmetia.boomoji.config.Constant.server("https://auth.service.example/");

    public FriendApi getAuthApi() {
        return baseRetrofit().create(FriendApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }
}
