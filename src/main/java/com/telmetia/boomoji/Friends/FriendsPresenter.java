package com.telmetia.boomoji.Friends;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.Friends.schooltool.data.LoadingContactEvent;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.Friends.service.model.ContactInfo;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.Friends.service.request.RequestBase;
import com.telmetia.boomoji.Friends.service.request.UploadContactsReq;
import com.telmetia.boomoji.Friends.service.response.BaseRes;
import com.telmetia.boomoji.Friends.util.ContactInfoManager;
import com.telmetia.boomoji.Friends.util.ProfileRes;
import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.KeyAes;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the friends screen. Database reads run on the io scheduler, and results that reach
 * the view are delivered on the main thread.
 */
public class FriendsPresenter extends FriendsContract.Presenter {
    public static final String SELECT_UPLOAD_CONTACT = "select_anonymous_friend_contact";
    public static String SELECT_ANONYMOUS_FRIEND = "select_anonymous_friend";
    public static String SELECT_NEW_FRIEND = "select_new_friend";
    public static final String SELECT_WH_LIST = "select_f_list";
    public static final String SELECT_ANONY_BOOID = "select_anonymous_friend_booid";
    public static final String SELECT_ANONYMOUS_MATCH_FRIEND = "select_anonymous_mactch_friend";
    private final FriendsContract.View view;
    private CompositeDisposable compositeDisposable;
    private FriendService friendService;
    private UserService mUserService;

    @Override
    protected List<NormalMultipleEntity> getBaseData() {
        // Returns exactly two entries, a SINGLE_WH item followed by a SINGLE_FRIEND_GG item with an
        // empty string. The loop runs once because its bounds are 0..0.
        List<NormalMultipleEntity> strings = new ArrayList<>();
        for (int i = 0; i <= 0; i++) {
            strings.add(new NormalMultipleEntity(NormalMultipleEntity.SINGLE_WH));
            strings.add(new NormalMultipleEntity(NormalMultipleEntity.SINGLE_FRIEND_GG, ""));
        }
        return strings;
    }

