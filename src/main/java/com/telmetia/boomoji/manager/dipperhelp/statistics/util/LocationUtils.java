/*
 * A process-wide singleton. On each showLocation call it checks permissions, asks every enabled
 * provider for its cached fix, and returns the fix with the smallest accuracy radius. It never
 * requests fresh updates.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * The device's last known location, from whichever provider has the most accurate fix.
 */
public class LocationUtils {

    private static LocationUtils instance;
    private final Context mContext;

    private LocationUtils(Context context) {
        // Only the application context is kept, so the singleton holds no activity; the context
        // from the first call is used from then on.
        mContext = context.getApplicationContext();
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * The last known location, or null without a location permission or a fix.
     */
    public Location showLocation() {
        // Either fine or coarse permission is enough; null is returned only when both are missing.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // The true argument limits the list to enabled providers.
        List<String> providers = manager.getProviders(true);
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            // A smaller accuracy value means a tighter radius, so gps at 8 m beats network at 40
            // m; the age of each fix is not compared.
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best;
    }
}
