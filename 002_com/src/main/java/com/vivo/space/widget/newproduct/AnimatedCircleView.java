/*
 * Draws a one-shot expanding glow ring: a radial-gradient drawable painted as a fixed dp184 square
 * centered in the view, inside an offscreen layer that is blended back with OVERLAY. initColor
 * must run first; until then onDraw logs an error and paints nothing. startAnimation starts two
 * animators that write the scale and alpha fields, and each update invalidates the view so onDraw
 * reads the new values. When the fade finishes, the view is set to GONE. updateAlpha lets an
 * outside animator drive the same alpha field.
 */
package com.vivo.space.widget.newproduct;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.componentutil.ComponentCommonUtil;

import com.vivo.space.R;
import com.vivo.space.lib.utils.LogUtils;

public class AnimatedCircleView extends View {

    private RadialGlowDrawable glowDrawable;
    private Paint paint;

    /**
     * Both start at 1, so before startAnimation the glow draws at its base size and full opacity.
     */
    private float scale = 1.0f;
    private float alpha = 1.0f;
    private final PathInterpolator interpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);

    public AnimatedCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Only the hue of baseColor is kept. Saturation and brightness are forced to 0.15 and 1.0, and
     * the alpha to 35. When rgbToHsb returns null, the fixed HSB triple below supplies the hue.
     * Calling this again replaces both the drawable and the paint.
     */
    public final void initColor(String baseColor) {
        float[] hsbValue = ComponentCommonUtil.rgbToHsb(baseColor);
        LogUtils.debug("AnimatedCircleView", "init baseColor " + baseColor);
        if (hsbValue == null) {
            hsbValue = new float[]{216f, 0.15f, 1.0f};
        }
        LogUtils.debug("AnimatedCircleView", "init hsbValue " + hsbValue[0]);
        int color = Color.HSVToColor(35, new float[]{hsbValue[0], 0.15f, 1.0f});
        LogUtils.debug("AnimatedCircleView", "init color " + color);
        glowDrawable = new AnimatedCircleView.RadialGlowDrawable(color);
        paint = new Paint();
        paint.setAntiAlias(true);
        // This paint is passed to saveLayer in onDraw, so its OVERLAY mode is what blends the
        // layer onto the pixels beneath the view when the layer is restored.
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
        paint.setXfermode(mode);
    }

    public final void startAnimation() {
        //scale动画执行
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 4.6f);
        // Scale grows from 1 to 4.6 between 100 ms and 900 ms after the call. The fade below runs
        // from 400 ms to 800 ms and then hides the view, so the last 100 ms of growth are not
        // seen.
        valueAnimator.setDuration(800);
        valueAnimator.setStartDelay(100);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.addUpdateListener(animation -> {
            scale = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.start();

        //alpha动画执行
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator.setDuration(400);
        alphaAnimator.setStartDelay(400);
        alphaAnimator.setInterpolator(interpolator);
        alphaAnimator.addUpdateListener(animation -> {
            alpha = (float) animation.getAnimatedValue();
            invalidate();
        });
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束后隐藏控件
                setVisibility(GONE);
            }
        });
        alphaAnimator.start();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both fields are created only by initColor, so this guard covers any draw that happens
        // before it is called.
        if (glowDrawable == null || paint == null) {
            LogUtils.error("AnimatedCircleView", "Drawable or Paint is not initialized.");
            return;
        }

        // 1. 创建离屏缓冲区
        int layerId = canvas.saveLayer(null, paint);

        // 2. 居中绘制
        int width = getWidth();
        int height = getHeight();
        // The glow size does not depend on the view size; the view only supplies the center. With
        // a 400 px wide view and a 184 px drawable, the bounds run from (400-184)/2 = 108 to
        // (400+184)/2 = 292. The canvas scale pivots on the same center, so it enlarges the ring
        // up to 4.6 times without moving it.
        int drawableWidth = getResources().getDimensionPixelSize(R.dimen.dp184);
        int drawableHeight = getResources().getDimensionPixelSize(R.dimen.dp184);
        LogUtils.debug("AnimatedCircleView", "width:" + width + ",height:" + height + ",drawableWidth:" + drawableWidth + ",drawableHeight:" + drawableHeight);

        // 3. 使用矩阵变换来实现动画
        canvas.scale(scale, scale, width / 2f, height / 2f);

        // 4. 设置 Paint 的透明度
        paint.setAlpha((int) (alpha * 255));

        // 5. 绘制 Drawable
        glowDrawable.setBounds(
                (width - drawableWidth) / 2,
                (height - drawableHeight) / 2,
                (width + drawableWidth) / 2,
                (height + drawableHeight) / 2
        );
        // The layer paint's alpha is the alpha field times 255, truncated, so 0.5 gives 127. The
        // drawable itself keeps its own gradient alphas.
        glowDrawable.draw(canvas);

        // 6. 恢复离屏缓冲区内容到主画布
        canvas.restoreToCount(layerId);
    }

    /**
     * Copies the animator's current value into alpha and redraws. The value must be a Float, as
     * produced by ofFloat, or the cast throws.
     */
    public static void updateAlpha(AnimatedCircleView circleView, ValueAnimator valueAnimator) {
        circleView.alpha = (float) valueAnimator.getAnimatedValue();
        circleView.invalidate();
    }

    // 径向渐变光晕 Drawable
    public static final class RadialGlowDrawable extends Drawable {

        // 渐变各节点的透明度与位置
        private static final int[] ALPHA_STOPS = {0, 0, 76, 127, 255, 255, 76, 0, 0};
        /**
         * Each of the nine alphas pairs with the position at the same index. The ring is clear out
         * to 0.2 of the radius, rises through 76 and 127 to fully opaque from 0.6 to 0.7, drops to
         * 76 at 0.85, and is clear again from 0.9.
         */
        private static final float[] STOP_POSITIONS = {0.0f, 0.2f, 0.4f, 0.5f, 0.6f, 0.7f, 0.85f, 0.9f, 1.0f};

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] gradientColors;

        /**
         * Keeps only the RGB bits of baseColor and puts each stop's alpha in the top byte. For
         * example, a stop alpha of 127 becomes 0x7F000000, which is OR-ed with the RGB.
         */
        public RadialGlowDrawable(int baseColor) {
            gradientColors = new int[ALPHA_STOPS.length];
            int rgb = baseColor & 0x00FFFFFF;
            for (int i = 0; i < gradientColors.length; i++) {
                gradientColors[i] = (ALPHA_STOPS[i] << 24) | rgb;
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The gradient is rebuilt from the current bounds on every draw, so the bounds set in
            // onDraw take effect at once. The radius is half the shorter side, so non-square
            // bounds still give a centered circle.
            Rect bounds = getBounds();
            float centerX = bounds.left + bounds.width() / 2f;
            float centerY = bounds.top + bounds.height() / 2f;
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;

            RadialGradient gradient = new RadialGradient(
                    centerX, centerY, radius,
                    gradientColors, STOP_POSITIONS, Shader.TileMode.CLAMP
            );
            paint.setShader(gradient);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }

        /**
         * Changes only this drawable's own paint. AnimatedCircleView fades through its layer paint
         * and never calls this.
         */
        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Seven of the nine gradient stops are partly or fully transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
