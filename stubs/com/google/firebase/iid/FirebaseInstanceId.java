// Stand-in for Firebase Cloud Messaging / Instance ID (com.google.firebase): not served by the registry
// (firebase-messaging and firebase-iid refused), and a push service: no Firebase back end is reachable here.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Issues this install's registration token: made at random on the first getToken(), kept in the
 * app's own storage (as Firebase keeps it in its preferences), and the same on every later call,
 * in this process and the app's later ones, until the app's data is cleared.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final String STORE = "com.google.firebase.iid";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        SharedPreferences store = app().getSharedPreferences(STORE, Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            // the shape of an FCM token: the instance id, then the registration
            token = random(8) + ":APA91b" + random(105);
            store.edit().putString("token", token).commit();
        }
        return token;
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** The running app: Firebase takes it from its init provider, which the app's manifest does not name here. */
    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
