/*
 * Declares the Retrofit endpoints for photo booth data. Each returns the raw reply as a fastjson
 * JSONObject inside an RxJava Observable, so callers parse codes and data themselves. Paths are
 * relative to the base URL of the repository that builds the proxy. In the services shown, the
 * catalogue and version calls use Constant.UnityBaseURL, and the boomoji list, save and delete
 * calls use PhotoBoothJsonService's server.
 */
package com.telmetia.boomoji.discover.photobooth.service;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PhotoBoothApi {

    /**
     * The channel parameter receives the platform string, "android" in both services that call
     * these version checks.
     */
    @GET("v2/get_photo_booth_sys_version")
    Observable<JSONObject> checkSysVersion(@Query("res_version") int resVersion, @Query("channel") String channel, @Query("app_type") String app_type);

    @GET("v2/get_photo_booth_sys_info")
    Observable<JSONObject> getPhotoSysByTypes(@Query("app_type") String app_type, @Query("type") int type);

    @GET("v2/get_photo_booth_sys_type")
    Observable<JSONObject> getPhotoSysTypes(@Query("sex") int sex, @Query("channel") String channel, @Query("app_type") String app_type);


    @GET("v2/get_photo_booth_version")
    Observable<JSONObject> checkVersion(
            @Query("res_version") int resVersion,
            @Query("channel") String channel,
            @Query("app_type") String app_type
    );


    @GET("v2/get_photo_booth_type")
    Observable<JSONObject> getPhotoBoothTypes(
            @Query("sex") int sex,
            @Query("channel") String channel,
            @Query("app_type") String app_type
    );


    @GET("v2/get_photo_booth_info")
    Observable<JSONObject> getPhotoBoothByTypes(
            @Query("sex") int sex,
            @Query("channel") String channel,
            @Query("app_type") String app_type,
            @Query("type") String type
    );

    @GET("v2/boomoji/get_self_photo_booth_list")
    Observable<JSONObject> getSelfPhotoBoothList();

    /**
     * Retrofit's configured converter writes the request object as the POST body; the parameter
     * name key plays no part in the request.
     */
    @POST("v2/boomoji/save_self_photo_booth")
    Observable<JSONObject> saveSelfPhotoBooth(@Body UserPhotoJsonReq key);

    @POST("v2/boomoji/del_self_photo_booth")
    Observable<JSONObject> delSelfPhotoBooth(@Body UserPhotoJsonReq key);

    /**
     * fid goes out as the friend_booid query parameter, the same name DoublePhotoJsonReq uses for
     * its body field.
     */
    @GET("v2/boomoji/get_photo_booth_list")
    Observable<JSONObject> getPhotoBoothList(@Query("friend_booid") String fid);

    @POST("v2/boomoji/save_photo_booth")
    Observable<JSONObject> savePhotoBooth(@Body DoublePhotoJsonReq key);

    @POST("v2/boomoji/del_photo_booth")
    Observable<JSONObject> delPhotoBooth(@Body DoublePhotoJsonReq key);
}
