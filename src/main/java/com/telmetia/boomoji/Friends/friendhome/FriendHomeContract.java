/*
 * Pairs the friend-home screen's view with its presenter. The presenter handles user lookups,
 * adding and accepting friends, and greeting fetches. The View callbacks mostly come as success
 * and error pairs, such as showBoomojiUser with showBoomojiUserError, and showAccpteFriend with
 * accpteFriendError. showBoomojiUser takes the same go_friend flag that getBoomojiUserInfo
 * receives.
 */
package com.telmetia.boomoji.Friends.friendhome;

import android.content.Context;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface FriendHomeContract {

    interface View extends BaseView {

        void refreshUI(boolean isNewGif, EaseUser user);

        void onMsgSendFailed(String errorMsg);

        void showAccpteFriend(EaseUser user);

        void accpteFriendError(Throwable e);

        void showAddSucess();


        /**
         * Plays the named animation using a total duration plus start and end times, all given as
         * floats.
         */
        void showSendAnim(String anim_name, float total_duration, float startTime, float endTime);

        void showBoomojiUser(SchoolFriendInfo boomojiUserInfo,boolean go_friend);

        void showBoomojiUserError(Throwable throwable);


        /**
         * Receives the greeting entries to display as a list of FriendGreeting.
         */
        void showFriendGreeting(List<FriendGreeting> friendGreeting);
    }

    /**
     * An abstract class rather than an interface, so it can extend BasePresenter; its steps are
     * protected, so only subclasses and code in this package can call them.
     */
    abstract class Presenter extends BasePresenter {
        protected abstract void addFriendList(Follow data, FriendsSchoolBean boomojiUserInfo,
                                              boolean go_friend, String remark);

        protected abstract void accpteFriend(Context context, FriendsSchoolBean boomojiUserInfo);

        protected abstract void getBoomojiUserInfo(String boomoji_id,boolean go_friend);

        protected abstract void getBoomojiUserName(String boomoji_id,boolean is_name);

        protected abstract void getFriendGreating(String sb);

    }
}
