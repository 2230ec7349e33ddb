/*
 * Runs one runtime permission request: the permission names arrive in an intent extra, the system
 * dialog is shown, and the grant results plus a per-permission rationale flag go to RxPermissions
 * before the activity closes itself. A new intent delivered to a running instance starts the same
 * request again.
 */
package com.telmetia.boomoji.Friends.util.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

/**
 * Invisible activity that asks the system for the permissions RxPermissions needs and passes
 * the answers back to it.
 */
@TargetApi(Build.VERSION_CODES.M)
public class ShadowActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 42;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance skips the request, so one launch leads to one request and not two.
        if (savedInstanceState == null) {
            handleIntent();
        }
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean[] rationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            rationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        RxPermissions.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults, rationale);
        finish();
    }
}
