/*
 * Carries no data and is posted when a click reaches the limit.
 */
package com.telmetia.boomoji.Friends.anony;

import java.io.Serializable;

public class AnonymousSearchEvent implements Serializable {
    public AnonymousSearchEvent() {
    }
}
