/*
 * Builds the two sections of a mobile-contacts screen and hands them to MobileContract.View: app
 * users found among the phone's contacts, and contacts who are not yet users. Data comes from a
 * contacts repository, a server friend list, a JSON list cached in shared preferences under
 * "boomoji_invite_list", and local database managers. getBoomojiContacts refreshes that cache and
 * the invite table, while loadLocalMessage and getSearch only read the cache. Each friends result
 * is shown first and then starts the matching contacts query, so the contacts section is loaded
 * after the friends section. Work runs on RxJava background schedulers with results delivered on
 * the main thread, each subscription goes into one CompositeDisposable that onStop clears, and
 * each load sets static size flags on MobileContactsActivity as a side effect.
 */
package com.telmetia.boomoji.Friends.mobile;

import android.content.ContentValues;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.mobile.data.FriendItem;
import com.telmetia.boomoji.Friends.mobile.data.InviteItem;
import com.telmetia.boomoji.Friends.mobile.data.TextContactItem;
import com.telmetia.boomoji.Friends.mobile.data.TextItem;
import com.telmetia.boomoji.Friends.mobile.db.BoomojiInviteDBManager;
import com.telmetia.boomoji.Friends.mobile.util.ContactsRepository;
import com.telmetia.boomoji.Friends.search.data.FriendRequest;
import com.telmetia.boomoji.Friends.service.AuthService;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.service.model.UserInfo;
import com.telmetia.boomoji.Friends.service.response.ContactRes;
import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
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

import me.drakeet.multitype.Items;

/**
 * Keeps no list state of its own: each call re-reads its sources and builds a new Items list for
 * the view.
 */
public class MobilePresenter extends MobileContract.Presenter {

    /**
     * Called only from subscriber and error callbacks that sit after
     * observeOn(AndroidSchedulers.mainThread()), so view methods run on the main thread.
     */
    private final MobileContract.View view;
    /**
     * Holds every subscription started by this presenter so onStop can cancel them in one call.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Supplies the friendRequest and getUserByName calls used by friendRequst.
     */
    private AuthService mAuthService;
    /**
     * Supplies the getBoomojiFriends call used by getBoomojiContacts.
     */
    private FriendService mFriendService;

    public MobilePresenter(MobileContract.View view){
        this.view = view;
        this.compositeDisposable = new CompositeDisposable();
        this.mAuthService = new AuthService();
        this.mFriendService = new FriendService();
    }


    @Override
    protected void onStop() {
        // clear() disposes the pending work but leaves the container usable, so loads started
        // after onStop are still added and tracked.
        compositeDisposable.clear();
    }


    @Override
    protected void getFriends() {

    }


