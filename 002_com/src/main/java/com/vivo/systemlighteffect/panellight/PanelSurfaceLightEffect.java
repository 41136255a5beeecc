/*
 * Renders a panel light effect on the base surface effect from two parts: particles emitted from a
 * strip 10 units high across the full width, and a wave-shaped shader painted into a round-rect
 * node inside a blur node. The constructor builds both parts and registers their animations by id.
 * The static methods take an instance as outer and move its state as progress changes. viewWidth,
 * viewHeight and particleParams are shared state: the size-change handlers refresh the sizes and
 * build the hump table, which updateArcParams reads and partly rewrites. updateScanProgress starts
 * the particle animation once per scan.
 */
package com.vivo.systemlighteffect.panellight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import androidx.core.view.h0_2;
import androidx.core.view.i0_2;

import lighteffect.animation.AnimationConfig;
import com.vivo.playengine.engine.EngineCallbackAdapter;
import com.vivo.space.forum.activity.ForumVideoLightListener;
import com.vivo.space.forum.share.fragment.LightEffectDispatcher;
import com.vivo.space.imagepicker.picker.fragments.PickerUtils;
import com.vivo.space.live.fragment.LightEffectInsetsCallback;
import com.vivo.space.service.customservice.CustomServiceCallbackAdapter;
import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import app.diffusion.EmptyStartListener;
import log.util.FreLog;
import app.cymetia.BallNumUniforms;
import app.cymetia.BallUniforms;
import app.cymetia.CircleGradientShader;
import app.cymetia.FeatherUniforms;
import app.cymetia.HardLightUniforms;
import app.cymetia.HdrBrightnessUniforms;
import app.cymetia.HumpXUniforms;
import app.cymetia.ResolutionUniforms;
import app.cymetia.SaturationUniforms;
import app.cymetia.WavesScanView;
import render.ParticleEmitter;
import app.render2.RenderTree;
import app.animation2.SpringInterpolator;
import app.util2.HdrUtils;

public class PanelSurfaceLightEffect extends BaseSurfaceLightEffect {
    private static final String TAG = "PanelSurfaceLightEffect";

    // 扫光粒子
    private static final int ANIMATION_ID_SCAN = 10000;
    /**
     * Upper bound on live particles during a scan, and the default for particleCount, which
     * updateScanProgress restores after the scan's end listener has set the limit to 0.
     */
    private static final int PARTICLE_COUNT = 150;
    private static final int PARTICLE_LIFE_MS = 2000;
    private int viewWidth;
    /**
     * Length in ms of the particle animation, and the scale that turns progress into emitter time
     * in updateScanParticles: progress 0.5 gives 1150 ms.
     */
    private int scanDuration = 2300;
    private Paint scanParticlePaint;
    private ParticleEmitter scanEmitter;

    // 光晕绽放
    private static final float ALPHA_OFF = 0.0f;
    private static final int BLOOM_DURATION = 2000;
    /**
     * Down-gradient factor at zero progress; updateArcAlpha scales it by 1 - progress, so 0.4
     * falls to 0.2 at progress 0.5.
     */
    private float baseAlpha = 0.4f;

    // 弧形扫光
    private float blurAlpha = 0.7f;
    /**
     * Id of the 750 ms linear arc animation, which startArcAnimation starts.
     */
    private static final int ARC_ANIMATION_ID = 3002;
    private RenderTree.RoundRectNode arcNode;
    private WavesScanView blurNode2;
    private Paint arcPaint;
    /**
     * updateScanProgress only pushes HDR info to arcPaint while this stays above zero.
     */
    private float paintAlphaFactor = 0.3f;
    /**
     * Blur node wrapping arcNode; of the two, only this one is added to the tree, so arcNode is
     * drawn through it.
     */
    private RenderTree.BlurNode glowNode;

    // 共享
    private int viewHeight;
    private int particleCount = PARTICLE_COUNT;
    /**
     * updateArcParams indexes this without a null check whenever blurNode2 is set, so
     * initParticleParams must have built it first.
     */
    private float[][] particleParams;
    /**
     * Set only by a build that saw both sizes above zero; a zero-size build still fills the table
     * but lets the next size change rebuild it.
     */
    private boolean particlesInitialized;
    /**
     * Keeps the emitter start to one per scan: set when the progress threshold is crossed, and
     * cleared by the particle animation's end listener.
     */
    private boolean thresholdReached = false;
    /**
     * Gain for the glow blur: updateGlow sets the radius to glowRadius * f + 1, so f = 0.5 gives
     * 26 and f = 0 gives 1.
     */
    private float glowRadius = 50f;

