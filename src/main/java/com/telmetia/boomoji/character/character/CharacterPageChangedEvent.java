/*
 * Immutable event object that carries a single u3d type value, set once in the constructor.
 */
package com.telmetia.boomoji.character.character;

public class CharacterPageChangedEvent {

    private final int mU3dType;

    public CharacterPageChangedEvent(int u3dType) {
        this.mU3dType = u3dType;
    }

    public int getU3dType() {
        return mU3dType;
    }
}
