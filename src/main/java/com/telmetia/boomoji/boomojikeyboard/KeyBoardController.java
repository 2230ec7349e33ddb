/*
 * Static checks on whether the keyboard identified by Constant.KEYBOARDID is enabled in the system
 * list or set as the default input method. Each check also reports an activation statistic. Both
 * answer false when a lookup throws.
 */
package com.telmetia.boomoji.boomojikeyboard;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;

import java.util.List;

public class KeyBoardController {
    private static final String TAG = "KeyBoardController";

    /**
     * Compares the system default input-method id with the keyboard id. On a match it reports the
     * statistic on every call, whereas checkAction reports only once.
     */
    public static boolean checkIsDefault(Activity activity, Context context) {
        boolean isDefault = false;
        try {
            String defaultId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            // When no default is set, getString returns null; the resulting exception lands in the
            // empty catch, so the result stays false.
            if (defaultId.equals(Constant.KEYBOARDID)) {
                isDefault = true;
                DipperStatisticsHelper.activeKeyboard();
            }
        } catch (Exception e) {
        }
        return isDefault;

    }

    /**
     * True only when the keyboard id appears among the enabled input methods.
     */
    public static boolean checkAction(Context context) {
        boolean selected;
        try {
            InputMethodManager service = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> enabledInputMethodList = service.getEnabledInputMethodList();
            selected = false;
            for (int i = 0; i < enabledInputMethodList.size(); i++) {
                InputMethodInfo inputMethodInfo = enabledInputMethodList.get(i);
                String id = inputMethodInfo.getId();
                if (id.equals(Constant.KEYBOARDID)) {
                    selected = true;
                    break;
                }
            }
            if (!selected) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            // The preference defaults to true, so the statistic fires the first time the keyboard
            // is found enabled, and the false written next stops later calls from firing it.
            // Example: on a fresh install the flag is absent and reads true, the statistic is
            // reported, false is stored, and later calls skip the report.
            if (PrefUtils.getBoolean(context, Constant.ISACTIVEKEYBOARF, true)) {
                DipperStatisticsHelper.activeKeyboard();
            }
            PrefUtils.setBoolean(context, Constant.ISACTIVEKEYBOARF, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selected;
    }
}
