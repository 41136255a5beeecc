/*
 * Drives a wave-shaped scan shader painted into a round-rect node. A start listener on one
 * animation swaps that node for a blur node wrapping it, and finishScan swaps it back. The
 * constructor builds the nodes and registers three animations under id 3001. The static methods
 * take an instance as outer and set the shader's alpha, wave shape and HDR level and the blur
 * radius from progress. viewWidth, viewHeight and waveParams are shared state: the size-change
 * handlers store the new size and rebuild the wave table, which updateWavesParams reads and partly
 * rewrites.
 */
package com.vivo.systemlighteffect.panellight;

import android.content.Context;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import lighteffect.animation.AnimationConfig;
import com.google.android.exoplayer2.analytics.q_2;
import com.vivo.space.branotro.activity.MultiInterfaceListener;
import com.vivo.space.forum.secondary.SecondaryEffectCallback;
import com.vivo.space.forum.share.fragment.ObjectCallbackAdapter;
import com.vivo.space.imagepicker.picker.fragments.PickerUtils;
import com.vivo.space.live.fragment.LightEffectForwardingCallback;
import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import log.util.FreLog;
import app.cymetia.BallNumUniforms;
import app.cymetia.BallUniforms;
import app.cymetia.HardLightUniforms;
import app.cymetia.HdrBrightnessUniforms;
import app.cymetia.HumpXUniforms;
import app.cymetia.ResolutionUniforms;
import app.cymetia.SaturationUniforms;
import app.cymetia.WavesScanView;
import app.render2.RenderTree;
import app.animation2.SpringInterpolator;
import app.util2.HdrUtils;

public class WavesNoBoundScanLightEffect extends BaseSurfaceLightEffect {
    private static final String TAG = "WavesNoBoundScanLightEffect";

    private RenderTree.RoundRectNode arcNode;
    private Paint blurPaint;
    private WavesScanView blurNode3;

    /**
     * Gain for the blur: updateScanScale sets the radius to scanScale * progress + 1, from 1 up to
     * 16.
     */
    private float scanScale = 15f;
    /**
     * HDR boost at zero progress: updateScanAlpha gives 1 + 1.2 * (1 - progress), so 2.2 at the
     * start and 1 at the end.
     */
    private float glowAmount = 1.2f;
    /**
     * How far the base level drops: (1 - 0.88 * progress) * h, leaving 0.12h at progress 1.
     */
    private float fadeFactor = 0.88f;
    /**
     * Shader alpha at zero progress; updateBlurAlpha scales it by 1 - progress.
     */
    private float arcAlphaStrength = 0.6f;

    private int viewWidth;
    private int viewHeight;
    /**
     * Five-wave table from initBlurParams: row 0 holds x positions, row 1 heights, row 2 widths.
     */
    private float[][] waveParams;

    public WavesNoBoundScanLightEffect(Context ctx) {
        super(ctx);

        // Duration in ms and bounce; the spring takes the duration in seconds, 2.0.
        float[] scanParams = {2000.0f, 0.05f};
        SpringInterpolator scanInterpolator = new SpringInterpolator(scanParams[0] / 1000.0f, scanParams[1]);
        AnimationConfig scanUpdateAnim = new AnimationConfig(250, (int) scanParams[0], scanInterpolator, new ObjectCallbackAdapter(this), new LightEffectForwardingCallback(this));
        FreLog.logDebug(TAG, "[WavesNoBoundScanLightEffect]");

        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        blurNode3 = new WavesScanView(context);
        PickerUtils.setDownGradientFactor(blurNode3, 0.4f);
        // Runs while both sizes are still 0, so x positions and widths are all 0 until the first
        // size change rebuilds the table.
        initBlurParams();

        blurPaint.setShader(blurNode3);

        arcNode = new RenderTree.RoundRectNode(blurPaint);
        arcNode.setUseReflection(false);
        // Only arcNode is in the tree at first; blurNode wraps it and replaces it when the third
        // animation starts.
        addNode(arcNode);

        blurNode = new RenderTree.BlurNode(4f, 1f);
        blurNode.addChild(arcNode);

        arcNode.setSizeChangedListener(new com.google.android.exoplayer2.analytics.k_2(this));
        blurNode.setSizeChangedListener(new com.google.android.exoplayer2.analytics.l_2(this));

        addAnimation(3001, scanUpdateAnim);

        float duration = scanParams[0];
        float bounce = scanParams[1];
        FreLog.logDebug(TAG, "[setScanAnimationAlphaParams], duration:" + duration + ", bounce:" + bounce);
        // Applies the same 2000 ms and 0.05 bounce to the spring again, and writes them into the
        // config's duration and interpolator fields.
        scanInterpolator.setSpring(duration / 1000.0f, bounce);
        scanUpdateAnim.duration = (int) duration;
        scanUpdateAnim.interpolator = scanInterpolator;

        SpringInterpolator firstPhaseSpring = new SpringInterpolator(1.2f, 0.1f);
        // 1200 ms spring animation, also under id 3001.
        addAnimation(3001, new AnimationConfig(0, 1200, firstPhaseSpring, new com.google.android.exoplayer2.extractor.flac.c_2(this), new MultiInterfaceListener(this),
                new com.google.android.material.search.d_2(this, 5)));
        // 750 ms linear animation whose start listener swaps arcNode out of the tree for blurNode.
        addAnimation(3001, new AnimationConfig(250, 750, new LinearInterpolator(), () -> {
            removeNode(arcNode);
            addNode(blurNode);
        }, new q_2(this, 4), new SecondaryEffectCallback(this)));
    }

