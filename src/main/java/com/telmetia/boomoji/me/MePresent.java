/*
 * Fetches the Me screen's counts from the friend and auth APIs and hands them to the view. Each
 * request runs on the io scheduler and delivers on the Android main thread, so view calls happen
 * on the UI thread. Each request is also added to one CompositeDisposable that onDestroy disposes.
 * The view passed to the constructor is kept for the presenter's whole life.
 */
package com.telmetia.boomoji.me;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.anony.bean.AnonyPointBean;
import com.telmetia.boomoji.Friends.anony.bean.SendSuccessInfo;
import com.telmetia.boomoji.Friends.service.AuthService;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.UserInfo;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.LogOutUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MePresent extends MeContract.Presenter {
    private final MeContract.View view;
    /**
     * Shared by all three requests. Once it is disposed, anything added later is disposed at once,
     * so calls made after onDestroy deliver nothing.
     */
    private CompositeDisposable compositeDisposable;
    private FriendService friendService;
    private UserService mUserService;

    public MePresent(MeContract.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        friendService = new FriendService();
        mUserService = new UserService();
    }


    @Override
    protected void getCrushPoint() {
        compositeDisposable.add(friendService.getFriendApi().getBoomojiPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnonyPointBean>() {
                    @Override
                    public void accept(AnonyPointBean anonyPointBean) throws Exception {
                        LOGUtils.LOGE("#############获取匿名表白人数===" + JSON.toJSONString(anonyPointBean));
                        // Only code 200 reaches the view. A 401 hands off to LogOutUtils.getAuth,
                        // and any other code is dropped with no callback.
                        if (anonyPointBean.getCode() == 200) {
                            view.showCrushPoint(anonyPointBean.getData().getCount());
                        } else if (anonyPointBean.getCode() == 401) {
                            new LogOutUtils().getAuth();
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
    protected void clearCrushPoint() {
        // Uses the same code handling as getCrushPoint, but success only signals clearScuss and
        // carries no count.
        compositeDisposable.add(friendService.getFriendApi().clearBoomojiPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendSuccessInfo>() {
                    @Override
                    public void accept(SendSuccessInfo anonyPointBean) throws Exception {
                        LOGUtils.LOGE("#############获取匿名表白人数===" + JSON.toJSONString(anonyPointBean));
                        if (anonyPointBean.getCode() == 200) {
                            view.clearScuss();
                        } else if (anonyPointBean.getCode() == 401) {
                            new LogOutUtils().getAuth();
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
    protected void getNewFriendsPoint() {
        // Pending friend requests are the users relationship/list/freq lists.
        compositeDisposable.add(new AuthService().getAuthApi().getRelationships()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RequestData>() {
                    @Override
                    public void accept(RequestData requestData) throws Exception {
                        // No status code is checked here. The data is parsed as a JSON array of
                        // UserInfo and only its length is used: two entries show 2, and a null
                        // list shows 0.
                        List<UserInfo> userInfos = JSON.parseArray(requestData.getData(), UserInfo.class);
                        view.showNewFriendsPoint(userInfos == null ? 0 : userInfos.size());
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {

                    }
                })
        );

    }

    /**
     * dispose rather than clear, so this presenter's container cannot track new requests
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        // Called when the fragment's view, which this presenter was made for, is destroyed.
        compositeDisposable.dispose();
    }
}
