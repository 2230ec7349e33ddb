/*
 * Exposes one static method that takes a data string and two integer codes.
 */
package com.telmetia.pubnubsdk.type.source.globalsystem;

public class GSSend
{

  public static void sendGS(String data, int groupType, int system_type){
    }

}
