package com.vivo.space.utils;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

/**
 * Backgrounds of the home cards built from the colour strings the server sends, and the query
 * parameter lookup of the navigation routes.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * A rectangle filled with the given colour and rounded by radius on every corner. A colour
     * string that does not parse fills with defaultColor.
     */
    public static GradientDrawable createDrawable(int defaultColor, int radius, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(SpaceCommonUtil.parseColorOr(defaultColor, color));
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** A card background: the given colour, rounded by radius on every corner. */
    public static GradientDrawable createRoundDrawable(int defaultColor, int radius, String color) {
        return createDrawable(defaultColor, radius, color);
    }

    /**
     * The given colour with topRadius on the two top corners and bottomRadius on the two bottom
     * ones; a colour string that does not parse fills with defaultColor.
     */
    public static GradientDrawable createGradientDrawable(int defaultColor, int topRadius, int bottomRadius, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(SpaceCommonUtil.parseColorOr(defaultColor, color));
        drawable.setCornerRadii(new float[]{topRadius, topRadius, topRadius, topRadius,
                bottomRadius, bottomRadius, bottomRadius, bottomRadius});
        return drawable;
    }

    /**
     * The value of the query parameter key in url, or null when the url is empty, holds no such
     * parameter or does not parse.
     */
    public static String getUrlParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("DrawableUtils", "getUrlParam error url = " + url, e);
            return null;
        }
    }

    /** Builds a rectangle with a linear gradient and rounded corners. */
    public static final class GradientDrawableBuilder {
        private int[] colors;
        private int shape = GradientDrawable.RECTANGLE;
        private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        private float[] cornerRadii;

        public void setColors(int[] colors) {
            this.colors = colors;
        }

        public void setShapeRectangle() {
            shape = GradientDrawable.RECTANGLE;
        }

        public void setOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
        }

        /** Eight values: an x/y radius pair for each corner, clockwise from the top left. */
        public void setCornerRadii(float[] cornerRadii) {
            this.cornerRadii = cornerRadii;
        }

        /** Null until colours are set. */
        public GradientDrawable build() {
            if (colors == null) {
                return null;
            }
            GradientDrawable drawable = new GradientDrawable(orientation, colors);
            drawable.setShape(shape);
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            }
            return drawable;
        }
    }
}
