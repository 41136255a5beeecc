/*
 * Builds the blur node and animations, starts the outer glow with a no-op completion callback,
 * then zeroes the glow node's scale and alpha when it exists, drawing as inherited.
 */
package com.vivo.systemlighteffect.blendshape;

import android.content.Context;

import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;

/**
 * 融合外形渐变色父效果
 */
public class BlendShapeGradientParentEffect extends BaseSurfaceLightEffect {

    public BlendShapeGradientParentEffect(Context context) {
        super(context);
        initBlurNode();
        setupAnimations();
        startOuterGlow(this::onAnimationEnd);
        if (null != glowNode) {
            glowNode.setScale(0F);
            glowNode.setAlpha(0F);
        }
    }

    private void onAnimationEnd() {
        // Do nothing.
    }
}
