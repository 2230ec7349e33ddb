/*
 * Binds LogOutApi to the Constant.BaseIMUrl base address; each getUserApi call creates a fresh
 * proxy from baseRetrofit.
 */
package com.telmetia.boomoji.user.service;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.net.BooRepository;

public class LogOutService extends BooRepository {

    @Override
    protected String getBaseUrl() {
        return Constant.BaseIMUrl;
    }

    public LogOutApi getUserApi() {
        return baseRetrofit().create(LogOutApi.class);
    }
}
