/*
 * Writes GreetingCategory entities into an ObjectBox store. The nested Factory builds a cursor
 * bound to a transaction. put then hands the entity's properties to the native cursor in two
 * collect calls: the first is flagged 1 to start the record, and the second is flagged 2 to finish
 * it and return the id. Property ids are copied from GreetingCategory_ when the class loads, so
 * they must stay in step with the ids declared there.
 */
package com.telmetia.boomoji.greeting.creation.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class GreetingCategoryCursor extends Cursor<GreetingCategory> {
    @Internal
    static final class Factory implements CursorFactory<GreetingCategory> {
        @Override
        public Cursor<GreetingCategory> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new GreetingCategoryCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final GreetingCategory_.GreetingCategoryIdGetter ID_GETTER = GreetingCategory_.__ID_GETTER;

    /**
     * Property ids are copied once from the metadata; for example activityId has id 9 there, so
     * __ID_activityId is 9.
     */
    private static final int __ID_name = GreetingCategory_.name.id;
    private static final int __ID_categoryType = GreetingCategory_.categoryType.id;
    private static final int __ID_activityName = GreetingCategory_.activityName.id;
    private static final int __ID_activityId = GreetingCategory_.activityId.id;

    private static final int __ID_uid = GreetingCategory_.uid.id;
    private static final int __ID_order = GreetingCategory_.order.id;
    private static final int __ID_extraInfo = GreetingCategory_.extraInfo.id;
    private static final int __ID_gender = GreetingCategory_.gender.id;


    public GreetingCategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GreetingCategory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GreetingCategory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(GreetingCategory entity) {
        // A null string gets property id 0, which makes the collect call skip that slot instead of
        // storing a value for it.
        int __id1 = entity.getName() != null ? __ID_name : 0;
        String name = entity.getName();
        int __id2 = entity.getActivityName() != null ? __ID_activityName : 0;
        String activityName = entity.getActivityName();
        int __id3 = entity.getActivityId() != null ? __ID_activityId : 0;
        String activityId = entity.getActivityId();
        int __id8 = entity.getUid() != null ? __ID_uid : 0;
        String uid = entity.getUid();


        // Only the final call carries the entity id, so this opening call passes 0L.
        collect400000(this.cursor, 0L, 1, __id1, name, __id2, activityName, __id3, activityId,__id8, uid);
        int __id9 = entity.getExtraInfo() != null ? __ID_extraInfo : 0;
        String extraInfo = entity.getExtraInfo();



        // Pairs with id 0 and a null or 0 value are unused slots. The three int properties have no
        // null state and are written on every put. For a new entity getId() is 0, and the store
        // assigns the id that this call returns.
        long __assignedId = collect313311(this.cursor, entity.getId(), 2, __id9, extraInfo, 0, null, 0, null, 0, null, __ID_categoryType, entity.getCategoryType(), __ID_gender, entity.getGender(), __ID_order, entity.getOrder(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back lets a later put of the same object update that record
        // instead of inserting a new one.
        entity.setId(__assignedId);

        return __assignedId;
    }

}
