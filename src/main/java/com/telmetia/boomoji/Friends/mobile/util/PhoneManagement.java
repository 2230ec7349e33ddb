/*
 * Opens the device's SMS composer with a prefilled message, addressed to the number when it passes
 * PhoneNumberUtils.isGlobalPhoneNumber and left unaddressed when the number is empty.
 */
package com.telmetia.boomoji.Friends.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import com.telmetia.boomoji.user.utils.PreferenceManager;

public class PhoneManagement {
    public static void doSendSMSTo(Context context, String phoneNumber, String message) {
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as
            // the application context.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            intent.putExtra("sms_body", message);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (phoneNumber.equals("")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", message);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // The chat-list video flag is cleared on every call, whether or not an activity was
        // started.
        PreferenceManager.getInstance().setChatlistSendVideoState(false);
    }

}
