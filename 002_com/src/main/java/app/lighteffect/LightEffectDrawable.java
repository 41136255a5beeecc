package app.lighteffect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A light drawn under or over a tab indicator while a light effect plays (between startLight /
 * startEffect and stopLight / stopEffect). An ambient light is a radial glow of the given size
 * around a centre (setLightColors, setLightBounds); an indicator light is a horizontal gradient
 * over a rounded bar of the size set by setSize (setGradientPositions, setCornerRadius).
 */
public class LightEffectDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int[] colors;
    private float[] positions;
    private float lightWidth;
    private float lightHeight;
    private float centerX;
    private float centerY;
    private float radiusX;
    private float radiusY;
    private int width;
    private int height;
    private boolean ambient;
    private boolean running;

    /**
     * Colours of the ambient glow: each colour gets the alpha (0..1) at the same index, the stops
     * sit at positions.
     */
    public void setLightColors(int lightId, int[] lightColors, float[] alphas, float[] stops) {
        int[] result = new int[lightColors.length];
        for (int i = 0; i < lightColors.length; i++) {
            float alpha = i < alphas.length ? alphas[i] : 1.0f;
            result[i] = Color.argb(Math.round(Color.alpha(lightColors[i]) * alpha), Color.red(lightColors[i]),
                    Color.green(lightColors[i]), Color.blue(lightColors[i]));
        }
        this.colors = result;
        this.positions = stops;
        this.ambient = true;
        invalidateSelf();
    }

    public void setLightBounds(int lightId, float width, float height, float centerX, float centerY) {
        this.lightWidth = width;
        this.lightHeight = height;
        this.centerX = centerX;
        this.centerY = centerY;
        this.ambient = true;
        invalidateSelf();
    }

    /**
     * Gradient of the indicator light: colours spread over the stops at positions.
     */
    public void setGradientPositions(float[] stops, int[] gradientColors) {
        this.positions = stops;
        this.colors = gradientColors;
        this.ambient = false;
        invalidateSelf();
    }

    public void setCornerRadius(float radiusX, float radiusY) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        invalidateSelf();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        setBounds(0, 0, width, height);
    }

    public void startLight(int lightId) {
        startEffect();
    }

    public void stopLight(int lightId) {
        stopEffect();
    }

    public void startEffect() {
        running = true;
        invalidateSelf();
    }

    public void stopEffect() {
        running = false;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!running || colors == null || colors.length < 2) {
            return;
        }
        // The shader takes the stops only when there is one per colour.
        float[] stops = positions != null && positions.length == colors.length ? positions : null;
        if (ambient) {
            if (lightWidth <= 0 || lightHeight <= 0) {
                return;
            }
            float radius = lightWidth / 2.0f;
            paint.setShader(new RadialGradient(centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP));
            int save = canvas.save();
            // The round glow of the light's width is scaled to the light's height.
            canvas.scale(1.0f, lightHeight / lightWidth, centerX, centerY);
            canvas.drawCircle(centerX, centerY, radius, paint);
            canvas.restoreToCount(save);
        } else {
            if (width <= 0 || height <= 0) {
                return;
            }
            paint.setShader(new LinearGradient(0, 0, width, 0, colors, stops, Shader.TileMode.CLAMP));
            rect.set(0, 0, width, height);
            canvas.drawRoundRect(rect, radiusX, radiusY, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
