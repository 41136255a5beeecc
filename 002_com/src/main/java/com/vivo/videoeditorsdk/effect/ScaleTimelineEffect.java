package com.vivo.videoeditorsdk.effect;

import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderMatrix;

/**
 * The "scale" timeline effect: the picture zooms in and back out once over each second of the
 * effect, up to MAX_SCALE at the middle of the second.
 */
public class ScaleTimelineEffect extends TimelineEffect {
    static final float MAX_SCALE = 1.2f;
    static final int CYCLE_MS = 1000;

    @Override
    public void release() {
    }

    @Override
    public int renderFrame(LayerRender layerRender, RenderData renderData, int time, int duration) {
        int start = nEffectStartTimeMs > 0 ? nEffectStartTimeMs : 0;
        int phase = Math.floorMod(time - start, CYCLE_MS);
        float progress = phase < CYCLE_MS / 2 ? phase / (CYCLE_MS / 2f) : (CYCLE_MS - phase) / (CYCLE_MS / 2f);
        float scale = 1f + (MAX_SCALE - 1f) * progress;
        RenderMatrix matrix = layerRender.getRenderMatrix();
        matrix.pushMatrix();
        matrix.scale(scale, scale, 1f);
        layerRender.drawRectangle(renderData);
        matrix.popMatrix();
        return 0;
    }
}
