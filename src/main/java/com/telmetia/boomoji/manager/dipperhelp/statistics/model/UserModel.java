/*
 * An ObjectBox entity whose fields fastjson writes under the snake_case keys given in the
 * JSONField annotations. create builds an instance and fills the device and login fields. The
 * coordinates and school fields are set only through their setters or by direct assignment.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.telmetia.boomoji.manager.dipperhelp.statistics.util.DeviceInfo;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Locale;

/**
 * The user's locale, place and login state, read from the device and the saved login when created
 * and again through initUserInfo.
 */
@Entity
public class UserModel {

    /**
     * ObjectBox assigns the id on the first put, while it is still 0.
     */
    @Id
    long id;

    @JSONField(name = "locale")
    public String locale;

    @JSONField(name = "time_zone")
    public String timeZone;

    @JSONField(name = "country")
    public String country;

    @JSONField(name = "language")
    public String language;

    @JSONField(name = "gender")
    public String gender;

    /**
     * Stays 0.0 until set, so a stored 0,0 cannot be told apart from no position.
     */
    @JSONField(name = "longitude")
    public double longitude;

    @JSONField(name = "latitude")
    public double latitude;

    @JSONField(name = "user_id")
    public String userId;

    @JSONField(name = "login_status")
    public int loginStatus;

    @JSONField(name = "school")
    public String school;

    @JSONField(name = "school_id")
    public String schoolId;

    public static UserModel create() {
        UserModel model = new UserModel();
        model.initUserInfo();
        return model;
    }

    public void initUserInfo() {
        locale = DeviceInfo.getLocale();
        timeZone = DeviceInfo.getTimeZoneID();
        // Country and language come from the default Locale at the time of the call, so a later
        // locale change needs another initUserInfo call.
        country = Locale.getDefault().getCountry();
        language = Locale.getDefault().getLanguage();
        PreferenceManager preferences = PreferenceManager.getInstance();
        gender = preferences.getRegisterSEX();
        userId = preferences.getRegisterBooId();
        // Stored as 1 when logged in and 0 otherwise.
        loginStatus = preferences.getLoginState() ? 1 : 0;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
