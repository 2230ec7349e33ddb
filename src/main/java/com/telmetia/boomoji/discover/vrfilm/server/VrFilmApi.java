/*
 * Declares the Retrofit GET endpoints for the AR video list and the theater list, each paired with
 * a version check; every call emits the raw response body as a fastjson object and leaves
 * unwrapping to the caller.
 */
package com.telmetia.boomoji.discover.vrfilm.server;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VrFilmApi {

    /**
     * Sends the client's known resource version so the server can report its current one.
     */
    @GET("v1/get_ar_video_version_check")
    Observable<JSONObject> checkVersion(@Query("res_version") int res_version,
                                        @Query("channel") String channel,
                                        @Query("app_type") String app_type);

    @GET("v1/get_ar_video_info")
    Observable<JSONObject> getVrFilmDataList(@Query("channel") String channel,
                                             @Query("app_type") String app_type);


    @GET("v2/get_theater_version_check")
    Observable<JSONObject> checkThreaterVersion(@Query("res_version") int res_version,
                                                @Query("channel") String channel,
                                                @Query("app_type") String app_type);


    /**
     * The v2 theater list also filters by gender and app version, unlike the v1 video list.
     */
    @GET("v2/get_theater_info")
    Observable<JSONObject> getThreaterDataList(@Query("channel") String channel,
                                               @Query("app_type") String app_type,
                                               @Query("gender") int gender,
                                               @Query("app_version") String app_version);


}
