/*
 * Holds camera and lens state in public static fields, shared process-wide, which any class reads
 * or writes directly; each keeps its initializer until assigned.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.controller;

public class UtilCameraClass {
    public static boolean isrecord=false;
    public static boolean isLoadLens=false;
    public static String showLensName="";
    public static boolean mIsSelButton=false;
    public static boolean isLoadCameraAcivity=false;
    public static boolean ismove=true;
    public static boolean isEveryInit=true;
    public static boolean isEveryReday=true;
    public static boolean isFace=false;
    public static int everyplayready=0;
}
