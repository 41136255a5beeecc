/*
 * Clips the base light effect to whatever is beneath it: draw renders the effect in a layer whose
 * SRC_IN paint is applied on restore. The result keeps only pixels where the canvas already has
 * content.
 */
package com.vivo.systemlighteffect.panellight;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;

public class IconSurfaceLightEffect extends BaseSurfaceLightEffect {
    private final Paint iconPaint = new Paint();

    public IconSurfaceLightEffect(Context context) {
        super(context, 101, 1.5f);
        initBlurNode();
        useLowBlur();
        setupAnimations();
        iconPaint.setBlendMode(BlendMode.SRC_IN);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.saveLayer(0, 0, getContentWidth(), getContentHeight(), iconPaint);
        super.draw(canvas);
        canvas.restore();
    }
}
