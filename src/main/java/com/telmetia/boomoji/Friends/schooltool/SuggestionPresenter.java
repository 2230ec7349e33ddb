/*
 * Builds the suggestion list for a friends screen. It merges server relationship records with
 * local invite messages, removes school-friend rows that already appear as invites or friends,
 * pads short lists with unhidden phone contacts, and hands the result to the view. Network calls
 * go through the AuthService API as RxJava streams, and each subscription is added to one
 * CompositeDisposable that onStop clears. getRelationShip leads into getSchoolFriendAll, and most
 * later actions end by rebuilding the list through getLocalSchoolFriend. The contactsAllList field
 * is shared: padding fills it when it loads contacts, and the contact actions edit it and save it
 * back to preferences.
 */
package com.telmetia.boomoji.Friends.schooltool;

import android.Manifest;
import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.schooltool.bean.ContactsMsgInfo;
import com.telmetia.boomoji.Friends.schooltool.bean.ContactsSucessInfo;
import com.telmetia.boomoji.Friends.schooltool.bean.FriendContactsInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolHideFriendsInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolHideInfo;
import com.telmetia.boomoji.Friends.search.data.FriendRequest;
import com.telmetia.boomoji.Friends.service.AuthService;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.service.model.UserInfo;
import com.telmetia.boomoji.Friends.util.FriendsStatisticsHelper;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.GsonUtil;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no UI itself; every result reaches the screen through the SuggestionContract.View passed
 * to the constructor.
 */
public class SuggestionPresenter extends SuggestionContract.Presenter {

    private final SuggestionContract.View view;
    /**
     * Collects every subscription started here so onStop can drop them together; clear() disposes
     * them but leaves the container usable for later calls.
     */
    private CompositeDisposable compositeDisposable;
    private AuthService friendService;

    private int contact_count = 0;
    /**
     * Contacts last parsed from the stored JSON. It stays null until a padding pass with
     * READ_CONTACTS permission runs loadContacts. setUploadContactPhone and showDeleteContactlist
     * edit it in place and save it back, so one of those passes must run first.
     */
    private List<FriendContactsInfo> contactsAllList = null;


    public SuggestionPresenter(SuggestionContract.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        this.friendService = new AuthService();
    }

    @Override
    protected void onStop() {
        // Disposing here keeps pending network results from calling into the view after the screen
        // stops.
        compositeDisposable.clear();
    }


