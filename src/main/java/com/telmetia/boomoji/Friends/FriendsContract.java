/*
 * Contract that pairs a friends view, which shows tab counts and friend lists, with an abstract
 * presenter declaring its data-loading steps.
 */
package com.telmetia.boomoji.Friends;

import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;

import java.util.List;

public interface FriendsContract {

  interface View extends BaseView{
     //    显示好友数量
    void showFriendTab(int friendNum,int requestNum);

    void showMyFriendList(List<BoomojiList> myfirends);

  }

  /**
   * An abstract class rather than an interface, so implementations inherit the start and stop
   * hooks from BasePresenter.
   */
  abstract class Presenter extends BasePresenter{

    protected abstract List<NormalMultipleEntity> getBaseData();

    protected abstract void localContacts();

    protected abstract void uploadContacts();

    protected abstract void getProfile();

    protected abstract void getFriendMark();

    protected abstract void getMyFriendList();

  }

}
