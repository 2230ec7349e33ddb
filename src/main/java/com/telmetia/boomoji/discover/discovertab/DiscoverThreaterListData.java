/*
 * Groups one theater type's name with that type's visible theater entries; the presenter builds
 * one per visible type and keeps at most three.
 */
package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;

import java.util.List;

public class DiscoverThreaterListData {
    private String name;
    /**
     * May be an empty list when a type has no visible entries.
     */
    private List<ThreaterInfoLocalData> threaterInfoLocalData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ThreaterInfoLocalData> getThreaterInfoLocalData() {
        return threaterInfoLocalData;
    }

    public void setThreaterInfoLocalData(List<ThreaterInfoLocalData> threaterInfoLocalData) {
        this.threaterInfoLocalData = threaterInfoLocalData;
    }
}
