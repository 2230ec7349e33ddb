// Stands in for ObjectBox's Java API (io.objectbox), whose native library is not served for Arm: an in-memory store.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.io.Serializable;
import java.lang.reflect.Field;

/** A to-one relation: the target's id, and the target once set or read from the entity's store. */
public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<TARGET> relationInfo;
    private TARGET target;
    private long targetId;
    private long resolvedTargetId;

    public ToOne(Object sourceEntity, RelationInfo<TARGET> relationInfo) {
        if (sourceEntity == null || relationInfo == null) {
            throw new IllegalArgumentException("No source entity or relation info given");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    public synchronized TARGET getTarget() {
        if (resolvedTargetId == targetId) {
            return target;
        }
        target = targetId == 0 ? null : boxStore().boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
        resolvedTargetId = targetId;
        return target;
    }

    public synchronized void setTarget(TARGET target) {
        this.target = target;
        targetId = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
        resolvedTargetId = targetId;
    }

    public synchronized long getTargetId() {
        return targetId;
    }

    public synchronized void setTargetId(long targetId) {
        // The id is kept only in this object and relationInfo.targetIdProperty is never read,
        // unlike ObjectBox, which for a non-virtual property also writes the id into the entity's
        // target-id field.
        this.targetId = targetId;
    }

    public synchronized boolean isNull() {
        return targetId == 0 && target == null;
    }

    public synchronized boolean internalRequiresPutTarget() {
        return target != null && targetId == 0;
    }

    public synchronized void internalPutTarget(Cursor<TARGET> targetCursor) {
        long id = targetCursor.getBoxStore().boxFor(relationInfo.targetInfo.getEntityClass()).put(target);
        targetId = id;
        resolvedTargetId = id;
    }

    private BoxStore boxStore() {
        try {
            Field field = entity.getClass().getDeclaredField("__boxStore");
            field.setAccessible(true);
            BoxStore store = (BoxStore) field.get(entity);
            if (store != null) {
                return store;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        // ObjectBox throws its DbDetachedException here, not an IllegalStateException.
        throw new IllegalStateException("Cannot resolve relation for detached entities, put the entity first");
    }
}
