// Stand-in for Fabric's answers-shim (com.crashlytics.android.answers.shim): not served by the registry
// (answers-shim 0.0.6 refused); Branch (served) logs its events through it. An analytics service: events
// are built but go nowhere.
package com.crashlytics.android.answers.shim;

import java.util.LinkedHashMap;
import java.util.Map;

public class KitEvent {
    private final String eventName;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public KitEvent(String eventName) {
        this.eventName = eventName;
    }

    public KitEvent putAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "KitEvent{" + eventName + " " + attributes + "}";
    }
}
