/*
 * Connects a friend-profile screen to the friend and user web services and to two local stores:
 * the contact database behind BoomDBManager and ObjectBox boxes of greetings. Each remote call
 * follows the same path. A request object is serialized to JSON, encoded with KeyAes and sent. The
 * reply is decoded and parsed on a background scheduler, and the result reaches the view on the
 * Android main thread. Most subscriptions go into one shared CompositeDisposable that clear()
 * cancels. The EventBus handlers receive events only between registerEventBus() and
 * unregisterEventBus().
 */
package com.telmetia.boomoji.Friends.friendhome;

import android.content.ContentValues;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.friendhome.bean.FriendGreetingBean;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.search.data.FriendRequest;
import com.telmetia.boomoji.Friends.service.AuthService;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.util.FriendsStatisticsHelper;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.app.im.history.event.MsgSendFailureEvent;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.telmetia.boomoji.greeting.play.GreetingSendEvent;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view for its whole life. Every success and failure callback below calls back into that
 * view on the main thread.
 */
public class FriendHomePresenter extends FriendHomeContract.Presenter {
    /**
     * Collects the subscriptions of the requests made through this presenter so clear() can cancel
     * them. getBoomojiUserInfo builds its own local instance instead, so clear() does not reach
     * that request.
     */
    private CompositeDisposable compositeDisposable;

