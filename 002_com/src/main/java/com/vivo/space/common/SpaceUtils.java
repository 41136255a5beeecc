package com.vivo.space.common;

import android.content.Context;

import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.StatusBarUtils;

/**
 * Search result helpers: the keyword in the theme colour and a user's avatar address.
 */
public final class SpaceUtils {

    private SpaceUtils() {
    }

    public static CharSequence highlightKeyword(Context context, String text, String keyword) {
        return StatusBarUtils.highlightKeyword(context, text, keyword);
    }

    public static String getAvatarUrl(String uid, String size) {
        return ImageUrlUtils.getAvatarUrl(uid, size);
    }
}
