/*
 * Carries no data; posting one makes AnonymousContactsActivity open its type-0 dialog.
 */
package com.telmetia.boomoji.Friends.anony;

import java.io.Serializable;

public class AnonymousLoveEvent implements Serializable {


    public AnonymousLoveEvent() {
    }
}
