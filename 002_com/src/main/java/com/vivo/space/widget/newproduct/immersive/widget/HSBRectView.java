/*
 * Fills the whole view with a vertical linear gradient: a flat fill when a non-transparent mode
 * color is set, otherwise a dark gradient from hue and saturation. setColors and onSizeChanged
 * rebuild the shader, and onDraw builds it if still missing before drawing one rectangle. A
 * positive height is needed, so nothing is drawn before layout.
 */
package com.vivo.space.widget.newproduct.immersive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;

import app.componentutil.ComponentCommonUtil;

public class HSBRectView extends View {
    private final Paint paint = new Paint();
    /**
     * Defaults until setColors supplies a parsed color: hue in degrees from 0 to 360 and
     * saturation from 0 to 1, as Color.HSVToColor expects.
     */
    private float hue = 215.0f;
    private float saturation = 0.85f;

    /**
     * Cached shader for the current height, null until a build succeeds with a positive height.
     */
    private LinearGradient gradient;

    /**
     * Color.TRANSPARENT (0) selects the hue and saturation gradient, and any other color selects a
     * flat fill.
     */
    private int mode = Color.TRANSPARENT;

    public HSBRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void createHsvGradient() {
        try {
            int height = getHeight();
            if (height <= 0) {
                return;
            }

            // Only brightness differs: 0.26 at the top and 0.38 at the bottom, so the same hue
            // runs from darker to slightly lighter.
            int startColor = Color.HSVToColor(new float[]{hue, saturation, 0.26f});
            int endColor = Color.HSVToColor(new float[]{hue, saturation, 0.38f});

            gradient = new LinearGradient(
                    0, 0, 0, height,
                    startColor, endColor,
                    Shader.TileMode.CLAMP
            );
        } catch (Exception e) {
            LogUtils.error("HSBRectView", "onDraw", e);
        }
    }

    private void createModeGradient() {
        try {
            int height = getHeight();
            if (height <= 0) {
                return;
            }

            // The same color at both ends gives a flat fill through the same shader path as the
            // HSV case.
            gradient = new LinearGradient(
                    0, 0, 0, height,
                    mode,mode,
                    Shader.TileMode.CLAMP
            );
        } catch (Exception e) {
        }
    }

    // A non-transparent color fills the view solidly; otherwise hue and saturation come from the color string.
    public final void setColors(int mode,String gradientStr) {
        this.mode = mode;
        if (mode != Color.TRANSPARENT) {
            createModeGradient();
            invalidate();

        } else {
            // If parsing yields null, hue and saturation keep their previous values and no redraw
            // is requested.
            float[] hsv = ComponentCommonUtil.rgbToHsb(gradientStr);
            if (hsv != null) {
                hue = hsv[0];
                saturation = hsv[1];
                createHsvGradient();
                invalidate();
            }
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        try {
            // Covers the case where setColors or onSizeChanged ran while the height was still 0
            // and left no shader.
            if (gradient == null) {
                if(mode != Color.TRANSPARENT){
                    createModeGradient();
                }else{
                    createHsvGradient();
                }
            }

            if (gradient == null) {
                return;
            }
            Paint paint = this.paint;
            try {
                paint.setShader(gradient);
                canvas.drawRect(0, 0, w, h, paint);
                // Clearing the shader after drawing leaves the shared paint without a gradient
                // between frames.
                paint.setShader(null);

            } catch (Exception e) {
                LogUtils.error("HSBRectView", "onDraw", e);
            }
        } catch (Exception e) {
            LogUtils.error("HSBRectView", "onDraw", e);
        }

    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient's end point is the height, so it is rebuilt on every size change.
        if(mode != Color.TRANSPARENT){
            createModeGradient();
        }else{
            createHsvGradient();
        }
    }
}
