// Stand-in for the share kit's metrics (renamed, not served): plain values, nothing is sent.
package com.dorberel.kit.sdk.core.metrics.business;

import com.dorberel.kit.sdk.core.metrics.model.KitEventBase;
import com.dorberel.kit.sdk.core.metrics.model.KitType;

public class KitEventBaseFactory {
    public KitEventBase createKitEventBase(KitType type, String version) {
        return new KitEventBase(type, version);
    }
}