    /**
     * Sizes come straight from the width and height passed in. initBlurParams has no guard, so
     * every size change rebuilds waveParams and drops any hump heights updateWavesParams wrote
     * into it.
     */
    public static void onScanSizeChanged(WavesNoBoundScanLightEffect outer, int width, int height) {
        FreLog.logDebug(TAG, "[setOnSizeChangedListener] mScanNode w:" + width + ", h:" + height);
        outer.viewWidth = width;
        outer.viewHeight = height;
        if (outer.arcNode != null) {
            outer.arcNode.setSize(width, height);
            outer.arcNode.setRadii(0.0f, 0.0f);
        }
        if (outer.blurNode != null) {
            outer.blurNode.setPosition(outer.getCenterX(), outer.getCenterY());
            outer.blurNode.setSize(outer.viewWidth, outer.viewHeight);
        }
        outer.initBlurParams();
    }

    /**
     * Same body as onScanSizeChanged apart from the log text.
     */
    public static void onBlurSizeChanged(WavesNoBoundScanLightEffect outer, int width, int height) {
        FreLog.logDebug(TAG, "[setOnSizeChangedListener] mBlurNode w:" + width + ", h:" + height);
        outer.viewWidth = width;
        outer.viewHeight = height;
        if (outer.arcNode != null) {
            outer.arcNode.setSize(width, height);
            outer.arcNode.setRadii(0.0f, 0.0f);
        }
        if (outer.blurNode != null) {
            outer.blurNode.setPosition(outer.getCenterX(), outer.getCenterY());
            outer.blurNode.setSize(outer.viewWidth, outer.viewHeight);
        }
        outer.initBlurParams();
    }

    /**
     * Progress above 1 is capped, so alpha falls from 0.6 to 0; progress 0.5 gives 0.3.
     */
    public static void updateBlurAlpha(WavesNoBoundScanLightEffect outer, float _progress) {
        if (_progress > 1.0f) {
            _progress = 1.0f;
        }
        if (outer.blurNode3 != null) {
            BallNumUniforms.setAlpha(outer.blurNode3, (1f - _progress) * outer.arcAlphaStrength);
        }
    }

    /**
     * The radius works out to 1, the value updateScanScale gives at progress 0, before blurNode
     * leaves the tree and arcNode goes back in.
     */
    public static void finishScan(WavesNoBoundScanLightEffect outer) {
        if (outer.blurNode != null) {
            outer.blurNode.setRadius((outer.scanScale - 0f) * 0f + 1f + 0f);
        }
        outer.removeNode(outer.blurNode);
        outer.addNode(outer.arcNode);
    }

    /**
     * Hides the shader by setting its alpha to 0.
     */
    public static void fadeOutBlur(WavesNoBoundScanLightEffect outer) {
        if (outer.blurNode3 != null) {
            BallNumUniforms.setAlpha(outer.blurNode3, 0.0f * outer.arcAlphaStrength);
        }
    }

