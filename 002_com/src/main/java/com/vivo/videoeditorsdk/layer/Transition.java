/*
 * Render step for a transition: renderFrame draws a frame from the outgoing and incoming render
 * data at the given screen size, and the type also carries the GLObject contract.
 */
package com.vivo.videoeditorsdk.layer;

import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.videoeditor.GLObject;

public interface Transition extends GLObject {
    void renderFrame(LayerRender pVideoRender, RenderData dataFrom, RenderData dataTo, int nScreenWidth, int nScreenHeight);
}
