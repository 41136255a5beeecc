/*
 * Builds a keyboard surface light from up to three optional parts chosen by the constructor flags:
 * a one-shot scan particle emitter, a continuous input-box particle emitter, and a DST_IN gradient
 * mask node. A part is created and added as a node only when its flag is set, and each emitter is
 * then tied to a registered animation. The other methods skip any part whose field is still null.
 * The static helpers feed emitter times from animation progress or the wall clock. onSizeChanged
 * lays out the mask, writes its gradient uniforms according to animDuration and isExpanded, and
 * places the scan emitter.
 */
package com.vivo.systemlighteffect.panellight;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.vivo.space.forum.activity.MultiCallbackListener;
import com.vivo.space.forum.contact.CallbackAdapter;
import com.vivo.space.forum.secondary.SecondaryActionAdapter;
import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import app.animation2.SpringInterpolator;
import app.cymetia.Area3Uniforms;
import app.cymetia.ColorCountExpandUniforms;
import app.cymetia.DirectionRadiusUniforms;
import app.cymetia.FeatherUniforms;
import app.cymetia.GradientDirUniforms;
import app.cymetia.GradientWidthUniforms;
import app.cymetia.OffsetUniforms;
import app.cymetia.RadiusUniforms;
import app.cymetia.SizeAlphaUniforms;
import app.cymetia.SizeUniforms;
import app.cymetia.SteppedAlphaUniforms;
import app.cymetia.WeightUniforms;
import render.ParticleEmitter;
import app.render2.RenderTree;
import app.util2.HdrUtils;
import app.cymetia.CircleGradientShader;
import app.cymetia.GradientEffectView;
import lighteffect.animation.AnimationConfig;
import log.util.FreLog;

public class KeyboardSurfaceLightEffect extends BaseSurfaceLightEffect {
    /**
     * Both dp values are converted to pixels once from the display density; at density 3,
     * gradientWidth is 150 px and baseOffset is 120 px.
     */
    private final float gradientWidth;
    private final float baseOffset;
    private ParticleEmitter inputBoxEmitter;
    private ParticleEmitter scanParticleEmitter;
    private float viewWidth;
    private float viewHeight;
    private GradientEffectView fluctuateShader;
    private Paint fluctuatePaint;
    private RenderTree.RoundRectNode maskLayer;
    /**
     * Gradient direction passed to the shader. It stays null until the first size change fills it
     * with {1, 0, 0, 0}, which later calls reuse.
     */
    private float[] colorStops;
    /**
     * Top of the gradient band in pixels. It starts at baseOffset and is sent both as uOffset and
     * as the area-1 bottom.
     */
    private float lineOffset;
    /**
     * A value of 0 means the input-box clock has not started; the first updateInputBoxTime call
     * replaces it with the current time.
     */
    private long startTime = 0;
    /**
     * Selects the uniform set in onSizeChanged: 1000 and 3000 have cases, and any other value
     * writes no type, alpha or area uniforms.
     */
    private int animDuration;
    private boolean isExpanded;
    private Paint inputBoxPaint;
    private Paint scanParticlePaint;
    
