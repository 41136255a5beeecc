/*
 * Wraps one ImageClip as a timeline overlay and draws it each frame through a LayerRender.
 * Timeline time is shifted into the overlay's own time before the clip supplies its RenderData. If
 * a VideoOverlayEffect is attached, the effect draws the frame. Otherwise the overlay draws an
 * optional colored border, then an optional stencil cut shape, and finally the image texture under
 * the overlay transform. Path-based creation can report a running count of created overlays, and
 * stop, stopVideo and release are passed on to the clip.
 */
package com.vivo.videoeditorsdk.layer;

import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderParam;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.util.HashMap;

public class ImageOverlay extends OverlayItem
{
    /**
     * Replaced by setImagePath and set to null by release; renderFrame, stop, stopVideo,
     * setSharedEGLHolder and toString all dereference it, so they must not run after release.
     */
    ImageClip mImageClip;
    String mImagePath;
    static String TAG = "ImageOverlay";
    /**
     * Shared by all instances; in this class it is only advanced from the reporting branch of
     * createOverlay(String).
     */
    private static int imageoverlay_count = 0;
    /**
     * Reused map with a single key, overwritten on each report.
     */
    static HashMap<String, String> imageoverlay_counter = new HashMap<String, String>();

    public ImageOverlay(String videoPath)
    {
        // mImageClip is still null here, so setImagePath skips the release and only creates the
        // clip.
        setImagePath(videoPath);
    }

    @Override
    public ImageOverlay clone()
    {
        ImageOverlay retOverlay;
        // The copied clip goes to the clip-taking constructor, so no new ImageClip is built from
        // the path; the path is then copied on its own.
        ImageClip newVideoClip = (ImageClip)this.mImageClip.cloneClip();
        retOverlay = new ImageOverlay(newVideoClip);
        retOverlay.mImagePath = this.mImagePath;
        retOverlay.cloneOverlayItemCommonInfo(this);
        return retOverlay;
    }

