/*
 * Drives the PermissionManager singleton against the shadow application's grant table, with no
 * real permission dialog. For a missing permission the test plays the system's part: it takes the
 * intent for ShadowActivity that was recorded by the shadow application, builds that activity from
 * it, and calls onRequestPermissionsResult itself. The no-granted listener is state shared across
 * tests through the singleton, so each test that sets it clears it again at the end.
 */
package com.telmetia.boomoji.Friends.util.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: a granted permission succeeds at once; a missing one is asked for through
 * the invisible ShadowActivity, and the system's answer reaches the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    @Test
    public void grantedPermissionSucceedsAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // A one-element array lets the lambda record the call, because a lambda can only capture
        // effectively final locals.
        final boolean[] success = {false};

        PermissionManager.getInstance().requestPermissions(app, () -> success[0] = true,
                Manifest.permission.READ_CONTACTS);

        // Checked straight after the call with no looper idle, so success must have run
        // synchronously.
        assertTrue(success[0]);
        assertTrue(PermissionManager.getInstance().hasPermission(Manifest.permission.READ_CONTACTS));
        // No started activity proves that no ShadowActivity was launched for a permission already
        // held.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }

    @Test
    public void missingPermissionIsAskedForAndTheAnswerDelivered() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        final boolean[] success = {false};
        final List<Permission> answers = new ArrayList<>();
        PermissionManager manager = PermissionManager.getInstance();
        manager.setNoGrantedListener(answers::add);

        manager.requestPermissions(app, () -> success[0] = true, Manifest.permission.CAMERA);

        // The request shows up only as an intent recorded by the shadow application; nothing is
        // launched until the test builds the activity.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(ShadowActivity.class.getName(), asked.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                asked.getStringArrayExtra(ShadowActivity.EXTRA_PERMISSIONS));
        // Success waits for the answer and must not fire while the request is still open.
        assertFalse(success[0]);

        // The activity is built from the recorded intent, so it reads the same EXTRA_PERMISSIONS
        // the manager put in.
        ShadowActivity shadow = Robolectric.buildActivity(ShadowActivity.class, asked).setup().get();
        // The grant is set on the shadow application before the result arrives, matching the
        // GRANTED code delivered next.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadow.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(1, answers.size());
        assertEquals(Manifest.permission.CAMERA, answers.get(0).name);
        assertTrue(answers.get(0).granted);
        assertTrue(success[0]);
        // After handing on the answer, the invisible activity finishes itself.
        assertTrue(shadow.isFinishing());
        // Clears the singleton's listener so later tests do not receive these answers.
        manager.setNoGrantedListener(null);
    }

    @Test
    public void deniedPermissionReachesTheListenerOfTheDialogRequest() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final List<Permission> answers = new ArrayList<>();
        PermissionManager manager = PermissionManager.getInstance();
        manager.setNoGrantedListener(answers::add);

        // This overload takes two callbacks; both are no-ops here because only the listener's
        // answer is checked.
        manager.requestPermissions(app, () -> { }, () -> { }, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowActivity shadow = Robolectric.buildActivity(ShadowActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadow.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(1, answers.size());
        // A denied result still reaches the listener, with granted set to false.
        assertFalse(answers.get(0).granted);
        manager.setNoGrantedListener(null);
    }
}
