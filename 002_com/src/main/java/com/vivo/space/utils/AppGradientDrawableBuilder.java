/*
 * Assembles a GradientDrawable from a colour, corner radii and stroke width set beforehand through
 * the setters. build() returns null until setColor has been called, if the radii were set to null,
 * or if construction throws, in which case the exception is logged.
 */
package com.vivo.space.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.vivo.space.lib.utils.LogUtils;

public final class AppGradientDrawableBuilder {
    private int[] colors = null;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
    private float[] cornerRadii = new float[]{};
    private int strokeWidth = 3;

    public final GradientDrawable build() {
        GradientDrawable gd = null;
        if (colors != null && orientation != null && cornerRadii != null) {
            try {
                gd = new GradientDrawable(orientation, colors);
                gd.setCornerRadii(cornerRadii);
                gd.setStroke(strokeWidth, Color.parseColor("#0A000000"));
            } catch (Exception e) {
                LogUtils.errorWithThrowable("AppGradientDrawableBuilder", "GradientDrawable build e = ", e);
            }
        }
        return gd;
    }

    public final void setColor(int color) {
        // Both gradient stops get the same colour, so the drawable draws as a solid fill in any
        // orientation.
        colors = new int[]{color, color};
    }


    public final void setCornerRadii(float[] cornerRadii) {
        this.cornerRadii = cornerRadii;
    }

    public final void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
