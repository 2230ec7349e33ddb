/*
 * Declares the Retrofit endpoint for statistics uploads: a POST to the relative path dc with
 * caller-supplied headers and a raw body, answered as a fastjson object.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.net;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface StatisticsApi {

    @POST("dc")
    Observable<JSONObject> uploadJsonInfo(@HeaderMap Map<String, String> args, @Body RequestBody info);
}
