/*
 * Builds a gradient drawable whose two stops share one colour, so it paints as a solid fill, with
 * optional corner radii and a thin translucent stroke.
 */
package app.drawable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.vivo.space.lib.utils.LogUtils;

/**
 * <p>构建GradientDrawable</p>
 */
public final class ComponentGradientDrawableBuilder {
    private static final String TAG = "ComponentGradientDrawableBuilder";

    private int[] colors;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
    private float[] radii = new float[0];
    /**
     * Stroke width in pixels; clearStroke sets it to 0, so build still calls setStroke but no
     * border is drawn.
     */
    private int strokeWidth = 3;

    public GradientDrawable build() {
        // Returns null until setColor has been called, or when radii was set to null.
        if (colors == null || radii == null || orientation == null) {
            return null;
        }
        GradientDrawable drawable = null;
        try {
            drawable = new GradientDrawable(orientation, colors);
            drawable.setCornerRadii(radii);
            drawable.setStroke(strokeWidth, Color.parseColor("#0A000000"));
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "GradientDrawable build e = ", e);
        }
        return drawable;
    }

    /**
     * 设置颜色
     */
    public void setColor(int color) {
        colors = new int[]{ color, color };
    }

    /**
     * 设置圆角 对应radii数组 左上 右上 右下 左下
     */
    public void setCornerRadii(float[] radii) {
        this.radii = radii;
    }

    /**
     * 清除边框
     */
    public void clearStroke() {
        this.strokeWidth = 0;
    }

}
