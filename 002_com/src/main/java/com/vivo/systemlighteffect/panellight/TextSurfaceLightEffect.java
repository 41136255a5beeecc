/*
 * Builds a text panel effect on the base surface effect with low blur, and draws it in an
 * offscreen layer with a faint white wash on top.
 */
package com.vivo.systemlighteffect.panellight;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;

public class TextSurfaceLightEffect extends BaseSurfaceLightEffect {
    private final Paint layerPaint = new Paint();
    private final Paint overlayPaint = new Paint();

    public TextSurfaceLightEffect(Context ctx) {
        super(ctx, 101, 1.0f);
        initBlurNode();

        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(0x0FFFFFFF);

        useLowBlur();
        setupAnimations();
        layerPaint.setBlendMode(BlendMode.SRC_IN);
    }

    // Draws the effect into its own layer and covers it with a faint white overlay
    @Override
    public final void draw(Canvas canvas) {
        // The layer paint's SRC_IN mode applies when restore composites the layer. The effect and
        // the white wash at 0x0F alpha, about 6% opacity, therefore only show where the canvas
        // already had pixels.
        canvas.saveLayer(0, 0, getContentWidth(), getContentHeight(), layerPaint);
        super.draw(canvas);
        canvas.drawRect(0, 0, getContentWidth(), getContentHeight(), overlayPaint);
        canvas.restore();
    }

}
