package com.telmetia.boomoji.coins.tiger.service;

import com.telmetia.boomoji.user.net.BooRepository;

/**
 * Retrofit factory of the slot machine endpoints, on the coins host.
 */
public class TigerService extends BooRepository {

    static final String URL = com.telmetia.boomoji.config.Constant.server("https://coins.avatar-app.example/v1/");

    public TigerApi getTigerApi() {
        return baseRetrofit().create(TigerApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }
}
