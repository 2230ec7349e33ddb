package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An account signed up in the app is saved as the logged-in account of the provider the
 * manifest declares, and the Boo companion app reads it through the manifest's authority. (The
 * China build's account page only sets the login flag; the save is its Google branch's call,
 * made here after the sign-up.)
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class SavedLoginProviderTest {

    @Test
    public void signUpIsSavedForTheBooApp() {
        Application app = RuntimeEnvironment.getApplication();
        String booid = SignedIn.newUser("alice1", "13800000902");
        UserSaveLoginState.saveSignLogin(app);

        // as the Boo app asks for it: the manifest's authority and the table's path
        Uri rows = Uri.parse("content://com.telmetia.boomojicn.person/person_login");
        try (Cursor row = app.getContentResolver().query(rows, null, null, null, null)) {
            assertEquals(1, row.getCount());
            assertTrue(row.moveToFirst());
            assertEquals("ALICE1", row.getString(row.getColumnIndexOrThrow("username")));
            assertEquals(booid, row.getString(row.getColumnIndexOrThrow("booid")));
            assertEquals(1, row.getInt(row.getColumnIndexOrThrow("is_login_state")));
        }
    }

    @Test
    public void phoneSignInKeepsTheRegistrationTime() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.newUser("carol1", "13800000912");
        // the same number again: the back end knows it, so the code page signs the account in
        SignedIn.verifyPhone("13800000912");
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(UnityInitactivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        UserSaveLoginState.saveSignLogin(app);

        Uri rows = Uri.parse("content://com.telmetia.boomojicn.person/person_login");
        try (Cursor row = app.getContentResolver().query(rows, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(ServerState.user("CAROL1").get("reg_time"), row.getString(row.getColumnIndexOrThrow("reg_time")));
        }
    }
}
