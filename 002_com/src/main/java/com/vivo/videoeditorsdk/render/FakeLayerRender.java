package com.vivo.videoeditorsdk.render;

import android.graphics.RectF;
import android.opengl.Matrix;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A render that draws nothing: it measures where an effect would draw each texture. For every
 * texture drawn between renderFrameBegain and renderFrameDone it records the bounds of its
 * rectangle in GL coordinates (-1..1, y up) after the current matrices, keyed by the RenderData
 * object itself. It makes no GL call of its own.
 */
public class FakeLayerRender extends LayerRender {
    private final Map<RenderData, RectF> mTextureRectangle = new IdentityHashMap<>();

    public FakeLayerRender() {
        super(false, false);
    }

    /** Starts a measured frame from the default camera, forgetting earlier rects. */
    @Override
    public void renderFrameBegain() {
        setDefaultProjection();
        mTextureRectangle.clear();
    }

    @Override
    public void renderFrameDone() {
    }

    @Override
    public void drawTexture(RenderParam vertexParam, RenderData bitmapData, RenderData blendTexture, int viewportWidth, int viewportHeight) {
        if (bitmapData == null) {
            return;
        }
        if (vertexParam == null) {
            vertexParam = new RenderParam();
            vertexParam.setFullScreenRectangleVertex(viewportWidth / (float) viewportHeight, 1f);
        }
        float[] vertices = vertexParam.getVertexPosition();
        if (vertices == null) {
            return;
        }
        float[] matrix = getRenderMatrix().getFinalMatrix();
        int coords = vertexParam.getVertexCoords();
        float[] in = new float[4];
        float[] out = new float[4];
        RectF rect = null;
        for (int i = 0; i + 2 < vertices.length && i / coords < vertexParam.getVertexNumber(); i += coords) {
            in[0] = vertices[i];
            in[1] = vertices[i + 1];
            in[2] = vertices[i + 2];
            in[3] = 1f;
            Matrix.multiplyMV(out, 0, matrix, 0, in, 0);
            float w = out[3] != 0f ? out[3] : 1f;
            float x = out[0] / w;
            float y = out[1] / w;
            if (rect == null) {
                // top is the larger y, as in GL coordinates
                rect = new RectF(x, y, x, y);
            } else {
                rect.left = Math.min(rect.left, x);
                rect.right = Math.max(rect.right, x);
                rect.top = Math.max(rect.top, y);
                rect.bottom = Math.min(rect.bottom, y);
            }
        }
        if (rect != null) {
            mTextureRectangle.put(bitmapData, rect);
        }
    }

    /** The rect around everything drawn in the last measured frame; an empty rect when nothing was drawn. */
    public RectF getAllItemRect() {
        RectF all = null;
        for (RectF rect : mTextureRectangle.values()) {
            if (all == null) {
                all = new RectF(rect);
            } else {
                all.left = Math.min(all.left, rect.left);
                all.right = Math.max(all.right, rect.right);
                all.top = Math.max(all.top, rect.top);
                all.bottom = Math.min(all.bottom, rect.bottom);
            }
        }
        return all != null ? all : new RectF();
    }

    /** The rects of the textures drawn in the last measured frame. */
    public Map<RenderData, RectF> getTextureRectangle() {
        return mTextureRectangle;
    }
}
