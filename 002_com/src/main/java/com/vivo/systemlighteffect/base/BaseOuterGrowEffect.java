package com.vivo.systemlighteffect.base;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Base of the light effects that grow outward from the content's edge. Their nodes are drawn
 * through drawEffect, which subclasses override to wrap the drawing (an off-screen layer around the
 * content, for example) and which by default draws the nodes in order.
 */
public abstract class BaseOuterGrowEffect extends BaseLightEffect {

    public BaseOuterGrowEffect(Context context) {
        super(context);
    }

    @Override
    protected void drawNodes(Canvas canvas) {
        drawEffect(canvas);
    }

    public void drawEffect(Canvas canvas) {
        super.drawNodes(canvas);
    }
}
