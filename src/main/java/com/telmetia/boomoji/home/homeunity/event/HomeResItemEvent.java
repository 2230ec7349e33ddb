/*
 * Immutable event wrapping one HomeResInfoLocalData record, which is set once in the constructor,
 * read back through its getter and never checked for null.
 */
package com.telmetia.boomoji.home.homeunity.event;

import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;

public class HomeResItemEvent {

    private final HomeResInfoLocalData homeResItemModel;

    public HomeResItemEvent(HomeResInfoLocalData homeResItemModel) {
        this.homeResItemModel = homeResItemModel;
    }

    public HomeResInfoLocalData getHomeResItemModel() {
        return homeResItemModel;
    }
}
