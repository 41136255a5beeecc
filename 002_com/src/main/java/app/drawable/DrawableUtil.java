/*
 * Creates rounded GradientDrawables for UI backgrounds: a solid fill with equal radii, fills with
 * separate top and bottom radii, and preset corner styles chosen by an integer code. The colour
 * may be given as an int or as a colour string to parse. A nested builder creates linear gradients
 * from an explicit orientation, colours and radii. All three radius constants come from one
 * dimension resource read when the class loads, so the application instance must exist before
 * first use.
 */
package app.drawable;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

public final class DrawableUtil {
    private static final String TAG = "DrawableUtil";

    /**
     * All three radii share this one value, so choosing small, medium or large gives the same
     * corners.
     */
    public static final int smallRadius = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp6);//小圆角值
    public static final int mediumRadius = smallRadius;//中圆角值
    public static final int largeRadius = mediumRadius;//大圆角值

    /**
     * Drawable Builder
     */
    public static final class GradientDrawableBuilder {
        private GradientDrawable.Orientation orientation;
        private int[] colors;
        private float[] radii;

        public GradientDrawableBuilder() {
        }

        public GradientDrawable build() {
            // Orientation, colours and radii must each be set first, or null is returned.
            if (colors == null || radii == null || orientation == null) {
                return null;
            }
            GradientDrawable drawable = null;
            try {
                drawable = new GradientDrawable(orientation, colors);
                drawable.setCornerRadii(radii);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "ex=", e);
            }
            return drawable;
        }

        public void setOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
        }

        public void setColors(int[] colors) {
            this.colors = colors;
        }

        /**
         * 设置圆角 对应radii数组 左上 右上 右下 左下
         */
        public void setCornerRadii(float[] radii) {
            this.radii = radii;
        }
    }

    /**
     * 创建单一颜色drawable
     *
     * @param radius 圆角值
     */
    public static GradientDrawable createSolidDrawable(int radius, String colorString) {
        int color;
        try {
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            LogUtils.error(TAG, "Color is wrong");
            // An unparseable colour string falls back to -1, which as an ARGB int is opaque white.
            color = -1;
        }
        ComponentGradientDrawableBuilder builder = new ComponentGradientDrawableBuilder();
        builder.setColor(color);
        final float r = radius;
        // Eight values give an x and a y radius for each corner; all are equal here, so every
        // corner is circular with this radius.
        builder.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
        builder.clearStroke();
        return builder.build();
    }

    /**
     * 创建圆角Drawable
     *
     * @param color    颜色
     * @param topR     上圆角值
     * @param bottomR  下圆角值
     * @return 圆角drawable
     */
    public static GradientDrawable createCornerDrawable(int color, int topR, int bottomR) {
        float tr = topR;
        float br = bottomR;
        // The pairs run top-left, top-right, bottom-right, bottom-left, so the first four values
        // round the top and the last four round the bottom.
        final float[] cornerRadii = new float[]{tr, tr, tr, tr, br, br, br, br};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(cornerRadii);
        // The fill colour is set, and the same colour is also applied through this SRC_IN filter.
        drawable.setColor(color);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * 创建圆角Drawable
     *
     * @param color 颜色
     * @param topR  上圆角值
     * @param botR  下圆角值
     * @return 圆角drawable
     */
    public static GradientDrawable createColoredCornerDrawable(int color, int topR, int botR, String colorString) {
        float tr = topR;
        float br = botR;
        final float[] cornerRadii = new float[]{tr, tr, tr, tr, br, br, br, br};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(cornerRadii);
        try {
            // The colour string wins over the int argument, and the int is used only when parsing
            // fails; for example, (-1, ..., "bad") keeps -1.
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "ex=", e);
        }
        drawable.setColor(color);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * @param cornerRadiusStyle 类型
     * @return 圆角drawable
     */
    public static GradientDrawable createCornerStyleDrawable(int cornerRadiusStyle, String colorString) {
        GradientDrawable drawable;
        // Style 0 rounds all corners, 1 only the top, 2 only the bottom and 3 none; any other code
        // rounds all corners with the large radius.
        switch (cornerRadiusStyle) {
            case 0:
                drawable = createColoredCornerDrawable(-1, smallRadius, mediumRadius, colorString);
                break;
            case 1:
                drawable = createColoredCornerDrawable(-1, smallRadius, 0, colorString);
                break;
            case 2:
                drawable = createColoredCornerDrawable(-1, 0, mediumRadius, colorString);
                break;
            case 3:
                drawable = createColoredCornerDrawable(-1, 0, 0, colorString);
                break;
            default:
                drawable = createColoredCornerDrawable(-1, largeRadius, largeRadius, colorString);
                break;
        }
        return drawable;
    }

}
