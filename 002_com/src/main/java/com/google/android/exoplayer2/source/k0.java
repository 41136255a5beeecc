package com.google.android.exoplayer2.source;

import android.graphics.Canvas;

import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowVibrancyEffect;

import app.render2.RenderTree;

// Outlined pre-draw callback of the app: before the vibrancy outer glow's path node draws, the
// effect's inner outline is applied to the canvas.
public final class k0 implements RenderTree.PreDrawListener {
    public final FullFlowOuterGrowVibrancyEffect effect;

    public k0(FullFlowOuterGrowVibrancyEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onPreDraw(Canvas canvas) {
        FullFlowOuterGrowVibrancyEffect.drawPaths(effect, canvas);
    }
}
