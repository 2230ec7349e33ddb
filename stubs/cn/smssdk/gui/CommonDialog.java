// Stand-in for Mob's SMS verification SDK (cn.smssdk): not served by the registry (Mob ships it through
// its own repository); a sign-in service. No SMS can be sent from here: the code "sent" is kept in memory
// (and written to the log), and only that code passes the check.
package cn.smssdk.gui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class CommonDialog {

    /** A plain, non-cancellable dialog holding a spinner. */
    public static Dialog ProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}
