/*
 * Declares a user-info contract. The presenter requests activity info, categories, user info and
 * version, character, store and purchase data; the view receives UserInfoData or is told of a
 * network error or no Boomoji.
 */
package com.telmetia.boomoji.home.tools;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;

public interface UserInfoContract {

    /**
     * Package-private abstract methods can only be implemented by a concrete subclass in this
     * package.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getActivityInfo();

         protected abstract void getCatagory(int catagory,int istest);

           protected abstract void getBoomojiuserInfo(String userId);
         protected abstract void checkVersion(int version);
          abstract void getCharacter(int check_character_version);
         abstract void checkCharacterVersion();

        abstract void checkStoreVersion();
         abstract void getStore(int check_store);
        abstract void getPurchase(int bag_check);
    }

    interface View extends BaseView {
        void notifyUserInfo(UserInfoData data);


 void showNetErro();

        void showNoBooMojiView();
    }


}
