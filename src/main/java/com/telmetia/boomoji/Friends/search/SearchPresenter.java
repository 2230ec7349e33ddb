/*
 * Presents the friend search screen: it looks users up by phone number or username through the
 * remote API, decodes each encrypted response with KeyAes and parses the JSON into InviteMessage
 * objects with a relationship status. It also sends friend and follow requests and writes the
 * outcome into the local database through BoomDBManager. Every chain subscribes on the io
 * scheduler and observes on the Android main thread, so parsing and database writes run off the UI
 * thread and only the view callbacks run on it. Two calls are chained: a successful friendRequest
 * triggers getUserByName2, and a successful relationShipFollow triggers runAcceptIm. All
 * subscriptions go into one CompositeDisposable that onStop clears.
 */
package com.telmetia.boomoji.Friends.search;

import android.content.ContentValues;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.search.data.FriendRequest;
import com.telmetia.boomoji.Friends.service.AuthService;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class SearchPresenter extends SearchContact.Presenter {

    /**
     * Receives every result and error; it is only called from main-thread consumers because each
     * chain switches with observeOn before subscribe.
     */
    private final SearchContact.View view;
    /**
     * Holds every in-flight subscription so onStop can cancel them together; each public call adds
     * exactly one, and runAcceptIm adds a second one after relationShipFollow succeeds.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Source of the remote API used by every network call here, obtained through getAuthApi on
     * each request.
     */
    private AuthService friendService;


    public SearchPresenter(SearchContact.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        friendService = new AuthService();
    }

    /**
     * Searches by phone and delivers a list that holds at most one InviteMessage, built from the
     * first array element; HTTP error responses are reported to the view as "user not found".
     */
    @Override
    protected void getUserByPhone(String phoneNumber) {
        // The map below runs on the io thread, since it comes after subscribeOn and before
        // observeOn, so decoding and JSON parsing stay off the UI thread.
        compositeDisposable.add(friendService.getAuthApi()
                .getUserByPhone(phoneNumber)
                .subscribeOn(Schedulers.io())
                .map(new Function<RequestData, List<InviteMessage>>() {
                    @Override
                    public List<InviteMessage> apply(RequestData requestData) throws Exception {

                        // The payload arrives encrypted inside RequestData and is decoded with the
                        // same key used for encoding in friendRequest and relationShipFollow.
                        String data = KeyAes.decode("AES_KEY_PLACEHOLDER", requestData.getData());

                        Logger.d("解密后=" + data);
                        Log.e("getUserByPhone", "getUserByPhone===" + data);

                        // The decoded text must be a JSON array; if it is not, the constructor
                        // throws JSONException, which reaches the error consumer below as a
                        // non-HTTP error and ends in view.showError.
                        JSONArray jsonArray = new JSONArray(data);

                        List<InviteMessage> inviteMessageList = new ArrayList<>();

                        // Every flag defaults to false, so a key that is missing or JSON null
                        // counts as false when the status is chosen.
                        boolean isBeInContacts = false;
                        boolean isInMyContacts = false;

                        boolean isFollowed = false;
                        boolean isFollower = false;
                        boolean isDeleted = false;
                        boolean isBeDeleted = false;
                        boolean isFriend = false;

                        String reason = "";


                        // An empty array is not an error: the else branch returns an empty list,
                        // and the view receives it through showUserByPhoneResult.
                        if (jsonArray.length() > 0 && jsonArray.length() > 0) {
                            // Only the first match is used; any further elements in the array are
                            // ignored.
                            JSONObject json = jsonArray.getJSONObject(0);

                            InviteMessage message = new InviteMessage();
                            // The time is the local clock at parse time, not a value taken from
                            // the server.
                            message.setTime(System.currentTimeMillis());
                            message.setReason(reason);


                            // Each optional key is guarded with isNull, which is true both for an
                            // absent key and for an explicit JSON null, so neither case throws.
                            if (!json.isNull("inMyContacts")) {
                                isInMyContacts = json.getBoolean("inMyContacts");
                            }
                            if (!json.isNull("beInContacts")) {
                                isBeInContacts = json.getBoolean("beInContacts");
                            }

                            message.setBeInContacts(isBeInContacts);
                            message.setInMyContacts(isInMyContacts);


                            // The same username fills both from and username on the message.
                            if (!json.isNull("username")) {
                                message.setFrom(json.getString("username"));
                                message.setUsername(json.getString("username"));
                            }
                            if (!json.isNull("nickname")) {
                                message.setNickname(json.getString("nickname"));
                            }


                            if (!json.isNull("booid")) {
                                message.setBooid(json.getString("booid"));
                            }
                            if (!json.isNull("avatar")) {
                                message.setAvatar(json.getString("avatar"));
                            }


                            if (!json.isNull("isFollowed")) {
                                isFollowed = json.getBoolean("isFollowed");
                            }
                            if (!json.isNull("isFollower")) {
                                isFollower = json.getBoolean("isFollower");
                            }
                            if (!json.isNull("isDeleted")) {
                                isDeleted = json.getBoolean("isDeleted");
                            }
                            if (!json.isNull("isBeDeleted")) {
                                isBeDeleted = json.getBoolean("isBeDeleted");
                            }
                            if (!json.isNull("isFriend")) {
                                isFriend = json.getBoolean("isFriend");
                            }

                            // Unlike the other keys, moji is read without an isNull guard, so a
                            // response whose first element lacks a moji object throws
                            // JSONException and the search ends in showError rather than in a
                            // result.
                            JSONObject mojiJson = json.getJSONObject("moji");

                            String me_standard_url = "";
                            String avatar_3d_url = "";
                            String me_active_url = "";
                            String me_bigstandard_url = "";
                            String chat_standard_url = "";
                            String icon = "";
                            String me_tumble_url = "";

                            // Each moji URL found is copied onto the message's moji object, which
                            // is reached through getMoji.
                            if (!mojiJson.isNull("me_standard_url")) {
                                me_standard_url = mojiJson.getString("me_standard_url");
                                message.getMoji().setMe_standard_url(me_standard_url);
                            }
                            if (!mojiJson.isNull("avatar_3d_url")) {
                                avatar_3d_url = mojiJson.getString("avatar_3d_url");
                            }

                            if (!mojiJson.isNull("me_active_url")) {
                                me_active_url = mojiJson.getString("me_active_url");
                            }

                            if (!mojiJson.isNull("me_bigstandard_url")) {
                                me_bigstandard_url = mojiJson.getString("me_bigstandard_url");
                            }
                            if (!mojiJson.isNull("chat_standard_url")) {
                                chat_standard_url = mojiJson.getString("chat_standard_url");
                                message.getMoji().setChat_standard_url(chat_standard_url);
                            }
                            if (!mojiJson.isNull("icon")) {
                                icon = mojiJson.getString("icon");
                                message.getMoji().setIcon(icon);
                            }
                            if (!mojiJson.isNull("me_tumble_url")) {
                                me_tumble_url = mojiJson.getString("me_tumble_url");
                                message.getMoji().setMe_tumble_url(me_tumble_url);
                            }


                            // The flags are checked in a fixed priority order: isFriend, then
                            // isFollowed, then isFollower, otherwise a new contact; for example
                            // isFriend false, isFollowed false, isFollower true and isDeleted true
                            // gives READD.
                            if (isFriend) {//已经是好友了
                                message.setStatus(InviteMessage.InviteMesageStatus.ADDED);
                            } else if (isFollowed) {// 已发无回复状态，
                                // On this phone path a pending outgoing request is shown as ADDED
                                // when isBeDeleted is true; getInviteMessage gives VERIFYING for
                                // the same flags.
                                if (isBeDeleted) {
                                    message.setStatus(InviteMessage.InviteMesageStatus.ADDED);
                                } else {
                                    message.setStatus(InviteMessage.InviteMesageStatus.VERIFYING);
                                }
                            } else if (isFollower) {//第三种状态，单个接受列表中
                                // A follower flagged as deleted gets READD, so the view can offer
                                // to add them again rather than accept them.
                                if (isDeleted) {//重新加
                                    message.setStatus(InviteMessage.InviteMesageStatus.READD);
                                } else {
                                    message.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
                                }
                            } else {//第四种状态，全新的
                                message.setStatus(InviteMessage.InviteMesageStatus.ADD);
                            }

                            inviteMessageList.add(message);
                        } else {
                            return Collections.emptyList();
                        }

                        return inviteMessageList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InviteMessage>>() {
                    // Runs on the main thread with the list from map, which may be empty.
                    @Override
                    public void accept(List<InviteMessage> InviteMessage) throws Exception {
                        view.showUserByPhoneResult(InviteMessage);
                    }
                }, new BooException() {
                    // Retrofit's HttpException means the server answered with a non-success
                    // status, which this search treats as no such user; parse errors and network
                    // failures go to showError instead.
                    @Override
                    protected void handleException(Throwable e) {
                        if (e instanceof HttpException) {
                            view.showUserNotFound();
                        } else {
                            view.showError(e);
                        }
                    }
                })

        );


    }

    /**
     * Same lookup as getUserByName, but it delivers through showUsernameResult and reports every
     * failure, HTTP ones included, through showError; friendRequest calls it to refresh the target
     * user after a request is sent.
     */
    @Override
    protected void getUserByName2(String userName) {
        compositeDisposable.add(friendService.getAuthApi()
                .getUserByName(userName)
                .subscribeOn(Schedulers.io())
                .map(new Function<RequestData, InviteMessage>() {
                    @Override
                    public InviteMessage apply(RequestData requestData) throws Exception {
                        // getInviteMessage also writes to the database, and here it runs on the io
                        // thread.
                        return getInviteMessage(requestData.getData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InviteMessage>() {
                    @Override
                    public void accept(InviteMessage InviteMessage) throws Exception {
                        view.showUsernameResult(InviteMessage);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.showError(e);
                    }
                })

        );


    }

    /**
     * Username search for the screen itself; it shares the parser with getUserByName2 and differs
     * only in the view callback and in mapping HttpException to showUserNotFound.
     */
    @Override
    protected void getUserByName(String userName) {
        compositeDisposable.add(friendService.getAuthApi()
                .getUserByName(userName)
                .subscribeOn(Schedulers.io())
                .map(new Function<RequestData, InviteMessage>() {
                    @Override
                    public InviteMessage apply(RequestData requestData) throws Exception {
                        return getInviteMessage(requestData.getData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InviteMessage>() {
                    @Override
                    public void accept(InviteMessage InviteMessage) throws Exception {
                        view.showUserByUserNameResult(InviteMessage);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // As in getUserByPhone, only an HTTP error status means "not found";
                        // anything else is shown as a generic error.
                        if (e instanceof HttpException) {
                            view.showUserNotFound();
                        } else {
                            view.showError(e);
                        }
                    }
                })

        );


    }

    /**
     * Decodes and parses a single user object, builds an InviteMessage with profile, moji and
     * status fields, and as a side effect stores the user's active flag in the message table; it
     * throws JSONException if the decoded text is not a JSON object.
     */
    private InviteMessage getInviteMessage(String jsonData) throws JSONException {
        String data = KeyAes.decode("AES_KEY_PLACEHOLDER", jsonData);
        Logger.d("解密后 get user by UserByUsername " + data);

        // Unlike the phone search, the payload here is one object rather than an array.
        JSONObject json = new JSONObject(data);

        // Strings default to empty and the contact flags default to false, so every missing key
        // leaves a defined value on the message.
        String nickname = "";
        String username = "";
        String booid = "";
        String avatar = "";
        String birthday = "";
        String sex = "";
        String bio = "";
        String newSchoolName = "";
        String newSchooleId = "";

        boolean is_active = true;
        boolean isBeInContacts = false;
        boolean isInMyContacts = false;

        boolean isFollowed = false;
        boolean isFollower = false;
        boolean isDeleted = false;
        boolean isBeDeleted = false;
        boolean isFriend = false;

        String me_active_url = "";
        String me_standard_url = "";
        String me_bigstandard_url = "";
        String avatar_3d_url = "";
        String me_tumble_url = "";
        String icon = "";
        String chat_standard_url = "";

        String mojiJsonString = "";

        if (!json.isNull("sex")) {
            sex = json.getString("sex");
        }
        if (!json.isNull("birthday")) {
            birthday = json.getString("birthday");
        }
        if (!json.isNull("bio")) {
            bio = json.getString("bio");
        }
        if (!json.isNull("newSchoolName")) {
            newSchoolName = json.getString("newSchoolName");
        }
        if (!json.isNull("newSchooleId")) {
            newSchooleId = json.getString("newSchooleId");
        }

        if (!json.isNull("is_inactive")) {
            // The stored flag is the inverse of the "is_inactive" value, so a true there
            // becomes is_active false here; when the key is absent or null, is_active stays true.
            is_active = !json.getBoolean("is_inactive");
        }

        if (!json.isNull("inMyContacts")) {
            isInMyContacts = json.getBoolean("inMyContacts");
        }
        if (!json.isNull("beInContacts")) {
            isBeInContacts = json.getBoolean("beInContacts");
        }
        if (!json.isNull("nickname")) {
            nickname = json.getString("nickname");
        }
        if (!json.isNull("username")) {
            username = json.getString("username");
        }
        if (!json.isNull("booid")) {
            booid = json.getString("booid");
        }

        if (!json.isNull("avatar")) {
            avatar = json.getString("avatar");
        }

        // birthday is read twice from the same key; the second read gives the same value, so the
        // result does not change.
        if (!json.isNull("birthday")) {
            birthday = json.getString("birthday");
        }

        if (!json.isNull("isFollowed")) {
            isFollowed = json.getBoolean("isFollowed");
        }
        if (!json.isNull("isFollower")) {
            isFollower = json.getBoolean("isFollower");
        }
        if (!json.isNull("isDeleted")) {
            isDeleted = json.getBoolean("isDeleted");
        }
        if (!json.isNull("isBeDeleted")) {
            isBeDeleted = json.getBoolean("isBeDeleted");
        }
        if (!json.isNull("isFriend")) {
            isFriend = json.getBoolean("isFriend");
        }


        // A moji value that is absent or null becomes the empty string, which the next check
        // treats as "no moji", leaving every moji URL on the message empty.
        if (!json.isNull("moji")) {
            mojiJsonString = json.getString("moji");
        } else {
            mojiJsonString = "";
        }

        if (null != mojiJsonString && !mojiJsonString.equals("")) {
            // The decoded text is parsed again so the moji object can be read as a JSONObject; the
            // earlier read only turned it into a string for the presence check.
            JSONObject data2 = new JSONObject(data);
            JSONObject mojiJson = data2.getJSONObject("moji");


            if (!mojiJson.isNull("me_standard_url")) {
                me_standard_url = mojiJson.getString("me_standard_url");
            }
            if (!mojiJson.isNull("avatar_3d_url")) {
                avatar_3d_url = mojiJson.getString("avatar_3d_url");
            }

            if (!mojiJson.isNull("me_active_url")) {
                me_active_url = mojiJson.getString("me_active_url");
            }

            if (!mojiJson.isNull("me_bigstandard_url")) {
                me_bigstandard_url = mojiJson.getString("me_bigstandard_url");
            }
            if (!mojiJson.isNull("chat_standard_url")) {
                chat_standard_url = mojiJson.getString("chat_standard_url");
            }
            if (!mojiJson.isNull("icon")) {
                icon = mojiJson.getString("icon");
            }
            if (!mojiJson.isNull("me_tumble_url")) {
                me_tumble_url = mojiJson.getString("me_tumble_url");
            }

        }

        // Unlike the phone search, all seven moji fields are always set, with empty strings for
        // any that were missing.
        InviteMessage message = new InviteMessage();
        message.setFrom(username);
        message.setIs_active(is_active);
        message.setTime(System.currentTimeMillis());
        message.setReason("");
        message.setUsername(username);

        message.setBooid(booid);

        message.setBeInContacts(isBeInContacts);
        message.setInMyContacts(isInMyContacts);
        message.setNickname(nickname);
        message.setAvatar(avatar);

        message.setSex(sex);
        message.setBio(bio);
        message.setBirthday(birthday);
        message.setNew_school_name(newSchoolName);
        message.setNewSchooleId(newSchooleId);

        // These seven writes go through getMoji, so they change the moji object the message
        // already holds.
        message.getMoji().setAvatar_3d_url(avatar_3d_url);
        message.getMoji().setChat_standard_url(chat_standard_url);
        message.getMoji().setIcon(icon);
        message.getMoji().setMe_active_url(me_active_url);
        message.getMoji().setMe_bigstandard_url(me_bigstandard_url);
        message.getMoji().setMe_standard_url(me_standard_url);
        message.getMoji().setMe_tumble_url(me_tumble_url);



        // The status order matches the phone search except that isBeDeleted plays no part, so any
        // pending outgoing request is VERIFYING here.
        if (isFriend) {//已经是好友了
            message.setStatus(InviteMessage.InviteMesageStatus.ADDED);
        } else if (isFollowed) {// 已发无回复状态，

            message.setStatus(InviteMessage.InviteMesageStatus.VERIFYING);

        } else if (isFollower) {//第三种状态，单个接受列表中
            // For example isFollower true with isDeleted true gives READD, and with isDeleted
            // false gives ACCEPT.
            if (isDeleted) {//重新加
                message.setStatus(InviteMessage.InviteMesageStatus.READD);
            } else {
                message.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
            }
        } else {//第四种状态，全新的
            message.setStatus(InviteMessage.InviteMesageStatus.ADD);
        }

        // is_active is stored as 1 or 0 and matched by username, so an is_inactive value of true
        // leads to 0 being written for that user's stored messages.
        ContentValues values = new ContentValues();
        if (is_active) {
            values.put("is_active", 1);
        } else {
            values.put("is_active", 0);
        }
        //do the update
        BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageUserName(username, values);

        return message;
    }

    /**
     * Builds a friend request from the Follow, sends it encrypted, and on success re-reads the
     * target user so the view can show the new status.
     */
    @Override
    protected void friendRequest(Follow follow) {

        // The request carries the requester name, the other user's username and the message text;
        // friendtype is always sent as an empty string.
        FriendRequest friendRequest = new FriendRequest();
        friendRequest.setRequestName(follow.getRequestName());
        friendRequest.setOtherusername(follow.getUsername());
        friendRequest.setMsg(follow.getMsg());
        friendRequest.setFriendtype("");

        // fastjson serializes the request to JSON text, which is then encoded with the same key
        // used to decode responses.
        String javaType = JSON.toJSONString(friendRequest);
        String data = KeyAes.encode("AES_KEY_PLACEHOLDER", javaType);

        RequestData requestData = new RequestData();
        requestData.setData(data);

        // The request body is built on the calling thread; only the network call and what follows
        // run on io.
        compositeDisposable.add(friendService
                .getAuthApi()
                .friendRequest(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RequestData>() {
                    // The response body is not read; reaching this consumer only signals success.
                    @Override
                    public void accept(RequestData realmList) throws Exception {

                        // Chains a fresh username lookup so that showUsernameResult receives the
                        // updated status; this starts a second subscription added to the same
                        // container.
                        getUserByName2(follow.getUsername());

                    }
                }, new BooException() {
                    // Request failures go straight to showError; HTTP errors get no "not found"
                    // handling here.
                    @Override
                    protected void handleException(Throwable e) {
                        view.showError(e);
                    }
                }));


    }


    /**
     * Looks up the locally stored contact for each invite message by booid on the io thread and
     * hands the resulting list to the view on the main thread.
     */
    @Override
    protected void getEasuerList(final List<InviteMessage> inviteMessages) {
        compositeDisposable.add(Observable.fromCallable(new Callable<List<EaseUser>>() {
            @Override
            public List<EaseUser> call() throws Exception {
                List<EaseUser> mEaseUsers = new ArrayList<>();

                // The output list follows the input order, one entry per message, so an empty
                // input delivers an empty list.
                for (InviteMessage inviteMessage : inviteMessages) {
                    // The entry added is whatever getUserInfo returns for that booid.
                    EaseUser easeUser = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(inviteMessage.getBooid());
                    mEaseUsers.add(easeUser);
                }

                return mEaseUsers;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<EaseUser>>() {
            // Errors use the default BooException handling, since no handleException is overridden
            // here.
            @Override
            public void accept(List<EaseUser> easeUsers) throws Exception {
                view.showEasuerList(easeUsers);
            }
        }, new BooException()));
    }

    /**
     * Sends an encrypted follow request for the target user and, on success, fetches that user's
     * profile and saves them as a friend through runAcceptIm.
     */
    @Override
    protected void relationShipFollow(final Follow follow) {

        // Only the message text and the target username are sent; unlike friendRequest, no
        // requester name or friend type is set.
        FriendRequest friendRequest = new FriendRequest();
        friendRequest.setMsg(follow.getMsg());
        friendRequest.setOtherusername(follow.getUsername());


        String javaType = JSON.toJSONString(friendRequest);
        String data = KeyAes.encode("AES_KEY_PLACEHOLDER", javaType);

        RequestData requestData = new RequestData();
        requestData.setData(data);

        compositeDisposable.add(friendService
                .getAuthApi()
                .relationShipFollow(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    // The String body is not used; success alone starts the follow-up.
                    @Override
                    public void accept(String realmList) throws Exception {
                        runAcceptIm(follow, false);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.showError(e);
                    }
                }));


    }

    /**
     * Fetches the user's full profile by booid, stores them as a friend contact, marks matching
     * invite messages as ADDED, and then shows the parsed message; every database write finishes
     * before the view is told.
     */
    protected void runAcceptIm(final Follow follow, boolean hasMsg) {
        // doOnNext sits before observeOn, so the database writes below run on the io thread and a
        // failure in any of them goes to the error consumer instead of the success one.
        compositeDisposable.add(friendService.getAuthApi().getUriUserInfo(follow.getBooid())
                .subscribeOn(Schedulers.io())
                .map(new Function<RequestData, InviteMessage>() {
                    @Override
                    public InviteMessage apply(RequestData requestData) throws Exception {

                        // The profile is decoded here, so getInViteMessage receives plain JSON,
                        // unlike getInviteMessage, which decodes its own input.
                        String userInfo = KeyAes.decode("AES_KEY_PLACEHOLDER", requestData.getData());

                        return getInViteMessage(userInfo);
                    }
                }).doOnNext(new Consumer<InviteMessage>() {
                    @Override
                    public void accept(InviteMessage user) throws Exception {

                        LOGUtils.LOGE("Search ----  runAcceptIm --- accept ---   1 ");

                        // The stored contact is built from the server profile, not from the Follow
                        // passed in.
                        EaseUser easeUser = new EaseUser(user.getUsername());
                        easeUser.setNickname(user.getNickname());
                        easeUser.setBooid(user.getBooid());
                        easeUser.setAvatar(user.getAvatar());
                        easeUser.setUsername(user.getUsername());
                        // New contacts start with no new-friend mark, no pending request and a
                        // message count of zero.
                        easeUser.setIs_new_friend(0);
                        easeUser.setHaveMsg(0);//是否有新请求
                        // The display name falls back in order through remark name, nickname and
                        // username; for example an empty remark name with the nickname "Amy" gives
                        // "Amy", and if all three are empty or null it stays empty.
                        String newBooname = "";

                        String remarkName = user.getRemarkName();
                        String username = user.getUsername();
                        String userNickname = user.getNickname();

                        if (remarkName != null && !remarkName.equals("")) {
                            newBooname = remarkName;
                        } else if (userNickname != null && !userNickname.equals("")) {
                            newBooname = userNickname;
                        } else if (username != null && !username.equals("")) {
                            newBooname = username;
                        }
                        easeUser.setBooname(newBooname);
                        easeUser.setRemarkName(user.getRemarkName());
                        easeUser.setReMsgNumber(0);
                        // The contact is stored with user type 1 and the friend flag set to 1.
                        easeUser.setUserType(1);
                        easeUser.setIsFriend(1);//是否好友
                        // The last message time is the current epoch milliseconds stored as a
                        // string.
                        easeUser.setLast_msg_time(System.currentTimeMillis() + "");
                        easeUser.setInMyContacts(user.isInMyContacts());
                        easeUser.setBeInContacts(user.isBeInContacts());
                        easeUser.setSchoolId(user.getNewSchooleId());
                        easeUser.setNewSchoolGrandYear(user.getNewSchoolGrandYear());

                        easeUser.setSex(user.getSex());
                        easeUser.setBirthday(user.getBirthday());
                        easeUser.setSchoolName(user.getNew_school_name());
                        easeUser.setSignature(user.getBio());

                        // saveContact runs before the message updates, so the contact exists
                        // locally before any invite row is marked ADDED.
                        BoomDBManager.getInstance(BooMojiApplication.mContext).saveContact(easeUser);

                        //修改message,不在等待验证添加了
                        ContentValues values = new ContentValues();

                        // The two booleans are stored as 1 or 0 in the row matched by the booid
                        // the server returned.
                        values.put("inMyContacts", user.isInMyContacts() ? 1 : 0);
                        values.put("beInContacts", user.isBeInContacts() ? 1 : 0);
                        // msg_time is written as the string "1000", the same value the second
                        // update uses below.
                        values.put("msg_time", "1000");//等待验证消息置顶
                        values.put("isPushed", 1);//已推送
                        values.put("delete_time", System.currentTimeMillis());//变为朋友的时间


                        //do the update
                        BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(user.getBooid(), values);

                        // The second update is matched by the booid from the Follow, not the one
                        // from the server, so the row is updated even if the two differ; this one
                        // also sets the status.
                        ContentValues values2 = new ContentValues();
                        values2.put("isPushed", 1);
                        // The status is stored as the enum ordinal, so reordering
                        // InviteMesageStatus would change the meaning of rows already saved.
                        values2.put("status", InviteMessage.InviteMesageStatus.ADDED.ordinal());
                        values2.put("msg_time", "1000");//等待验证消息置顶
                        values2.put("delete_time", System.currentTimeMillis());//变为朋友的时间
                        BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(follow.getBooid(), values2);


                        LOGUtils.LOGE("Search ----  runAcceptIm --- accept ---   3 ");

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InviteMessage>() {
                    @Override
                    public void accept(InviteMessage message) throws Exception {


                        LOGUtils.LOGE("Search ----  runAcceptIm --- accept ---   4 ");
                        // By this point the contact and message rows are already written, so the
                        // view can reload from the database straight away.
                        view.showRelationShipResult(message);
                    }
                }, new BooException() {
                    // Any failure, from the network call, the decode, parsing or a database write,
                    // ends here.
                    @Override
                    protected void handleException(Throwable e) {
                        LOGUtils.LOGE("Search ----  runAcceptIm --- accept ---   5 ");
                        view.showError(e);
                    }
                }));


    }

    /**
     * Parses an already decoded user profile into an InviteMessage, keeping the raw relation flags
     * and the remark name; unlike getInviteMessage it does no decoding and writes nothing to the
     * database.
     */
    private InviteMessage getInViteMessage(String data) throws JSONException {
        JSONObject json = new JSONObject(data);

        String nickname = "";
        String username = "";
        String booid = "";
        String avatar = "";
        String age = "";
        String sex = "";
        String bio = "";
        String new_school_name = "";
        String newSchooleId = "";
        String imid = "";
        String birthday = "";

        boolean isBeInContacts = false;
        boolean isInMyContacts = false;

        boolean isFollowed = false;
        boolean isFollower = false;
        boolean isDeleted = false;
        boolean isBeDeleted = false;
        boolean isFriend = false;

        String remarkName = "";


        // As elsewhere, a missing or null key keeps the empty-string or false default.
        if (!json.isNull("sex")) {
            sex = json.getString("sex");
        }
        if (!json.isNull("birthday")) {
            birthday = json.getString("birthday");
        }
        if (!json.isNull("bio")) {
            bio = json.getString("bio");
        }
        if (!json.isNull("newSchoolName")) {
            new_school_name = json.getString("newSchoolName");
        }
        if (!json.isNull("newSchooleId")) {
            newSchooleId = json.getString("newSchooleId");
        }

        if (!json.isNull("username")) {
            username = json.getString("username");
        }

        if (!json.isNull("imid")) {
            imid = json.getString("imid");
        }


        if (!json.isNull("booid")) {
            booid = json.getString("booid");
        }
        if (!json.isNull("avatar")) {
            avatar = json.getString("avatar");
        }


        if (!json.isNull("isFollowed")) {
            isFollowed = json.getBoolean("isFollowed");
        }
        if (!json.isNull("isFollower")) {
            isFollower = json.getBoolean("isFollower");
        }
        if (!json.isNull("isDeleted")) {
            isDeleted = json.getBoolean("isDeleted");
        }
        if (!json.isNull("isBeDeleted")) {
            isBeDeleted = json.getBoolean("isBeDeleted");
        }
        if (!json.isNull("isFriend")) {
            isFriend = json.getBoolean("isFriend");
        }

        if (!json.isNull("nickname")) {
            nickname = json.getString("nickname");
        }
        if (!json.isNull("inMyContacts")) {
            isInMyContacts = json.getBoolean("inMyContacts");
        }
        if (!json.isNull("beInContacts")) {
            isBeInContacts = json.getBoolean("beInContacts");
        }
        if (!json.isNull("birthyear")) {
            age = json.getString("birthyear");
        }
        if (!json.isNull("remarkName")) {
            remarkName = json.getString("remarkName");
        }


        // This message carries the individual relation flags as well as the derived status, so
        // callers can read either.
        InviteMessage message = new InviteMessage();

        message.setBeInContacts(isBeInContacts);
        message.setInMyContacts(isInMyContacts);
        message.setFollowed(isFollowed);
        message.setUsername(username);
        message.setBooid(booid);
        message.setAvatar(avatar);
        message.setNickname(nickname);
        message.setFollower(isFollower);
        message.setDeleted(isDeleted);
        message.setBeDeleted(isBeDeleted);
        message.setRemarkName(remarkName);
        message.setFriend(isFriend);
        message.setInMyContacts(isInMyContacts);
        message.setBeInContacts(isBeInContacts);

        message.setSex(sex);
        message.setBio(bio);
        message.setBirthday(birthday);
        message.setNew_school_name(new_school_name);
        message.setNewSchooleId(newSchooleId);
        // The status here is chosen from inMyContacts rather than isFriend, and there is no READD
        // case; for example inMyContacts false with isFollower true gives ACCEPT whatever
        // isDeleted says.
        if (isInMyContacts) {
            message.setStatus(InviteMessage.InviteMesageStatus.ADDED);
        } else if (isFollowed) {
            message.setStatus(InviteMessage.InviteMesageStatus.VERIFYING);
        } else if (isFollower) {
            message.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
        } else {
            message.setStatus(InviteMessage.InviteMesageStatus.ADD);
        }
        return message;

    }

    /**
     * Called when the screen stops so pending results are not delivered to a stopped view.
     */
    public void onStop() {
        // clear disposes every pending subscription but leaves the container usable, so searches
        // started after the screen resumes still work.
        compositeDisposable.clear();
    }


}
