/*
 * Paints a two-stop gradient background derived from one color: the hue and saturation of the set
 * color are kept, the alpha field becomes the HSV value, and the result fades from fully
 * transparent to alpha 229 along orientation. setColor and onSizeChanged both rebuild the
 * drawable.
 */
package com.vivo.space.widget.newproduct.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class GradientBackgroundView extends View {
    private int color;
    private float alpha = 0.2f;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;

    public GradientBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateBackground() {
        // Blue is used only if the HSV conversion throws; before setColor, color is 0, which gives
        // HSV (0, 0, 0.2) and the gray 51, 51, 51.
        int startColor = Color.BLUE;
        try {
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            float[] hsv = new float[3];

            Color.RGBToHSV(r, g, b, hsv);

            startColor = Color.HSVToColor(new float[]{hsv[0], hsv[1], alpha});
        } catch (Exception ignore) {
        }

        int endColor = Color.argb(229, Color.red(startColor), Color.green(startColor), Color.blue(startColor));
        startColor = Color.argb(0, Color.red(startColor), Color.green(startColor), Color.blue(startColor));
        int[] colors = {startColor, endColor};
        setBackground(new GradientDrawable(orientation, colors));
    }

    public final void setColor(int color) {
        this.color = color;
        updateBackground();
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground();
    }

    public GradientBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
