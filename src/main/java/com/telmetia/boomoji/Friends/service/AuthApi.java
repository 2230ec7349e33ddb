/*
 * Declares two Retrofit endpoints that return RxJava Observables. The leading slash in /api/init
 * resolves the path from the host root.
 */
package com.telmetia.boomoji.Friends.service;

import com.telmetia.boomoji.Friends.delete.bean.DeleteBeanInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthApi {

    @GET("/api/init")
    Observable<String> isSendSms();

    @POST("relationship/unfollow")
    Observable<String> deleteFriend(@Body DeleteBeanInfo deleteBeanInfo);
}
