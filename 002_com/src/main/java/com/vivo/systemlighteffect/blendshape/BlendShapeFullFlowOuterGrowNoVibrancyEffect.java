/*
 * Builds the inherited FullFlowOuterGrowEffect, whose constructor sets up the mesh node and
 * animations, then calls markPathClosed on it.
 */
package com.vivo.systemlighteffect.blendshape;

import android.content.Context;

import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowEffect;

/**
 * 融合外形跑转外发光效果（无Vibrancy）
 */
public class BlendShapeFullFlowOuterGrowNoVibrancyEffect extends FullFlowOuterGrowEffect {
    public BlendShapeFullFlowOuterGrowNoVibrancyEffect(Context context) {
        super(context);
        markPathClosed();
    }
}
