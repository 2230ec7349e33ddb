/*
 * Pairs a view that shows menu items, a greeting panel or a load failure with a presenter that
 * loads these and releases its work on destroy.
 */
package com.telmetia.boomoji.greeting.menu;

import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;

import java.util.List;

import me.drakeet.multitype.Items;

public interface GreetingMenuContract {

    interface View {
        void showContent(Items items);
        void showGreetingPanel(List<GreetingInfo> greetingInfos);
        void showGreetingFailure();
    }

    interface Presenter {
        void getList(int apiCode);
        void getAllGreetingInfo();

        void onDestroy();
    }
}
