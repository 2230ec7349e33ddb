/*
 * Declares the greeting HTTP endpoints for Retrofit, each relative to the base URL of whichever
 * service builds it and each returning an RxJava Observable of a ResponseData envelope. Creation
 * posts one GreetingInfoRequest as the body, while deletion and update post a ResponseData-wrapped
 * list.
 */
package com.telmetia.boomoji.greeting.api;

import com.telmetia.boomoji.greeting.creation.main.model.ActivityData;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfoRequest;
import com.telmetia.boomoji.greeting.creation.model.GreetingVersion;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GreetingApi {

    @POST("greeting/create")
    Observable<ResponseData<GreetingInfoRequest>> createGreeting(@Body GreetingInfoRequest username);

    @GET("greeting/my")
    Observable<ResponseData<List<GreetingInfoRequest>>> getGreeting();

    @POST("greeting/delete")
    Observable<ResponseData<String>> deleteGreeing(@Body ResponseData<List<GreetingInfoRequest>> responseData);

    @POST("greeting/update")
    Observable<ResponseData<String>> updateGreeting(@Body ResponseData<List<GreetingInfoRequest>> responseData);

    /**
     * Gender, channel and app type go out as query parameters, and the categories come back as a
     * list of GreetingInfoData.
     */
    @GET("get_greeting_info")
    Observable<ResponseData<List<GreetingInfoData>>> getGreetingCatagory(@Query("gender")int gender, @Query("channel")String channel, @Query("app_type")String appType);

    @GET("get_greeting_version_check")
    Observable<ResponseData<GreetingVersion>> checkGreetingVersion(@Query("res_version") int currentVersion, @Query("channel") String channel, @Query("app_type") String appType);

    @GET("get_boomoji_active_info")
    Observable<ResponseData<ActivityData>> getActiveActivityData(@Query("platform") String platform, @Query("app_type") String appType);
}
