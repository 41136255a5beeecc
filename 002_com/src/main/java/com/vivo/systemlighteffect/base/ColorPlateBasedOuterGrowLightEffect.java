/*
 * Lays out an outer-grow effect: a blur node holds a rect painted with a colour-plate shader, and
 * an optional diffusion glow node sits beside it. Every node extends past the content by padding
 * on each side. initNodes must run before updateNodeBounds or any blur setter, because those use
 * blurNode, rectNode and colorShader without null checks. startOuterGlow creates the glow node,
 * which updateNodeBounds then lays out when it is present.
 */
package com.vivo.systemlighteffect.base;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Paint;

import lighteffect.animation.AnimationConfig;
import app.diffusion.DiffusionLightEffect;
import app.cymetia.BasecolorPlateView;
import app.render2.RenderTree;
import app.shader.ViewShaders;

public abstract class ColorPlateBasedOuterGrowLightEffect extends BaseOuterGrowEffect {
    protected DiffusionLightEffect glowNode;
    protected RenderTree.BlurNode blurNode = null;
    private RenderTree.RectNode rectNode = null;
    protected BasecolorPlateView colorShader = null;
    protected Paint paint = null;
    private float padding;
    private float doublePadding;

    /**
     * doublePadding is precomputed, since every node size adds padding on both sides.
     */
    public ColorPlateBasedOuterGrowLightEffect(Context context, int colorScheme, float scaleFactor, float padding) {
        super(context);
        this.colorScheme = colorScheme;
        this.scaleFactor = scaleFactor;
        this.padding = padding;
        this.doublePadding = padding * 2.0F;
    }

    private void initShader() {
        this.colorShader = new BasecolorPlateView(this.context, this.colorScheme, this.scaleFactor);
        (this.paint = new Paint()).setShader(this.colorShader);
        this.rectNode = new RenderTree.RectNode(this.paint);
    }

    protected final void startOuterGlow(AnimationConfig.EndListener endListener) {
        (this.glowNode = new DiffusionLightEffect(this.context)).setScale(1.0F);
        this.glowNode.setAlpha(1.0F);
        this.glowNode.reset();
        addNode(this.glowNode);
        this.glowNode.startAnimations(this, endListener);
    }

    /**
     * The blur node takes fixed values 16 and 39, plus the negated padding and SRC_IN for its
     * blend setup. The rect node becomes its child so that the blur node draws it.
     */
    protected final void initNodes() {
        initShader();
        this.colorShader.release();
        RenderTree.BlurNode blurNode = this.blurNode = new RenderTree.BlurNode(16.0F, 39.0F);
        float offset = -this.padding;
        blurNode.setBlendMode(offset, offset, BlendMode.SRC_IN);
        addNode(this.blurNode);
        this.blurNode.addChild(this.rectNode);
    }

    /**
     * Each blur setter below needs initNodes to have run.
     */
    protected final void setBlurRadius(float radius) {
        this.blurNode.setRadius(radius);
    }

    protected final void resetBlur() {
        this.blurNode.applyBrightness();
    }

    protected final void setHdrScale(float scale) {
        this.blurNode.setAlpha(scale);
    }

    protected final void enableHdrBlur() {
        this.blurNode.release();
    }

    protected final void updateShaderFrame() {
        this.colorShader.updateFrame();
    }

    /**
     * Example with padding 50 and a 1080x2400 content at (0,0): the blur node goes to (-50,-50)
     * with size 1180x2500, and the rect node and shader view share that size. The shader frame is
     * refreshed last, after its sizes change.
     */
    protected final void updateNodeBounds() {
        float padding = this.padding;
        this.blurNode.setPosition(getContentLeft() - padding, getContentTop() - padding);
        float doublePadding = this.doublePadding;
        this.blurNode.setSize(getContentWidth() + doublePadding, getContentHeight() + doublePadding);
        this.rectNode.setSize(getContentWidth() + doublePadding, getContentHeight() + doublePadding);
        float shaderWidth = getContentWidth() + doublePadding;
        float shaderHeight = getContentHeight() + doublePadding;
        ViewShaders.setViewSize(this.colorShader, shaderWidth, shaderHeight);
        this.colorShader.setSize(getScreenWidth(), getScreenHeight());
        DiffusionLightEffect glowNode = this.glowNode;
        if (glowNode != null) {
            // The glow node is placed at the padded origin, so it is offset by padding to line its
            // drawing up with the content.
            glowNode.setOffset(padding, padding);
            this.glowNode.setCenter(getContentWidth(), getContentHeight());
            this.glowNode.setPosition(getContentLeft() - padding, getContentTop() - padding);
            this.glowNode.setSize(getContentWidth() + doublePadding, getContentHeight() + doublePadding);
        }
        this.colorShader.updateFrame();
    }
}
