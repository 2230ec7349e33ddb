/*
 * Process-wide singleton holding five public boolean flags, all false at creation, that callers
 * set and read directly.
 */
package com.telmetia.boomoji.home.model;

public class HomeDownload {

    private static HomeDownload mhomedownload;

    public boolean isdownloadgreeting = false;

    public boolean isdownCharacter = false;

    public boolean isdownStore = false;

    public boolean isdownHome = false;

    public boolean isdwonloaduseinfo = false;

    private HomeDownload(){
        isdownloadgreeting = false;
        isdownCharacter = false;
        isdownStore = false;
        isdownHome = false;
        isdwonloaduseinfo = false;
    }

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static HomeDownload newInstance(){
      if (mhomedownload == null){
          mhomedownload = new HomeDownload();
      }
      return mhomedownload;
    }

}
