package com.vivo.space.core.utils;

import android.graphics.drawable.Drawable;

/**
 * Strings and drawables of the application, read through app.dimen.ResourceUtils.
 */
public final class ResourceStrings {

    private ResourceStrings() {
    }

    public static String getString(int res) {
        return app.dimen.ResourceUtils.getString2(res);
    }

    public static Drawable getDrawable(int res) {
        return app.dimen.ResourceUtils.getDrawable3(res);
    }
}
