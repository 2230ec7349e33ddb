/*
 * Reads friend records from the local database and turns each into a display entry with a name,
 * avatar and index letter. The entries are sorted by letter with "#" last, stored as JSON in
 * shared preferences and passed to the view. getAnonymousList runs the database read on the io
 * scheduler and sends only the friend count to the view through the main thread. The full list
 * reaches showBoomojiFriend from saveBoomojiFriend, which posts to the main thread itself. Crush
 * records go through getCrushFriend and saveAnonyMatchFriend under their own preferences key, and
 * downProfile fetches one user's profile and reports the outcome with the caller's position.
 */
package com.telmetia.boomoji.discover.vrfilm;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.BoomojiFriendInfo;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.home.tools.UserInfoData;
import com.telmetia.boomoji.home.tools.UserJsonRepository;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BoomojiFriendPresenter extends BoomojiFriendContract.Presenter {
    /**
     * Receives every result and is held for the presenter's whole lifetime.
     */
    private final BoomojiFriendContract.View view;
    private CompositeDisposable compositeDisposable;
    private FriendService friendService;
    private UserService mUserService;
    /**
     * Set by getAnonymousList, on the io thread, to the raw database result, which may be null.
     */
    private List<BoomojiList> mBoomojiInviteList;
    private List<BoomojiList> mBoomojiCrushList;
    /**
     * Preferences key for the sorted friend list as JSON; getInviteFriend and saveBoomojiFriend
     * reset it to "" when there are no friends.
     */
    public static final String SELECT_NEW_VRFILM_FRIEND = "select_new_virfilm_friend";
    public static final String SELECT_UPLOAD_CONTACT = "select_anonymous_friend_contact";
    /**
     * 暗恋
     */
    public static final String SELECT_UPLOAD_VRFILM_CONTACT = "select_anonymous_virfilm_friend_contact";
    public static final String SELECT_WH_LIST = "select_f_list";

    /**
     * 好友数量
     */
    private static int countFriend;
    /**
     * Reset at the start of each getAnonymousList call, so it counts only that call's friends.
     */
    private int friendsCount  = 0;

    /**
     * Each presenter creates its own service instances here.
     */
    public BoomojiFriendPresenter(BoomojiFriendContract.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        friendService = new FriendService();
        mUserService = new UserService();
    }

    /**
     * boomoji好友-本地
     *
     * @param inviteList
     */
    private void saveBoomojiFriend(List<BoomojiList> inviteList) {
        // Builds display entries from database records, then sorts, caches and shows them. A null
        // or empty list still reaches the view as an empty list and clears the key.
        List<BoomojiFriendInfo> newInvites = new ArrayList<>();
        //有boomoji好友就显示
        if (inviteList != null) {
            List<InviteMessage> mInvitelist = new ArrayList<>();
            if (inviteList != null && inviteList.size() > 0) {
                for (int j = 0; j < inviteList.size(); j++) {
                    BoomojiFriendInfo nearInfo = new BoomojiFriendInfo();
                    // Both branches of this phone check build the entry the same way, so a record
                    // matching the registered phone is listed like any other.
                    if (!PreferenceManager.getInstance().getRegisterPhone().equals(inviteList.get(j).getPhone())) {
                        nearInfo.setSex(inviteList.get(j).getSex());
                        nearInfo.setUsername(inviteList.get(j).getUsername());
                        // Display name order: remark name if non-empty, else nickname if non-null
                        // and non-empty, else username. For example, remark "" and nickname "Mia"
                        // give "Mia".
                        if (!inviteList.get(j).getRemarkName().equals("")) {
                            nearInfo.setBooname(inviteList.get(j).getRemarkName());
                        } else if (inviteList.get(j).getNickname() != null && !inviteList.get(j).getNickname().equals("")) {
                            nearInfo.setBooname(inviteList.get(j).getNickname());
                        } else {
                            nearInfo.setBooname(inviteList.get(j).getUsername());
                        }
                        // An absent or empty icon is stored as "" rather than null.
                        if (inviteList.get(j).getMoji().getIcon() != null && !inviteList.get(j).getMoji().getIcon().equals("")) {
                            nearInfo.setAvatar(inviteList.get(j).getMoji().getIcon());
                        } else {
                            nearInfo.setAvatar("");
                        }
                        //转换拼音首字母
                        String pinyin = nearInfo.getBooname().toUpperCase();
                        char pinyin_char = pinyin.charAt(0);
                        String head = pinyin_char + "";
                        if (!StringUtils.check(head)) {
                            if (StringUtils.isChineseChar(head)) {
                                head = "" + StringUtils.getPinYinHeadChar(nearInfo.getBooname()).toUpperCase().charAt(0);
                            } else {
                                head = "#";
                            }
                        }
                        nearInfo.setIsLetter(head);
                        nearInfo.setBooid(inviteList.get(j).getBooid());
                        nearInfo.setMcc(inviteList.get(j).getMcc());
                        nearInfo.setNickname(inviteList.get(j).getNickname());
                        nearInfo.setPhone(inviteList.get(j).getPhone());
                        // The 3D avatar URL is stored as the entry's json value, and both change
                        // flags start at 0.
                        nearInfo.setJson(inviteList.get(j).getMoji().getAvatar_3d_url());
                        nearInfo.setNewFriend(0);
                        nearInfo.setJsonChange(0);
                        newInvites.add(nearInfo);
                    } else {
                        nearInfo.setSex(inviteList.get(j).getSex());
                        nearInfo.setUsername(inviteList.get(j).getUsername());
                        if (!inviteList.get(j).getRemarkName().equals("")) {
                            nearInfo.setBooname(inviteList.get(j).getRemarkName());
                        } else if (inviteList.get(j).getNickname() != null && !inviteList.get(j).getNickname().equals("")) {
                            nearInfo.setBooname(inviteList.get(j).getNickname());
                        } else {
                            nearInfo.setBooname(inviteList.get(j).getUsername());
                        }
                        if (inviteList.get(j).getMoji().getIcon() != null && !inviteList.get(j).getMoji().getIcon().equals("")) {
                            nearInfo.setAvatar(inviteList.get(j).getMoji().getIcon());
                        } else {
                            nearInfo.setAvatar("");
                        }
                        //转换拼音首字母
                        String pinyin = nearInfo.getBooname().toUpperCase();
                        char pinyin_char = pinyin.charAt(0);
                        String head = pinyin_char + "";
                        if (!StringUtils.check(head)) {
                            if (StringUtils.isChineseChar(head)) {
                                head = "" + StringUtils.getPinYinHeadChar(nearInfo.getBooname()).toUpperCase().charAt(0);
                            } else {
                                head = "#";
                            }
                        }
                        nearInfo.setIsLetter(head);
                        nearInfo.setBooid(inviteList.get(j).getBooid());
                        nearInfo.setMcc(inviteList.get(j).getMcc());
                        nearInfo.setNickname(inviteList.get(j).getNickname());
                        nearInfo.setPhone(inviteList.get(j).getPhone());
                        nearInfo.setJson(inviteList.get(j).getMoji().getAvatar_3d_url());
                        nearInfo.setNewFriend(0);
                        nearInfo.setJsonChange(0);
                        newInvites.add(nearInfo);
                    }
                }
            }
        }
        // Sorting happens in place before serialising, so the cached JSON and the list given to
        // the view are in the same order.
        compareContacts2(newInvites);
        if (newInvites.size() > 0) {
            String Json_Invite = JSON.toJSONString(newInvites);
            LOGUtils.LOGE("boomoji好友 保存选中用户的数据 : " + Json_Invite);
            // The key is cleared first and then written only if the JSON text is non-empty.
            SharedPreferencesUtil.share().save(SELECT_NEW_VRFILM_FRIEND, "");
            if (!Json_Invite.equals("")) {
                SharedPreferencesUtil.share().save(SELECT_NEW_VRFILM_FRIEND, Json_Invite);
            }
        } else {
            SharedPreferencesUtil.share().save(SELECT_NEW_VRFILM_FRIEND, "");
        }
        // Called from getAnonymousList's subscribe on the io scheduler, so the view is notified
        // on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                view.showBoomojiFriend(newInvites);
            }
        });
    }

    /**
     * 暗恋 数据-本地
     *
     * @param mCMCrushList
     */
    private void saveAnonyMatchFriend(List<BoomojiList> mCMCrushList) {
        // Differs from saveBoomojiFriend in three ways: records with an empty booid are skipped,
        // the user's own phone is left out, and the name is the nickname else the username, with
        // no remark name.
        List<BoomojiFriendInfo> mAnonymousList = new ArrayList<>();
        List<BoomojiFriendInfo> mNewAnonymousList = new ArrayList<>();
        //有暗恋用户的时候显示
        if (mCMCrushList != null) {
            if (mCMCrushList != null && mCMCrushList.size() > 0) {
                for (int i = 0; i < mCMCrushList.size(); i++) {
                    if (!mCMCrushList.get(i).getBooid().equals("")) {
                        BoomojiFriendInfo nearInfo = new BoomojiFriendInfo();
                        if (!PreferenceManager.getInstance().getRegisterPhone().equals(mCMCrushList.get(i).getPhone())) {
                            nearInfo.setSex(mCMCrushList.get(i).getSex());
                            nearInfo.setUsername(mCMCrushList.get(i).getUsername());
                            if (!mCMCrushList.get(i).getNickname().equals("")) {
                                nearInfo.setBooname(mCMCrushList.get(i).getNickname());
                            } else {
                                nearInfo.setBooname(mCMCrushList.get(i).getUsername());
                            }
                            if (mCMCrushList.get(i).getMoji().getIcon() != null && !mCMCrushList.get(i).getMoji().getIcon().equals("")) {
                                nearInfo.setAvatar(mCMCrushList.get(i).getMoji().getIcon());
                            } else {
                                nearInfo.setAvatar("");
                            }
                            //转换拼音首字母
                            String pinyin = nearInfo.getBooname().toUpperCase();
                            char pinyin_char = pinyin.charAt(0);
                            String head = pinyin_char + "";
                            if (!StringUtils.check(head)) {
                                if (StringUtils.isChineseChar(head)) {
                                    head = "" + StringUtils.getPinYinHeadChar(nearInfo.getBooname()).toUpperCase().charAt(0);
                                } else {
                                    head = "#";
                                }
                            }
                            nearInfo.setIsLetter(head);
                            nearInfo.setBooid(mCMCrushList.get(i).getBooid());
                            nearInfo.setMcc(mCMCrushList.get(i).getMcc());
                            nearInfo.setNickname(mCMCrushList.get(i).getNickname());
                            nearInfo.setPhone(mCMCrushList.get(i).getPhone());
                            nearInfo.setJson(mCMCrushList.get(i).getMoji().getAvatar_3d_url());
                            nearInfo.setNewFriend(0);
                            nearInfo.setJsonChange(0);
                            mAnonymousList.add(nearInfo);
                        }
                    }
                }
            }
        }
        // The sort below runs on this copy, so mAnonymousList keeps database order.
        mNewAnonymousList.addAll(mAnonymousList);
        compareContacts2(mNewAnonymousList);
        //将数据保存到本地 key-SELECT_UPLOAD_VRFILM_CONTACT
        if (mNewAnonymousList.size() > 0) {
            String Json_Invite = JSON.toJSONString(mNewAnonymousList);
            LOGUtils.LOGE("boomoji好友 保存选中用户的数据 : " + Json_Invite);
            SharedPreferencesUtil.share().save(SELECT_UPLOAD_VRFILM_CONTACT, "");
            if (!Json_Invite.equals("")) {
                SharedPreferencesUtil.share().save(SELECT_UPLOAD_VRFILM_CONTACT, Json_Invite);
            }
        }
        // Unlike saveBoomojiFriend, this calls the view directly on the calling thread, and it
        // does so even for an empty list.
        view.showCrushBoomojiFriend(mNewAnonymousList);
    }

    /**
     * 按拼音首字母进行排序
     *
     * @param boomojiFriendInfos
     */
    private void compareContacts2(List<BoomojiFriendInfo> boomojiFriendInfos) {

        // Entries with equal letters fall back to comparing display names. Otherwise "#" sorts
        // after every letter, and other letters compare as strings. Example: ("B","Bob") comes
        // before ("#","1abc") because o2 is "#" and the result is -1, and ("A","Zed") comes before
        // ("B","Amy").
        Collections.sort(boomojiFriendInfos, new Comparator<BoomojiFriendInfo>() {
            @Override
            public int compare(BoomojiFriendInfo o1, BoomojiFriendInfo o2) {
                //先将首字母相同的取出来做一次比较，按照姓名规则 小 - 大来排序
                if (o1.getIsLetter().equals(o2.getIsLetter())) {
                    // String.compareTo is case-sensitive by char value, so within letter A the
                    // name "ANN" sorts before "Amy".
                    return o1.getBooname().compareTo(o2.getBooname());
                } else {
                    //这里放置#通讯录只排在 A-Z 的后面
                    if ("#".equals(o1.getIsLetter())) {

                        return 1;

                    } else if ("#".equals(o2.getIsLetter())) {

                        return -1;

                    } else if (!o1.getIsLetter().equals(o2.getIsLetter())) {

                        return o1.getIsLetter().compareTo(o2.getIsLetter());
                    }
                }
                return -1;
            }
        });
    }

    @Override
    protected void getAnonymousList() {
        // Emits this call's friend total and never completes; errors are ignored and the
        // subscription is not added to compositeDisposable.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                friendsCount = 0;
                // getInviteFriend also converts, caches and schedules the full list for
                // showBoomojiFriend on the main thread, and it does so before this count is
                // emitted.
                mBoomojiInviteList = getInviteFriend();

                // A null or empty result leaves the count at 0; for example, 5 database records
                // emit 5.
                if (mBoomojiInviteList != null) {
                    if (mBoomojiInviteList.size() > 0) {
                        friendsCount = friendsCount + mBoomojiInviteList.size();
                    }
                }

                emitter.onNext(friendsCount);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer count) {
                        // Runs on the main thread because of the observeOn above.
                        view.showFriendCount(count);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * boomoji好友
     */
    private List<BoomojiList> getInviteFriend() {
        // The empty list is replaced by the database result, which is returned as is and may be
        // null.
        List<BoomojiList> mInviteList = new ArrayList<>();
        //先取list
        mInviteList = BoomDBManager.getInstance(BooMojiApplication.mContext).getBooNewHave();
        if (mInviteList != null && mInviteList.size() > 0) {
            saveBoomojiFriend(mInviteList);
        } else {//boomoji好友为空,删除本地保存的用户数据
            SharedPreferencesUtil.share().save(SELECT_NEW_VRFILM_FRIEND, "");
        }
        return mInviteList;
    }

    /**
     * 暗恋 数据
     * 1 未登录的用户匹配暗恋
     * 2 已登录的用户，但是没有通讯录权限 的匹配暗恋 [未登录的用户]
     * 3 已登录的用户 和 已登录的用户匹配暗恋
     */
    private List<BoomojiList> getCrushFriend() {
        // Without a registered phone or without READ_CONTACTS permission, crushes come from
        // getBooCrush; otherwise they come from getInviteCrush. saveAnonyMatchFriend, and with it
        // the view callback, runs only when the result is non-empty. The returned list is never
        // null.
        List<BoomojiList> matchList = new ArrayList<>();
        if (PreferenceManager.getInstance().getRegisterPhone() == null || PreferenceManager.getInstance().getRegisterPhone().equals("") || !PermissionBaseUtil.getInstance().hasPermission("android.permission.READ_CONTACTS")) {
            //未登录的用户，匹配的暗恋数据
            List<BoomojiList> booCrush = BoomDBManager.getInstance(BooMojiApplication.mContext).getBooCrush();
            if (booCrush != null && booCrush.size() > 0) {
                matchList.addAll(booCrush);
                saveAnonyMatchFriend(matchList);
            }
        } else {
            //已登录的用户 和 已登录的用户匹配暗恋数据
            List<BoomojiList> mList = BoomDBManager.getInstance(BooMojiApplication.mContext).getInviteCrush();
            // Copying into a fresh list turns a null database result into an empty list.
            List<BoomojiList> shuaxin = new ArrayList<>();
            List<InviteMessage> cList = new ArrayList<>();
            shuaxin.clear();
            if (mList != null && mList.size() > 0) {
                shuaxin.addAll(mList);
            }
            matchList = shuaxin;
            if (matchList.size() > 0) {
                saveAnonyMatchFriend(matchList);
            }
        }
        return matchList;
    }

    @Override
    protected void downProfile(String type, final String boomoji_userid, final int position) {
            // type is not used here; the request is keyed only by boomoji_userid.
            UserJsonRepository userJsonRepository = new UserJsonRepository();
            userJsonRepository.getBoomojiuserInfo(boomoji_userid, new UserJsonRepository.UserJsonCallBack() {
                @Override
                public void onSuccess(UserInfoData mUserInfoData) {
                    Logger.d("==userjson== result=" + mUserInfoData);
                    // The profile's resource path is what the view receives as mojiUrl.
                    view.showLoadSuccess(mUserInfoData.getUserResoucePath(),position);
                }
                @Override
                public void onFailure() {
                    Logger.d("==userjson== 失败=");
                    view.showLoadFail(position);
                }
            });
    }

    /**
     * Converts cached invite messages into BoomojiList records; null or empty input gives an empty
     * list.
     */
    private List<BoomojiList> localToInvite(List<InviteMessage> inviteMessages) {
        List<BoomojiList> inviteList = new ArrayList<>();
        if (inviteMessages != null && inviteMessages.size() > 0) {
            for (InviteMessage inviteMessage : inviteMessages) {
                BoomojiList boomojiList = new BoomojiList();
                boomojiList.setPhone(inviteMessage.getPhone());
                boomojiList.setContactName(inviteMessage.getContactName());
                // The name falls back from the nickname to the username when the nickname is
                // empty.
                if (!inviteMessage.getNickname().equals("")) {
                    boomojiList.setBooname(inviteMessage.getNickname());
                } else {
                    boomojiList.setBooname(inviteMessage.getUsername());
                }
                boomojiList.setMcc(inviteMessage.getMcc());
                boomojiList.setBooid(inviteMessage.getBooid());
                boomojiList.setSex(inviteMessage.getSex());
                boomojiList.setNickname(inviteMessage.getNickname());
                boomojiList.setUsername(inviteMessage.getUsername());
                boomojiList.setAvatar(inviteMessage.getAvatar());
                // Writes into the object returned by the new record's getMoji(), so a freshly
                // built BoomojiList must already hold one.
                boomojiList.getMoji().setIcon(inviteMessage.getMoji().getIcon());
                boomojiList.getMoji().setMe_active_url(inviteMessage.getMoji().getMe_active_url());
                boomojiList.getMoji().setChat_standard_url(inviteMessage.getMoji().getChat_standard_url());
                boomojiList.getMoji().setAvatar_3d_url(inviteMessage.getMoji().getAvatar_3d_url());
                inviteList.add(boomojiList);
            }
        }
        return inviteList;
    }
}
