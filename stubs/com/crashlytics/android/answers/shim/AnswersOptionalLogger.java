// Stand-in for Fabric's answers-shim (com.crashlytics.android.answers.shim): not served by the registry
// (answers-shim 0.0.6 refused); Branch (served) logs its events through it. An analytics service: events
// are built but go nowhere.
package com.crashlytics.android.answers.shim;

/** Hands out the event logger; without Answers, the events are dropped. */
public class AnswersOptionalLogger {
    private static final KitEventLogger NO_ANSWERS = new KitEventLogger() {
        @Override
        public void logKitEvent(KitEvent event) {
        }
    };

    public static KitEventLogger get() {
        return NO_ANSWERS;
    }
}
