/*
 * Builds the inherited TrailFlowOuterGrowEffect unchanged, then calls markPathClosed once the
 * superclass constructor has returned.
 */
package com.vivo.systemlighteffect.blendshape;

import android.content.Context;

import com.vivo.systemlighteffect.edgelight.outergrow.TrailFlowOuterGrowEffect;

/**
 * 融合外形追逐外发光效果
 */
public class BlendShapeTrailFlowOuterGrowEffect extends TrailFlowOuterGrowEffect {
    public BlendShapeTrailFlowOuterGrowEffect(Context context) {
        super(context);
        markPathClosed();
    }
}
