/*
 * Draws a blurred, shader-coloured surface clipped to the content shape, with an optional
 * diffusion glow. initBlurNode must run first: it creates the blur node, then initShader builds
 * the shader, paint and rect node and adds the rect as the blur node's child. It also registers a
 * repeating animation whose ticks refresh the shader frame. updateNodeBounds sizes all nodes to
 * the content plus blurPadding on each side, rebuilds surfacePath and notifies the bounds
 * listeners. The clip pre-draw listeners read surfacePath during drawing. fadeInStep and
 * fadeOutStep move the shared alpha field and push it into the shader paint through setAlpha.
 */
package com.vivo.systemlighteffect.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.Nullable;
import androidx.core.view.h0_2;

import com.vivo.space.forum.contact.CallbackAdapter;
import com.vivo.space.forum.secondary.SecondaryActionAdapter;
import com.vivo.space.forum.share.fragment.LightEffectDispatcher;
import com.vivo.systemlighteffect.panellight.LoadingLightEffect;

import java.util.ArrayList;

import lighteffect.animation.AnimationConfig;
import app.diffusion.DiffusionLightEffect;
import lighteffect.shader.DiffusionAnimationEndListener;
import log.util.FreLog;
import app.sydavan.BoundsListener;
import app.cymetia.BasecolorPlateView;
import app.render2.RenderTree;
import app.shader.ViewShaders;

public abstract class BaseSurfaceLightEffect extends BaseLightEffect {
    protected Paint shaderPaint;
    protected RenderTree.RectNode rectNode;
    protected RenderTree.BlurNode blurNode;
    /**
     * 0 until initShader sets 39 or useLowBlur sets 5. initBlurNode passes it to the BlurNode
     * constructor before initShader runs.
     */
    private float blurRadius;
    /**
     * Margin added on every side of the blur and rect nodes. With the default baseBlurRadius 16 it
     * becomes 39*16*0.7 = 436.8.
     */
    protected float blurPadding;
    protected DiffusionLightEffect glowNode;
    protected BasecolorPlateView colorShader;
    private AnimationConfig alphaExitAnimation;
    protected float baseBlurRadius = 16.0F;
    protected final Path surfacePath = new Path();
    protected float alphaScale = 1.0F;
    /**
     * Current opacity in 0..1, shared by the fade steps and setAlpha.
     */
    private float alpha = 1.0F;
    private boolean layerEnabled = true;
    private final ArrayList<BoundsListener> boundsListeners = new ArrayList<>();
    private final Controller controller = new Controller();
    /**
     * Each value change refreshes colorShader's frame. initBlurNode sets it to repeat and
     * registers it under id 2000.
     */
    private final AnimationConfig shaderAnimation = new AnimationConfig(0, 1000000, new ShaderUpdateListener(this));

    public BaseSurfaceLightEffect(Context context) {
        // Uses colour scheme 201 and scale 1.
        this(context, 201, 1.0F);
    }

    /**
     * Lowers alpha by elapsed/duration*alphaScale and clamps it at 0. For example, a duration of
     * 1000, elapsed 16 and alphaScale 1 lower it by 0.016. It needs setupAnimations to have run,
     * because it reads alphaExitAnimation.
     */
    public static void fadeOutStep(BaseSurfaceLightEffect effect, int elapsed) {
        effect.setAlpha(effect.alpha = Math.max(0.0F, effect.alpha - (float) elapsed / effect.alphaExitAnimation.duration * effect.alphaScale));
    }

