package com.vivo.videoeditorsdk.videoeditor;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.Surface;

import com.vivo.imageprocess.videoprocess.VideoCustomEffect;
import com.vivo.videoeditorsdk.effect.UserTextInfo;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.MainLayer;
import com.vivo.videoeditorsdk.layer.TextOverlay;
import com.vivo.videoeditorsdk.render.BlendRender;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.Logger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public class VideoFactory implements VideoProject.DataChangeListener, VideoRenderView.VideoSurfaceListener {

    static String TAG = "VideoFactory";
    VideoProject mVideoProject ;
    EventNotify mEventNotify;
    int nFirstFrameptsMS = 0;
    boolean isFirstFrameShown = false;
    VideoRenderThread mRenderThread;
    VideoState mState;
    SeekingState mSeekingState;
    ExportState mExportState;
    private EventHandler mEventHandler;
    String mVideoMime;
    boolean bFullDolbyEdit= false;
    MainLayer mMainlayer;
    boolean bReleaseImageProcess;

    /**
     * 视频预览渲染监听
     */
    VideoRenderListener mVideoRenderListener;

    public interface VideoRenderListener {
        /**
         * 开始预览渲染回调
         */
        void onRenderStart();

        /**
         * 结束预览渲染回调
         */
        void onRenderStop();
    }

    interface AVSyncMaster{

        int getDiff(int pts);
    }

    class VideoRenderThread extends Thread implements AVSyncMaster{

        Looper mLooper;
        VideoEventHandler mVideoEventHandler;
        EGLHolder mEGLHolder;
        Surface mTargetSruface;
        int nViewPortWidth;
        int nViewPortHeight;
        LayerRender mLayerRender;
        boolean mCreateEGLError = false;
        int nVideoPtsMs = 0;
        boolean hasDropShowFrame = false;
        boolean mRendering = false;
        boolean bNotifyStarted = false;
        boolean isPreviewMode;
        Bitmap mCurrentBlurFrameBitmap;
        private long lastShowFrameCostMs;
        private int mContinuousShowFrameCnt = 0;

        int nRenderFrameRate ;
        Lock mThreadStartLock;
        Condition mStartCondition;
        Lock mStopLock;
        Condition  mStopDoneCondtion;
        Lock mCurrentBlurFrameLock;
        Condition mCurrentBlurFrameCondition;

        static final int setBokehEnable = 24;

        class VideoEventHandler extends Handler{

            private boolean mIsPauseFrame ;
            public VideoEventHandler(Looper looper){
                super(looper);
            }
            int calculateFrameFrameCount(int ptsMs){
                // Frame count at nRenderFrameRate: 30 fps and 1010 ms give 30 (30.3 truncated).
                return (int)(nRenderFrameRate * ptsMs / 1000L);
            }
            int calculateFramePtsMs(int frameCount) {
                // Inverse of the above: 45 frames at 30 fps give 1500 ms. The product is computed
                // in long.
                return (int)((long)frameCount * 1000 /nRenderFrameRate);
            } ;
        }

        public Bitmap getCurrentBlurFrame(int expectWidth,int expectHeight) {
            try{
                mCurrentBlurFrameLock.lock();
                if(mCurrentBlurFrameBitmap != null) {
                    mCurrentBlurFrameBitmap.recycle();
                    mCurrentBlurFrameBitmap = null;
                }
                mVideoEventHandler.sendMessage(
                        mVideoEventHandler.obtainMessage(17, expectWidth, expectHeight));
                // Waits at most 100 ms (100 * 1000 * 1000 ns) for the render thread to handle
                // message 17. The old bitmap was recycled and cleared above, so after a timeout
                // the result may be null.
                mCurrentBlurFrameCondition.awaitNanos(100 * 1000 * 1000);
            }catch (InterruptedException e){
                Logger.e(TAG, "getCurrentBlurFrame timeout " + e);
            }finally {
                mCurrentBlurFrameLock.unlock();
            }
            return mCurrentBlurFrameBitmap;

        }

        @Override
        public void run(){
            Thread.currentThread().setName("VideoRenderThread");
            if(Logger.getIsDebug())
                Logger.d(TAG, "VideoRenderThread start " + this.hashCode());
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
            Looper.prepare();
            mLooper = Looper.myLooper();
            mVideoEventHandler = new VideoEventHandler(mLooper);

            try{
                // The handler is created before this signal, so a thread waiting on
                // mStartCondition can post messages as soon as it wakes.
                mThreadStartLock.lock();
                mStartCondition.signal();
            }finally {
                mThreadStartLock.unlock();
            }

            // Blocks until the looper quits. The cleanup below, including the EGL release in
            // stopRender, runs on this render thread.
            Looper.loop();
            mRenderThread = null;
            mVideoEventHandler = null;
            mLooper = null;

            // onRenderStop is sent only if onRenderStart was sent, so the two callbacks stay
            // paired.
            if(bNotifyStarted) {
                bNotifyStarted = false;
                if(mVideoRenderListener != null)
                    mVideoRenderListener.onRenderStop();
            }

            stopRender();
            if(Logger.getIsDebug())
                Logger.d(TAG, "VideoRenderThread stop " + this.hashCode());
        }

        void startProcess() {
            mVideoEventHandler.removeMessages(8);
            mRendering = true;
            // A queued 1 or 18 means rendering is already scheduled. Pending 8 is still removed
            // and mRendering still set before this check.
            if (mVideoEventHandler.hasMessages(1) || mVideoEventHandler.hasMessages(18)) {
                Logger.w(TAG, "VideoRenderThread already stated");
                return;
            }
            Logger.v(TAG, "VideoRenderThread startProcess nVideoPtsMs " + nVideoPtsMs);

            // For dolby-vision export without full Dolby edit and outside preview, no rendering
            // message is queued.
            if(bFullDolbyEdit || !"video/dolby-vision".equals(mVideoMime) || isPreviewMode || !mVideoMime.equals("video/dolby-vision"))
            {
                // At pts 0 the first frame goes through message 18 with nFirstFrameptsMS as arg1.
                // Otherwise rendering resumes with message 1.
                if (nVideoPtsMs == 0) {
                    mVideoEventHandler.sendMessage(
                            mVideoEventHandler.obtainMessage(18,nFirstFrameptsMS, 0));
                    Logger.v(TAG, "setCoverByTime sendMessage nFirstFrameptsMS: "+nFirstFrameptsMS);
                } else {
                    queueMessage(1);
                }
            }
            else
             Logger.w(TAG, "export to dolby-vision without RenderNextFrame");
        }

        void renderNextClip(int frameCount) {
            mVideoEventHandler.sendMessage(
                    mVideoEventHandler.obtainMessage(20, frameCount, 0));
        }

        void showFrame(int ptsMs) {
            if (mEGLHolder != null) {
                long startShowFrameTimeMs = SystemClock.elapsedRealtime();
                // Buffers are swapped only when the count is zero. Later calls just log and
                // increase the count.
                if (mContinuousShowFrameCnt == 0) {
                    // Presentation time is in nanoseconds: 1500 ms gives 1,500,000,000 ns. The
                    // cast to long comes first because an int would overflow above about 2147 ms.
                    mEGLHolder.setPresentationTime(mEGLHolder.getDisplaySurface(), (long) ptsMs * 1000 * 1000);
                    try {
                        mEGLHolder.swapBuffer(mEGLHolder.getDisplaySurface());
                    } catch (Exception e) {
                        Logger.e(TAG, "showFrame error! " + e);
                        // If the swap fails, return before counting and before any listener is
                        // notified.
                        return;
                    }
                } else {
                    Logger.e(TAG, "Continue showFrame " + (mContinuousShowFrameCnt + 1) + " times without glDraw");
                }
                lastShowFrameCostMs = SystemClock.elapsedRealtime() - startShowFrameTimeMs;
                Logger.v(TAG, "VideoRenderThread showFrame " + ptsMs + " cost time "
                        + lastShowFrameCostMs);
            }
            mContinuousShowFrameCnt ++;
            // The first-frame and render-start callbacks are skipped during export, and each is
            // sent once, guarded by its flag.
            if (mState != mExportState) {
                if (!isFirstFrameShown) {
                    isFirstFrameShown = true;
                    mEventNotify.notifyFirstFrameShown();
                }

                if(!bNotifyStarted) {
                    bNotifyStarted = true;
                    if(mVideoRenderListener != null)
                        mVideoRenderListener.onRenderStart();
                }
            }
        }

        void stopProcess() {
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "Stop video thread");
            }
            try{
                mStopLock.lock();
                queueMessage(4);
                // The lock is held while message 4 is queued, so the render thread cannot signal
                // mStopDoneCondtion before this await releases the lock. Blocks until that signal
                // arrives.
                mStopDoneCondtion.await();

            } catch (InterruptedException e) {
                Logger.e(TAG, "VideoRenderThread stopProcess exception " + e);
            }finally {
                mStopLock.unlock();
            }
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "Stop video thread done");
            }
        }

        void seekTo(int targetPtsMs){
            if(Logger.getIsDebug()) {
                Logger.v(TAG, "VideoRenderThread doSeek " + targetPtsMs);
            }
            // Negative targets are rejected without queueing anything.
            if(targetPtsMs < 0)
            {
                Logger.e(TAG, "VideoRenderThread invalid seek target" + targetPtsMs);
                return;
            }

            // Only the latest seek target is kept. A pending seek is replaced.
            mVideoEventHandler.removeMessages(5);
            mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(5, targetPtsMs, 0));
        }

        public void setBokehEnable(boolean enable) {
            // The boolean travels as arg1: 1 for enabled, 0 for disabled.
            mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(setBokehEnable, enable ? 1 : 0, 0));
        }

        public void setFocusPoint(int pointX, int pointY){
            mVideoEventHandler.sendMessage(
                    mVideoEventHandler.obtainMessage(22, pointX, pointY));
        }

        void setupSurface(Surface surface, int viewPortWidth, int viewPortHeight) {
            // while a seek is pending the frame is not shown again here
            boolean checkIfShowFrame = true;
            // While seeking, or while mEventHandler has message 1 pending, the frame is not shown
            // again.
            if (mState == mSeekingState || (mEventHandler != null && mEventHandler.hasMessages(1))) {
                Logger.i(TAG, "setupSurface in seeking");
                checkIfShowFrame = false;
            }
            // Text and render state are updated only when the surface or the viewport size
            // changes.
            if(mTargetSruface != surface || nViewPortWidth != viewPortWidth || nViewPortHeight != viewPortHeight){
                Logger.i(TAG, "VideoRenderThread setupSurface width " + viewPortWidth +
                        " height " + viewPortHeight);
                mTargetSruface = surface;
                nViewPortWidth = viewPortWidth;
                nViewPortHeight = viewPortHeight;
                Clip tmpClip = null;
                if(mVideoProject.mMainCliplist.size() !=0 ){
                    for (int i = 0; i < mVideoProject.mMainCliplist.size(); i++) {
                        tmpClip = mVideoProject.mMainCliplist.get(i);
                        if(tmpClip != null && tmpClip.getTextOverlay() != null && tmpClip.getTextOverlay().getUserTextInfo() != null){
                            // Clips with text scale 0 are left as they are. Otherwise width =
                            // viewport width * scale, rounded: 1080 * 0.5 = 540.
                            if (tmpClip.getTextOverlay().getUserTextInfo().getTextScale() != 0) {
                                TextOverlay textOverlay = tmpClip.getTextOverlay();
                                textOverlay.setisSurfaceChanged(true);
                                UserTextInfo userTextInfo = textOverlay.getUserTextInfo();
                                float textScale = userTextInfo.getTextScale();
                                int textAreaWidth = nViewPortWidth;
                                userTextInfo.setTextAreaWidth(Math.round(textAreaWidth * textScale));
                            }
                        }
                    }
                }

                // Pending 6 and 9 are removed first, so at most one of each is queued.
                mVideoEventHandler.removeMessages(6);
                mVideoEventHandler.removeMessages(9);
                if (bFullDolbyEdit ||  isPreviewMode ||!mVideoMime.equals("video/dolby-vision")) {
                    queueMessage(6);
                }
                // A show that was dropped earlier is replayed on the new surface, even during a
                // seek.
                if(hasDropShowFrame)
                {
                    hasDropShowFrame = false;
                    checkIfShowFrame = true;
                }
            }

            if(checkIfShowFrame) {
               queueMessage(9);
            }
         }

        void stopClip(Clip clip, int stopFrameCount) {
            mVideoEventHandler.sendMessage(
                    mVideoEventHandler.obtainMessage(21, stopFrameCount,0, clip));
        }

        /**
         * The EGL holder is released last, after the objects that render with it, and its error
         * flag is reset with it.
         */
        void stopRender() {
            releaseClipFBO();
            if (null != mMainlayer) {
                mMainlayer.releaseRender();
            }
            if(mLayerRender != null)
            {
                mLayerRender.release();
                mLayerRender = null;
            }
            if( bReleaseImageProcess) {
                VideoCustomEffect.releaseEffect();
            }

            if (mVideoProject != null) {
                mVideoProject.getTimelineEffectManager().releaseEffects();
            }

            if(mEGLHolder != null)
            {
                Logger.i(TAG, "stopRender");
                mEGLHolder.release();
                mEGLHolder = null;
                mCreateEGLError = false;
            }
        }

        RenderData getCurrentRenderData(int ptsMs, boolean isEncodeMode, boolean isCurrentClip) {
            if(mLayerRender == null){
                Logger.w(TAG, "getCurrentRenderData mLayerRender is null");
                return null;
            }
            if(Logger.getIsDebug())
                Logger.v(TAG, "VideoRenderThread getCurrentRenderData start ptsMs " + ptsMs);
            // Push and pop keep the main layer's transforms from carrying over into the next call.
            mLayerRender.getRenderMatrix().pushMatrix();
            RenderData renderData = mMainlayer.getCurrentRenderData(mLayerRender, ptsMs,50, isEncodeMode, isCurrentClip);
            mLayerRender.getRenderMatrix().popMatrix();
            return  renderData;
        }

    /**
     * Draws renderData into a new offscreen texture and reads it back as a bitmap. Needs a current
     * GL context. Returns null for null data.
     */
    Bitmap renderDataToBitmap(RenderData renderData, int width, int height)
    {
        if (renderData == null)
            return null;

        Logger.i(TAG, "renderDataToBitmap");
        int textureId[] = new int[1];
        GlUtil.initTexture(width, height, textureId, GLES20.GL_TEXTURE_2D);
        float[] transformMatrix = renderData.getTextureTransformMatrix();
        BlendRender stillRender = new BlendRender(renderData.eTextureType == TextureType.ExternalImage);
        stillRender.drawTexture(renderData.nTextureId, transformMatrix, 0, textureId[0], width, height, renderData.nLUTTextureId, renderData.getLutType(), renderData.getLUTTextureMixLevel());
        // The draw must finish before the texture is read back.
        GLES20.glFinish();
        Bitmap bitmap = GlUtil.textureToBitmap(textureId[0], width, height, false);
        // The temporary texture and renderer are freed here. The caller owns only the bitmap.
        GLES20.glDeleteTextures(1, textureId, 0);
        stillRender.release();
        return bitmap;
    }

    }
}
