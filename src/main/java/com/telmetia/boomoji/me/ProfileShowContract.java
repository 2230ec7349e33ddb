/*
 * Declares what a profile screen's view can be told and what its presenter must provide. Results
 * and failures come back as separate view callbacks, with the failure ones taking a Throwable.
 */
package com.telmetia.boomoji.me;

import android.content.Context;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;

public interface ProfileShowContract {
    interface View extends BaseView {

        void refreshUI(boolean isPermission, EaseUser easeUser);


        void showBoomojiUser(SchoolFriendInfo value, boolean b);

        void showBoomojiUserError(Throwable throwable);

        void showAccpteFriend(EaseUser userInfo);

        void accpteFriendError(Throwable throwable);

        void showAddSucess();

    }

    /**
     * Unlike MeContract, this presenter extends the Friends package's BasePresenter class rather
     * than implementing an interface, so it cannot extend another base.
     */
    abstract class Presenter extends BasePresenter {

        protected abstract void getBoomojiUserName(String username, boolean b);

        protected abstract void addFriendList(Follow follow, FriendsSchoolBean friendsSchoolBean, boolean isAdd, String encodedAvs);

        protected abstract void getBoomojiUserInfo(String value, boolean b);

        protected abstract void accpteFriend(Context context, FriendsSchoolBean easeUser);


    }
}
