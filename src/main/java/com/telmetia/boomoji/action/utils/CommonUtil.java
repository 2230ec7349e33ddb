/*
 * Result strings that the bridge methods parse with JSONObject and return to the page.
 */
package com.telmetia.boomoji.action.utils;

public class CommonUtil {
    public static String BOOMOJI_RESULT_OK = "{ rst: 'ok' }";
    public static String BOOMOJI_NETWORK_ERROR = "{err: error}";
}
