/*
 * Declares three Retrofit GET endpoints that return the raw JSON body as a fastjson JSONObject
 * inside an RxJava Observable, leaving status checks and unwrapping to the caller. Each request
 * sends channel and app_type as query parameters, and the two lens calls also send sex.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.server;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LensApi {
    @GET("v2/get_lens_info")
    Observable<JSONObject> getLensByTypes(@Query("sex") int sex,
                                          @Query("channel") String channel,
                                          @Query("app_type") String type,
                                          @Query("type") String lensType);

    @GET("v2/get_lens_type_info")
    Observable<JSONObject> getLensTypes(@Query("sex") int sex,
                                        @Query("channel") String channel,
                                        @Query("app_type") String type);


    @GET("v2/get_lens_version_check")
    Observable<JSONObject> checkVersion(@Query("res_version") int resVersion,
                                        @Query("channel") String channel,
                                        @Query("app_type") String type);
}
