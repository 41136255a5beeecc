/*
 * Post-draw hook for the edge node that clips the canvas to the effect's shared clipPath when
 * clipping is enabled. For round rects, it takes the reflective clipG2Path route only when the
 * node reports reflection use and edgeFlag, which comes from a system property, is true.
 */
package com.vivo.systemlighteffect.sydavan;

import android.graphics.Canvas;

import app.render2.RenderTree;

final class EdgeClipCallback implements RenderTree.PostDrawListener {
    final BorderHighLightEffect effect;
    final boolean edgeFlag;

    EdgeClipCallback(BorderHighLightEffect effect, boolean edgeFlag) {
        this.effect = effect;
        this.edgeFlag = edgeFlag;
    }

    @Override
    public final void onPostDraw(Canvas canvas) {
        if (!effect.clipEnabled) return;
        if (effect.shapeType == BorderHighLightEffect.SHAPE_ROUND_RECT) {
            if (((RenderTree.RoundRectNode) effect.edgeLight).isUseReflection() && edgeFlag) {
                BorderHighLightEffect.clipCanvasToPath(effect, canvas, effect.clipPath);
            } else {
                canvas.clipPath(effect.clipPath);
            }
        } else {
            canvas.clipPath(effect.clipPath);
        }
    }
}
