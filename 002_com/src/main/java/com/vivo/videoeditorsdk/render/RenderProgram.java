package com.vivo.videoeditorsdk.render;

/**
 * A GL program of the layer renderer that draws render data with its vertex parameters, an
 * optional second input (mask or time base), the renderer, a blend mode and a blend texture.
 */
abstract class RenderProgram {

    abstract void onRender(RenderParam param, RenderData data, RenderData secondData,
                           LayerRender layerRender, int blend, int blendTexture);

    abstract void release();
}
