/*
 * Follows the same lifecycle as the contacts presenter: a disposable container is created per
 * instance and cleared in onStop. getLocalGroup has an empty body, so calling it triggers neither
 * showGroup nor showGroupError.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.data;

import android.annotation.SuppressLint;

import com.telmetia.boomoji.Friends.service.FriendService;

import io.reactivex.disposables.CompositeDisposable;

public class GroupsPresenter extends GroupsContract.Presenter {
    private final GroupsContract.View view;
    private static final String MD5_DATA = "md5_data";
    private FriendService friendService;
    private CompositeDisposable mCompositeDisposable;

    public GroupsPresenter(GroupsContract.View view) {
        this.view = view;
        this.mCompositeDisposable = new CompositeDisposable();
        friendService = new FriendService();
    }


    @Override
    public void onStop() {
        // Clearing an empty container is harmless and leaves it usable.
        mCompositeDisposable.clear();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getLocalGroup() {
    }
}
