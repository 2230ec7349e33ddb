/*
 * Holds the StoreTypeLocalData passed to its constructor and returns it through its only getter.
 * The final reference is never replaced.
 */
package com.telmetia.boomoji.character.store;

import com.telmetia.boomoji.character.database.StoreTypeLocalData;

public class StorePageChangedEvent {
    private final StoreTypeLocalData storeTypeLocalData;

    public StorePageChangedEvent(StoreTypeLocalData storeTypeLocalData) {
        this.storeTypeLocalData = storeTypeLocalData;
    }

    public StoreTypeLocalData getStoreTypeLocalData() {
        return storeTypeLocalData;
    }
}
