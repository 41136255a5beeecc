/*
 * Installed on the blur node by initBlurNode, it clips drawing to surfacePath, so the blurred
 * surface stays inside the content shape even though the node extends past it by blurPadding.
 */
package com.vivo.systemlighteffect.base;

import android.graphics.Canvas;

import app.render2.RenderTree;

public final class SurfaceClipPreDrawListener implements RenderTree.PreDrawListener {
    public final BaseSurfaceLightEffect effect;

    public SurfaceClipPreDrawListener(BaseSurfaceLightEffect effect) {
        this.effect = effect;
    }

    @Override
    public final void onPreDraw(Canvas canvas) {
        canvas.clipPath(this.effect.surfacePath);
    }
}
