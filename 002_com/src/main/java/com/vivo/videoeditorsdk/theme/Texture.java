package com.vivo.videoeditorsdk.theme;

import com.vivo.videoeditorsdk.render.RenderData;

/** Something an effect draws from: it hands the render data (texture id, size, type) to draw. */
public interface Texture {
    RenderData getRenderData();
}
