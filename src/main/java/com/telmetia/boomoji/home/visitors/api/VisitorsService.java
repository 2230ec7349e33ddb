/*
 * Supplies the visitor Retrofit interface on top of BooRepository, with Constant.BaseURL as its
 * base URL. getVisitorsServiceApi calls create on baseRetrofit() each time it is used.
 */
package com.telmetia.boomoji.home.visitors.api;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.net.BooRepository;

public class VisitorsService extends BooRepository {

    private static final String URL = Constant.BaseURL;

    @Override
    protected String getBaseUrl() {
        return URL;
    }

    public VisitorsApi getVisitorsServiceApi() {
        return baseRetrofit().create(VisitorsApi.class);
    }
}
