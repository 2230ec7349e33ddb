/*
 * Sets out the contract between the bump screen and its presenter. The view gets the user found by
 * id, a lookup error, or an add-friend outcome. The presenter looks users up, adds friends and
 * stops its pending work through onStop.
 */
package com.telmetia.boomoji.Friends.bump;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.model.Follow;

public interface BoomojiBumpContract {

    interface View extends BaseView {
        void showBoomojiUser(SchoolFriendInfo user);

        void showBoomojiUserError(Throwable throwable);

        void showAddFriendError(Throwable throwable);

        void showAddFriendSucess();

    }

    abstract  class Presenter extends BasePresenter {

        protected abstract void getBoomojiUserInfo(String userid);

        protected abstract void addBoomojiFriend(Follow user, SchoolFriendInfo schoolFriendInfo);

        protected abstract void onStop();

    }
}
