// Stand-in for Fabric's answers-shim (com.crashlytics.android.answers.shim): not served by the registry
// (answers-shim 0.0.6 refused); Branch (served) logs its events through it. An analytics service: events
// are built but go nowhere.
package com.crashlytics.android.answers.shim;

public interface KitEventLogger {
    void logKitEvent(KitEvent event);
}
