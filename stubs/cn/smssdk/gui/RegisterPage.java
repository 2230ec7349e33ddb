// Stand-in for Mob's SMS verification SDK (cn.smssdk): not served by the registry (Mob ships it through
// its own repository); a sign-in service. No SMS can be sent from here: the code "sent" is kept in memory
// (and written to the log), and only that code passes the check.
package cn.smssdk.gui;

import android.content.Context;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * Mob's own phone-number-and-code screen. That screen is not part of this stand-in, so showing
 * it verifies nothing: the callback hears a failed verification.
 */
public class RegisterPage {
    private String tempCode;
    private EventHandler callback;

    public void setTempCode(String tempCode) {
        this.tempCode = tempCode;
    }

    public void setRegisterCallback(EventHandler callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (callback != null) {
            callback.afterEvent(SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE, SMSSDK.RESULT_ERROR,
                    new UnsupportedOperationException("the SMSSDK register page is not available"));
        }
    }
}
