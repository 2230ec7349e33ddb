/*
 * Hands out PopInfoApi clients created from the inherited baseRetrofit, whose base URL is the
 * value Constant.server returns for the fixed pop-up host.
 */
package com.telmetia.boomoji.home.popinfo.service;

import com.telmetia.boomoji.user.net.BooRepository;

public class PopInfoService extends BooRepository {

    private static final String URL = com.telmetia.boomoji.config.Constant.server("https://res.popapp.example/v2/");

    public PopInfoApi getPopInfoApi(){
        return baseRetrofit().create(PopInfoApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }

}
