// Stand-in for the share kit's metrics (renamed, not served): plain values, nothing is sent.
package com.dorberel.kit.sdk.core.metrics.model;

public class CreativeKitShareStart {
    public CreativeKitEventBase creativeKitEventBase;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final CreativeKitShareStart value = new CreativeKitShareStart();

        public Builder setCreativeKitEventBase(CreativeKitEventBase base) {
            value.creativeKitEventBase = base;
            return this;
        }

        public CreativeKitShareStart build() {
            return value;
        }
    }
}
