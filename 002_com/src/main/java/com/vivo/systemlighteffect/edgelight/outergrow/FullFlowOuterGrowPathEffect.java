/*
 * Draws three blurred strokes in the color from s_2.b() along a shared inset path, with the canvas
 * and clipPath passed to a_2.b before each draws, and a shared progress value scaling their alphas
 * up toward 1 and down toward 0. updatePaths, handed to the base class as its callback, rebuilds
 * both paths and the node bounds. Static wrappers expose the grow, shrink, redraw and path steps
 * to callers outside the class.
 */
package com.vivo.systemlighteffect.edgelight.outergrow;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.s_2;

import com.vivo.systemlighteffect.base.ColorPlateBasedOuterGrowLightEffect;

import lighteffect.animation.AnimationConfig;

import app.render2.RenderTree;

/**
 * 跑转外发光效果（路径绘制版本）
 */
@Deprecated
public class FullFlowOuterGrowPathEffect extends ColorPlateBasedOuterGrowLightEffect {

    private RenderTree.PathNode smallGlow = null;
    /**
     * Peak alphas on 0–255: progress 0.2 gives (int) 36.6 = 36, then 30 and 21 for medium and
     * large.
     */
    private float smallGlowAlpha = 183F;

    private RenderTree.PathNode mediumGlow = null;
    private float mediumGlowAlpha = 153F;

    private RenderTree.PathNode largeGlow = null;
    private float largeGlowAlpha = 107F;

    private final Path clipPath = new Path();
    private final Path glowPath = new Path();

    private float progress = 0F;

    public FullFlowOuterGrowPathEffect(Context context) {
        super(context, 301, 1F, 200F);

        // Widths are doubled in createGlowStroke: 6, 26 and 44, with blur radii 9, 18 and 45.
        smallGlow = createGlowStroke(3F, 9F);
        mediumGlow = createGlowStroke(13F, 18F);
        largeGlow = createGlowStroke(22f, 45F);

        initNodes();

        setHdrScale(2.0F);

        setCallback(this::updatePaths);

        PathInterpolator linearOut = new PathInterpolator(0.33F, 0.0F, 0.67F, 1.0F);
        addAnimation(1001, new AnimationConfig(linearOut, (value, elapsedMs) -> grow(elapsedMs)));
        addAnimation(1002, new AnimationConfig((value, elapsedMs) -> shrink(elapsedMs), this::requestRender));
        addAnimation(2000, new AnimationConfig(Integer.MAX_VALUE, (value, elapsedMs) -> redrawOnFrame(this)));
        addAnimation(1003, new AnimationConfig(Integer.MAX_VALUE, (value, elapsedMs) -> redrawOnEnd(this)));

        setCallback(this::updatePaths);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The layer extends 300 px past each content edge, leaving room for the blurred wide
        // strokes drawn beyond the content.
        canvas.saveLayer(getContentLeft() - 300F, getContentTop() - 300F, getContentRight() + 300F, getContentBottom() + 300F, null, 31);
        super.draw(canvas);
        canvas.restore();
    }

    private RenderTree.PathNode createGlowStroke(float strokeWidth, float blurRadius) {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth * 2F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(s_2.b());
        paint.setAlpha(0);
        MaskFilter maskFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        paint.setMaskFilter(maskFilter);
        RenderTree.PathNode glow = new RenderTree.PathNode(paint);
        glow.setPreDrawListener((canvas) -> clipToPath(this, canvas));
        addNode(glow);
        return glow;
    }

    private void applyAlpha(float progress) {
        smallGlow.getPaint().setAlpha((int)(progress * smallGlowAlpha));
        mediumGlow.getPaint().setAlpha((int)(progress * mediumGlowAlpha));
        largeGlow.getPaint().setAlpha((int)(progress * largeGlowAlpha));
    }

    public static void redrawOnFrame(FullFlowOuterGrowPathEffect effect) {
        effect.requestRender();
    }

    public static void redrawOnEnd(FullFlowOuterGrowPathEffect effect) {
        effect.requestRender();
    }

    private void grow(int elapsedMs) {
        // Grows at elapsedMs / 350, capped at 1, so from 0 the alphas reach their peaks after 350
        // ms of summed steps.
        progress = Math.min(1.0F, progress + elapsedMs / 350.0F);
        applyAlpha(progress);
        requestRender();
    }

    /**
     * The shrink step for listeners outside this class that drive the fade-out.
     */
    public static void shrinkProgress(FullFlowOuterGrowPathEffect effect, int elapsedMs) {
        effect.shrink(elapsedMs);
    }

    private void shrink(int elapsedMs) {
        // Shares progress with grow, so a fade-out begun at 0.5 reaches 0 after 500 ms of summed
        // steps.
        progress = Math.max(0.0F, progress - elapsedMs / 1000.0F);
        applyAlpha(progress);
        requestRender();
    }

    /**
     * The path update for redraw listeners outside this class.
     */
    public static void updatePaths(FullFlowOuterGrowPathEffect effect) {
        effect.updatePaths();
    }

    private void updatePaths() {
        // Both reused Path fields are rebuilt with 1F, and the three strokes then take the same
        // glowPath.
        buildContentPath(clipPath, 1F);
        buildInsetPath(glowPath, 1F);
        smallGlow.setPath(glowPath);
        mediumGlow.setPath(glowPath);
        largeGlow.setPath(glowPath);
        updateNodeBounds();
    }

    public static void clipToPath(FullFlowOuterGrowPathEffect effect, Canvas canvas) {
        // Hands the canvas and the clipPath last built by updatePaths to a_2.b.
        androidx.core.util.a_2.b(canvas, effect.clipPath);
    }
}
