/*
 * Contract between the anonymous-friends screen and its presenter. The Presenter's actions load
 * counts, contacts and crush matches, clear a marker or send a love message. The View callbacks
 * receive the results or the matching error notices.
 */
package com.telmetia.boomoji.Friends.anony;

import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.anony.bean.AnonyMatchInfo;
import com.telmetia.boomoji.Friends.anony.bean.AnonymousFriendsInfo;
import com.telmetia.boomoji.Friends.anony.bean.LoveLetterSuccess;
import com.telmetia.boomoji.Friends.anony.bean.SendMsgBean;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;

import java.util.List;

public interface AnonyFriendContact {

    interface View extends BaseView {

        void showAnonyFriend(AnonymousFriendsInfo anonyFriendInfo);

        void showContact(List<LocalContactsInfo> localUsers);

        void showLocalError();

        void showCrushmatch(List<AnonyMatchInfo.DataBean.MatchedBean> matchedBeans);

        void showSucessDialog(int crush_socket, List<LoveLetterSuccess> datas);

        void clearScuss();

        void showLocalContact(List<LocalContactsInfo> local_datas);

        void showgetLocalListError();

        void showsendLoveError();

    }

    /**
     * Its methods have no access modifier, so they are package-private, and only subclasses in
     * this package can implement them.
     */
    abstract class Presenter {
        abstract void getAnonyCount();

        abstract void getFromLocalContacts(String contact);

        abstract void loadContact();

        abstract void stop();

        protected abstract void getCrushMatch();

        protected abstract void clearPoint();

        abstract void sendLove(SendMsgBean sendMsgBean);

    }
}
