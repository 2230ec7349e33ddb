package com.telmetia.pubnubsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.telmetia.pubnubsdk";
  public static final String BUILD_TYPE = "CHRelease";
  public static final String FLAVOR = "china";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean LOG_DEBUG = false;
  public static final String IM_SERVER_URL = "https://msg.messaging.example/";
  public static final String provider_NIM_auth = "com.telmetia.boomojicn.ipc.provider";
  public static final String provider_hms_update_auth = "com.telmetia.boomojicn.hms.update.provider";
}
