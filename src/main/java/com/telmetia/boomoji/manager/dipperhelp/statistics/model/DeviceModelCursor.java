/*
 * Writes DeviceModel objects into the object store. put splits the eleven non-id properties over
 * three collect calls carrying four, four and three values, converting the cookie map to JSON text
 * with MapConverter before the last call. Only the last call carries the object's id and returns
 * the assigned id, which put stores back on the object. Factory lets the store build this cursor
 * for a transaction.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import com.telmetia.boomoji.manager.dipperhelp.statistics.converter.MapConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Map;

public final class DeviceModelCursor extends Cursor<DeviceModel> {
    private static final DeviceModel_.DeviceModelIdGetter ID_GETTER = DeviceModel_.__ID_GETTER;


    /**
     * Property ids are copied from DeviceModel_ once, when the class loads.
     */
    private static final int __ID_deviceBrand = DeviceModel_.deviceBrand.id;
    private static final int __ID_carrierName = DeviceModel_.carrierName.id;
    private static final int __ID_clientModel = DeviceModel_.clientModel.id;
    private static final int __ID_deviceUuid = DeviceModel_.deviceUuid.id;
    private static final int __ID_deviceGAID = DeviceModel_.deviceGAID.id;
    private static final int __ID_osVersion = DeviceModel_.osVersion.id;
    private static final int __ID_osName = DeviceModel_.osName.id;
    private static final int __ID_deviceModel = DeviceModel_.deviceModel.id;
    private static final int __ID_deviceType = DeviceModel_.deviceType.id;
    private static final int __ID_userDeviceName = DeviceModel_.userDeviceName.id;
    private static final int __ID_cookie = DeviceModel_.cookie.id;


    /**
     * One converter per cursor instance, used only for the cookie column.
     */
    private final MapConverter cookieConverter = new MapConverter();

    public DeviceModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DeviceModel entity) {
        String deviceBrand = entity.deviceBrand;
        // The local __idN names follow property ids, not field order: deviceGAID uses __id12 even
        // though it sits between deviceUuid (5) and osVersion (6).
        int __id2 = deviceBrand != null ? __ID_deviceBrand : 0;
        String carrierName = entity.carrierName;
        int __id3 = carrierName != null ? __ID_carrierName : 0;
        String clientModel = entity.clientModel;
        int __id4 = clientModel != null ? __ID_clientModel : 0;
        String deviceUuid = entity.deviceUuid;
        int __id5 = deviceUuid != null ? __ID_deviceUuid : 0;
        // Flag 1 opens the put, and key 0 is passed because the id is given only in the final
        // call.
        collect400000(cursor, 0, 1, __id2, deviceBrand, __id3, carrierName, __id4, clientModel, __id5, deviceUuid);

        String deviceGAID = entity.deviceGAID;
        int __id12 = deviceGAID != null ? __ID_deviceGAID : 0;
        String osVersion = entity.osVersion;
        int __id6 = osVersion != null ? __ID_osVersion : 0;
        String osName = entity.osName;
        int __id7 = osName != null ? __ID_osName : 0;
        String deviceModel = entity.deviceModel;
        int __id8 = deviceModel != null ? __ID_deviceModel : 0;
        // Flag 0 marks a middle chunk; this one carries deviceGAID, osVersion, osName and
        // deviceModel.
        collect400000(cursor, 0, 0, __id12, deviceGAID, __id6, osVersion, __id7, osName, __id8, deviceModel);

        String deviceType = entity.deviceType;
        int __id9 = deviceType != null ? __ID_deviceType : 0;
        String userDeviceName = entity.userDeviceName;
        int __id10 = userDeviceName != null ? __ID_userDeviceName : 0;
        Map<String, Object> cookie = entity.cookie;
        int __id11 = cookie != null ? __ID_cookie : 0;

        // Converts only when the map is non-null. An empty map still comes back as null from the
        // converter, so the slot is sent with the cookie id and a null value.
        String cookieEntityProperty = __id11 != 0 ? cookieConverter.convertToDatabaseValue(cookie) : null;

        // Flag 2 completes the put; entity.id, which is 0 for a new object, is the key this put is
        // written under.
        long __assignedId = collect313311(cursor, entity.id, 2,
                __id9, deviceType, __id10, userDeviceName, __id11, cookieEntityProperty, 0, null, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<DeviceModel> {
        @Override
        public Cursor<DeviceModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceModelCursor(tx, cursor, boxStore);
        }
    }
}
