package com.telmetia.boomoji.discover.sticker.service;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.home.homeunity.service.HomeInfo;
import com.telmetia.boomoji.home.homeunity.service.HomeResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Description: UnityAr接口API
 */

public interface StickerApi {

    /**
     * 检查贴纸version版本更新
     *
     * @param res_version version版本号
     * @param channel     平台
     * @param app_type    app类型
     */
    @GET("v2/get_stickers_version_check")
    Observable<JSONObject> checkVersion(
            @Query("res_version") int res_version,
            @Query("channel") String channel,
            @Query("app_type") String app_type);


    /**
     * 根据类型获取贴纸
     *
     * @param type             贴纸类型
     * @param sex              性别
     * @param channel          平台
     * @param app_type         app类型
     * @return 返回贴纸列表
     */
    @GET("v2/get_stickers_info")
    Observable<JSONObject> getStickersByTypes(
            @Query("sex") int sex,
            @Query("channel") String channel,
            @Query("app_type") String app_type,
            @Query("type") String type);

    /**
     * 根据类型获取贴纸
     *
     * @param type 贴纸类型
     * @return 返回贴纸列表
     */
    @GET("v2/get_stickers_info")
    Call<HomeResponse<List<HomeInfo<StickerModel>>>> getUiResourceStickers(
            @Query("sex") int sex,
            @Query("channel") String channel,
            @Query("app_type") String app_type,
            @Query("type") String type);


    /**
     * 返回按顺序排好的所有类型
     *
     * @param sex      性别
     * @param channel  平台
     * @param app_type app类型
     * @return 返回贴纸类型列表
     */
    @GET("v2/get_stickers_type_info")
    Observable<JSONObject> getStickerTypes(
            @Query("sex") int sex,
            @Query("channel") String channel,
            @Query("app_type") String app_type);


    /**
     * Same endpoint as getStickerTypes, but Retrofit converts the body into typed models here, so
     * a "data" object shaped unlike HomeInfo fails in conversion instead of reaching the caller as
     * raw JSON.
     */
    @GET("v2/get_stickers_type_info")
    Call<HomeResponse<HomeInfo<TypeModel>>> getUiStickerType(
            @Query("sex") int sex,
            @Query("channel") String channel,
            @Query("app_type") String app_type);
}
