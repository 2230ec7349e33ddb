/*
 * Contract between the discover-page friend screen and its presenter. The presenter reads the
 * local friend list and fetches single profiles. The view receives the friend list, the crush
 * list, the friend count and the outcome of each profile load.
 */
package com.telmetia.boomoji.discover.vrfilm;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.service.model.BoomojiFriendInfo;

import java.util.List;

public interface BoomojiFriendContract {
    abstract class Presenter extends BasePresenter {
        /**
         * 发现页面 获取好友列表
         */
        protected abstract void getAnonymousList();

        /**
         * The int is handed back unchanged to showLoadSuccess or showLoadFail, so the view can
         * match the result to the item that asked for it.
         */
        protected abstract void downProfile(String type, String boomojiId, int countSize);
    }

    interface View extends BaseView {
        /**
         * 显示boomoji好友列表
         *
         * @param boomojiFriendInfo
         */
        void showBoomojiFriend(List<BoomojiFriendInfo> boomojiFriendInfo);

        void showCrushBoomojiFriend(List<BoomojiFriendInfo> boomojiFriendInfo);

        void showLoadSuccess(String mojiUrl, int selectCount);

        void showFriendCount(int friendCount);

        void showLoadFail(int countSize);
    }
}