    private final FriendHomeContract.View view;
    /**
     * Sends the friend requests and fetches the friend greetings.
     */
    private AuthService friendService;
    /**
     * Stores FriendGreeting rows, looked up by booid and greetingId. getFriendGreating reads and
     * writes it inside its map step, on the io scheduler.
     */
    private final Box<FriendGreeting> mFriendGreetingBox;
    /**
     * Used to find a GreetingInfo by resName, both when greeting bundles are downloaded and when a
     * send-failure event needs a display name.
     */
    private final Box<GreetingInfo> mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);

    /**
     * Only builds collaborators. EventBus registration is left to registerEventBus(), so events do
     * not arrive until that is called.
     */
    public FriendHomePresenter(FriendHomeContract.View view) {
        this.view = view;
        mFriendGreetingBox = BooMojiApplication.getInstance().getBoxStore().boxFor(FriendGreeting.class);
        compositeDisposable = new CompositeDisposable();
        friendService = new AuthService();
    }

    @Override
    protected void addFriendList(Follow data, FriendsSchoolBean bean, boolean ismatch, String opentype) {
        FriendRequest friendRequest = new FriendRequest();
        friendRequest.setMsg(data.getMsg());
        friendRequest.setOtherusername(data.getUsername());
        friendRequest.setRequestName(data.getRequestName());
        // ismatch only selects the friendtype sent to the server: "scan" when true, an empty
        // string otherwise.
        if (ismatch) {
            friendRequest.setFriendtype("scan");
        } else {
            friendRequest.setFriendtype("");
        }
        // The request is serialized to JSON first and then encoded. Only the encoded text travels,
        // inside the data field of RequestData.
        String data1 = JSON.toJSONString(friendRequest);
        Logger.d("发送friendrequest school all 请求开始=data" + data1);
        String key = "AES_KEY_PLACEHOLDER";
        data1 = KeyAes.encode(key, data1);
        RequestData requestData = new RequestData();
        requestData.setData(data1);

        Logger.d("发送friendrequest  school all 请求开始=" + bean.getBooid());
        // Schedulers.single() runs all work on one shared thread. Requests subscribed this way
        // therefore run one after another, not in parallel.
        compositeDisposable.add(friendService.getAuthApi().friendRequest(requestData).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RequestData>() {
            @Override
            public void accept(RequestData data) throws Exception {
                Logger.d("发送friendrequest school all 请求结束=isADD===");
                // A null opentype or OpenType.des records no statistic. A value that matches none
                // of the branches also records nothing. showAddSucess is called in every case.
                if (opentype != null && !opentype.equals(OpenType.des.toString())) {
                    if (opentype.equals(OpenType.contacts.toString())) {
                        FriendsStatisticsHelper.frinedContactsMatch();
                    } else if (opentype.equals(OpenType.bump.toString())) {
                        FriendsStatisticsHelper.frinedBump(false);
                    } else if (opentype.equals(OpenType.scan_camera.toString())) {
                        FriendsStatisticsHelper.frinedScanCamera(false);
                    } else if (opentype.equals(OpenType.scan_photolib.toString())) {
                        FriendsStatisticsHelper.frinedScanPhotolib(false);
                    } else if (opentype.equals(OpenType.search.toString())) {
                        FriendsStatisticsHelper.frinedSearch(false);
                    } else if (opentype.equals(OpenType.suggestion.toString())) {
                        FriendsStatisticsHelper.frinedSug(false);
                    }
                }
                view.showAddSucess();
                Logger.d("发送friendrequest school all 请求结束=" + bean.getBooid());
            }

        }, new BooException() {
            @Override
            protected void handleException(Throwable e) {
                Logger.d("发送friendrequest school all 请求失败=isADD===");
                view.accpteFriendError(e);
            }
        }));
    }

    @Override
    protected void getBoomojiUserInfo(String booid, boolean exist) {
        List<String> booidsList = new ArrayList<>();
        booidsList.add(booid);
        // The API takes a String array. toArray with an array of exactly the list size fills that
        // array, so one booid "abc" becomes ["abc"].
        String[] bs = new String[booidsList.size()];
        booidsList.toArray(bs);

        UserService userService = new UserService();
        // This disposable is local and is never stored, so clear() cannot cancel this request.
        CompositeDisposable compositeDisposable = new CompositeDisposable();

        compositeDisposable.add(userService.getUserApi().getUserSchoolBooid(bs).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SchoolFriendInfo>() {
            @Override
            public void accept(SchoolFriendInfo data) throws Exception {

                view.showBoomojiUser(data, exist);
            }
        }, new BooException() {
            @Override
            protected void handleException(Throwable e) {
                LOGUtils.LOGE("mLogOutUtils===00000===  " + e);
                view.showBoomojiUserError(e);
            }
        }));
    }

    @Override
    protected void getBoomojiUserName(String name, boolean exist) {
        UserService userService = new UserService();
        // map comes before observeOn here. So decoding, handleProfileData and its database writes
        // run off the main thread.
        compositeDisposable.add(userService.getUserApi().getUserByName(name)
                .subscribeOn(Schedulers.io())
                .map(new Function<RequestData, EaseUser>() {
                    @Override
                    public EaseUser apply(RequestData response) throws Exception {
                        String data = response.getData();
                        data = KeyAes.decode("AES_KEY_PLACEHOLDER", data);
                        Logger.d("ProfileShowfetchUserInfo data= " + data);
                        // handleProfileData also writes the contact row as a side effect. Calling
                        // this method therefore updates the local database even though the view
                        // only asked for data.
                        return handleProfileData(data, name);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EaseUser>() {
                    @Override
                    public void accept(EaseUser easeUsers) throws Exception {
                        view.refreshUI(exist, easeUsers);
                    }
                }, new BooException() {
                    // Failures end here with no view callback, so the screen stays as it was.
                    @Override
                    protected void handleException(Throwable e) {

                    }
                })
        );
    }

    @Override
    public void accpteFriend(Context mContext, FriendsSchoolBean item) {
        final Follow follow = new Follow();
        follow.setUsername(item.getUsername());
        follow.setMsg("Accept");
        follow.setBooid(item.getBooid());

        FriendRequest friendRequest = new FriendRequest();
        friendRequest.setMsg(follow.getMsg());
        friendRequest.setOtherusername(follow.getUsername());

        RequestData requestData = new RequestData();
        String data = JSON.toJSONString(friendRequest);
        data = KeyAes.encode("AES_KEY_PLACEHOLDER", data);
        requestData.setData(data);
        UserService userService = new UserService();
        // The returned string is ignored. Success only means the follow was accepted, and the
        // profile reload and database updates continue in runAcceptIm.
        compositeDisposable.add(userService.getUserApi().relationShipFollow(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String booMoji) throws Exception {
                runAcceptIm(follow, false);
            }
        }, new BooException() {
            @Override
            protected void handleException(Throwable e) {
                view.accpteFriendError(e);
            }
        }));
    }

    /**
     * Parses a decoded profile JSON and writes the parsed fields into the contact row for its
     * booid. It then returns an EaseUser with the same values. Any absent field becomes an empty
     * string, 0 or false. Malformed JSON throws JSONException to the caller's stream.
     */
    private EaseUser handleProfileData(String json, String username) throws JSONException {
        String nickname = "", remarkName = "", booid = "", url = "", bio = "", birthday = "", sex = "", localummessageurl = "", localurl = "", localwelcomeurl = "", remoteummessageurl = "", remoteurl = "", remotewelcomeurl = "", meStandardUrl = "";
        int is_boomoji_friend_home = 0, is_boomoji_friend_greeting = 0;
        boolean inmycontatc = false, beincontact = false;
        EaseUser easeUser;
        JSONObject jsonObject = new JSONObject(json);

        // isNull is true both for a missing key and for an explicit JSON null, so either one keeps
        // the default.
        if (!jsonObject.isNull("inMyContacts")) {
            inmycontatc = jsonObject.getBoolean("inMyContacts");
        }
        if (!jsonObject.isNull("beInContacts")) {
            beincontact = jsonObject.getBoolean("beInContacts");
        }

        if (!jsonObject.isNull("nickname")) {
            nickname = jsonObject.getString("nickname");
        }
        if (!jsonObject.isNull("remarkName")) {
            remarkName = jsonObject.getString("remarkName");
        }
        if (!jsonObject.isNull("booid")) {
            booid = jsonObject.getString("booid");
        }
        if (!jsonObject.isNull("avatar")) {
            url = jsonObject.getString("avatar");
        }
        if (!jsonObject.isNull("sex")) {
            sex = jsonObject.getString("sex");
        }
        if (!jsonObject.isNull("birthday")) {
            birthday = jsonObject.getString("birthday");
        }
        if (!jsonObject.isNull("bio")) {
            bio = jsonObject.getString("bio");
        }
        String newSchoolName = "";
        if (!jsonObject.isNull("newSchoolName")) {
            newSchoolName = jsonObject.getString("newSchoolName");
        }
        String bjStreaks = "", moji = "";
        if (!jsonObject.isNull("bj_streaks")) {
            bjStreaks = jsonObject.getString("bj_streaks");
        }
        if (!jsonObject.isNull("moji")) {
            moji = jsonObject.getString("moji");
        }
        ContentValues cv = new ContentValues();
        cv.put("beInContacts", beincontact);
        cv.put("inMyContacts", inmycontatc);
        cv.put("nickname", nickname);
        cv.put("avatar", url);
        cv.put("sex", sex);
        cv.put("bio", bio);
        cv.put("birthday", birthday);

        // userType is written only when no contact exists yet for this booid. An existing row
        // keeps the userType it already has.
        EaseUser mEaseusers = BoomDBManager.getInstance(BooMojiApplication.getAppContext()).getUserInfo(booid);
        if (mEaseusers == null) {
            cv.put("userType", 1);
        }
        cv.put("newSchoolName", newSchoolName);


        // The stored display name is chosen in this order: remark name, then nickname, then the
        // username passed in. For example, remark "" and nickname "Ann" give "Ann".
        String nick = "";
        if (remarkName != null && !remarkName.equals("")) {
            nick = remarkName;
        } else if (nickname != null && !nickname.equals("")) {
            nick = nickname;
        } else if (username != null && !username.equals("")) {
            nick = username;
        }
        String initialLetter;
        // The index letter is the first character of the upper-cased name, for example "ann" gives
        // "A". If StringUtils.check rejects it, a Chinese character is replaced by the first
        // upper-cased pinyin head character of the whole name. Anything else, including an empty
        // name, becomes "#".
        if (nick != null && !nick.equals("")) {
            char[] upper = (nick.toUpperCase()).toCharArray();
            initialLetter = "" + upper[0];
            if (!StringUtils.check(initialLetter)) {
                if (StringUtils.isChineseChar(initialLetter)) {
                    char[] charFirst = StringUtils.getPinYinHeadChar(nick).toUpperCase().toCharArray();
                    initialLetter = "" + charFirst[0];
                } else {
                    initialLetter = "#";
                }
            }
        } else {
            initialLetter = "#";
        }
        cv.put("my_booname", nick);
        cv.put("initialLetter", initialLetter);
        // getString on an object value returns its text, so this test only checks that moji is
        // present. The raw JSON is then parsed again to read moji as an object, so a plain string
        // value there would throw JSONException.
        if (moji != null && !moji.equals("")) {

            JSONObject object = new JSONObject(json).getJSONObject("moji");
            if (!object.isNull("me_standard_url")) {
                meStandardUrl = object.getString("me_standard_url");
            }
            if (!object.isNull("avatar_3d_url")) {
                localurl = object.getString("avatar_3d_url");
            }
            if (!object.isNull("me_active_url")) {
                localummessageurl = object.getString("me_active_url");
            }
            if (!object.isNull("me_bigstandard_url")) {
                localwelcomeurl = object.getString("me_bigstandard_url");
            }
            if (!object.isNull("chat_standard_url")) {
                remoteurl = object.getString("chat_standard_url");
            }
            if (!object.isNull("icon")) {
                remoteummessageurl = object.getString("icon");
            }
            if (!object.isNull("me_tumble_url")) {
                remotewelcomeurl = object.getString("me_tumble_url");
            }

            // These URL columns are written only when moji is present. Without it the database
            // keeps its old values, while the returned EaseUser carries empty strings.
            cv.put("avatar_3d_url", localurl);
            cv.put("chat_standard_url", remoteurl);
            cv.put("icon", remoteummessageurl);
            cv.put("me_active_url", localummessageurl);
            cv.put("me_bigstandard_url", localwelcomeurl);
            cv.put("me_standard_url", meStandardUrl);
            cv.put("me_tumble_url", remotewelcomeurl);
        }

        if (bjStreaks != null && !bjStreaks.equals("")) {
            // The bj_streaks text must itself hold a nested "bj_streaks" object. For example, the
            // value {"bj_streaks":{"home":3,"greeting":1}} gives home 3 and greeting 1.
            bjStreaks = new JSONObject(bjStreaks).getJSONObject("bj_streaks").toString();

            JSONObject objects = new JSONObject(bjStreaks);
            if (!objects.isNull("home")) {
                is_boomoji_friend_home = objects.getInt("home");
            }
            if (!objects.isNull("greeting")) {
                is_boomoji_friend_greeting = objects.getInt("greeting");
            }

            // The streak columns are written only when bj_streaks was present. Otherwise the
            // existing column values stay untouched.
            cv.put("is_boomoji_friend_home", is_boomoji_friend_home);
            cv.put("is_boomoji_friend_greeting", is_boomoji_friend_greeting);
        }

        // The update is keyed by the booid from the response. A response without booid uses the
        // empty string as the key.
        BoomDBManager.getInstance(BooMojiApplication.getAppContext()).updateContactBooid(booid, cv);

        // The username comes from the caller, not from the response, so the EaseUser keeps the
        // name that was asked for.
        easeUser = new EaseUser(username);
        easeUser.setBooid(booid);
        easeUser.setAvatar(url);
        easeUser.setNickname(nickname);
        easeUser.setRemarkName(remarkName);
        easeUser.setUsername(username);
        easeUser.setBeInContacts(beincontact);
        easeUser.setInMyContacts(inmycontatc);
        easeUser.setSex(sex);
        easeUser.setSignature(bio);
        easeUser.setBirthday(birthday);
        easeUser.setSchoolName(newSchoolName);
        easeUser.getMoji().setAvatar_3d_url(localurl);
        easeUser.getMoji().setChat_standard_url(remoteurl);
        easeUser.getMoji().setIcon(remoteummessageurl);
        easeUser.getMoji().setMe_active_url(localummessageurl);
        easeUser.getMoji().setMe_bigstandard_url(localwelcomeurl);
        easeUser.getMoji().setMe_standard_url(meStandardUrl);
        easeUser.getMoji().setMe_tumble_url(remotewelcomeurl);
        easeUser.getBjStreaksBean().setGreeting(is_boomoji_friend_greeting);
        easeUser.getBjStreaksBean().setHome(is_boomoji_friend_home);

        return easeUser;
    }

    /**
     * Runs after a follow succeeds. It reloads the profile, saves it as a contact and marks the
     * related message rows, all on the io scheduler before observeOn. Only the final result moves
     * to the main thread for showAccpteFriend. Any failure along the chain goes to
     * accpteFriendError.
     */
    private void runAcceptIm(final Follow follow, final boolean exist) {
        UserService userService = new UserService();
        compositeDisposable.add(userService.getUserApi().getUserByName(follow.getUsername()).subscribeOn(Schedulers.io())
                        .map(new Function<RequestData, EaseUser>() {
                            @Override
                            public EaseUser apply(RequestData response) throws Exception {
                                String data = response.getData();
                                data = KeyAes.decode("AES_KEY_PLACEHOLDER", data);
                                LOGUtils.LOGE("UserProfilePresenter ----  runAcceptIm --- accept ---   1 " + data);
                                return handleProfileData(data, follow.getUsername());
                            }
                        })
                        .doOnNext(new Consumer<EaseUser>() {
                            @Override
                        public void accept(EaseUser easeUsers) throws Exception {
                            LOGUtils.LOGE("UserProfilePresenter ----  runAcceptIm --- accept ---   1 ");
                            // saveContact runs after handleProfileData has already updated the row
                            // by booid. Both writes happen before the view is told.
                            BoomDBManager.getInstance(BooMojiApplication.getAppContext()).saveContact(easeUsers);


                            // The contact flags are written as 1 or 0, msg_time as the text
                            // "1000", and delete_time as the current epoch time in milliseconds.
                            ContentValues cv = new ContentValues();
                            cv.put("inMyContacts", easeUsers.isInMyContacts() ? 1 : 0);
                            cv.put("beInContacts", easeUsers.isBeInContacts() ? 1 : 0);


                            cv.put("msg_time", "1000");
                            cv.put("isPushed", 1);
                            cv.put("delete_time", System.currentTimeMillis());


                            // This update is keyed by the booid from the profile response. The
                            // next one uses the booid from the accepted item, and only that one
                            // also sets the ADDED status.
                            BoomDBManager.getInstance(BooMojiApplication.getAppContext()).updateMessageBooid(easeUsers.getBooid(), cv);

                            ContentValues mContentValues = new ContentValues();
                            mContentValues.put("isPushed", 1);
                            // The enum ordinal is stored, so reordering the InviteMesageStatus
                            // constants would change what the rows already saved mean.
                            mContentValues.put("status", InviteMessage.InviteMesageStatus.ADDED.ordinal());
                            mContentValues.put("msg_time", "1000");

                            mContentValues.put("delete_time", System.currentTimeMillis());


                            BoomDBManager.getInstance(BooMojiApplication.getAppContext()).updateMessageBooid(follow.getBooid(), mContentValues);
                            LOGUtils.LOGE("UserProfilePresenter ----  runAcceptIm --- accept ---   3 ");

                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<EaseUser>() {
                        @Override
                        public void accept(EaseUser easeUsers) throws Exception {
                            LOGUtils.LOGE("UserProfilePresenter ----  runAcceptIm --- accept ---   4 ");
                            view.showAccpteFriend(easeUsers);

                        }
                    }, new BooException() {
                        @Override
                        protected void handleException(Throwable e) {
                            LOGUtils.LOGE("UserProfilePresenter ----  runAcceptIm --- accept ---   5 ");
                            view.accpteFriendError(e);
                        }
                    }));
    }

    @Override
    protected void getFriendGreating(String booid) {
        compositeDisposable.add(friendService.getAuthApi().getFriendGreeting(booid)
                .subscribeOn(Schedulers.io())
                .map(new Function<RequestData, List<FriendGreeting>>() {
                    @Override
                    public List<FriendGreeting> apply(RequestData requestData) throws Exception {
                        String data = requestData.getData();
                        data = KeyAes.decode("AES_KEY_PLACEHOLDER", data);
                        Logger.d("ProfileShowgreeting= " + data);
                        // fastjson maps the decoded text into FriendGreetingBean. Its greeting
                        // list may be null when the key is absent.
                        FriendGreetingBean friendGreetingBean = JSON.parseObject(data, FriendGreetingBean.class);
                        List<FriendGreeting> greeting = friendGreetingBean.getGreeting();
                        List<FriendGreeting> out = new ArrayList<>();
                        if (greeting != null) {
                            if (greeting.size() > 0) {
                                // These are the greetings currently stored for this booid, read
                                // before any change is made.
                                List<FriendGreeting> inDb = mFriendGreetingBox.query().equal(FriendGreeting_.booid, booid).build().find();
                                List<FriendGreeting> list = new ArrayList<>();
                                for (FriendGreeting db : inDb) {
                                    boolean isContain = false;
                                    for (FriendGreeting re : greeting) {
                                        // Stored greetingIds are compared with equals, so a stored
                                        // row must carry a non-null greetingId.
                                        if (db.getGreetingId().equals(re.getGreetingId())) {
                                            isContain = true;
                                            break;
                                        }
                                    }
                                    if (!isContain) {
                                        list.add(db);
                                    }
                                }
                                // Only stale rows are deleted. For example, stored ids {1,2,3}
                                // against server ids {2,3,4} remove only 1.
                                if (list.size() > 0) {
                                    mFriendGreetingBox.remove(list);
                                }

                                for (FriendGreeting friendGreeting : greeting) {

                                    // Each server greeting is matched against the stored rows by
                                    // both booid and greetingId.
                                    FriendGreeting match = mFriendGreetingBox.query().equal(FriendGreeting_.booid, booid).
                                            equal(FriendGreeting_.greetingId, friendGreeting.getGreetingId()).build().findFirst();
                                    if (match != null) {
                                        // 本地没有资源路径或资源文件已被删除时重新下载
                                        if (match.getLocalZipPath() == null) {
                                            // downloadResource fills in and returns the object it
                                            // is given. Only the resulting zip path is copied onto
                                            // the stored match.
                                            FriendGreeting friendGreeting1 = downloadResource(friendGreeting);
                                            friendGreeting1.setBooid(booid);
                                            match.setLocalZipPath(friendGreeting1.getLocalZipPath());
                                        } else  {
                                            File file = new File(match.getLocalZipPath());
                                            if (!file.exists()) {
                                                FriendGreeting friendGreeting1 = downloadResource(friendGreeting);
                                                friendGreeting1.setBooid(booid);
                                                match.setLocalZipPath(friendGreeting1.getLocalZipPath());
                                            }
                                        }
                                        // A changed voice URL downloads the voice again and then
                                        // the bundle again, and both local paths are copied onto
                                        // the match. match.getVoice() must be non-null for this
                                        // comparison.
                                        if (!(match.getVoice().equals(friendGreeting.getVoice()))) {
                                            FriendGreeting downloadVoice = downloadVoice(friendGreeting);
                                            match.setLocalVoicePath(downloadVoice.getLocalVoicePath());
                                            FriendGreeting friendGreeting1 = downloadResource(downloadVoice);
                                            friendGreeting1.setBooid(booid);
                                            match.setLocalZipPath(friendGreeting1.getLocalZipPath());
                                        }
                                        // Only the sort value and the local paths come from the
                                        // server entry. The ordering of the final read therefore
                                        // follows the server.
                                        match.setSort(friendGreeting.getSort());
                                        out.add(match);
                                    } else {
                                        // downloadVoice and downloadResource both return the same
                                        // instance they receive. The entry added to out therefore
                                        // ends up carrying the downloaded paths and the booid.
                                        out.add(friendGreeting);
                                        FriendGreeting friendGreeting1 = downloadVoice(friendGreeting);
                                        FriendGreeting friendGreeting2 = downloadResource(friendGreeting1);
                                        friendGreeting2.setBooid(booid);
                                        out.add(friendGreeting2);
                                    }
                                }
                                // put updates the matched rows and inserts the new ones in one
                                // call.
                                mFriendGreetingBox.put(out);
                            } else {
                                // An empty but present list clears the greetings stored for this
                                // booid. A null list skips every
                                // database change, so only the cached rows are returned.
                                mFriendGreetingBox.query().equal(FriendGreeting_.booid, booid).build().remove();
                            }

                        }
                        // The result is read back sorted by sort, highest first. For example,
                        // sorts 1, 5, 3 come back as 5, 3, 1.
                        List<FriendGreeting> friendGreetingList = mFriendGreetingBox.query()
                                .orderDesc(FriendGreeting_.sort)
                                .equal(FriendGreeting_.booid, booid)
                                .build().find();
                        return friendGreetingList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FriendGreeting>>() {
                    @Override
                    public void accept(List<FriendGreeting> mList) throws Exception {
                        view.showFriendGreeting(mList);

                    }
                }, new BooException() {
                    // Errors are dropped, so a failed sync sends nothing to showFriendGreeting.
                    @Override
                    protected void handleException(Throwable e) {

                    }
                }));
    }

    /**
     * Downloads the greeting's voice URL into the "download/" folder under the greeting audio
     * path. It returns the same object, with localVoicePath set only when download returns a path.
     * A null result leaves the previous value in place. It is called from inside the map step, on
     * the io thread.
     */
    public FriendGreeting downloadVoice(FriendGreeting friendGreeting) {

        String folderPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getGreetingAudoPath();
        BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
        Logger.d("==greeting== 下载声音开始 url=" + friendGreeting.getVoice());
        String localUrl = boomojiDownloadUtil.download(friendGreeting.getVoice(), folderPath + "download/", 0L);
        if (localUrl != null) {
            Logger.d("==greeting== 下载声音完成 localurl=" + localUrl);
            friendGreeting.setLocalVoicePath(localUrl);
        } else {
            Logger.d("==greeting== 下载声音失败 ");
        }

        return friendGreeting;
    }

    /**
     * Resolves the greeting's bundle through the GreetingInfo whose resName equals its res_name.
     * If no GreetingInfo matches, the object comes back unchanged. A stored zip path that still
     * exists is reused. Otherwise the bundle is downloaded and unzipped into the sticker bundle
     * folder. The same object is returned.
     */
    public FriendGreeting downloadResource(FriendGreeting friendGreeting) {
        String folderPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
        GreetingInfo greetingInfo = mGreetingInfoBox.query().equal(GreetingInfo_.resName, friendGreeting.getRes_name()).build().findFirst();
        if (greetingInfo != null) {
            String localZipPath = greetingInfo.getLocalZipPath();
            // No recorded zip path means the bundle was never unpacked, so it is downloaded and
            // unzipped now.
            if (localZipPath == null) {
                String s = GreetingInfoUtil.downloadResource(greetingInfo);
                String unzipPath = null;
                try {
                    // The SEX value in local data must parse as an int. A NumberFormatException is
                    // not caught by the IOException handler and fails the calling stream.
                    unzipPath = GreetingInfoUtil.unzipFile(s, folderPath, Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If unzipping throws IOException, unzipPath stays null and localZipPath is left
                // as it was.
                if (unzipPath != null) {
                    friendGreeting.setLocalZipPath(unzipPath);
                }
            } else {
                // A recorded path whose file is gone is treated like a missing path, and the
                // bundle is downloaded again.
                File file = new File(localZipPath);
                if (file.exists()) {
                    friendGreeting.setLocalZipPath(greetingInfo.getLocalZipPath());
                } else {
                    String s = GreetingInfoUtil.downloadResource(greetingInfo);
                    String unzipPath = null;
                    try {
                        unzipPath = GreetingInfoUtil.unzipFile(s, folderPath, Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX)));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (unzipPath != null) {
                        friendGreeting.setLocalZipPath(unzipPath);
                    }
                }
            }
        }
        return friendGreeting;
    }

    /**
     * CompositeDisposable.clear() disposes the current subscriptions but keeps the container open,
     * so later calls can add new requests.
     */
    public void clear() {
        compositeDisposable.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playSendAnim(GreetingSendEvent event) {
        float viewX = event.getViewX();
        float viewY = event.getViewY();
        String imageUrl = event.getImageUrl();
        view.showSendAnim(imageUrl, viewX, viewY, 5.0F);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageSendFailed(MsgSendFailureEvent event) {
        GreetingInfo result = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class)
                .query().equal(GreetingInfo_.resName, event.material).build().findFirst();
        if (result != null) {
            view.onMsgSendFailed(result.getShowName());
        }
    }

    /**
     * EventBus throws if the same subscriber is registered twice. The isRegistered check lets this
     * be called repeatedly.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The isRegistered check makes repeated calls, or calls without a prior registration, do
     * nothing.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
