package com.vivo.videoeditorsdk.videoeditor;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.os.Looper;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.core.graphics.a0_2;
import com.vivo.imageprocess.videoprocess.SameStyleTheme;
import com.vivo.imageprocess.videoprocess.VendorVideoTheme;
import com.vivo.imageprocess.videoprocess.VideoCustomEffect;
import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.effect.VideoTheme;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.ImageClip;
import com.vivo.videoeditorsdk.layer.ImageOverlay;
import com.vivo.videoeditorsdk.layer.LogUtils;
import com.vivo.videoeditorsdk.layer.MainLayer;
import com.vivo.videoeditorsdk.layer.OverlayItem;
import com.vivo.videoeditorsdk.layer.TransformParameters;
import com.vivo.videoeditorsdk.layer.VideoEndingClip;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderParam;
import com.vivo.videoeditorsdk.render.VivoEGLExtension;
import com.vivo.videoeditorsdk.stream.movie.FocusPoint;
import com.vivo.videoeditorsdk.theme.SameStyleTemplate;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeditorsdk.themeloader.ExtensibleTheme;
import com.vivo.videoeditorsdk.utils.Logger;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VideoFactory implements VideoProject.DataChangeListener, VideoRenderView.VideoSurfaceListener
{
    static String TAG = "VideoFactory";

    MainLayer mMainlayer;
    VideoProject mVideoProject;
    int nBackgroundColor;
    int nVideoFrameRate;
    boolean bVideoEos;
    int nDurationMs;
    boolean isFirstFrameShown;
    boolean enableFullPreview;
    VE.SurfaceConfig mSurfaceConfig;
    VivoEGLExtension.ColorSpace mColorSpace;
    EGLHolder mMainEGLHolder;
    ExportState mExportState;
    VideoState mState;
    VideoRenderView mThemeView;

    TransformParameters mVideoFactoryParameters;

    Theme mTheme;

    interface AVSyncMaster {
        int getDiff(int ptsMs);
    }

    /**
     * The thread renders frames for preview or export and serves queued requests from other
     * threads. getDiff() lets audio measure its lag behind the last rendered video pts.
     */
    class VideoRenderThread extends Thread implements AVSyncMaster {
        EGLHolder mEGLHolder;
        boolean mCreateEGLError = false;
        LayerRender mLayerRender;

        boolean isPreviewMode;

        Surface mTargetSruface;
        int nViewPortWidth;
        int nViewPortHeight;

        Vector<Integer> mMessageQueue;
        Lock mThreadStartLock;
        Condition mStartCondition;
        Lock mStopLock;
        Lock mEventLock;
        Condition mStopDoneCondtion;
        Lock mRefreshLock;
        Condition mRefreshCondition;
        Lock mCurrentFrameLock;
        Condition mCurrentFrameCondition;
        Lock mCurrentBlurFrameLock;
        Condition mCurrentBlurFrameCondition;

        VideoEventHandler mVideoEventHandler;
        Looper mLooper;
        boolean bForceQuit = false;

        // min ms for a frame
        int mExportInterVal;
        int nVideoPtsMs = 0;
        int nRenderFrameRate;
        static final int getFocusPointList = 25;

        Bitmap mCurrentFrameBitmap;

        private boolean mNeedRefresh = false;
        private int mContinuousShowFrameCnt = 0;

        VideoRenderThread(boolean previewMode) {
            isPreviewMode = previewMode;
            mStopLock = new ReentrantLock();
            mEventLock = new ReentrantLock();
            mStopDoneCondtion = mStopLock.newCondition();
            mMessageQueue = new Vector<Integer>();
            mThreadStartLock = new ReentrantLock();
            mStartCondition = mThreadStartLock.newCondition();
            mRefreshLock = new ReentrantLock();
            mRefreshCondition = mRefreshLock.newCondition();
            mCurrentFrameLock = new ReentrantLock();
            mCurrentFrameCondition = mCurrentFrameLock.newCondition();
            mCurrentBlurFrameLock = new ReentrantLock();
            mCurrentBlurFrameCondition = mCurrentBlurFrameLock.newCondition();

            nRenderFrameRate = nVideoFrameRate;
            // Only preview of an ExtensibleTheme is pinned to 25 fps. Export keeps
            // nVideoFrameRate.
            if (isPreviewMode && mTheme != null && (mTheme instanceof ExtensibleTheme)) {
                // Photo Movie mode
                Logger.i(TAG, "VideoRenderThread set photo movie preview frame rate to " + 25 + "fps");
                nRenderFrameRate = 25;
            }

            try {
                mThreadStartLock.lock();
                // mThreadStartLock is held across start() and released only inside await(), so a
                // start signal sent under this lock cannot arrive before this thread is waiting.
                // If the wait is interrupted, construction goes on after logging, and the handler
                // may still be null; queueMessage checks for that.
                start();
                mStartCondition.await();
            } catch (InterruptedException e) {
                Logger.e(TAG, "VideoRenderThread constructor exception " + e);
            } finally {
                mThreadStartLock.unlock();
            }

            // Export is capped at 70 fps unless any primary clip is larger than 1440x1440
            // (2,073,600 pixels), which drops the cap to 45. The first such clip ends the scan.
            int maxExportFrameRate = 70;
            for (Clip clip : mVideoProject.getPrimaryItems()) {
                int width = clip.getWidth();
                int height = clip.getHeight();
                if (width * height > 1440 * 1440) {
                    maxExportFrameRate = 45;
                    break;
                }
            }
            // A non-zero configured value replaces the computed cap. Zero keeps it.
            if (VideoEditorConfig.getV3ExportFps() != 0) {
                maxExportFrameRate = VideoEditorConfig.getV3ExportFps();
            }
            if (mVideoProject.isMovieEditMode()) {
                ValueLogger.logWithValue(maxExportFrameRate, "cameraExportFPS ", TAG);
            }
            // Integer division: 70 fps gives 14 ms and 45 fps gives 22 ms.
            mExportInterVal = 1000 / maxExportFrameRate;

        }

        @Override
        public int getDiff(int ptsMs) {
            // Outside export this returns Integer.MAX_VALUE, and after end of stream it returns 0.
            // Otherwise the result is ptsMs minus the last rendered video pts, so 1040 against
            // 1000 gives 40.
            if (mState != mExportState) {
                return Integer.MAX_VALUE;
            }
            if (bVideoEos) {
                return 0;
            }
            return ptsMs - nVideoPtsMs;
        }



        void initRender() {
            isFirstFrameShown = false;
            // Any previous render is stopped before a new EGL holder replaces mEGLHolder.
            stopRender();
            Logger.i(TAG, "initRender");
            try {
                mEGLHolder = EGLHolder.createEGLHolder(mSurfaceConfig);
                // A color space attribute list is passed only for preview with a non-default color
                // space. The list must end with EGL_NONE. In every other case null is passed.
                boolean hasColorSpace = mColorSpace != null && mColorSpace.getVal() != VivoEGLExtension.ColorSpace.COLORSPACE_DEFAULT.getVal() && isPreviewMode;
                int[] colorSpaces = hasColorSpace ? new int[]{12445, mColorSpace.getVal(), EGL14.EGL_NONE}: null;
                mEGLHolder.createDisplaySurface(mTargetSruface, colorSpaces);
                mEGLHolder.makeCurrent(mEGLHolder.getDisplaySurface());
            } catch (Exception e) {
                a0_2.d("createEGLHolder failed! ", TAG, e);
                // This returns before mLayerRender is created, so renderFrame and renderCoverFrame
                // answer UNKNOWN afterwards.
                mCreateEGLError = true;
                return;
            }

            mLayerRender = new LayerRender(mSurfaceConfig == VE.SurfaceConfig.SURFACE_RGBA_10_BIT);
            mLayerRender.setPriviewMode(isPreviewMode);
            mLayerRender.setViewPortSize(nViewPortWidth, nViewPortHeight);
            mLayerRender.startRenderThread();
            if(mVideoProject != null) {
                mVideoProject.setViewPortSize(nViewPortWidth, nViewPortHeight);
                VideoTheme videoTheme = mVideoProject.getVideoTheme();
                if (videoTheme != null) {
                    videoTheme.setAspect(mLayerRender.getSurfaceRatio());
                    videoTheme.setViewPortSize(nViewPortWidth, nViewPortHeight);
                    videoTheme.updateRenderEngine();
                    if (videoTheme instanceof VendorVideoTheme) {
                        String effectPath = ((VendorVideoTheme) videoTheme).getEffectPath();
                        VideoCustomEffect.getEffectInstance().preLoadVideoTheme(effectPath,nViewPortWidth, nViewPortHeight);
                    }
                }
            }

            // A pending message 3 is dropped and becomes a single message 1, unless a 1 is already
            // queued.
            if (mVideoEventHandler.hasMessages(3)) {
                mVideoEventHandler.removeMessages(3);
                if (!mVideoEventHandler.hasMessages(1)) {
                    queueMessage(1);
                }
            }
        }

        void onStopEvent() {
            try {
                mStopLock.lock();
                mStopDoneCondtion.signalAll();
            } finally {
                mStopLock.unlock();
            }
        }

        void pause() {
            Logger.i(TAG, "VideoRenderThread pause()");
            queueMessage(8);
        }

        void quit() {
            // The flag is set before stopProcess() so the stop path can see a forced quit. join()
            // waits for run() to end, so quit() must not be called on this thread itself.
            bForceQuit = true;
            stopProcess();
            mLooper.quit();
            try {
                this.join();
            } catch (InterruptedException e) {
                Logger.e(TAG, "VideoRenderThread quit join exception " + e);
            }
        }

        void queueMessage(int type) {
            if (mVideoEventHandler != null) {
                mVideoEventHandler.sendEmptyMessage(type);
            }
        }

        void clearMessage() {
            // Only pending messages 1 and 3 are removed. Every other queued type stays.
            mVideoEventHandler.removeMessages(1);
            mVideoEventHandler.removeMessages(3);
        }

        void clipFastSeekTo(int positionUs, int funcType, Pair<Size, Clip> clipPair) {
            if (Logger.getIsDebug()) {
                LogUtils.logVerbose(positionUs, "VideoRenderThread clipFastSeekTo ", TAG);
            }

            // Negative targets are rejected here and never reach the handler.
            if (positionUs < 0) {
                androidx.savedstate.a_2.b(positionUs, "VideoRenderThread invalid clipFastSeekTo target", TAG);
                return;
            }

            // Only the newest seek is kept: an older pending 19 is removed before the new one is
            // queued. arg1 carries positionUs, arg2 carries funcType and obj carries clipPair.
            mVideoEventHandler.removeMessages(19);
            mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(19,
                    positionUs, funcType, clipPair));
        }

        public void refreshVideo() {
            try {
                mRefreshLock.lock();
                if (mVideoEventHandler != null) {
                    // Refreshes are coalesced. If a message 9 is still queued, only mNeedRefresh
                    // is set instead of queuing a second one.
                    if (mVideoEventHandler.hasMessages(9)) {
                        mNeedRefresh = true;
                    } else {
                        mVideoEventHandler.sendEmptyMessage(9);
                    }
                }
                // The wait is capped at 100 ms. ret is false on timeout, and the caller goes on
                // either way.
                boolean ret = mRefreshCondition.await(100, TimeUnit.MILLISECONDS);
                Logger.i(TAG, "refreshVideo done ret:" + ret);
            } catch (Exception e) {
                Logger.e(TAG, "refreshVideo failed " + e);
            } finally {
                mRefreshLock.unlock();
            }
        }

        public LinkedList<FocusPoint> getFocusPointList(){
            try {
                // This method uses the same lock and condition as refreshVideo, so the two waits
                // never overlap.
                mRefreshLock.lock();
                android.os.Message msg = mVideoEventHandler.obtainMessage(25);
                mVideoEventHandler.sendMessage(msg);
                // The list is read from msg.obj after at most 100 ms. On an exception, null is
                // returned.
                mRefreshCondition.await(100, TimeUnit.MILLISECONDS);
                return (LinkedList<FocusPoint>) msg.obj;
            }catch (Exception e) {
                Logger.e(TAG, "refreshVideo failed " + e);
            }finally {
                mRefreshLock.unlock();
            }
            return null;
        }

        public void removeFocusPoint(FocusPoint point) {
            mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(23, point));
        }

        public Bitmap getCurrentBlurFrame() {
            return  getCurrentBlurFrame(-1, 0);
        }

        public Bitmap getCurrentFrame(int x,int  y) {
            try {
                mCurrentFrameLock.lock();
                // The previous bitmap is recycled before a new one is requested, so a bitmap
                // returned by an earlier call must not be used after this call.
                if (mCurrentFrameBitmap != null) {
                    mCurrentFrameBitmap.recycle();
                    mCurrentFrameBitmap = null;
                }
                mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(16, x, y));
                // 100_000_000 ns is 100 ms. If no frame arrives in time, null is returned.
                mCurrentFrameCondition.awaitNanos(100_000_000L);
            } catch (InterruptedException e) {
                Logger.e(TAG, "getCurrentFrame timeout " + e);
            } finally {
                mCurrentFrameLock.unlock();
            }
            return mCurrentFrameBitmap;
        }

        RenderData getCurrentRenderData(int ptsMs) {
            return getCurrentRenderData(ptsMs, false, false);
        }

        Bitmap renderDataToBitmap(RenderData renderData) {
            return renderDataToBitmap(renderData, renderData.getTextureWidth(), renderData.getTextureHeight());
        }

        ErrorCode renderCoverFrame() {
            if (mLayerRender == null) {
                Logger.w(TAG, "renderCoverFrame mLayerRender is null");
                return ErrorCode.UNKNOWN;
            }
            try {
                mLayerRender.renderFrameBegain();
                mLayerRender.getRenderMatrix().pushMatrix();

                Clip coverClip = mVideoProject.getCoverClip();
                coverClip.setSharedEGLHolder(mMainEGLHolder);
                // Export mode is turned on only for the single getRenderData call and is reset
                // before the null check.
                coverClip.setExportMode(true);
                RenderData rd;
                if (coverClip instanceof ImageClip) {
                    rd = coverClip.getRenderData(mLayerRender, 0, 30, 0,33);
                } else {
                    rd = coverClip.getRenderData(mLayerRender, 0, 500, false);
                }
                coverClip.setExportMode(false);
                if (rd == null) {
                    return ErrorCode.UNKNOWN;
                }
                mLayerRender.drawTexture(rd);
                mLayerRender.renderFrameDone();
            } catch (Exception e) {
                Logger.e(TAG, "VideoRenderThread renderCoverFrame failed! " + e);
                return ErrorCode.UNKNOWN;
            } finally {
                // This pop balances the push above on every path after the push, including the
                // return on a null rd.
                mLayerRender.getRenderMatrix().popMatrix();
            }

            return ErrorCode.NONE;
        }

        void prepareVideoFrame(int ptsMs, boolean isSeeking) {
            mMainlayer.prepareVideoFrame(ptsMs, isSeeking);
            List<OverlayItem> overlays = mVideoProject.getOverlayItemList();
            for (int i = 0; i < overlays.size(); ++i) {
                OverlayItem overlayItem = overlays.get(i);
                boolean isStartOk = false;
                // A start time of -1 means the overlay is always eligible. Image overlays are
                // prepared 2000 ms ahead and others 1000 ms ahead. For a start of 5000, an image
                // overlay is prepared from pts 3000 and other overlays from 4000.
                if (overlayItem.getStartTime() == -1 || (overlayItem instanceof ImageOverlay && ptsMs + 2000 >= overlayItem.getStartTime())
                        || ptsMs + 1000 >= overlayItem.getStartTime()) {
                    isStartOk = true;
                }
                boolean isEndOk = false;
                // An end time of -1 leaves the overlay open-ended.
                if (ptsMs <= overlayItem.getEndTime() || overlayItem.getEndTime() == -1) {
                    isEndOk = true;
                }
                if (isStartOk && isEndOk) {
                    overlayItem.prepareVideoFrame(ptsMs, isSeeking);
                } else {
                    // An overlay outside its window is stopped rather than skipped, so it gives up
                    // its video until it falls inside the window again.
                    overlayItem.stopVideo();
                }
            }
        }

        boolean isFirstFrameShown() {
            return isFirstFrameShown;
        }

        ErrorCode renderFrame(int ptsMs, boolean isSeeking) {
            if (mLayerRender == null) {
                Logger.w(TAG, "renderFrame mLayerRender is null");
                return ErrorCode.UNKNOWN;
            }
            try {
                long beginTime = System.currentTimeMillis();
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "VideoRenderThread renderFrame start ptsMs " + ptsMs);
                }

                if (mThemeView != null && mVideoFactoryParameters != null) {
                    if (Logger.getIsDebug()) {
                        Logger.v(TAG, "VideoRenderThread Debug matrix " + " view size: " +
                                ((View) mThemeView).getWidth() + "x" + ((View) mThemeView).getHeight() + " transform " + mVideoFactoryParameters.toString());
                    }
                }

                mLayerRender.renderFrameBegain();
                mLayerRender.getRenderMatrix().pushMatrix();
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "VideoRenderThread renderFrame renderFrameBegain");
                }

                RenderParam param = null;
                // A background color is drawn only when a transform or a theme is present.
                if (mVideoFactoryParameters != null || mTheme != null) {
                    param = new RenderParam();
                    if (mVideoFactoryParameters != null) {
                        // The quad takes its size from the transform when there is one. Otherwise
                        // it uses the surface ratio by 1.0.
                        param.setFullScreenRectangleVertex(mVideoFactoryParameters.getWidth(),
                                mVideoFactoryParameters.getHeight());
                    } else {
                        param.setFullScreenRectangleVertex(mLayerRender.getSurfaceRatio(), 1.0f);
                    }
                }
                long setfullscreenvertextTime = System.currentTimeMillis();

                if (param != null) {
                    RenderData rd = new RenderData();
                    rd.setColor(nBackgroundColor);
                    mLayerRender.drawColor(param, rd);
                }

                if (mVideoFactoryParameters != null) {
                    // The rotation is negated on a clone, so mVideoFactoryParameters itself is
                    // never changed by rendering.
                    TransformParameters backParams = mVideoFactoryParameters.cloneItem();
                    backParams.setRotation(
                            -mVideoFactoryParameters.rotationX,
                            -mVideoFactoryParameters.rotationY,
                            - mVideoFactoryParameters.rotationZ);
                    mLayerRender.getRenderMatrix().applyTransform(backParams,
                            true, true, true);
                }
                long applyTransformeTime = System.currentTimeMillis();
                // The main layer, its additional data, the overlays and the same-style template
                // are rendered in this order. Any failure returns early, so renderFrameDone() is
                // skipped, while the finally block still pops the matrix.
                int result = mMainlayer.renderFrame(mLayerRender, ptsMs, nDurationMs, 30,
                        isSeeking, isPreviewMode && enableFullPreview);
                if (result != ErrorCode.NONE.getValue()) {
                    Logger.w(TAG, "VideoRenderThread renderFrame mainlayer failed " + result + " pts " +
                            ptsMs);
                    return ErrorCode.fromValue(result);
                }
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "VideoRenderThread renderFrame renderMainlayer done");
                }

                long beforeRenderadditional;
                beforeRenderadditional = System.currentTimeMillis();
                result = mMainlayer.renderAdditionalData(mLayerRender, ptsMs, nDurationMs, 30);
                if (result != ErrorCode.NONE.getValue()) {
                    Logger.w(TAG, "VideoRenderThread renderAdditionalData mainlayer failed " + result + " pts " +
                            ptsMs);
                    return ErrorCode.fromValue(result);
                }
                long afterRenderadditional;
                afterRenderadditional = System.currentTimeMillis();
                List<OverlayItem> overlays = mVideoProject.getOverlayItemList();
                for (int i = 0; i < overlays.size(); ++i) {
                    OverlayItem overlayItem = overlays.get(i);
                    // Only overlays that are visible at ptsMs are rendered. A non-zero result from
                    // any of them aborts the frame.
                    if (overlayItem.isVisible(ptsMs)) {
                        if (overlayItem.renderFrame(mLayerRender, ptsMs, nDurationMs, 30) !=
                                0) {
                            Logger.w(TAG, "VideoRenderThread renderFrame OverlayItem failed " + result);
                            return ErrorCode.UNKNOWN;
                        }
                    }
                }
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "VideoRenderThread renderFrame renderOverlayItem done " + (System.currentTimeMillis() - beginTime));
                }

                long afterrenderoverlay;
                afterrenderoverlay = System.currentTimeMillis();

                SameStyleTemplate sameStyleTemplate = mVideoProject.getSameStyleTheme();
                if (sameStyleTemplate instanceof SameStyleTheme) {
                    int duration = nDurationMs;
                    // A trailing VideoEndingClip is excluded from the template's span. With
                    // nDurationMs 30000 and a 3000 ms ending, the template is drawn only up to pts
                    // 27000.
                    Clip lastClip = mVideoProject.getClip(mVideoProject.getClipCount() - 1, true);
                    if (lastClip instanceof VideoEndingClip) {
                        duration -= lastClip.getDuration();
                    }
                    if (ptsMs <= duration) {
                        sameStyleTemplate.renderFrame(mLayerRender, ptsMs, nDurationMs, 30);
                    }
                }
                long currentTime;
                mLayerRender.renderFrameDone();
                currentTime = System.currentTimeMillis();
                Logger.i(TAG, "VideoRenderThread renderFrame done pts " + ptsMs + " step 1: " +
                        (afterrenderoverlay - beginTime) + " step 2: " + (currentTime - afterrenderoverlay) +
                        " total: " + (currentTime - beginTime));
                // A warning is logged only when the work before the template pass takes longer
                // than 60 ms. The log splits that time into vertex setup, transform, main layer,
                // additional data and overlays.
                if ((afterrenderoverlay - beginTime) > 60) {
                    Logger.w(TAG, "VideoRenderThread renderFrame block@ "+ ptsMs +(setfullscreenvertextTime - beginTime) + "+" + (applyTransformeTime - setfullscreenvertextTime) + "+" + (beforeRenderadditional - applyTransformeTime)
                            +"+"+(afterRenderadditional - beforeRenderadditional) + "+" + (afterrenderoverlay - afterRenderadditional)+"="+(afterrenderoverlay - beginTime) +"ms");
                }
                // The counter is reset only after a frame completes without error.
                mContinuousShowFrameCnt = 0;
            } catch (Exception e) {
                Logger.e(TAG, "VideoRenderThread renderframe failed! " + e);
                return ErrorCode.UNKNOWN;
            } finally {
                // This pop matches the pushMatrix after renderFrameBegain, and it runs on every
                // return taken inside the try block.
                mLayerRender.getRenderMatrix().popMatrix();
            }

            return ErrorCode.NONE;
        }
    }

}