    /**
     * Progress is not capped here. updateWavesParams caps its own copy, but the HDR level uses the
     * raw value: progress 0.5 gives 1.6, and progress above 1 drops below 1.
     */
    public static void updateScanAlpha(WavesNoBoundScanLightEffect outer, float _progress) {
        outer.updateWavesParams(_progress);
        float _alpha = 1.0f + (outer.glowAmount * (1.0f - _progress));
        if (outer.blurPaint != null) {
            HdrUtils.setPaintHdrInfo(outer.blurPaint, true, _alpha);
        }
    }

    /**
     * Caps progress at 1, so the radius runs from 1 to 16; progress 0.5 gives 8.5.
     */
    public static void updateScanScale(WavesNoBoundScanLightEffect outer, float _progress) {
        if (_progress > 1.0f) {
            _progress = 1.0f;
        }
        if (outer.blurNode != null) {
            outer.blurNode.setRadius((outer.scanScale - 0f) * _progress + 1f + 0f);
        }
    }

    /**
     * Puts the waves back at progress 0, which is the full base level, and turns HDR off at 1.0.
     */
    public static void resetScan(WavesNoBoundScanLightEffect outer) {
        outer.updateWavesParams(0.0f);
        if (outer.blurPaint != null) {
            HdrUtils.setPaintHdrInfo(outer.blurPaint, false, 1.0f);
        }
    }

    /**
     * Resets the shader to alpha 0, base level h and gradient factor 1, then builds the wave table
     * from the stored width. w = 1000 gives x positions 50, 300, 530, 820 and 1000, and widths
     * 270, 380, 230, 0 and 0. Heights are fixed values that do not scale with size.
     */
    private void initBlurParams() {
        if (blurNode3 != null) {
            BallNumUniforms.setAlpha(blurNode3, 0.0f);
            WavesScanView waves2 = blurNode3;
            float baseLevel = (float) viewHeight * 1.0f;
            HdrBrightnessUniforms.setBaseLevel(waves2, baseLevel);
            WavesScanView waves22 = blurNode3;
            float width = (float) viewWidth;
            float height = (float) viewHeight;
            ResolutionUniforms.setSize(waves22, width, height);
            WavesScanView waves23 = blurNode3;
            HardLightUniforms.setGradientFactor(waves23, 1.0f);
        }
        float viewWidth = (float) this.viewWidth;
        waveParams = new float[][]{
                {0.05f * viewWidth, 0.30f * viewWidth, 0.53f * viewWidth, 0.82f * viewWidth, 1.0f * viewWidth},
                {52f, -65f, -65f, 26f, -13f},
                {0.27f * viewWidth, 0.38f * viewWidth, 0.23f * viewWidth, 0f * viewWidth, 0f * viewWidth}
        };
    }

    /**
     * Caps progress at 1 but not at 0. Base level example: h = 2000 and progress 0.5 give (1 -
     * 0.44) * 2000 = 1120. Waves 1 and 2 share the height (1 - 0.3 * progress) * -65, which
     * reaches -45.5 at progress 1 and is written into waveParams in place.
     */
    private void updateWavesParams(float progress) {
        if (progress > 1.0f) {
            progress = 1.0f;
        }
        if (blurNode3 != null) {
            float _baseLevel = (1.0f - (fadeFactor * progress)) * (float) viewHeight;
            HdrBrightnessUniforms.setBaseLevel(blurNode3, _baseLevel);
            float[] _humpHeight = waveParams[1];
            float intensity = 1.0f - (0.3f * progress);
            _humpHeight[1] = intensity * -65f;
            _humpHeight[2] = _humpHeight[1];
            WavesScanView waves2 = blurNode3;
            float[] paddings = waveParams[0];
            HumpXUniforms.setHumpX(waves2, paddings);
            WavesScanView waves22 = blurNode3;
            SaturationUniforms.setHumpHeight(waves22, _humpHeight);
            WavesScanView waves23 = blurNode3;
            float[] offsets = waveParams[2];
            BallUniforms.setHumpSigma(waves23, offsets);
            // Above 0.8 the gradient factor falls linearly, 3 * (1 - progress) + 0.4, from 1 to
            // 0.4; progress 0.9 gives 0.7, and at 0.8 both branches meet at 1.
            if (progress > 0.8f) {
                float hardLightStrength = (1.0f - progress) * 0.6f / (1f - 0.8f) + 0.4f;
                WavesScanView waves24 = blurNode3;
                HardLightUniforms.setGradientFactor(waves24, hardLightStrength);
            } else {
                WavesScanView waves25 = blurNode3;
                HardLightUniforms.setGradientFactor(waves25, 1.0f);
            }
        }
    }
}
