/*
 * Contract between the greeting-management screen and its presenter: the presenter loads greetings
 * and saves their order, reporting back through the View methods.
 */
package com.telmetia.boomoji.greeting.creation.manage;

import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;

import java.util.List;

public interface ManageContract {
    interface View {
        void showGreetingInfo(List<GreetingInfo> greetingInfos);

        void showUpdateGreetings();

        void showUpdateGeetingsFailure();
    }

    abstract class Presenter {
        protected abstract void getGreetings();

        protected abstract void updateGreetings(List<GreetingInfo> greetingInfos);

        protected abstract void onDestroy();
    }
}
