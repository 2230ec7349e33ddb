/*
 * Declares the two sides of a screen. The View accepts friends, contacts and search results as
 * multitype Items, plus errors and an int index for removal results. The abstract Presenter has
 * methods that load, search and send friend requests, the last one also taking an index.
 */
package com.telmetia.boomoji.Friends.mobile;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;

import me.drakeet.multitype.Items;

public interface MobileContract {

    interface View extends BaseView {

        void showFriends(Items datas);

        void showContacts(Items datas);

        void showSearchFriends(Items datas);

        void showSearchContacts(Items datas);


        void showError(Throwable error);

        void removeFriendResult(int index);
    }

    abstract class Presenter extends BasePresenter {

        protected abstract void getFriends();

        protected abstract void loadLocalMessage();

        public abstract void getSearch(String name);

        protected abstract void getBoomojiContacts();

        protected abstract void friendRequst(Follow follow, InviteMessage message, int index);

        protected abstract void onStop();
    }
}
