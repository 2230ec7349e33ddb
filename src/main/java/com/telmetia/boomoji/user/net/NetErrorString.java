/*
 * Holds login error messages as public static strings; they are not final, so any code can
 * reassign them.
 */
package com.telmetia.boomoji.user.net;

public class NetErrorString {

    public static String Uri_Login_needed = "phone or username is needed";
    public static String Uri_Login_error = "username or password or phone or mcc error";
    public static String Uri_Login_NO_USER = "user is no found";

}
