/*
 * Drives a profile screen's friend actions against the server: sending a friend request, looking
 * up a user by booid or by name, and accepting a follow. Outgoing payloads are built as JSON,
 * encoded with KeyAes and wrapped in RequestData, or sent as plain arguments, and every
 * subscription is added to the one CompositeDisposable. Profile responses are decoded and parsed
 * by handleProfileData, which also writes the contact row through BoomDBManager, then handed to
 * the view on the main thread. Accepting runs in two stages: accpteFriend posts the follow, and
 * only if that succeeds does runAcceptIm reload the profile and update the contact and message
 * tables before calling showAccpteFriend.
 */
package com.telmetia.boomoji.me;

import android.content.ContentValues;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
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
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileShowPresenter  extends ProfileShowContract.Presenter {

    private CompositeDisposable compositeDisposable;
    private AuthService friendService;
    /**
     * Receives every success and error callback; each call to it happens after
     * observeOn(AndroidSchedulers.mainThread()).
     */
    private final ProfileShowContract.View view;

    /**
     * One CompositeDisposable holds the subscriptions for addFriendList, getBoomojiUserInfo, getBoomojiUserName,
     * accpteFriend and runAcceptIm.
     */
    public ProfileShowPresenter(ProfileShowContract.View view) {
        compositeDisposable = new CompositeDisposable();
        friendService = new AuthService();
        this.view=view;
    }

    /**
     * Sends a friend request built from followItem's message, user name and request name, with
     * friendtype "scan" when isScan is true and empty otherwise. friendsSchoolBean is read only
     * for its booid in log lines, but it must not be null, because getBooid is called before the
     * request and again on success.
     */
    protected void addFriendList(Follow followItem, FriendsSchoolBean friendsSchoolBean, boolean isScan, String opentype) {
        FriendRequest friendrequest = new FriendRequest();
        friendrequest.setMsg(followItem.getMsg());
        friendrequest.setOtherusername(followItem.getUsername());
        friendrequest.setRequestName(followItem.getRequestName());
        String friendtype = "";
        if (isScan) {
            friendtype = "scan";
        } else {
            friendtype = "";
        }
        friendrequest.setFriendtype(friendtype);
        String friendrequestjson = JSON.toJSONString(friendrequest);
        Logger.d("发送friendrequest school all 请求开始=data" + friendrequestjson);
        // The JSON text is encoded with KeyAes and sent as RequestData's data field; the response
        // body is not read on success.
        String getUserToken = KeyAes.encode("YOUR_AES_KEY", friendrequestjson);
        RequestData requeset = new RequestData();
        requeset.setData(getUserToken);
        Logger.d("发送friendrequest  school all 请求开始=" + friendsSchoolBean.getBooid());
        // Subscribes on RxJava's single shared thread, which getBoomojiUserInfo also uses, and
        // delivers the result on the main thread.
        compositeDisposable.add(friendService.getAuthApi().friendRequest(
                requeset)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RequestData>() {
                    @Override
                    public void accept(RequestData response) throws Exception {
                        Logger.d("发送friendrequest school all 请求结束=" + "isADD===");
                        // A null opentype or OpenType.des records no statistics event; other
                        // values are compared with the toString of the listed OpenType constants.
                        // For example, an opentype equal to OpenType.bump.toString() calls
                        // frinedBump(false), and a value matching none of them records nothing.
                        // showAddSucess runs in every success case.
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
                        Logger.d("发送friendrequest school all 请求结束=" + friendsSchoolBean.getBooid());
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // A failed request is logged and reported through accpteFriendError.
                        Logger.d("发送friendrequest school all 请求失败=" + "isADD===");
                        view.accpteFriendError(e);
                    }
                }));
    }

    /**
     * Looks up school info for a single booid, sent as a one-element array. The subscription goes
     * into the presenter's CompositeDisposable, so it is tracked with the other requests.
     */
    protected void getBoomojiUserInfo(final String uid, final  boolean isADDRequest) {
        // The list is only a way to build a one-element String[] for getUserSchoolBooid, so uid
        // "A1" is sent as {"A1"}.
        final List<String> searchdata = new ArrayList<String>();
        searchdata.add(uid);
        String[] data = new String[searchdata.size()];
        searchdata.toArray(data);
        UserService userService = new UserService();
        compositeDisposable.add(userService.getUserApi().getUserSchoolBooid(data)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SchoolFriendInfo>() {
                    @Override
                    public void accept(SchoolFriendInfo response) throws Exception {
                        // isADDRequest is passed through unchanged, so the view can tell which
                        // kind of lookup produced this result.
                        view.showBoomojiUser(response,isADDRequest);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        LOGUtils.LOGE("mLogOutUtils===00000===  "+e);
                       view.showBoomojiUserError(e);
                    }
                }));

    }

    /**
     * Fetches a profile by user name, decrypts it, stores it through handleProfileData, and
     * refreshes the view. The decode and database write run on the io scheduler, and the view is
     * updated on the main thread. A failure is passed to the view through showBoomojiUserError.
     */
    protected void getBoomojiUserName(String user_name, final boolean isADDRequest) {
        UserService userService = new UserService();
        compositeDisposable.add(userService.getUserApi().getUserByName(user_name)
                .subscribeOn(Schedulers.io())
                .map(new Function<RequestData, EaseUser>() {
                    @Override
                    public EaseUser apply(RequestData response) throws Exception {
                        // Any exception here, such as a JSONException from malformed decoded text,
                        // skips refreshUI and reaches handleException below.
                        String getUserToken = KeyAes.decode("YOUR_AES_KEY", response.getData());
                        Logger.d("ProfileShowfetchUserInfo data= " + getUserToken);
                        return handleProfileData(getUserToken, user_name);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EaseUser>() {
                    @Override
                    public void accept(EaseUser data) throws Exception {
                        view.refreshUI(isADDRequest,data);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.showBoomojiUserError(e);
                    }
                })
        );
    }

    /**
     * Sends an "Accept" follow for the given user. Only after the server answers does runAcceptIm
     * fetch the profile and update local tables. A failure at this step goes to accpteFriendError,
     * and no local state changes.
     */
    public void accpteFriend(Context context, FriendsSchoolBean info) {
        Follow item=new Follow();
        item.setUsername(info.getUsername());
        // Only the user name and the fixed message "Accept" go into the request JSON; the booid is
        // kept on item so that runAcceptIm can key its message-status update.
        item.setMsg("Accept");
        item.setBooid(info.getBooid());
        FriendRequest friendrequest = new FriendRequest();
        friendrequest.setMsg(item.getMsg());
        friendrequest.setOtherusername(item.getUsername());
        String friendrequestjson = JSON.toJSONString(friendrequest);
        String getUserToken = KeyAes.encode("YOUR_AES_KEY",friendrequestjson);
        RequestData requeset=new RequestData();
        requeset.setData(getUserToken);
        UserService userService = new UserService();
        compositeDisposable.add(userService.getUserApi().relationShipFollow(requeset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        // The response string is ignored; any successful answer continues with the
                        // same item.
                        runAcceptIm(item, false);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.accpteFriendError(e);
                    }
                }));
    }

    /**
     * Parses decrypted profile JSON, writes the fields to the contact row through
     * updateContactBooid keyed by booid, and returns an EaseUser carrying the same values. A key
     * that is missing or JSON null keeps its default: false for the two flags and an empty string
     * for text. JSONException is thrown when the text is not a JSON object or a present field
     * cannot be read as the requested type, and it propagates to the calling chain's error
     * handler.
     */
    private EaseUser handleProfileData(String getUserToken, String userName) throws JSONException {
        JSONObject profliedata = new JSONObject(getUserToken);
        boolean inMyContacts = false;
        boolean beInContacts = false;
        String nickname = "";
        String remarkName = "";
        String booid_ = "";
        String avatar_ = "";
        String sex = "";
        String birthday="";
        String signature="";
        String schoolname="";
        String moji="";

        if (!profliedata.isNull("inMyContacts")) {
            inMyContacts = profliedata.getBoolean("inMyContacts");
        }
        if (!profliedata.isNull("beInContacts")) {
            beInContacts = profliedata.getBoolean("beInContacts");
        }
        if (!profliedata.isNull("nickname"))
            nickname = profliedata.getString("nickname");
        if (!profliedata.isNull("remarkName"))
            remarkName = profliedata.getString("remarkName");
        if (!profliedata.isNull("booid")) {
            booid_ = profliedata.getString("booid");
        }

        if (!profliedata.isNull("avatar"))
            avatar_ = profliedata.getString("avatar");
        if (!profliedata.isNull("sex"))
            sex = profliedata.getString("sex");

        if (!profliedata.isNull("birthday")) {
            birthday = profliedata.getString("birthday");
        }

        if (!profliedata.isNull("bio")) {
            signature = profliedata.getString("bio");
        }
        if (!profliedata.isNull("newSchoolName")) {
            schoolname = profliedata.getString("newSchoolName");
        }
        if (!profliedata.isNull("moji")){
            moji=profliedata.getString("moji");
        }

        // save data
        ContentValues values = new ContentValues();
        // remarkName, booid and the moji URLs are not in this first set; remarkName only feeds
        // my_booname below.
        values.put("beInContacts", beInContacts);
        values.put("inMyContacts", inMyContacts);
        values.put("nickname", nickname);
        values.put("avatar", avatar_);
        values.put("sex", sex);
        values.put("bio", signature);
        values.put("birthday", birthday);

        // userType 1 is added only when getUserInfo finds no local row for this booid, so an
        // existing row keeps its stored userType.
        EaseUser info_ = BoomDBManager.getInstance(BooMojiApplication.getAppContext()).getUserInfo(booid_);
        if (info_ == null) {
            values.put("userType", 1);
        }
        values.put("newSchoolName", schoolname);

        // The display name prefers remarkName, then nickname, then userName. If all three are
        // empty, my_booname stays "" and initialLetter stays "#".
        String my_booname = "";
        if (remarkName != null && !remarkName.equals("")) {
            my_booname = remarkName;
        } else if (nickname != null && !nickname.equals("")) {
            my_booname = nickname;
        } else if (userName != null && !userName.equals("")) {
            my_booname = userName;
        }
        String initialWord = "#";
        if (my_booname != null && !my_booname.equals("")) {
            // For example, my_booname "bob" gives "B". If StringUtils.check rejects that
            // upper-cased first character, a Chinese character is replaced by the upper-cased
            // first character of getPinYinHeadChar's result, and any other character becomes "#".
            initialWord = "" + my_booname.toUpperCase().charAt(0);
            if (!StringUtils.check(initialWord)) {
                if (StringUtils.isChineseChar(initialWord)) {
                    initialWord = "" + StringUtils.getPinYinHeadChar(my_booname).toUpperCase().charAt(0);
                } else {
                    initialWord = "#";
                }
            }
        }

        values.put("my_booname", my_booname);
        values.put("initialLetter", initialWord);
        String avatar_3d_url = "";
        String chat_standard_url = "";
        String icon = "";
        String me_active_url = "";
        String me_bigstandard_url = "";
        String me_standard_url = "";
        String me_tumble_url = "";
        // The seven moji columns are put into values only when moji is non-empty; otherwise they
        // are left out, while the returned EaseUser still gets empty strings for them.
        if (moji != null && !moji.equals("")) {
            // The text is parsed again so that moji can be read as an object; getJSONObject throws
            // JSONException if moji holds a value that is not a JSON object.
            JSONObject profliedata_moji = new JSONObject(getUserToken);
            JSONObject  mojiJson = profliedata_moji.getJSONObject("moji");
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


            values.put("avatar_3d_url", avatar_3d_url);
            values.put("chat_standard_url", chat_standard_url);
            values.put("icon", icon);
            values.put("me_active_url", me_active_url);
            values.put("me_bigstandard_url", me_bigstandard_url);
            values.put("me_standard_url", me_standard_url);
            values.put("me_tumble_url", me_tumble_url);
        }

        String avatar = avatar_;
        // The database write happens before the EaseUser is built, so a failure later in the
        // caller's chain does not undo it.
        BoomDBManager.getInstance(BooMojiApplication.getAppContext()).updateContactBooid(booid_, values);
        // avatar on EaseUser is the top-level avatar field, while the moji URLs go onto getMoji(),
        // which must return a non-null object for a newly built EaseUser.
        EaseUser easeuser = new EaseUser(userName);
        easeuser.setBooid(booid_);
        easeuser.setAvatar(avatar);
        easeuser.setNickname(nickname);
        easeuser.setRemarkName(remarkName);
        easeuser.setUsername(userName);
        easeuser.setBeInContacts(beInContacts);
        easeuser.setInMyContacts(inMyContacts);
        easeuser.setSex(sex);
        easeuser.setSignature(signature);
        easeuser.setBirthday(birthday);
        easeuser.setSchoolName(schoolname);
        easeuser.getMoji().setAvatar_3d_url(avatar_3d_url);
        easeuser.getMoji().setChat_standard_url(chat_standard_url);
        easeuser.getMoji().setIcon(icon);
        easeuser.getMoji().setMe_active_url(me_active_url);
        easeuser.getMoji().setMe_bigstandard_url(me_bigstandard_url);
        easeuser.getMoji().setMe_standard_url(me_standard_url);
        easeuser.getMoji().setMe_tumble_url(me_tumble_url);
        return easeuser;
    }




    /**
     * Reloads the accepted user's profile by name and updates local tables. map and doOnNext both
     * run on the io thread, before observeOn, so the database writes stay off the main thread and
     * showAccpteFriend is called only after every write in doOnNext has finished.
     */
    private void runAcceptIm(final Follow item, boolean isAccept) {
        UserService userService = new UserService();
        compositeDisposable.add(userService.getUserApi().getUserByName(item.getUsername()).subscribeOn(Schedulers.io()).map(new Function<RequestData, EaseUser>() {
            @Override
            public EaseUser apply(RequestData response) throws Exception {
                String getUserToken = KeyAes.decode("YOUR_AES_KEY", response.getData());
                LOGUtils.LOGE("UserProfilePresenter ----  runAcceptIm --- accept ---   1 " + getUserToken);
                return handleProfileData(getUserToken, item.getUsername());
            }
        })
                .doOnNext(new Consumer<EaseUser>() {
                    @Override
                    public void accept(EaseUser easeUser) throws Exception {
                        LOGUtils.LOGE("UserProfilePresenter ----  runAcceptIm --- accept ---   1 ");
                        // Stores the EaseUser returned by handleProfileData, whose contact row was
                        // already updated through updateContactBooid inside map.
                        BoomDBManager.getInstance(BooMojiApplication.getAppContext()).saveContact(easeUser);
                        ContentValues values = new ContentValues();
                        // Booleans are stored as 1 or 0 here; for example, inMyContacts true and
                        // beInContacts false give 1 and 0. This update is keyed by the booid taken
                        // from the server profile.
                        values.put("inMyContacts", easeUser.isInMyContacts() == true ? 1 : 0);
                        values.put("beInContacts", easeUser.isBeInContacts() == true ? 1 : 0);
                        values.put("msg_time", "1000");
                        values.put("isPushed", 1);
                        // delete_time is the current time in milliseconds at the moment of the
                        // write, so each accept gives a new value.
                        values.put("delete_time", System.currentTimeMillis());
                        BoomDBManager.getInstance(BooMojiApplication.getAppContext()).updateMessageBooid(easeUser.getBooid(), values);
                        // The second update is keyed by item's booid, which came from the
                        // FriendsSchoolBean, and stores the ordinal of ADDED as status. Because
                        // the ordinal is stored, reordering InviteMesageStatus constants would
                        // change the number written. When both booids are equal, both calls pass
                        // the same key, in this order.
                        ContentValues valuesStata = new ContentValues();
                        valuesStata.put("isPushed", 1);
                        valuesStata.put("status", InviteMessage.InviteMesageStatus.ADDED.ordinal());
                        valuesStata.put("msg_time", "1000");
                        valuesStata.put("delete_time", System.currentTimeMillis());
                        BoomDBManager.getInstance(BooMojiApplication.getAppContext()).updateMessageBooid(item.getBooid(), valuesStata);
                        LOGUtils.LOGE("UserProfilePresenter ----  runAcceptIm --- accept ---   3 ");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EaseUser>() {
                    @Override
                    public void accept(EaseUser o) throws Exception {
                        LOGUtils.LOGE("UserProfilePresenter ----  runAcceptIm --- accept ---   4 ");
                        // o carries the profile values parsed by handleProfileData, including the
                        // moji URLs when they were present.
                        view.showAccpteFriend(o);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // A failure anywhere in the chain, including a decode, parse or database
                        // error, is logged and reported through accpteFriendError. Writes that
                        // were already made stay in place.
                        LOGUtils.LOGE("UserProfilePresenter ----  runAcceptIm --- accept ---   5 ");
                        view.accpteFriendError(e);
                    }
                })
        );

    }




}
