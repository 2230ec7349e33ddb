/*
 * Records analytics events for the sign-up funnel. Each method builds a new one-entry map whose
 * "e" key holds the event name and hands it to Statistics.instance().addEvent. The methods share
 * no state and can be called in any order.
 */
package com.telmetia.boomoji.user;

import com.telmetia.boomoji.manager.dipperhelp.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

public class UserStatisticsHelper {

    public static void eventLandingPage() {
        Map<String, String> logForm = new HashMap<>();
        logForm.put("e", "LandingPage");
        Statistics.instance().addEvent(logForm);
    }

    public static void eventSignUpMobile() {
        Map<String, String> logForm = new HashMap<>();
        logForm.put("e", "SignUp_Mobile");
        Statistics.instance().addEvent(logForm);
    }

    public static void eventSignUpCodeVerified() {
        Map<String, String> logForm = new HashMap<>();
        logForm.put("e", "Code_Verified");
        Statistics.instance().addEvent(logForm);
    }

    /**
     * Called from both phone verification paths in BoomojiGuideActivity before their network
     * check, so the event is logged whether or not the registration request is sent.
     */
    public static void eventSignUpAKVerified() {
        Map<String, String> logForm = new HashMap<>();
        logForm.put("e", "AK_Verified");
        Statistics.instance().addEvent(logForm);
    }

    public static void eventSignUpEmailConfirmed() {
        Map<String, String> logForm = new HashMap<>();
        logForm.put("e", "Email_confirmed");
        Statistics.instance().addEvent(logForm);
    }

    public static void eventSignUpUserName() {
        Map<String, String> logForm = new HashMap<>();
        logForm.put("e", "UserName");
        Statistics.instance().addEvent(logForm);
    }
}
