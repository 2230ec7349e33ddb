/*
 * Describes the running app by display name, package and version name, as an object-store entity
 * whose JSON form uses the app_* keys. The constructors fill these fields from the app_name
 * resource and from the package info of a context.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.manager.dipperhelp.statistics.util.AppUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AppModel {

    /**
     * Zero until the first put, after which the cursor writes the assigned id back here. It is
     * package-private so that the cursor and id getter in this package can read it directly.
     */
    @Id
    long id;

    @JSONField(name = "app_display_name")
    public String displayName;

    @JSONField(name = "app_bundle_id")
    public String bundleId;

    @JSONField(name = "app_version")
    public String version;

    /**
     * Relies on PreferenceManager.mContext having been set before it is called.
     */
    public static AppModel create() {
        return new AppModel(PreferenceManager.mContext);
    }

    public static AppModel create(Context context) {
        return new AppModel(context);
    }


    /**
     * Uses the static PreferenceManager context for the package and version, and the application
     * instance for the display name.
     */
    public AppModel() {
        this.displayName = BooMojiApplication.getInstance().getString(R.string.app_name);
        this.bundleId = AppUtil.getLocalPackageName(PreferenceManager.mContext);
        this.version = AppUtil.getLocalVersionName(PreferenceManager.mContext);
    }

    public AppModel(Context context) {
        // Only the bundle id and version come from the given context; the display name still comes
        // from the application instance.
        this.displayName = BooMojiApplication.getInstance().getString(R.string.app_name);
        this.bundleId = AppUtil.getLocalPackageName(context);
        this.version = AppUtil.getLocalVersionName(context);
    }

    /**
     * Takes the values as given, with no context or application lookup.
     */
    public AppModel(String displayName, String bundleId, String version) {
        this.displayName = displayName;
        this.bundleId = bundleId;
        this.version = version;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
