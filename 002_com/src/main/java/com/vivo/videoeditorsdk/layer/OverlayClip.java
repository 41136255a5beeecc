/*
 * Composes a list of overlay items and a theme into an offscreen framebuffer and hands that
 * texture on as the clip's RenderData. Each frame it binds its own surface-sized FBO, draws every
 * visible item in list order, then the theme, and unbinds. A failing item or a missing theme
 * aborts the frame with null. The result carries the clip's LUT, crop mode and size, plus a
 * texture matrix built from the flips and the extra rotation.
 */
package com.vivo.videoeditorsdk.layer;

import android.opengl.Matrix;

import com.vivo.imageprocess.videoprocess.SameStyleTheme;
import com.vivo.videoeditorsdk.render.FrameBufferObjectUtils;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderMatrix;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;

import java.util.LinkedList;
import java.util.List;

public class OverlayClip extends Clip {
    static String TAG = "tex-clip";
    List<OverlayItem> mOverlayList = new LinkedList<OverlayItem>();
    float[] mDefaultMatrix = new float[16];
    Object mThemeObject;
    public OverlayClip() {
        Logger.v(TAG, "new TextureClip");
        // Video only; audio is neither present nor enabled.
        bHasVideo = true;
        bHasAudio = false;
        bAudioEnable = false;
        // initialize matrix
        Matrix.setIdentityM(mDefaultMatrix, 0);
    }

    public void addOverlay(OverlayItem item){
        // List order is draw order, so items added later are drawn after earlier ones.
        mOverlayList.add(item);
    }

    @Override
    public Clip cloneClip()
    {
        // The overlay list and theme are not carried over, so the clone starts with neither.
        Clip clip = new OverlayClip();
        clip.cloneClipCommonInfo(this);
        clip.bHasVideo = true;
        clip.nDurationMs = nDurationMs;
        clip.nWidth = nWidth;
        clip.nHeight = nHeight;
        if(mTransformParameters!=null)
        {
            clip.setTransformParameters(mTransformParameters);
        }
        Logger.i(TAG, "clone TextureClip: size " + nWidth + "x" + nHeight);
        return clip;
    }

    @Override
    protected RenderData onGetRenderData(LayerRender layerRender, int timeMs, int extraVideoRotation,
                            boolean playReverse)
    {
        // Created at surface size on the first render and reused after that.
        if (mClipFrameBufferObject == null) {
            mClipFrameBufferObject = new FrameBufferObjectUtils(layerRender.getSurfaceWidth(), layerRender.getSurfaceHeight());
        }
        // Every exit below pops both the matrix and the FBO handler, keeping the pushes balanced
        // for the caller's render state.
        layerRender.pushFBOHandler(mClipFrameBufferObject);
        mClipFrameBufferObject.clearBuffer();
        RenderMatrix renderMatrix = layerRender.getRenderMatrix();
        renderMatrix.pushMatrix();
        for (int i = 0; i < mOverlayList.size(); i++) {
            OverlayItem item = mOverlayList.get(i);
            // Items get the clip's time and duration; a nonzero result from any visible item
            // abandons the whole frame.
            if (item.isVisible(timeMs)) {
                if (item.renderFrame(layerRender, timeMs, nDurationMs, extraVideoRotation) != 0)
                {
                    Logger.w(TAG, "renderFrame OverlayItem failed");
                    renderMatrix.popMatrix();
                    layerRender.popFBOHandler();
                    return null;
                }
            }
        }
        /* 绘制theme */
        if(mThemeObject != null) {
            // The theme is drawn only up to the clip duration and only when it is a
            // SameStyleTheme; other objects pass through without being drawn.
            if(timeMs <= nDurationMs) {
                if (mThemeObject instanceof SameStyleTheme) {
                    ((SameStyleTheme)mThemeObject).renderFrame(layerRender, timeMs, nDurationMs, extraVideoRotation);
                }
            }
        } else {
            // Without a theme the frame fails with null even when every item drew, so setTheme
            // must be called before rendering.
            Logger.w(TAG, "mThemeObject is null");
            renderMatrix.popMatrix();
            layerRender.popFBOHandler();
            return null;
        }
        renderMatrix.popMatrix();
        layerRender.popFBOHandler();

        RenderData nRenderData = RenderData.creatRenderData(
            mClipFrameBufferObject.getColorTextureID(), layerRender.getSurfaceWidth(),
            layerRender.getSurfaceHeight(), TextureType.Bitmap);

        nRenderData.nLUTTextureId = this.getLUTTextureID();
        nRenderData.setLUTTextureMixLevel(this.nLUTTextureMixLevel);
        nRenderData.setLutType(this.nLutType);
        nRenderData.setCropMode(eCropMode);

        // Reset on each call so flips and rotation do not build up across frames; the result is
        // identity × flipH × flipV × extra rotation, in that order.
        Matrix.setIdentityM(mDefaultMatrix, 0);
        nRenderData.setSize(nWidth, nHeight, nExtraVideoRotation);
        if(isFlipHorizon)
        {
            Matrix.multiplyMM(mDefaultMatrix, 0, mDefaultMatrix, 0,  MatrixUtils.MatrixFlipH, 0);
        }
        if(isFlipVertical)
        {
            Matrix.multiplyMM(mDefaultMatrix, 0, mDefaultMatrix, 0,  MatrixUtils.MatrixFlipV, 0);
        }

        if(this.mExtraRotateMatrix != null)
        {
            Matrix.multiplyMM(mDefaultMatrix, 0, mDefaultMatrix, 0, mExtraRotateMatrix, 0);
        }
        nRenderData.setTextureTransifoMatrix(mDefaultMatrix);
        // Samples the whole FBO texture, 0 to 1 on both axes.
        nRenderData.setRectangleTextureArea(0, 0, 1, 1);
        Logger.v(TAG, "nRenderData.nTextureId:" + nRenderData.nTextureId);
        return nRenderData;
    }

    @Override
    protected void onStopAudio()
    {
        bAudioEnable = false;
    }

    @Override
    protected void onStopVideo()
    {
        bVideoEnable = false;
    }

    public void setTheme(Object themeObject) {
        mThemeObject = themeObject;
    }
}
