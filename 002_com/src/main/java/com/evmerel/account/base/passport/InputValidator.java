/*
 * Checks phone and password input before login, toasting a specific message at the first failed
 * rule and returning false; true means the input passed every check.
 */
package com.evmerel.account.base.passport;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Pattern;

public final class InputValidator {

    public static boolean validatePhoneNumber(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, R.string.accountsdk_msg_login_phone_hint, Toast.LENGTH_SHORT).show();
            return false;
        }

        // matches() must cover the whole string, so "1234" passes but "12-34" or " 1234" fails.
        if (TextUtils.isEmpty(phone) || !Pattern.compile("[0-9]+").matcher(phone).matches()) {
            Toast.makeText(context, R.string.accountsdk_msg_login_phone_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean validatePassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, R.string.accountsdk_toast_input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Length is checked first so too short and too long get their own messages; the regex
        // below repeats the 8 to 16 bound.
        if (password.length() < 8) {
            Toast.makeText(context, R.string.accountsdk_password_to_short, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (password.length() > 16) {
            Toast.makeText(context, R.string.accountsdk_password_to_long, Toast.LENGTH_SHORT).show();
            return false;
        }
        // 须同时包含数字、字母及其他字符中的至少两类，8-16位且无空白
        if (!TextUtils.isEmpty(password)
                && Pattern.compile("^(?![0-9]+$)(?![^0-9]+$)(?![a-zA-Z]+$)(?![^a-zA-Z]+$)\\S{8,16}$").matcher(password).matches()) {
            // Reaching here needs a digit, a letter and no whitespace: the lookaheads reject text
            // that is all digits, lacks a digit, is all letters or lacks a letter, so "abc12345"
            // passes while "abcdefgh", "12345678" and "abc 1234" get the complexity toast below.
            return true;
        }
        Toast.makeText(context, R.string.accountsdk_password_complex_condition, Toast.LENGTH_SHORT).show();
        return false;
    }
}