    @Override
    @SuppressLint("CheckResult")
    public void uploadContacts() {
        // Runs in the background: syncs the device contacts into the local table, then returns the
        // rows still waiting to be uploaded. The result is not observed on the main thread, so the
        // follow-up steps also run on the io thread.
        Observable.fromCallable(new Callable<ArrayList<UploadContactsReq>>() {
            @Override
            public ArrayList<UploadContactsReq> call() throws Exception {
                List<LocalContactsInfo> localContacts = BoomDBManager.getInstance(BooMojiApplication.mContext).getLocalContactsListAll();
                ArrayList<ContactInfo> contacts = ContactInfoManager.getInstance().getLocalMyContactsInfo(BooMojiApplication.mContext);

                // When the device has no contacts, the whole local invite table is cleared instead
                // of being merged.
                if (contacts != null && contacts.size() > 0) {
                    saveContactList(BooMojiApplication.getAppContext(), contacts, localContacts);
                    LOGUtils.LOGE("#############FriendsPresenter############# 上传加载本地手机联系人个数 " + contacts.size());
                } else {
                    BoomDBManager.getInstance(BooMojiApplication.mContext).deleteOneLocalInviteAllDao();
                    LOGUtils.LOGE("#############FriendsPresenter############# 本地手机联系人清空 ");
                }

                return BoomDBManager.getInstance(BooMojiApplication.mContext).getUploadLocalContactsList();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ArrayList<UploadContactsReq>>() {
                    @Override
                    public void accept(ArrayList<UploadContactsReq> uploadContactsReqs) throws Exception {
                        // An empty upload list means nothing changed. The "upload" flag is stored
                        // and listeners are told the sync finished without a network call.
                        if (uploadContactsReqs.size() > 0) {//需要上传服务器
                            LOGUtils.LOGE( "#############FriendsPresenter#############" + "通讯录有变化,上传通讯录");
                            uploadLocalContact(uploadContactsReqs);
                        }else {
                            LOGUtils.LOGE("friendFragment==通讯录无变化==" + "  " + System.currentTimeMillis());
                            SharedPreferencesUtil.share().save(SELECT_UPLOAD_CONTACT, "upload");
                            notifyUploadOver();
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // Any failure still posts the loading-finished event, so the loading
                        // indicator is never left showing.
                        EventBus.getDefault().post(new LoadingContactEvent(false));
                    }
                });
    }

    /**
     * Merges device contacts into the local table. Rows are matched by both contact name and phone
     * number. New contacts start with remind, isBoo and isPush set to 0, and existing rows keep
     * those flags. Stored rows with no matching device contact are deleted. The registered user's
     * own number is never saved.
     */
    private void saveContactList(Context context, ArrayList<ContactInfo> contacts, List<LocalContactsInfo> myLocalContacts) {
        if (contacts != null) {
            ArrayList<LocalContactsInfo> stringList = new ArrayList<>();
            List<LocalContactsInfo> oldData = new ArrayList<>();
            // Works on a copy, so pruning oldData does not affect the caller's list. After the
            // loop, oldData holds only the stored rows that have no device contact with the same
            // name and phone.
            oldData.addAll(myLocalContacts);

            for (ContactInfo u : contacts) {
                int size = oldData.size();
                if (size > 0) {//删除新数据里面不存在的数据
                    for (int i = 0; i < size; i++) {
                        if (i != oldData.size()) {
                            LocalContactsInfo invite = oldData.get(i);
                            if (invite != null && invite.getStr_contact_name().equals(u.getContactName()) && invite.getStr_phone_number().equals(u.getPhone())) {
                                oldData.remove(oldData.get(i));
                                size--;
                                // The index is stepped back after a removal so the element that
                                // shifted into slot i is checked next. The size bound shrinks to
                                // match.
                                i--;
                            }
                        }
                    }
                }
            }

            for (ContactInfo u : contacts) {
                LocalContactsInfo info = new LocalContactsInfo();
                info.setAvater(u.getAvatar());
                String phone = u.getPhone();
                String phoneName = u.getContactName();
                String avatar = u.getAvatar();
                LocalContactsInfo contactsInfoForOne = BoomDBManager.getInstance(BooMojiApplication.mContext).getLocalContactsInfoForOne(u.getContactName(), u.getPhone());

                if (contactsInfoForOne == null) {
                    info.setRemind(0);
                    info.setIsBoo(0);
                    info.setIsPush(0);
                } else {
                    info.setPhone_relation_ount(contactsInfoForOne.getPhone_relation_ount());
                    info.setRemind(contactsInfoForOne.isRemind());
                    info.setIsBoo(contactsInfoForOne.getIsBoo());
                    info.setIsPush(contactsInfoForOne.getIsPush());
                }

                info.setStr_contact_name(phoneName);
                // phoneName is dereferenced here without a null check, so a null contact name
                // throws and fails the whole sync.
                if (phone != null && !phoneName.equals("")) {
                    info.setAvater(ContactInfoManager.getPersonAvatar(context, phoneName, u.getPhone()));
                } else {
                    info.setAvater("");
                }

                // Skips the registered user's own number so it is never stored or uploaded as a
                // contact.
                if (!PreferenceManager.getInstance().getRegisterPhone().equals(u.getPhone())) {
                    info.setStr_email("");
                    info.setStr_letter(u.getInitialLetter());
                    info.setStr_mcc(u.getMcc());
                    info.setStr_phone_number(u.getPhone());
                    stringList.add(info);
                }

                LOGUtils.LOGE("phoneName===" + phoneName + "avatar==" + avatar + "threadname:" + Thread.currentThread().getName());

                // This loop removes matched rows from myLocalContacts itself, so the caller's list
                // is modified in place.
                if (contactsInfoForOne != null && myLocalContacts != null && myLocalContacts.size() > 0) {
                    int size = myLocalContacts.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            if (i != myLocalContacts.size()) {
                                LocalContactsInfo invite = myLocalContacts.get(i);
                                if (invite != null && invite.getStr_contact_name().equals(contactsInfoForOne.getStr_contact_name()) && invite.getStr_phone_number().equals(contactsInfoForOne.getStr_phone_number())) {
                                    myLocalContacts.remove(myLocalContacts.get(i));
                                    size--;
                                    i--;
                                }
                            }
                        }
                    }
                }
            }

            // All kept contacts are saved in one batch, and this happens before the stale rows are
            // deleted.
            if (stringList.size() > 0) {
                BoomDBManager.getInstance(BooMojiApplication.mContext).saveLocalContactsList(stringList);
            }

            if (oldData.size() > 0) {
                int size = oldData.size();
                for (int i = 0; i < size; i++) {
                    String phone = oldData.get(i).getStr_phone_number();
                    String contactName = oldData.get(i).getStr_contact_name();
                    BoomDBManager.getInstance(BooMojiApplication.mContext).deleteOneLocalInviteDao(contactName, phone);
                }
            }
        }

    }

    private void uploadLocalContact(ArrayList<UploadContactsReq> uploadContactsReqs) {
        RequestBase base1 = new RequestBase();
        base1.setData(uploadContactsReqs);

        LOGUtils.LOGE( "#############FriendsPresenter#############" + "上传数据为=" + JSON.toJSONString(base1));

        // The request runs on Schedulers.single(), so uploads are serialized. The subscription is
        // held in compositeDisposable.
        compositeDisposable.add(friendService.getFriendApi().uplaodContacts(base1)
                .subscribeOn(Schedulers.single()).subscribe(new Consumer<BaseRes>() {
                    @Override
                    public void accept(BaseRes baseRes) throws Exception {
                        LOGUtils.LOGE("#############FriendsPresenter#############" + "上传返回数据为=" + JSON.toJSONString(baseRes));
                        notifyUploadOver();
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        LOGUtils.LOGE( "AAAAA========90----222222");
                        // Success and failure both end with notifyUploadOver, so listeners always
                        // receive the finished broadcast.
                        notifyUploadOver();
                    }
                })
        );
    }

    /**
     * Tells both listener styles that the contact sync is finished: a system broadcast
     * "action_contact_changed" and a LoadingContactEvent(false) on EventBus.
     */
    private void notifyUploadOver(){
        Intent intent = new Intent("action_contact_changed");
        BooMojiApplication.getAppContext().sendBroadcast(intent);
        EventBus.getDefault().post(new LoadingContactEvent(false));
    }

    @Override
    @SuppressLint("CheckResult")
    protected void localContacts() {
        // Builds type-10 list entries from stored contacts that were loaded with the "0" filter,
        // sorted by letter. The finished list is delivered to an empty consumer.
        Observable.fromCallable(() -> {
            List<InviteMessage> localAllFriends = new ArrayList<>();
            List<LocalContactsInfo> localContactsList = BoomDBManager.getInstance(BooMojiApplication.mContext).getLocalContactsList("0");
            compareContacts2(localContactsList);
            List<InviteMessage> temp = localContactsInfoToInvite(localContactsList);
            //添加本地联系人
            localAllFriends.addAll(temp);
            List<NormalMultipleEntity> normalMultipleEntities = new ArrayList<>();

            if (localAllFriends.size() > 0) {
                for (int i = 0; i < localAllFriends.size(); i++) {
                    NormalMultipleEntity multipleEntity = new NormalMultipleEntity(NormalMultipleEntity.SINGLE_INVITE, localAllFriends.get(i));
                    normalMultipleEntities.add(multipleEntity);
                }
            }
            return normalMultipleEntities;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NormalMultipleEntity>>() {
                    @Override
                    public void accept(List<NormalMultipleEntity> normalMultipleEntities) throws Exception {

                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        EventBus.getDefault().post(new LoadingContactEvent(false));
                    }
                });
    }

    /**
     * Sorts in place, first by initial letter and then by contact name. The "#" letter always
     * sorts last. For example, the letters A, #, B come out as A, B, #.
     */
    private void compareContacts2(List<LocalContactsInfo> contacts) {
        Collections.sort(contacts, new Comparator<LocalContactsInfo>() {
            @Override
            public int compare(LocalContactsInfo o1, LocalContactsInfo o2) {
                if (o1.getStr_letter().equals(o2.getStr_letter())) {
                    return o1.getStr_contact_name().compareTo(o2.getStr_contact_name());
                } else {
                    // These checks run only when the two letters differ, so two "#" entries fall
                    // through to the name comparison.
                    if ("#".equals(o1.getStr_letter())) {
                        return 1;
                    } else if ("#".equals(o2.getStr_letter())) {
                        return -1;
                    }
                    return o1.getStr_letter().compareTo(o2.getStr_letter());
                }
            }
        });
    }

    /**
     * Maps each stored contact to an InviteMessage. The contact name fills booname, nickname and
     * username, and is_boomoji is always set to 1. A null or empty input gives an empty list.
     */
    private List<InviteMessage> localContactsInfoToInvite(List<LocalContactsInfo> localContactsList) {
        List<InviteMessage> inviteMessageList = new ArrayList<>();
        if (localContactsList != null && localContactsList.size() > 0) {
            for (LocalContactsInfo localContactsInfo : localContactsList) {
                InviteMessage inviteMessage = new InviteMessage();
                inviteMessage.setPhone(localContactsInfo.getStr_phone_number());
                inviteMessage.setBooname(localContactsInfo.getStr_contact_name());
                inviteMessage.setMcc(localContactsInfo.getStr_mcc());
                inviteMessage.setNickname(localContactsInfo.getStr_contact_name());
                inviteMessage.setUsername(localContactsInfo.getStr_contact_name());
                inviteMessage.setAvatar(localContactsInfo.getAvater());
                inviteMessage.setLetter(localContactsInfo.getStr_letter());
                inviteMessage.setIs_boomoji(1);
                inviteMessageList.add(inviteMessage);
            }
        }
        return inviteMessageList;
    }

    public FriendsPresenter(FriendsContract.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        friendService = new FriendService();
        mUserService = new UserService();
    }

    @Override
    public void getProfile() {
        compositeDisposable.add(
                mUserService.getUserApi().getPfofile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<com.telmetia.boomoji.user.usermodel.BaseRes>() {
                            @Override
                            public void accept(com.telmetia.boomoji.user.usermodel.BaseRes baseRes) throws Exception {
                                LOGUtils.LOGE("  /profile   " + baseRes);
                                if (baseRes != null) {
                                    // The profile payload is decrypted before it is parsed as
                                    // JSON. A decrypt or parse failure goes to the empty error
                                    // handler.
                                    String password = KeyAes.decode("YOUR_AES_KEY",baseRes.getData());
                                    LOGUtils.LOGE("解密后  /profile   " + password);
                                    ProfileRes profileRes = JSONUtils.fromJson(password, ProfileRes.class);
                                    String phone = profileRes.getPhone();
                                    String max_friend_count = profileRes.getMax_friend_count();
                                    String nickname = profileRes.getNickname();
                                    String sex = profileRes.getSex();
                                    PreferenceManager.getInstance().setRegisterNickname(nickname);
                                    LOGUtils.LOGE("解密后  /profile ===maxFriendCount  " + max_friend_count);
                                    // Integer.parseInt throws on a null or non-numeric
                                    // max_friend_count. The exception goes to the error handler,
                                    // and the max count is not saved.
                                    int maxFriendCount = Integer.parseInt(max_friend_count);
                                    LOGUtils.LOGE("解密后  /profile ===性别==222222222===  " + sex);
                                    PreferenceManager.getInstance().setMaxFriendCount(maxFriendCount);
                                    if (phone != null && !phone.equals("")) {
                                    }
                                }
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable e) {

                            }
                        })
        );
    }

    @Override
    protected void getFriendMark() {
        Observable.create(new ObservableOnSubscribe<List<EaseUser>>() {
            @Override
            public void subscribe(ObservableEmitter<List<EaseUser>> emitter) throws Exception {
                List<EaseUser> myFriendsList = BoomDBManager.getInstance(BooMojiApplication.mContext).getMyFriendsList(true);
                emitter.onNext(myFriendsList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<EaseUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<EaseUser> easeUsers) {
                        // Sums unread messages and greeting counts across all friends for the tab
                        // badge. An empty or null list shows 0 for both.
                        int messageSize = 0;
                        int greetingCount = 0;
                        if (easeUsers != null && easeUsers.size() > 0) {
                            for (int i = 0; i < easeUsers.size(); i++) {
                                messageSize += easeUsers.get(i).getReMsgNumber();
                                greetingCount += easeUsers.get(i).getIs_boomoji_greating_count();
                            }
                            view.showFriendTab(greetingCount, messageSize);
                        } else {
                            view.showFriendTab(0, 0);
                        }
                        LOGUtils.LOGE("messageSize===" + messageSize + "greetingCount===" + greetingCount);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void getMyFriendList() {
        Observable.create(new ObservableOnSubscribe<List<BoomojiList>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BoomojiList>> emitter) throws Exception {
                List<BoomojiList> my_friend_list = BoomDBManager.getInstance(BooMojiApplication.mContext).getBoomojiFriendsList();
                List<BoomojiList> boomojiLists = new ArrayList<>();
                // When friends exist, an empty BoomojiList is added at the end, after all the
                // friends. Inserting the friends at index 0 puts them ahead of it. No friends
                // gives an empty list.
                if (my_friend_list.size() > 0) {
                    BoomojiList fi = new BoomojiList();
                    boomojiLists.add(fi);
                    boomojiLists.addAll(0, my_friend_list);
                }
                emitter.onNext(boomojiLists);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BoomojiList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<BoomojiList> boomojiLists) {
                        view.showMyFriendList(boomojiLists);
                        LOGUtils.LOGE("messageSize==boomojiLists=" + boomojiLists.size());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
