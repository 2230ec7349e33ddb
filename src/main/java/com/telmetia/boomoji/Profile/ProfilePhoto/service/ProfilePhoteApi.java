/*
 * Retrofit declarations for the profile photo endpoints. Each method sends its arguments as query
 * parameters, and every call includes channel and app_type. The first three return the raw JSON
 * body as an RxJava Observable for the caller to unpack.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.service;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProfilePhoteApi {
    @GET("v2/get_profile_photo_version_check")
    Observable<JSONObject> checkVersion(@Query("res_version") int res_version,
                                   @Query("channel") String platform,
                                   @Query("app_type") String appType);
    @GET("v2/get_profile_photo_type_info")
    Observable<JSONObject> getProfilePhoteTypes(@Query("sex") int sex,
                                           @Query("channel") String platform,
                                           @Query("app_type") String appType);
    @GET("v2/get_profile_photo_info")
    Observable<JSONObject> getProfilePhoteByTypes(@Query("sex") int sex,
                                             @Query("channel") String platform,
                                             @Query("app_type") String appType,
                                                  @Query("type") String type);
    /**
     * Uses the same path as getProfilePhoteByTypes, but returns a Retrofit Call whose body is
     * converted straight to SelfieInfo. The request runs only when the caller executes or enqueues
     * the Call.
     */
    @GET("v2/get_profile_photo_info")
    Call<SelfieInfo> getUserSelfie(@Query("sex") int sex,
                                   @Query("channel") String platform,
                                   @Query("app_type") String appType,
                                   @Query("type") String type);
}