    /**
     * 获取contacts数据
     */
    private void getContacts() {
        // Loads phone contacts that are not app users, keeps those not flagged as in my contacts,
        // and shows them under an invite header; it is started only after a friends section has
        // been shown.
        compositeDisposable.add(ContactsRepository.getInstance().getNotBooUserContactList()
                .subscribeOn(Schedulers.io())
                .map(new Function<List<InviteMessage>, List<InviteMessage>>() {
                    @Override
                    public List<InviteMessage> apply(List<InviteMessage> lists) throws Exception {
                        // The list's size is read before any null check, so the repository must
                        // emit a non-null list.
                        Logger.d("从数据库拉取到的Contacts 列表长度为="+lists.size());
                        final List<InviteMessage> mLists = new ArrayList<>();
                        if(lists.size()>0){
                            for (InviteMessage data : lists){
                               // Entries flagged isInMyContacts are dropped here; getContactsSerch
                               // applies the same filter.
                               if(!data.isInMyContacts()){
                                   // Only an exact empty string triggers the lookup: an entry with
                                   // contact name "" gets the name DevUtil.getContactName returns
                                   // for its phone, while a non-empty name is kept as it is.
                                   if(data.getContactName().equals("")) {
                                       data.setContactName(DevUtil.getContactName(data.getPhone()));
                                   }
                                   mLists.add(data);
                               }
                            }
                        }
                        return mLists;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InviteMessage>>() {
                    @Override
                    public void accept(List<InviteMessage> inviteMessages) throws Exception {
                        Items items = new Items();
                        // The header is added first and stays even when no contacts follow, so the
                        // view always receives at least one item.
                        items.add(new TextItem(String.valueOf(BooMojiApplication.getAppContext().getResources().getText(R.string.s_invite_mobile_con))));

                        // inviteSizeEmpty is set from the filtered list, so it is true when every
                        // repository entry was in my contacts.
                        if(inviteMessages !=null && inviteMessages.size()>0){
                            MobileContactsActivity.inviteSizeEmpty = false;
                            for (InviteMessage message : inviteMessages){
                                // Value 1 tags entries that came from phone contacts;
                                // userInfo2InviteMessage uses 2 for entries built from app-user
                                // info.
                                message.setWhere_friend(1);// contact friend
                                items.add(new InviteItem(message));
                            }
                        }else{
                            MobileContactsActivity.inviteSizeEmpty = true;
                        }
                        // The whole section is passed in one call after the list is built, so the
                        // view never sees a partial section.
                        view.showContacts(items);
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
     * Copies identity, timing, school and moji fields from a UserInfo into a new InviteMessage
     * marked ACCEPT and tagged as an app-user entry; the moji copies need both message.getMoji()
     * and userInfo.getMoji() to be non-null.
     */
    private InviteMessage userInfo2InviteMessage(UserInfo userInfo){
        InviteMessage message = new InviteMessage();
        final int where_friend = 2; // boomoji friend
        message.setAvatar(userInfo.getAvatar());
        message.setBooid(userInfo.getBooid());
        message.setMsg_time(userInfo.getTime());
        message.setUsername(userInfo.getUsername());
        message.setNickname(userInfo.getNickname());
        message.setReason(userInfo.getMsg());
        message.setWhere_friend(where_friend);
        message.setInMyContacts(userInfo.isInMyContacts());
        message.setBeInContacts(userInfo.isBeInContacts());
        message.setNewSchooleId(userInfo.getNewSchooleId());
        message.setNewSchoolGrandYear(userInfo.getNewSchoolGrandYear());
        message.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
        // Eight moji fields are copied one by one into the moji object the new message already
        // holds.
        message.getMoji().setAvatar_3d_url(userInfo.getMoji().getAvatar_3d_url());
        message.getMoji().setChat_standard_url(userInfo.getMoji().getChat_standard_url());
        message.getMoji().setIcon(userInfo.getMoji().getIcon());
        message.getMoji().setMe_active_url(userInfo.getMoji().getMe_active_url());
        message.getMoji().setMe_bigstandard_url(userInfo.getMoji().getMe_bigstandard_url());
        message.getMoji().setMe_standard_url(userInfo.getMoji().getMe_standard_url());
        message.getMoji().setMe_tumble_url(userInfo.getMoji().getMe_tumble_url());
        message.getMoji().setSelfie(userInfo.getMoji().getSelfie());

        return  message;
    }

    /**
     * Sends an encrypted friend request for the followed user, then looks that user up by name; on
     * success it updates the message row, removes the entry at position from the view and updates
     * the invite table.
     */
    @Override
    protected void friendRequst(final Follow follow, final InviteMessage inviteMessage, final int position) {


        final FriendRequest friendRequest =new FriendRequest();
        friendRequest.setMsg(follow.getMsg());
        friendRequest.setOtherusername(follow.getUsername());
        friendRequest.setRequestName(follow.getRequestName());
        // The request type is fixed to "contacts", since these requests come from the
        // phone-contacts screen.
        friendRequest.setFriendtype("contacts");


        // The request is serialized to JSON with fastjson and encrypted with KeyAes, and only the
        // encrypted string goes into RequestData.
        String enStr = KeyAes.encode("AES_KEY_PLACEHOLDER", JSON.toJSONString(friendRequest));

        RequestData requestData = new RequestData();
        requestData.setData(enStr);

        Logger.d("发送friendrequest 请求开始="+inviteMessage.getBooid());
        this.compositeDisposable.add(
                mAuthService.getAuthApi().friendRequest(requestData)
                        .subscribeOn(Schedulers.single())
                        .concatMap(new Function<RequestData, ObservableSource<RequestData>>() {
                            @Override
                            public ObservableSource<RequestData> apply(RequestData requestData1) throws Exception {
                                return mAuthService.getAuthApi().getUserByName(follow.getUsername());
                            }
                        })
                        .doOnNext(new Consumer<RequestData>() {
                            @Override
                            public void accept(RequestData data) throws Exception {

                                KeyAes.decode("AES_KEY_PLACEHOLDER", data.getData());

                                // Runs in doOnNext before observeOn, so this database write
                                // happens on the background thread and finishes before the
                                // main-thread callback removes the row from the view.
                                ContentValues values = new ContentValues();
                                values.put("isPushed", 1);
                                // The stored status is the ordinal of REFUSED, so reordering that
                                // enum would change what existing rows mean.
                                values.put("status", InviteMessage.InviteMesageStatus.REFUSED.ordinal());// 未好友
                                values.put("msg_time","1000");
                                BoomDBManager.getInstance(BooMojiApplication.getAppContext()).updateMessageBooid(inviteMessage.getBooid(), values);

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
                            public void accept(RequestData requestData) throws Exception {

                                // position is the index captured when friendRequst was called, not
                                // looked up again when the response arrives.
                                view.removeFriendResult(position);
                                // The invite table is updated by booid after the view row is
                                // removed, on the main thread.
                                BoomojiInviteDBManager.getInstance(BooMojiApplication.getAppContext()).updateBoomojiFriend(inviteMessage.getBooid());
                                Logger.d("发送friendrequest 请求结束="+inviteMessage.getBooid());

                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable e) {

                                // A failure in either network call lands here, and then no row is
                                // removed from the view and neither table is updated.
                                view.showError(e);
                            }
                        })
        );

    }

    @Override
    protected void loadLocalMessage() {
        // The dummy "" item only serves to run the preference read and JSON parse on the io
        // scheduler.
        compositeDisposable.add(Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<InviteMessage>>() {
                    @Override
                    public List<InviteMessage> apply(String s) throws Exception {
                        final String friendListStr = SharedPreferencesUtil.share().getString("boomoji_invite_list");
                        // A null parse result is mapped to an empty list below, so the subscriber
                        // gets a list even when the cache was never written.
                        List<InviteMessage> friendList = JSON.parseArray(friendListStr, InviteMessage.class);
                        if (friendList == null) {
                            return Collections.emptyList();
                        }
                        return  friendList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InviteMessage>>() {
                    @Override
                    public void accept(List<InviteMessage> inviteMessages) throws Exception {

                        Items items = new Items();
                        // Same header text that saveInviteData uses, so both ways of loading give
                        // an identical friends section.
                        items.add(new TextItem(String.valueOf(BooMojiApplication.getAppContext().getResources().getText(R.string.s_booers_mobile_contacts))));

                        // friendSizeEmpty follows the cached list: an empty JSON array, as
                        // saveInviteData writes for an empty server reply, shows the placeholder
                        // item and sets the flag to true.
                        if(inviteMessages !=null && inviteMessages.size()>0){
                            MobileContactsActivity.friendSizeEmpty = false;
                            for (InviteMessage message : inviteMessages){
                                items.add(new FriendItem(message));
                            }
                        }else{
                            // now no booers
                            items.add(new TextContactItem(String.valueOf(BooMojiApplication.getAppContext().getResources().getText(R.string.s_boomobile_shown_now))));
                            MobileContactsActivity.friendSizeEmpty = true;
                        }

                        view.showFriends(items);

                        // The contacts query starts only after the friends section is shown; if
                        // the preference read fails, getContacts is never called.
                        getContacts();

                    }
                }, new BooException())
        );
    }


    /**
     * Filters the cached friends list by txt without regard to case, shows the matches, then
     * filters non-user contacts with the same text; an empty txt matches every friend at the first
     * stage because every string contains "".
     */
    @Override
    public void getSearch(final String txt) {


            compositeDisposable.add(
                    Observable.just("search")
                            .subscribeOn(Schedulers.io())
                            .map(new Function<String, Items>() {
                                @Override
                                public Items apply(String s) throws Exception {
                                    final String friendListStr = SharedPreferencesUtil.share().getString("boomoji_invite_list");
                                    List<InviteMessage> friendList = JSON.parseArray(friendListStr, InviteMessage.class);
                                    Items items = new Items();
                                    if(friendList !=null && friendList.size()>0){
                                        LOGUtils.LOGE(" ... add data "+friendList.size());
                                        // Upper-casing both sides makes each contains check
                                        // case-insensitive: "jo" matches nickname "Joe" because
                                        // "JOE" contains "JO".
                                        String searchName = txt.toUpperCase();
                                        List<InviteMessage> resultList = new ArrayList<>();
                                        if(friendList !=null && friendList.size()>0){
                                            MobileContactsActivity.friendSizeEmpty = false;
                                            // remark name

                                            List<InviteMessage> stringList = new ArrayList<>();
                                            // Five stages run in turn: remark name, nickname,
                                            // username, contact name, phone. A message that
                                            // matches at one stage is not checked again, so it
                                            // appears once in resultList. For example, with txt
                                            // "jo", remark "" and nickname "Joe", the message
                                            // fails the remark stage and matches at the nickname
                                            // stage. resultList therefore lists all remark matches
                                            // first, then nickname matches, and so on.
                                            for (InviteMessage message : friendList){
                                                // Each getter here and in the later stages is called
                                                // on every message that reaches that stage, so none
                                                // of these fields may be null.
                                                if(message.getRemarkName().toUpperCase().contains(searchName)){
                                                    resultList.add(message);
                                                }else{
                                                    stringList.add(message);
                                                }
                                            }
                                            // nick name
                                            List<InviteMessage> nickList = new ArrayList<>();
                                            for (InviteMessage message : stringList){
                                                LOGUtils.LOGE("好友备注名=== " + message.getNickname().toUpperCase());
                                                LOGUtils.LOGE("好友备注名===搜索名字= " + searchName);
                                                if(message.getNickname().toUpperCase().contains(searchName)){
                                                    resultList.add(message);
                                                }else{
                                                    nickList.add(message);
                                                }
                                            }

                                            // user name
                                            List<InviteMessage> usernameList = new ArrayList<>();
                                            for (InviteMessage message : nickList){
                                                LOGUtils.LOGE("好友UserName=== " + message.getNickname().toUpperCase());
                                                LOGUtils.LOGE("好友UserName===搜索名字= " + searchName);
                                                if(message.getUsername().toUpperCase().contains(searchName)){
                                                    resultList.add(message);
                                                }else{
                                                    usernameList.add(message);
                                                }
                                            }

                                            // contact name
                                            List<InviteMessage> contactsList = new ArrayList<>();
                                            for (InviteMessage message : usernameList){
                                                LOGUtils.LOGE("好友UserName=== " + message.getNickname().toUpperCase());
                                                LOGUtils.LOGE("好友UserName===搜索名字= " + searchName);
                                                if(message.getContactName().toUpperCase().contains(searchName)){
                                                    resultList.add(message);
                                                }else{
                                                    contactsList.add(message);
                                                }
                                            }

                                            // contact phone
                                            List<InviteMessage> phoneList = new ArrayList<>();
                                            for (InviteMessage message : contactsList){
                                                LOGUtils.LOGE("好友UserName=== " + message.getNickname().toUpperCase());
                                                LOGUtils.LOGE("好友UserName===搜索名字= " + searchName);
                                                if(message.getPhone().toUpperCase().contains(searchName)){
                                                    resultList.add(message);
                                                }else{
                                                    phoneList.add(message);
                                                }
                                            }

                                            // search
                                            for (InviteMessage message : resultList){
                                                // The search string is rebuilt from remark name,
                                                // contact name, nickname, username and phone,
                                                // separated by spaces, so every match from the
                                                // stages above also passes this second check.
                                                message.setSearch(message.getRemarkName()+" "+message.getContactName()+" "+message.getNickname()+" "+message.getUsername()+" "+message.getPhone());
                                                if(message.getSearch().toUpperCase().contains(txt.toUpperCase())){
                                                    items.add(new FriendItem(message));
                                                }
                                            }
                                        }else{
                                            MobileContactsActivity.friendSizeEmpty = true;
                                        }
                                    }

                                    // Unlike loadLocalMessage, no header or placeholder item is
                                    // added, so an empty cache or no match gives an empty list.
                                    return items;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Items>() {
                                @Override
                                public void accept(Items inviteMessages) throws Exception {

                                    view.showSearchFriends(inviteMessages);
                                    // The contacts search starts only after the friend results are
                                    // shown, which keeps the two sections in that order.
                                    getContactsSerch(txt);

                                }
                            }, new BooException() {
                                @Override
                                protected void handleException(Throwable e) {
                                    Logger.d("获取relationship 出错");
                                    view.showError(e);
                                }
                            })
            );

    }

    /**
     * Same source and isInMyContacts filter as getContacts, but it does not fill in empty contact
     * names and adds no header; only entries matching txt are shown.
     */
    private void getContactsSerch(final String txt) {
        compositeDisposable.add(ContactsRepository.getInstance().getNotBooUserContactList()
                .subscribeOn(Schedulers.io())
                .map(new Function<List<InviteMessage>, List<InviteMessage>>() {
                    @Override
                    public List<InviteMessage> apply(List<InviteMessage> lists) throws Exception {
                        Logger.d("从数据库拉取到的Contacts 列表长度为="+lists.size());
                        final List<InviteMessage> mLists = new ArrayList<>();
                        if(lists.size()>0){
                            for (InviteMessage data : lists){
                                if(!data.isInMyContacts()){
                                    mLists.add(data);
                                }
                            }
                        }
                        return mLists;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InviteMessage>>() {
                    @Override
                    public void accept(List<InviteMessage> inviteMessages) throws Exception {
                        Items items = new Items();


                        if(inviteMessages !=null && inviteMessages.size()>0){
                            MobileContactsActivity.inviteSizeEmpty = false;
                            for (InviteMessage message : inviteMessages){
                                // A message is added here when its phone contains txt, or below
                                // when only its search string does. For example, with txt "12" and
                                // phone "3312", it is added here and the second check is skipped,
                                // so no message is added twice.
                                if(message.getPhone().toUpperCase().contains(txt.toUpperCase())){
                                    items.add(new InviteItem(message));
                                }
                                message.setWhere_friend(1);// contact friend

                                // getSearch() is called on each contact entry, so each one must
                                // carry a non-null search string.
                                if(message.getSearch().toUpperCase().contains(txt.toUpperCase())){
                                   if(!message.getPhone().toUpperCase().contains(txt.toUpperCase())){
                                       items.add(new InviteItem(message));
                                   }
                                }
                            }
                        }else{
                            MobileContactsActivity.inviteSizeEmpty = true;
                        }
                        // The view gets only the matching contact items; inviteSizeEmpty reflects
                        // the unfiltered list, not the matches.
                        view.showSearchContacts(items);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.showError(e);
                    }
                })
        );
    }


    @Override
    protected void getBoomojiContacts() {
        // Fetches the server list of app users among the phone contacts; because the subscriber
        // runs on the main thread, saveInviteData's database and preference writes run there too.
        compositeDisposable.add(mFriendService.getFriendApi().getBoomojiFriends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactRes>() {
                    @Override
                    public void accept(ContactRes contactRes) throws Exception {
                        LOGUtils.LOGE("#############FriendsPresenter#############  =" + JSON.toJSONString(contactRes));
                        saveInviteData(contactRes);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.showError(e);
                        LOGUtils.LOGE("AAAAA========90----3333333");
                    }
                })
        );

    }

    /**
     * Rebuilds the local invite table and the preference cache from the server reply, flags
     * matching phone contacts as app users, then reads the table back to show the friends section
     * and start the contacts load; a null reply does nothing.
     */
    private void saveInviteData(ContactRes res){

        if(res != null){

            List<ContactRes.DataBean> data = res.getData();
            List<InviteMessage> boomojiInviteMessage = new ArrayList<>();

            //是否为boomoji好友
            if(data != null && data.size() == 0){
                BoomojiInviteDBManager.getInstance(BooMojiApplication.mContext).deleteAllBoomojiInvite();
                SharedPreferencesUtil.share().save("boomoji_invite_list", JSON.toJSONString(new ArrayList<InviteMessage>()));
            }
            if(data != null && data.size() > 0){

                List<InviteMessage> inviteMessages = localToInvite(data);
                // The local invite table is wiped before it is rebuilt from this response, so it
                // never keeps rows for users the server no longer returns. An empty list clears
                // it above; a null list leaves the old rows in place.
                BoomojiInviteDBManager.getInstance(BooMojiApplication.mContext).deleteAllBoomojiInvite();

                final List<EaseUser> myFriendsList = BoomDBManager.getInstance(BooMojiApplication.getAppContext()).getMyFriendsList(true);

                // Server entries whose booid matches a friend in BoomDBManager's friends list are
                // collected; with server users A, B, C and friend B, only B is collected.
                for (InviteMessage message : inviteMessages){
                    if(myFriendsList != null && myFriendsList.size() > 0){
                        for(EaseUser user :myFriendsList){
                            if(message.getBooid().equals(user.getBooid())){
                                boomojiInviteMessage.add(message);
                            }
                        }
                    }
                }

                if(boomojiInviteMessage.size()>0){
                    for (InviteMessage msg : boomojiInviteMessage){

                        ContentValues values = new ContentValues();
                        values.put("is_boo",1);
                        // Friends are still flagged is_boo = 1 on their phone contact row, so they
                        // do not fall back into the non-user contacts list.
                        BoomDBManager.getInstance(BooMojiApplication.mContext).updateLoacalContactsPhone(msg.getPhone(),values);

                    }
                    // Already-friends are removed before the cache and table are written; in the
                    // example above only A and C remain.
                    inviteMessages.removeAll(boomojiInviteMessage);
                }

                String inviteString = JSON.toJSONString(inviteMessages);
                // The cache is written before the own-number filter below, so it can hold an entry
                // whose phone equals the registered phone.
                SharedPreferencesUtil.share().save("boomoji_invite_list",inviteString);


                for (InviteMessage message : inviteMessages){

                    // ONLY SERVER PHONE ！=USER PHONE
                    if(!PreferenceManager.getInstance().getRegisterPhone().equals(message.getPhone())){
                        BoomojiInviteDBManager.getInstance(BooMojiApplication.mContext).saveFriendContact(message);
                    }

                    ContentValues values = new ContentValues();
                    values.put("is_boo",1);
                    BoomDBManager.getInstance(BooMojiApplication.mContext).updateLoacalContactsPhone(message.getPhone(),values);
                }
            }
            //查询是否是boomojiuser
            List<InviteMessage> invtersMessages = BoomojiInviteDBManager.getInstance(BooMojiApplication.mContext).getLocalBoomojiInvite();

            Items items = new Items();
            items.add(new TextItem(String.valueOf(BooMojiApplication.getAppContext().getResources().getText(R.string.s_booers_mobile_contacts))));

            if(invtersMessages !=null && invtersMessages.size()>0){
                MobileContactsActivity.friendSizeEmpty = false;
                for (InviteMessage message : invtersMessages){
                    // Every shown entry is given status ADD, whatever status the table stored.
                    message.setStatus(InviteMessage.InviteMesageStatus.ADD);
                    items.add(new FriendItem(message));
                }
            }else{
                // now no booers
                items.add(new TextContactItem(String.valueOf(BooMojiApplication.getAppContext().getResources().getText(R.string.s_boomobile_shown_now))));
                MobileContactsActivity.friendSizeEmpty = true;
            }
            view.showFriends(items);
            // The contacts query starts only after the friends section has been handed to the
            // view.
            getContacts();
            LOGUtils.LOGE(" friends UI ----- onFriendListDoneEvent ...... 333333333333" );

        }
    }

    /**
     * Maps each server record to an InviteMessage with status ADD; a null or empty input gives an
     * empty list.
     */
    private List<InviteMessage> localToInvite(List<ContactRes.DataBean> res) {

        List<InviteMessage> messages = new ArrayList<>();

        if (res != null && res.size() > 0) {
            for (ContactRes.DataBean bean : res) {
                InviteMessage message = new InviteMessage();
                message.setPhone(bean.getUser().getPhone());
                message.setContactName(bean.getUser().getContactname());
                // booname prefers a non-empty nickname: nickname "Kim" gives "Kim", while nickname
                // "" with username "kim" gives "kim". getNickname must not be null.
                if(!bean.getUser().getNickname().equals("")){
                    message.setBooname(bean.getUser().getNickname());
                }else {
                    message.setBooname(bean.getUser().getUsername());
                }
                message.setMcc(bean.getUser().getMcc());
                message.setBooid(bean.getUser().getBooid());
                message.setSex(bean.getUser().getSex());
                message.setNickname(bean.getUser().getNickname());
                message.setUsername(bean.getUser().getUsername());
                message.setAvatar(bean.getUser().getAvatar());
                message.setStatus(InviteMessage.InviteMesageStatus.ADD);
                // Only four moji fields are copied here (icon, active, chat standard and 3D avatar
                // URLs), so the other moji fields keep the values of a new InviteMessage.
                message.getMoji().setIcon(bean.getMoji().getIcon());
                message.getMoji().setMe_active_url(bean.getMoji().getMe_active_url());
                message.getMoji().setChat_standard_url(bean.getMoji().getChat_standard_url());
                message.getMoji().setAvatar_3d_url(bean.getMoji().getAvatar_3d_url());
                messages.add(message);
            }
        }
        return messages;
    }

}
