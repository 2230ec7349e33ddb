/*
 * Keeps local friend contacts in step with a paged server friend list, rebuilds a sorted friend
 * cache table, and writes per-friend counters and flags into the contact, friend cache and invite
 * message tables, keyed by booid. addBooFamily runs at most once while the static disposable is
 * null: it makes sure a contact for WopConstant.sendboofimaly exists, then requests page 0. Each
 * page is merged into contact rows on an io thread. A page of 30 entries requests the next page,
 * while a shorter page ends the chain by deleting stale local friends, posting a sticky
 * FriendListDoneEvent and loading chat history. updateBoomojiFriendListCache rebuilds the cache
 * table from contacts, greeting counts and message counts, sorting each group before it is saved.
 */
package com.telmetia.boomoji.Friends.util;

import android.annotation.SuppressLint;
import android.content.ContentValues;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.event.FriendListDoneEvent;
import com.telmetia.boomoji.Friends.event.FriendOneUIEvent;
import com.telmetia.boomoji.Friends.event.FriendUIEvent;
import com.telmetia.boomoji.Friends.service.AuthService;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.service.model.UserInfo;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.history.ChatHistoryUtil;
import com.telmetia.boomoji.app.im.history.ChatMsg;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Instances carry the paging state of one fetch chain: the accumulated server list and the success
 * flag that the last page reads. The static disposable is shared by every instance.
 */
public class FriendsUtil {

    /**
     * Set true when addBooFamily starts a fetch and cleared by the error handler of any page's
     * pipeline. The last page deletes local friends that are missing from the server list only
     * while this is still true.
     */
    private boolean isLoadSuccess=false;
    /**
     * Collects the entries of every page and is reset only when page 0 is requested. On page n it
     * therefore holds the entries of pages 0 to n, and the pruning step on the last page compares
     * against the whole server list.
     */
    private ArrayList<UserInfo> mFriendsList = new ArrayList<>();
    /**
     * Static and shared by all instances. Once assigned, later calls to addBooFamily on any
     * instance skip the fetch.
     */
    public static Disposable disposableFriendsTimer;


    /**
     * Entry point for a friend sync. It runs only while the static disposable is unassigned, and
     * it always ends by requesting page 0, whether the local lookup succeeds or fails.
     */
    public void addBooFamily() {

        if (disposableFriendsTimer == null) {
            /**
             * 拉取Boo好友
             */
            LOGUtils.LOGE("拉取 好友 。。。。。。。。");
            isLoadSuccess=true;

            // Schedulers.trampoline runs the map and the subscriber on the calling thread, so the
            // database lookup and the first getFriendsList call happen before subscribe returns.
            // The field is therefore assigned only after page 0 has been requested.
            disposableFriendsTimer = Observable.just("")
                    .map(str -> {

                        EaseUser boofriendUser = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(WopConstant.sendboofimaly);
                        // When no contact exists for WopConstant.sendboofimaly, a fixed one is
                        // built and saved. Otherwise the stored haveMsg value is written back to
                        // the row, keyed by that contact's username.
                        if (boofriendUser == null) {
                            boofriendUser = addBoofimalyToUser();
                        } else {

                            ContentValues cv = new ContentValues();
                            cv.put("haveMsg", boofriendUser.getHaveMsg());
                            BoomDBManager
                                    .getInstance(BooMojiApplication.mContext).updateContact(boofriendUser.getUsername(), cv);
                        }
                        return boofriendUser;
                    })
                    .subscribeOn(Schedulers.trampoline())
                    .subscribe(easeUser -> {
                        Logger.d(" start getFriendsList_page= " );
                        getFriendsList(0);
                    },new BooException() {
                        @Override
                        protected void handleException(Throwable e) {
                            Logger.d("######################拉取好友列表出现错误###################");
                            getFriendsList(0);
                        }
                    });
        }
    }


    /**
     * Builds the fixed contact for WopConstant.sendboofimaly: user type 2, friend flag 1,
     * new-friend flag 1, initial letter "B", and the current time in milliseconds as the last
     * message time. It saves the contact through saveContact before returning it, so a later
     * getUserInfo call for the same id finds the row.
     */
    public EaseUser addBoofimalyToUser() {
        EaseUser boofriendUser =new EaseUser("");
            boofriendUser.setAvatar("");
            boofriendUser.setBooid(WopConstant.sendboofimaly);
            boofriendUser.setInitialLetter("B");
            boofriendUser.setIsFriend(1);
            boofriendUser.setReMsgNumber(0);
            boofriendUser.setIs_new_friend(1);
            boofriendUser.setHaveMsg(0);
        boofriendUser.setUserType(2);
            boofriendUser.setHaveMsg(0);
            boofriendUser.setLast_msg_time(System.currentTimeMillis() + "");
            boofriendUser.setBooname(WopConstant.boofimalyNickName);

            boofriendUser.setBeInContacts(true);
            boofriendUser.setInMyContacts(true);

            boofriendUser.setUserType(2);
            boofriendUser.setNickname(WopConstant.boofimalyNickName);
            boofriendUser.setRemarkName("");
            boofriendUser.setUsername(WopConstant.sendboofimaly);
            BoomDBManager.getInstance(BooMojiApplication.mContext).saveContact(boofriendUser);
            return boofriendUser;
    }




