/*
 * Same as GreetingResourceService but for the API host, giving GreetingApi calls a different base
 * URL.
 */
package com.telmetia.boomoji.greeting.api;

import com.telmetia.boomoji.user.net.BooRepository;

public class GreetingService extends BooRepository {

    private static final String URL = com.telmetia.boomoji.config.Constant.server("https://api.app-host.example/v3/");

    public GreetingApi getGreetingApi(){
        return baseRetrofit().create(GreetingApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }
}
