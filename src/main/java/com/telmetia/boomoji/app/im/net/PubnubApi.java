/*
 * Retrofit declaration of the PubNub presence-state GET: subscribe key, channel and uuid fill the
 * path, and state plus an int sent as the callback parameter go in the query string.
 */
package com.telmetia.boomoji.app.im.net;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PubnubApi {

    @GET("sub-key/{sub_key}/channel/{channel}/uuid/{uuid}/data")
    Observable<JSONObject> getPresenceState(
            @Path("sub_key") String sub_key,
            @Path("channel") String channel,
            @Path("uuid") String uuid,
            @Query("state") String state,
            @Query("callback") int timeStamp
            );


}