    /**
     * Needs initBlurNode first. Example with no clip path, a 1080x2400 view and padding 436.8: the
     * blur node sits at (-436.8,-436.8) with size 1953.6x3273.6. The rect node and shader view get
     * the same size, and the shader's own size is set to the screen.
     */
    public static void updateNodeBounds(BaseSurfaceLightEffect effect) {
        effect.blurNode.setPosition(effect.getContentLeft() - effect.blurPadding, effect.getContentTop() - effect.blurPadding);
        RenderTree.BlurNode blurNode = effect.blurNode;
        float contentWidth = effect.getContentWidth();
        float paddedWidth = effect.blurPadding * 2.0F + contentWidth;
        float contentHeight = effect.getContentHeight();
        blurNode.setSize(paddedWidth, effect.blurPadding * 2.0F + contentHeight);
        RenderTree.RectNode rectNode = effect.rectNode;
        float rectWidth = effect.blurPadding * 2.0F + effect.getContentWidth();
        float rectHeight = effect.getContentHeight();
        rectNode.setSize(rectWidth, effect.blurPadding * 2.0F + rectHeight);
        BasecolorPlateView colorShader = effect.colorShader;
        float shaderWidth = effect.blurPadding * 2.0F + effect.getContentWidth();
        float shaderHeight = effect.blurPadding * 2.0F + effect.getContentHeight();
        ViewShaders.setViewSize(colorShader, shaderWidth, shaderHeight);
        effect.colorShader.setSize(effect.getScreenWidth(), effect.getScreenHeight());
        effect.colorShader.updateFrame();
        // surfacePath is what both clip pre-draw listeners read, so the clipping follows the new
        // bounds from the next draw.
        effect.buildContentPath(effect.surfacePath, 0.0F);
        for (BoundsListener listener : effect.boundsListeners) {
            listener.onRectChanged(effect.getContentLeft(), effect.getContentTop(), effect.getContentWidth(), effect.getContentHeight());
        }
        // The glow node covers the content exactly, with no padding and zero offset.
        DiffusionLightEffect glowNode = effect.glowNode;
        if (glowNode != null) {
            glowNode.setOffset(0.0F, 0.0F);
            effect.glowNode.setCenter(effect.getContentWidth(), effect.getContentHeight());
            effect.glowNode.setPosition(effect.getContentLeft(), effect.getContentTop());
            effect.glowNode.setSize(effect.getContentWidth(), effect.getContentHeight());
        }
    }

    /**
     * The end of the alpha exit animation 1002, logged like its start.
     */
    public static void onAlphaExitEnd(BaseSurfaceLightEffect effect) {
        FreLog.logDebug("BaseSurfaceLightEffect", "alpha exit anim end; id:" + effect.getName());
    }

    /**
     * Raises alpha over a fixed 350 base and clamps it at 1. For example, elapsed 35 with
     * alphaScale 1 adds 0.1.
     */
    public static void fadeInStep(BaseSurfaceLightEffect effect, int elapsed) {
        float alpha = effect.alpha;
        effect.setAlpha(effect.alpha = Math.min(1.0F, elapsed / 350.0F * effect.alphaScale + alpha));
    }

    /**
     * Must run after blurNode exists, because it adds the rect node as the blur node's child. It
     * also replaces any radius set earlier by useLowBlur with 39.
     */
    private void initShader() {
        this.colorShader = new BasecolorPlateView(this.context, this.colorScheme, this.scaleFactor);
        (this.shaderPaint = new Paint()).setShader(this.colorShader);
        this.rectNode = new RenderTree.RectNode(this.shaderPaint);
        BasecolorPlateView colorShader = this.colorShader;
        if (colorShader != null) {
            colorShader.release();
            this.blurRadius = 39.0F;
            this.blurPadding = 39.0F * this.baseBlurRadius * 0.7F;
        }
        RenderTree.BlurNode blurNode = this.blurNode;
        if (blurNode != null) {
            blurNode.setRadius(this.blurRadius);
        }
        this.blurNode.addChild(this.rectNode);
    }

    /**
     * draw then skips saveLayer and draws straight onto the canvas.
     */
    protected final void disableLayer() {
        this.layerEnabled = false;
    }

    /**
     * 1001 is the enter animation, with a cubic curve through (0.33,0) and (0.67,1). 1002 is the
     * linear exit animation. Its config is kept so fadeOutStep can read the duration.
     */
    protected final void setupAnimations() {
        PathInterpolator enterInterpolator = new PathInterpolator(0.33F, 0.0F, 0.67F, 1.0F);
        SecondaryActionAdapter enterListener = new SecondaryActionAdapter(this, 3);
        addAnimation(1001, new AnimationConfig(enterInterpolator, enterListener));
        AnimationConfig.StartListener startListener = new AnimationConfig.StartListener() {
            @Override
            public final void onStart() {
                FreLog.logDebug("BaseSurfaceLightEffect", "alpha exit anim start; id:" + BaseSurfaceLightEffect.this.getName());
            }
        };
        LightEffectDispatcher exitListener = new LightEffectDispatcher(this, 3);
        h0_2 endListener = new h0_2(this);
        LinearInterpolator exitInterpolator = new LinearInterpolator();
        addAnimation(1002, this.alphaExitAnimation = new AnimationConfig(1000, exitInterpolator, startListener, exitListener, endListener));
    }

