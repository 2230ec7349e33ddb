/*
 * Drives the new-friends screen: it pulls the friend-relationship list from the server, reconciles
 * it with invite-message rows in the local database and hands the view the entries whose status is
 * ACCEPT. It also handles accepting, following, re-requesting and deleting an entry. Each
 * operation is an RxJava chain that does its network, crypto and database work on the io or single
 * scheduler and returns to the main thread to call the view, and every subscription goes into one
 * CompositeDisposable that onStop clears. State is shared through the BoomDBManager singleton, the
 * static newFriendsPoint counter and a SharedPreferences entry "invitemssage_list", which
 * getRelationShip writes after each successful sync and loadLocalMessage reads back. The
 * delete_time column links the methods: delete, accept and re-request stamp it with the current
 * time, and the next getRelationShip sync compares it with the server's time for that user to
 * decide whether the row reappears.
 */
package com.telmetia.boomoji.Friends.newfriend;

import android.content.ContentValues;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.event.FriendListDoneEvent;
import com.telmetia.boomoji.Friends.newfriend.data.InvitedRequest;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolHideFriendsInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolHideInfo;
import com.telmetia.boomoji.Friends.search.data.FriendRequest;
import com.telmetia.boomoji.Friends.service.AuthService;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.service.model.UserInfo;
import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewFriendsPresenter extends NewFriendsContract.Presenter {
     /**
      * Static, so every presenter instance shares it; getRelationShip's success callback
      * overwrites it with the size of the ACCEPT list it just built, for example 3 when three
      * pending entries survive reconciliation.
      */
     public static int newFriendsPoint = 0;
    /**
     * Every callback that reaches the view runs after observeOn(mainThread), so view methods are
     * only called on the UI thread.
     */
    private final NewFriendsContract.View view;
    /**
     * Collects every subscription this presenter starts, including the one getUserInfoBooid adds
     * from a background thread. RxJava's CompositeDisposable synchronises add and clear, and clear
     * still accepts later adds, so the presenter can start new work after onStop.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Source of getAuthApi for every request here except the school lookup in getUserInfoBooid,
     * which uses its own UserService.
     */
    private AuthService friendService;

    public NewFriendsPresenter(NewFriendsContract.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        friendService = new AuthService();
    }


    @Override
    protected void updateMesssage(InviteMessage inviteMessage) {
        LOGUtils.LOGE(" delete -updateMesssage  booid = " + inviteMessage.getBooid());
        Observable<String> loadLocal = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // This timestamp hides the row from later syncs until the server reports a newer
                // time: with delete_time 5000, a server time of 4000 keeps it hidden (5000 − 4000
                // > 0), and 6000 revives it.
                long deleteTime = System.currentTimeMillis();
                ContentValues values = new ContentValues();
                values.put("isPushed", 1);
                values.put("status", InviteMessage.InviteMesageStatus.REFUSED.ordinal());
                values.put("delete_time", deleteTime);
                values.put("msg_time", "1000");
                Logger.e(" deleteTime #######" + "booid=" + inviteMessage.getBooid() + "== deleteTime=" + deleteTime);
                // The row is matched by booid; the in-memory inviteMessage object is not changed
                // here.
                BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(inviteMessage.getBooid(), values);
                return "update";
            }
        });
        compositeDisposable.add(loadLocal.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                SchoolHideInfo hideInfo = new SchoolHideInfo();
                // A one-element array is built because hideSchoolFriends only deletes users[0]
                // from the local school-friend table.
                hideInfo.setUsers(new String[]{inviteMessage.getBooid()});
                LOGUtils.LOGE("1 delete --booId:  " + inviteMessage.getBooid() + " position - " + inviteMessage.getPosiiton());
                // The position travels with the request so the success or error callback can
                // address the same list row that started the delete.
                hideSchoolFriends(hideInfo, "", inviteMessage.getPosiiton());
            }
        }, new BooException() {
            @Override
            protected void handleException(Throwable e) {
                view.showUpdateMessageError(e, inviteMessage.getPosiiton());
                LOGUtils.LOGE("1 delete showUpdateMessageError --booId:  " + inviteMessage.getBooid() + " position - " + inviteMessage.getPosiiton());
            }
        }));
    }

    /**
     * Sends the hide request on the single scheduler. If the response message equals "ok"
     * (ignoring case), it deletes the first user's school-friend row and reports success. Any
     * other message reports an error with a null throwable. The users array must hold at least one
     * entry, because every branch reads users[0].
     */
    public void hideSchoolFriends(final SchoolHideInfo schoolBeanHide, String school_id, final int poisiton) {
        compositeDisposable.add(friendService.getAuthApi().hideSchool(schoolBeanHide).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SchoolHideFriendsInfo>() {
            @Override
            public void accept(SchoolHideFriendsInfo schoolHideInfo) throws Exception {
                // A response without data or msg throws here. RxJava's subscriber catches
                // exceptions thrown in onNext and passes them to the error consumer below, so the
                // view still receives showUpdateMessageError.
                if (schoolHideInfo.getData().getMsg().equalsIgnoreCase("ok")) {
                    // This runs on the main thread, so the database delete happens on the UI
                    // thread.
                    BoomDBManager.getInstance(BooMojiApplication.mContext).deleteSchoolFriend(schoolBeanHide.getUsers()[0]);
                    view.showUpdateMessageResult(schoolBeanHide, poisiton);
                    LOGUtils.LOGE("2 delete --booId:  " + schoolBeanHide.getUsers()[0] + " position - " + poisiton);
                } else {
                    // A null throwable tells the view that the server answered, but not with "ok".
                    view.showUpdateMessageError(null, poisiton);
                    LOGUtils.LOGE("3 delete --booId:  " + schoolBeanHide.getUsers()[0] + " position - " + poisiton);
                }

            }
        }, new BooException() {
            @Override
            protected void handleException(Throwable e) {
                view.showUpdateMessageError(e, poisiton);
                LOGUtils.LOGE("4 delete --booId:  " + schoolBeanHide.getUsers()[0] + " position - " + poisiton);
            }
        }));
    }

    @Override
    protected void onStop() {
        // clear disposes pending chains so no callback reaches the view after it stops; chains
        // already inside a database write on another thread are only interrupted at the next
        // operator boundary.
        compositeDisposable.clear();

    }


    //获取friendrequest方法
    @Override
    protected void getRelationShip() {

        // Fetches the relationship list and, inside map on the io thread, makes two passes over
        // it. Pass one writes server users into the invite-message table. Pass two rebuilds the
        // home list from the table, deciding per user whether to keep, refresh, drop or append the
        // entry. Finally only entries with ACCEPT status are returned. The main thread then stores
        // the count, shows the list and caches it. Any exception from the request, parsing or a
        // database call goes to showError instead.
        compositeDisposable.add(friendService.getAuthApi().getRelationships().map(new Function<RequestData, List<InviteMessage>>() {
            @Override
            public List<InviteMessage> apply(RequestData dataBean) throws Exception {

                String data = dataBean.getData();
                // fastjson returns null for empty or null data, and in that case both passes are
                // skipped and only the filtered local list is returned.
                List<UserInfo> userInfos = JSON.parseArray(data, UserInfo.class);
                List<InviteMessage> friendCaches = null;
                //首先把当前的kepgreen数据按照本地数据格式存储还本地sqflie 如果本地有数据丽斯=则不再存储数据

                if (userInfos != null) {

                    for (UserInfo userInfo : userInfos) {

                        // An existing row decides between inserting a new one and refreshing or
                        // reviving the old one.
                        InviteMessage inviteMessage = BoomDBManager.getInstance(BooMojiApplication.mContext).getMessageAboutBooid(userInfo.getBooid());

                        if (inviteMessage == null) {

                            // A user with no row is stored as a freshly converted message, which
                            // userInfo2InviteMessage always marks ACCEPT.
                            BoomDBManager.getInstance(BooMojiApplication.mContext).saveMessage(userInfo2InviteMessage(userInfo));
                            LOGUtils.LOGE("TOM====---8998989898==mContext==" + userInfo.getUsername());
                        } else {
                             // Server times are millisecond strings. A non-numeric value throws
                             // NumberFormatException, which aborts the whole sync into showError.
                             Long msgTime = Long.parseLong(userInfo.getTime());
                            // delete_time 0 means the row was never deleted locally. Such a row is
                            // refreshed when its stored msg_time is not later than the server's:
                            // stored "3000" with server "3000" gives 0 ≤ 0 and updates, while
                            // stored "4000" gives 1000 and leaves it.
                            if (inviteMessage.getDeleteTime() == 0) {
                                String msgTimeInvite = inviteMessage.getMsg_time();
                                if (msgTimeInvite.isEmpty()) {
                                    // An empty stored time counts as 0, so any non-negative server
                                    // time refreshes the row.
                                    msgTimeInvite = "0";
                                }
                                if ((Long.parseLong(msgTimeInvite) - msgTime) <= 0) {

                                    inviteMessage.setAvatar(userInfo.getAvatar());

                                    inviteMessage.setBooid(userInfo.getBooid());

                                    inviteMessage.setNickname(userInfo.getNickname());
                                    inviteMessage.setMsg_time(userInfo.getTime());
                                    inviteMessage.setUsername(userInfo.getUsername());
                                    inviteMessage.setReason(userInfo.getMsg());

                                    // Only these columns are written, and the status is forced
                                    // back to ACCEPT so the refreshed row passes the final filter.
                                    ContentValues values = new ContentValues();
                                    values.put("msg_time", userInfo.getTime());
                                    values.put("reason", userInfo.getMsg());
                                    values.put("avatar", userInfo.getAvatar());
                                    values.put("newSchooleId", userInfo.getNewSchooleId());
                                    values.put("newSchoolGrandYear", userInfo.getNewSchoolGrandYear());
                                    values.put("status", InviteMessage.InviteMesageStatus.ACCEPT.ordinal());

                                    BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(inviteMessage.getBooid(), values);

                                }
                            } else {
                              // A locally deleted row is revived only when its delete_time is
                              // strictly earlier than the server time, for example 5000 − 6000 <
                              // 0. Equal times keep it deleted.
                              if( (inviteMessage.getDeleteTime() -msgTime )<0){
                                  inviteMessage.setAvatar(userInfo.getAvatar());

                                  inviteMessage.setBooid(userInfo.getBooid());

                                  inviteMessage.setNickname(userInfo.getNickname());
                                  inviteMessage.setMsg_time(userInfo.getTime());
                                  inviteMessage.setUsername(userInfo.getUsername());
                                  inviteMessage.setReason(userInfo.getMsg());
                                  ContentValues values = new ContentValues();
                                  // Resetting delete_time to 0 moves the row into the msg_time
                                  // comparison on the next sync, so it is not treated as deleted
                                  // again.
                                  values.put("delete_time", 0);
                                  values.put("msg_time", userInfo.getTime());
                                  values.put("reason", userInfo.getMsg());
                                  values.put("avatar", userInfo.getAvatar());
                                  values.put("newSchooleId", userInfo.getNewSchooleId());
                                  values.put("newSchoolGrandYear", userInfo.getNewSchoolGrandYear());
                                  values.put("status", InviteMessage.InviteMesageStatus.ACCEPT.ordinal());

                                  BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(inviteMessage.getBooid(), values);

                              }
                            }

                        }

                    }
                }


                // The home list is read after pass one, so it already contains the rows inserted
                // and updated above.
                List<InviteMessage> getLocalData = BoomDBManager.getInstance(BooMojiApplication.mContext).getMessagesListAll_Home();
                 // Taken once before the loops. The loops below only replace elements with set,
                 // never add or remove, so the size stays valid until removeAll and addAll run
                 // after the loop.
                 int sizeLocal = getLocalData.size();
                // Removals and additions are collected here and applied only after iteration, so
                // the indexes stored in positionLocal keep pointing at the right elements.
                List<InviteMessage> reomove = new ArrayList<>();
                List<InviteMessage> newInviteMessage = new ArrayList<>();
                List<UserInfo> kepgreens = JSON.parseArray(dataBean.getData(), UserInfo.class);
                 if(kepgreens != null){
                    if(kepgreens.size() >0 ){

                        int kepgreensSize = kepgreens.size();

                        for (int i = 0; i < kepgreensSize; i++) {
                              UserInfo useInfo = kepgreens.get(i);

                             // A user already in my contacts is dropped from the new-friends list,
                             // and its stored inMyContacts flag is synced if it differs from the
                             // server's.
                             if (useInfo.isInMyContacts()) {
                                    InviteMessage userInfoInvite = BoomDBManager.getInstance(BooMojiApplication.mContext).getMessageAboutBooid(useInfo.getBooid());
                                    if(userInfoInvite != null){
                                        if(userInfoInvite.isInMyContacts() != useInfo.isInMyContacts()){
                                             ContentValues values = new ContentValues();

                                            values.put("inMyContacts", useInfo.isInMyContacts());
                                            BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(useInfo.getBooid(), values);
                                        }
                                    }



                                      // Every local entry with the same booid is queued for
                                      // removal, comparing ignoring case; the branch below
                                      // compares with case-sensitive equals.
                                      for (int j = 0; j < sizeLocal; j++) {
                                          if (useInfo.getBooid().equalsIgnoreCase(getLocalData.get(j).getBooid())) {

                                             reomove.add(getLocalData.get(j));
                                          }
                                      }




                             }
                             else {
                                 int dataLocalSize = getLocalData.size();
                                 boolean flag = false;
                                 InviteMessage inviteLocal = null;
                                 int positionLocal = 0;

                                 // The scan does not stop at the first hit, so if the home list
                                 // holds duplicates of a booid, the last index wins.
                                 for (int k = 0; k < dataLocalSize; k++) {

                                     InviteMessage messageLocal = getLocalData.get(k);

                                     if (useInfo.getBooid().equals(messageLocal.getBooid())){

                                         positionLocal = k;
                                         inviteLocal =  messageLocal;
                                         flag = true;

                                     }
                                 }

                                 if(flag) {
                                     Long msgTime = Long.parseLong(useInfo.getTime());
                                     if (inviteLocal.getDeleteTime() == 0) {
                                         String msgTimeInvite = inviteLocal.getMsg_time();
                                         if (msgTimeInvite.isEmpty()) {
                                             msgTimeInvite = "0";
                                         }


                                         // Same time rule as pass one. On refresh, the list slot
                                         // is replaced by a newly converted ACCEPT object, so the
                                         // entry passes the final filter even though these values
                                         // set no status column.
                                         if ((Long.parseLong(msgTimeInvite) - msgTime) <= 0) {

                                             inviteLocal.setAvatar(useInfo.getAvatar());

                                             inviteLocal.setBooid(useInfo.getBooid());

                                             inviteLocal.setNickname(useInfo.getNickname());
                                             inviteLocal.setMsg_time(useInfo.getTime());
                                             inviteLocal.setUsername(useInfo.getUsername());
                                             inviteLocal.setReason(useInfo.getMsg());

                                             ContentValues values = new ContentValues();
                                             values.put("msg_time", useInfo.getTime());
                                             values.put("reason", useInfo.getMsg());
                                             values.put("avatar", useInfo.getAvatar());
                                             values.put("newSchooleId", useInfo.getNewSchooleId());
                                             values.put("newSchoolGrandYear", useInfo.getNewSchoolGrandYear());
                                             BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(inviteLocal.getBooid(), values);
                                             // Only the list copy is replaced; the database row
                                             // keeps whatever status it had.
                                             getLocalData.set(positionLocal,userInfo2InviteMessage(useInfo));
                                         }
                                     } else {
                                         // A deleted entry either revives, when delete_time is
                                         // earlier than the server time, or is queued for removal,
                                         // when delete_time is equal or later, for example 7000
                                         // against 6000.
                                         if ((inviteLocal.getDeleteTime() - msgTime) < 0) {
                                             inviteLocal.setAvatar(useInfo.getAvatar());

                                             inviteLocal.setBooid(useInfo.getBooid());

                                             inviteLocal.setNickname(useInfo.getNickname());
                                             inviteLocal.setMsg_time(useInfo.getTime());
                                             inviteLocal.setUsername(useInfo.getUsername());
                                             inviteLocal.setReason(useInfo.getMsg());
                                             ContentValues values = new ContentValues();
                                             values.put("delete_time", 0);
                                             values.put("msg_time", useInfo.getTime());
                                             values.put("reason", useInfo.getMsg());
                                             values.put("avatar", useInfo.getAvatar());
                                             values.put("newSchooleId", useInfo.getNewSchooleId());
                                             values.put("newSchoolGrandYear", useInfo.getNewSchoolGrandYear());
                                             BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(inviteLocal.getBooid(), values);
                                             getLocalData.set(positionLocal,userInfo2InviteMessage(useInfo));
                                         }else {
                                             reomove.add(inviteLocal);
                                         }

                                     }

                                 }else {
                                      // The user is not in the home list, so the database is
                                      // checked for a row under the same booid that the home query
                                      // did not return.
                                      InviteMessage oldInvitemessage = userInfo2InviteMessage(useInfo);
                                      InviteMessage oldInviteMessage = BoomDBManager.getInstance(BooMojiApplication.mContext).getMessageAboutBooid(oldInvitemessage.getBooid());
                                      if(oldInviteMessage == null){
                                          // With no row at all, the user is appended as a new
                                          // ACCEPT entry, but nothing is saved to the database in
                                          // this branch.
                                          newInviteMessage.add(userInfo2InviteMessage(useInfo));

                                      }else {


                                          // The time comes from the converted object, so it is the
                                          // server's time, not the stored row's.
                                          String msgTimeInvite = oldInvitemessage.getMsg_time();
                                          if (msgTimeInvite.isEmpty()) {
                                              msgTimeInvite = "0";
                                          }
                                          Logger.e(" deleteTime #######" + "booid=" + oldInvitemessage.getBooid() + " web get data=" + Long.parseLong(msgTimeInvite)) ;

                                          // With delete_time 5000 and server time 4000, the stored
                                          // row is queued for removal. With delete_time 0, the
                                          // check 0 > 4000 fails and the user is appended.
                                          if(oldInviteMessage.getDeleteTime() > Long.parseLong(msgTimeInvite)){
                                              reomove.add(oldInviteMessage);
                                          }else {
                                              newInviteMessage.add(userInfo2InviteMessage(useInfo));
                                              // The row is read again so its status can be moved
                                              // to ACCEPT; the update is skipped when it already
                                              // is ACCEPT.
                                              InviteMessage message = BoomDBManager.getInstance(BooMojiApplication.mContext).getMessageAboutBooid(useInfo.getBooid());
                                              if (message != null) {
                                                  if (message.getStatus().ordinal() != InviteMessage.InviteMesageStatus.ACCEPT.ordinal()) {
                                                      ContentValues values = new ContentValues();
                                                      values.put("status", InviteMessage.InviteMesageStatus.ACCEPT.ordinal());
                                                      BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(oldInviteMessage.getBooid(), values);

                                                  }
                                              }
                                          }


                                      }



                                 }
                             }


                        }
                    }
                 }


                // removeAll drops every element that equals one collected above, so entries queued
                // from the database rather than the list are removed only if equals matches them.
                getLocalData.removeAll(reomove);
                 getLocalData.addAll(newInviteMessage);

                List<InviteMessage> realAccpet = new ArrayList<>() ;

                // Only ACCEPT entries are returned; rows in any other state stay in the database
                // but are not shown.
                for (InviteMessage item :getLocalData){
                        if( item.getStatus()== InviteMessage.InviteMesageStatus.ACCEPT){
                            realAccpet.add(item);
                         }

                }


                 friendCaches  = realAccpet;






                return friendCaches;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<InviteMessage>>() {
            @Override
            public void accept(List<InviteMessage> accpetMessages) throws Exception {

                LOGUtils.LOGE("new friends  -------- Friends size = " + accpetMessages.size());
                // The count is stored before the view is updated, so code reading newFriendsPoint
                // afterwards sees the new size.
                newFriendsPoint = accpetMessages.size();
                LOGUtils.LOGE("new friends  -------- 获取当前accept数据列表   " + accpetMessages.size());
                view.showRelationShip(accpetMessages);
                // Caching runs after the view has the list and writes on the io thread, so the
                // cache can lag behind what is on screen.
                saveInviteMessages(accpetMessages);
                LOGUtils.LOGE("new friends  -------- 保存后的accept数据    " + accpetMessages.size());
            }
        }, new BooException() {

            @Override
            protected void handleException(Throwable e) {
                LOGUtils.LOGE("new friends  -------- Friends size 出错 " + e);
                Logger.d("获取relationship 出错");
                view.showError(e);

            }
        }));


    }


    /**
     * Serialises the list to JSON with fastjson on the io scheduler and stores it under
     * "invitemssage_list", the key loadLocalMessage reads. There is no observeOn, so the success
     * and error consumers run on the io thread and only log.
     */
    public void saveInviteMessages(List<InviteMessage> netMessages) {

        compositeDisposable.add(Observable.just("message").subscribeOn(Schedulers.io()).map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                         String netMessagesJsonStr = JSON.toJSONString(netMessages);
                        //保存sharepreference
                        SharedPreferencesUtil.share().save("invitemssage_list",netMessagesJsonStr);
                        return "message";
                    }
                }
        ).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Logger.d("保存Invitemessage成功");

            }
        }, new BooException() {
            @Override
            protected void handleException(Throwable e) {

                Logger.d("保存Invitemessage失败");
            }
        }));


    }

    /**
     * Maps a server UserInfo onto a new InviteMessage with status ACCEPT and where_friend 2,
     * copying profile, contact flags, school fields and the moji URLs. userInfo.getMoji() must not
     * be null, because the copies dereference it before the avatar check below.
     */
    public static InviteMessage userInfo2InviteMessage(UserInfo userInfo) {

        InviteMessage invit = new InviteMessage();

        invit.setAvatar(userInfo.getAvatar());
        invit.setBooid(userInfo.getBooid());
        invit.setMsg_time(userInfo.getTime());
        invit.setUsername(userInfo.getUsername());
        invit.setNickname(userInfo.getNickname());
        invit.setReason(userInfo.getMsg());
        invit.setWhere_friend(2);
         invit.setInMyContacts(userInfo.isInMyContacts());
        invit.setBeInContacts(userInfo.isBeInContacts());
        invit.setNewSchooleId(userInfo.getNewSchooleId());
        invit.setNewSchoolGrandYear(userInfo.getNewSchoolGrandYear());
        invit.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
        invit.getMoji().setAvatar_3d_url(userInfo.getMoji().getAvatar_3d_url());
        invit.getMoji().setChat_standard_url(userInfo.getMoji().getChat_standard_url());
        invit.getMoji().setIcon(userInfo.getMoji().getIcon());
        invit.getMoji().setMe_active_url(userInfo.getMoji().getMe_active_url());
        invit.getMoji().setMe_bigstandard_url(userInfo.getMoji().getMe_bigstandard_url());
        invit.getMoji().setMe_standard_url(userInfo.getMoji().getMe_standard_url());
        invit.getMoji().setMe_tumble_url(userInfo.getMoji().getMe_tumble_url());
        invit.getMoji().setSelfie(userInfo.getMoji().getSelfie());
        // A non-empty moji icon replaces the plain avatar: avatar "a.png" with icon "i.png" yields
        // "i.png", while an empty icon keeps "a.png".
        if (userInfo.getMoji() != null && userInfo.getMoji().getIcon() != null&&!userInfo.getMoji().getIcon().equals("")) {
            invit.setAvatar(userInfo.getMoji().getIcon());
        }

        return invit;
    }

    //重写 添加好友服务器接口


    @Override
    protected void addWhoInvitedMe(ArrayList<String> names, Follow follow, InviteMessage inviteMessage) {
        InvitedRequest requestData = new InvitedRequest();
        requestData.setUserNames(names);
        compositeDisposable.add(friendService.getAuthApi().addWhoInvitedMe(requestData)
                .subscribeOn(Schedulers.single())
                .concatMap(new Function<String, ObservableSource<RequestData>>() {
                    @Override
                    public ObservableSource<RequestData> apply(String s) throws Exception {
                         // concatMap makes the profile request wait until the accept request has
                         // emitted, so the profile reflects the accepted relationship.
                         return friendService.getAuthApi().getUriUserInfo(follow.getBooid());
                    }
                })
                .map(new Function<RequestData, RequestDataJX>() {
                    @Override
                    public RequestDataJX apply(RequestData requestData) throws Exception {
                        // The payload arrives encrypted with KeyAes and is decoded with the same
                        // key string used for encoding in the other requests here.
                        String encode = KeyAes.decode("YOUR_AES_KEY", requestData.getData());
                        Logger.d("follow data=" + encode);
                        LOGUtils.LOGE("handleAcceptFriend ......addWhoInvitedMe follow data= " + encode);
                        return JSONUtils.getPerson(encode, RequestDataJX.class);
                    }
                })
                .doOnNext(new Consumer<RequestDataJX>() {
                    @Override
                    public void accept(RequestDataJX requestDataJX) throws Exception {
                        // doOnNext sits before observeOn, so the database writes, the event post
                        // and the broadcast in runAcceptIm happen on the background thread. If it
                        // throws, the subscriber gets the error instead of the result.
                        runAcceptIm(requestDataJX, follow, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RequestDataJX>() {
                    @Override
                    public void accept(RequestDataJX data) throws Exception {
                          BooMojiApplication.mContext.getResources().getString(com.telmetia.boomoji.R.string.s_lets_start_chat);
                        Logger.d("发送好友的booid为===========" + data.getBooid());
                        LOGUtils.LOGE("handleAcceptFriend ......addWhoInvitedMe follow data= accept");
                        view.showAccpet(inviteMessage);
                    }
                }, new BooException() {

                    @Override
                    protected void handleException(Throwable e) {
                        LOGUtils.LOGE("handleAcceptFriend ......addWhoInvitedMe follow data= handleException");
                        view.showAccpetError(e,inviteMessage.getPosiiton());
                    }

                }));
    }

    /**
     * Turns the accepted user's profile into a saved contact, then updates the matching invite
     * row. It also posts a sticky FriendListDoneEvent and sends the "action_contact_changed"
     * broadcast so other screens reload. The contact is written before the invite row, so a
     * failure while saving the contact leaves the row unchanged.
     */
    private void runAcceptIm(RequestDataJX requestDataJX, Follow follow, boolean iAccept) {
        LOGUtils.LOGE("handleAcceptFriend ......addWhoInvitedMe follow data= runAcceptIm");
        EaseUser userInfo = new EaseUser(requestDataJX.getUsername());
        userInfo.setNickname(requestDataJX.getNickname());
        userInfo.setBooid(requestDataJX.getBooid());
        userInfo.setAvatar(requestDataJX.getAvatar());
        userInfo.setUsername(requestDataJX.getUsername());
        userInfo.setHaveMsg(1);
        String remarkName = requestDataJX.getRemarkName();
        String username = requestDataJX.getUsername();
        String nickname = requestDataJX.getNickname();
        String name = "";

        // The display name prefers remarkName, then nickname, then username, and falls back to "".
        // For example, remark "", nickname "Kat" and username "k1" give "Kat".
        if (remarkName != null && !remarkName.equals("")) {
            name = remarkName;
        } else {
            if (nickname != null && !nickname.equals("")) {
                name = nickname;
            } else if (username != null && !username.equals("")) {
                name = username;
            }
        }
        userInfo.setBooname(name);
        userInfo.setRemarkName(requestDataJX.getRemarkName());
        userInfo.setReMsgNumber(0);
        userInfo.setUserType(1);
        userInfo.setIsFriend(1);
        userInfo.setIs_new_friend(0);
        userInfo.setIsJsonChange(1);
        // Both timestamps are stored as strings of the current epoch milliseconds.
        userInfo.setLast_msg_time(System.currentTimeMillis() + "");
        userInfo.setIs_boomoji_greating_lasttime(System.currentTimeMillis() + "");
        userInfo.setInMyContacts(requestDataJX.isInMyContacts());
        userInfo.setBeInContacts(requestDataJX.isBeInContacts());
        userInfo.setSex(requestDataJX.getSex());
        userInfo.setSignature(requestDataJX.getBio());
        // getMoji and getBjStreaksBean on both objects must be non-null, since the copies
        // dereference them directly.
        userInfo.getMoji().setAvatar_3d_url(requestDataJX.getMoji().getAvatar_3d_url());
        userInfo.getMoji().setChat_standard_url(requestDataJX.getMoji().getChat_standard_url());
        userInfo.getMoji().setIcon(requestDataJX.getMoji().getIcon());
        userInfo.getMoji().setMe_standard_url(requestDataJX.getMoji().getMe_standard_url());
        userInfo.getMoji().setAvatar_3d_base64(requestDataJX.getMoji().getAvatar_3d_base64());
        userInfo.getBjStreaksBean().setHome(requestDataJX.getBjStreaksBean().getHome());
        userInfo.getBjStreaksBean().setGreeting(requestDataJX.getBjStreaksBean().getGreeting());

        LOGUtils.LOGE("handleAcceptFriend ......addWhoInvitedMe follow data= runAcceptIm" + requestDataJX.getUsername());
        Logger.d("开始开始保存accpet 数据,booid=" + requestDataJX.getBooid() + ":name=" + requestDataJX.getUsername());
        BoomDBManager.getInstance(BooMojiApplication.mContext).saveContact(userInfo);
        Logger.d("结束保存accpet 数据,booid=" + requestDataJX.getBooid() + ":name=" + requestDataJX.getUsername());

        ContentValues values = new ContentValues();
        // Booleans are stored as 1/0 integers in the invite table.
        values.put("inMyContacts", requestDataJX.isInMyContacts() ? 1 : 0);
        values.put("beInContacts", requestDataJX.isBeInContacts() ? 1 : 0);
        values.put("msg_time", "1000");
        values.put("isPushed", 1);
        // Stamping delete_time now means getRelationShip keeps this entry hidden until the server
        // reports a later time for the user.
        values.put("delete_time", System.currentTimeMillis());
        values.put("status", InviteMessage.InviteMesageStatus.ADDED.ordinal());
        BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(requestDataJX.getBooid(), values);

        // Sticky, so subscribers that register after this post still receive the latest event.
        EventBus.getDefault().postSticky(new FriendListDoneEvent(true, 0));
        LOGUtils.LOGE(" friends UI ----- onFriendListDoneEvent ...... 111111----");
        Intent intent = new Intent("action_contact_changed");
        BooMojiApplication.mContext.sendBroadcast(intent);
    }


    //重写apiable relationshipfollow方法
    @Override
    protected void relationshipFollow(final FriendRequest friendRequest, final Follow follow, final InviteMessage inviteMessage) {

        // Follows back. The FriendRequest is serialised and encrypted into the request body, and
        // after the follow succeeds the user's profile is fetched and decrypted. getUserInfoBooid
        // is then started for the same booid, and the view gets showAccpet. Errors before that
        // point call showAccpetError with the position.
        String requestjson = JSON.toJSONString(friendRequest);
        Logger.d("follow request data=" + requestjson);
        String encode = KeyAes.encode("YOUR_AES_KEY", requestjson);
        final RequestData requestData = new RequestData();
        requestData.setData(encode);

        compositeDisposable.add(friendService.getAuthApi().relationShipFollow(requestData)
                .subscribeOn(Schedulers.single())
                .concatMap(new Function<String, ObservableSource<RequestData>>() {
                    @Override
                    public ObservableSource<RequestData> apply(String s) throws Exception {
                        // The profile request starts only after the follow call emits, because of
                        // concatMap.
                        return friendService.getAuthApi().getUriUserInfo(follow.getBooid());
                    }
                })
                .map(new Function<RequestData, RequestDataJX>() {
                    @Override
                    public RequestDataJX apply(RequestData requestData) throws Exception {
                        String encode = KeyAes.decode("YOUR_AES_KEY", requestData.getData());
                        Logger.d("follow data=" + encode);
                        return JSONUtils.getPerson(encode, RequestDataJX.class);
                    }
                })
                .doOnNext(new Consumer<RequestDataJX>() {
                    @Override
                    public void accept(RequestDataJX requestDataJX) throws Exception {
                        // This starts a separate subscription and does not wait for it, so
                        // showAccpet can run before saveAccept has stored the contact, and a
                        // failure there does not reach this chain.
                        getUserInfoBooid(follow.getBooid());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new Consumer<RequestDataJX>() {
                    @Override
                    public void accept(RequestDataJX data) throws Exception {
                         Logger.d("发送好友的booid为===========" + data.getBooid());

                        view.showAccpet(inviteMessage);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.showAccpetError(e,inviteMessage.getPosiiton());
                    }
                }));

    }


    @Override
    protected void addFriendRequst(Follow follow, InviteMessage inviteMessage) {
        // Re-sends a friend request with friendtype "contacts" and encrypted data. After the
        // server accepts it, the invite row goes to VERIFYING and the user is fetched by username.
        // Once the lookup returns, the active flag is updated by username and the row is marked
        // REFUSED with a fresh delete_time. The view then removes the entry, and a failure
        // anywhere reports addFriendRequstError with the position.
        FriendRequest friendRequest = new FriendRequest();
        friendRequest.setMsg(follow.getMsg());
        friendRequest.setOtherusername(follow.getUsername());
        friendRequest.setRequestName(follow.getRequestName());
        friendRequest.setFriendtype("contacts");
        String requestjson = JSON.toJSONString(friendRequest);
        String encode = KeyAes.encode("YOUR_AES_KEY", requestjson);
        final RequestData requestData = new RequestData();
        requestData.setData(encode);
        Logger.d("发送friendrequest 请求开始=" + inviteMessage.getBooid());
        compositeDisposable.add(friendService.getAuthApi().friendRequest(requestData)
                .subscribeOn(Schedulers.single())
                .concatMap(new Function<RequestData, ObservableSource<RequestData>>() {
                    @Override
                    public ObservableSource<RequestData> apply(RequestData s) throws Exception {
                        //添加状态为verfying
                        ContentValues values = new ContentValues();
                        values.put("isPushed", 1);
                        values.put("status", InviteMessage.InviteMesageStatus.VERIFYING.ordinal());
                        values.put("msg_time", "1000");
                        BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(follow.getBooid(), values);
                        return friendService.getAuthApi().getUserByName(follow.getUsername());
                    }
                })
                .doOnNext(new Consumer<RequestData>() {
                    @Override
                    public void accept(RequestData requestData) throws Exception {
                        String data = KeyAes.decode("YOUR_AES_KEY", requestData.getData());
                        LOGUtils.LOGE("getUserByName 获取用户信息" + data);
                        // saveData throws JSONException when the decoded text is not a JSON
                        // object, which sends the chain to addFriendRequstError before the REFUSED
                        // update.
                        saveData(data, true);
                        ContentValues values = new ContentValues();
                        values.put("isPushed", 1);
                        values.put("status", InviteMessage.InviteMesageStatus.REFUSED.ordinal());
                        values.put("msg_time", "1000");
                        // The new delete_time hides the entry from the next getRelationShip sync
                        // until the server reports a later time for it.
                        values.put("delete_time", System.currentTimeMillis());
                        BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(inviteMessage.getBooid(), values);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new Consumer<RequestData>() {
                    @Override
                    public void accept(RequestData s) throws Exception {

                        view.removeFriendResult(inviteMessage);
                        Logger.d("发送friendrequest 请求结束=" + inviteMessage.getBooid());

                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.addFriendRequstError(e, inviteMessage.getPosiiton());
                    }
                }));
    }

    @Override
    protected void loadLocalMessage() {

        Observable<List<InviteMessage>> loadLocal = Observable.just("").subscribeOn(Schedulers.io()).map(new Function<String, List<InviteMessage>>() {
            @Override
            public List<InviteMessage> apply(String s) throws Exception {
                String localData = SharedPreferencesUtil.share().getString("invitemssage_list");
                List<InviteMessage> inviteMessages =JSON.parseArray(localData, InviteMessage.class);
                if(inviteMessages != null){
                    return inviteMessages;
                }else {
                    // Collections.emptyList is immutable, so the view must not add to the list it
                    // receives.
                    return Collections.emptyList();

                }
            }
        });
        compositeDisposable.add(loadLocal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InviteMessage>>() {
                    @Override
                    public void accept(List<InviteMessage> inviteMessages) throws Exception {
                        view.showLocalRelationShip(inviteMessages);

                    }
                }, new BooException()));


    }

    /**
     * Parses a user JSON object, leaving each field at its default when the key is missing or
     * null, and derives a status from the relationship flags. Of the parsed data, only is_active
     * reaches the database, through updateMessageUserName keyed by username, and only when
     * isUpdate is true.
     */
    private void saveData(String data, boolean isUpdate) throws JSONException {
        JSONObject jsonObject_friend = new JSONObject(data);
        String nickname = "";
        String username = "";
        String avatar = "";
        String booId = "";
        String sex = "";
        String birthday = "";
        String bio = "";
        String newSchoolName = "";
        // Defaults to true, so a missing "is_inactive" key counts as active.
        boolean is_active = true;
        boolean boo_updated = false;
        boolean haveMsg = false;
        boolean isFollowed = false;
        boolean isFollower = false;
        boolean isDeleted = false;
        boolean isBeDeleted = false;
        boolean isFriend = false;
        // is_active takes the opposite of the "is_inactive" key.
        if (!jsonObject_friend.isNull("is_inactive")) {
            is_active = !jsonObject_friend.getBoolean("is_inactive");
        }

        if (!jsonObject_friend.isNull("inMyContacts")) {
            // boo_updated takes "inMyContacts" and haveMsg takes "beInContacts"; they are later
            // copied into setInMyContacts and setBeInContacts respectively.
            boo_updated = jsonObject_friend.getBoolean("inMyContacts");
        }

        if (!jsonObject_friend.isNull("beInContacts")) {
            haveMsg = jsonObject_friend.getBoolean("beInContacts");
        }
        if (!jsonObject_friend.isNull("nickname")) {
            nickname = jsonObject_friend.getString("nickname");
        }
        if (!jsonObject_friend.isNull("username")) {
            username = jsonObject_friend.getString("username");
        }
        if (!jsonObject_friend.isNull("booid")) {
            booId = jsonObject_friend.getString("booid");
        }
        if (!jsonObject_friend.isNull("avatar")) {
            avatar = jsonObject_friend.getString("avatar");
        }
        if (!jsonObject_friend.isNull("sex")) {
            sex = jsonObject_friend.getString("sex");
        }
        if (!jsonObject_friend.isNull("birthday")) {
            birthday = jsonObject_friend.getString("birthday");
        }
        if (!jsonObject_friend.isNull("bio")) {
            bio = jsonObject_friend.getString("bio");
        }
        if (!jsonObject_friend.isNull("newSchoolName")) {
            newSchoolName = jsonObject_friend.getString("newSchoolName");
        }

        if (!jsonObject_friend.isNull("isFollowed")) {
            isFollowed = jsonObject_friend.getBoolean("isFollowed");
        }
        if (!jsonObject_friend.isNull("isFollower")) {
            isFollower = jsonObject_friend.getBoolean("isFollower");
        }
        if (!jsonObject_friend.isNull("isDeleted")) {
            isDeleted = jsonObject_friend.getBoolean("isDeleted");
        }
        if (!jsonObject_friend.isNull("isBeDeleted")) {
            isBeDeleted = jsonObject_friend.getBoolean("isBeDeleted");
        }
        if (!jsonObject_friend.isNull("isFriend")) {
            isFriend = jsonObject_friend.getBoolean("isFriend");
        }

        InviteMessage message = new InviteMessage();

        message.setFrom(username);
        message.setIs_active(is_active);

        message.setTime(System.currentTimeMillis());
        message.setReason("");
        message.setUsername(username);
        message.setBooid(booId);
        message.setBeInContacts(haveMsg);
        message.setInMyContacts(boo_updated);
        message.setNickname(nickname);
        message.setAvatar(avatar);
        message.setSex(sex);
        message.setBio(bio);
        message.setBirthday(birthday);
        message.setNew_school_name(newSchoolName);


        // The status follows a fixed precedence: isFriend gives ADDED, then isFollowed gives
        // VERIFYING, then isFollower gives READD if isDeleted and ACCEPT otherwise, and anything
        // else gives ADD. For example, isFollower and isDeleted true with the other two flags
        // false gives READD.
        if (isFriend) {
            message.setStatus(InviteMessage.InviteMesageStatus.ADDED);
        } else if (isFollowed) {
            message.setStatus(InviteMessage.InviteMesageStatus.VERIFYING);
        } else {
            if (isFollower) {
                if (isDeleted) {
                    //old accpet, now readd
                    message.setStatus(InviteMessage.InviteMesageStatus.READD);
                } else {
                    message.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
                }
            } else {
                message.setStatus(InviteMessage.InviteMesageStatus.ADD);
            }
        }
        if (isUpdate) {
            ContentValues values = new ContentValues();
            // The boolean is stored as 1 or 0 for the is_active column.
            if (is_active) {
                values.put("is_active", 1);
            } else {
                values.put("is_active", 0);
            }


            BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageUserName(username, values);
        }
    }

    /**
     * Builds an InviteMessage from user JSON, using the same missing-or-null defaults as saveData.
     * The status is chosen differently: inMyContacts gives ADDED, then isFollowed gives VERIFYING,
     * then isFollower gives ACCEPT, and otherwise ADD, with no READD case. For example,
     * inMyContacts false, isFollowed false and isFollower true gives ACCEPT.
     */
    private InviteMessage getInViteMessage(String data) throws JSONException {
        JSONObject jsonObject_friend = new JSONObject(data);
        String nickname = "";
        String username = "";
        String avatar = "";
        String booId = "";
        String age = "";
        String db_msg_from = "";
        String remarkName = "";
        boolean inMyContacts = false;
        boolean beInContacts = false;
        boolean isFollowed = false;
        boolean isFollower = false;
        boolean isDeleted = false;
        boolean isBeDeleted = false;
        boolean isFriend = false;
        if (!jsonObject_friend.isNull("username")) {
            username = jsonObject_friend.getString("username");
        }
        if (!jsonObject_friend.isNull("imid")) {
            db_msg_from = jsonObject_friend.getString("imid");
        }
        if (!jsonObject_friend.isNull("booid")) {
            booId = jsonObject_friend.getString("booid");
        }
        if (!jsonObject_friend.isNull("avatar")) {
            avatar = jsonObject_friend.getString("avatar");
        }
        if (!jsonObject_friend.isNull("isFollowed")) {
            isFollowed = jsonObject_friend.getBoolean("isFollowed");
        }
        if (!jsonObject_friend.isNull("isFollower")) {
            isFollower = jsonObject_friend.getBoolean("isFollower");
        }
        if (!jsonObject_friend.isNull("isDeleted")) {
            isDeleted = jsonObject_friend.getBoolean("isDeleted");
        }
        if (!jsonObject_friend.isNull("isBeDeleted")) {
            isBeDeleted = jsonObject_friend.getBoolean("isBeDeleted");
        }
        if (!jsonObject_friend.isNull("isFriend")) {
            isFriend = jsonObject_friend.getBoolean("isFriend");
        }

        if (!jsonObject_friend.isNull("nickname")) {
            nickname = jsonObject_friend.getString("nickname");
        }
        if (!jsonObject_friend.isNull("inMyContacts")) {
            inMyContacts = jsonObject_friend.getBoolean("inMyContacts");
        }
        if (!jsonObject_friend.isNull("beInContacts")) {
            beInContacts = jsonObject_friend.getBoolean("beInContacts");
        }

        if (!jsonObject_friend.isNull("birthyear")) {
            age = jsonObject_friend.getString("birthyear");
        }
        if (!jsonObject_friend.isNull("remarkName")) {
            remarkName = jsonObject_friend.getString("remarkName");
        }
        InviteMessage lastfriend = new InviteMessage();

        lastfriend.setBeInContacts(beInContacts);
        lastfriend.setInMyContacts(inMyContacts);
        lastfriend.setFollowed(isFollowed);
        lastfriend.setUsername(username);
        lastfriend.setBooid(booId);
        lastfriend.setRemarkName(remarkName);
        lastfriend.setAvatar(avatar);
        lastfriend.setNickname(nickname);
        lastfriend.setFollower(isFollower);
        lastfriend.setDeleted(isDeleted);
        lastfriend.setBeDeleted(isBeDeleted);
        lastfriend.setFriend(isFriend);
        lastfriend.setInMyContacts(inMyContacts);
        lastfriend.setBeInContacts(beInContacts);


        // inMyContacts outranks the follow flags, so a contact who is also followed is reported as
        // ADDED.
        if (inMyContacts) {

            lastfriend.setStatus(InviteMessage.InviteMesageStatus.ADDED);
        } else if (isFollowed) {
            lastfriend.setStatus(InviteMessage.InviteMesageStatus.VERIFYING);

        } else if (isFollower) {
            lastfriend.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);

        }else {
            lastfriend.setStatus(InviteMessage.InviteMesageStatus.ADD);

        }

        return lastfriend;
    }

    /**
     * Looks up the school profile for a single booid with a new UserService and passes the result
     * to saveAccept on the main thread. The error handler takes no action, so a failed lookup
     * leaves the contact unsaved and no view method is called.
     */
    private void getUserInfoBooid(String group_contactIds_item) {
        List<String> group_contactIds_list = new ArrayList<>();
        group_contactIds_list.add(group_contactIds_item);
        // The one-element list becomes a String array because getUserSchoolBooid takes an array of
        // users.
        String[] users = group_contactIds_list.toArray(new String[group_contactIds_list.size()]);
        UserService userService = new UserService();
        compositeDisposable.add(userService.getUserApi().getUserSchoolBooid(users).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SchoolFriendInfo>() {
                    @Override
                    public void accept(SchoolFriendInfo schoolFriendInfo) throws Exception {

                        saveAccept(schoolFriendInfo);

                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {

                    }
                }));

    }

    /**
     * Saves the first profile from a school lookup as a contact and marks the invite row ADDED,
     * running on the main thread. The data list must hold at least one entry. Unlike runAcceptIm,
     * it sets is_boo, forces both contact flags true on the contact, copies school fields and
     * sends no broadcast.
     */
    private void saveAccept(SchoolFriendInfo requestDataJX) {

        SchoolFriendInfo.DataBean userJx = requestDataJX.getData().get(0);
        // The existing contact is read before saving, to decide whether the new record gets
        // IsJsonChange.
        EaseUser checkIsMyFriend = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(userJx.getBooid());
        LOGUtils.LOGE("handleAcceptFriend ......addWhoInvitedMe follow data= runAcceptIm");
        EaseUser userInfo = new EaseUser(userJx.getUsername());
        userInfo.setNickname(userJx.getNickname());
        userInfo.setBooid(userJx.getBooid());
        userInfo.setAvatar(userJx.getAvatar());
        userInfo.setUsername(userJx.getUsername());
        userInfo.setHaveMsg(1);
        String remarkName = userJx.getRemarkName();
        String username = userJx.getUsername();
        String nickname = userJx.getNickname();
        String name = "";

        // Same name precedence as runAcceptIm: remarkName, then nickname, then username, then "".
        if (remarkName != null && !remarkName.equals("")) {
            name = remarkName;
        } else {
            if (nickname != null && !nickname.equals("")) {
                name = nickname;
            } else if (username != null && !username.equals("")) {
                name = username;
            }
        }
        userInfo.setIs_boo(1);
        userInfo.setBooname(name);
        userInfo.setRemarkName(userJx.getRemarkName());
        userInfo.setReMsgNumber(0);
        userInfo.setUserType(1);
        userInfo.setIsFriend(1);
        userInfo.setIs_new_friend(0);
        // IsJsonChange is set to 1 only for a user with no saved contact; an existing contact
        // keeps the EaseUser default.
        if (checkIsMyFriend == null) {
            userInfo.setIsJsonChange(1);
        }
        userInfo.setLast_msg_time(System.currentTimeMillis() + "");
        userInfo.setIs_boomoji_greating_lasttime(System.currentTimeMillis() + "");
        userInfo.setInMyContacts(true);
        userInfo.setBeInContacts(true);
        userInfo.setSchoolId(userJx.getNewSchooleId());
        userInfo.setNewSchoolGrandYear(userJx.getNewSchoolGrandYear());
        userInfo.setSex(userJx.getSex());
        userInfo.setSchoolName(userJx.getNewSchoolName());
        userInfo.setSignature(userJx.getBio());
        // getMoji must be non-null; each URL is copied only when present, so missing values keep
        // the EaseUser defaults.
        if (userJx.getMoji().getChat_standard_url() != null) {
            userInfo.getMoji().setChat_standard_url(userJx.getMoji().getChat_standard_url());
        }
        if (userJx.getMoji().getIcon() != null) {
            userInfo.getMoji().setIcon(userJx.getMoji().getIcon());
        }
        if (userJx.getMoji().getMe_standard_url() != null) {
            // me_standard_url fills the active, big-standard and standard fields alike, since only
            // that one value is read from the server.
            userInfo.getMoji().setMe_active_url(userJx.getMoji().getMe_standard_url());
        }
        if (userJx.getMoji().getMe_standard_url() != null) {
            userInfo.getMoji().setMe_bigstandard_url(userJx.getMoji().getMe_standard_url());
        }
        if (userJx.getMoji().getMe_standard_url() != null) {
            userInfo.getMoji().setMe_standard_url(userJx.getMoji().getMe_standard_url());
        }
        if (userJx.getMoji().getSelfie() != null) {
            userInfo.getMoji().setSelfie(userJx.getMoji().getSelfie());
        }
        if (userJx.getMoji().getAvatar_3d_base64() != null) {
            userInfo.getMoji().setAvatar_3d_base64(userJx.getMoji().getAvatar_3d_base64());
        }
        // bj_streaks is optional in the response, and when it is absent the contact's streak
        // fields stay untouched.
        if (userJx.getBj_streaks() != null) {
            userInfo.getBjStreaksBean().setHome(userJx.getBj_streaks().getHome());
            userInfo.getBjStreaksBean().setGreeting(userJx.getBj_streaks().getGreeting());
        }

        LOGUtils.LOGE("handleAcceptFriend ......addWhoInvitedMe follow data= runAcceptIm" + userJx.getUsername());
        Logger.d("开始开始保存accpet 数据,booid=" + userJx.getBooid() + ":name=" + userJx.getUsername());
        BoomDBManager.getInstance(BooMojiApplication.mContext).saveContact(userInfo);
        Logger.d("结束保存accpet 数据,booid=" + userJx.getBooid() + ":name=" + userJx.getUsername());

        ContentValues values = new ContentValues();
        // The invite row stores the server's contact flags, while the contact saved above was
        // given true for both.
        values.put("inMyContacts", userJx.isInMyContacts() ? 1 : 0);
        values.put("beInContacts", userJx.isBeInContacts() ? 1 : 0);
        values.put("msg_time", "1000");
        values.put("isPushed", 1);
        values.put("delete_time", System.currentTimeMillis());
        values.put("status", InviteMessage.InviteMesageStatus.ADDED.ordinal());
        BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(userJx.getBooid(), values);
        // Sticky, like runAcceptIm's post, so a friend list opened later still sees that the list
        // changed.
        EventBus.getDefault().postSticky(new FriendListDoneEvent(true, 0));

    }
}
