// Stand-in for the share kit's metrics (renamed, not served): plain values, nothing is sent.
package com.dorberel.kit.sdk.core.metrics.model;

public class KitEventBase {
    public final KitType type;
    public final String version;

    public KitEventBase(KitType type, String version) {
        this.type = type;
        this.version = version;
    }
}
