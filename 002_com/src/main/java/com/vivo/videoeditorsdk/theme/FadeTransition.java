/*
 * Cross-fades two frames: the current one is drawn opaque, then the next one over it with alpha
 * ptsMs / durationMs.
 */
package com.vivo.videoeditorsdk.theme;

import android.graphics.Paint;

import com.vivo.imageprocess.videoprocess.VideoLogBridge;
import com.vivo.videoeditorsdk.layer.Transition;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderParam;

public class FadeTransition implements Transition {
     String TAG = "FadeTransition";
    Paint mDrawPaint;
    public FadeTransition() {
    }

    public void release() {

    }

    public void renderFrame(LayerRender render, RenderData curData, RenderData nextData, int ptsMs, int durationMs) {
        VideoLogBridge.logVerbose(ptsMs, durationMs, "renderFrame ptsMs ", " duration ", TAG);
        render.drawRectangle(curData);
        RenderParam renderHolder = new RenderParam();
        // The alpha goes in a fresh RenderParam, so only this draw is faded; e.g. 300 of 600 ms
        // gives 0.5.
        renderHolder.alpha = ptsMs / (float)durationMs;
        render.drawRectangle(renderHolder, nextData);
    }
}
