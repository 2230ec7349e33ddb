package com.telmetia.boomoji.Friends.schooltool;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.schooltool.bean.ContactsMsgInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolHideInfo;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;

import java.util.List;

/**
 * The presenter and view contract for the suggestion screen, where actions carry the list position
 * so errors can be shown on the right row.
 */
public interface SuggestionContract {

    interface View extends BaseView {
        public void showSchoolLocalSchoolFriend(List<FriendsSchoolBean> friendRequest,boolean isFristCome);

        void friendRequstError(Throwable t, int position);

        void addError(Throwable e, int addState);

        void deleteError(Throwable e, int position);

        void hideSchoolError();

        void hideSchoolSuccess();

        void showError(Throwable e);

        void showContactlist(ContactsMsgInfo mContactsMsgInfo);
    }

    abstract class  Presenter extends BasePresenter {

        protected abstract void getRelationShip();

        protected abstract void onStop();

        protected abstract void friendRequst(Follow follow, FriendsSchoolBean inviteMessage,int position);

        protected abstract void getLocalSchoolFriend(boolean isFistCome);

        protected abstract void setUploadContactPhone(ContactsMsgInfo mContactsMsgInfo, int position);

        protected abstract void showDeleteContactlist(ContactsMsgInfo mContactsMsgInfo);

        /**
         * position and isAdd travel with the hide request so a failure is reported for that row,
         * through addError after a friend request and through deleteError after a manual delete.
         */
        protected abstract void hideSchoolFriends(SchoolHideInfo mSchoolBeanHide, String hidekey, int position, boolean isAdd);
    }
}
