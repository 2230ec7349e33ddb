/*
 * Declares the two sides of the new-friends screen. The View methods receive results and errors
 * for loading invitation messages, accepting or adding friends, updating a message and removing
 * one. The Presenter declares the operations that produce those results.
 */
package com.telmetia.boomoji.Friends.newfriend;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolHideInfo;
import com.telmetia.boomoji.Friends.search.data.FriendRequest;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;

import java.util.ArrayList;
import java.util.List;

public interface NewFriendsContract {

    interface View extends BaseView {
    
        /**
         * Error callbacks carry the Throwable together with an int status.
         */
        void showAccpetError(Throwable error, int status);
    
        void showAccpet(InviteMessage msg);

        void showRelationShip(List<InviteMessage> msgData);

        void showLocalRelationShip(List<InviteMessage> msgData);

        void showUpdateMessageResult(SchoolHideInfo schoolHideInfo, int status);

        void showUpdateMessageError(Throwable throwable, int status);

        void removeFriendResult(InviteMessage msg);

        void addFriendRequstError(Throwable error, int status);

        void showError(Throwable error);
    }

    /**
     * An abstract class rather than an interface so that it can extend BasePresenter. A concrete
     * presenter must implement every method declared here.
     */
    abstract class Presenter extends BasePresenter  {

        protected abstract void getRelationShip();

        protected abstract void relationshipFollow(FriendRequest friendRequest,Follow fw,InviteMessage msg);

        protected abstract void loadLocalMessage();

        protected abstract void updateMesssage(InviteMessage msg);
        protected abstract void addFriendRequst(Follow fw,InviteMessage msg);

        protected abstract void addWhoInvitedMe(ArrayList<String> ArrayList,Follow fw,InviteMessage msg);

        protected abstract void onStop();

    }
}
