/*
 * Sets up the blur node and animations, starts the outer glow with an empty completion callback,
 * and hides the glow node, when present, at zero scale and alpha. Drawing goes through an
 * offscreen layer whose paint uses DST_OVER, so on restore the inherited content lands behind
 * whatever the canvas already held.
 */
package com.vivo.systemlighteffect.blendshape;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;

/**
 * 融合外形渐变色效果
 */
public class BlendShapeGradientEffect extends BaseSurfaceLightEffect {

    private final Paint blendPaint = new Paint();

    public BlendShapeGradientEffect(Context context) {
        super(context);
        initBlurNode();
        setupAnimations();
        startOuterGlow(this::onAnimationEnd);
        if (null != glowNode) {
            glowNode.setScale(0F);
            glowNode.setAlpha(0F);
        }
        blendPaint.setBlendMode(BlendMode.DST_OVER);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), blendPaint);
        super.draw(canvas);
        canvas.restore();
    }

    private void onAnimationEnd() {
        // Do nothing
    }
}
