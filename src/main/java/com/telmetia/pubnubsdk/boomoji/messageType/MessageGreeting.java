package com.telmetia.pubnubsdk.boomoji.messageType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Greeting payload (msgT 1001): the keys match the wire map of FieldAnalyticalPackage
 * ("material", "sound", "g_v").
 */
public class MessageGreeting {

    @Expose
    private String material = "";

    @Expose
    private String sound = "";

    @Expose
    @SerializedName("g_v")
    private String greeting_version = "";

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getGreeting_version() {
        return greeting_version;
    }

    public void setGreeting_version(String greeting_version) {
        this.greeting_version = greeting_version;
    }
}
