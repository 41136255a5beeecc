/*
 * Applies one timeline effect, given by effect path, type id and aspect mode, to a single video
 * source by configuring the VideoCustomEffect instance and letting it render. Start and end times
 * are stored and logged only. The two-source renderFrame goes straight to the TimelineEffect base
 * class.
 */
package com.vivo.imageprocess.videoprocess;

import com.vivo.videoeditorsdk.effect.TimelineEffect;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.utils.Logger;

public class TimeLineEffectProxy extends TimelineEffect {
    String TAG = "TimeLineEffectProxy";

    public enum AspectMode {
        AspectModeOrg,
        AspectMode16x9,
        AspectMode9x16,
    }

    private String mEffectPath;
    private int mStartTime;
    private int mEndTime;
    private AspectMode mAspectMode;
    private int mEffectTypeId = 0;

    /**
     * The no-argument constructor leaves mAspectMode null, so single-source renderFrame would
     * throw NullPointerException on ordinal().
     */
    TimeLineEffectProxy(){}

    public TimeLineEffectProxy(String effectPath, int filterType, int startTime, int endTime,
                               AspectMode aspectMode) {
        mEffectPath = effectPath;
        mEffectTypeId = filterType;
        mStartTime = startTime;
        mEndTime = endTime;
        mAspectMode = aspectMode;
        Logger.d(TAG, "create timeline effect " + effectPath + ", filterType = " + filterType + ", startTime = " + startTime + ", endTime = " + endTime + ", aspectMode = " + aspectMode);
    }

    @Override
    public int renderFrame(LayerRender layerRender, RenderData renderData, int thisVideoFrameIndex, int effectFrames) {
        VideoCustomEffect videoCustomEffect = VideoCustomEffect.getEffectInstance();
        // Effect and aspect mode are set on every frame, just before rendering, so the instance
        // uses this proxy's settings whatever was set on it earlier.
        videoCustomEffect.setEffect(mEffectTypeId, mEffectPath);
        // The enum position is what gets passed (Org 0, 16x9 1, 9x16 2), so reordering the
        // constants changes the value sent.
        videoCustomEffect.setAspectMode(mAspectMode.ordinal());
        videoCustomEffect.renderFrame(layerRender, renderData, thisVideoFrameIndex, effectFrames);
        return 0;
    }

    @Override
    public void renderFrame(LayerRender layerRender, RenderData renderFrom, RenderData renderTo,
                            int thisVideoFrameIndex, int effectFrames) {
        super.renderFrame(layerRender, renderFrom, renderTo, thisVideoFrameIndex, effectFrames);
    }

    @Override
    public void release() {

    }
}
