/*
 * Wraps RxPermissions to check permissions and to request the missing ones, reporting results
 * through two callbacks. Each request overload drops permissions that are already granted and asks
 * for the rest, receiving one answer per permission. Every answer goes to the single
 * OnNoGrantedListener held by the shared instance, and OnRequestListener.onSuccess runs once all
 * listed permissions are granted, either at once or when the request completes. The overload that
 * takes a DialogInterface also shows a settings dialog for some denials. getInstance is the only
 * way to reach the instance, and on each call it rebuilds the static RxPermissions from the
 * application context.
 */
package com.telmetia.boomoji.Friends.util.permission;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * PermissionManager is a singleton.
 */
public class PermissionManager {

    /**
     * Static, and set by getInstance before the instance is returned, so instance methods always
     * find it set.
     */
    private static RxPermissions rxPermissions;
    /**
     * One listener for all callers. Each answer goes to whichever listener is set when it arrives,
     * and null means answers are dropped.
     */
    private OnNoGrantedListener mNoGrantedListener;

    /**
     * Created on the first getInstance call. Class initialisation runs once, so every caller gets
     * the same object.
     */
    private static final class Holder {
        public static final PermissionManager MANAGER = new PermissionManager();
    }

    public static PermissionManager getInstance() {
        rxPermissions = RxPermissions.getInstance(BooMojiApplication.mContext);
        // Logging is switched on again on every call.
        rxPermissions.setLogging(true);
        return Holder.MANAGER;
    }

    /**
     * Example: called with CAMERA and RECORD_AUDIO while CAMERA is already granted, it requests
     * only RECORD_AUDIO. That answer goes to the listener field, and on completion onSuccess runs
     * only if both permissions are now granted. If nothing is missing, including an empty argument
     * list, onSuccess runs at once and the listener field gets nothing.
     */
    public void requestPermissions(final Context context, final OnRequestListener listener, final String... permissions) {
        List<String> requestPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (!rxPermissions.isGranted(permissions[i])) {
                requestPermissions.add(permissions[i]);
            }
        }

