/*
 * Pairs a recent-contacts view with an abstract presenter. getAllRecentsList reports to
 * showAllRecentsResult or showRecentsError, and onStop drops pending work.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.data;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.service.model.EaseUser;

import java.util.List;

public interface RecentContract {
    public interface View extends BaseView {
        void showAllRecentsResult(List<EaseUser> result);

        void showRecentsError(Throwable mError);
    }

    abstract class Presenter extends BasePresenter {

        abstract protected void getAllRecentsList();

        abstract protected void onStop();
    }
}
