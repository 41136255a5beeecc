/*
 * Builds the ending clip's frame in one of two ways: an extension effect renders into a texture
 * the clip owns, or a solid background color with a text overlay is drawn into an off-screen
 * framebuffer. createClip builds the color-and-overlay form and createExtendClip builds the effect
 * form. onGetRenderData always goes through getOriginRenderData, which tries mExtendEffect first.
 * Both paths return a RenderData for a texture the size of the render surface. The framebuffer is
 * rebuilt whenever the surface size changes.
 */
package com.vivo.videoeditorsdk.layer;

import android.opengl.GLES20;

import com.vivo.videoeditorsdk.render.FrameBufferObjectUtils;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;

/**尾段的Clip*/
public class VideoEndingClip extends Clip {

    static String TAG = "VideoEndingClip";

    int nRGBColor;
    TextOverlay mTextOverlay;

    VideoEndingClip(int color){
        nRGBColor = color;
    }

    VideoEndingClip() {

    }

    /**
     * The overlay gets duration as its last constructor argument, and both clip durations are set
     * to the same value, so the clip and its overlay span the same time.
     */
    public static VideoEndingClip createClip(int nPureColor,String ending_effect_path,int duration) {
        Logger.i(TAG, "createClip color " + Integer.toHexString(nPureColor) + " effect path " + ending_effect_path);
        VideoEndingClip clip = new VideoEndingClip(nPureColor);
        TextOverlay textOverlay = new TextOverlay(0, 0, 0, duration);
        textOverlay.setOverlayEffectByPath(ending_effect_path);
        /*尾段暂不支持HDR视频*/
        textOverlay.setNeedHdr(false);

        clip.mTextOverlay = textOverlay;
        clip.nDurationMs = duration;
        clip.nUserSetDurationMs = duration;
        return clip;
    }

    /**
     * In this form nRGBColor keeps its default of 0 and mTextOverlay stays null, so rendering must
     * take the mExtendEffect branch.
     */
    public static VideoEndingClip createExtendClip(ExtendEffect effect) {
        VideoEndingClip clip = new VideoEndingClip();
        clip.setExtendEffect(effect);
        return clip;
    }

    @Override
    public Clip cloneClip() {
        // Copies the color, the duration and the result of TextOverlay.clone(); a null overlay
        // stays null in the copy.
        VideoEndingClip clone = new VideoEndingClip(nRGBColor);
        Logger.i(TAG, "cloneClip " + hashCode() + " to " + clone.hashCode());
        clone.setDuration(getDuration());
        clone.mTextOverlay = this.mTextOverlay == null ? null : (TextOverlay) this.mTextOverlay.clone();
        return clone;
    }

    @Override
    protected RenderData onGetRenderData(LayerRender render, int timelineMs, int timelineDurationMs, boolean isPreview) {
        // Delegates with nextClipDurationMs fixed at 0.
        return getOriginRenderData(render, timelineMs, timelineDurationMs, 0, isPreview);
    }

    public RenderData getOriginRenderData(LayerRender render, int timelineMs, int timelineDurationMs, int nextClipDurationMs, boolean isPreview){
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "getOriginRenderData " + hashCode());
        }
        long startTime = System.currentTimeMillis();

        if (mExtendEffect != null) {
            // A missing array or an id of zero or below means the target texture does not exist
            // yet, so one is created at the current surface size.
            if (mDstTexture == null || mDstTexture[0] <= 0) {
                mDstTexture = new int[1];
                mDstTexture[0] = GlUtil.createTexture2D(render.getSurfaceWidth(),render.getSurfaceHeight());
            }
            // Init runs only once while it succeeds. On a non-zero result the frame is null and
            // the flag stays false, so init is tried again on the next call.
            if (!mExtendEffectHasInit) {
                Logger.i(TAG, " ExtendEffect init");
                int ret = mExtendEffect.init();
                if (ret != 0) {
                    Logger.w(TAG, "ExtendEffect init error.");
                    return null;
                }
                mExtendEffectHasInit = true;
            }
            int ret = mExtendEffect.renderFrame(0, mDstTexture, render.getSurfaceWidth(), render.getSurfaceHeight(), 0, timelineMs, nDurationMs);
            // Blend state and the default framebuffer binding are restored before ret is checked,
            // so a failed effect call still leaves them reset.
            render.setDefaultBlendFunc();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            if (ret != 0) {
                Logger.w(TAG, "buildVideoEndingClipData onGetRenderData failed, ret:" + ret);
                return null;
            }
            int  mDstTextureID = mDstTexture[0];
            RenderData renderData = RenderData.creatRenderData(mDstTextureID,render.getSurfaceWidth(),render.getSurfaceHeight(),TextureType.Bitmap);

            Logger.i(TAG, "buildVideoEndingClipData onGetRenderData" + (System.currentTimeMillis() - startTime) + " hashcode " + hashCode() + " mExtendEffect " + mExtendEffect);
            return renderData;
        }

        render.setDefaultBlendFunc();

        // A size change frees the cached framebuffer, so the next check allocates one at the new
        // surface size.
        if (mClipFrameBufferObject != null && mClipFrameBufferObject.isSizeChanged(render.getSurfaceWidth(), render.getSurfaceHeight())) {
            mClipFrameBufferObject.release();
            mClipFrameBufferObject = null;
        }
        if (mClipFrameBufferObject == null) {
            mClipFrameBufferObject = new FrameBufferObjectUtils(render.getSurfaceWidth(), render.getSurfaceHeight());
        }
        // Draws between push and pop go into the clip framebuffer: it is cleared, filled with
        // nRGBColor, and then the text overlay is drawn on top.
        render.pushFBOHandler(mClipFrameBufferObject);

        mClipFrameBufferObject.clearBuffer();
        RenderData backColor = new RenderData();
        backColor.eTextureType = TextureType.Color;
        backColor.setColor(nRGBColor);
        render.drawColor(backColor);


        // The overlay's play window is reset to 0..nDurationMs on every frame before it draws.
        mTextOverlay.setPlayTime(0, nDurationMs);
        mTextOverlay.renderFrame(render, timelineMs, nDurationMs, timelineDurationMs);

        render.popFBOHandler();

        RenderData renderData = RenderData.creatRenderData(mClipFrameBufferObject.getColorTextureID(), render.getSurfaceWidth(), render.getSurfaceHeight(), TextureType.Bitmap);
        // This path returns the framebuffer texture with a vertical-flip texture transform; the
        // effect path sets no transform.
        renderData.setTextureTransifoMatrix(MatrixUtils.MatrixFlipV);
        return renderData;
    }

    @Override
    public TextOverlay getTextOverlay(){
        return mTextOverlay;
    }

    @Override
    protected void onStopVideo() {
        // Effect-form clips have no overlay, hence the null check.
        if (mTextOverlay != null) {
            mTextOverlay.release();
        }
    }

    @Override
    protected void onStopAudio() {

    }

    @Override
    public void stop() {
        // Stop covers video only; onStopAudio does nothing.
        stopVideo();
    }

    @Override
    public void setBackgroundMode(int videoOutMode, int fixWidth, int fixHeight) {
        /** 纯色背景暂不支持setBackgroundMode */
    }
}
