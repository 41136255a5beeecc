/*
 * Holds the state every timeline overlay shares: play time range, placement parameters, cut-shape
 * parameters for stencil mode, border size and color, an optional drawing effect, preview and
 * export flags, and a shared EGL holder. Subclasses supply release and the drawing, and read these
 * fields directly. The base class gives empty lifecycle hooks. Parameter setters store a cloneItem
 * result instead of the caller's object.
 */
package com.vivo.videoeditorsdk.layer;

import com.vivo.videoeditorsdk.effect.VideoOverlayEffect;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.GLObject;

public abstract class OverlayItem extends TimelineItem implements TimelineVideo,
                                                                GLObject
{
    static final String TAG = "OverlayItem";

    public static final float BorderLevel_None = 1f;

    /**
     * When true, ImageOverlay clips its texture to the mCutParameters shape through the stencil.
     */
    boolean isCutMode = false;

    boolean isPreviewMode;

    /**
     * If both sizes are zero, no border is drawn or printed; if either is nonzero, the border is
     * enabled.
     */
    protected float mBorderSizeX = 0f;

    protected float mBorderSizeY = 0f;

    protected int mBorderColor = 0xFFFFFF;

    OverlayOutline mOverlayOutline = new OverlayOutline();

    OverlayParameters mOverlayParameters = new OverlayParameters();

    /**
     * Starts with the same center as mOverlayParameters and is used only for the stencil shape in
     * cut mode.
     */
    OverlayParameters mCutParameters = new OverlayParameters();

    VideoOverlayEffect mVideoOverlayEffect;

    boolean isExportMode = false;

    EGLHolder mSharedHolder = null;

    protected OverlayItem()
    {
        // Passes center 0,0 and -1 for both start and end time.
        this(0f, 0f, -1, -1);
    }

    protected OverlayItem(float centerX, float centerY, int startTimeMs, int endTimeMs)
    {
        mOverlayParameters.centerX = centerX;
        mOverlayParameters.centerY = centerY;
        mCutParameters.centerX = centerX;
        mCutParameters.centerY = centerY;
        super.setPlayTime(startTimeMs, endTimeMs);
    }

    @Override
    public OverlayItem clone()
    {
        // The base class returns null; ImageOverlay overrides this to build a real copy.
        return null;
    }

    public void cloneOverlayItemCommonInfo(OverlayItem item)
    {
        // Outline and effect are assigned directly and so shared with the source, while both
        // parameter sets go through setCutParam and setParam and their cloneItem call. Export mode
        // and the EGL holder are not copied.
        this.isPreviewMode = item.isPreviewMode;
        this.isCutMode = item.isCutMode;
        
        this.mBorderSizeX = item.mBorderSizeX;
        this.mBorderSizeY = item.mBorderSizeY;
        this.mBorderColor = item.mBorderColor;
        this.mOverlayOutline = item.mOverlayOutline;

        this.setCutParam(item.mCutParameters);
        this.setParam(item.mOverlayParameters);
        
        this.mVideoOverlayEffect = item.mVideoOverlayEffect;
        
        // Play time is copied last, from the source's start and end.
        super.setPlayTime(item.getStartTime(), item.getEndTime());
    }

    public int getBorderColor()
    {
        return mBorderColor;
    }

    public float getBorderX()
    {
        return mBorderSizeX;
    }

    public float getBorderY()
    {
        return mBorderSizeY;
    }

    public OverlayParameters getCutParamters()
    {
        return mCutParameters;
    }

    public OverlayOutline getOutline()
    {
        return mOverlayOutline;
    }

    public OverlayParameters getParamters()
    {
        return mOverlayParameters;
    }

    public void prepare()
    {
    }

    @Override
    public void prepareVideoFrame(int nTimelineTime, boolean playReverse)
    {
    }

    @Override
    public abstract void release();

    public void reloadEffect()
    {
    }

    @Deprecated
    public boolean needShowOverlay(int timelineTime)
    {
        // Gives the same answer as isVisible for the same timeline time.
        return isVisible(timelineTime);
    }

    public void setBorderColor(int color)
    {
        this.mBorderColor = color;
    }

    public void setBorderSize(float borderSizeX, float borderSizeY)
    {
        this.mBorderSizeX = borderSizeX;
        this.mBorderSizeY = borderSizeY;
    }

    public void setCutMode(boolean cut) 
    {
        this.isCutMode = cut;
    }

    public void setCutParam(OverlayParameters param) 
    {
        // Stores the result of param.cloneItem() rather than param itself; setParam does the same
        // for mOverlayParameters.
        this.mCutParameters = param.cloneItem();
    }

    public void setExportMode(boolean isExportMode)
    {
        this.isExportMode = isExportMode;
    }

    public void setParam(OverlayParameters param) 
    {
        this.mOverlayParameters = param.cloneItem();
    }

    /**
     * set overlay position
     */
    @Deprecated
    public void setPosition(float px, float py)
    {
        // Changes the current parameter object in place, whereas setParam replaces it.
        mOverlayParameters.setPosition(px, py);
    }

    public void setPreviewMode(boolean previewMode)
    {
        this.isPreviewMode = previewMode;
    }

    public void setSharedEGLHolder(EGLHolder inHolder)
    {
        // Only stored here; ImageOverlay also hands the holder to its clip.
        mSharedHolder = inHolder;
    }

    public void setVideoOverlayEffect(VideoOverlayEffect mVideoOverlayEffect)
    {
        Logger.i(TAG, "set VideoOverlayEffect " + mVideoOverlayEffect + " for OverlayItem@" + this.hashCode());
        this.mVideoOverlayEffect = mVideoOverlayEffect;
    }

    public void stop()
    {
    }

    @Override
    public void stopVideo()
    {
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString()+"\n");
        sb.append(" starttime: " + nStartTimeMs + " endtime: " + nEndTimeMs + "\n");
        sb.append(" OverlayParameters:" + mOverlayParameters.toString() + "\n");
        sb.append(" CutParameters:" + mCutParameters.toString() + "\n");
        // Border details are appended only under the same condition that makes ImageOverlay draw a
        // border.
        if (this.mBorderSizeX != 0 || this.mBorderSizeY != 0)
        {
            StringBuilder borderStringBuilder = new StringBuilder(" border color: ");
            borderStringBuilder.append(this.mBorderColor);
            borderStringBuilder.append(" mBorderSizeX: ");
            borderStringBuilder.append(this.mBorderSizeX);
            borderStringBuilder.append(" mBorderSizeY: ");
            borderStringBuilder.append(this.mBorderSizeY);
            borderStringBuilder.append("\n");
            sb.append(borderStringBuilder.toString());
        }
        return sb.toString();
    }

}
