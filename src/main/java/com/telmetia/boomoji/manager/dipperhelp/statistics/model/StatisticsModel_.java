/*
 * Describes the StatisticsModel entity to ObjectBox: name, entity id, id property, the events
 * column, one long id column per related model, the cursor factory and the id accessor. It also
 * declares four RelationInfo objects that StatisticsModel's ToOne fields receive whenever an
 * entity is constructed. These link this entity's metadata to that of AppModel, DeviceModel,
 * SessionModel and UserModel. Static fields are initialized in source order, so __INSTANCE exists
 * before the relation fields that pass it along.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import com.telmetia.boomoji.manager.dipperhelp.statistics.converter.MapInListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class StatisticsModel_ implements EntityInfo<StatisticsModel> {

    // Suppress warnings since generated code sometimes defines unused fields.
    @SuppressWarnings({"NullableProblems"})
    public static final Property[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "StatisticsModel";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "StatisticsModel";

    @SuppressWarnings("unused")
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    @SuppressWarnings("unused")
    public static final Property events = new Property(1, 2, String.class, "events", false, "events", MapInListConverter.class, List.class);

    /**
     * Holds the id of the AppModel target, which StatisticsModelCursor fills from
     * appModelToOne.getTargetId(). The device, session and user id columns below follow the same
     * pattern.
     */
    @SuppressWarnings("unused")
    public static final Property appModelToOneId = new Property(2, 3, long.class, "appModelToOneId");

    @SuppressWarnings("unused")
    public static final Property deviceModelToOneId = new Property(3, 4, long.class, "deviceModelToOneId");

    @SuppressWarnings("unused")
    public static final Property sessionModelToOneId = new Property(4, 5, long.class, "sessionModelToOneId");

    @SuppressWarnings("unused")
    public static final Property userModelToOneId = new Property(5, 6, long.class, "userModelToOneId");

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "StatisticsModel";
    }

    @Override
    public Class<StatisticsModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "StatisticsModel";
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public CursorFactory<StatisticsModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public  IdGetter<StatisticsModel> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Must stay above the RelationInfo fields below, which read __INSTANCE during class
     * initialization; declared any later, it would still be null when they read it.
     */
    public static final StatisticsModel_ __INSTANCE = new StatisticsModel_();


    static {
        // The order matches each Property's position argument, from id at 0 to userModelToOneId at
        // 5.
        __ALL_PROPERTIES = new Property[]{
                id,
                events,
                appModelToOneId,
                deviceModelToOneId,
                sessionModelToOneId,
                userModelToOneId,
        };
        __ID_PROPERTY = id;
    }

    public static final Property __ID_PROPERTY;
    public static final Class<StatisticsModel> __ENTITY_CLASS = StatisticsModel.class;
    public static final CursorFactory<StatisticsModel> __CURSOR_FACTORY = new StatisticsModelCursor.Factory();
    @Internal
    static final StatisticsModelIdGetter __ID_GETTER = new StatisticsModelIdGetter();

    @Internal
    static final class StatisticsModelIdGetter implements IdGetter<StatisticsModel> {
        @Override
        public long getId(StatisticsModel object) {
            // Reads the public id field directly, the same field that StatisticsModelCursor.put
            // writes the assigned id back into.
            return object.id;
        }
    }


    /** To-one relation "appModelToOne". */
    @SuppressWarnings("unused")
    public static final RelationInfo<AppModel> appModelToOne = new RelationInfo<>(__INSTANCE, AppModel_.__INSTANCE, null,
            new ToOneGetter<StatisticsModel>() {
                // Lets generic relation code reach the appModelToOne field of any StatisticsModel.
                // Together with the source and target metadata passed above, this is what the
                // ToOne built in StatisticsModel receives, and the device, session and user
                // relations below repeat the pattern.
                @Override
                public ToOne<AppModel> getToOne(StatisticsModel entity) {
                    return entity.appModelToOne;
                }
            });


    /** To-one relation "deviceModelToOne". */
    @SuppressWarnings("unused")
    public static final RelationInfo<DeviceModel> deviceModelToOne = new RelationInfo<>(__INSTANCE, DeviceModel_.__INSTANCE, null,
            new ToOneGetter<StatisticsModel>() {
                @Override
                public ToOne<DeviceModel> getToOne(StatisticsModel entity) {
                    return entity.deviceModelToOne;
                }
            });


    /** To-one relation "sessionModelToOne". */
    @SuppressWarnings("unused")
    public static final RelationInfo<SessionModel> sessionModelToOne = new RelationInfo<>(__INSTANCE, SessionModel_.__INSTANCE, null,
            new ToOneGetter<StatisticsModel>() {
                @Override
                public ToOne<SessionModel> getToOne(StatisticsModel entity) {
                    return entity.sessionModelToOne;
                }
            });


    /** To-one relation "userModelToOne". */
    @SuppressWarnings("unused")
    public static final RelationInfo<UserModel> userModelToOne = new RelationInfo<>(__INSTANCE, UserModel_.__INSTANCE, null,
            new ToOneGetter<StatisticsModel>() {
                @Override
                public ToOne<UserModel> getToOne(StatisticsModel entity) {
                    // Returns the same ToOne instance that StatisticsModelCursor.put checks and
                    // whose target id it writes into userModelToOneId.
                    return entity.userModelToOne;
                }
            });

}
