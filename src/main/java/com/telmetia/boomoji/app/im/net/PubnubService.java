/*
 * Repository whose base URL is the PubNub presence REST root; getApi creates a PubnubApi proxy
 * against it on each call.
 */
package com.telmetia.boomoji.app.im.net;

import com.telmetia.boomoji.user.net.BooRepository;

public class PubnubService extends BooRepository {

    private static final String MODULE_01_BASE_URL = "https://ps.pndsn.com/v2/presence/";

    @Override
    protected String getBaseUrl() {
        return MODULE_01_BASE_URL;
    }

    public PubnubApi getApi() {
        return this.baseRetrofit().create(PubnubApi.class);
    }

}
