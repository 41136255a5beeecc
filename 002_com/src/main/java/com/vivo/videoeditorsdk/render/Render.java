package com.vivo.videoeditorsdk.render;

/**
 * A GL pass over a video texture (colour-space conversion, HDR to SDR, 3D LUT): it draws the
 * texture with its transform at the given size; the last argument is the pass's own extra input
 * (a blend texture, a frame buffer, a time).
 */
public interface Render {
    void onRender(int textureId, float[] textureMatrix, int width, int height, int extra);

    void release();
}
