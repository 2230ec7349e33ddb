package com.telmetia.boomoji;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final String APPLICATION_ID = "com.telmetia.boomojicn";
  public static final String BUILD_TYPE = "CHRelease";
  public static final String FLAVOR = "china";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.2";
  public static final int pro_type = 2;
  public static final String BaseIMUrl = "https://msg.app.example/";
  public static final String Character_Store = "http://ugc.app.example/srcfile/";
  public static final String BaseURL = "https://api.app.example/";
  public static final String BaseStatistics = "https://dc.app.example/dc";
  public static final String UnityBaseURL = "https://res.app.example/";
  public static final String BaseLoginURL = "https://auth.app.example/";
  public static final String UploadUrl = "https://upload.app.example/";
  public static final String Google_Pay = "https://coins.app.example";
  public static final String provider_sticker_auth = "com.boomojicn.sticker.provider";
  public static final String provider_login_auth = "com.telmetia.boomojicn.person";
  public static final String provider_file_auth = "com.telmetia.boomojicn.fileprovider";
}
