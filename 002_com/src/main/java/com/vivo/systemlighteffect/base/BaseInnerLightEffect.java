package com.vivo.systemlighteffect.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Base of the light effects that glow inward from the content's edge: their nodes are drawn
 * clipped to the content outline (the clip path when one is set, else the content rectangle), so
 * nothing shows outside it.
 */
public abstract class BaseInnerLightEffect extends BaseLightEffect {

    private final Path contentPath = new Path();

    public BaseInnerLightEffect(Context context) {
        super(context);
    }

    @Override
    protected void drawNodes(Canvas canvas) {
        buildContentPath(contentPath, 0.0F);
        canvas.save();
        canvas.clipPath(contentPath);
        super.drawNodes(canvas);
        canvas.restore();
    }
}
