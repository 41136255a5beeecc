package com.vivo.videoeditorsdk.theme;

import com.vivo.videoeditorsdk.render.RenderData;

/** The current frame of one of the effect's input videos, set by the effect before each draw. */
public class VideoTexture implements Texture {
    private RenderData mRenderData;

    public void setRederData(RenderData renderData) {
        mRenderData = renderData;
    }

    @Override
    public RenderData getRenderData() {
        return mRenderData;
    }
}