    /**
     * The glow is clipped to surfacePath before each draw. The caller's end listener may be null
     * and is wrapped in DiffusionAnimationEndListener.
     */
    protected final void startOuterGlow(@Nullable AnimationConfig.EndListener endListener) {
        (this.glowNode = new DiffusionLightEffect(this.context)).setScale(1.0F);
        this.glowNode.setAlpha(1.0F);
        this.glowNode.setPreDrawListener(new PathClipPreDrawListener(this));
        addNode(this.glowNode);
        DiffusionAnimationEndListener glowEndListener = new DiffusionAnimationEndListener(this, endListener);
        this.glowNode.startAnimations(this, glowEndListener);
    }

    /**
     * The order matters: the blur node must exist before initShader attaches the rect node. The
     * shader animation is registered last.
     */
    protected final void initBlurNode() {
        (this.blurNode = new RenderTree.BlurNode(this.baseBlurRadius, this.blurRadius)).setPreDrawListener(new SurfaceClipPreDrawListener(this));
        addNode(this.blurNode);
        initShader();
        setCallback(new CallbackAdapter(this));
        AnimationConfig shaderAnimation = this.shaderAnimation;
        shaderAnimation.repeatMode = 1;
        shaderAnimation.repeatCount = -1;
        addAnimation(2000, shaderAnimation);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws into an offscreen layer the size of the canvas, which is composited on restore.
        // The restore is only done when a layer was saved, so save and restore calls stay
        // balanced.
        if (this.layerEnabled) {
            canvas.saveLayer(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), null);
        }
        super.draw(canvas);
        if (this.layerEnabled) {
            canvas.restore();
        }
    }

    /**
     * The effect gets the content rectangle on each later updateNodeBounds call.
     */
    protected final void addLoadingEffect(LoadingLightEffect loadingLightEffect) {
        this.boundsListeners.add(loadingLightEffect);
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        Paint paint = this.shaderPaint;
        if (paint != null) {
            // Maps 0..1 to 0..255 and truncates, so 0.5 gives 127. Before initShader creates the
            // paint, only the field is stored.
            paint.setAlpha((int) (alpha * 255.0F));
        }
    }

    /**
     * If called before initBlurNode, the value is overwritten with 39 by initShader.
     */
    public final void useLowBlur() {
        this.blurRadius = 5.0F;
        RenderTree.BlurNode blurNode = this.blurNode;
        if (blurNode != null) {
            blurNode.setRadius(5.0F);
        }
    }

    /**
     * Needs initBlurNode first. Otherwise it only logs a warning.
     */
    protected final void enableHdr() {
        RenderTree.BlurNode blurNode = this.blurNode;
        if (blurNode != null) {
            blurNode.setAlpha(1.6F);
            FreLog.logDebug("BaseSurfaceLightEffect", "setHdr:1.6");
        } else {
            FreLog.logWarn("BaseSurfaceLightEffect", "setHdr but mBlurNode is null");
        }
    }

    /**
     * The id that the "id:" logs name: the effect's name.
     */
    public final String getId() {
        return getName();
    }

    public final Controller getController() {
        return this.controller;
    }

    /**
     * Holds the effect's state; the end of the diffusion-in animation sets it to 30.
     */
    public static final class Controller {
        /**
         * Written only through setState; this class gives no way to read it.
         */
        private int state;

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Stores the scheme and scale that initShader later passes to the colour-plate shader.
     */
    public BaseSurfaceLightEffect(Context context, int colorScheme, float scaleFactor) {
        super(context);
        this.colorScheme = colorScheme;
        this.scaleFactor = scaleFactor;
    }
}
