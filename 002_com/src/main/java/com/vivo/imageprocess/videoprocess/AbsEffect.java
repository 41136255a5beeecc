/*
 * Base effect that serves as both a layer effect and a transition. It holds an effect ID string,
 * start and end times, a filter type and an aspect mode behind plain getters and setters. Both
 * render methods do nothing, so subclasses override them to draw.
 */
package com.vivo.imageprocess.videoprocess;

import com.vivo.videoeditorsdk.layer.Effect;
import com.vivo.videoeditorsdk.layer.Transition;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;

public class AbsEffect implements Effect, Transition {
    protected int mFilterType = 1081601;
    protected int mAspectMode = 0;
    protected String mEffectPath;

    protected int mStartTime;
    protected int mEndTime;

    /**
     * Delegates to the one-argument constructor first, so the ID is stored before the timing, type
     * and aspect fields are set.
     */
    public AbsEffect(String effectPath, int start, int end, int filterType, int aspectMode) {
        this(effectPath);
        mStartTime = start;
        mEndTime = end;
        mFilterType = filterType;
        mAspectMode = aspectMode;
    }

    /**
     * An ID counts as supported when splitting it on "::" yields at least four parts; "a::b::c::d"
     * gives 4 and passes, "a::b" gives 2 and fails, and null is rejected.
     */
    public static boolean isSupportedEffect(String effectID) {
        if (null != effectID) {
            String splitID[] = effectID.split("::");
            return splitID.length >= 4;
        } else {
            return false;
        }
    }

    public AbsEffect(String effectID) {
        mEffectPath = effectID;
    }

    public String getEffectID() {
        return mEffectPath;
    }

    public int getEndTime() {
        return mEndTime;
    }

    public int getFilterType() {
        return mFilterType;
    }

    public int getStartTime() {
        return mStartTime;
    }

    @Override
    public void release() {
    }

    @Override
    public int renderFrame(LayerRender layerRender, RenderData renderData, int i, int i1) {
        return 0;
    }

    @Override
    public void renderFrame(LayerRender layerRender, RenderData renderData, RenderData renderData1, int i, int i1) {

    }

    public void setAspectMode(int aspectMode) {
        mAspectMode = aspectMode;
    }

    public void setEffectID(String id) {
        mEffectPath = id;
    }

    public void setEndTime(int endTime) {
        mEndTime = endTime;
    }

    public void setFilterType(int filterType) {
        mFilterType = filterType;
    }

    public void setStartTime(int start) {
        mStartTime = start;
    }

}
