/*
 * Process-wide singleton that points the shared repository base at the IM server URL and hands out
 * HistoryChatApi proxies; getHistoryChatApi creates a fresh proxy from baseRetrofit() on every
 * call.
 */
package com.telmetia.boomoji.app.im.history.api;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.net.BooRepository;

public class HistoryChatService extends BooRepository {

    private static final HistoryChatService INSTANCE = new HistoryChatService();

    private HistoryChatService() {

    }

    public static HistoryChatService getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getBaseUrl() {
        return Constant.BaseIMUrl;
    }

    public HistoryChatApi getHistoryChatApi() {
        return baseRetrofit().create(HistoryChatApi.class);
    }
}
