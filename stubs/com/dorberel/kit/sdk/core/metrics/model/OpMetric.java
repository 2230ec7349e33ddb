// Stand-in for the share kit's metrics (renamed, not served): plain values, nothing is sent.
package com.dorberel.kit.sdk.core.metrics.model;

public class OpMetric {
    public final String name;
    public final String kind;
    public final long value;

    public OpMetric(String name, String kind, long value) {
        this.name = name;
        this.kind = kind;
        this.value = value;
    }
}
