/*
 * Supplies the resource host as base URL to BooRepository and exposes GreetingApi built on
 * baseRetrofit().
 */
package com.telmetia.boomoji.greeting.api;

import com.telmetia.boomoji.user.net.BooRepository;

public class GreetingResourceService extends BooRepository {

    private static final String URL = com.telmetia.boomoji.config.Constant.server("https://res.app-host.example/v2/");

    public GreetingApi getGreetingApi(){
        return baseRetrofit().create(GreetingApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }
}
