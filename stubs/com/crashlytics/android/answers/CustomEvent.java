// Stand-in for Fabric Answers (com.crashlytics.android): not served by the registry (Fabric's own
// repository), and an analytics service. An event only keeps its name and attributes; nothing is sent.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {
    private final String eventName;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "CustomEvent{" + eventName + " " + attributes + "}";
    }
}
