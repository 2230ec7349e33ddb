/*
 * Contract between the friend-search screen and its presenter: getSearch(name, stype) answers
 * through showSearch or showSearchError, and onStop cancels pending work.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.service.model.EaseUser;

import java.util.List;

public interface FriendsToolContract {

    interface View extends BaseView {
        void showSearch(List<EaseUser> search, String name);
        void showSearchError(Throwable throwable);
    }

    abstract class Presenter extends BasePresenter {
        protected abstract void onStop();
        protected abstract void getSearch(String name,int stype);
    }
}