    public KeyboardSurfaceLightEffect(Context context,
            final boolean isNeedSurfaceGradient,
            final boolean isNeedScanParticle,
            final boolean isNeedInputBoxParticle) {
        super(context, 205, 1.0f);

        this.gradientWidth = 50.0f * this.context.getResources().getDisplayMetrics().density;
        this.baseOffset = 40.0f * this.context.getResources().getDisplayMetrics().density;
        new SpringInterpolator(0.3f, 1.0f);
        new SpringInterpolator(1.0f, 1.0f);
        // With these starting values, onSizeChanged takes the 1000 branch.
        this.animDuration = 1000;
        this.isExpanded = true;
        this.lineOffset = this.baseOffset;

        // Both configs are always built, but each one is registered only when its emitter is
        // created below.
        AnimationConfig inputBoxConfig = new AnimationConfig(
                0,
                Integer.MAX_VALUE,
                new MultiCallbackListener(this));

        // The 3000 here equals the totalDuration that setScanProgress uses to turn progress into
        // milliseconds.
        AnimationConfig scanParticleConfig = new AnimationConfig(
                350,
                3000,
                new CallbackAdapter(this),
                new SecondaryActionAdapter(this, 2));

        FreLog.logDebug("KeyboardSurfaceLightEffect", "[KeyboardSurfaceLightEffect]  isNeedSurfaceGradient=" + isNeedSurfaceGradient +
                ", isNeedScanParticle:" + isNeedScanParticle +
                ", isNeedInputBoxParticle:" + isNeedInputBoxParticle);

        initBlurNode();
        enableHdr();

        if (isNeedScanParticle) {
            FreLog.logDebug("KeyboardSurfaceLightEffect", "addScanParticleEmitter");
            CircleGradientShader shader = new CircleGradientShader(this.context);
            FeatherUniforms.setFeather(shader, 1.0f);

            this.scanParticlePaint = new Paint();
            this.scanParticlePaint.setBlendMode(BlendMode.OVERLAY);
            // Each particle paint is given HDR with a ratio of 3.0 directly and blends with
            // OVERLAY.
            HdrUtils.setPaintHdrInfo(this.scanParticlePaint, true, 3.0f);

            this.scanParticlePaint.setShader(shader);
            this.scanParticleEmitter = new ParticleEmitter(this.scanParticlePaint);

            this.scanParticleEmitter.setEmitRate(1.0f);
            // The scan emitter is set non-continuous, with up to 120 particles and a lifetime of
            // 2000. Its time comes from setScanProgress under animation 4003.
            this.scanParticleEmitter.setContinuous(false);
            this.scanParticleEmitter.setMaxParticles(120);
            this.scanParticleEmitter.setLifeTime(2000);
            this.scanParticleEmitter.setParticleSize(80.0f);
            this.scanParticleEmitter.setEmitterShape(1);
            this.scanParticleEmitter.setSpeed(1.0f);
            this.scanParticleEmitter.setSpeedVariance(0.5f);
            this.scanParticleEmitter.enableRandomDirection();
            this.scanParticleEmitter.setScaleRange(2.0f, 2.0f);
            this.scanParticleEmitter.enableFadeOut();
            this.scanParticleEmitter.enableShrink();
            this.scanParticleEmitter.setAlphaRange(0.5f, 1.0f);

            this.scanParticleEmitter.setColorRange(1.0f, 1.0f, 1.0f, 1.0f,
                                 0.0f, 0.0f, 0.0f, 0.0f);

            this.scanParticleEmitter.setColorVariance(1.0f, 1.0f, 1.0f, 1.0f,
                                 0.0f, 0.0f, 0.0f);
            addNode(this.scanParticleEmitter);
            registerAnimation(4003, scanParticleConfig);

        }

        if (isNeedInputBoxParticle) {
            FreLog.logDebug("KeyboardSurfaceLightEffect", "addInputBoxParticleEmitter");
            CircleGradientShader shader = new CircleGradientShader(this.context);
            FeatherUniforms.setFeather(shader, 0.9f);

            this.inputBoxPaint = new Paint();
            this.inputBoxPaint.setBlendMode(BlendMode.OVERLAY);
            HdrUtils.setPaintHdrInfo(this.inputBoxPaint, true, 3.0f);

            this.inputBoxPaint.setShader(shader);
            this.inputBoxEmitter = new ParticleEmitter(this.inputBoxPaint);

            this.inputBoxEmitter.setEmitRate(2.0f);
            // Unlike the scan emitter, this one is continuous, with up to 80 particles, a lifetime
            // of 500, and higher speed and variance. Its clock comes from updateInputBoxTime under
            // animation 4001, whose config spans Integer.MAX_VALUE.
            this.inputBoxEmitter.setContinuous(true);
            this.inputBoxEmitter.setMaxParticles(80);
            this.inputBoxEmitter.setLifeTime(500);
            this.inputBoxEmitter.setParticleSize(40.0f);
            this.inputBoxEmitter.setEmitterShape(1);
            this.inputBoxEmitter.setSpeed(2.0f);
            this.inputBoxEmitter.setSpeedVariance(2.0f);
            this.inputBoxEmitter.enableRandomDirection();
            this.inputBoxEmitter.setScaleRange(2.0f, 2.0f);
            this.inputBoxEmitter.enableFadeOut();
            this.inputBoxEmitter.enableShrink();
            this.inputBoxEmitter.setAlphaRange(0.5f, 1.0f);

            this.inputBoxEmitter.setColorRange(0.3f, 0.3f, 0.3f, 1.0f,
                                 0.7f, 0.7f, 0.7f, 0.0f);

            this.inputBoxEmitter.setColorVariance(0.3f, 0.3f, 0.3f, 0.0f,
                                 0.7f, 0.7f, 0.7f);
            addNode(this.inputBoxEmitter);
            registerAnimation(4001, inputBoxConfig);
        }

        if (isNeedSurfaceGradient) {
            this.fluctuatePaint = new Paint(1);
            this.fluctuatePaint.setStyle(Paint.Style.FILL);
            // DST_IN makes this node cut what is already in the layer down to where the fluctuate
            // shader has alpha, rather than adding colour.
            this.fluctuatePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            this.fluctuateShader = new GradientEffectView(context, R.raw.fluctuate_board_light);
            this.fluctuatePaint.setShader(this.fluctuateShader);

            // Added last, after any emitters. draw opens an offscreen layer only when this node
            // exists.
            this.maskLayer = new RenderTree.RoundRectNode(this.fluctuatePaint);
            addNode(this.maskLayer);
        }
    }

