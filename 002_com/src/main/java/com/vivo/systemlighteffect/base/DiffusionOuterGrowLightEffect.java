/*
 * Places a diffusion glow node around the content, padded by a fixed amount on each side.
 * updateNodeBounds does nothing until startOuterGlow has created the node. It then offsets the
 * glow by padding and sizes it to the content plus twice the padding.
 */
package com.vivo.systemlighteffect.base;

import android.content.Context;

import lighteffect.animation.AnimationConfig;
import app.diffusion.DiffusionLightEffect;

public abstract class DiffusionOuterGrowLightEffect extends BaseOuterGrowEffect {
    private float padding;
    private float doublePadding;
    protected DiffusionLightEffect glowNode;

    public DiffusionOuterGrowLightEffect(Context context, int colorScheme, float scaleFactor, float padding) {
        super(context);
        this.colorScheme = colorScheme;
        this.scaleFactor = scaleFactor;
        this.padding = padding;
        this.doublePadding = padding * 2.0F;
    }

    protected final void startOuterGlow(AnimationConfig.EndListener endListener) {
        (this.glowNode = new DiffusionLightEffect(this.context)).setScale(1.0F);
        this.glowNode.setAlpha(1.0F);
        addNode(this.glowNode);
        this.glowNode.startAnimations(this, endListener);
    }

    /**
     * Example with padding 40 and content at (0,0) of 1080x2400: the node goes to (-40,-40) with
     * size 1160x2480 and offset (40,40).
     */
    protected final void updateNodeBounds() {
        DiffusionLightEffect diffusionLightEffect = this.glowNode;
        if (diffusionLightEffect != null) {
            float padding = this.padding;
            diffusionLightEffect.setOffset(padding, padding);
            this.glowNode.setCenter(getContentWidth(), getContentHeight());
            this.glowNode.setPosition(getContentLeft() - padding, getContentTop() - padding);
            float doublePadding = this.doublePadding;
            this.glowNode.setSize(getContentWidth() + doublePadding, getContentHeight() + doublePadding);
        }
    }
}
