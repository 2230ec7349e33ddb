/*
 * A persisted record that bundles one app, device, session and user model through ObjectBox to-one
 * relations, along with a list of event maps kept in one String column through MapInListConverter.
 * A new instance already has a fresh target in each of the four relations and an empty event list,
 * so callers can fill it in and put it at once. StatisticsModelCursor stores the targets first and
 * then this record.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import com.telmetia.boomoji.manager.dipperhelp.statistics.converter.MapInListConverter;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Entity
public class StatisticsModel {

    @Id
    public long id;

    public ToOne<UserModel> userModelToOne = new ToOne<>(this, StatisticsModel_.userModelToOne);
    public ToOne<SessionModel> sessionModelToOne = new ToOne<>(this, StatisticsModel_.sessionModelToOne);
    public ToOne<DeviceModel> deviceModelToOne = new ToOne<>(this, StatisticsModel_.deviceModelToOne);
    public ToOne<AppModel> appModelToOne = new ToOne<>(this, StatisticsModel_.appModelToOne);

    @Convert(converter = MapInListConverter.class, dbType = String.class)
    public List<Map<String, Object>> events;

    /**
     * Field initializers run before this body, so the ToOne fields already exist when their
     * targets are set here.
     */
    public StatisticsModel() {
        appModelToOne.setTarget(AppModel.create());
        deviceModelToOne.setTarget(DeviceModel.create());
        sessionModelToOne.setTarget(SessionModel.create());
        userModelToOne.setTarget(UserModel.create());
        events = new ArrayList<>();
    }

    /**
     * Set by StatisticsModelCursor.attachEntity after a put succeeds.
     */
    transient BoxStore __boxStore;

    public List<Map<String, Object>> getEvents() {
        return events;
    }

    public void setEvents(List<Map<String, Object>> events) {
        this.events = events;
    }

    public void addEvent(Map<String, Object> data) {
        // Throws NullPointerException if setEvents was given null.
        events.add(data);
    }

    public void addCookie(Map<String, Object> map) {
        deviceModelToOne.getTarget().setCookie(map);
    }

    public static StatisticsModel create() {
        return new StatisticsModel();
    }
}
