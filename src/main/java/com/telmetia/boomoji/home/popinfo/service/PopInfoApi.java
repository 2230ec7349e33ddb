/*
 * Retrofit interface with one GET to get_pop_ups_info, sending app type, version and platform as
 * query parameters and emitting the parsed PopInfoBean as an Observable.
 */
package com.telmetia.boomoji.home.popinfo.service;

import com.telmetia.boomoji.home.popinfo.bean.PopInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PopInfoApi {


    @GET("get_pop_ups_info")
    Observable<PopInfoBean> getPopInfo(@Query("app_type") String appType, @Query("app_version") String appVersion, @Query("platform") String platform);

}
