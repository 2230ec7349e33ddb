/*
 * Declares Retrofit endpoints for users, relationships, contacts, suggestions, schools, location
 * and matching. Retrofit turns each annotated method into an HTTP request against the base URL of
 * whichever BooRepository created the proxy. Observable methods send nothing until subscribed, and
 * each subscription sends its own request. The two Call methods instead run on execute or enqueue,
 * and a Call can be executed only once. Several paths appear more than once with different return
 * or body types, so callers pick the response model by picking the method.
 */
package com.telmetia.boomoji.Friends.service;

import com.telmetia.boomoji.Friends.anony.bean.AnonyFriendBean;
import com.telmetia.boomoji.Friends.anony.bean.AnonyMatchInfo;
import com.telmetia.boomoji.Friends.anony.bean.AnonyPointBean;
import com.telmetia.boomoji.Friends.anony.bean.LikeContactsBean;
import com.telmetia.boomoji.Friends.anony.bean.SendMsgBean;
import com.telmetia.boomoji.Friends.anony.bean.SendSuccessInfo;
import com.telmetia.boomoji.Friends.delete.bean.DeleteBeanInfo;
import com.telmetia.boomoji.Friends.newfriend.data.InvitedRequest;
import com.telmetia.boomoji.Friends.schooltool.bean.ContactsMsgInfo;
import com.telmetia.boomoji.Friends.schooltool.bean.ContactsSucessInfo;
import com.telmetia.boomoji.Friends.schooltool.bean.SchoolContactsBean;
import com.telmetia.boomoji.Friends.schooltool.bean.SuggestionFriendBean;
import com.telmetia.boomoji.Friends.schooltool.data.RequestSchoolBean;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolHideFriendsInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolHideInfo;
import com.telmetia.boomoji.Friends.service.model.MyFriendsRes;
import com.telmetia.boomoji.Friends.service.model.SendSms;
import com.telmetia.boomoji.Friends.service.request.RequestBase;
import com.telmetia.boomoji.Friends.service.request.UserinfoReq;
import com.telmetia.boomoji.Friends.service.response.BaseRes;
import com.telmetia.boomoji.Friends.service.response.ContactRes;
import com.telmetia.boomoji.Friends.service.response.ShowRes;
import com.telmetia.boomoji.user.code.RequestData;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FriendApi {
    /**
     * Retrofit URL-encodes friendId, and a null value drops the booid parameter entirely.
     */
    @GET("user/booid") Call<RequestData> getUserInfoWithDays(@Query("booid") String friendId);

    @POST("relationship/contacts/upload") Observable<RequestData> upload(@Body RequestData contactList);

    @GET("relationship/list/freq") Observable<RequestData> getRelationships();

    /**
     * page is sent as its decimal text, e.g. page=2; as a primitive it can never be omitted.
     */
    @GET("relationship/list/friends") Observable<MyFriendsRes> getFriendsList(@Query("page") int page);

    @GET("boomoji/user/booid") Observable<RequestData> getFriendGreeting(@Query("booid") String friendId);

    @GET("user") Observable<RequestData> getUserByName(@Query("username") String name);

    @GET("user/phone") Observable<RequestData> getUserByPhone(@Query("phone") String phone);

    /**
     * Retrofit repeats the key for each element, so {"a","b"} becomes booids=a&booids=b. Null
     * elements are skipped, and an empty array adds no parameter.
     */
    @GET("user/booids")
    Call<SchoolFriendInfo> getUserByBooid(@Query("booids") String[] booids);

    /**
     * Sends the same request as getUserByBooid, but only on subscription.
     */
    @GET("user/booids")
    Observable<SchoolFriendInfo> getUserSchoolBooid(@Query("booids") String[] booids);

    @GET("user/booid") Observable<RequestData> getUriUserInfo(@Query("booid") String booid);

    @POST("relationship/follow") Observable<String> relationShipFollow(@Body RequestData contactUserInfo);

    @POST("relationship/unfollow") Observable<String> relationshipUnfollow(@Body RequestData contactUserInfo);

    /**
     * Uses the same path as relationshipUnfollow; only the body type differs, so the JSON sent is
     * whatever the converter produces from DeleteBeanInfo.
     */
    @POST("relationship/unfollow") Observable<String> deleteFriend(@Body DeleteBeanInfo deleteBeanInfo);

    /**
     * A leading slash makes Retrofit resolve the path from the host root, discarding any path
     * segment in the base URL. Paths without it, such as v2/user/invite, are appended to the base
     * URL's path instead.
     */
    @GET("/api/init") Observable<SendSms> isSendSms();

    @GET("school/friends") Observable<RequestSchoolBean> getSchoolFriends();

    @GET("v2/user/suggestion/list") Observable<SuggestionFriendBean> get_suggestion_list();

    @GET("v2/user/suggestion/realtime_list") Observable<SuggestionFriendBean> get_suggestionFriend_list();

    /**
     * lat and lon are sent as given; Retrofit omits a null value, so passing null for both yields
     * the same request as get_suggestionFriend_list.
     */
    @GET("v2/user/suggestion/realtime_list") Observable<SuggestionFriendBean> get_suggestionFriend_location_list(
            @Query("lat") String lat,
            @Query("lon") String lon);

    @GET("v2/user/suggestion/list") Observable<SuggestionFriendBean> get_suggestion_Location_list(@Query("lat") String lat,
            @Query("lon") String lon);

    /**
     * One of three methods posting to this path that differ only in how the reply is parsed:
     * ShowRes here, a raw String in boomojiUserinfo, and a Call<String> in getUserInfoByBooid.
     */
    @POST("/v2/boomoji/userinfo") Observable<ShowRes> getUserInfoByBooId(@Body UserinfoReq userinfoReq);

    @POST("/v2/upload/contacts") Observable<BaseRes> uplaodContacts(@Body RequestBase requestBase);

    @GET("/v2/boomoji/friends") Observable<ContactRes> getBoomojiFriends();

    @GET("/v2/boomoji/stars") Observable<String> getBoomojiStars();

    @POST("/v2/boomoji/starinfo") Observable<String> boomojiStarinfo(@Body UserinfoReq userinfoReq);

    @POST("/v2/boomoji/userinfo")
    Call<String> getUserInfoByBooid(@Body UserinfoReq userinfoReq);

    @POST("/v2/boomoji/userinfo") Observable<String> boomojiUserinfo(@Body UserinfoReq userinfoReq);

    @GET("v2/user/vdid/update") Observable<RequestData> getupdate_vdid(@Query("vdid") String vdid);

    @POST("v2/relationship/phone/relation/count") Observable<RequestData> uploadContacts(@Body RequestData contactList);

    /**
     * Coordinates travel as query strings, e.g. lat=1.5&lon=2.0, so callers format the numbers
     * themselves.
     */
    @GET("v2/user/location/update") Observable<RequestData> getUploadLocation(@Query("lat") String lat, @Query("lon") String lon);

    @GET("v2/user/location/disable") Observable<RequestData> getUploadDisable();

    @GET("/v2/crush/matched2") Observable<AnonyMatchInfo> getAnonyMatch();

    @GET("/v2/crush/getpoint") Observable<AnonyPointBean> getBoomojiPoint();

    @GET("/v2/crush/cleanpoint") Observable<SendSuccessInfo> clearBoomojiPoint();

    @GET("/v2/crush/matched") Observable<AnonyFriendBean> getAnonyFriend();

    @GET("/v2/crush/anonymous") Observable<LikeContactsBean> getLoveCount();

    @POST("/v2/crush/send") Observable<String> sendLoveLetter(@Body SendMsgBean sendMsgBean);

    @POST("v2/user/invite") Observable<ContactsSucessInfo> setUploadPhoneMessage(@Body ContactsMsgInfo infoList);

    @GET("relationship/school/recommend")
    Observable<SchoolContactsBean> getSchoolContactsFriends();

    @POST("invite/request/accept")
    Observable<String> addWhoInvitedMe(@Body InvitedRequest addFriendsInfo);

    @POST("relationship/friendRequest")
    Observable<RequestData> friendRequest(@Body RequestData addFriendsInfo);

    @POST("school/friends/hide")
    Observable<SchoolHideFriendsInfo> hideSchool(@Body SchoolHideInfo addFriendsInfo);
}
