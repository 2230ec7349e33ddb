/*
 * Declares one Retrofit GET call to /api/auth that returns the response as a String.
 */
package com.telmetia.boomoji.user.service;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface LogOutApi {
    @GET("/api/auth")
    Observable<String> auth();
}
