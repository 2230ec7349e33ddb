/*
 * Pairs the suggestion list screen's view callbacks with the presenter operations that feed them.
 * SuggestionAllActivity implements View and calls presenter methods, and the results come back as
 * View calls. Because the presenter methods are protected, only callers in this package or
 * subclasses can reach them.
 */
package com.telmetia.boomoji.Friends.schooltool;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.schooltool.bean.ContactsMsgInfo;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolHideInfo;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;

import java.util.List;

public interface SuggestionAllContract {
    /**
     * 推荐好友列表.
     */

    interface View extends BaseView {

        void showError(Throwable e);

        /**
         * adapterPosition lets the view reset the add mark on the row that failed.
         */
        void hideSchoolError(Throwable e, int adapterPosition);

        void showHideSuccess(SchoolHideInfo s);

         void showSchoolLocalSchoolFriend(List<FriendsSchoolBean> schoolBeans);

        void showContactlist(ContactsMsgInfo s);

    }

    /**
     * 推荐 好友列表Presenter.
     */
    abstract class Presenter extends BasePresenter {

        protected abstract void getRelationShip();

        protected abstract void friendRequst(Follow follow, FriendsSchoolBean source_schoolBean);

        /**
         * skip is the starting offset; the activity always passes 0 with isFistCome false.
         */
        protected abstract void getLocalSchoolFriend(final int skip, boolean isFistCome);

        protected abstract void hideSchoolFriends(final SchoolHideInfo mSchoolHideInfo, final String contactshool);

        /**
         * position is the row index the activity marked as adding before the upload.
         */
        protected abstract void setUploadContactPhone(ContactsMsgInfo cAddMessage, int position);

        protected abstract void onStop();
    }
}
