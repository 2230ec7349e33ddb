/*
 * Defines the contract for the friends home screen: a View that shows a no-boomoji state, an
 * avatar URL, a network error or received JSON, and a Presenter that fetches boomoji info for a
 * friend or for the user.
 */
package com.telmetia.boomoji.Friends.friendhome;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.service.response.ShowRes;

public interface FriendsUnityInfoContract {
    interface View extends BaseView {

        void showNoBooMojiView();

        void showUserAvart(String url);

        void showNetErro();

        void notifyUserJsonAndHomeJson(ShowRes showRes, String userJson, String homeJson);

        void notifyuserjson(ShowRes showRes, String userJson);
    }


    abstract class Presenter extends BasePresenter {
        protected abstract void getFriendsBoomojiInfo(String friendId);

        protected abstract void getSelfBoomojiInfo(String userId);

    }
}
