/*
 * Wraps HomeActApi for callers: the constructor builds the Retrofit proxy from the inherited
 * baseRetrofit, and getBaseUrl overrides the base class to return Constant.UnityBaseURL.
 * getHomeAct sends the request with fixed Android platform and boomoji app type values.
 */
package com.telmetia.boomoji.home.homeunity.service;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HomeActService extends BooRepository {


    private static final String PLATFORM = "android";
    private static final String APP_TYPE = "boomoji";

    private HomeActApi mApi;

    public HomeActService() {
        mApi = baseRetrofit().create(HomeActApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }


    public Observable<JSONObject> getHomeAct() {
        return mApi.getHomeAct(PLATFORM, APP_TYPE)
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                        return jsonObject;
                    }
                });
    }
}
