/*
 * Retrofit interface for two GET endpoints, each emitting the raw fastjson JSONObject through an
 * RxJava Observable. Every request sends platform, app type and app version as query parameters,
 * plus either one game id or a numeric game type.
 */
package com.telmetia.boomoji.discover.game.server;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GameTabApi {

    /**
     * 获取单一小游戏
     */
    @GET("v1/get_boomoji_game")
    Observable<JSONObject> getGameData(@Query("platform") String platform, @Query("app_type") String app_type,
                                       @Query("game_id") String gameId, @Query("app_version") String app_version);

    /**
     * 获取小游戏列表
     */
    @GET("v1/get_boomoji_games")
    Observable<JSONObject> getGameDataList(@Query("platform") String platform, @Query("app_type") String app_type,
                                           @Query("game_type") int game_type, @Query("app_version") String app_version);
}