    public static void setScanProgress(KeyboardSurfaceLightEffect thisObj, float progress) {
        if (thisObj.scanParticleEmitter != null) {
            float totalDuration = 3000.0f;
            // Progress is mapped over the 3000 ms scan window and truncated: 0.5 gives 1500 ms and
            // 0.3334 gives 1000 ms. Progress above 1 goes past 3000.
            long timeMs = (long) (progress * totalDuration);
            thisObj.scanParticleEmitter.updateTime(timeMs);
        }
    }

    public static void updateInputBoxTime(KeyboardSurfaceLightEffect thisObj) {
        if (thisObj.inputBoxEmitter != null) {
            long currentTime = System.currentTimeMillis();

            // The first call pins the start, so elapsed time begins at 0 and later calls pass
            // wall-clock milliseconds since then. A change to the system clock shifts this value.
            if (thisObj.startTime == 0) {
                thisObj.startTime = currentTime;
            }

            long relativeTime = currentTime - thisObj.startTime;
            thisObj.inputBoxEmitter.updateTime(relativeTime);
        }
    }

    public static void resetScanParticles(KeyboardSurfaceLightEffect thisObj) {
        if (thisObj.scanParticleEmitter != null) {
            // Does nothing when the effect was built without scan particles.
            thisObj.scanParticleEmitter.reset();
        }
    }


