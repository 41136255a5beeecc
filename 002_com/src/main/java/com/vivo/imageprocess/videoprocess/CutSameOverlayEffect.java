/*
 * Overlay effect that draws nothing itself. On each frame it hands the layer's render data to a
 * same-style template under the video index fixed at construction.
 */
package com.vivo.imageprocess.videoprocess;

import com.vivo.videoeditorsdk.effect.VideoOverlayEffect;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.theme.SameStyleTemplate;

public class CutSameOverlayEffect implements VideoOverlayEffect {
    int nVideoIndex = 0;
    SameStyleTemplate mSameStyleTemplate = null;

    public CutSameOverlayEffect(SameStyleTemplate sst, int idx) {
        mSameStyleTemplate = sst;
        nVideoIndex = idx;
    }

    @Override
    public void release() {

    }

    /**
     * Stores the render data under nVideoIndex and always returns 0; the three index arguments are
     * ignored.
     */
    @Override
    public int renderFrame(LayerRender layerRender, RenderData renderData, int i, int idxExt, int layerIndex) {
        mSameStyleTemplate.setRenderData(nVideoIndex, renderData);
        return 0;
    }

    @Override
    public String toString() {
        return "nVideoIndex " + nVideoIndex + " mSameStyleTemplate " + mSameStyleTemplate;
    }
}
