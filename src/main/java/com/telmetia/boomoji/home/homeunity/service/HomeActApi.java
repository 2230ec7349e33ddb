/*
 * Retrofit declaration of the single GET that fetches home activity info as a raw fastjson object,
 * with platform and app type sent as query parameters.
 */
package com.telmetia.boomoji.home.homeunity.service;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeActApi {

    /**
     * 获取Home活动信息
     */
    @GET("v1/get_boomoji_active_info")
    Observable<JSONObject> getHomeAct(@Query("platform") String platform, @Query("app_type") String app_type);

}
