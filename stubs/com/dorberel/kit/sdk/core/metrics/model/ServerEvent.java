// Stand-in for the share kit's metrics (renamed, not served): plain values, nothing is sent.
package com.dorberel.kit.sdk.core.metrics.model;

public class ServerEvent {
    public ServerEventData eventData;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ServerEvent value = new ServerEvent();

        public Builder setEventData(ServerEventData.Builder eventData) {
            value.eventData = eventData.build();
            return this;
        }

        public ServerEvent build() {
            return value;
        }
    }
}
