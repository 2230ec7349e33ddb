/*
 * Constants for the app's custom permission names, grouped in a nested permission class so that
 * code can refer to them by name.
 */
package com.telmetia.boomoji;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.telmetia.boomojicn.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.telmetia.boomojicn.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.telmetia.boomojicn.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.telmetia.boomojicn.permission.RECEIVE_MSG";
  }
}
