package com.telmetia.boomojicn.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Sends a message to the app as the WeChat app does: through the SDK's channel from the package
 * com.tencent.mm, with WeChat's token, to a class name of this app; then opens the exported
 * activity the manifest resolves that name to.
 */
final class WeChat {

    private WeChat() {
    }

    static Activity deliver(String className, Bundle message) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = className;
        args.bundle = message;
        MMessageActV2.send(weChat, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);

        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), PackageManager.MATCH_DISABLED_COMPONENTS);
        if (!info.exported) {
            throw new SecurityException(className + " is not exported");
        }
        String target = info.targetActivity != null ? info.targetActivity : info.name;
        return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent).setup().get();
    }
}
