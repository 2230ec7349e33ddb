/*
 * Pairs the search screen's view callbacks with the presenter calls that drive them: the presenter
 * runs lookups by name or phone, follow and friend requests, and reports outcomes back through the
 * View methods, mostly as InviteMessage results. The Presenter methods are protected, so only this
 * package and subclasses can call them.
 */
package com.telmetia.boomoji.Friends.search;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;

import java.util.List;

public interface SearchContact {
    interface View extends BaseView {
        void showError(Throwable error);

        void showUserNotFound();

        void showUsernameResult(InviteMessage str);

        void showUserByUserNameError();

        void showUserByUserNameResult(InviteMessage mInviteMessage);

        /**
         * Phone search delivers a list of matches, while the name lookups deliver a single
         * message.
         */
        void showUserByPhoneResult(List<InviteMessage> list);

        void showRelationShipResult(InviteMessage mInviteMessage);

        void showEasuerList(List<EaseUser> list);
    }

    abstract class Presenter extends BasePresenter {
        protected abstract void getUserByName(String str);

        protected abstract void getUserByPhone(String phone);

        protected abstract void getUserByName2(String str);

        protected abstract void relationShipFollow(Follow follow);

        protected abstract void friendRequest(Follow mFollow);

        protected abstract void getEasuerList(List<InviteMessage> list);
    }
}
