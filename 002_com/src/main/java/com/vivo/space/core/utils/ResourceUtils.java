/*
 * Passes colour, string, drawable and dimension lookups straight to app.dimen.ResourceUtils and
 * returns what it gives. The dimension methods need a Context from the caller, while the rest work
 * from the resource id alone.
 */
package com.vivo.space.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Resources of the application, read through app.dimen.ResourceUtils.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getColor(int res) {
        return app.dimen.ResourceUtils.getColor2(res);
    }

    public static String getString(int res) {
        return app.dimen.ResourceUtils.getString2(res);
    }

    public static Drawable getDrawable(int res) {
        return app.dimen.ResourceUtils.getDrawable3(res);
    }

    public static int getDimensionPixelSize(int res, Context context) {
        return app.dimen.ResourceUtils.getDimensionPixelSize(res, context);
    }

    public static int getDimensionPixelOffset(int res, Context context) {
        return app.dimen.ResourceUtils.getDimensionPixelOffset(res, context);
    }
}
