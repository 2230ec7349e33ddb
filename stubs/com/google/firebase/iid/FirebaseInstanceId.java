// Stand-in for Firebase Cloud Messaging / Instance ID (com.google.firebase): not served by the registry
// (firebase-messaging and firebase-iid refused), and a push service: no Firebase back end is reachable here.
package com.google.firebase.iid;

/** Without Firebase no registration token is ever issued, so getToken() stays null. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
