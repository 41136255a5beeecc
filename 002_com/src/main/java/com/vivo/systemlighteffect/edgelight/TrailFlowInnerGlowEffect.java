/*
 * Draws a shader-filled stroke mesh from buildStrokeMesh and drives it with three timed steps: a
 * fade-in that raises the shader alpha up to 0.6, an open-ended step that keeps shifting the color
 * offset, and a fade-out that lowers alpha to zero while the offset keeps moving. fadeAmount and
 * colorOffset hold the state those steps share, and each step writes the matching uniform right
 * after changing them. updateTrailLength, given to the base class as its callback, rebuilds the
 * mesh and the length ratio uniform.
 */
package com.vivo.systemlighteffect.edgelight;

import android.content.Context;
import android.graphics.Paint;

import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.base.BaseInnerLightEffect;

import java.util.Arrays;

import lighteffect.animation.AnimationConfig;

import app.cymetia.CurveCp1Uniforms;
import app.cymetia.CurveEffectView;
import app.cymetia.VerIndentUniforms;
import com.vivo.systemlighteffect.smear.Rect2BottomRightUniforms;
import com.vivo.systemlighteffect.smear.Rect2TopRightUniforms;
import com.vivo.systemlighteffect.smear.RectBottomLeftUniforms;
import com.vivo.systemlighteffect.smear.ResolutionUniforms;
import com.vivo.systemlighteffect.sydavan.v2.ShadowColorUniforms;
import com.vivo.systemlighteffect.sydavan.v2.ShadowIntensityUniforms;
import com.vivo.systemlighteffect.sydavan.v2.ShadowSizeUniforms;

import app.render2.RenderTree;
import app.render2.StrokeMeshBuilder;

import app.util2.HdrUtils;

/**
 * 追逐内发光效果
 */
public class TrailFlowInnerGlowEffect extends BaseInnerLightEffect {

    /**
     * Fixed numerator of the length uniform: with a measured trail length of 2400, the shader gets
     * 1200 / 2400 = 0.5.
     */
    private float pathLength = 1200F;
    private float trailLength = 2000F;
    private float speedFactor = 0.2F;
    private float sampleSize = 36F;

    private CurveEffectView trailShader = null;
    private RenderTree.MeshNode trailPaint = null;
    private float fadeAmount = 0F;
    /**
     * Ceiling for fadeAmount in fade-in, so that step never lifts alpha past 0.6; fade-out starts
     * from whatever level was reached.
     */
    private float maxFade = 0.6F;
    private float colorOffset = 0F;

    public TrailFlowInnerGlowEffect(Context context) {
        super(context);

        // Control-point pairs for the uniform setters below: param0 sends (1, 1) twice and param1
        // sends (1, 0) twice.
        float[] param0 = new float[4];
        Arrays.fill(param0, 1F);
        float[] param1 = new float[]{1F, 0F, 1F, 0F};
        trailShader = new CurveEffectView(this.context, R.raw.flow_trial_color);
        Rect2TopRightUniforms.setAlpha(trailShader, fadeAmount);
        RectBottomLeftUniforms.setPos(trailShader, colorOffset);
        trailShader.setFloatUniform("uColor", 1F, 1F, 1F, 1F);

        float sizeFactor = 1.4F;
        ShadowColorUniforms.setVerCp1(trailShader, param0[0], param0[1]);
        ShadowSizeUniforms.setVerCp2(trailShader, param0[2], param0[3]);
        VerIndentUniforms.setVerIndentCp1(trailShader, param1[0], param1[1]);
        ResolutionUniforms.setVerIndentCP2(trailShader, param1[2], param1[3]);
        CurveCp1Uniforms.setCurveCp1(trailShader, 1F, 1F);
        ShadowIntensityUniforms.setHorCp2(trailShader, 1F, 1F);
        Paint paint = new Paint();
        paint.setShader(trailShader);
        trailPaint = new RenderTree.MeshNode(paint);
        addNode(trailPaint);

        // The same factor 1.4 goes to the shader and to the mesh node's paint, with true passed
        // for the paint.
        HdrUtils.setShaderHdrInfo(trailShader, sizeFactor);
        HdrUtils.setPaintHdrInfo(trailPaint.getPaint(), true, sizeFactor);

        setCallback(this::updateTrailLength);

        addAnimation(1001, new AnimationConfig(500, (value, elapsedMs) -> fadeInTrail(elapsedMs)));
        addAnimation(2001, new AnimationConfig(Integer.MAX_VALUE, (value, elapsedMs) -> advanceTrail(elapsedMs)));
        addAnimation(2002, new AnimationConfig(500, (value, elapsedMs) -> fadeOutTrail(elapsedMs)));
    }

    private void advanceTrail(int elapsedMs) {
        // Each call adds speedFactor times the elapsed seconds: 250 ms adds 0.2 × 0.25 = 0.05 to
        // the offset.
        colorOffset += speedFactor * (elapsedMs / 1000.0F);
        RectBottomLeftUniforms.setPos(trailShader, colorOffset);
    }

    public static void updateTrailLength(TrailFlowInnerGlowEffect effect) {
        effect.updateTrailLength();
    }

    private void updateTrailLength() {
        StrokeMeshBuilder mesh = this.buildStrokeMesh(sampleSize, 1.0F);
        trailLength = mesh.getTotalLength();
        // When the builder gives no positions the previous mesh stays on the node, though
        // trailLength has already taken the new value.
        if (null != mesh.getPositions()) {
            trailPaint.setVertices(mesh.getPositions());
            trailPaint.setTexCoords(mesh.getProgress());
            trailPaint.setIndices(mesh.getIndices());
        }

        // The positive check keeps an empty path from dividing by zero; the uniform then keeps its
        // last ratio.
        if (trailLength > 0) {
            Rect2BottomRightUniforms.setLength(trailShader, pathLength / trailLength);
        }
    }

    private void fadeInTrail(int elapsedMs) {
        // Adds elapsedMs / 500 per call: 100 ms steps give 0.2, 0.4, then 0.6, and later calls
        // stay clamped at 0.6.
        fadeAmount = Math.min(maxFade, fadeAmount + elapsedMs / 500.0F);
        Rect2TopRightUniforms.setAlpha(trailShader, fadeAmount);
    }

    public static void fadeOutTrail(TrailFlowInnerGlowEffect effect, int elapsedMs) {
        effect.fadeOutTrail(elapsedMs);
    }

    private void fadeOutTrail(int elapsedMs) {
        // Lowers alpha at the fade-in rate, floored at 0, while advancing the offset as
        // advanceTrail does, so the color keeps moving as it fades.
        fadeAmount = Math.max(0F, fadeAmount - elapsedMs / 500.0F);
        Rect2TopRightUniforms.setAlpha(trailShader, fadeAmount);
        colorOffset += speedFactor * (elapsedMs / 1000.0F);
        RectBottomLeftUniforms.setPos(trailShader, colorOffset);
    }
}
