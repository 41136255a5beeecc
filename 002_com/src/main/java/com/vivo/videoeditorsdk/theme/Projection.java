package com.vivo.videoeditorsdk.theme;

import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderMatrix;

/**
 * Decorator that draws its children through a perspective projection (field of view in degrees,
 * aspect, near and far planes); the previous projection is restored after them.
 */
public class Projection extends Decorator {
    float mFov = 45.0f;
    float mAspect = 1.0f;
    float mNear = 0.01f;
    float mFar = 100.0f;

    public void setProjection(float fov, float aspect, float near, float far) {
        this.mFov = fov;
        this.mAspect = aspect;
        this.mNear = near;
        this.mFar = far;
    }

    @Override
    public void renderFrame(LayerRender layerRender, int time, int maxTime) {
        RenderMatrix renderMatrix = layerRender.getRenderMatrix();
        renderMatrix.pushMatrix();
        renderMatrix.setPerspectiveM(mFov, mAspect, mNear, mFar);
        renderChildren(layerRender, time, maxTime);
        renderMatrix.popMatrix();
    }
}
