package com.vivo.space.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import java.text.DecimalFormat;

/**
 * Card backgrounds, prices and device facts for the home cards and older screens; device facts are
 * device.DeviceUtils'.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * A rounded rectangle of the colour ("#rrggbb"), white when the colour cannot be read.
     */
    public static GradientDrawable createRoundBackground(int strokeWidth, String color, int radius) {
        return SpaceCommonUtil.createRoundRectDrawable(strokeWidth, radius, color);
    }

    public static GradientDrawable createBackground(int strokeWidth, String color, int radius) {
        return createRoundBackground(strokeWidth, color, radius);
    }

    /**
     * A card of the colour with the app's 12dp card corners.
     */
    public static GradientDrawable createCardBackground(Context context, int strokeWidth, String color) {
        return createRoundBackground(strokeWidth, color,
                context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12));
    }

    /**
     * The price with at most two decimals and no trailing zeros, for example 99 or 99.5.
     */
    public static String formatPrice(float price) {
        return new DecimalFormat("0.##").format(price);
    }

    public static boolean isSupported() {
        return device.DeviceUtils.isSupported();
    }

    /**
     * The height of the system navigation bar, 0 when the system gives none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
