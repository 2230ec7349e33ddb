/*
 * Retrofit interface for the character resource endpoints, resolved against the base URL of
 * CharacterService. Two calls check the body and suit resource versions, and two fetch the body
 * and suit lists for a gender. Each call passes the client's resource version, channel and app
 * type as query parameters.
 */
package com.telmetia.boomoji.character.api;

import com.telmetia.boomoji.character.model.CharacterResponseData;
import com.telmetia.boomoji.greeting.api.ResponseData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CharacterApi {
    /**
     * Requests are sent only when the returned Observable is subscribed, and the result arrives
     * wrapped in ResponseData.
     */
    @GET("get_body_version_check")
    Observable<ResponseData<CharacterVersion>> checkCharacterVersion(
            @Query("res_version") int resVersion,
            @Query("channel") String channel,
            @Query("app_type") String app_type);

    @GET("get_suit_version_check")
    Observable<ResponseData<CharacterVersion>> checkStoreVersion(
            @Query("res_version") int resVersion,
            @Query("channel") String channel,
            @Query("app_type") String app_type);

    @GET("get_body_info")
    Observable<ResponseData<List<CharacterResponseData>>> getBodyInfo(
            @Query("res_version") int resVersion,
            @Query("channel") String channel,
            @Query("app_type") String app_type,
            @Query("gender") int gender);

    @GET("get_suit_info")
    Observable<ResponseData<List<CharacterResponseData>>> getSuitInfo(
            @Query("res_version") int resVersion,
            @Query("channel") String channel,
            @Query("app_type") String app_type,
            @Query("gender") int gender);

}
