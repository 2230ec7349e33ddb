// Stand-in for the share kit's metrics (renamed, not served): plain values, nothing is sent.
package com.dorberel.kit.sdk.core.metrics.model;

public enum KitType {
    CREATIVE_KIT
}
