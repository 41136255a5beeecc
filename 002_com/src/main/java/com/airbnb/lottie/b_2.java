package com.airbnb.lottie;

import android.text.TextUtils;

import app.fileio.MediaFileIo;

/**
 * The app's masking of account details for display: a phone number keeps its ends
 * ("138****5678"), an e-mail address its domain and the ends of its name.
 */
public final class b_2 {
    private b_2() {
    }

    /** A masked e-mail address; a value without "@" is masked as a whole. */
    public static String c(String email) {
        if (TextUtils.isEmpty(email)) {
            return email;
        }
        int at = email.lastIndexOf('@');
        if (at <= 0) {
            return MediaFileIo.maskSecret(email.replace("@", ""));
        }
        return MediaFileIo.maskSecret(email.substring(0, at)) + email.substring(at);
    }

    /** A masked phone number. */
    public static String d(String phone) {
        return MediaFileIo.maskSecret(phone);
    }
}
