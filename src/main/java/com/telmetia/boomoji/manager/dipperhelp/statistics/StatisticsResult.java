/*
 * Bundles one stored statistics record, its four related rows plus its event list, into an object
 * that fastjson serializes. transform fills it from a record, and toString gives the JSON text
 * that Statistics logs, filters and posts.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.AppModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.DeviceModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.SessionModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.StatisticsModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatisticsResult {

    /**
     * The JSONField names set the top-level keys of the JSON. Statistics.filter looks up
     * "session_info" by this exact name, so changing it would stop the end_time removal.
     */
    @JSONField(name = "app_info")
    private AppModel mAppModel;

    @JSONField(name = "device_info")
    private DeviceModel mDeviceModel;

    @JSONField(name = "session_info")
    private SessionModel mSessionModel;

    @JSONField(name = "user_info")
    private UserModel mUserModel;

    /**
     * Starts as an empty list, but transform replaces it with whatever getEvents returns.
     */
    List<Map<String, Object>> events = new ArrayList<>();

    /**
     * Null input gives null. Each field takes the target of the matching to-one relation, so a
     * relation with no target leaves that field null.
     */
    public static StatisticsResult transform(StatisticsModel statisticsModel) {
        if (statisticsModel == null) {
            return null;
        }
        StatisticsResult result = new StatisticsResult();
        result.setAppModel(statisticsModel.appModelToOne.getTarget());
        result.setDeviceModel(statisticsModel.deviceModelToOne.getTarget());
        result.setSessionModel(statisticsModel.sessionModelToOne.getTarget());
        result.setUserModel(statisticsModel.userModelToOne.getTarget());
        result.setEvents(statisticsModel.getEvents());
        return result;
    }


    public AppModel getAppModel() {
        return mAppModel;
    }

    public void setAppModel(AppModel mAppModel) {
        this.mAppModel = mAppModel;
    }

    public DeviceModel getDeviceModel() {
        return mDeviceModel;
    }

    public void setDeviceModel(DeviceModel mDeviceModel) {
        this.mDeviceModel = mDeviceModel;
    }

    public SessionModel getSessionModel() {
        return mSessionModel;
    }

    public void setSessionModel(SessionModel mSessionModel) {
        this.mSessionModel = mSessionModel;
    }

    public UserModel getUserModel() {
        return mUserModel;
    }

    public void setUserModel(UserModel mUserModel) {
        this.mUserModel = mUserModel;
    }

    public List<Map<String, Object>> getEvents() {
        return events;
    }

    public void setEvents(List<Map<String, Object>> events) {
        this.events = events;
    }

    @Override
    public String toString() {
        // Serializes through the getters with fastjson's default settings.
        return JSON.toJSONString(this);
    }
}
