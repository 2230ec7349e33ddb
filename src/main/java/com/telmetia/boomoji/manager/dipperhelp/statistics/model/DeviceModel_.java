/*
 * Describes the DeviceModel entity to the object store: its database name, entity id, class,
 * twelve properties with their ids, id property, id getter and cursor factory. All of these are
 * held in static fields and returned through EntityInfo by the single __INSTANCE.
 * DeviceModelCursor takes each property's id from here when it writes.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import com.telmetia.boomoji.manager.dipperhelp.statistics.converter.MapConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Map;

public final class DeviceModel_ implements EntityInfo<DeviceModel> {

    public static final String __DB_NAME = "DeviceModel";


    /**
     * The id of this entity in the store's model, separate from AppModel's 6.
     */
    public static final int __ENTITY_ID = 3;


    public static final String __ENTITY_NAME = "DeviceModel";


    public static final Class<DeviceModel> __ENTITY_CLASS = DeviceModel.class;


    public static final CursorFactory<DeviceModel> __CURSOR_FACTORY = new DeviceModelCursor.Factory();

    @Internal
    static final DeviceModelIdGetter __ID_GETTER = new DeviceModelIdGetter();


    /**
     * The arguments are ordinal, property id, Java type and name; the id property adds the id flag
     * and a database name.
     */
    public final static Property id
            = new Property(0, 1, long.class, "id", true, "id");

    public final static Property deviceBrand
            = new Property(1, 2, String.class, "deviceBrand");

    public final static Property carrierName
            = new Property(2, 3, String.class, "carrierName");

    public final static Property clientModel
            = new Property(3, 4, String.class, "clientModel");

    public final static Property deviceUuid
            = new Property(4, 5, String.class, "deviceUuid");

    /**
     * Ordinal 5 but property id 12, unlike its neighbours: ids run 2 to 5 for ordinals 1 to 4 and
     * equal the ordinal from 6 on. The cursor therefore uses this id, not the position.
     */
    public final static Property deviceGAID
            = new Property(5, 12, String.class, "deviceGAID");

    public final static Property osVersion
            = new Property(6, 6, String.class, "osVersion");

    public final static Property osName
            = new Property(7, 7, String.class, "osName");

    public final static Property deviceModel
            = new Property(8, 8, String.class, "deviceModel");

    public final static Property deviceType
            = new Property(9, 9, String.class, "deviceType");

    public final static Property userDeviceName
            = new Property(10, 10, String.class, "userDeviceName");

    /**
     * Declared as a String column with MapConverter and Map as the Java type, so the store
     * converts between the stored JSON text and the map field.
     */
    public final static Property cookie
            = new Property(11, 11, String.class, "cookie", false, "cookie", MapConverter.class, Map.class);


    @Override
    public Class<DeviceModel> getEntityClass() {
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
    public IdGetter<DeviceModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceModel> getCursorFactory() {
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

    /**
     * Declared after the methods but before __INSTANCE, so the array is already set when the
     * instance is created; it is listed in ordinal order, 0 to 11.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            deviceBrand,
            carrierName,
            clientModel,
            deviceUuid,
            deviceGAID,
            osVersion,
            osName,
            deviceModel,
            deviceType,
            userDeviceName,
            cookie
    };
    public final static Property __ID_PROPERTY = id;

    /**
     * The entity info handed to every DeviceModelCursor.
     */
    public final static DeviceModel_ __INSTANCE = new DeviceModel_();

    @Internal
    static final class DeviceModelIdGetter implements IdGetter<DeviceModel> {
        @Override
        public long getId(DeviceModel object) {
            return object.id;
        }
    }

}
