/*
 * Pushes count and timer OpMetrics onto the injected MetricQueue under a name formed from a static
 * prefix and the caller's key; both push methods are synchronized on the instance.
 */
package com.dorberel.kit.sdk.creative.b;

import android.support.annotation.NonNull;

import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.OpMetricFactory;
import com.dorberel.kit.sdk.core.metrics.model.OpMetric;
import com.dorberel.kit.sdk.creative.dagger.scope.CreativeScope;

import javax.inject.Inject;

@CreativeScope
public class c {
    /**
     * The literal "1.1.1" with every dot replaced by an underscore, giving "1_1_1".
     */
    private static final String a = "1.1.1".replace('.', '_');
    private final MetricQueue<OpMetric> b;

    @Inject
    public c(MetricQueue<OpMetric> metricQueue) {
        this.b = metricQueue;
    }

    public synchronized void a(@NonNull String key, long count) {
        b.push(OpMetricFactory.createCount(a(key), count));
    }

    public synchronized void b(@NonNull String key, long durationMs) {
        b.push(OpMetricFactory.createTimer(a(key), durationMs));
    }

    private static String a(@NonNull String metricName) {
        // For example, the key "share" becomes "1_1_1:creative:share".
        return String.format("%s:creative:%s", a, metricName);
    }
}
