/*
 * Holds the ObjectBox metadata for HomeDesignTypeModel: one Property constant per stored field,
 * the entity id and names, an id getter and the cursor factory. The interface methods at the
 * bottom return these static values, and HomeDesignTypeModelCursor reads the property ids and the
 * id getter from here when writing.
 */
package com.telmetia.boomoji.home.homeunity.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class HomeDesignTypeModel_ implements EntityInfo<HomeDesignTypeModel> {

    //@formatter:off
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");
    /**
     * The second argument is the store's property id, which the cursor sends with each value; it
     * need not follow list position, so activeId sits fourth yet uses id 10.
     */
    public static final Property typeId = new Property(1, 2, String.class, "typeId");
    public static final Property name = new Property(2, 3, String.class, "name");
    public static final Property activeId = new Property(3, 10, String.class, "activeId");
    public static final Property categoryType = new Property(4, 4, long.class, "categoryType");
    public static final Property activeName = new Property(5, 5, String.class, "activeName");
    public static final Property normalImgUrl = new Property(6, 6, String.class, "normalImgUrl");
    public static final Property pressImgUrl = new Property(7, 7, String.class, "pressImgUrl");
    public static final Property order = new Property(8, 8, long.class, "order");
    public static final Property extraInfo = new Property(9, 9, String.class, "extraInfo");


    /**
     * Lists every property in ordinal order, from 0 for id to 9 for extraInfo, and is returned by
     * getAllProperties.
     */
    @SuppressWarnings("unchecked")
    public static final Property[] __ALL_PROPERTIES = {
            id,
            typeId,
            name,
            activeId,
            categoryType,
            activeName,
            normalImgUrl,
            pressImgUrl,
            order,
            extraInfo
    };

    /**
     * Points at the id constant, the only property built with the extra flag marking it as the id.
     */
    public static final Property __ID_PROPERTY = id;
    /**
     * Single shared instance, passed by the cursor's constructor to its superclass.
     */
    public static final HomeDesignTypeModel_ __INSTANCE = new HomeDesignTypeModel_();

    @Internal
    final static class HomeDesignTypeModelIdGetter implements IdGetter<HomeDesignTypeModel> {
        @Override
        public long getId(HomeDesignTypeModel object) {
            return object.getId();
        }
    }

    @Internal
    static final HomeDesignTypeModelIdGetter __ID_GETTER = new HomeDesignTypeModelIdGetter();

    /**
     * Creates HomeDesignTypeModelCursor instances whenever the store opens a cursor for this
     * entity.
     */
    public static final CursorFactory<HomeDesignTypeModel> __CURSOR_FACTORY = new HomeDesignTypeModelCursor.Factory();
    public static final String __DB_NAME = "HomeDesignTypeModel";
    public static final int __ENTITY_ID = 16;
    public static final String __ENTITY_NAME = "HomeDesignTypeModel";
    public static final Class<HomeDesignTypeModel> __ENTITY_CLASS = HomeDesignTypeModel.class;

    @Override
    public Class<HomeDesignTypeModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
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
    public IdGetter<HomeDesignTypeModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeDesignTypeModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