    public PanelSurfaceLightEffect(Context ctx) {
        super(ctx, 301, 1.0f);

        int i = 0;
        // Particle animation, started by id from updateScanProgress. Its end listener reads
        // scanEmitter only when it fires, after the emitter below exists. It clears
        // thresholdReached so the next scan can start emission again, and sets the particle limit
        // to 0 before the reset.
        AnimationConfig scanAnim = new AnimationConfig(i, scanDuration, new LightEffectDispatcher(this, 2), new AnimationConfig.EndListener() {
            @Override
            public final void onEnd() {
                thresholdReached = false;
                scanEmitter.setMaxParticles(0);
                scanEmitter.reset();
            }
        });

        initBlurNode();
        setupAnimations();

        FreLog.logDebug(TAG, "addScanParticleEmitter");
        CircleGradientShader circleShader = new CircleGradientShader(context);
        FeatherUniforms.setFeather(circleShader, 1.0f);
        scanParticlePaint = new Paint();
        HdrUtils.setPaintHdrInfo(scanParticlePaint, true, 1.1f);
        scanParticlePaint.setShader(circleShader);
        scanEmitter = new ParticleEmitter(scanParticlePaint);
        // One-shot emission of at most 150 particles, each living 2000 ms; updateScanParticles
        // drives the emitter's time and offset on each frame.
        scanEmitter.setEmitRate(0.8f);
        scanEmitter.setContinuous(false);
        scanEmitter.setMaxParticles(PARTICLE_COUNT);
        scanEmitter.setLifeTime(PARTICLE_LIFE_MS);
        scanEmitter.setEmitterShape(1);
        scanEmitter.setSpeed(1.0f);
        scanEmitter.setSpeedVariance(0.5f);
        scanEmitter.setParticleSize(60.0f);
        scanEmitter.enableRandomDirection();
        scanEmitter.setScaleRange(3.0f, 1.0f);
        scanEmitter.enableFadeOut();
        scanEmitter.enableShrink();
        scanEmitter.setAlphaRange(0.5f, 1.0f);
        // colorToFloats returns r, g, b, a, the order setColorRange takes its arguments in.
        float[] rgba = colorToFloats(Color.parseColor("#FFFFFFFF"));
        float[] lightRgb = colorToFloats(Color.parseColor("#33FFFFFF"));
        scanEmitter.setColorRange(rgba[0], rgba[1], rgba[2], rgba[3], 0.0f, 0.0f, 0.0f, 0.0f);
        // Alpha comes from rgba (1.0), not from lightRgb, so the second color's 0x33 alpha does
        // not reach setColorVariance.
        scanEmitter.setColorVariance(lightRgb[0], lightRgb[1], lightRgb[2], rgba[3], 0.0f, 0.0f, 0.0f);
        // Starting offset only; updateScanParticles replaces it on each frame.
        scanEmitter.setOffset(0.0f, 1.0f);
        addNode(scanEmitter);
        addAnimation(ANIMATION_ID_SCAN, scanAnim);

        FreLog.logDebug(TAG, "[initArcScanLight]");
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        arcPaint = new Paint(1);
        arcPaint.setStyle(Paint.Style.FILL);
        blurNode2 = new WavesScanView(context);
        // Initial factor of 0.4, the same as baseAlpha; updateArcAlpha overwrites it as progress
        // moves.
        PickerUtils.setDownGradientFactor(blurNode2, 0.4f);
        // Needs blurNode2 set first so its uniforms get initial values, and must run before any
        // updateArcParams call, which reads particleParams. Once a call has run with a non-zero
        // size, later calls return at once.
        initParticleParams();
        arcPaint.setShader(blurNode2);
        // The arc is a round rect filled with the waves shader; the size handlers give it zero
        // radii.
        arcNode = new RenderTree.RoundRectNode(arcPaint);
        arcNode.setUseReflection(false);
        glowNode = new RenderTree.BlurNode(4.0f, 10.0f);
        glowNode.addChild(arcNode);
        addNode(glowNode);

        // Size changes on either node are reported through callbacks built with this effect.
        arcNode.setSizeChangedListener(new h0_2(this));
        glowNode.setSizeChangedListener(new i0_2(this));

        SpringInterpolator bloomSpring = new SpringInterpolator(2.0f, 0.05f);
        AnimationConfig bloomAnim = new AnimationConfig(400, BLOOM_DURATION, bloomSpring, new ForumVideoLightListener(this, 1), new androidx.activity.result.a_2(this, 4));
        // Bloom animation, registered under id 3001.
        addAnimation(3001, bloomAnim);

        SpringInterpolator lightOffSpring = new SpringInterpolator(1.2f, 0.1f);
        AnimationConfig arcAnim = new AnimationConfig(150, 1200, lightOffSpring, new androidx.activity.result.b_2(this, 5), new CustomServiceCallbackAdapter(this, 2));
        // Registered under the same id 3001 as the bloom animation above.
        addAnimation(3001, arcAnim);

        LinearInterpolator linearInterp = new LinearInterpolator();
        // 750 ms linear arc animation under ARC_ANIMATION_ID, with an empty start listener.
        AnimationConfig arcScanAnim = new AnimationConfig(0, 750, linearInterp, new EmptyStartListener(), new LightEffectInsetsCallback(this, 3), new EngineCallbackAdapter(this));
        addAnimation(ARC_ANIMATION_ID, arcScanAnim);
    }

