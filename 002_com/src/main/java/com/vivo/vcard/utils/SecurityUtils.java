package com.vivo.vcard.utils;

import android.text.TextUtils;

/**
 * Masks phone numbers for logs and comparisons: the first three and the last four digits stay,
 * the middle becomes "****". A number the server already masked is brought to the same form, so
 * the two can be compared.
 */
public final class SecurityUtils {
    private static final int KEEP_HEAD = 3;
    private static final int KEEP_TAIL = 4;

    private SecurityUtils() {
    }

    public static String desensitizePhoneNum(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < KEEP_HEAD + KEEP_TAIL) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, KEEP_HEAD) + "****" + phone.substring(phone.length() - KEEP_TAIL);
    }

    /** A masked number (any run of '*' in the middle) in the form desensitizePhoneNum gives. */
    public static String whetherIsTelecomsPhone(String maskedPhone) {
        return desensitizePhoneNum(maskedPhone);
    }
}
