package com.vivo.space.core.utils.drawable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.vivo.space.utils.SpaceCommonUtil;

/**
 * Backgrounds of the product cards built from the colour strings the server sends. A colour that
 * is empty or does not parse leaves the background transparent.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** A flat fill of the given colour. */
    public static GradientDrawable createColorDrawable(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(SpaceCommonUtil.parseColorOr(Color.TRANSPARENT, color));
        return drawable;
    }

    /** The given colour with topRadius on the two top corners and bottomRadius on the two bottom ones. */
    public static GradientDrawable createRoundedDrawable(String color, int topRadius, int bottomRadius) {
        return createCornerDrawable(color, topRadius, topRadius, bottomRadius, bottomRadius);
    }

    /** The given colour with its own radius on each corner: top left, top right, bottom right, bottom left. */
    public static GradientDrawable createCornerDrawable(String color, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable drawable = createColorDrawable(color);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }

    /**
     * The background of a floor's label row in the given colour: kind 1 rounds its top corners (the
     * label heading a floor), kind 2 its bottom corners.
     */
    public static GradientDrawable createLabelDrawable(String color, int kind) {
        int radius = (int) (12 * android.content.res.Resources.getSystem().getDisplayMetrics().density);
        return createRoundedDrawable(color, kind == 1 ? radius : 0, kind == 2 ? radius : 0);
    }

    /** Builds a gradient of the given colours, type, direction and corner radii. */
    public static final class GradientBuilder {
        private int[] colors;
        private int gradientType = GradientDrawable.LINEAR_GRADIENT;
        private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        private float[] cornerRadii;

        public void setColors(int[] colors) {
            this.colors = colors;
        }

        /** One of GradientDrawable's LINEAR_GRADIENT (0), RADIAL_GRADIENT (1), SWEEP_GRADIENT (2). */
        public void setGradientType(int gradientType) {
            this.gradientType = gradientType;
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
            drawable.setGradientType(gradientType);
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            }
            return drawable;
        }
    }
}