    /**
     * Places the emitter on a strip as wide as the width passed in and 10 high, centred
     * horizontally at y = 5: width 1080 gives a 1080 x 10 area at (540, 5). The arc and glow sizes
     * come from the content size, not from the width and height passed in. The final
     * initParticleParams call only builds the table while no build with both sizes positive has
     * run yet.
     */
    public static void onScanSizeChanged(PanelSurfaceLightEffect outer, int width, int height) {
        FreLog.logDebug(TAG, "[mScanNode setOnSizeChangedListener] w:" + width + ", h:" + height);
        if (outer.scanEmitter != null) {
            float emitterWidth = width;
            outer.scanEmitter.setEmitArea(emitterWidth, 10.0f);
            outer.scanEmitter.setPosition(emitterWidth / 2.0f, 5.0f);
        }
        outer.viewWidth = (int) outer.getContentWidth();
        outer.viewHeight = (int) outer.getContentHeight();
        if (outer.arcNode != null) {
            outer.arcNode.setSize(outer.viewWidth, outer.viewHeight);
            outer.arcNode.setRadii(0.0f, 0.0f);
        }
        if (outer.glowNode != null) {
            outer.glowNode.setPosition(outer.getCenterX(), outer.getCenterY());
            outer.glowNode.setSize(outer.viewWidth, outer.viewHeight);
        }
        outer.initParticleParams();
    }

    /**
     * Same steps as onScanSizeChanged but reads the content size first; the emitter still takes
     * its width from the width argument.
     */
    public static void onBlurSizeChanged(PanelSurfaceLightEffect outer, int width, int height) {
        FreLog.logDebug(TAG, "[mBlurNode setOnSizeChangedListener] w:" + width + ", h:" + height);
        outer.viewWidth = (int) outer.getContentWidth();
        outer.viewHeight = (int) outer.getContentHeight();
        if (outer.scanEmitter != null) {
            float emitterWidth = width;
            outer.scanEmitter.setEmitArea(emitterWidth, 10.0f);
            outer.scanEmitter.setPosition(emitterWidth / 2.0f, 5.0f);
        }
        if (outer.arcNode != null) {
            outer.arcNode.setSize(outer.viewWidth, outer.viewHeight);
            outer.arcNode.setRadii(0.0f, 0.0f);
        }
        if (outer.glowNode != null) {
            outer.glowNode.setPosition(outer.getCenterX(), outer.getCenterY());
            outer.glowNode.setSize(outer.viewWidth, outer.viewHeight);
        }
        outer.initParticleParams();
    }

    /**
     * f = 1 gives radius 51; f is not clamped.
     */
    public static void updateGlow(PanelSurfaceLightEffect outer, float f) {
        if (outer.glowNode != null) {
            outer.glowNode.setRadius(outer.glowRadius * f + 1f);
        }
    }

    /**
     * Sets the minimum radius of 1, the value updateGlow gives at f = 0.
     */
    public static void resetGlow(PanelSurfaceLightEffect outer) {
        if (outer.glowNode != null) {
            outer.glowNode.setRadius(outer.glowRadius * 0f + 1f);
        }
    }

