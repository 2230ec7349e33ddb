/*
 * Wraps a list of ThreaterInfoLocalData so it can be passed as one object. The setter keeps the
 * given reference and the getter returns it unchanged, null included.
 */
package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;

import java.util.List;

public class DiscoverVideo {

    private List<ThreaterInfoLocalData> vrFilmModels;

    public List<ThreaterInfoLocalData> getVrFilmModels() {
        return vrFilmModels;
    }

    public void setVrFilmModels(List<ThreaterInfoLocalData> vrFilmModels) {
        this.vrFilmModels = vrFilmModels;
    }
}
