// Stands in for ObjectBox's Java API (io.objectbox), whose native library is not served for Arm: an in-memory store.
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToOneGetter;

import java.io.Serializable;

public class RelationInfo<TARGET> implements Serializable {
    public final EntityInfo<?> sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    public final Property targetIdProperty;
    public final ToOneGetter<?> toOneGetter;

    public <SOURCE> RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property targetIdProperty,
                                 ToOneGetter<SOURCE> toOneGetter) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.toOneGetter = toOneGetter;
    }
}
