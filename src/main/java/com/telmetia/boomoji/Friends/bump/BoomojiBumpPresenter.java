/*
 * Sends the two network requests of the bump screen and hands each result back to the bound view
 * on the main thread. getBoomojiUserInfo looks up one user by booid. addBoomojiFriend sends an
 * encrypted friend request for the bumped user. Both calls run on a background scheduler, and each
 * subscription goes into one shared CompositeDisposable. onStop clears that container, which
 * cancels whatever is still pending.
 */
package com.telmetia.boomoji.Friends.bump;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.bump.bean.BumpRequestBean;
import com.telmetia.boomoji.Friends.bump.bean.BumpSucessBean;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.util.FriendsStatisticsHelper;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BoomojiBumpPresenter extends BoomojiBumpContract.Presenter {
    private final BoomojiBumpContract.View view;
    /**
     * Holds every in-flight subscription so onStop can cancel them together; clear() disposes them
     * but leaves the container usable for later calls.
     */
    private CompositeDisposable compositeDisposable;

    public BoomojiBumpPresenter(BoomojiBumpContract.View v) {
        view = v;
        compositeDisposable = new CompositeDisposable();
    }



    @SuppressLint("CheckResult")
    @Override
    protected void getBoomojiUserInfo(String  booid) {
        // The lookup API takes an array of ids, so the single booid becomes a one-element array.
        List<String> integerList =new ArrayList<>();
        integerList.add(booid);
        String[] contacts = new String[integerList.size()];
        integerList.toArray(contacts);
        UserService userService = new UserService();
        // The request runs on RxJava's single shared background thread, and the result arrives on
        // the main thread, where the view may touch its widgets.
        Disposable disposable = userService.getUserApi().getUserSchoolBooid(contacts)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SchoolFriendInfo>() {
                    @Override
                    public void accept(SchoolFriendInfo userInfo) throws Exception {
                        view.showBoomojiUser(userInfo);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {
                        view.showBoomojiUserError(throwable);
                    }
                });
        compositeDisposable.add(disposable);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void addBoomojiFriend(Follow follow,SchoolFriendInfo schoolFriendInfo) {

        BumpRequestBean bumpRequestBean = new BumpRequestBean();
        // Only the current time in milliseconds, as a string, and the other user's booid go into
        // the request; the Follow's name and message and the schoolFriendInfo argument are not
        // sent.
        bumpRequestBean.setCur_time(System.currentTimeMillis()+"");
        bumpRequestBean.setOther_booid(follow.getBooid());
        String bumpjson= JSON.toJSONString(bumpRequestBean);
        Logger.d("发送Bump请求"+bumpjson);
        // The JSON is encrypted with KeyAes, and only the resulting string travels in RequestData.
        String mKey = KeyAes.encode("YOUR_AES_KEY",bumpjson);
        RequestData requestData = new RequestData();
        requestData.setData(mKey);

        UserService userService = new UserService();
        Disposable disposable = userService.getUserApi()
                .addBumpBoomojiFriend(requestData)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BumpSucessBean>() {
                    @Override
                    public void accept(BumpSucessBean bumpSucessBean) throws Exception {
                        // A bump statistic is recorded before the view is told; the view's success
                        // callback is what stores the new friend locally.
                        FriendsStatisticsHelper.frinedBump(false);
                        view.showAddFriendSucess();
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {
                        // Failures of the add request are reported through showBoomojiUserError as
                        // well, the same callback the user lookup uses.
                        view.showBoomojiUserError(throwable);
                    }
                });
        compositeDisposable.add(disposable);

    }

    @Override
    protected void onStop() {
        // Disposes every pending request so that no callback reaches a view that has stopped.
        compositeDisposable.clear();
    }
}
