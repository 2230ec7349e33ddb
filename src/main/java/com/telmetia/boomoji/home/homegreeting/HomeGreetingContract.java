/*
 * Defines the MVP contract for home greetings: the view renders greetings, pop-ups or an empty
 * state, and the presenter loads greetings and pop-up info.
 */
package com.telmetia.boomoji.home.homegreeting;

import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.home.popinfo.bean.PopInfoBean;

import java.util.List;

/**
 * 主页面greeting MVP 契约
 */
public interface HomeGreetingContract {

    interface View {

        void showGreetings(List<GreetingInfo> greetingInfos); //显示Greeting

        void showPopUpInfo(List<PopInfoBean.DataBean> popInfos);

        void showGreetingsEmpty();
    }

    abstract class Presenter {
        protected abstract void getGreetings();

        /**
         * code is passed on as the app version of the pop-up request.
         */
        protected abstract void getPopInfo(String code);
    }

}
