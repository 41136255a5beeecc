package com.vivo.videoeditorsdk.effect;

import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.videoeditor.GLObject;

/**
 * Draws an overlay's frame in its place instead of the overlay itself.
 */
public interface VideoOverlayEffect extends GLObject {
    /**
     * Draws renderData at time of duration; flags are the overlay's render flags. 0 on success.
     */
    int renderFrame(LayerRender layerRender, RenderData renderData, int time, int duration, int flags);
}
