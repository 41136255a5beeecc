/*
 * Draws three blurred strokes along one shared inset path, each with its own width, blur radius
 * and peak alpha, filled with a horizontal two-color gradient across the surface width. A grow
 * step raises a shared progress value toward 1 and a shrink step lowers it toward 0; both rescale
 * the three stroke alphas from it. updateGradients, given to the base class as its callback,
 * rebuilds both paths and the gradients, and each stroke passes the canvas and clipPath to a_2.b
 * before it draws.
 */
package com.vivo.systemlighteffect.edgelight.outergrow;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.r_2;
import androidx.core.graphics.s_2;

import com.vivo.systemlighteffect.base.ColorPlateBasedOuterGrowLightEffect;

import lighteffect.animation.AnimationConfig;

import app.render2.RenderTree;

/**
 * 渐变色外发光跑转效果
 */
public class FullFlowOuterGrowGradientEffect extends ColorPlateBasedOuterGrowLightEffect {

    public static final int baseFlags = 0;

    /**
     * The gradient runs from the r_2.a() color at x = 0 to white at the surface width, clamped
     * beyond either end.
     */
    private static final int[] gradientColors = new int[] {r_2.a(), Color.WHITE};
    private static final float[] gradientPositions = new float[] {0.0F, 1.0F};

    private RenderTree.PathNode smallGlow = null;
    /**
     * Peak alphas on the 0–255 scale; progress 0.5 gives (int) 91.5 = 91, then 76 and 53 for
     * medium and large.
     */
    private float smallGlowAlpha = 183F;

    private RenderTree.PathNode mediumGlow = null;
    private float mediumGlowAlpha = 153F;

    private RenderTree.PathNode largeGlow = null;
    private float largeGlowAlpha = 107F;

    private final Path clipPath = new Path();
    private final Path glowPath = new Path();

    private float progress = 0F;

    public FullFlowOuterGrowGradientEffect(Context context) {
        super(context, 301, 1F, 200F);

        // Width is doubled inside createGlowStroke, so these give stroke widths 6, 26 and 52 with
        // blur radii 9, 18 and 45.
        smallGlow = createGlowStroke(3F, 9F);
        mediumGlow = createGlowStroke(13F, 18F);
        largeGlow = createGlowStroke(26f, 45F);

        initNodes();

        setCallback(() -> updateGradients(this));

        PathInterpolator linearOut = new PathInterpolator(0.33F, 0.0F, 0.67F, 1.0F);
        addAnimation(1001, new AnimationConfig(linearOut, (value, elapsedMs) -> growGradientAlpha(this, elapsedMs)));
        addAnimation(1002, new AnimationConfig((value, elapsedMs) -> shrinkGradientAlpha(this, elapsedMs), this::requestRender));
        addAnimation(2000, new AnimationConfig(Integer.MAX_VALUE, (value, elapsedMs) -> onGradientStart(this)));
        addAnimation(1003, new AnimationConfig(Integer.MAX_VALUE, (value, elapsedMs) -> onGradientEnd(this)));

        setCallback(() -> updateGradients(this));
    }

    @Override
    public final void draw(Canvas canvas) {
        // The layer reaches 100 px past each content edge so the wide blurred strokes are not cut
        // at the content bounds.
        canvas.saveLayer(getContentLeft() - 100F, getContentTop() - 100F, getContentRight() + 100F, getContentBottom() + 100F, null, 31);
        super.draw(canvas);
        canvas.restore();
    }

    private RenderTree.PathNode createGlowStroke(float strokeWidth, float blurRadius) {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth * 2F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(s_2.b());
        // Starts invisible; applyGradientAlpha sets the real alpha once progress moves.
        paint.setAlpha(0);
        MaskFilter maskFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        paint.setMaskFilter(maskFilter);
        RenderTree.PathNode glow = new RenderTree.PathNode(paint);
        // Before each stroke draws, the canvas and clipPath go to a_2.b, using whatever clipPath
        // updateGradients last built.
        glow.setPreDrawListener((canvas) -> clipToPath(this, canvas));
        addNode(glow);
        return glow;
    }

    private void applyGradientAlpha(float progress) {
        smallGlow.getPaint().setAlpha((int)(progress * smallGlowAlpha));
        mediumGlow.getPaint().setAlpha((int)(progress * mediumGlowAlpha));
        largeGlow.getPaint().setAlpha((int)(progress * largeGlowAlpha));
    }

    private static void onGradientEnd(FullFlowOuterGrowGradientEffect effect) {
        effect.requestRender();
    }

    public static void onGradientStart(FullFlowOuterGrowGradientEffect effect) {
        effect.requestRender();
    }

    private static void shrinkGradientAlpha(FullFlowOuterGrowGradientEffect effect, int elapsedMs) {
        // From 1, a full fade-out takes 1000 ms of summed elapsed time, against 350 ms to grow
        // from 0.
        effect.progress = Math.max(0.0F, effect.progress - elapsedMs / 1000.0F);
        effect.applyGradientAlpha(effect.progress);
        effect.requestRender();
    }

    public static void growGradientAlpha(FullFlowOuterGrowGradientEffect effect, int elapsedMs) {
        // Clamped at 1 so the strokes never exceed their peak alphas: from 0.8, a 140 ms step
        // gives 0.8 + 0.4 = 1.2, kept at 1.
        effect.progress = Math.min(1.0F, effect.progress + elapsedMs / 350.0F);
        effect.applyGradientAlpha(effect.progress);
        effect.requestRender();
    }

    private static void updateGradients(FullFlowOuterGrowGradientEffect effect) {
        // The two reused Path fields go to the builders, and all three strokes are then given the
        // same glowPath.
        effect.buildContentPath(effect.clipPath, 1F);
        effect.buildInsetPath(effect.glowPath, 1F);
        effect.smallGlow.setPath(effect.glowPath);
        effect.mediumGlow.setPath(effect.glowPath);
        effect.largeGlow.setPath(effect.glowPath);

        // New gradients are made on every callback so each one spans the current width from 0 to
        // width.
        effect.smallGlow.getPaint().setShader(new LinearGradient(0F, 0F, effect.width, 0F, gradientColors, gradientPositions, Shader.TileMode.CLAMP));
        effect.mediumGlow.getPaint().setShader(new LinearGradient(0F, 0F, effect.width, 0F, gradientColors, gradientPositions, Shader.TileMode.CLAMP));
        effect.largeGlow.getPaint().setShader(new LinearGradient(0F, 0F, effect.width, 0F, gradientColors, gradientPositions, Shader.TileMode.CLAMP));
        effect.updateNodeBounds();
    }

    public static void clipToPath(FullFlowOuterGrowGradientEffect effect, Canvas canvas) {
        androidx.core.util.a_2.b(canvas, effect.clipPath);
    }
}
