/*
 * Timeline effect for a theme's template. Each frame, it sets effect 98561 with the theme's effect
 * path on the object returned by VideoCustomEffect.getEffectInstance, then lets that object draw.
 * It owns no engine, so release has nothing to free.
 */
package com.vivo.imageprocess.videoprocess;

import com.vivo.videoeditorsdk.effect.TimelineEffect;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;

public class VendorVideoTemplateTimelineEffect extends TimelineEffect {
    String TAG = "VendorVideoTemplateTimelineEffect";
    VendorVideoTheme mVendorVideoTheme;

    public VendorVideoTemplateTimelineEffect(VendorVideoTheme videoTheme) {
        mVendorVideoTheme = videoTheme;
    }
    @Override
    public void release() {

    }

    @Override
    public int renderFrame(LayerRender layerRender, RenderData renderData, int i, int i1) {
        VideoCustomEffect effectInstance = VideoCustomEffect.getEffectInstance();
        effectInstance.setEffect(98561, mVendorVideoTheme.getEffectPath());
        effectInstance.renderFrame(layerRender, renderData, i, i1);
        return 0;
    }
}
