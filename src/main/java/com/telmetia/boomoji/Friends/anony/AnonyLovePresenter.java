/*
 * Backs an anonymous-crush screen: it loads and sorts phone contacts from the local database,
 * searches them by keyword, sends anonymous love letters, builds a merged list of received crushes
 * and sent likes, clears a server-side marker and fetches crush matches filtered against booids
 * stored in SharedPreferences. Each request runs on the io scheduler and reaches the view on the
 * Android main thread, and a 401 response code calls LogOutUtils().getAuth(). All subscriptions
 * except the one in loadContact go into one CompositeDisposable, so stop() cancels them.
 * getAnonyCount feeds getAnonymousFriends, which feeds getAnonyContacts, so the merged list
 * reaches the view only after both server calls return code 200.
 */
package com.telmetia.boomoji.Friends.anony;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.anony.bean.AnonyFriendBean;
import com.telmetia.boomoji.Friends.anony.bean.AnonyMatchInfo;
import com.telmetia.boomoji.Friends.anony.bean.AnonyMatchModelMap;
import com.telmetia.boomoji.Friends.anony.bean.AnonymousFriendsInfo;
import com.telmetia.boomoji.Friends.anony.bean.LikeContactsBean;
import com.telmetia.boomoji.Friends.anony.bean.LoveLetterSuccess;
import com.telmetia.boomoji.Friends.anony.bean.SendMsgBean;
import com.telmetia.boomoji.Friends.anony.bean.SendSuccessInfo;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.schooltool.data.LoadingContactEvent;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AnonyLovePresenter extends AnonyFriendContact.Presenter {
    private final AnonyFriendContact.View view;
    /**
     * Collects every subscription except loadContact's so that stop() can cancel pending requests
     * and view callbacks together.
     */
    private CompositeDisposable compositeDisposable;
    private FriendService friendService;
    /**
     * SharedPreferences key whose value is read as a JSON array of booid strings; saveAnonyMatch
     * drops any match whose user booid appears in it.
     */
    public static final String SELECT_ANONY_BOOID="select_anonymous_friend_booid";

    public AnonyLovePresenter(AnonyFriendContact.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        friendService = new FriendService();
    }

    @Override
    void loadContact() {
        // Reads every local contact on an io thread, sorts it, and passes it to showContact. The
        // subscription is not added to compositeDisposable, so stop() does not cancel it.
        Observable.fromCallable(new Callable<List<LocalContactsInfo>>() {
            @Override
            public List<LocalContactsInfo> call() throws Exception {
                List<LocalContactsInfo> list = new ArrayList<>();
                List<LocalContactsInfo> mLocalContactsListInfo= BoomDBManager.getInstance(BooMojiApplication.mContext)
                        .getLocalContactsListAll();
                // Sorting happens in place on the database list before it is copied, so the list
                // handed to the view is already in section order.
                compareContacts2(mLocalContactsListInfo);
                list.addAll(mLocalContactsListInfo);
                return list;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocalContactsInfo>>() {
                    @Override
                    public void accept(List<LocalContactsInfo> mLocalContactsList) throws Exception {
                        view.showContact(mLocalContactsList);
                    }
                }, new BooException(){
                    @Override
                    protected void handleException(Throwable e) {
                        view.showLocalError();
                    }
                });
    }

    @Override
    void getFromLocalContacts(String keyword) {
        // Runs the same sort on the contacts matched by keyword; any error is swallowed, so the
        // view gets no callback when the query fails.
        compositeDisposable.add(Observable.fromCallable(new Callable<List<LocalContactsInfo>>() {
            @Override
            public List<LocalContactsInfo> call() throws Exception {
                List<LocalContactsInfo> list = new ArrayList<>();
                List<LocalContactsInfo> mLocalContactsList = BoomDBManager.getInstance(BooMojiApplication.mContext)
                        .getLocalContactsInfoForPhoneName(keyword);
                compareContacts2(mLocalContactsList);
                list.addAll(mLocalContactsList);
                return list;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocalContactsInfo>>() {
                    @Override
                    public void accept(List<LocalContactsInfo> mLocalContactsList) throws Exception {
                        view.showLocalContact(mLocalContactsList);
                    }
                }, new BooException(){
                    @Override
                    protected void handleException(Throwable e) {
                    }
                }));
    }

    @Override
    protected void clearPoint() {
        // Calls clearScuss only on code 200. Any other code except 401, and any network error,
        // leaves the view untouched.
        compositeDisposable.add(friendService.getFriendApi().clearBoomojiPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendSuccessInfo>() {
                    @Override
                    public void accept(SendSuccessInfo mSendSuccess) throws Exception {
                        LOGUtils.LOGE("#############获取匿名表白人数==="+JSON.toJSONString(mSendSuccess));
                        if (mSendSuccess.getCode()==200){
                            view.clearScuss();
                        }else if (mSendSuccess.getCode()==401){
                            new LogOutUtils().getAuth();
                        }
                    }
                }, new BooException(){
                    @Override
                    protected void handleException(Throwable e) {
                    }
                }));

    }

    @Override
    void sendLove(SendMsgBean mSendMsgBean) {
        compositeDisposable.add(friendService.getFriendApi().sendLoveLetter(mSendMsgBean)
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String mLoveLetterSuccess) throws Exception {
                        LOGUtils.LOGE("#############匿名表白成功==="+mLoveLetterSuccess);
                        // The body arrives as a raw JSON string and is parsed with org.json. Code
                        // 200 reads data.left and the data.matched array into LoveLetterSuccess
                        // objects. Code 400 checks data.msg_id, where 43004 gets its own error
                        // dialog and any other id gets the generic error. A missing key throws
                        // inside accept, which RxJava routes to the error consumer, and that shows
                        // the generic error.
                        int code=new JSONObject(mLoveLetterSuccess.toString()).getInt("code");
                        if (code==200){
                            JSONObject jsonObject=new JSONObject(mLoveLetterSuccess.toString()).getJSONObject("data");
                            int left=jsonObject.getInt("left");
                            List<LoveLetterSuccess> mLetterSuccess=JSONUtils.fromJson(jsonObject.getString("matched"), new TypeToken<ArrayList<LoveLetterSuccess>>() {});
                            view.showSucessDialog(left,mLetterSuccess);
                        }else if (code==400){
                            JSONObject jsonObject=new JSONObject(mLoveLetterSuccess.toString()).getJSONObject("data");
                            int msgId=jsonObject.getInt("msg_id");
                            if (msgId==43004){
                                view.showsendLoveError();
                            }else {
                                view.showLocalError();
                            }
                        }else if (code==401){
                            new LogOutUtils().getAuth();
                        }else {
                            view.showLocalError();
                        }
                    }
                }, new BooException(){
                    @Override
                    protected void handleException(Throwable e) {
                        view.showLocalError();
                    }
                }));

    }

    @Override
    void getAnonyCount() {
        // Starts the two-step crush list load. A code 200 result (the sent likes) is passed on to
        // getAnonymousFriends, which fetches the received crushes before anything is shown.
        compositeDisposable.add(friendService.getFriendApi().getLoveCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LikeContactsBean>() {
                    @Override
                    public void accept(LikeContactsBean mLikeContactsBean) throws Exception {
                        LOGUtils.LOGE("##########获取我发送的表白==="+JSON.toJSONString(mLikeContactsBean));
                        if (mLikeContactsBean.getCode()==200){
                            getAnonymousFriends(mLikeContactsBean);
                        }else if (mLikeContactsBean.getCode()==401){
                            new LogOutUtils().getAuth();
                        }
                    }
                }, new BooException(){
                    @Override
                    protected void handleException(Throwable e) {
                        view.showgetLocalListError();
                    }
                }));

    }

    @Override
    void stop() {
        // clear() disposes the current subscriptions but keeps the container usable, so the
        // presenter can start new requests after stop().
        compositeDisposable.clear();

    }

    /**
     * Sorts in place by section letter, with ties ordered by contact name, and forces the "#"
     * section after every other letter. For example, letters B, #, A sort as A, B, #. Two "#"
     * entries are equal letters, so they compare by name. Every contact needs a non-null letter
     * and name.
     */
    private void compareContacts2(List<LocalContactsInfo> localContactsBeans){
        Collections.sort(localContactsBeans, new Comparator<LocalContactsInfo>() {
            @Override
            public int compare(LocalContactsInfo o1, LocalContactsInfo o2) {
                    if (o1.getStr_letter().equals(o2.getStr_letter())){
                        return o1.getStr_contact_name().compareTo(o2.getStr_contact_name());
                    }
                    if ("#".equals(o1.getStr_letter())){
                        return 1;
                    }
                    if ("#".equals(o2.getStr_letter())){
                        return -1;
                    }
                return (o1.getStr_letter().compareTo(o2.getStr_letter()));
            }
        });
    }

    /**
     * Second step of the chain. It keeps the sent-likes bean from getAnonyCount and merges it with
     * the received crushes once this call returns code 200.
     */
    public void getAnonymousFriends(LikeContactsBean mLikeContactsBean){
        compositeDisposable.add(friendService.getFriendApi().getAnonyFriend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnonyFriendBean>() {
                    @Override
                    public void accept(AnonyFriendBean mAnonyFriendBean) throws Exception {
                        LOGUtils.LOGE("#############获取匿名表白人数==="+JSON.toJSONString(mAnonyFriendBean));
                        if (mAnonyFriendBean.getCode()==200){
                            getAnonyContacts(mLikeContactsBean,mAnonyFriendBean);
                        }else if (mAnonyFriendBean.getCode()==401){
                            new LogOutUtils().getAuth();
                        }
                    }
                }, new BooException(){
                    @Override
                    protected void handleException(Throwable e) {
                        view.showgetLocalListError();
                    }
                }));
    }

    /**
     * Builds the list the view shows. Received crushes come first with crush=true, followed by any
     * sent like whose trimmed phone matches no received crush, with crush=false. Example: sent
     * phones [A, B] and received [B, C] remove B from the sent list and give [B true, C true, A
     * false]. The removal changes mSendList's own likes list.
     */
    private void getAnonyContacts(LikeContactsBean mSendList,AnonyFriendBean mReciveList) {
        List<AnonymousFriendsInfo.DataBean.LikesBean> mMessageList=new ArrayList<>();
        List<LikeContactsBean.DataBean.LikesBean> listsSame = new ArrayList<>();
        // Drop sent likes whose phone also appears among the received crushes
        for (int y = 0; y < mSendList.getData().getLikes().size(); y++) {
           for (int x=0;x<mReciveList.getData().size();x++) {
               if (mSendList.getData().getLikes().get(y).getPhone().trim().equals(mReciveList.getData().get(x).getUser().getPhone().trim())) {
                   listsSame.add(mSendList.getData().getLikes().get(y));
               }
           }
        }
        // Removing matched entries keeps a person who liked you back from appearing twice, once as
        // a crush and once as a plain sent like.
        mSendList.getData().getLikes().removeAll(listsSame);
        mMessageList.addAll(localContactsInfoTo(mSendList.getData()));
        // Inserting at index 0 puts all received crushes ahead of the sent likes while keeping
        // their server order.
        mMessageList.addAll(0,localContactsInfoToSend(mReciveList));
        AnonymousFriendsInfo.DataBean mDataBean=new AnonymousFriendsInfo.DataBean();
        AnonymousFriendsInfo mAnonymousFriendsInfo=new AnonymousFriendsInfo(mSendList.getCode(),mDataBean);
        mAnonymousFriendsInfo.setCode(mSendList.getCode());
        // beliked and left come only from the sent-likes response; the received-crush response
        // adds entries only.
        mAnonymousFriendsInfo.getData().setBeliked(mSendList.getData().getBeliked());
        mAnonymousFriendsInfo.getData().setLeft(mSendList.getData().getLeft());
        mAnonymousFriendsInfo.getData().setLikes(mMessageList);
        view.showAnonyFriend(mAnonymousFriendsInfo);
    }

    /**
     * Turns the sent likes left after filtering into display beans with only mcc and phone copied
     * and crush=false. Null data or no likes gives an empty list.
     */
    private List<AnonymousFriendsInfo.DataBean.LikesBean> localContactsInfoTo(LikeContactsBean.DataBean localListsBeans){
        List<AnonymousFriendsInfo.DataBean.LikesBean> list=new ArrayList<>();
        if (localListsBeans!=null&&localListsBeans.getLikes().size()>0){
            for (int i=0;i<localListsBeans.getLikes().size();i++){
                AnonymousFriendsInfo.DataBean.LikesBean mLocalContactsListInfo=new AnonymousFriendsInfo.DataBean.LikesBean();
                mLocalContactsListInfo.setMcc(localListsBeans.getLikes().get(i).getMcc());
                mLocalContactsListInfo.setPhone(localListsBeans.getLikes().get(i).getPhone());
                mLocalContactsListInfo.setCrush(false);
                list.add(mLocalContactsListInfo);
            }
        }
        return list ;
    }

    /**
     * Turns each received crush into a display bean, taking mcc and phone from its nested user and
     * setting crush=true. Null input or empty data gives an empty list.
     */
    private List<AnonymousFriendsInfo.DataBean.LikesBean> localContactsInfoToSend(AnonyFriendBean localListsBeans){
        List<AnonymousFriendsInfo.DataBean.LikesBean> list=new ArrayList<>();
        if (localListsBeans!=null&&localListsBeans.getData().size()>0){
            for (int i=0;i<localListsBeans.getData().size();i++){
                AnonymousFriendsInfo.DataBean.LikesBean mLocalContactsListInfo=new AnonymousFriendsInfo.DataBean.LikesBean();
                mLocalContactsListInfo.setMcc(localListsBeans.getData().get(i).getUser().getMcc());
                mLocalContactsListInfo.setPhone(localListsBeans.getData().get(i).getUser().getPhone());
                mLocalContactsListInfo.setCrush(true);
                list.add(mLocalContactsListInfo);
            }
        }
        return list ;
    }

    @Override
    protected void getCrushMatch() {
        // The real work sits in map, after observeOn, so showCrushmatch and the 401 handling run
        // on the main thread. The AnonyMatchModelMap it returns is always empty, and the final
        // consumer ignores it. A failure anywhere in the chain posts LoadingContactEvent(false)
        // instead of calling the view.
        compositeDisposable.add(friendService.getFriendApi().getAnonyMatch()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        map(new Function<AnonyMatchInfo, AnonyMatchModelMap>() {
                    @Override
                    public AnonyMatchModelMap apply(AnonyMatchInfo AnonyMatchInfo) throws Exception {
                        LOGUtils.LOGE("########获取匿名表白匹配列表==="+JSON.toJSONString(AnonyMatchInfo));
                        AnonyMatchModelMap mAnonyMach=new AnonyMatchModelMap();
                        if (AnonyMatchInfo.getCode()==200){
                            List<AnonyMatchInfo.DataBean.MatchedBean> list=saveAnonyMatch(AnonyMatchInfo);
                            // The list can be null when every match was filtered out by stored
                            // booids. It is passed to the view as is.
                            view.showCrushmatch(list);
                        }else if (AnonyMatchInfo.getCode()==401){
                            new LogOutUtils().getAuth();
                        }
                        return mAnonyMach;
                    }
                })
                .subscribe(new Consumer<AnonyMatchModelMap>() {
                    @Override
                    public void accept(AnonyMatchModelMap friendsMap) throws Exception {
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        EventBus.getDefault().post(new LoadingContactEvent(false));
                        LOGUtils.LOGE(" friends UI ----- onFriendListDoneEvent ...... 加载失败");
                    }
                }));

    }

    /**
     * Copies the server's matched list and removes every match whose user booid appears in the
     * stored SELECT_ANONY_BOOID array. Example: match booids [1, 2, 3] with stored ["2"] returns
     * [1, 3], while stored ["1", "2", "3"] returns null. Null input also returns null.
     */
    private List<AnonyMatchInfo.DataBean.MatchedBean> saveAnonyMatch(AnonyMatchInfo anonyMatchInfos){
        if (anonyMatchInfos!=null){
            List<AnonyMatchInfo.DataBean.MatchedBean> mAnonyBooids=anonyMatchInfos.getData().getMatched();
            List<AnonyMatchInfo.DataBean.MatchedBean> mAnonyModel=new ArrayList<>();
            List<AnonyMatchInfo.DataBean.MatchedBean> removeBooid=new ArrayList<>();
            String string=SharedPreferencesUtil.share().getString(SELECT_ANONY_BOOID);
            List<String> listbooids=new ArrayList<>();
            // A missing or empty preference means nothing to filter. JSON parsing is skipped, and
            // the method then returns the full list, empty or not.
            if (string!=null&&!string.equals("")){
                listbooids.addAll(JSONUtils.fromJson(string,new TypeToken<ArrayList<String>>() {}))  ;
            }
            mAnonyModel.addAll(mAnonyBooids);
            // Returns early with the full copy, so an empty server list gives an empty list here
            // but null once any booid is stored.
            if (listbooids.size()<=0){
                return mAnonyModel;
            }
            // Skip matches whose booid was already selected
            for (int j=0;j<listbooids.size();j++){
                for (int i=0;i<mAnonyModel.size();i++){
                    if (mAnonyModel.get(i).getUser().getBooid().equals(listbooids.get(j))){
                        removeBooid.add(mAnonyModel.get(i));
                    }
                }
            }
            // Matches are collected first and removed afterwards, so mAnonyModel is not changed
            // while the inner loop walks it by index.
            mAnonyModel.removeAll(removeBooid);
            if (mAnonyModel.size()>0){
                return mAnonyModel;
            }
        }
        return null;
    }
}
