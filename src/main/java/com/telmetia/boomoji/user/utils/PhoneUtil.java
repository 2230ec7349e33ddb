package com.telmetia.boomoji.user.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telmetia.boomoji.user.net.MobileMcc;

/**
 * Phone-number helpers: split a typed number into country code and national number, and check
 * its form.
 */
public class PhoneUtil {

    /**
     * Keeps the digits of the number; when it was typed with a leading "+" or "00" followed by the
     * country code, that prefix is dropped. Parts that are not numbers stay 0.
     */
    public static MobileMcc getMccFormat(Context context, String phone, String mcc) {
        MobileMcc mobileMcc = new MobileMcc();
        String code = digits(mcc);
        String trimmed = phone == null ? "" : phone.trim();
        String number = digits(trimmed);
        if (code.length() > 0) {
            if (trimmed.startsWith("+") && number.startsWith(code)) {
                number = number.substring(code.length());
            } else if (number.startsWith("00" + code)) {
                number = number.substring(code.length() + 2);
            }
            try {
                mobileMcc.setMcc(Long.parseLong(code));
            } catch (NumberFormatException e) {
                mobileMcc.setMcc(0);
            }
        }
        if (number.length() > 0) {
            try {
                mobileMcc.setPhone(Long.parseLong(number));
            } catch (NumberFormatException e) {
                mobileMcc.setPhone(0);
            }
        }
        return mobileMcc;
    }

    /**
     * A Chinese (+86) number has 11 digits and starts with 1; other numbers have 5 to 15 digits.
     * Spaces and dashes are allowed between the digits.
     */
    public static boolean checkPhoneNumber(String phone, String mcc) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String cleaned = phone.replace(" ", "").replace("-", "");
        if (cleaned.startsWith("+")) {
            cleaned = cleaned.substring(1);
        }
        if (!cleaned.matches("[0-9]+")) {
            return false;
        }
        if ("86".equals(digits(mcc))) {
            return cleaned.matches("1[0-9]{10}");
        }
        return cleaned.length() >= 5 && cleaned.length() <= 15;
    }

    private static String digits(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= '0' && c <= '9') {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