    public static ImageOverlay createOverlay(String videoPath)
    {
        Logger.i(TAG, "createOverlay " + videoPath);
        ImageOverlay newImageOverlay = new ImageOverlay(videoPath);
        // report the number of created image overlays
        if (VideoEditorConfig.isEnableVCode()) {
            // The count is bumped before sending, so the third reported overlay sends image_nums
            // "3".
            int image_nums = getImageOverlay_count();
            imageoverlay_counter.put("image_nums", image_nums + "");
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10024, imageoverlay_counter));
        }
        return newImageOverlay;
    }

    public static ImageOverlay createOverlay(ImageClip imageClip)
    {
        // A null clip yields null; this route does not touch the creation counter.
        if (imageClip == null)
        {
            return null;
        }
        return new ImageOverlay(imageClip);
    }

    public static int getImageOverlay_count () {
        // Pre-increments, so the first call returns 1; every call advances the count, even one
        // made only to read it.
        imageoverlay_count ++;
        Logger.i(TAG, "imageoverlay_count "+ imageoverlay_count);
        return imageoverlay_count;
    }

    public ImageClip getClip()
    {
        return this.mImageClip;
    }

    public ImageOverlay(ImageClip imageClip)
    {
        this.mImageClip = imageClip;
    }

    @Override
    public void prepareVideoFrame(int nTimelineTime,  boolean playReverse)
    {
        mImageClip.start();
    }

    @Override
    public void release()
    {
        mImageClip.release();
        mImageClip = null;
    }

    @Override
    public int renderFrame(LayerRender layerRender, int nTimelineTime, int nTimelineDuration, int extraRotation)
    {
        Logger.i(TAG, hashCode() +" renderFrame " + nTimelineTime+ ", timelineDurationMs "+ nTimelineDuration);

        mImageClip.start();
        // Converts to overlay-local time, e.g. timeline 5000 ms with nStartTimeMs 2000 gives 3000
        // ms into the image.
        int overlyPtsMs = nTimelineTime - nStartTimeMs;
        RenderData renderData;
        Logger.i(TAG, hashCode() + " render " + layerRender.toString() + ", overlyPtsMs " + overlyPtsMs);
        renderData = mImageClip.getRenderData(layerRender, overlyPtsMs, extraRotation);
        // OverlayClip treats any nonzero result as failure and abandons its whole frame.
        if (renderData == null) {
            Logger.e(TAG, "RenderData data null");
            return -1;
        }
        
        //绘制具体的素材
        if (null != mVideoOverlayEffect) {
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "ImageOverlay@" + hashCode() + " " + mVideoOverlayEffect.toString());
            }
            // The effect takes over drawing and its result is returned, so the border and stencil
            // steps below never run.
            return mVideoOverlayEffect.renderFrame(layerRender, renderData, nTimelineTime, nTimelineDuration, extraRotation);
        }

        //绘制边框
        if (mBorderSizeX != 0 || mBorderSizeY != 0) {
            // The border is drawn before the image, so the image covers its middle and only the
            // colored margin shows. E.g. width 200, ratio 0.5, scaleX 1 and mBorderSizeX 10 give a
            // half width of 100*0.5 = 50, then 50 + 10*0.5 = 55.
            float halfRectWidth = mOverlayParameters.getOverlayWidth() / 2;
            halfRectWidth = halfRectWidth * layerRender.getSurfaceRatio() * mOverlayParameters.scaleX;
            float rectWidth = halfRectWidth + mBorderSizeX * layerRender.getSurfaceRatio();
            
            float rectHeight = mOverlayParameters.getOverlayHeight() / 2 * mOverlayParameters.scaleY + mBorderSizeY;
            
            RenderParam renderParam = new RenderParam();
            renderParam.setFullScreenRectangleVertex(rectWidth, rectHeight);
            layerRender.getRenderMatrix().pushMatrix();
            // Scale is already folded into the rectangle size above, and this pass passes false as
            // the second flag, unlike the texture pass.
            layerRender.getRenderMatrix().applyTransform(mOverlayParameters, true, 
                                                            false, true);
            RenderData blackData = new RenderData();
            blackData.setColor(mBorderColor);
            layerRender.drawColor(renderParam, blackData);
            layerRender.getRenderMatrix().popMatrix();
        }
        
        // stencil mode
        if (isCutMode) {
            RenderParam renderParam = new RenderParam();
            float halfRectWidth = mCutParameters.getOverlayWidth();
            float rectWidth = halfRectWidth * layerRender.getSurfaceRatio() / 2;
            float rectHeight = mCutParameters.getOverlayHeight() / 2;
            renderParam.setFullScreenRectangleVertex(rectWidth, rectHeight);
            layerRender.getRenderMatrix().pushMatrix();
            layerRender.getRenderMatrix().applyTransform(mCutParameters, 
                                    true, true, true);
            // The white rectangle, written between drawStencilStart and drawStencilEnd, defines
            // the cut shape. useStencil then limits the texture draw below to that shape until
            // stencilEnd.
            layerRender.drawStencilStart();
            RenderData whiteData = new RenderData();
            whiteData.setColor(0xFFFFFF);
            layerRender.drawColor(renderParam, whiteData);
            layerRender.drawStencilEnd();
            layerRender.getRenderMatrix().popMatrix();
            layerRender.useStencil();
        }
        
        RenderParam renderParam = new RenderParam();
        // This holds the full width and is halved after the ratio is applied, e.g. width 200 and
        // ratio 0.5 give 50.
        float halfRectWidth = mOverlayParameters.getOverlayWidth();
        float rectWidth = halfRectWidth * layerRender.getSurfaceRatio() / 2;
        float rectHeight = mOverlayParameters.getOverlayHeight() / 2;
        renderParam.setFullScreenRectangleVertex(rectWidth, rectHeight);
        layerRender.getRenderMatrix().pushMatrix();
        layerRender.getRenderMatrix().applyTransform(mOverlayParameters, true, 
                                                                true, true);
        layerRender.drawTexture(renderParam, renderData);
        
        // The stencil is ended only after the image draw, so the cut applies to it, and before
        // popMatrix undoes the push for this pass.
        if (isCutMode) {
            layerRender.stencilEnd();
        }
        layerRender.getRenderMatrix().popMatrix();
        return 0;
    }

    public void setImagePath(String path)
    {
        this.mImagePath = path;
        // Each new path gets a new ImageClip; the previous clip is released, not reused.
        if (mImageClip != null) {
            mImageClip.release();
        }
        mImageClip = new ImageClip(this.mImagePath);
    }

    @Override
    public void setSharedEGLHolder(EGLHolder eglHolder)
    {
        super.setSharedEGLHolder(eglHolder);
        mImageClip.setSharedEGLHolder(eglHolder);
    }

    @Override
    public void stop()
    {
        mImageClip.stop();
    }

    @Override
    public void stopVideo()
    {
        mImageClip.stopVideo();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("ImageOverlay " +super.toString()+"\n");
        sb.append(" filepath: " + mImagePath);
        sb.append(" OverlayClipInfo: " + mImageClip.toString());
        return sb.toString();
    }
}
