/*
 * Declares the view callbacks and presenter operations for loading character and store category
 * lists from local storage by gender, each with a success callback taking the list and a failure
 * callback.
 */
package com.telmetia.boomoji.character;

import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;

import java.util.List;

public interface CharacterNewContract {
    interface View {
        void showCharacter(List<CharacterTypeLocalData> data);

        void showCharacterFailure();

        void showStore(List<StoreTypeLocalData> data);

        void showStoreFailure();

    }

    abstract class Presenter {
        abstract void loadCharacterFromLocal(String gender);

        abstract void loadStoreFromLocal(String gender);
    }
}
