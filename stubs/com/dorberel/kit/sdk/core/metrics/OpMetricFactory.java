// Stand-in for the share kit's metrics (renamed, not served): plain values, nothing is sent.
package com.dorberel.kit.sdk.core.metrics;

import com.dorberel.kit.sdk.core.metrics.model.OpMetric;

public final class OpMetricFactory {
    public static OpMetric createCount(String name, long count) {
        return new OpMetric(name, "count", count);
    }

    public static OpMetric createTimer(String name, long durationMs) {
        return new OpMetric(name, "timer", durationMs);
    }
}
