/*
 * Declares the Retrofit endpoints of the IM history service: pulling offline and fetched messages,
 * reading and deleting per-user state, and reading acknowledgement markers. Paths are relative to
 * the base URL that HistoryChatService supplies, and each {…} segment takes the matching @Path
 * argument. All methods but one return RxJava Observables, which send the request when subscribed;
 * the exception returns a Call, for callers that need a blocking or enqueued request.
 */
package com.telmetia.boomoji.app.im.history.api;

import com.telmetia.boomoji.app.im.history.HistoryMsg;
import com.telmetia.boomoji.app.im.history.HistoryNewState;
import com.telmetia.boomoji.app.im.history.HistoryState;
import com.telmetia.boomoji.app.im.history.HistoryStateAck;
import com.telmetia.boomoji.app.im.history.MsgFetchReq;
import com.telmetia.boomoji.app.im.history.MsgInfo;
import com.telmetia.boomoji.app.im.history.MsgInfoCn;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getUserHistoryLists and getUserHistoryListsCall hit the same endpoint with the same parameters;
 * the Call form can be executed synchronously or enqueued instead of subscribed. In the offline
 * pulls, the to_id argument is sent as room_id and the token argument as from_time.
 */
public interface HistoryChatApi {

    //拉取离线消息
    @GET("api/users/{booid}/messages/offine")
    Observable<HistoryMsg> getUserHistoryList(@Path("booid") String booid, @Query("room_id") String to_id, @Query("time_line") String time_line, @Query("limit") int size);

    //拉取离线消息
    @GET("api/users/messages/offine")
    Observable<HistoryMsg> getUserHistoryLists(@Query("room_id") String to_id, @Query("from_time") String token, @Query("time_line") String time_line, @Query("limit") int size);

    //拉取离线消息
    @GET("api/users/messages/offine")
    Call<HistoryMsg> getUserHistoryListsCall(@Query("room_id") String to_id, @Query("from_time") String token, @Query("time_line") String time_line, @Query("limit") int size);

    //获取谁的状态
    @GET("api/users/{booid}/state")
    Observable<HistoryState> getUserHistoryState(@Path("booid") String booid, @Query("type")String type);

    //删除离线状态
    @DELETE("api/users/{booid}/state")
    Observable<String> deleteUserHistoryState(@Path("booid") String booid, @Query("type")String type);

    //获取好友最后聊天时间
    @GET("api/users/{boo_id}/ack")
    Observable<String> getUserHistoryTime(@Path("boo_id") String booId);


    //version 3 apis
    //获取收件箱最后ack
    @GET("v3/boomoji/msg/ack")
    Observable<HistoryStateAck> getBoomojiMsgAck();
    //获取收件箱最新状态
    @GET("v3/boomoji/msg/state")
    Observable<HistoryNewState> getBoomojiMsgState();
    //获取单个信息
    @GET("v3/boomoji/msg/single/ack")
    Observable<String> getBoomojiMsgSingleAck(@Query("room_id") String to_id,@Query("msg_id") String msg_id);
    /**
     * 拉取消息API（V3）
     */
    @POST("v3/boomoji/msgs/fetch")
    Observable<MsgInfo> getBoomojiMsgsFetch(@Body MsgFetchReq contextMap);
    /**
     * Same path and request body as getBoomojiMsgsFetch; only the declared result type differs, so
     * the converter parses the reply into MsgInfoCn instead of MsgInfo.
     */
    @POST("v3/boomoji/msgs/fetch")
    Observable<MsgInfoCn> getBoomojiMsgsFetchChina(@Body MsgFetchReq contextMap);

    /**
     * Queries the permission/auth endpoint for booid with to_id and type as query parameters, and
     * returns the reply body as a String.
     */
    @GET("api/users/{booid}/permission/auth")
    Observable<String> getImErrorWhy(@Path("booid") String booid, @Query("to_id") String to_id, @Query("type") String type);
}
