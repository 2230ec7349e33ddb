/*
 * Retrofit declarations for the two visitor endpoints, both POSTs with JSON bodies.
 * getVisitorsList returns a raw JSONObject that the presenter parses itself, while access maps its
 * reply straight to VisitorsModel.
 */
package com.telmetia.boomoji.home.visitors.api;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.home.visitors.model.VisitorsModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VisitorsApi {
    /**
     * 获取Home到访的人
     */
    @POST("v3/home/visitor_list")
    Observable<JSONObject> getVisitorsList(@Body VisitorsListReq params);

    /**
     * 访问
     */
    @POST("v3/home/access")
    Observable<VisitorsModel> access(@Body AccessReq params);
}
