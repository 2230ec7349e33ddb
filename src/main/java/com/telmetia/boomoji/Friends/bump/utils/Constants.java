/*
 * Holds the BLE service UUID that scans filter on, built from AppUtil.getBumpId(), and a request
 * code.
 */
package com.telmetia.boomoji.Friends.bump.utils;

import android.os.ParcelUuid;

import com.telmetia.boomoji.Friends.util.AppUtil;

public class Constants {
    public static final ParcelUuid Service_UUID =
            ParcelUuid.fromString(AppUtil.getBumpId());

    public static final int REQUEST_ENABLE_BT = 1;



}
