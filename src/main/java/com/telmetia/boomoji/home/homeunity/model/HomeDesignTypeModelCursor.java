/*
 * Writes HomeDesignTypeModel objects into the ObjectBox store. put reads the entity's properties
 * and hands them to the store in two native calls. The first call, flagged PUT_FLAG_FIRST, carries
 * four strings. The second, flagged PUT_FLAG_COMPLETE, carries the entity id, the remaining three
 * strings and the two longs, and returns the stored id. That id is written back into the entity.
 * Property ids come from the HomeDesignTypeModel_ metadata class, and a null string is sent with
 * id 0 instead of its real property id.
 */
package com.telmetia.boomoji.home.homeunity.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class HomeDesignTypeModelCursor extends Cursor<HomeDesignTypeModel> {
    @Internal
    static final class Factory implements CursorFactory<HomeDesignTypeModel> {
        @Override
        public Cursor<HomeDesignTypeModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HomeDesignTypeModelCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Shared id reader from the metadata class, used by getId below.
     */
    private static final HomeDesignTypeModel_.HomeDesignTypeModelIdGetter ID_GETTER = HomeDesignTypeModel_.__ID_GETTER;


    /**
     * Cached store ids for each property, taken from the Property constants so both classes stay
     * in step.
     */
    private final static int __ID_typeId = HomeDesignTypeModel_.typeId.id;
    private final static int __ID_name = HomeDesignTypeModel_.name.id;
    private final static int __ID_activeId = HomeDesignTypeModel_.activeId.id;
    private final static int __ID_categoryType = HomeDesignTypeModel_.categoryType.id;
    private final static int __ID_activeName = HomeDesignTypeModel_.activeName.id;
    private final static int __ID_normalImgUrl = HomeDesignTypeModel_.normalImgUrl.id;
    private final static int __ID_pressImgUrl = HomeDesignTypeModel_.pressImgUrl.id;
    private final static int __ID_order = HomeDesignTypeModel_.order.id;
    private final static int __ID_extraInfo = HomeDesignTypeModel_.extraInfo.id;

    public HomeDesignTypeModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeDesignTypeModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HomeDesignTypeModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(HomeDesignTypeModel entity) {
        String typeId = entity.typeId;
        // Passing 0 instead of the property id for a null string leaves that property out of the
        // write.
        int __id_typeId = typeId != null ? __ID_typeId : 0;
        String name = entity.getName();
        int __id_name = name != null ? __ID_name : 0;
        String activeId = entity.getActiveId();
        int __id_activeId = activeId != null ? __ID_activeId : 0;
        String activeName = entity.getActiveName();
        int __id_activeName = activeName != null ? __ID_activeName : 0;

        // Only the four strings go in this opening call; the entity id is not sent until the
        // completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id_typeId, typeId, __id_name, name, __id_activeId, activeId, __id_activeName, activeName);

        String normalImgUrl = entity.getNormalImgUrl();
        int __id_normalImgUrl = normalImgUrl != null ? __ID_normalImgUrl : 0;
        String pressImgUrl = entity.getPressImgUrl();
        int __id_pressImgUrl = pressImgUrl != null ? __ID_pressImgUrl : 0;
        String extraInfo = entity.getExtraInfo();
        int __id_extraInfo = extraInfo != null ? __ID_extraInfo : 0;

        // The two longs are always written since primitives cannot be null; the trailing zeros
        // fill slots this entity does not use.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id_normalImgUrl, normalImgUrl, __id_pressImgUrl, pressImgUrl, __id_extraInfo, extraInfo,
                0, null, __ID_categoryType, entity.getCategoryType(), __ID_order, entity.getOrder(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Storing the returned id makes a later put of the same object update its row rather than
        // insert a new one.
        entity.setId(id);
        return id;
    }
}