    @Override
    protected void getRelationShip() {
        // The map step runs on the io scheduler, so its database reads and writes stay off the
        // main thread; only the merged list is delivered on the main thread.
        compositeDisposable.add(friendService.getAuthApi().getRelationships()
                .map(new Function<RequestData, List<InviteMessage>>() {
                    @Override
                    public List<InviteMessage> apply(RequestData requestData) throws Exception {


                        // Starts from every locally stored invite message; the steps below edit
                        // this list and return a reordered version of it.
                        List<InviteMessage> myFriendsLoc = BoomDBManager.getInstance(BooMojiApplication.mContext).getMessagesListAll_Home();
                        int myFriendsLocSize = myFriendsLoc.size();

                        List<InviteMessage> remove = new ArrayList<>();
                        List<InviteMessage> add = new ArrayList<>();
                        // Server records are parsed with fastjson; a null or empty result skips
                        // the merge, so the local list is returned only reordered.
                        List<UserInfo> userInfos = JSON.parseArray(requestData.getData(), UserInfo.class);
                        if (userInfos != null && userInfos.size() > 0) {
                            int size = userInfos.size();
                            for (int i = 0; i < size; i++) {
                                final UserInfo userInfo = userInfos.get(i);
                                // Users already in my contacts are dropped from the suggestions.
                                // Their stored flag is synced first, then every local entry with
                                // the same booid, compared ignoring case, is marked for removal.
                                if (userInfo.isInMyContacts()) {

                                    // 更新本地是否在好友列表中
                                    InviteMessage inviteMessage2 = BoomDBManager.getInstance(BooMojiApplication.mContext).getMessageAboutBooid(userInfo.getBooid());
                                    if (inviteMessage2 != null) {
                                        // Writes only when the stored flag differs, so unchanged
                                        // rows are not updated.
                                        if (inviteMessage2.isInMyContacts() != userInfo.isInMyContacts()) {
                                            ContentValues values = new ContentValues();
                                            values.put("inMyContacts", userInfo.isInMyContacts());
                                            BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(userInfo.getBooid(), values);
                                        }
                                    }
                                    for (int i2 = 0; i2 < myFriendsLocSize; i2++) {

                                        if (userInfo.getBooid().equalsIgnoreCase(myFriendsLoc.get(i2).getBooid())) {
                                            remove.add(myFriendsLoc.get(i2));
                                        }

                                    }
                                } else {
                                    // 是否已经存在于本地
                                    boolean isAdd = false;
                                    InviteMessage mInviteMessageAdd = null;
                                    int size1 = myFriendsLoc.size();
                                    // This match is case-sensitive, unlike the contact branch;
                                    // when several entries share the booid, the last one wins.
                                    for (int i1 = 0; i1 < size1; i1++) {
                                        InviteMessage inviteMessage = myFriendsLoc.get(i1);
                                        if (userInfo.getBooid().equals(inviteMessage.getBooid())) {
                                            isAdd = true;
                                            mInviteMessageAdd = inviteMessage;
                                        }
                                    }
                                    if (isAdd) {
                                        // 本地已经存在 需要验证时间
                                        Long msgTime = Long.parseLong(userInfo.getTime());
                                        // A nonzero delete time at or after the server time hides
                                        // the entry. For example, deleteTime 1000 and server time
                                        // 900 give 100 >= 0, so the entry is removed; with server
                                        // time 1100 it stays.
                                        if (mInviteMessageAdd.getDeleteTime() != 0 && mInviteMessageAdd.getDeleteTime() - msgTime >= 0) {
                                            remove.add(mInviteMessageAdd);
                                        }

                                    } else {
                                        // 不在本地需要验证时间
                                        InviteMessage inviteMessage = userInfo2InviteMessage(userInfo);
                                        // 验证更改过的时间
                                        InviteMessage messageAboutBooid = BoomDBManager.getInstance(BooMojiApplication.mContext).getMessageAboutBooid(inviteMessage.getBooid());
                                        // No stored row means the user is new and is added as an
                                        // ACCEPT entry. Otherwise a delete time strictly later
                                        // than the server time keeps the user out, and an equal or
                                        // earlier one adds them again.
                                        if (messageAboutBooid == null) {
                                            add.add(userInfo2InviteMessage(userInfo));
                                        } else {
                                            Logger.e(" deleteTime #######booid=" + inviteMessage.getBooid() + " web get data=" + Long.parseLong(inviteMessage.getMsg_time()));
                                            if (messageAboutBooid.getDeleteTime() > Long.parseLong(inviteMessage.getMsg_time())) {
                                                remove.add(messageAboutBooid);
                                            } else {
                                                //存在于本地删除 重新加入
                                                add.add(userInfo2InviteMessage(userInfo));
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        myFriendsLoc.removeAll(remove);
                        myFriendsLoc.addAll(add);
                        // Partitions by status: entries with status ACCEPT move to noAccept2 and
                        // leave myFriendsLoc.
                        List<InviteMessage> noAccept2 = new ArrayList<>();
                        for (InviteMessage mInviteMessage : myFriendsLoc) {
                            if (mInviteMessage.getStatus() == InviteMessage.InviteMesageStatus.ACCEPT) {
                                noAccept2.add(mInviteMessage);
                            }
                        }
                        myFriendsLoc.removeAll(noAccept2);
                        int myFriendsLocSize1 = myFriendsLoc.size();
                        // Any remaining entry whose booid matches an ACCEPT entry, ignoring case,
                        // is dropped. The loop runs backwards so a removal does not skip the next
                        // index. For example, local B with another status and B with ACCEPT leave
                        // only the ACCEPT one.
                        for (InviteMessage inviteMessage : noAccept2) {
                            for (int i = myFriendsLoc.size() - 1; i >= 0; i--) {
                                if (inviteMessage.getBooid().equalsIgnoreCase(myFriendsLoc.get(i).getBooid())) {
                                    myFriendsLoc.remove(myFriendsLoc.get(i));
                                }
                            }
                        }
                        // Result order: all ACCEPT entries come first, then the rest in their
                        // earlier order.
                        noAccept2.addAll(myFriendsLoc);

                        LOGUtils.LOGE(" 初始化 获取add/accept data  " + noAccept2.size());

                        return noAccept2;
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InviteMessage>>() {
                    @Override
                    public void accept(List<InviteMessage> list) throws Exception {
                        Logger.d("收到  friendrequest isSchoolSelect 请求");
                        // 获取 school 的数据
                        getSchoolFriendAll(list);

                        LOGUtils.LOGE("localInviteContatcts====33333333");

                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        Logger.d("获取relationship 出错");
                        view.showError(e);
                    }
                }));
    }


    /**
     * Converts a server record into a local invite message. Its status is always ACCEPT, which
     * places it in the front group of getRelationShip's result, and where_friend is fixed at 2.
     */
    private InviteMessage userInfo2InviteMessage(UserInfo userInfo) {
        InviteMessage inviteMessage = new InviteMessage();
        inviteMessage.setAvatar(userInfo.getAvatar());
        inviteMessage.setBooid(userInfo.getBooid());
        inviteMessage.setMsg_time(userInfo.getTime());
        inviteMessage.setUsername(userInfo.getUsername());
        inviteMessage.setNickname(userInfo.getNickname());
        inviteMessage.setReason(userInfo.getMsg());
        inviteMessage.setWhere_friend(2);
        inviteMessage.setInMyContacts(userInfo.isInMyContacts());
        inviteMessage.setBeInContacts(userInfo.isBeInContacts());
        inviteMessage.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
        return inviteMessage;
    }


    /**
     * Sends a friend request. On success it hides the target from school suggestions by calling
     * hideSchoolFriends with isAdd true, so a failure there reports through view.addError with the
     * same position. A failure of the request itself goes to view.friendRequstError.
     */
    @Override
    protected void friendRequst(Follow follow, final FriendsSchoolBean mInviteMessage, final int position) {
        FriendRequest friendRequest = new FriendRequest();
        friendRequest.setMsg(follow.getMsg());
        friendRequest.setOtherusername(follow.getUsername());
        friendRequest.setRequestName(follow.getRequestName());

        // friendtype is sent empty. The request is serialized with fastjson, and the JSON string
        // is encrypted with KeyAes before it is wrapped in RequestData as its data field.
        friendRequest.setFriendtype("");
        String data = JSON.toJSONString(friendRequest);
        Logger.d("发送friendrequest 请求开始=data" + data);

        String keyString = "YOUR_AES_KEY";
        String encodeString = KeyAes.encode(keyString, data);
        RequestData data1 = new RequestData();
        data1.setData(encodeString);

        Logger.d("发送friendrequest 请求开始=" + mInviteMessage.getBooid());
        // Subscribes on RxJava's single shared background thread and delivers the result on the
        // main thread.
        compositeDisposable.add(friendService.getAuthApi().friendRequest(data1).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RequestData>() {
                    @Override
                    public void accept(RequestData requestData) throws Exception {

                        Logger.d("发送friendrequest 请求结束=isADD===");

                        // 添加统计
                        FriendsStatisticsHelper.frinedSug(false);
                        SchoolHideInfo schoolHideInfo = new SchoolHideInfo();

                        // Only the requested user's booid is hidden, and hidekey is passed empty.
                        schoolHideInfo.setUsers(new String[]{mInviteMessage.getBooid()});
                        hideSchoolFriends(schoolHideInfo, "", position, true);
                        Logger.d("发送friendrequest 请求结束=" + mInviteMessage.getBooid());
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.friendRequstError(e, position);
                    }
                }));
    }


    /**
     * Drops school-table rows whose booid appears in the invite list, reloads the table and pads
     * the result with contacts before showing it with isDecline false.
     */
    private void getSchoolFriendAll(List<InviteMessage> xmppInviteFriends) {
        String delteID = "";


        // getLocalFriendSchool(0) supplies the rows used for matching, while the no-argument form
        // below supplies what is shown.
        List<FriendsSchoolBean> localSchoolFriends = BoomDBManager.getInstance(BooMojiApplication.mContext).getLocalFriendSchool(0);
        if (localSchoolFriends != null) {
            LOGUtils.LOGE("  获取 school 分页数据 ===000000  " + localSchoolFriends.size());
        }
        if (localSchoolFriends != null && localSchoolFriends.size() > 0) {
            LOGUtils.LOGE("  获取 school 真实 data  " + localSchoolFriends.size());
            if (xmppInviteFriends != null && xmppInviteFriends.size() > 0) {
                // Every matching school friend row is deleted as it is found; delteID keeps the
                // last matching booid.
                for (int i = 0; i < xmppInviteFriends.size(); i++) {

                    for (int j = 0; j < localSchoolFriends.size(); j++) {
                        // Only the stored school booid is trimmed; the invite booid is compared as
                        // is and case-sensitively.
                        if (localSchoolFriends.get(j).getBooid().trim().equals(xmppInviteFriends.get(i).getBooid())) {
                            delteID = xmppInviteFriends.get(i).getBooid();
                            BoomDBManager.getInstance(BooMojiApplication.mContext).deleteSchoolFriend(delteID);
                        }
                    }
                }
            }
        }
        // delteID holds the last matched booid; it stays empty when nothing matched, and then no
        // extra delete runs.
        if (!TextUtils.isEmpty(delteID)) {
            BoomDBManager.getInstance(BooMojiApplication.mContext).deleteSchoolFriend(delteID);
        }

        localSchoolFriends = BoomDBManager.getInstance(BooMojiApplication.mContext).getLocalFriendSchool();
        if (localSchoolFriends != null) {
            LOGUtils.LOGE("  获取 school 分页数据===111111111   " + localSchoolFriends.size());
        }

        // Padding rule when fewer than 10 rows remain. With 6 to 9 entries, undeleted contacts are
        // appended until the list reaches 10. With 0 to 5, every undeleted contact is appended.
        // For example, 3 school friends and 20 contacts, 2 of them deleted, give 21 entries.
        if (localSchoolFriends.size() < 10) {
            if (localSchoolFriends.size() > 5 && localSchoolFriends.size() < 10) {

                // Without READ_CONTACTS permission no contacts are added, and contactsAllList
                // keeps its earlier value.
                if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)) {
                    String localCatacts = PreferenceManager.getInstance().getLocalCatacts();
                    LOGUtils.LOGE("localInviteContatcts====1111" + localCatacts);
                    contactsAllList = loadContacts(localCatacts);
                    if (contactsAllList.size() > 0) {
                        // The loop stops once the list holds 10 entries, and skipped deleted
                        // contacts do not count. For example, with 7 school friends and 5
                        // contacts, up to 3 contacts are added.
                        for (int i = 0; i < contactsAllList.size() && localSchoolFriends.size() < 10; i++) {
                            // A delete state of 0 marks a contact the user has not removed; the
                            // contact actions below set state 1.
                            if (contactsAllList.get(i).getContact_delete_state() == 0) {
                                localSchoolFriends.add(contactsToSchoolBean(contactsAllList.get(i)));
                            }
                        }
                    }
                }

            } else {
                if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)) {
                    String localCatacts = PreferenceManager.getInstance().getLocalCatacts();
                    LOGUtils.LOGE("localInviteContatcts====0000" + localCatacts);
                    contactsAllList = loadContacts(localCatacts);
                    if (contactsAllList.size() > 0) {
                        for (int i = 0; i < contactsAllList.size(); i++) {
                            if (contactsAllList.get(i).getContact_delete_state() == 0) {
                                localSchoolFriends.add(contactsToSchoolBean(contactsAllList.get(i)));
                            }
                        }
                    }
                }

            }

        }


        LOGUtils.LOGE("mFriendsSchoolBean===" + localSchoolFriends.size());
        LOGUtils.LOGE("SuggestionActivity ----- 66666666666===" + localSchoolFriends.size());
        // false is passed as isDecline for this first build.
        view.showSchoolLocalSchoolFriend(localSchoolFriends, false);
    }


    /**
     * 获取 school 的data
     */
    private void showSchoolFriendAll(List<String> booid) {
        // Replaces the whole school table with the server's answer. A non-empty result is saved
        // row by row after clearing, and an empty result only clears the table. Either way the
        // list is then rebuilt from the table with isDecline false. Failures only call
        // view.hideSchoolError.
        String[] allBooid = new String[booid.size()];
        booid.toArray(allBooid);
        compositeDisposable.add(friendService.getAuthApi().getUserSchoolBooid(allBooid).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SchoolFriendInfo>() {
                    @Override
                    public void accept(SchoolFriendInfo schoolFriendInfo) throws Exception {


                        if (schoolFriendInfo != null && schoolFriendInfo.getData().size() > 0) {
                            LOGUtils.LOGE("  获取 school  data 的详情 " + GsonUtil.get().toJson(schoolFriendInfo));
                            // 删除表
                            BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllFriendSchool();

                            // 重新 保存 school 的数据
                            for (int x = 0; x < schoolFriendInfo.getData().size(); x++) {
                                BoomDBManager.getInstance(BooMojiApplication.mContext).saveFriendSchool(school2InviteMessage(schoolFriendInfo.getData().get(x)));
                            }
                        } else {
                            BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllFriendSchool();
                        }

                        getLocalSchoolFriend(false);
                        LOGUtils.LOGE("SuggestionActivity ----- 4444444444");
                        LOGUtils.LOGE("localInviteContatcts====22222222");


                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.hideSchoolError();
                    }
                }));
    }


    /**
     * hideSchoolFriend 请求逻辑
     */
    @Override
    public void hideSchoolFriends(final SchoolHideInfo schoolHideInfo, final String hidekey, final int mPositionOther, final boolean isAdd) {
        // Success counts only when the response message equals ok, ignoring case. Then the first
        // booid is deleted from the school table and the list is rebuilt with isDecline true. Any
        // other message ends with no view callback. Errors go to addError or deleteError depending
        // on isAdd, along with mPositionOther.
        compositeDisposable.add(friendService.getAuthApi().hideSchool(schoolHideInfo).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SchoolHideFriendsInfo>() {
                    @Override
                    public void accept(SchoolHideFriendsInfo schoolAllInfo) throws Exception {

                        if (schoolAllInfo.getData().getMsg().equalsIgnoreCase("ok")) {
                            Log.e("wop", "localInviteContatcts====555555555555=====" + schoolHideInfo.getUsers()[0]);
                            // Only users[0] is removed locally, whatever the length of the array.
                            initDelete(schoolHideInfo.getUsers()[0]);
                            getLocalSchoolFriend(true);
                            view.hideSchoolSuccess();
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        if (isAdd) {
                            view.addError(e, mPositionOther);
                        } else {
                            view.deleteError(e, mPositionOther);
                        }
                    }
                }));
    }

    /**
     * Deletes one school row by booid, for the hide path.
     */
    private void initDelete(String delteID) {
        BoomDBManager.getInstance(BooMojiApplication.mContext).deleteSchoolFriend(delteID);
    }

    @Override
    protected void getLocalSchoolFriend(boolean isDecline) {

        // Rebuilds the suggestion list from the local school table with no network call. Friends
        // already in getMyFriendsList(true) are removed, the same contact padding as in
        // getSchoolFriendAll follows, and isDecline is passed through to the view.
        List<FriendsSchoolBean> localSchoolFriends = new ArrayList<>();
        List<FriendsSchoolBean> localSchoolFriends2 = new ArrayList<>();
        localSchoolFriends = BoomDBManager.getInstance(BooMojiApplication.mContext).getLocalFriendSchool();
        // 本地数据库 剔除已经添加过的好友
        List<EaseUser> myFriendsList = BoomDBManager.getInstance(BooMojiApplication.mContext).getMyFriendsList(true);
        // Scans every friend against every school row. Each school row whose booid equals a
        // friend's booid, compared case-sensitively, is collected, and removeAll then drops those
        // same objects.
        for (EaseUser easeUser : myFriendsList) {
            for (FriendsSchoolBean fs : localSchoolFriends) {
                if (fs.getBooid().equals(easeUser.getBooid())) {
                    localSchoolFriends2.add(fs);
                }
            }
        }
        if (localSchoolFriends2.size() > 0) {
            localSchoolFriends.removeAll(localSchoolFriends2);
        }

        if (localSchoolFriends != null) {
            LOGUtils.LOGE("  获取 school 分页数据====请求数据   " + localSchoolFriends.size());
        }

        // Same padding rule as in getSchoolFriendAll: 6 to 9 entries fill up to 10, while 0 to 5
        // take every undeleted contact. For example, 8 remaining rows and 4 undeleted contacts add
        // 2.
        if (localSchoolFriends.size() < 10) {

            if (localSchoolFriends.size() > 5 && localSchoolFriends.size() < 10) {

                if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)) {

                    String localCatacts = PreferenceManager.getInstance().getLocalCatacts();
                    LOGUtils.LOGE("localInviteContatcts====1111" + localCatacts);
                    contactsAllList = loadContacts(localCatacts);
                    if (contactsAllList.size() > 0) {
                        for (int i = 0; i < contactsAllList.size() && localSchoolFriends.size() < 10; i++) {
                            if (contactsAllList.get(i).getContact_delete_state() == 0) {
                                localSchoolFriends.add(contactsToSchoolBean(contactsAllList.get(i)));
                            }
                        }
                    }
                }

            } else {
                if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)) {

                    String localCatacts = PreferenceManager.getInstance().getLocalCatacts();
                    LOGUtils.LOGE("localInviteContatcts====0000" + localCatacts);
                    contactsAllList = loadContacts(localCatacts);
                    if (contactsAllList.size() > 0) {
                        for (int i = 0; i < contactsAllList.size(); i++) {
                            if (contactsAllList.get(i).getContact_delete_state() == 0) {
                                localSchoolFriends.add(contactsToSchoolBean(contactsAllList.get(i)));
                            }
                        }
                    }
                }

            }

        }

        LOGUtils.LOGE("SuggestionActivity ----- 7777777777===" + localSchoolFriends.size());
        Log.e("wop", "localInviteContatcts===size" + localSchoolFriends.size());
        view.showSchoolLocalSchoolFriend(localSchoolFriends, isDecline);
    }


    @Override
    protected void setUploadContactPhone(final ContactsMsgInfo mContactsMsgInfo, final int position) {
        // Uploads the contact's phone message. Only a response code of 200 marks the contact as
        // handled; other codes do nothing, and errors go to view.showError.
        compositeDisposable.add(friendService.getAuthApi().setUploadPhoneMessage(mContactsMsgInfo).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactsSucessInfo>() {
                    @Override
                    public void accept(ContactsSucessInfo requestData) throws Exception {

                        if (requestData.getData().getCode() == 200) {

                            LOGUtils.LOGE("requestData====SuggestionPresenter========200");

                            // Gives every stored contact with the same phone, compared ignoring
                            // case, delete state 1, so padding skips it from then on. This relies
                            // on contactsAllList having been loaded earlier.
                            for (int i = 0; i < contactsAllList.size(); i++) {

                                if (contactsAllList.get(i).getContact_phone().equalsIgnoreCase(mContactsMsgInfo.getPhone())) {
                                    contactsAllList.get(i).setContact_delete_state(1);
                                }
                            }
                            // Saving the whole list back to preferences keeps the mark, because
                            // loadContacts rereads that JSON on each padding pass.
                            String json = GsonUtil.get().toJson(contactsAllList);
                            PreferenceManager.getInstance().setLocalCatacts(json);
                            LOGUtils.LOGE("localInviteContatcts====SuggestionA" + json);
                            LOGUtils.LOGE("localInviteContatcts====SuggestionA" + contactsAllList.size());
                            view.showContactlist(mContactsMsgInfo);
                            // Rebuilds with isDecline true after the view has been told which
                            // contact changed.
                            getLocalSchoolFriend(true);
                            LOGUtils.LOGE("SuggestionActivity ----- 333333");
                        }

                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.showError(e);
                    }
                }));
    }

    @Override
    protected void showDeleteContactlist(ContactsMsgInfo mContactsMsgInfo) {


        //点击删除在本地保存下标
        LOGUtils.LOGE("requestData====删除========200");

        // Local-only counterpart of setUploadContactPhone: the same phone match sets delete state
        // 1 and saves it with no server call, and the rebuild uses isDecline false.
        for (int i = 0; i < contactsAllList.size(); i++) {

            if (contactsAllList.get(i).getContact_phone().equalsIgnoreCase(mContactsMsgInfo.getPhone())) {
                contactsAllList.get(i).setContact_delete_state(1);
            }

        }
        String json = GsonUtil.get().toJson(contactsAllList);
        PreferenceManager.getInstance().setLocalCatacts(json);
        view.showContactlist(mContactsMsgInfo);
        getLocalSchoolFriend(false);
        LOGUtils.LOGE("localInviteContatcts====4444444444");
    }

    /**
     * Copies the server's school record into the bean that saveFriendSchool stores.
     */
    private FriendsSchoolBean school2InviteMessage(SchoolFriendInfo.DataBean schoolBean) {
        FriendsSchoolBean inviteMessage = new FriendsSchoolBean();
        inviteMessage.setAvatar(schoolBean.getAvatar());
        inviteMessage.setBooid(schoolBean.getBooid());
        inviteMessage.setNewSchoolName(schoolBean.getNewSchoolName());
        inviteMessage.setNewSchooleId(schoolBean.getNewSchooleId());
        // 学校年纪
        inviteMessage.setNewSchoolGrandYear(schoolBean.getNewSchoolGrandYear());
        inviteMessage.setUsername(schoolBean.getUsername());
        inviteMessage.setNickname(schoolBean.getNickname());
        inviteMessage.setInMyContacts(schoolBean.isInMyContacts());
        inviteMessage.setBeInContacts(schoolBean.isBeInContacts());
        return inviteMessage;
    }


    /**
     * Wraps a phone contact so it can sit in the school list. The name becomes the username, mcc
     * and phone fill the two school fields, booid and avatar are empty, type is 13, and souceType
     * carries the delete state, which is 0 for every contact the padding adds.
     */
    private FriendsSchoolBean contactsToSchoolBean(FriendContactsInfo FriendsSchoolBean) {
        FriendsSchoolBean contactSchoolBean = new FriendsSchoolBean();
        contactSchoolBean.setUsername(FriendsSchoolBean.getContact_name());
        contactSchoolBean.setAvatar("");
        contactSchoolBean.setBooid("");
        contactSchoolBean.setNewSchoolName(FriendsSchoolBean.getContact_mcc());
        contactSchoolBean.setNewSchooleId(FriendsSchoolBean.getContact_phone());
        contactSchoolBean.setType(13);
        contactSchoolBean.setSouceType(FriendsSchoolBean.getContact_delete_state());

        return contactSchoolBean;
    }


    /**
     * The argument is the contacts JSON text from preferences, not a file path. A null parse
     * result becomes an empty list, so callers can call size() without a null check.
     */
    private List<FriendContactsInfo> loadContacts(String path) {
        List mContactsParentList = JSONUtils.fromJson(path, new TypeToken<ArrayList<FriendContactsInfo>>() {
        });
        if (mContactsParentList == null) {
            return new ArrayList<>();
        }
        LOGUtils.LOGE("recent 获取选中用户的数据，便于多界面调用 size : " + mContactsParentList.size());
        return mContactsParentList;
    }


}
