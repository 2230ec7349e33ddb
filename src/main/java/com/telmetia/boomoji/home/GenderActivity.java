/*
 * Shows the first-time gender picker that starts avatar creation. It loads the saved sex into
 * msex, then sets it to "2" or "1" when the girl or boy image is tapped. It then writes a default
 * user JSON built from that value into a folder named after the registered boo id, and opens
 * CharacterNewActivity with the gender and a fixed set of flags. The back button and system back
 * close the screen only once the HASCREATBOOMOJI flag is set.
 */
package com.telmetia.boomoji.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.home.userjson.UserJson;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.manager.ActivityManagerNew;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import java.io.File;
import java.io.IOException;

public class GenderActivity extends Activity {

    private ImageView mgirliv;
    private ImageView mboyiv;
    private ImageView mivback;
    /**
     * Starts as "0" but is replaced in onCreate by the stored Constant.SEX value, and later by "2"
     * (girl) or "1" (boy) before createJson runs.
     */
    private String msex = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        // The activity is registered with both managers so that either of them can close it later.
        ActivityManagerNew.getInstance().addActivity(this);
        ActivityManager.getInstance().addActivity(this);

        msex = BooMojiApplication.getLocalData().getString(Constant.SEX);
        initview();
    }


    private void initview() {
        mgirliv = findViewById(R.id.girliv);
        mboyiv = findViewById(R.id.boyiv);
        mivback = findViewById(R.id.iv_gender_back);
        // When the user-info file returned by getuserInfoPathNew is absent, the back arrow is
        // hidden. Even when it is shown, backActivity decides whether it does anything.
        BundlePathManager bundlePathManager = new BundlePathManager();
        String userInfoPath = bundlePathManager.getuserInfoPathNew();
        File file = new File(userInfoPath);

        if (!file.exists()) {//说明用户第一次进入登录了；
            mivback.setVisibility(View.GONE);
        }

        mivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backActivity();
            }
        });
        mgirliv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sex is set and the JSON is written only when DevUtil.isClickAllowed returns
                // true, so repeated taps that it rejects change nothing.
                if (DevUtil.isClickAllowed()) {
                    msex = "2";
                    createJson();
                }
            }
        });
        mboyiv.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                if (DevUtil.isClickAllowed()) {
                    msex = "1";
                    createJson();
                }
            }
        });
    }


    /**
     * The JSON is built from the msex just set by the click handler, so the file and the GENDER
     * extra always carry the same value.
     */
    private void createJson() {

        UserJson userJson = UserJson.newInstance(BooMojiApplication.getAppContext());
        String userDefaultJson = userJson.CreateJson(msex);
        // The target folder is the static BundlePathManager.userInfoPath with the registered boo
        // id appended directly, with no separator added here.
        String record_boo_id = PreferenceManager.getInstance().getRegisterBooId();
              /*
                    创建booId文件夹
                   */
        String userInfoPathInbox = BundlePathManager.userInfoPath + record_boo_id;
        // A failed write is only printed. CharacterNewActivity still starts, just without
        // temp.json.
        try {
            UserJson.newInstance(BooMojiApplication.getAppContext()).write(userInfoPathInbox, "temp.json", userDefaultJson);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // from=1, SHOW_FASHION=false and FROM_TYPE=TYPE_ONE tell the character screen how it was
        // opened. This activity is not finished here.
        Intent intent = new Intent(this, CharacterNewActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("com.telmetia.boomoji.character.GENDER",msex);
        intent.putExtra("com.telmetia.boomoji.character.SHOW_FASHION",false);
        intent.putExtra("com.telmetia.boomoji.character.FROM_TYPE","com.telmetia.boomoji.character.TYPE_ONE");
        startActivity(intent);
    }

    /**
     * System back is routed through the same check as the on-screen arrow.
     */
    @Override
    public void onBackPressed() {
        backActivity();
    }

    private void backActivity() {
        LogUtil.e("gender status:" + BooMojiApplication.getLocalData().getBoolean(Constant.HASCREATBOOMOJI));
        // While HASCREATBOOMOJI is false, both back paths do nothing, so the user has to pick a
        // gender to leave this screen.
        if (BooMojiApplication.getLocalData().getBoolean(Constant.HASCREATBOOMOJI)) {
            finish();
        }
    }
}
