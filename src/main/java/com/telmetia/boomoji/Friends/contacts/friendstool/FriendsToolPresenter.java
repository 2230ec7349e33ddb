/*
 * Answers friend-search requests off the main thread. getSearch reads the friend list from
 * BoomDBManager on an io thread, filters it, and delivers the matches to the view on the main
 * thread. Every request's subscription goes into one CompositeDisposable, and onStop clears it so
 * pending results are not delivered.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.app.BooMojiApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FriendsToolPresenter extends FriendsToolContract.Presenter {
    private CompositeDisposable mCompositeDisposable;
    private FriendService friendService;
    private final FriendsToolContract.View view;


    public FriendsToolPresenter(FriendsToolContract.View view) {
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        friendService = new FriendService();
    }

    @Override
    protected void onStop() {
        // clear disposes the current subscriptions but leaves the container usable, so later
        // getSearch calls still work.
        mCompositeDisposable.clear();
    }

    @Override
    protected void getSearch(String name, int stype) {
        mCompositeDisposable.add(Observable.fromCallable(new Callable<List<EaseUser>>() {
            @Override
            public List<EaseUser> call() throws Exception {
                List<EaseUser> search = new ArrayList<EaseUser>();
                if (stype == SearchType.SEARCH_CONTACTS) {
                    List<EaseUser> friends = BoomDBManager.getInstance(BooMojiApplication.getAppContext()).
                            getMyFriendsList(true);
                    List<EaseUser> mnicknames = new ArrayList<EaseUser>();
                    // The filter makes three passes, and each pass looks only at the users the
                    // previous pass rejected: remark name first, then nickname, then username.
                    // Each user is added at most once, grouped by the first field that matched.
                    // For example, with name "AN", remark "Anna" joins in pass one, and remark
                    // "Bob" with nickname "Dan" joins in pass two.
                    for (EaseUser user : friends) {
                        if (user.getRemarkName().toUpperCase().contains(name)) {
                            search.add(user);
                        } else {
                            mnicknames.add(user);
                        }
                    }
                    List<EaseUser> musernames = new ArrayList<EaseUser>();
                    for (EaseUser user : mnicknames) {
                        LOGUtils.LOGE("好友备注名=== " + user.getNickname().toUpperCase());
                        LOGUtils.LOGE("好友备注名===搜索名字= " + name);
                        if (user.getNickname().toUpperCase().contains(name)) {
                            search.add(user);
                        } else {
                            musernames.add(user);
                        }
                    }
                    for (EaseUser user : musernames) {
                        LOGUtils.LOGE("好友UserName=== " + user.getNickname().toUpperCase());
                        LOGUtils.LOGE("好友UserName===搜索名字= " + name);
                        if (user.getUsername().toUpperCase().contains(name)) {
                            search.add(user);
                        }
                    }

                }
                return search;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<EaseUser>>() {
                    @Override
                    public void accept(List<EaseUser> accounts) throws Exception {
                        view.showSearch(accounts,name);
                    }
                }, new Consumer<Throwable>() {
                    // Any exception thrown inside the callable arrives here instead of a result.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showSearchError(throwable);
                    }
                }));
    }

}
