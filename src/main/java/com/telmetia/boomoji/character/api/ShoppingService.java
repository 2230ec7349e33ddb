/*
 * Builds ShoppingApi proxies on BooRepository's Retrofit setup, with the base URL taken from
 * Constant.server for the coins service.
 */
package com.telmetia.boomoji.character.api;

import com.telmetia.boomoji.user.net.BooRepository;

public class ShoppingService extends BooRepository {

    private static final String URL = com.telmetia.boomoji.config.Constant.server("https://coins.avatar-app.example/v1/");

    public ShoppingApi getShoppingApi() {
        return baseRetrofit().create(ShoppingApi.class);
    }


    @Override
    protected String getBaseUrl() {
        return URL;
    }

}
