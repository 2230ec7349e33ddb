/*
 * Contract between a view and a presenter for greeting options. Presenter declares the operations:
 * upload a voice or temporary voice, create, update or delete a greeting, and fetch all greetings.
 * View receives their results through success and failure callbacks. Presenter is an abstract
 * class with protected methods, so only subclasses and classes in this package can call them.
 */
package com.telmetia.boomoji.greeting.creation.option;

import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfoRequest;

import java.util.List;

public interface OptionContract {
    interface View {
        void showUploadVoiceSuccess(GreetingInfo greetingInfo, String originPath);

        void showUploadVoiceFailure();

        void showUploadTempVoiceSuccess(GreetingInfo greetingInfo, String originPath);

        void showCreateSuccess();

        void showCreateFailure();

        void showUpdateSuccess(GreetingInfo updateGreetingInfo);

        void showUpdateFailure();

        void showDeleteSuccess();

        void showDeleteFailure();

        void showGreetingPanel(List<GreetingInfo> greetingInfoList);

        void showGreetingFailure();
    }

    abstract class Presenter {
        protected abstract void uploadVoice(GreetingInfo greetingInfo, String voicePath);

        protected abstract void uploadTempVoice(GreetingInfo greetingInfo, String voicePath);

        protected abstract void createGreeting(GreetingInfo greetingInfo, GreetingInfoRequest greetingInfoRequest, String localDataPath);

        /**
         * Argument order differs from createGreeting: the request comes before the GreetingInfo.
         */
        protected abstract void updateGreeting(GreetingInfoRequest greetingInfoRequest, GreetingInfo greetingInfo, String localDataPath);

        protected abstract void deleteGreeting(GreetingInfoRequest greetingInfoRequest);

        protected abstract void getAllGreetingInfo();
    }
}
