/*
 * Pairs a group-list view with an abstract presenter. The presenter loads groups through
 * getLocalGroup and reports to showGroup or showGroupError, and onStop drops pending work.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.data;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.contacts.friendstool.bean.GroupInfo;

import java.util.List;

public interface GroupsContract {
    public interface View extends BaseView {
        void showGroup(List<GroupInfo> result);

        void showGroupError(Throwable mError);
    }

    abstract class Presenter extends BasePresenter {

        abstract protected void getLocalGroup();

        abstract protected void onStop();
    }
}
