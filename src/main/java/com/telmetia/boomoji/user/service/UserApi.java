/*
 * Declares the Retrofit calls the user screens make for sign-in, sign-out, registration,
 * verification codes, relationships, suggestions, location and profile data. Paths have no leading
 * slash, so Retrofit appends them to the path of the base URL that UserService supplies. Requests
 * send a body or query strings and return RxJava Observables; some return raw String bodies,
 * others typed beans. Two pairs share an endpoint: user/check is declared with String and
 * RequestData results, and each suggestion list comes with and without lat and lon.
 * getUserSchoolBooid repeats the booids query once per array element.
 */
package com.telmetia.boomoji.user.service;

import com.telmetia.boomoji.Friends.bump.bean.BumpSucessBean;
import com.telmetia.boomoji.Friends.data.LogoutBean;
import com.telmetia.boomoji.Friends.phone.CodeBean;
import com.telmetia.boomoji.Friends.phone.CodeSucesInfo;
import com.telmetia.boomoji.Friends.schooltool.bean.SuggestionFriendBean;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.usermodel.BaseRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * user Service Api
 */

public interface UserApi {

    /**
     * 登录
     */
    @POST("v2/login")
    Observable<String> signIn(@Body RequestData data);


    /**
     * One of two POST calls here without a RequestData body: it sends a LogoutBean and parses the
     * reply as BaseRes.
     */
    @POST("v2/logout")
    Observable<BaseRes> getLogout(@Body LogoutBean data);

    /**
     * 注册
     */
    @POST("v2/reg")
    Observable<String> signUp(@Body RequestData data);


    /**
     * 同步 digits 的用户信息
     */
    @POST("digits/sync")
    Observable<String> registerDigitsSync(@Body RequestData data);


    /**
     * 验证用户名
     */
    @GET("user/check")
    Observable<String> verifyUser(@Query("username") String username, @Query("phone") String phone, @Query("email") String email, @Query("mcc") String mcc);


    /**
     * 验证用户名
     */
    @GET("user/check")
    Observable<RequestData> usernameExits(@Query("username") String username, @Query("phone") String phone, @Query("email") String email, @Query("mcc") String mcc);


    /**
     * 获取邮箱验证码
     */
    @POST("v2/verificationCode/email")
    Observable<String> getEmailCode(@Body RequestData data);


    /**
     * Takes the same RequestData body as getEmailCode, but under the v2 sms path; the verify calls
     * below use paths without the v2 prefix.
     */
    @POST("v2/verificationCode/sms")
    Observable<String> getPhoneCode(@Body RequestData data);

    /**
     * 验证邮箱验证码
     */
    @POST("verificationCode/email/verify")
    Observable<String> verifyEmail(@Body RequestData data);


    /**
     * 验证手机验证码
     */
    @POST("verificationCode/sms/verify")
    Observable<String> verifyPhone(@Body RequestData data);


    /**
     * With no version prefix, this path resolves directly under the base URL path; for example, a
     * base path ending in /x/ yields /x/resetPassword.
     */
    @POST("resetPassword")
    Observable<String> resetPassword(@Body RequestData data);


    /**
     * 根据用户名获取用户
     */
    @GET("user")
    Observable<RequestData> getUserByName(@Query("username")String username);

    /**
     * 获取到好友列表的关注信息
     */
    @GET("relationship/list/freq")
    Observable<RequestData> getRelationships();


    /**
     * 关注人的流程
     */
    @POST("relationship/follow")
    Observable<String> relationShipFollow(@Body RequestData data);


    /**
     * 通过 bump 添加好友
     */
    @POST("relationship/bump")
    Observable<BumpSucessBean> addBumpBoomojiFriend(@Body RequestData data);

    /**
     * 上传当前手机的位置信息
     */
    @GET("v2/user/location/update")
    Observable<RequestData> getUploadLocation(@Query("lat")String lat, @Query("lon")String lon);


    /**
     * 推荐好友列表
     */
    @GET("v2/user/suggestion/list")
    Observable<SuggestionFriendBean> get_suggestion_list();

    /**
     * 根据位置获取推荐好友列表
     */
    @GET("v2/user/suggestion/list")
    Observable<SuggestionFriendBean> get_suggestion_Location_list(@Query("lat") String lat, @Query("lon")String lon);


    /**
     * IM初始化
     */
    @GET("v2/boomoji/im/init")
    Observable<BaseRes> getImInit();

    /**
     * 上传电话号码
     */
    @POST("profile/set/phone")
    Observable<CodeSucesInfo> setprofilePhone(@Body CodeBean data);

    /**
     * Sends a bare GET with no query or body and parses the reply as BaseRes, like getImInit.
     */
    @GET("profile")
    Observable<BaseRes> getPfofile();

    /**
     * 根据位置获取实时推荐好友列表
     */
    @GET("v2/user/suggestion/realtime_list")
    Observable<SuggestionFriendBean> get_suggestionFriend_location_list(@Query("lat") String lat, @Query("lon")String lon);

    /**
     * 实时推荐好友列表
     */
    @GET("v2/user/suggestion/realtime_list")
    Observable<SuggestionFriendBean> get_suggestionFriend_list();

    /**
     * 上传booid,得到对应的人
     */
    @GET("user/booids")
    Observable<SchoolFriendInfo> getUserSchoolBooid(@Query("booids")String[] booids);
}
