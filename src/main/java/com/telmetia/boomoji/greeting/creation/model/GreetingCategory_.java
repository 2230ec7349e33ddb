/*
 * Describes the GreetingCategory entity to ObjectBox: one Property per stored field, the id
 * property, the entity names and numeric id, an id getter and the cursor factory. The EntityInfo
 * methods only return these static constants. GreetingCategoryCursor reads its property ids and
 * __ID_GETTER from here, so changing an id here changes where put writes that field.
 */
package com.telmetia.boomoji.greeting.creation.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GreetingCategory_ implements EntityInfo<GreetingCategory> {

    /**
     * The arguments are ordinal, property id, type and name. The ordinal matches the position in
     * __ALL_PROPERTIES, while the property id is what the cursor writes under. The trailing true
     * marks this as the id property, stored under the name id.
     */
    public static final Property id = new Property(0, 1, Long.TYPE, "id", true, "id");
    public static final Property name = new Property(1, 2, String.class, "name");
    public static final Property categoryType = new Property(2, 3, Integer.TYPE, "categoryType");
    public static final Property activityName = new Property(3, 4, String.class, "activityName");

    /**
     * Ordinal 4 but property id 9, so ordinal and id differ here; the cursor uses the 9.
     */
    public static final Property activityId = new Property(4, 9, String.class, "activityId");

    public static final Property gender = new Property(5, 5, Integer.TYPE, "gender");
    public static final Property uid = new Property(6, 6, String.class, "uid");

    public static final Property order = new Property(7, 7, Integer.TYPE, "order");

    public static final Property extraInfo = new Property(8, 8, String.class, "extraInfo");

    /**
     * Kept in ordinal order, from 0 for id through 8 for extraInfo.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            categoryType,
            activityName,
            activityId,
            gender,
            uid,
            order,
            extraInfo
    };
    public static final Property __ID_PROPERTY = id;
    /**
     * A shared instance, passed to every GreetingCategoryCursor constructor.
     */
    public static final GreetingCategory_ __INSTANCE = new GreetingCategory_();
    public static final String __DB_NAME = "GreetingCategory";
    public static final int __ENTITY_ID = 18;
    public static final String __ENTITY_NAME = "GreetingCategory";
    public static final Class<GreetingCategory> __ENTITY_CLASS = GreetingCategory.class;
    public static final CursorFactory<GreetingCategory> __CURSOR_FACTORY = new GreetingCategoryCursor.Factory();
    @Internal
    static final GreetingCategoryIdGetter __ID_GETTER = new GreetingCategoryIdGetter();


    @Override
    public Class<GreetingCategory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GreetingCategory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GreetingCategory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class GreetingCategoryIdGetter implements IdGetter<GreetingCategory> {
        @Override
        public long getId(GreetingCategory entity) {
            return entity.getId();
        }
    }


}
