package com.vivo.videoeditorsdk.layer;

import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.videoeditor.GLObject;

/**
 * An effect drawn over one clip's frames along its time.
 */
public interface Effect extends GLObject {
    /**
     * Draws renderData with the effect at time ms of duration ms; 0 on success.
     */
    int renderFrame(LayerRender layerRender, RenderData renderData, int time, int duration);
}