        if (requestPermissions.size() == 0) {
            if (listener != null)
                listener.onSuccess();
        } else {
            String[] reqPermissions = new String[requestPermissions.size()];
            for (int i = 0; i < reqPermissions.length; i++) {
                reqPermissions[i] = requestPermissions.get(i);
            }
            // The three actions passed to subscribe handle each answer, an error, and completion.
            rxPermissions.requestEach(reqPermissions)
                    .subscribe(new Action1<Permission>() {
                        @Override
                        public void call(final Permission permission) {
                            // Every non-null answer is forwarded, granted or not, so callers must
                            // read Permission.granted.
                            if (permission == null || mNoGrantedListener == null) {
                                return;
                            }
                            mNoGrantedListener.onNoGranted(permission);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An error is only printed, and neither listener is called.
                            throwable.printStackTrace();
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            // Re-checks every permission passed in, including those granted before
                            // the request. The first one not granted returns without onSuccess, so
                            // onSuccess runs only after the last index passes.
                            for (int i = 0; i < permissions.length; i++) {
                                if (!rxPermissions.isGranted(permissions[i])) {
                                    return;
                                }
                                if (i == permissions.length - 1) {
                                    if (listener != null)
                                        listener.onSuccess();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * A denial shows a settings dialog that matches the permission; a denied ACCESS_FINE_LOCATION
     * or any unlisted permission shows nothing. Every result, granted or denied, reaches the
     * no-granted listener.
     */
    public void requestPermissions(final Context context, final OnRequestListener listener, @NonNull final PermissionDialogUtil.DialogInterface dialog_listener, final String... permissions) {
        List<String> requestPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (!rxPermissions.isGranted(permissions[i])) {
                requestPermissions.add(permissions[i]);
            }
        }

        if (requestPermissions.size() == 0) {
            if (listener != null)
                listener.onSuccess();
        } else {
            String[] reqPermissions = new String[requestPermissions.size()];
            for (int i = 0; i < reqPermissions.length; i++) {
                reqPermissions[i] = requestPermissions.get(i);
            }
            rxPermissions.requestEach(reqPermissions)
                    .subscribe(new Action1<Permission>() {
                        @Override
                        public void call(final Permission permission) {
                            // A denial also shows its settings dialog; like the overload above,
                            // every result then goes to the listener. A null Permission would throw.
                            if (permission.granted == false) {
                                // Only WRITE_EXTERNAL_STORAGE is matched here, so a denied
                                // READ_EXTERNAL_STORAGE gets no dialog.
                                if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    // Several denials in one request open one dialog each. Each
                                    // dialog's cancel button calls dialog_listener once, and its
                                    // settings button opens the app settings without calling it.
                                    PermissionDialogUtil.show(context,
                                            context.getResources().getString(R.string.s_use_storage),
                                            context.getResources().getString(R.string.s_notify_storage),
                                            new PermissionDialogUtil.DialogInterface() {
                                                @Override
                                                public void clickCancel() {
                                                    dialog_listener.clickCancel();
                                                }
                                            });
                                } else if (permission.name.equals(Manifest.permission.CAMERA)) {
                                    PermissionDialogUtil.show(context,
                                            context.getResources().getString(R.string.s_use_camera),
                                            context.getResources().getString(R.string.s_allow_camera_access),
                                            new PermissionDialogUtil.DialogInterface() {
                                                @Override
                                                public void clickCancel() {
                                                    dialog_listener.clickCancel();
                                                }
                                            });
                                } else if (permission.name.equals(Manifest.permission.RECORD_AUDIO)) {
                                    PermissionDialogUtil.show(context, context.getResources().getString(R.string.s_use_mcpe),
                                            context.getResources().getString(R.string.s_allow_micr_access),
                                            new PermissionDialogUtil.DialogInterface() {
                                                @Override
                                                public void clickCancel() {
                                                    dialog_listener.clickCancel();
                                                }
                                            });
                                } else if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {

                                } else if (permission.name.equals(Manifest.permission.READ_CONTACTS)) {
                                    PermissionDialogUtil.show(context,
                                            context.getResources().getString(R.string.s_use_contacts),
                                            context.getResources().getString(R.string.s_allow_contacts_access),
                                            new PermissionDialogUtil.DialogInterface() {
                                                @Override
                                                public void clickCancel() {
                                                    dialog_listener.clickCancel();
                                                }
                                            });
                                } else if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                                    PermissionDialogUtil.show(context,
                                            context.getResources().getString(R.string.s_use_phone),
                                            context.getResources().getString(R.string.s_allow_phone_access),
                                            new PermissionDialogUtil.DialogInterface() {
                                                @Override
                                                public void clickCancel() {
                                                    dialog_listener.clickCancel();
                                                }
                                            });
                                } else if (permission.name.equals(Manifest.permission.SEND_SMS)) {
                                    PermissionDialogUtil.show(context, context.getResources().getString(R.string.s_use_sms),
                                            context.getResources().getString(R.string.s_allow_sms_access),
                                            new PermissionDialogUtil.DialogInterface() {
                                                @Override
                                                public void clickCancel() {
                                                    dialog_listener.clickCancel();
                                                }
                                            });
                                }
                            }
                            if (mNoGrantedListener != null) {
                                mNoGrantedListener.onNoGranted(permission);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            // Same completion check as the first overload: onSuccess runs only
                            // when every permission passed in is granted.
                            for (int i = 0; i < permissions.length; i++) {
                                if (!rxPermissions.isGranted(permissions[i])) {
                                    return;
                                }
                                if (i == permissions.length - 1) {
                                    if (listener != null)
                                        listener.onSuccess();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Replaces the listener for every caller, including requests still waiting for answers.
     * Passing null leaves later answers unreported.
     */
    public void setNoGrantedListener(OnNoGrantedListener listener) {
        this.mNoGrantedListener = listener;
    }

    /**
     * True only if every listed permission is granted. With no arguments the loop never runs, so
     * it returns true.
     */
    public boolean hasPermission(String... permission) {
        for (int i = 0; i < permission.length; i++) {
            if (!rxPermissions.isGranted(permission[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the raw RxPermissions observable with no filtering of granted permissions, no
     * dialogs and no listener calls. The caller handles each Permission itself.
     */
    public Observable<Permission> requesionPermission(String... permission) {
        return rxPermissions.requestEach(permission);
    }

    /**
     * Called with no arguments once every permission of a request is granted. It is not called on
     * a denial or an error.
     */
    public interface OnRequestListener {
        void onSuccess();
    }

    /**
     * Gets one call per permission that was actually requested, meaning one not already granted.
     */
    public interface OnNoGrantedListener {
        void onNoGranted(Permission permission);
    }
}