    /**
     * Fades the waves shader with progress: alpha 0.7 and gradient 0.4 are both scaled by 1 -
     * progress, so progress 0.25 gives 0.525 and 0.3. Progress above 1 is not clamped here and
     * gives negative values.
     */
    public static void updateArcAlpha(PanelSurfaceLightEffect outer, float _progress) {
        if (outer.blurNode2 != null) {
            float remaining = 1f - _progress;
            BallNumUniforms.setAlpha(outer.blurNode2, outer.blurAlpha * remaining);
            WavesScanView waves2 = outer.blurNode2;
            float baseAlpha = outer.baseAlpha * remaining;
            PickerUtils.setDownGradientFactor(waves2, baseAlpha);
        }
    }

    public static void updateScanProgress(PanelSurfaceLightEffect outer, float _progress) {
        // Start the particle emitter once, when the scaled progress reaches the view height
        if (!outer.thresholdReached && outer.viewHeight > 0) {
            float viewHeight = outer.viewHeight;
            // The threshold works out to progress >= h / (1.15h - 0.5): for a height of 2000,
            // about 0.87. The viewHeight guard above stops a start before the first size change.
            if ((viewHeight * _progress * 1.15f) - (0.5f * _progress) >= viewHeight) {
                outer.thresholdReached = true;
                if (outer.scanEmitter != null) {
                    // Restores the particle limit that the end listener set to 0.
                    outer.scanEmitter.setMaxParticles(outer.particleCount);
                    outer.startAnimation(ANIMATION_ID_SCAN);
                }
            }
        }
        // Progress is capped at 1 for the wave update; values below 0 pass through unchanged.
        outer.updateArcParams(_progress > 1f ? 1f : _progress);
        // The arc paint's HDR level is recomputed from progress on each call while
        // paintAlphaFactor is positive.
        if (outer.paintAlphaFactor > 0f) {
            float _alpha = androidx.appcompat.graphics.drawable.a_2.a(1f, _progress, outer.paintAlphaFactor, 1f);
            if (outer.arcPaint != null) {
                HdrUtils.setPaintHdrInfo(outer.arcPaint, true, _alpha);
            }
        }
    }

    /**
     * Maps progress onto scanDuration for emitter time, so 0.5 gives 1150 ms. The x offset is
     * sin(π/10 · progress · 2300) and the y offset is sin(π/5 · progress · 2300) plus
     * Math.random(), so x stays in [-1, 1] and y in [-1, 2).
     */
    public static void updateScanParticles(PanelSurfaceLightEffect outer, float _progress) {
        if (outer.scanEmitter != null) {
            outer.scanEmitter.updateTime((long) (_progress * ((float) outer.scanDuration)));
            float _offsetX = (float) Math.sin(0.3141592653589793 * _progress * ((double) outer.scanDuration));
            float _offsetY = (float) Math.sin(_progress * 0.6283185307179586 * ((double) outer.scanDuration));
            outer.scanEmitter.setOffset(_offsetX, _offsetY + ((float) Math.random()));
        }
    }

    /**
     * Turns HDR off on the arc paint, at level 1.0, before starting the arc animation by id.
     */
    public static void startArcAnimation(PanelSurfaceLightEffect outer) {
        if (outer.arcPaint != null) {
            HdrUtils.setPaintHdrInfo(outer.arcPaint, false, 1.0f);
        }
        FreLog.logDebug(TAG, "[startAnimation] animationId =3002");
        outer.startAnimation(ARC_ANIMATION_ID);
    }

    /**
     * With ALPHA_OFF at 0, the shader alpha and down-gradient factor both become 0, and
     * updateArcParams(0) puts the base level back at the full view height.
     */
    public static void onAlphaAnimationEnd(PanelSurfaceLightEffect outer) {
        FreLog.logDebug(TAG, "alpha animation end.");
        if (outer.blurNode2 != null) {
            BallNumUniforms.setAlpha(outer.blurNode2, outer.blurAlpha * ALPHA_OFF);
            WavesScanView waves2 = outer.blurNode2;
            float gradient = outer.baseAlpha * ALPHA_OFF;
            PickerUtils.setDownGradientFactor(waves2, gradient);
        }
        outer.updateArcParams(ALPHA_OFF);
    }

