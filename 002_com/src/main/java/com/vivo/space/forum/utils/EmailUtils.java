package com.vivo.space.forum.utils;

import com.vivo.space.utils.StatusBarUtils;

/**
 * Checks on the email field of the forum forms.
 */
public final class EmailUtils {

    private EmailUtils() {
    }

    public static boolean isValidEmail(String email) {
        return StatusBarUtils.isValidEmail(email);
    }

    /**
     * The text with every character that an email address can't hold removed: letters, digits
     * and the marks "@ . _ - +" stay.
     */
    public static String filterEmail(String email) {
        if (email == null) {
            return "";
        }
        return email.replaceAll("[^A-Za-z0-9@._+\\-]", "");
    }
}
