/*
 * Pairs a friends-list view with an abstract presenter. ContactsPresenter finishes each
 * getLocalFriends call with either showFriends or showFriendsError, and onStop drops pending work.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.data;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.service.model.EaseUser;

import java.util.List;

public interface ContactsContract {
    public interface View extends BaseView {
        void showFriends(List<EaseUser> result);

        void showFriendsError(Throwable mError);
    }

    abstract class Presenter extends BasePresenter {


        protected abstract void getLocalFriends();

        protected abstract void onStop();
    }
}
