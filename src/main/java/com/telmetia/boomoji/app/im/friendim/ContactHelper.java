/*
 * Lazily created singleton with no state and no operations beyond getInstance; access is
 * synchronized so concurrent first calls share one instance.
 */
package com.telmetia.boomoji.app.im.friendim;

public class ContactHelper {

    private static ContactHelper instance;

    public static synchronized ContactHelper getInstance(){
        if (instance == null){
            instance = new ContactHelper();
        }
        return instance;
    }

    private ContactHelper() {
    }
}
