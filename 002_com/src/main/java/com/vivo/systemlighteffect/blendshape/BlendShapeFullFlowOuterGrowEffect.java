/*
 * Builds the inherited FullFlowOuterGrowVibrancyEffect unchanged, then calls markPathClosed once
 * the superclass constructor has fully run.
 */
package com.vivo.systemlighteffect.blendshape;

import android.content.Context;

import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowVibrancyEffect;

/**
 * 融合外形跑转外发光效果（有Vibrancy效果）
 */
public class BlendShapeFullFlowOuterGrowEffect extends FullFlowOuterGrowVibrancyEffect {
    public BlendShapeFullFlowOuterGrowEffect(Context context) {
        super(context);
        markPathClosed();
    }
}
