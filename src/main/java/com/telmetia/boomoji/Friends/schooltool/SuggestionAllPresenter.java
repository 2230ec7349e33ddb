package com.telmetia.boomoji.Friends.schooltool;

import android.Manifest;
import android.content.ContentValues;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.schooltool.bean.ContactsMsgInfo;
import com.telmetia.boomoji.Friends.schooltool.bean.ContactsSucessInfo;
import com.telmetia.boomoji.Friends.schooltool.bean.FriendContactsInfo;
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

public class SuggestionAllPresenter extends SuggestionAllContract.Presenter {
    private final SuggestionAllContract.View view;
    private CompositeDisposable compositeDisposable;
    private List<FriendContactsInfo> contactsAllList = null;
    private AuthService friendService;

    public SuggestionAllPresenter(SuggestionAllContract.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        friendService= new AuthService();
    }

    @Override
    protected void getRelationShip() {
        compositeDisposable.add(friendService.getAuthApi().getRelationships()
                .map(new Function<RequestData, List<InviteMessage>>() {
                    @Override
                    public List<InviteMessage> apply(RequestData requestData) throws Exception {
                        // Local home invite messages are the base list; server entries either
                        // remove from it or append to it, and the result is returned to the main
                        // thread as one list.
                        List<InviteMessage> localHome = BoomDBManager.getInstance(BooMojiApplication.mContext).getMessagesListAll_Home();
                        int localHomeSize = localHome.size();
                        List<InviteMessage> deleteItems = new ArrayList<>();
                        List<InviteMessage> addItems = new ArrayList<>();

                        List<UserInfo> addDatas = JSON.parseArray(requestData.getData(), UserInfo.class);
                        if (null != addDatas && addDatas.size() > 0) {
                            int addLen = addDatas.size();
                            for (int i = 0; i < addLen; i++) {
                                UserInfo userInfo = addDatas.get(i);
                                // Users already in the phone contacts are not added here; they
                                // only sync the inMyContacts flag and are removed from the local
                                // home list.
                                if (userInfo.isInMyContacts()) {
                                    InviteMessage dbMessage = BoomDBManager.getInstance(BooMojiApplication.mContext).getMessageAboutBooid(userInfo.getBooid());
                                    if (dbMessage != null && (dbMessage.isInMyContacts() != userInfo.isInMyContacts())) {   //数据库和web端不一样的时候才 update
                                        ContentValues values = new ContentValues();
                                        values.put("inMyContacts", userInfo.isInMyContacts());
                                        BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(userInfo.getBooid(), values);
                                    }

                                    // Every local entry with a matching booid is removed, not just
                                    // the first, since the comparison ignores case.
                                    for (int j = 0; j < localHomeSize; j++) {
                                        if (userInfo.getBooid().equalsIgnoreCase(localHome.get(j).getBooid())) {
                                            deleteItems.add(localHome.get(j));
                                        }
                                    }
                                } else {    //add 数据

                                    // The last local entry with an equal booid wins when several
                                    // match; this comparison is case sensitive, unlike the
                                    // contacts branch.
                                    boolean b = false;
                                    int size = localHome.size();
                                    InviteMessage inviteMessage = null;
                                    for (int j = 0; j < size; j++) {
                                        InviteMessage home = localHome.get(j);
                                        if (userInfo.getBooid().equals(home.getBooid())) {
                                            b = true;
                                            inviteMessage = home;
                                        }
                                    }
                                    if (b) { //web 有 本地也有
                                        // Long.parseLong throws on a null or non-numeric server
                                        // time, which fails the whole mapping and reaches the
                                        // error handler.
                                        Long webAddTime = Long.parseLong(userInfo.getTime());
                                        // A delete time of 0 means never deleted locally; a delete
                                        // at exactly the add time still counts as deleted, e.g.
                                        // delete 1000 and add 1000 gives 0 >= 0.
                                        if (inviteMessage.getDeleteTime() != 0 && (inviteMessage.getDeleteTime() - webAddTime) >= 0) {//本地删除时间不早于web add 时间
                                            deleteItems.add(inviteMessage);
                                        }
                                    } else {  //web 有 但本地没有
                                        // Built only for its booid; the entry actually added is a
                                        // fresh conversion of the same user.
                                        InviteMessage userItem = userInfo2InviteMessage(userInfo);
                                        InviteMessage dbMessage = BoomDBManager.getInstance(BooMojiApplication.mContext).getMessageAboutBooid(userItem.getBooid());

                                        if (dbMessage == null) {
                                            addItems.add(userInfo2InviteMessage(userInfo));
                                        } else {
                                            Logger.e(" deleteTime #######booid=" + userItem.getBooid() + " web get data=" + Long.parseLong(userItem.getMsg_time()));
                                            // Here the delete time must be strictly later than the
                                            // server message time; equal times re-add the entry,
                                            // unlike the check above.
                                            if (dbMessage.getDeleteTime() > Long.parseLong(userItem.getMsg_time())) {//本地删除时间大于web
                                                deleteItems.add(dbMessage);
                                            }else{
                                                addItems.add(userInfo2InviteMessage(userInfo));
                                            }
                                        }

                                    }

                                }
                            }
                        }
                        // Removals are applied before additions, so an item added in this pass is
                        // never removed by this pass's delete list.
                        localHome.removeAll(deleteItems);
                        localHome.addAll(addItems);

                        List<InviteMessage> acceptList = new ArrayList<>();

                        for (InviteMessage inviteMessage : localHome) {
                            if (inviteMessage.getStatus() == InviteMessage.InviteMesageStatus.ACCEPT) {
                                acceptList.add(inviteMessage);
                            }
                        }
                        // Accepted entries are pulled out and then any other entry sharing an
                        // accepted booid (compared ignoring case) is dropped, so each accepted
                        // person appears once, ahead of the rest.
                        localHome.removeAll(acceptList);
                        for (InviteMessage inviteMessage : acceptList) {
                            // iterate backwards so removals do not shift unvisited entries
                            for (int i = localHome.size() - 1; i >= 0; i--) {
                                if (inviteMessage.getBooid().equalsIgnoreCase(localHome.get(i).getBooid())) {
                                    localHome.remove(localHome.get(i));
                                }
                            }
                        }
                        // Order of the returned list: all ACCEPT entries first, then the remaining
                        // local entries in their original order.
                        acceptList.addAll(localHome);
                        LOGUtils.LOGE(" 初始化 获取add/accept data  " + acceptList.size());
                        return acceptList;
                    }
                }).doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InviteMessage>>() {
                    @Override
                    public void accept(List<InviteMessage> msgs) throws Exception {
                        Logger.d("收到  friendrequest isSchoolSelect 请求");
                        getSchoolFriendAll(msgs);
                        LOGUtils.LOGE("localInviteContatcts====33333333");
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable t) {
                        Logger.d("获取relationship 出错");
                        view.showError(t);
                    }
                }));

    }
    /**
     * Drops every school suggestion matching a relationship booid, then shows the first
     * school page plus undeleted phone contacts.
     */
    private void getSchoolFriendAll(List<InviteMessage> msgs) {
        List<InviteMessage> schoolFriendInfos = new ArrayList<>();
        String deleteBooid="";
        List<FriendsSchoolBean> mFriendsSchoolBeanTemp = new ArrayList<>();
        List<FriendsSchoolBean> mFriendsSchoolBean = BoomDBManager.getInstance(BooMojiApplication.mContext).getLocalFriendSchool(0);
        List<FriendsSchoolBean> mFriendsSchoolBeanShow = new ArrayList<>();
        if(null!=mFriendsSchoolBean){
            LOGUtils.LOGE("  获取 school 分页数据   "+mFriendsSchoolBean.size());
        }
        if (null != mFriendsSchoolBean && mFriendsSchoolBean.size() > 0) {
            LOGUtils.LOGE("  获取 school 真实 data  " + mFriendsSchoolBean.size());
            if(msgs !=null&&msgs.size()>0){
                for (int i = 0;i<msgs.size();i++){
                    for (int j = 0;j<mFriendsSchoolBean.size();j++){
                        if(mFriendsSchoolBean.get(j).getBooid().trim().equals(msgs.get(i).getBooid())){
                            // Each matching relationship booid is deleted from the database.
                            BoomDBManager.getInstance(BooMojiApplication.mContext).deleteSchoolFriend(msgs.get(i).getBooid());
                            deleteBooid=msgs.get(i).getBooid();
                        }
                    }
                }
            }
        }
        // When nothing was deleted the school page loaded above is used as is.
        if(!TextUtils.isEmpty(deleteBooid)){
            mFriendsSchoolBeanTemp = BoomDBManager.getInstance(BooMojiApplication.mContext).getLocalFriendSchool(0);
        } else if (null != mFriendsSchoolBean) {
            mFriendsSchoolBeanTemp = mFriendsSchoolBean;
        }
        if(null!=mFriendsSchoolBeanTemp){
            LOGUtils.LOGE("  获取 school 分页数据   "+mFriendsSchoolBeanTemp.size());
        }
        if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)) {
            String localInviteContatcts = PreferenceManager.getInstance().getLocalCatacts();
            LOGUtils.LOGE("localInviteContatcts====" + localInviteContatcts);
            if (null != contactsAllList) {
                contactsAllList.clear();
            }
            // The previous list is cleared first; setUploadContactPhone later reads this field, so
            // it must be loaded before any upload succeeds.
            contactsAllList = loadContacts(localInviteContatcts);
            if (contactsAllList.size() > 0) {
                for (int i = 0; i < contactsAllList.size(); i++) {
                    // State 0 marks a contact not yet handled; state 1 is set after a successful
                    // upload.
                    if (contactsAllList.get(i).getContact_delete_state() == 0) {
                        mFriendsSchoolBeanTemp.add(contactsToSchoolBean(contactsAllList.get(i)));
                    }
                }
            }
        }

        LOGUtils.LOGE("mFriendsSchoolBean==="+mFriendsSchoolBeanTemp.size());
        view.showSchoolLocalSchoolFriend(mFriendsSchoolBeanTemp);

    }


    @Override
    protected void onStop() {
        compositeDisposable.clear();
    }

    @Override
    protected void friendRequst(Follow follow, FriendsSchoolBean inviteMessage) {
        // The request body is JSON, AES-encoded with KeyAes, and sent wrapped in RequestData.
        FriendRequest request = new FriendRequest();
        request.setMsg(follow.getMsg());
        request.setOtherusername(follow.getUsername());
        request.setRequestName(follow.getRequestName());
        request.setFriendtype("");

        String data = JSON.toJSONString(request);
        Logger.d("发送friendrequest school all 请求开始=data" + data);
        String encode = KeyAes.encode("YOUR_API_SECRET_KEY", data);

        RequestData requestData = new RequestData();
        requestData.setData(encode);
        Logger.d("发送friendrequest  school all 请求开始="+inviteMessage.getBooid());

        compositeDisposable.add(friendService.getAuthApi().friendRequest(requestData)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RequestData>() {
                    @Override
                    public void accept(RequestData requestData) throws Exception {

                        Logger.d("发送friendrequest school all 请求结束="+"isADD===");
                        FriendsStatisticsHelper.frinedSug(false);

                        SchoolHideInfo schoolBeanHide = new SchoolHideInfo();
                        schoolBeanHide.setUsers(new String[]{inviteMessage.getBooid()});
                        schoolBeanHide.setPosition(inviteMessage.getPosition());
                        // A successful friend request also hides that user from school
                        // suggestions, which then deletes them from the local school table.
                        hideSchoolFriends(schoolBeanHide,"");
                        Logger.d("发送friendrequest school all 请求结束="+inviteMessage.getBooid());
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable t) {
                        view.hideSchoolError(t,inviteMessage.getPosition());
                    }
                }));
    }


    @Override
    protected void getLocalSchoolFriend(int skip,boolean isFistCome) {
        List<FriendsSchoolBean> mFriendsSchoolBean = BoomDBManager.getInstance(BooMojiApplication.mContext).getLocalFriendSchool(skip);
        if(null!=mFriendsSchoolBean){
            LOGUtils.LOGE("  获取 school all  分页数据   "+mFriendsSchoolBean.size());
        }else{
            mFriendsSchoolBean = new ArrayList<FriendsSchoolBean>();
        }
        List<FriendsSchoolBean> deletelist = new ArrayList<>();
        List<EaseUser> mListAdd =  BoomDBManager.getInstance(BooMojiApplication.mContext).getMyFriendsList(true);
        // Drops suggestions for people who are already friends; matching is by exact booid.
        for (EaseUser a:mListAdd) {
            for (FriendsSchoolBean b :mFriendsSchoolBean){
                if(b.getBooid().equals(a.getBooid())){
                   deletelist.add(b);
                }
            }
        }
        if(deletelist.size()>0){
            mFriendsSchoolBean.removeAll(deletelist);
        }

        view.showSchoolLocalSchoolFriend(mFriendsSchoolBean);
    }

    @Override
    protected void setUploadContactPhone(ContactsMsgInfo mContactsMsgInfo,int position) {
        compositeDisposable.add(friendService.getAuthApi().setUploadPhoneMessage(mContactsMsgInfo).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactsSucessInfo>() {
                    @Override
                    public void accept(ContactsSucessInfo contactsSucessInfo) throws Exception {
                        // Only a data code of 200 marks the contact handled; any other code is
                        // ignored with no view callback.
                        if (contactsSucessInfo.getData().getCode() == 200) {
                            LOGUtils.LOGE("requestData============200");
                            for (int i=0;i<contactsAllList.size();i++){
                                // Every contact with the same phone (ignoring case) is marked, so
                                // duplicates are all hidden after one upload.
                                if(contactsAllList.get(i).getContact_phone().equalsIgnoreCase(mContactsMsgInfo.getPhone())){
                                    contactsAllList.get(i).setContact_delete_state(1);

                                }
                            }
                            String localContacts = GsonUtil.get().toJson(contactsAllList);
                            // The updated list is saved back to preferences so the next
                            // loadContacts skips these contacts.
                            PreferenceManager.getInstance().setLocalCatacts(localContacts);
                            LOGUtils.LOGE("localInviteContatcts====localContacts"+localContacts);
                            LOGUtils.LOGE("localInviteContatcts====SuggestionA"+contactsAllList.size());
                            getLocalSchoolFriend(0,true);

                            view.showContactlist(mContactsMsgInfo);

                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable t) {

                        view.hideSchoolError(t,position);

                    }
                }));
    }

    @Override
    public void hideSchoolFriends(SchoolHideInfo schoolBeanHide,String isAdd) {

        compositeDisposable.add(friendService.getAuthApi().hideSchool(schoolBeanHide).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SchoolHideFriendsInfo>() {
                    @Override
                    public void accept(SchoolHideFriendsInfo requestData) throws Exception {
                        // Only a message of "ok" (any case) counts as success; the local row is
                        // deleted after the view is told.
                        if (requestData.getData().getMsg().equalsIgnoreCase("ok")){
                            view.showHideSuccess(schoolBeanHide);
                            // Only the first user in the array is removed locally, so callers pass
                            // one booid per request.
                            BoomDBManager.getInstance(BooMojiApplication.mContext).deleteSchoolFriend(schoolBeanHide.getUsers()[0]);
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable t) {
                        view.hideSchoolError(t,schoolBeanHide.getPosition());
                    }
                }));


    }
    /**
     * A phone contact is shown as a school suggestion of type 13 with no booid; the phone is
     * stored in the school id field and the mcc in the school name.
     */
    private FriendsSchoolBean contactsToSchoolBean(FriendContactsInfo friendContactsInfo){
        FriendsSchoolBean friendContactsInfo1 = new FriendsSchoolBean();
        friendContactsInfo1.setUsername(friendContactsInfo.getContact_name());
        friendContactsInfo1.setAvatar("");
        friendContactsInfo1.setBooid("");
        friendContactsInfo1.setNewSchoolName(friendContactsInfo.getContact_mcc());
        friendContactsInfo1.setNewSchooleId(friendContactsInfo.getContact_phone());
        friendContactsInfo1.setType(13);
        friendContactsInfo1.setSouceType(friendContactsInfo.getContact_delete_state());
        return friendContactsInfo1;
    }

    /**
     * Never returns null, so callers may read size() directly; an unparsable string gives an empty
     * list.
     */
    private List<FriendContactsInfo> loadContacts(String localInviteContatcts) {
        List<FriendContactsInfo> local = null;
        local = JSONUtils.fromJson(localInviteContatcts, new TypeToken<ArrayList<FriendContactsInfo>>() {
        });
        if (null == local)
            return new ArrayList<>();
        LOGUtils.LOGE("recent 获取选中用户的数据，便于多界面调用 size : " + local.size());
        return local;
    }

    private InviteMessage userInfo2InviteMessage(UserInfo userItem) {
        InviteMessage inviteMessage = new InviteMessage();
        inviteMessage.setAvatar(userItem.getAvatar());
        inviteMessage.setBooid(userItem.getBooid());
        inviteMessage.setMsg_time(userItem.getTime());
        inviteMessage.setUsername(userItem.getUsername());
        inviteMessage.setNickname(userItem.getNickname());
        inviteMessage.setReason(userItem.getMsg());
        inviteMessage.setWhere_friend(2);
        inviteMessage.setInMyContacts(userItem.isInMyContacts());
        inviteMessage.setBeInContacts(userItem.isBeInContacts());
        // Server entries are stored as accepted, so after merging they sort into the accepted
        // group at the front.
        inviteMessage.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
        return inviteMessage;
    }
}
