/*
 * Checks under Robolectric that back is ignored on the gender screen. It then checks that tapping
 * the girl image writes the account's temp.json with gender "2" and starts CharacterNewActivity
 * with "2" in its GENDER extra.
 */
package com.telmetia.boomoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.server.BackEndTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A new account's home start opens the gender choice, which back can't leave; picking
 * "girl" writes a default girl avatar for the account and opens the editor with that gender.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class GenderActivityTest {

    @Test
    public void girlWritesTheDefaultAvatarAndOpensTheEditor() throws Exception {
        String booid = SignedIn.newUser("gender_user", "13800000029");
        GenderActivity gender = HomeStart.genderChoice();
        // Back is pressed directly; if the screen still isn't finishing, the press was swallowed.
        gender.onBackPressed();
        assertFalse(gender.isFinishing());

        HomeStart.tap(gender.findViewById(R.id.girliv));
        // The avatar file sits in a folder named by BundlePathManager.userInfoPath plus the booid
        // that newUser returned.
        File avatar = new File(BundlePathManager.userInfoPath + booid, "temp.json");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(avatar.toPath()), StandardCharsets.UTF_8));
        assertEquals("2", json.getString("gender"));
        // The shadow reports the intent the tap started without launching the editor.
        Intent editor = shadowOf(gender).getNextStartedActivity();
        assertEquals(CharacterNewActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the same "2" that was written to the avatar JSON.
        assertEquals("2", editor.getStringExtra("com.telmetia.boomoji.character.GENDER"));
    }
}