    /**
     * 好友列表get 请求
     * @param page
     */
    private void getFriendsList(final int page) {
        Logger.d(" getFriendsList_page= " + page);
        // Only a request for page 0 starts a new accumulation. Later pages append to the entries
        // already collected.
        if (page == 0) {
            mFriendsList = new ArrayList<>();
        }
        AuthService authService = new AuthService();


        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        // The map step merges the server entries into the database on an io thread. The subscriber
        // then decides, from the page size, whether to request the next page or to finish.
        mCompositeDisposable.add(authService.getAuthApi().getFriendsList(page)
                .map(res -> {
                    if(res!=null){

                        // The entries are appended before the size check, so an empty page still
                        // counts toward the accumulated list, which is then unchanged.
                        mFriendsList.addAll(res.getData());
                        if (res.getData().size() > 0) {
                            //数据处理，和sql中联系人数据整合
                            List<EaseUser> easeUserList = new ArrayList<>();
                            // These four lookups are read once per page, before the loop, so every
                            // friend in the loop is matched against the same snapshot of the
                            // tables.
                            List<BoomojiList> boomojiHave = BoomDBManager.getInstance(BooMojiApplication.mContext).getBooHave();
                            List<BoomojiList> boomojiNoHave = BoomDBManager.getInstance(BooMojiApplication.mContext).getBooNoHave();
                            List<BoomojiList> boomojiRed = BoomDBManager.getInstance(BooMojiApplication.mContext).getRedBoo();

                            List<BoomojiList> boomojibooGreetingCount = BoomDBManager.getInstance(BooMojiApplication.mContext).getBooGreetingCount();
                            // The loop covers the accumulated list, not just this page. Friends
                            // from earlier pages are merged and saved again on every later page:
                            // with pages of 30 and 30, the second page processes 60 entries.
                            for (UserInfo userInfo : mFriendsList) {
                                EaseUser easeUser = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(userInfo.getBooid());
                                // With no local row, a new contact is built from the server entry.
                                // Its counters start at 0 and its last message time is "0".
                                if (easeUser == null) {
                                    easeUser = new EaseUser(userInfo.getUsername());
                                    easeUser.setAvatar(userInfo.getAvatar());
                                    easeUser.setBooid(userInfo.getBooid());
                                    easeUser.setIsFriend(userInfo.getIsFriend());
                                    easeUser.setReMsgNumber(0);
                                    easeUser.setIs_new_friend(0);
                                    easeUser.setHaveMsg(0);
                                    easeUser.setMyFriendsTip(false);
                                    easeUser.setLast_msg_time("0");

                                    // The display name takes the first non-empty value among
                                    // remark name, nickname and username. For example, a null
                                    // remark, an empty nickname and the username "amy" give "amy".
                                    // If all three are empty, the name is "".
                                    String booName = "";
                                    String userRemarkName = userInfo.getRemarkName();
                                    String userName=userInfo.getUsername();
                                    String nickName = userInfo.getNickname();
                                    if (userRemarkName != null && !userRemarkName.equals("")) {
                                        booName = userRemarkName;
                                    } else if (nickName != null && !nickName.equals("")) {
                                        booName = nickName;
                                    } else if (userName != null && !userName.equals("")) {
                                        booName =userName;
                                    }

                                    easeUser.setBooname(booName);

                                    // Every server friend is stored with user type 1. The pruning
                                    // step below keeps types 4 and 5, and the contact for
                                    // WopConstant.sendboofimaly, out of deletion.
                                    easeUser.setUserType(1);
                                    easeUser.setBeInContacts(userInfo.isBeInContacts());
                                    easeUser.setInMyContacts(userInfo.isInMyContacts());
                                    easeUser.setNickname(userInfo.getNickname());
                                    easeUser.setRemarkName(userRemarkName == null ? "" : userRemarkName);
                                    easeUser.setUsername(userInfo.getUsername());
                                    easeUser.setSex(userInfo.getSex());
                                    easeUser.setBirthday(userInfo.getBirthday());
                                    easeUser.setSchoolName(userInfo.getNewSchoolName());
                                    easeUser.setSignature(userInfo.getBio());
                                    easeUser.setSchoolId(userInfo.getNewSchooleId());
                                    easeUser.setNewSchoolGrandYear(userInfo.getNewSchoolGrandYear());
                                    easeUser.setSignature(userInfo.getBio());

                                    // The moji URLs, selfie and base64 avatar are copied field by
                                    // field into the contact's own moji object, which is then
                                    // saved with the contact.
                                    easeUser.getMoji().setAvatar_3d_url(userInfo.getMoji().getAvatar_3d_url());
                                    easeUser.getMoji().setChat_standard_url(userInfo.getMoji().getChat_standard_url());
                                    easeUser.getMoji().setIcon(userInfo.getMoji().getIcon());
                                    easeUser.getMoji().setMe_active_url(userInfo.getMoji().getMe_active_url());
                                    easeUser.getMoji().setMe_bigstandard_url(userInfo.getMoji().getMe_bigstandard_url());
                                    easeUser.getMoji().setMe_standard_url(userInfo.getMoji().getMe_standard_url());
                                    easeUser.getMoji().setMe_tumble_url(userInfo.getMoji().getMe_tumble_url());
                                    easeUser.getMoji().setSelfie(userInfo.getMoji().getSelfie());
                                    easeUser.getMoji().setAvatar_3d_base64(userInfo.getMoji().getAvatar_3d_base64());

                                    easeUser.getBjStreaksBean().setHome(userInfo.getBj_streaks().getHome());
                                    easeUser.getBjStreaksBean().setGreeting(userInfo.getBj_streaks().getGreeting());

                                    // If the first lookup already holds this booid with a
                                    // different avatar_3d_url, isJsonChange is set to 1.
                                    if(boomojiHave!=null&&boomojiHave.size()>0){
                                        for(int i=0;i<boomojiHave.size();i++){
                                            if(boomojiHave.get(i).getBooid().equals(userInfo.getBooid())){
                                               //表示已经存在
                                                if(!boomojiHave.get(i).getMoji().getAvatar_3d_url().
                                                        equals(userInfo.getMoji().getAvatar_3d_url()))
                                                {
                                                    easeUser.setIsJsonChange(1);
                                                    LOGUtils.LOGE("boo的好友=="+"q111111"+easeUser.getUsername());
                                                }

                                            }
                                        }
                                    }

                                    // If the second lookup holds this booid and the server now
                                    // reports a non-empty avatar_3d_url, isJsonChange is set to 1.
                                    if(boomojiNoHave!=null&&boomojiNoHave.size()>0){
                                        for(int i=0;i<boomojiNoHave.size();i++){
                                            if(boomojiNoHave.get(i).getBooid().equals(userInfo.getBooid())){
                                                //表示已经存在
                                                if(!userInfo.getMoji().getAvatar_3d_url().equals("")){
                                                    easeUser.setIsJsonChange(1);
                                                    LOGUtils.LOGE("boo的好友=="+"没有形象"+easeUser.getUsername());

                                                }

                                            }
                                        }
                                    }



                                    // The greeting count and its last time are carried over from
                                    // the greeting-count lookup for the matching booid. If several
                                    // rows match, the last one wins.
                                    if(boomojibooGreetingCount!=null&&boomojibooGreetingCount.size()>0){
                                        for(int i=0;i<boomojibooGreetingCount.size();i++){
                                            if(boomojibooGreetingCount.get(i).getBooid().equals(userInfo.getBooid())){
                                                //表示已经存在
                                                easeUser.setIs_boomoji_greating_count(boomojibooGreetingCount.get(i).getIs_boomoji_greating_count());
                                                easeUser.setIs_boomoji_greating_lasttime(boomojibooGreetingCount.get(i).getIs_boomoji_greating_lasttime());
                                                LOGUtils.LOGE("boo的好友的未读greeting "+"未读"+easeUser.getUsername());
                                            }
                                        }
                                    }

                                    // A matching row that already has isJsonChange equal to 1
                                    // keeps the flag at 1 on the rebuilt contact.
                                    if(boomojiRed!=null&&boomojiRed.size()>0){
                                        for(int i=0;i<boomojiRed.size();i++){
                                            if(boomojiRed.get(i).getBooid().equals(userInfo.getBooid())&&boomojiRed.get(i).getIsJsonChange()==1){
                                                easeUser.setIsJsonChange(1);
                                            }
                                        }
                                    }
                                } else {
                                    // For an existing contact, the new-friend, haveMsg and tip
                                    // flags keep their stored values, while the unread message
                                    // number is reset to 0. Profile fields are overwritten from
                                    // the server entry.
                                    easeUser.setAvatar(userInfo.getAvatar());
                                    easeUser.setBooid(userInfo.getBooid());
                                    easeUser.setIsFriend(userInfo.getIsFriend());
                                    easeUser.setReMsgNumber(0);
                                    easeUser.setIs_new_friend(easeUser.getIs_new_friend());
                                    easeUser.setHaveMsg(easeUser.getHaveMsg());
                                    easeUser.setMyFriendsTip(easeUser.isMyFriendsTip());

                                    String booName = "";
                                    String userRemarkName = userInfo.getRemarkName();
                                    String userName=userInfo.getUsername();
                                    String nickName = userInfo.getNickname();

                                    // The name fallback is the same as in the new-contact branch.
                                    // The final branch also yields "" when every source is empty.
                                    if (userRemarkName != null && !userRemarkName.equals("")) {
                                        booName = userRemarkName;
                                    } else if (nickName != null && !nickName.equals("")) {
                                        booName = nickName;
                                    } else if (userName != null && !userName.equals("")) {
                                        booName =userName;
                                    }else  if(userName == null || userName.equals("")){
                                        booName="";
                                    }

                                    easeUser.setBooname(booName);

                                    easeUser.setUserType(1);
                                    easeUser.setBeInContacts(userInfo.isBeInContacts());
                                    easeUser.setInMyContacts(userInfo.isInMyContacts());
                                    easeUser.setNickname(userInfo.getNickname());
                                    easeUser.setRemarkName(userRemarkName == null ? "" : userRemarkName);
                                    easeUser.setUsername(userInfo.getUsername());
                                    easeUser.setSex(userInfo.getSex());
                                    easeUser.setBirthday(userInfo.getBirthday());
                                    easeUser.setSchoolName(userInfo.getNewSchoolName());
                                    easeUser.setSignature(userInfo.getBio());
                                    easeUser.setSchoolId(userInfo.getNewSchooleId());
                                    easeUser.setNewSchoolGrandYear(userInfo.getNewSchoolGrandYear());
                                    easeUser.setSignature(userInfo.getBio());

                                    easeUser.getMoji().setAvatar_3d_url(userInfo.getMoji().getAvatar_3d_url());
                                    easeUser.getMoji().setChat_standard_url(userInfo.getMoji().getChat_standard_url());
                                    easeUser.getMoji().setIcon(userInfo.getMoji().getIcon());
                                    easeUser.getMoji().setMe_active_url(userInfo.getMoji().getMe_active_url());
                                    easeUser.getMoji().setMe_bigstandard_url(userInfo.getMoji().getMe_bigstandard_url());
                                    easeUser.getMoji().setMe_standard_url(userInfo.getMoji().getMe_standard_url());
                                    easeUser.getMoji().setMe_tumble_url(userInfo.getMoji().getMe_tumble_url());
                                    easeUser.getMoji().setSelfie(userInfo.getMoji().getSelfie());


                                    easeUser.getMoji().setAvatar_3d_base64(userInfo.getMoji().getAvatar_3d_base64());
                                    easeUser.getBjStreaksBean().setHome(userInfo.getBj_streaks().getHome());
                                    easeUser.getBjStreaksBean().setGreeting(userInfo.getBj_streaks().getGreeting());

                                    if(boomojibooGreetingCount!=null&&boomojibooGreetingCount.size()>0){
                                        for(int i=0;i<boomojibooGreetingCount.size();i++){
                                            if(boomojibooGreetingCount.get(i).getBooid().equals(userInfo.getBooid())){
                                                //表示已经存在
                                                easeUser.setIs_boomoji_greating_count(boomojibooGreetingCount.get(i).getIs_boomoji_greating_count());
                                                easeUser.setIs_boomoji_greating_lasttime(boomojibooGreetingCount.get(i).getIs_boomoji_greating_lasttime());
                                                LOGUtils.LOGE("boo的好友的未读greetingcount"+easeUser.getUsername());

                                            }
                                        }
                                    }

                                    // Unlike the new-contact branch, a detected change here is
                                    // also written straight away through uploadBooFriendInvite,
                                    // which sets isJsonChange to 1 in both the contact and friend
                                    // cache tables.
                                    if(boomojiNoHave!=null&&boomojiNoHave.size()>0){
                                        for(int i=0;i<boomojiNoHave.size();i++){
                                            if(boomojiNoHave.get(i).getBooid().equals(userInfo.getBooid())){
                                                //表示已经存在
                                                if(!userInfo.getMoji().getAvatar_3d_url().equals("")){
                                                    easeUser.setIsJsonChange(1);
                                                    LOGUtils.LOGE("boo的好友=="+"没有形象"+easeUser.getUsername());

                                                    uploadBooFriendInvite(userInfo.getBooid(),true);
                                                }

                                            }
                                        }
                                    }
                                    // A matching row already flagged with isJsonChange equal to 1
                                    // is written again to both tables and set on the contact being
                                    // rebuilt.
                                    if(boomojiRed!=null&&boomojiRed.size()>0){
                                        for(int i=0;i<boomojiRed.size();i++){
                                            if(boomojiRed.get(i).getBooid().equals(userInfo.getBooid())&&boomojiRed.get(i).getIsJsonChange()==1){
                                                easeUser.setIsJsonChange(1);
                                                uploadBooFriendInvite(userInfo.getBooid(),true);
                                                LOGUtils.LOGE("boo的好友=="+"222222"+easeUser.getUsername());
                                            }
                                        }
                                    }


                                }

                                easeUserList.add(easeUser);
                            }
                            // The contacts built for the whole accumulated list are saved together
                            // after the loop.
                            BoomDBManager.getInstance(BooMojiApplication.mContext).saveContactList(easeUserList);


                            // A page with fewer than 30 entries is treated as the last page. For
                            // example, if the server returns 30, 30 and 5 entries, only the page
                            // with 5 entries prunes local friends.
                            if (res.getData().size() < 30) {
                                //全部
                                List<EaseUser> myBooFriendsList = BoomDBManager.getInstance(BooMojiApplication.mContext).getMyFriendsList(true);

                                // Each server friend that has a local contact is removed from the
                                // local friend list. What remains are local friends the server no
                                // longer returned. Removal relies on EaseUser equality.
                                if (mFriendsList != null && mFriendsList.size() > 0) {
                                    for (UserInfo userInfo : mFriendsList) {
                                        if (myBooFriendsList != null && myBooFriendsList.size() > 0) {
                                            EaseUser easeUser = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(userInfo.getBooid());
                                            if (easeUser != null)
                                                myBooFriendsList.remove(easeUser);
                                        }
                                    }
                                }


                                // Leftover contacts are deleted only while isLoadSuccess is true,
                                // and never for the WopConstant.sendboofimaly contact or for user
                                // types 4 and 5.
                                if (myBooFriendsList != null && myBooFriendsList.size() > 0 && isLoadSuccess) {
                                    for (EaseUser ease : myBooFriendsList) {
                                        if (!ease.getUsername().equals(WopConstant.sendboofimaly) && ease.getUserType() != 5 &&
                                                ease.getUserType() != 4) {

                                            LOGUtils.LOGE("friends list deleteContact 1  JKOVAC ");
                                            BoomDBManager.getInstance(BooMojiApplication.mContext).deleteContact(ease.getUsername());
                                        }
                                    }
                                }
                            }

                        }else{
                            // An empty page also ends the chain, and it runs the same pruning
                            // against the entries accumulated from earlier pages. If page 0 is
                            // empty, every eligible local friend is deleted.
                            LOGUtils.LOGE("friends list mMyFriendsRes  == null " );
                            List<EaseUser> myBooFriendsList = BoomDBManager.getInstance(BooMojiApplication.mContext).getMyFriendsList(true);

                            if (mFriendsList != null) {
                                if (mFriendsList.size() > 0) {
                                    for (UserInfo userInfo : mFriendsList) {
                                        if (myBooFriendsList != null && myBooFriendsList.size() > 0) {
                                            EaseUser easeUser = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(userInfo.getBooid());
                                            if (easeUser != null)
                                                myBooFriendsList.remove(easeUser);

                                        }
                                    }
                                }
                                {
                                    if (myBooFriendsList != null && myBooFriendsList.size() > 0 && isLoadSuccess) {
                                        for (EaseUser ease : myBooFriendsList) {
                                            if (!ease.getUsername().equals(WopConstant.sendboofimaly) && ease.getUserType() != 5 &&
                                                    ease.getUserType() != 4) {

                                                LOGUtils.LOGE("friends list deleteContact 2  JKOVAC ");
                                                BoomDBManager.getInstance(BooMojiApplication.mContext).deleteContact(ease.getUsername());
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        LOGUtils.LOGE(" friends UI ----- onFriendListDoneEvent ...... 2222-----");
                    }
                    // The response is passed on unchanged, so the subscriber can repeat the same
                    // size test.
                    return  res;
                })
                .subscribeOn(Schedulers.io()).subscribe(res -> {


                    if (res != null) {
                        List<UserInfo> listUsers = res.getData();
                        int listSize = listUsers.size();
                        // This uses the same 30-entry threshold as the map step, so pruning and
                        // the end of the chain happen on the same page.
                        boolean isLastPage = listSize < 30;

                        if (page == 0) {

                            // Page 0 posts a non-sticky "not done" event as soon as its data is
                            // stored, before any further page is requested.
                            EventBus.getDefault().post(new FriendListDoneEvent(false, 0));
                        }
                        if (!isLastPage) {
                            // The next page is requested from the io thread of the current page.
                            // Each request creates a new pipeline, so pages are fetched one after
                            // another, never at the same time.
                            getFriendsList(page + 1);
                        } else

                        {
                            // The sticky "done" event is posted before chat history is loaded, so
                            // subscribers that register later still receive it.
                            EventBus.getDefault().postSticky(new FriendListDoneEvent(true, 0));


                                ChatHistoryUtil chatHistoryUtil = new ChatHistoryUtil();
                                chatHistoryUtil.getHistoryListMsgs();



                        }


                    } else {
                        // A null response posts a sticky "not done" event and requests no further
                        // pages.
                        LOGUtils.LOGE(" friends UI ----- onFriendListDoneEvent ...... 0----");
                        EventBus.getDefault().postSticky(new FriendListDoneEvent(false, 0));
                    }

                },new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // Any error in this page's pipeline stops the chain at this page and
                        // blocks pruning for the rest of this instance's fetch.
                        isLoadSuccess=false;
                    }
                }));


    }



    /**
     * 同步boomoji好友缓存
     *
     * @param type
     */
    @SuppressLint("CheckResult")
    public synchronized static void updateBoomojiFriendListCache(int type) {

        // The method is synchronized only while the Observable is built and subscribed. The work
        // itself runs on Schedulers.single, whose one shared thread runs successive rebuilds one
        // after another, in the order they were started.
        Observable.fromCallable(() -> {

            LOGUtils.LOGE(" friends UI ----- 同步boomoji friends 缓存 ...start... " + System.currentTimeMillis());

            // The cache table is cleared first. Every group saved below therefore replaces, rather
            // than adds to, the earlier cache contents.
            BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllBoomojiFriend();


            List<EaseUser> easeUserList= BoomDBManager.getInstance(BooMojiApplication.mContext).getMyFriendsList(true);


            // For each local friend, the downloaded messages are counted in the chat database. The
            // contact row is written only when at least one is found, so a zero count leaves the
            // contact's stored value in place. The cache row always receives the count.
            for (EaseUser easeUser : easeUserList) {
                List<ChatMsg> downloadSuccessMsgs =ChatDBManager.getInstance(BooMojiApplication.getAppContext()).queryDownloadSuccessAboutBooid(easeUser.getBooid());

                if (downloadSuccessMsgs != null && downloadSuccessMsgs.size() > 0) {
                    ContentValues cv1 = new ContentValues();
                    cv1.put("is_boomoji_greating_count", downloadSuccessMsgs.size());
                    BoomDBManager.getInstance(BooMojiApplication.mContext).updateContactBooid(easeUser.getBooid(), cv1);

                }


                ContentValues cv1 = new ContentValues();
                // A null query result counts as zero downloaded messages.
                cv1.put("is_boomoji_greating_count", downloadSuccessMsgs == null ? 0 : downloadSuccessMsgs.size());
                BoomDBManager.getInstance(BooMojiApplication.mContext).updateBoomojiFriendsBooid(easeUser.getBooid(), cv1);

            }


            // Four groups are saved in this order: greeting-count rows (unsorted), greeting rows,
            // message-count rows, and then the friend rows from the contact table. Each of the
            // last three is sorted within itself before it is saved.
            List<BoomojiList> booGreetingFriends = BoomDBManager.getInstance(BooMojiApplication.mContext).getBooGreetingCount();
            LOGUtils.LOGE(" friends UI ----- 同步boomoji friends 缓存 ...2,已经存在greeting的未读   ----- friend... " + booGreetingFriends.size());
            saveDbBoomojiList(booGreetingFriends);


            List<BoomojiList> greetingFriends = BoomDBManager.getInstance(BooMojiApplication.mContext).getGreetingCount();
            compareBoo(greetingFriends);
            LOGUtils.LOGE(" friends UI ----- 同步boomoji friends 缓存 ...2,booMessageFriend   ----- friend... " + greetingFriends.size());
            saveDbBoomojiList(greetingFriends);


            List<BoomojiList> booMessageFriends = BoomDBManager.getInstance(BooMojiApplication.mContext).getBooMessageCount();
            compareBoo(booMessageFriends);
            LOGUtils.LOGE(" friends UI ----- 同步boomoji friends 缓存 ...2,booMessageFriend   ----- friend... " + booMessageFriends.size());
            saveDbBoomojiList(booMessageFriends);

            /**
             * 从User表中获取数据
             */
            List<BoomojiList> myFriends = BoomDBManager.getInstance(BooMojiApplication.mContext).getMyFriend(true);
            compareBoo(myFriends);
            LOGUtils.LOGE(" friends UI ----- 同步boomoji friends 缓存 ...2,Boo的好友数据   ----- friend... " + myFriends.size());
            saveDbBoomojiList(myFriends);

                 LOGUtils.LOGE(" friends UI ----- 同步boomoji friends 缓存 ..over.... " + System.currentTimeMillis());

            return  "";

        }).subscribeOn(Schedulers.single())
                .subscribe(s -> {


                        // After a successful rebuild, a sticky FriendUIEvent carrying the type is
                        // posted for every type except 2. Errors reach an empty handler, so a
                        // failed rebuild posts nothing.
                        if(type!=2){
                            EventBus.getDefault().postSticky(new FriendUIEvent(type));

                        }

                }, throwable -> {

                });


    }


    /**
     * Sorts the list in place by index letter with "#" last, and breaks ties by booname, ignoring
     * case. For example, letters B, #, A give A, B, #, and "bob" comes before "Carl" under the
     * same letter. Lists with fewer than two items are left untouched.
     */
    private static void compareBoo(List<BoomojiList> friendNickList) {
        if (friendNickList.size() > 1) {

            // The sort holds the list's own monitor, so other code that synchronizes on the same
            // list cannot change it mid-sort.
            synchronized (friendNickList) {
                try {
                    Collections.sort(friendNickList, new Comparator<BoomojiList>() {
                        @Override
                        public int compare(BoomojiList o1, BoomojiList o2) {
                            if (o1.getLetter().equals(o2.getLetter())) {
                                return o1.getBooname().toUpperCase().compareTo(o2.getBooname().toUpperCase());
                            } else {
                                // "#" is ordered after every other letter, whichever side it
                                // appears on. Two "#" entries fall through to the booname
                                // comparison.
                                if ("#".equals(o1.getLetter())) {
                                    return 1;
                                } else if ("#".equals(o2.getLetter())) {
                                    return -1;
                                }
                                return o1.getLetter().compareTo(o2.getLetter());
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same letter ordering as compareBoo, but breaks ties by username with case counted.
     * Only IllegalArgumentException is caught here.
     */
    private static void compareInvite(List<BoomojiList> friendNickList) {
        if (friendNickList.size() > 1) {

            synchronized (friendNickList) {
                try {
                    Collections.sort(friendNickList, new Comparator<BoomojiList>() {
                        @Override
                        public int compare(BoomojiList o1, BoomojiList o2) {
                            if (o1.getLetter().equals(o2.getLetter())) {
                                return o1.getUsername().compareTo(o2.getUsername());
                            } else {
                                if ("#".equals(o1.getLetter())) {
                                    return 1;
                                } else if ("#".equals(o2.getLetter())) {
                                    return -1;
                                }
                                return o1.getLetter().compareTo(o2.getLetter());
                            }
                        }
                    });

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every group goes to saveBoomojiFriendList in a single call, so the rows are stored in the
     * list's current, already sorted, order.
     */
    private static void saveDbBoomojiList(List<BoomojiList> list) {
        BoomDBManager.getInstance(BooMojiApplication.mContext).saveBoomojiFriendList(list);
    }

    /**
     * Writes one count to two differently named columns: reMsgNumber in the contact table and
     * unreadMsgCount in the friend cache table. Both rows receive the same last time.
     */
    public void updateMessageCount(String booid, int messageCount, String lastTime) {
        ContentValues cv1 = new ContentValues();
        cv1.put("reMsgNumber", messageCount);
        cv1.put("is_boomoji_greating_lasttime", lastTime);
        BoomDBManager.getInstance(BooMojiApplication.mContext).updateContactBooid(booid, cv1);

        ContentValues cv = new ContentValues();
        cv.put("unreadMsgCount", messageCount);
        cv.put("is_boomoji_greating_lasttime", lastTime);
        BoomDBManager.getInstance(BooMojiApplication.mContext).updateBoomojiFriendsBooid(booid, cv);

    }

    /**
     * Stores the crush state as 1 or 0 under is_boomoji_cruch, in both the contact and friend
     * cache rows for the booid.
     */
    public void updateBooCrush(String booid, boolean isCrush) {

        ContentValues cv = new ContentValues();
        if (isCrush) {
            cv.put("is_boomoji_cruch", 1);
        } else {
            cv.put("is_boomoji_cruch", 0);

        }
        BoomDBManager.getInstance(BooMojiApplication.mContext).updateContactBooid(booid, cv);

        ContentValues cv2 = new ContentValues();
        if (isCrush) {
            cv2.put("is_boomoji_cruch", 1);
        } else {
            cv2.put("is_boomoji_cruch", 0);

        }
        BoomDBManager.getInstance(BooMojiApplication.mContext).updateBoomojiFriendsBooid(booid, cv2);

    }

    /**
     * The invite message row gets only boomojitype, while the friend cache row gets both
     * boomojitype and is_boomoji_cruch. The contact table is not written.
     */
    public void updateInviteCrush(String booid, boolean isCrush) {


        ContentValues cv2 = new ContentValues();
        if (isCrush) {
            cv2.put("boomojitype", 1);
        } else {
            cv2.put("boomojitype", 0);

        }
        BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(booid, cv2);



        ContentValues cv = new ContentValues();
        if (isCrush) {
            cv.put("is_boomoji_cruch", 1);
            cv.put("boomojitype", 1);
        } else {
            cv.put("is_boomoji_cruch", 0);
            cv.put("boomojitype", 0);
        }

        BoomDBManager.getInstance(BooMojiApplication.mContext).updateBoomojiFriendsBooid(booid, cv);


    }


    /**
     * Acts only when an invite row exists for the booid and its is_boomoji is 0. It then marks the
     * contact's is_boomoji_cruch as 1 and sets the cache row's is_boomoji to 2. Any other value
     * leaves both tables unchanged.
     */
    public void markBoomojiInvite(String booid) {
        InviteMessage inviteMessage=  BoomDBManager.getInstance(BooMojiApplication.mContext).getMessageAboutBooid(booid);
        if(inviteMessage==null) return;
        /**
         * Invite表中is_boomoji为0时，联系人表标记crush，boomoji表的is_boomoji设为2
         */
        if (inviteMessage.getIs_boomoji() == 0) {
            ContentValues cv1 = new ContentValues();
            cv1.put("is_boomoji_cruch", 1);
            BoomDBManager.getInstance(BooMojiApplication.mContext).updateContactBooid(booid, cv1);

            ContentValues cv = new ContentValues();
            cv.put("is_boomoji", 2);
            BoomDBManager.getInstance(BooMojiApplication.mContext).updateBoomojiFriendsBooid(booid, cv);
        }
    }


    /**
     * Writes isJsonChange as 1 or 0 to the invite message row and the friend cache row. The
     * contact table is not written, unlike uploadBooFriendInvite.
     */
    public void uploadBoomojiInvite(String booid, boolean isChange) {
        LOGUtils.LOGE("uploadBooFriendInvite===000000=" + isChange);

        ContentValues cv2 = new ContentValues();
        if (isChange) {
            cv2.put("isJsonChange", 1);
        } else {
            cv2.put("isJsonChange", 0);

        }

        BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(booid, cv2);

        ContentValues cv = new ContentValues();
        if (isChange) {
            cv.put("isJsonChange", 1);
        } else {
            cv.put("isJsonChange", 0);
        }

        BoomDBManager.getInstance(BooMojiApplication.mContext).updateBoomojiFriendsBooid(booid, cv);

    }


    /**
     * Writes isJsonChange as 1 or 0 to the contact row and the friend cache row for the booid.
     * getFriendsList calls it with true when it detects a changed avatar for an existing contact.
     */
    public void uploadBooFriendInvite(String booid, boolean isChange) {
        LOGUtils.LOGE("uploadBooFriendInvite==222222==" + isChange);

        ContentValues cv2 = new ContentValues();
        if (isChange) {
            cv2.put("isJsonChange", 1);
        } else {
            cv2.put("isJsonChange", 0);

        }

        BoomDBManager.getInstance(BooMojiApplication.mContext).updateContactBooid(booid, cv2);

        ContentValues cv = new ContentValues();
        if (isChange) {
            cv.put("isJsonChange", 1);
        } else {
            cv.put("isJsonChange", 0);
        }

        BoomDBManager.getInstance(BooMojiApplication.mContext).updateBoomojiFriendsBooid(booid, cv);


    }


    /**
     * Adjusts the contact's greeting count relative to its stored value. For example, a stored
     * count of 3 becomes 4 for type 1, with the given time saved as the last time, and 2 for type
     * 2, with the time left as it was.
     */
    public void uploadBooFriendGreeting(String booid, String latTime, int greetingType, int position) {
        LOGUtils.LOGE(" sound ===  booid : " + booid + "    latTime: "+latTime + "   greetingType : "+greetingType+"   position : "+position);

        LOGUtils.LOGE("uploadBooFriendInvite==222222==" + greetingType);
        EaseUser easeUser =BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(booid);


        //更新contact
        ContentValues cvContacts = new ContentValues();
        if (greetingType == 1) {
            cvContacts.put("is_boomoji_greating_count", easeUser.getIs_boomoji_greating_count()+1);

            cvContacts.put("is_boomoji_greating_lasttime", latTime);
        } else if (greetingType == 2) {
            cvContacts.put("is_boomoji_greating_count", easeUser.getIs_boomoji_greating_count()-1);

        }
        BoomDBManager.getInstance(BooMojiApplication.mContext).updateContactBooid(booid, cvContacts);



        // For type 2, the contact is read again after the update, so the sticky FriendOneUIEvent
        // carries the new count together with the list position passed in by the caller.
        if (greetingType == 2) {
            EaseUser easeUser2 = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(booid);

            EventBus.getDefault().postSticky(new FriendOneUIEvent(position,localAnonyBoomjiList(easeUser2)));

        }


    }


    /**
     * Converts a contact into a cache-list item with is_boomoji fixed at 1 and boomojitype at 0.
     * The contact's unread message number becomes unreadMsgCount.
     */
    private BoomojiList localAnonyBoomjiList(EaseUser easeUser){


        BoomojiList boomojiList=new BoomojiList();
        boomojiList.setSex(easeUser.getSex());
        boomojiList.setUsername(easeUser.getUsername());
        boomojiList.setBooid(easeUser.getBooid());
        boomojiList.setMcc(easeUser.getMcc());
        boomojiList.setAvatar(easeUser.getAvatar());
        boomojiList.setNickname(easeUser.getNickname());
        boomojiList.setPhone(easeUser.getPhone());
        boomojiList.setIs_boomoji(1);
        boomojiList.setBoomojitype(0);
        // Only these five moji fields are copied. The others stay as the new BoomojiList's moji
        // object holds them.
        boomojiList.getMoji().setAvatar_3d_url(easeUser.getMoji().getAvatar_3d_url());
        boomojiList.getMoji().setChat_standard_url(easeUser.getMoji().getChat_standard_url());
        boomojiList.getMoji().setMe_active_url(easeUser.getMoji().getMe_active_url());
        boomojiList.getMoji().setMe_bigstandard_url(easeUser.getMoji().getMe_bigstandard_url());
        boomojiList.getMoji().setIcon(easeUser.getMoji().getIcon());
        boomojiList.setIs_boomoji_greating_lasttime(easeUser.getIs_boomoji_greating_lasttime());
        boomojiList.setIs_boomoji_greating_count(easeUser.getIs_boomoji_greating_count());
        boomojiList.setBooname(easeUser.getBooname());
        boomojiList.setUnreadMsgCount(easeUser.getReMsgNumber());
        boomojiList.setRemarkName(easeUser.getRemarkName());

        return  boomojiList;

    }

}
