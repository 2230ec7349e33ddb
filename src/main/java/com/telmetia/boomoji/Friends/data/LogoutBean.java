package com.telmetia.boomoji.Friends.data;

/**
 * Body of the sign-out request (UserApi.getLogout). Nothing builds one yet, so it carries no field.
 */
public class LogoutBean {
}
