/*
 * A caller asks through request or requestEach; each name is answered at once when it is already
 * granted or revoked by policy, and otherwise gets a PublishSubject stored in mSubjects under its
 * name. Names with no pending subject go together to ShadowActivity in one start. When that
 * activity reports back, onRequestPermissionsResult removes each subject from the map and pushes
 * one result into it. The per-name streams are joined in input order, and getInstance shares one
 * instance.
 */
package com.telmetia.boomoji.Friends.util.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Runtime permissions as RxJava 1 streams (the RxPermissions 0.9 API). A request starts the
 * invisible {@link ShadowActivity}, which asks the system and hands the answers back through
 * {@link #onRequestPermissionsResult}; each asked permission then emits one {@link Permission}.
 */
public class RxPermissions {

    public static final String TAG = "RxPermissions";

    static RxPermissions sSingleton;

    public static synchronized RxPermissions getInstance(Context ctx) {
        if (sSingleton == null) {
            // Keeps the application context, not the passed one, so the long-lived singleton does
            // not hold on to an Activity; later calls ignore their argument.
            sSingleton = new RxPermissions(ctx.getApplicationContext());
        }
        return sSingleton;
    }

    private final Context mCtx;

    // Permissions waiting for an answer, by name.
    private final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();
    private boolean mLogging;

    RxPermissions(Context ctx) {
        mCtx = ctx;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    private void log(String message) {
        if (mLogging) {
            Log.d(TAG, message);
        }
    }

    /**
     * Emits true once, if all the permissions are granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        // requestEach runs before permissions.length is read, so null or empty input throws
        // IllegalArgumentException there; buffer then gathers the per-name results into one list,
        // e.g. camera granted plus contacts denied gives a list that maps to false.
        return requestEach(permissions)
                .buffer(permissions.length)
                .map(new Func1<List<Permission>, Boolean>() {
                    @Override
                    public Boolean call(List<Permission> results) {
                        if (results.isEmpty()) {
                            return false;
                        }
                        for (Permission p : results) {
                            if (!p.granted) {
                                return false;
                            }
                        }
                        return true;
                    }
                });
    }

    /**
     * Emits one Permission per name, then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.requestEach requires at least one input permission");
        }
        return requestImplementation(permissions);
    }

    private Observable<Permission> requestImplementation(final String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequestedPermissions = new ArrayList<>();

        // The lock makes the check-then-put on mSubjects atomic against onRequestPermissionsResult
        // removing entries on another thread.
        synchronized (mSubjects) {
            for (String permission : permissions) {
                log("Requesting permission " + permission);
                if (isGranted(permission)) {
                    list.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                if (isRevoked(permission)) {
                    list.add(Observable.just(new Permission(permission, false, false)));
                    continue;
                }
                PublishSubject<Permission> subject = mSubjects.get(permission);
                // A name already pending reuses its subject and is not sent to ShadowActivity
                // again, so two overlapping requests share one system prompt and one answer.
                if (subject == null) {
                    unrequestedPermissions.add(permission);
                    subject = PublishSubject.create();
                    mSubjects.put(permission, subject);
                }
                list.add(subject);
            }
        }

        if (!unrequestedPermissions.isEmpty()) {
            startShadowActivity(unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]));
        }
        // concat keeps input order and subscribes to each stream only after the one before it
        // completes, so results come out in the order the names were given.
        return Observable.concat(Observable.from(list));
    }

    void startShadowActivity(String[] permissions) {
        log("startShadowActivity " + java.util.Arrays.toString(permissions));
        Intent intent = new Intent(mCtx, ShadowActivity.class);
        intent.putExtra(ShadowActivity.EXTRA_PERMISSIONS, permissions);
        // Starting an activity from an application context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCtx.startActivity(intent);
    }

    /**
     * Always true before Marshmallow.
     */
    public boolean isGranted(String permission) {
        // Before Marshmallow permissions are granted at install, so no runtime check is made.
        return !isMarshmallow() || isGranted_(permission);
    }

    /**
     * True when a device policy revoked the permission; always false before Marshmallow.
     */
    public boolean isRevoked(String permission) {
        return isMarshmallow() && isRevoked_(permission);
    }

    boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isGranted_(String permission) {
        return mCtx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isRevoked_(String permission) {
        return mCtx.getPackageManager().isPermissionRevokedByPolicy(permission, mCtx.getPackageName());
    }

    /**
     * Called by ShadowActivity with the system's answers.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, boolean[] rationale) {
        for (int i = 0, size = permissions.length; i < size; i++) {
            log("onRequestPermissionsResult  " + permissions[i]);
            PublishSubject<Permission> subject;
            synchronized (mSubjects) {
                // Removing the subject clears the pending entry, so a later request for the same
                // name asks the system again.
                subject = mSubjects.remove(permissions[i]);
            }
            if (subject == null) {
                // No one is waiting for this permission.
                Log.e(TAG, "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                continue;
            }
            // A missing entry, as when the arrays come back shorter than permissions, counts as
            // denied; a null or short rationale array counts as no rationale.
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean showRationale = rationale != null && i < rationale.length && rationale[i];
            subject.onNext(new Permission(permissions[i], granted, showRationale));
            // Completing the subject lets concat move on to the next name's stream.
            subject.onCompleted();
        }
    }
}
