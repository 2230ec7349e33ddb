/*
 * Declares the view callbacks and presenter operations for loading and deleting greetings: the
 * presenter fetches greetings, then reports them, an empty result or a failure through the View.
 */
package com.telmetia.boomoji.greeting.creation.main;

import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfoRequest;

import java.util.List;

public interface CreationContract {
    interface View {
        void showGreetings(List<GreetingInfo> data);

        void showGreetingsEmpty();

        void showGreetingFailure();
    }

    abstract class Presenter {
        protected abstract void getGreetings();

        protected abstract void deleteGreeting(List<GreetingInfoRequest> deleteList);
    }
}
