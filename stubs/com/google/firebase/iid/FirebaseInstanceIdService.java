// Stand-in for Firebase Cloud Messaging / Instance ID (com.google.firebase): not served by the registry
// (firebase-messaging and firebase-iid refused), and a push service: no Firebase back end is reachable here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Service told when the registration token changes (onTokenRefresh). */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
