/*
 * Installed on the glow node by startOuterGlow, it clips the canvas to the effect's surfacePath
 * before each draw, so the glow shows only inside the content shape last built by
 * updateNodeBounds.
 */
package com.vivo.systemlighteffect.base;

import android.graphics.Canvas;

import app.render2.RenderTree;

public final class PathClipPreDrawListener implements RenderTree.PreDrawListener {
    public final BaseSurfaceLightEffect effect;

    public PathClipPreDrawListener(BaseSurfaceLightEffect effect) {
        this.effect = effect;
    }

    @Override
    public final void onPreDraw(Canvas canvas) {
        canvas.clipPath(this.effect.surfacePath);
    }
}
