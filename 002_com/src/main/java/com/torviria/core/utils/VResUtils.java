/*
 * Wraps Android resource look-ups behind one guard. The value getters (colour, colour list,
 * dimension, integer, drawable, string) first reject a null context or an id that isAvailableResId
 * refuses. They then ask Resources, and turn a Resources.NotFoundException into a log entry and
 * the same empty value. The pixel conversions only forward to VPixelUtils. The name helpers turn
 * an id into its resource name, falling back to the id's number. No state is kept and every member
 * is static.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Locale;

/**
 * Resource look-ups that tolerate a missing id: an id that isn't a resource gives 0, null or an
 * empty string instead of an exception.
 */
public final class VResUtils {
    private static final String TAG = "VResUtils";

    private VResUtils() {
    }

    /** A resource id has its package byte set; 0 and -1 name no resource. */
    public static boolean isAvailableResId(int resId) {
        // The package id sits in the top byte, so 0x7f010001 >>> 24 is 0x7f and passes, while
        // 0x00001234 gives 0 and fails; -1 has top byte 0xff and would pass the shift test, so it
        // is ruled out by value.
        return resId != 0 && resId != -1 && (resId >>> 24) != 0;
    }

    /**
     * These four conversions forward to VPixelUtils and add no null guard of their own.
     */
    public static int dp2Px(float dp) {
        return VPixelUtils.dp2Px(dp);
    }

    public static int dp2Px(Context context, float dp) {
        return VPixelUtils.dp2Px(context, dp);
    }

    public static int px2Dp(int px) {
        return VPixelUtils.px2dp(px);
    }

    public static int px2Dp(Context context, int px) {
        return VPixelUtils.px2dp(context, px);
    }

    public static int getColor(Context context, int resId) {
        // 0 is also fully transparent black, so a caller can't tell a missing colour from one
        // whose value is 0.
        if (context == null || !isAvailableResId(resId)) {
            return 0;
        }
        try {
            // The context's theme is passed so colours that refer to theme attributes resolve
            // against it.
            return context.getResources().getColor(resId, context.getTheme());
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getColor not found: " + resId);
            return 0;
        }
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        if (context == null || !isAvailableResId(resId)) {
            return null;
        }
        try {
            return context.getResources().getColorStateList(resId, context.getTheme());
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getColorStateList not found: " + resId);
            return null;
        }
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        if (context == null || !isAvailableResId(resId)) {
            return 0;
        }
        try {
            // The scaled size is rounded, and a non-zero size stays at least 1px; the offset
            // variant below truncates instead.
            return context.getResources().getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getDimensionPixelSize not found: " + resId);
            return 0;
        }
    }

    public static int getDimensionPixelOffset(Context context, int resId) {
        if (context == null || !isAvailableResId(resId)) {
            return 0;
        }
        try {
            return context.getResources().getDimensionPixelOffset(resId);
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getDimensionPixelOffset not found: " + resId);
            return 0;
        }
    }

    /** The dimension in dp (or sp): its value without the display's scaling. */
    public static float getDimensionNoMetrics(Context context, int resId) {
        if (context == null || !isAvailableResId(resId)) {
            return 0f;
        }
        try {
            Resources resources = context.getResources();
            // getDimension has already applied the density, so dividing by it undoes that: 48px at
            // density 3.0 gives 16.
            return resources.getDimension(resId) / resources.getDisplayMetrics().density;
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getDimensionNoMetrics not found: " + resId);
            return 0f;
        }
    }

    public static int getInteger(Context context, int resId) {
        if (context == null || !isAvailableResId(resId)) {
            return 0;
        }
        try {
            return context.getResources().getInteger(resId);
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getInteger not found: " + resId);
            return 0;
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        if (context == null || !isAvailableResId(resId)) {
            return null;
        }
        try {
            return context.getResources().getDrawable(resId, context.getTheme());
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getDrawable not found: " + resId);
            return null;
        }
    }

    /** With mutate set, the drawable gets its own state, so tinting it leaves other users alone. */
    public static Drawable getDrawable(Context context, int resId, boolean mutate) {
        Drawable drawable = getDrawable(context, resId);
        // A missing resource stays null whatever mutate says.
        return drawable != null && mutate ? drawable.mutate() : drawable;
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        if (context == null || !isAvailableResId(resId)) {
            return "";
        }
        try {
            // With no arguments the string comes back raw, so a literal % in it isn't read as a
            // format specifier. Only a missing resource is caught; an exception from formatting
            // reaches the caller.
            return formatArgs == null || formatArgs.length == 0 ? context.getString(resId) : context.getString(resId, formatArgs);
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getString not found: " + resId);
            return "";
        }
    }

    public static int getIdentifier(Context context, String name, String type) {
        // A null context gives 0 before a package name is needed; otherwise the look-up runs in
        // the app's own package.
        return context == null ? 0 : getIdentifier(context, name, type, context.getPackageName());
    }

    public static int getIdentifier(Context context, String name, String type, String packageName) {
        if (context == null) {
            return 0;
        }
        // Resources.getIdentifier gives 0 for an unknown name, which the getters above then reject
        // through isAvailableResId.
        return context.getResources().getIdentifier(name, type, packageName);
    }

    public static int setAlphaComponent(int color, int alpha) {
        // Keeps the RGB bits and replaces the alpha byte, with alpha masked to 8 bits:
        // (0xFF112233, 0x80) gives 0x80112233, and an alpha of 300 becomes 44.
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }

    /** "package:id/name" of the view's id, or its number when it names no resource. */
    public static String getIdResNameByValue(View view) {
        if (view == null) {
            // A null view gives an empty string, whereas the Context overload below gives the id's
            // number.
            return "";
        }
        int id = view.getId();
        if (!isAvailableResId(id)) {
            // View.NO_ID (-1) and ids from View.generateViewId, whose top byte is 0, come back as
            // their number.
            return String.valueOf(id);
        }
        try {
            return view.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    /** "package:type/name" of a resource id, or its number when it names no resource. */
    public static String getIdResNameByValue(Context context, int resId) {
        if (context == null || !isAvailableResId(resId)) {
            return String.valueOf(resId);
        }
        try {
            return context.getResources().getResourceName(resId);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(resId);
        }
    }

    /** The entry name ("name" of "package:id/name") of the view's id. */
    public static String getIdResEntryNameByValue(View view) {
        if (view == null) {
            return "";
        }
        int id = view.getId();
        if (!isAvailableResId(id)) {
            return String.valueOf(id);
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    public static boolean isLanguageBurmese(Context context) {
        // A null context falls back to the default locale. Otherwise only the first configured
        // locale decides, so Burmese set as a secondary language doesn't count.
        Locale locale = context == null ? Locale.getDefault() : context.getResources().getConfiguration().getLocales().get(0);
        return "my".equals(locale.getLanguage());
    }
}
