/*
 * Describes the AppModel entity to the object store: its database name, entity id, class, four
 * properties, id property, id getter and cursor factory. All of these are held in static fields
 * and returned through the EntityInfo methods of the single __INSTANCE. AppModelCursor reads the
 * property ids from here to label what it writes.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AppModel_ implements EntityInfo<AppModel> {

    public static final String __DB_NAME = "AppModel";


    public static final int __ENTITY_ID = 6;


    public static final String __ENTITY_NAME = "AppModel";


    public static final Class<AppModel> __ENTITY_CLASS = AppModel.class;


    public static final CursorFactory<AppModel> __CURSOR_FACTORY = new AppModelCursor.Factory();

    @Internal
    static final AppModelIdGetter __ID_GETTER = new AppModelIdGetter();

    /**
     * The Property arguments are ordinal, property id, Java type and name; the id property also
     * sets the id flag and a database name. The second number is the id the cursor sends, 1 to 4
     * here.
     */
    public final static Property id
            = new Property(0, 1, long.class, "id", true, "id");

    public final static Property displayName
            = new Property(1, 2, String.class, "displayName");

    public final static Property bundleId
            = new Property(2, 3, String.class, "bundleId");

    public final static Property version
            = new Property(3, 4, String.class, "version");


    /**
     * Listed in ordinal order, 0 to 3.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            displayName,
            bundleId,
            version
    };
    public final static Property __ID_PROPERTY = id;

    /**
     * The one instance passed to every AppModelCursor as its entity info.
     */
    public final static AppModel_ __INSTANCE = new AppModel_();

    @Override
    public Class<AppModel> getEntityClass() {
        return __ENTITY_CLASS;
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
    public IdGetter<AppModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class AppModelIdGetter implements IdGetter<AppModel> {
        @Override
        public long getId(AppModel object) {
            // Reads the package-private field directly; it is 0 for an object not yet stored.
            return object.id;
        }
    }

}
