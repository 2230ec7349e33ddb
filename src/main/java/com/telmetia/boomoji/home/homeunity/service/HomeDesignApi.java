/*
 * Declares the Retrofit endpoints for home design data: the category list, resources per category,
 * and version checks, in v1 and v2 forms. Three paths are declared twice. One form returns a typed
 * Call wrapped in HomeResponse, and the other returns an RxJava Observable of a raw JSONObject
 * that the caller parses itself.
 */
package com.telmetia.boomoji.home.homeunity.service;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.home.homeunity.model.HomeDesignTypeModel;
import com.telmetia.boomoji.home.homeunity.model.HomeResItemModel;
import com.telmetia.boomoji.home.homeunity.model.newmodel.HomeResResponseData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeDesignApi {

    /**
     * 获取Home数据类型
     */
    @GET("v1/get_home_category")
    Call<HomeResponse<HomeInfo<HomeDesignTypeModel>>> getHomeCategoryType(@Query("platform") String platform,@Query("app_type") String app_type);

    /**
     * Observable twin of getHomeCategoryType, the same path and parameters with the reply left as
     * raw JSON.
     */
    @GET("v1/get_home_category")
    Observable<JSONObject> getHomeCategory(@Query("platform") String platform,@Query("app_type") String app_type);

    /**
     * 获取Home数据信息
     */
    @GET("v1/get_home_info")
    Call<HomeResponse<List<HomeInfo<HomeResItemModel>>>> getHomeResourceByTypes(@Query("platform") String platform,@Query("app_type") String app_type,@Query("category") String category);

    /**
     * HomeDesignService.getHomeResByType uses this one and flattens its grouped data array into a
     * single item list.
     */
    @GET("v1/get_home_info")
    Observable<JSONObject> getHomeResByTypes(@Query("platform") String platform,@Query("app_type") String app_type,@Query("category") String category);

    /**
     * check Version
     *
     * @param res_version local version
     * @return code,data
     */
    @GET("v1/get_home_version_check")
    Observable<JSONObject> checkVersion(@Query("res_version") int res_version, @Query("platform") String platform, @Query("app_type") String apyType);


    /**
     * 获取资源
     */
    @GET("v2/get_home_info")
    Observable<JSONObject> getHomeResInfo(@Query("app_version") String app_version, @Query("channel") String channel, @Query("gender") int gender,@Query("app_type") String app_type);

    /**
     * Same v2 path as getHomeResInfo, with its parameters in another order; Retrofit names each
     * one by its Query annotation, so the order matters only to Java callers. HomeDesignService
     * calls getHomeResInfo with the platform constant as channel and gender 0.
     */
    @GET("v2/get_home_info")
    Call<HomeResponse<List<HomeResResponseData>>> getHomeResource(@Query("channel") String channel,@Query("app_type") String app_type,@Query("app_version") String app_version,@Query("gender") int gender);


    /**
     * v2 version check; HomeDesignService.checkVersion passes the platform constant as the channel
     * value.
     */
    @GET("v2/get_home_version_check")
    Observable<JSONObject> checkHomeResVersion(@Query("res_version") int res_version,@Query("channel") String channel,@Query("app_type") String app_type);
}
