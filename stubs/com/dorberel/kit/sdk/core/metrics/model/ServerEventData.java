// Stand-in for the share kit's metrics (renamed, not served): plain values, nothing is sent.
package com.dorberel.kit.sdk.core.metrics.model;

public class ServerEventData {
    public CreativeKitShareStart creativeKitShareStart;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ServerEventData value = new ServerEventData();

        public Builder setCreativeKitShareStart(CreativeKitShareStart.Builder shareStart) {
            value.creativeKitShareStart = shareStart.build();
            return this;
        }

        public ServerEventData build() {
            return value;
        }
    }
}
