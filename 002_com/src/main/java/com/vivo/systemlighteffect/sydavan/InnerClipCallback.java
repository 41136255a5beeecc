/*
 * Post-draw hook for the inner node that clips the canvas to the effect's shared clipPath when
 * clipping is enabled.
 */
package com.vivo.systemlighteffect.sydavan;

import android.graphics.Canvas;

import app.render2.RenderTree;

final class InnerClipCallback implements RenderTree.PostDrawListener {
    final BorderHighLightEffect effect;

    InnerClipCallback(BorderHighLightEffect effect) {
        this.effect = effect;
    }

    @Override
    public final void onPostDraw(Canvas canvas) {
        if (!effect.clipEnabled) return;
        if (effect.shapeType == BorderHighLightEffect.SHAPE_ROUND_RECT) {
            // Translates by the same innerOffset that updateGeometry subtracted from the inner
            // round-rect node's position, then clips.
            canvas.translate(0, effect.innerOffset);
            // The reflective clipG2Path route is used only when the node reports reflection use;
            // otherwise the plain Canvas.clipPath is used.
            if (((RenderTree.RoundRectNode) effect.innerLight).isUseReflection()) {
                BorderHighLightEffect.clipCanvasToPath(effect, canvas, effect.clipPath);
            } else {
                canvas.clipPath(effect.clipPath);
            }
        } else {
            canvas.clipPath(effect.clipPath);
        }
    }
}
