package com.telmetia.boomoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job 29: a first-run user can't leave the gender choice by back; picking "girl" writes a default
 * girl avatar for the user and opens the editor with that gender.
 */
@RunWith(RobolectricTestRunner.class)
public class GenderActivityTest {

    @Test
    public void girlWritesTheDefaultAvatarAndOpensTheEditor() throws Exception {
        PreferenceManager.getInstance().setRegisterBooId("100042");
        BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATBOOMOJI, false);
        GenderActivity gender = Robolectric.buildActivity(GenderActivity.class).setup().get();
        gender.onBackPressed();
        assertFalse(gender.isFinishing());

        gender.findViewById(R.id.girliv).performClick();
        File avatar = new File(BundlePathManager.userInfoPath + "100042", "temp.json");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(avatar.toPath()), StandardCharsets.UTF_8));
        assertEquals("2", json.getString("gender"));
        Intent editor = shadowOf(gender).getNextStartedActivity();
        assertEquals(CharacterNewActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("2", editor.getStringExtra("com.telmetia.boomoji.character.GENDER"));
    }
}
