/*
 * Captures a snapshot of the device for statistics. Field initializers read the brand, carrier,
 * OS, model and user from Build, DeviceInfo and PreferenceManager each time an object is built,
 * and the constructor then adds the cookie tags and vdid. The object is stored as an object-store
 * entity, with the cookie kept as JSON text through MapConverter, and fastjson serialises it under
 * the snake_case names set in @JSONField. PreferenceManager's context and instance must be ready
 * before construction.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.telmetia.boomoji.manager.dipperhelp.statistics.converter.MapConverter;
import com.telmetia.boomoji.manager.dipperhelp.statistics.util.DeviceInfo;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.HashMap;
import java.util.Map;

@Entity
public class DeviceModel {

    /**
     * Both defaults hold the same text but fill different fields, client_model and device_type.
     */
    private static final String DEFAULT_CLIENT_MODEL = "Android";
    private static final String DEFAULT_DEVICE_TYPE = "Android";

    /**
     * Zero until the first put, after which the cursor sets it to the id the store assigned.
     */
    @Id
    long id;

    @JSONField(name = "device_brand")
    public String deviceBrand = Build.BRAND;

    /**
     * Evaluated for each instance at construction, not once per class; this holds for every
     * initializer here.
     */
    @JSONField(name = "carrier_name")
    public String carrierName = DeviceInfo.getCarrier(PreferenceManager.mContext);

    @JSONField(name = "client_model")
    public String clientModel = DEFAULT_CLIENT_MODEL;

    @JSONField(name = "device_uuid")
    public String deviceUuid = PreferenceManager.getInstance().getMyIdentifier();

    /**
     * Serialised under the JSON key device_idfa, which does not match the field name.
     */
    @JSONField(name = "device_idfa")
    public String deviceGAID = PreferenceManager.getInstance().getGAID();

    @JSONField(name = "os_version")
    public String osVersion = DeviceInfo.getOSVersion();

    @JSONField(name = "os_name")
    public String osName = DeviceInfo.getOS();

    @JSONField(name = "device_model")
    public String deviceModel = DeviceInfo.getDevice();

    @JSONField(name = "device_type")
    public String deviceType = DEFAULT_DEVICE_TYPE;

    @JSONField(name = "user_device_name")
    public String userDeviceName = Build.USER;

    /**
     * Stored as one string column through MapConverter, so an empty map is saved as null.
     */
    @Convert(converter = MapConverter.class, dbType = String.class)
    public Map<String, Object> cookie = new HashMap<>();

    public static DeviceModel create() {
        return new DeviceModel();
    }

    public DeviceModel() {
        // Runs after all the field initializers, so cookie is already a fresh HashMap when tags
        // and vdid are added.
        updateCookieInfo();
    }

    /**
     * Overwrites the two keys with the current preference values and keeps any other entries. It
     * needs cookie to be non-null, which neither setter ensures.
     */
    public void updateCookieInfo() {
        cookie.put("tags", PreferenceManager.getInstance().getCookietags());
        cookie.put("vdid", PreferenceManager.getInstance().getCookievdid());
    }

    public void updateCookieInfo(Map<String, Object> cookie) {
        // Replaces the map reference instead of merging, so the tags and vdid entries survive only
        // if the given map has them; this has the same effect as setCookie.
        this.cookie = cookie;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getClientModel() {
        return clientModel;
    }

    public void setClientModel(String clientModel) {
        this.clientModel = clientModel;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getDeviceGAID() {
        return deviceGAID;
    }

    public void setDeviceGAID(String deviceGAID) {
        this.deviceGAID = deviceGAID;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUserDeviceName() {
        return userDeviceName;
    }

    public void setUserDeviceName(String userDeviceName) {
        this.userDeviceName = userDeviceName;
    }

    public Map<String, Object> getCookie() {
        return cookie;
    }

    public void setCookie(Map<String, Object> cookie) {
        this.cookie = cookie;
    }
}
