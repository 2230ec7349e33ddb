// Stand-in for the share kit's metrics (renamed, not served): plain values, nothing is sent.
package com.dorberel.kit.sdk.core.metrics;

public interface MetricQueue<T> {
    void push(T metric);
}
