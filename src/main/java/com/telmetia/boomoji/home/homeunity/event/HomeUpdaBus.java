/*
 * Carries one JSON string, set at construction and read through getHomejson.
 */
package com.telmetia.boomoji.home.homeunity.event;

public class HomeUpdaBus {
    private String homeJson;

    public HomeUpdaBus(String homeJson) {
        this.homeJson = homeJson;
    }

    public String getHomejson() {
        return homeJson;
    }
}
