/*
 * Effect and transition that draw through the instance returned by
 * VideoCustomEffect.getEffectInstance(). Each render call first pushes this object's fragment
 * list, filter type, ID, transition duration and aspect mode into that instance, then delegates
 * the draw. The ID is split on "::" at construction, and its prefix can choose the filter type.
 * The head and tail flags are only stored here, for callers to set and read.
 */
package com.vivo.imageprocess.videoprocess;

import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeffect.ImageProcessRenderEngine;

import java.util.Arrays;
import java.util.List;

import vivo.util.VLog;

public class AeEffect extends AbsEffect {
    private final static String TAG = "AeEffect_";
    /**
     * Parts of the ID split on "::"; only toString reads them.
     */
    String mSplitID[] = null;

    /**
     * Fragment parameters handed to the renderer on every render call; null until setLstFrames is
     * called.
     */
    private List<ImageProcessRenderEngine.AeParamFragInfo> mFragInfoList = null;
    private int mTransitionDurationMs;
    private boolean isHeadUpdated;
    private boolean isTailUpdated;
    /**
     * Runs the ID constructor first, so any filter type it chose from the ID prefix is then
     * replaced by the filterType argument.
     */
    public AeEffect(String effectPath,  int start,  int end, int filterType, int aspectMode, boolean is3D) {
        this(effectPath);
        mStartTime = start;
        mEndTime = end;
        mFilterType = filterType;
        mAspectMode = aspectMode;
    }

    /**
     * Same rule as the base class: at least four "::"-separated parts, and null is rejected.
     */
    public static boolean isSupportedEffect(String effectID) {
        if (null != effectID) {
            String splitID[] = effectID.split("::");
            return splitID.length >= 4;
        } else {
            return false;
        }
    }

    /**
     * An ID starting with "rememory" or "vlog3" gets its own filter type, and any other ID keeps
     * the inherited default. A null ID leaves mSplitID null and keeps the default type.
     */
    public AeEffect(String effectID) {
        super(effectID);
        mEffectPath = effectID;
        if (effectID != null) {
            mSplitID = mEffectPath.split("::");

            if (mEffectPath.startsWith("rememory")) {
                mFilterType = 36883;
            } else if (mEffectPath.startsWith("vlog3")) {
                mFilterType = 2130177;
            }
        }
        VLog.d(TAG, "AeEffect() id:" + mEffectPath + " mFilterType " + mFilterType);
    }

    @Override
    public String getEffectID() {
        return mEffectPath;
    }

    @Override
    public int getEndTime() {
        return mEndTime;
    }

    @Override
    public int getFilterType() {
        return mFilterType;
    }

    @Override
    public int getStartTime() {
        return mStartTime;
    }

    @Override
    public void release() {
    }

    public boolean isHeadUpdated() {
        return isHeadUpdated;
    }

    public boolean isTailUpdated() {
        return isTailUpdated;
    }

    /**
     * Single-clip draw. It passes a transition duration of 0 instead of the stored one and always
     * returns 0.
     */
    @Override
    public int renderFrame(LayerRender layerRender, RenderData renderData, int index, int idxExt) {
        VideoCustomEffect videoCustomEffect = VideoCustomEffect.getEffectInstance();
        videoCustomEffect.setLstFrames(mFragInfoList);
        videoCustomEffect.setEffect(mFilterType, mEffectPath);
        videoCustomEffect.setTransitionDuration(0);
        videoCustomEffect.setAspectMode(mAspectMode);
        videoCustomEffect.renderFrame(layerRender, renderData,  index, idxExt);
        return 0;
    }

    /**
     * Two-clip draw between the current and next clip's render data. Unlike the single-clip path,
     * it passes the stored transition duration.
     */
    @Override
    public void renderFrame(LayerRender layerRender,RenderData nowRenderData, RenderData nextRenderData,int videoNo, int layerIndex){
        VideoCustomEffect videoCustomEffect = VideoCustomEffect.getEffectInstance();
        videoCustomEffect.setLstFrames(mFragInfoList);
        videoCustomEffect.setEffect(mFilterType, mEffectPath);
        videoCustomEffect.setTransitionDuration(mTransitionDurationMs);
        videoCustomEffect.setAspectMode(mAspectMode);
        videoCustomEffect.renderFrame(layerRender, nowRenderData,  nextRenderData,videoNo, layerIndex);
    }

    @Override
    public void setAspectMode(int aspectMode) {
        mAspectMode = aspectMode;
    }
    @Override
    public void setEffectID(String id) {
        mEffectPath = id;
    }

    @Override
    public void setEndTime(int endTime) {
        mEndTime = endTime;
    }

    @Override
    public void setFilterType(int filterType) {
        mFilterType = filterType;
    }

    public void setHeadUpdated(boolean headUpdated) {
        isHeadUpdated = headUpdated;
    }

    public void setLstFrames(List<ImageProcessRenderEngine.AeParamFragInfo> lstFrames) {
        mFragInfoList = lstFrames;
    }

    @Override
    public void setStartTime(int start) {
        mStartTime = start;
    }

    public void setTailUpdated(boolean tailUpdated) {
        isTailUpdated = tailUpdated;
    }

    /**
     * Read only by the two-clip render path.
     */
    public void setTransitionDurationMs(int duration) {
        this.mTransitionDurationMs  = duration;
    }


    @Override
    public String toString() {
        return "AeEffect{" +
                "mEffectID='" + mEffectPath + '\'' +
                ", mFilterType=" + mFilterType +
                ", mSplitID=" + Arrays.toString(mSplitID) +
                ", mFragInfoList=" + mFragInfoList +
                ", mTransitionDurationMs=" + mTransitionDurationMs +
                ", mAspectMode=" + mAspectMode +
                ", isHeadUpdated=" + isHeadUpdated +
                ", isTailUpdated=" + isTailUpdated +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                '}';
    }
}
