/*
 * Plain holder for a list of GreetingCategory items under the field info, with no logic beyond get
 * and set.
 */
package com.telmetia.boomoji.greeting.api;

import com.telmetia.boomoji.greeting.creation.model.GreetingCategory;

import java.util.List;

public class Info {
    private List<GreetingCategory> info;

    public List<GreetingCategory> getInfo() {
        return info;
    }

    public void setInfo(List<GreetingCategory> info) {
        this.info = info;
    }
}
