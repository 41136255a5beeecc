/*
 * combine passes text and suffix straight to d_2.b and returns its result.
 */
package com.evmerel.account.base.passport;

public final class TextHelper {

    public static String combine(String text, String suffix) {
        return androidx.appcompat.app.d_2.b(text, suffix);
    }
}