    @Override
    public final void draw(Canvas canvas) {
        if (maskLayer != null) {
            // Only effects built with the surface gradient get the layer; without it, the base
            // draws straight to the canvas. The restore below follows the same check.
            canvas.saveLayer(0, 0, maskLayer.getWidth(), maskLayer.getHeight(), null);
        }
        super.draw(canvas);

        if (maskLayer != null) {
            canvas.restore();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        FreLog.logDebug("KeyboardSurfaceLightEffect", "[onSizeChanged] w:" + w + ", h:" + h + ", oldw:" + oldw + ", oldh:" + oldh + ", Padding: [0, 0, 0, 0], mIsExpandKeyboardView:" + this.isExpanded);
        viewWidth = w;
        viewHeight = h;

        if (maskLayer != null) {
            maskLayer.setSize((float) w, (float) h);
            maskLayer.setPosition(0.0f, 0.0f);
        }

        if (fluctuateShader != null) {
            SizeUniforms.setSize(fluctuateShader, viewWidth, viewHeight);
            // Filled only on the first size change; later calls keep whatever colorStops holds.
            if (colorStops == null) {
                colorStops = new float[] {1.0f, 0.0f, 0.0f, 0.0f};
            }

            GradientDirUniforms.setGradientDir(fluctuateShader, colorStops);
            // Set by name as well as through the typed helpers, so uOffset and the area-1 bottom
            // carry the same lineOffset.
            fluctuateShader.setFloatUniform("uOffset", lineOffset);
            GradientWidthUniforms.setGradientWidth(fluctuateShader, gradientWidth);

            switch (animDuration) {
                case 1000:
                    RadiusUniforms.setGradientType(fluctuateShader, 0);
                    if (isExpanded) {
                        SteppedAlphaUniforms.setAlpha(fluctuateShader, 1.0f);
                    } else {
                        SteppedAlphaUniforms.setAlpha(fluctuateShader, 1.0f);
                    }
                    ColorCountExpandUniforms.setExpand(fluctuateShader);
                    // The band runs from lineOffset to lineOffset + gradientWidth, which at
                    // density 3 is 120 to 270 px.
                    OffsetUniforms.setArea1Bottom(fluctuateShader, lineOffset);
                    WeightUniforms.setArea2Bottom(fluctuateShader, lineOffset + gradientWidth);
                    break;

                // With an expanded keyboard, type 1 writes more area alphas and a third area
                // boundary. When collapsed, it uses the 1000 layout but with alpha 0.78.
                case 3000:
                    RadiusUniforms.setGradientType(fluctuateShader, 1);
                    if (isExpanded) {
                        SizeAlphaUniforms.setArea2BottomAlpha(fluctuateShader);
                        Area3Uniforms.setArea3BottomAlpha(fluctuateShader);
                        app.cymetia.BlurUniforms.setArea4BottomAlpha(fluctuateShader);

                        float offset = lineOffset;
                        float width = gradientWidth;
                        float bottom = viewHeight;

                        com.vivo.systemlighteffect.sydavan.v2.BlurUniforms.setArea1BottomAlpha(fluctuateShader);
                        OffsetUniforms.setArea1Bottom(fluctuateShader, offset);
                        WeightUniforms.setArea2Bottom(fluctuateShader, offset + width);
                        // Area 3 ends 60% of the way from the band's bottom to the view's bottom:
                        // with h=900, offset 120 and width 150, that is 270 + 630 * 0.6 = 648.
                        DirectionRadiusUniforms.setArea3Bottom(fluctuateShader, (bottom - (offset + width)) * 0.6f + (offset + width));
                    } else {
                        SteppedAlphaUniforms.setAlpha(fluctuateShader, 0.78f);
                        ColorCountExpandUniforms.setExpand(fluctuateShader);
                        OffsetUniforms.setArea1Bottom(fluctuateShader, lineOffset);
                        WeightUniforms.setArea2Bottom(fluctuateShader, lineOffset + gradientWidth);
                    }
                    break;
            }

        }

        if (scanParticleEmitter != null) {
            // Uses viewWidth assigned above, so the area spans the current width and is 300 px
            // tall. x is half the width, and y adds baseOffset to 150, which is half of that
            // height; width 1080 at density 3 gives (540, 270).
            scanParticleEmitter.setEmitArea(viewWidth, 300.0f);
            scanParticleEmitter.setPosition(viewWidth / 2.0f, 150.0f + baseOffset);
        }
    }
}
