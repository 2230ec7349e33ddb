// Stand-in for the share kit's metrics (renamed, not served): plain values, nothing is sent.
package com.dorberel.kit.sdk.core.metrics.model;

public class CreativeKitEventBase {
    public KitEventBase kitEventBase;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final CreativeKitEventBase value = new CreativeKitEventBase();

        public Builder setKitEventBase(KitEventBase kitEventBase) {
            value.kitEventBase = kitEventBase;
            return this;
        }

        public CreativeKitEventBase build() {
            return value;
        }
    }
}
