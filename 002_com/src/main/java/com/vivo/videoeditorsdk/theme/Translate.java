package com.vivo.videoeditorsdk.theme;

import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderMatrix;

/** Decorator that moves its children by an offset (x, y, z); the matrix is restored after them. */
public class Translate extends Decorator {
    Vector4f mOffset;

    public void setOffset(Vector4f offset) {
        this.mOffset = offset;
    }

    @Override
    public void renderFrame(LayerRender layerRender, int time, int maxTime) {
        RenderMatrix renderMatrix = layerRender.getRenderMatrix();
        renderMatrix.pushMatrix();
        if (mOffset != null) {
            renderMatrix.translate(mOffset.getFloatValue(0), mOffset.getFloatValue(1), mOffset.getFloatValue(2));
        }
        renderChildren(layerRender, time, maxTime);
        renderMatrix.popMatrix();
    }
}