    /**
     * Builds five humps: row 0 holds x positions, row 1 heights, row 2 widths (sigma). Stops
     * rebuilding once it has run with a non-zero size, because of particlesInitialized.
     */
    private void initParticleParams() {
        if (particlesInitialized) {
            return;
        }
        // A zero width or height still builds the table below, so updateArcParams has arrays to
        // read, but leaves the flag false so the next size change rebuilds with real sizes.
        particlesInitialized = viewWidth > 0 && viewHeight > 0;
        if (blurNode2 != null) {
            // The shader starts hidden at alpha 0, with the base level at the full view height and
            // gradient factor 1.
            BallNumUniforms.setAlpha(blurNode2, 0.0f);
            WavesScanView waves2 = blurNode2;
            float baseLevel = (float) viewHeight * 1.0f;
            HdrBrightnessUniforms.setBaseLevel(waves2, baseLevel);
            WavesScanView waves22 = blurNode2;
            float width = (float) viewWidth;
            float height = (float) viewHeight;
            ResolutionUniforms.setSize(waves22, width, height);
            WavesScanView waves23 = blurNode2;
            HardLightUniforms.setGradientFactor(waves23, 1.0f);
        }
        // min(1, r + 0.5) with r in [0, 1) spans 0.5 to 1, so humpX1 lies in [0.1w, 0.2w] and
        // humpX2 in [0.25w, 0.5w]; for w = 1000 and r = 0.2, humpX1 = 0.7 * 200 = 140. humpX3 lies
        // anywhere in [0, w), humpX4 in [0.54w, 0.9w] and humpX5 in [0.6w, w].
        float range1 = viewWidth * 0.2f;
        float humpX1 = Math.min(1.0f, ((float) Math.random()) + 0.5f) * range1;
        float range2 = viewWidth * 0.5f;
        float humpX2 = Math.min(1.0f, ((float) Math.random()) + 0.5f) * range2;
        float humpX3 = (float) viewWidth * ((float) Math.random());
        float range4 = viewWidth * 0.9f;
        float humpX4 = Math.min(1.0f, ((float) Math.random()) + 0.6f) * range4;
        float range5 = viewWidth * 1.0f;
        float humpX5 = Math.min(1.0f, ((float) Math.random()) + 0.6f) * range5;
        // Heights are signed fractions of the view height: -0.02h, -0.05h, -0.02h, +0.02h and 0.
        // Widths are 0.3w, 0.2w, 0.2w, 0.05w and 0.
        float negHeight = -viewHeight;
        float smallHump = negHeight * 0.02f;
        float width = viewWidth;
        float sigma = 0.2f * width;
        particleParams = new float[][]{
                {humpX1, humpX2, humpX3, humpX4, humpX5},
                {smallHump, negHeight * 0.05f, smallHump, viewHeight * 0.02f, negHeight * 0.0f},
                {0.3f * width, sigma, sigma, 0.05f * width, width * 0.0f}
        };
    }

    /**
     * Lowers the base level linearly, (1 - progress) * h: h = 2000 and progress 0.25 give 1500.
     * Only hump 1's height changes, to (1 - 0.5 * progress) * -0.05h, which halves to -0.025h at
     * progress 1. It is written into particleParams in place, so it stays until the table is
     * rebuilt.
     */
    private void updateArcParams(float progress) {
        if (blurNode2 != null) {
            float _baseLevel = (1.0f - progress) * (float) viewHeight;
            HdrBrightnessUniforms.setBaseLevel(blurNode2, _baseLevel);
            float[] _humpHeight = particleParams[1];
            float intensity = 1.0f - (progress * 0.5f);
            _humpHeight[1] = intensity * (-viewHeight * 0.05f);
            WavesScanView waves2 = blurNode2;
            float[] paddings = particleParams[0];
            HumpXUniforms.setHumpX(waves2, paddings);
            WavesScanView waves22 = blurNode2;
            SaturationUniforms.setHumpHeight(waves22, _humpHeight);
            WavesScanView waves23 = blurNode2;
            float[] offsets = particleParams[2];
            BallUniforms.setHumpSigma(waves23, offsets);
        }
    }

    /**
     * Splits an ARGB int into floats in [0, 1] and reorders them to r, g, b, a: #33FFFFFF gives
     * {1, 1, 1, 0.2}.
     */
    private static float[] colorToFloats(int argb) {
        float a = ((argb >> 24) & 0xFF) / 255f;
        float r = ((argb >> 16) & 0xFF) / 255f;
        float g = ((argb >> 8) & 0xFF) / 255f;
        float b = (argb & 0xFF) / 255f;
        return new float[]{r, g, b, a};
    }

}
