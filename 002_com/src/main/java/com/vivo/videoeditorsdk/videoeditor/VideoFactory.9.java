package com.vivo.videoeditorsdk.videoeditor;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.a_2;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.concurrent.futures.b_2;
import androidx.constraintlayout.core.state.c_2;
import androidx.constraintlayout.core.state.d_2;
import androidx.constraintlayout.core.state.e_2;
import com.vivo.videoeditorsdk.api.ApiLogHelper;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.MainLayer;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.stream.movie.FocusPoint;
import com.vivo.videoeditorsdk.stream.movie.MovieManager;
import com.vivo.videoeditorsdk.utils.Logger;
import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public class VideoFactory implements VideoProject.DataChangeListener,VideoRenderView.VideoSurfaceListener{

    static String TAG = "VideoFactory";
    private EventHandler mEventHandler;
    EventNotify mEventNotify;
    BlurImageNotify mBlurImageNotify;

    //external state
    public int StateRecord;
    VideoState mState;
    ExportState mExportState;
    int nExternalState;

    //data member
    VideoProject mVideoProject;
    Surface mSurface;
    int nSurfaceWidth,nSurfaceHeight;
    int nDurationMs;
    boolean bEnableVideoDrop;
    MainLayer mMainlayer;
    int nStartTime,nEndTime;
    boolean bSetTrimTime;
    boolean bFullDolbyEdit;

    int nPreviewStartTimeMs;
    int nPreviewEndtimeMs;
    String mVideoMime;
    AVSyncer mSyncer;
    int nFirstFrameptsMS;
    int nVideoOutputPtsMs;
    boolean bVideoEos;

    interface AVSyncMaster{
        int getDiff(int ptsMs);
    }

    /**
     * Render thread that drives frame rendering, showing and seeking through message codes on its
     * handler. It also acts as an AVSyncMaster.
     */
    class VideoRenderThread extends Thread implements AVSyncMaster{
        static final int removeVideoFocusPoint = 23;

        boolean mRendering = false;
        boolean mCreateEGLError = false;
        LayerRender mLayerRender;
        int nVideoPtsMs = 0;
        int nFrameIndex = 0;
        int nViewPortWidth, nViewPortHeight;
        boolean hasDropShowFrame = false;
        Surface mTargetSruface;
        private long lastShowFrameCostMs;
        int nForwardCount = 1;
        Bitmap mCurrentFrameBitmap;
        Bitmap mCurrentBlurFrameBitmap;
        private boolean mNeedRefresh = false;
        VideoEventHandler mVideoEventHandler;
        boolean bForceQuit = false;
        boolean isPreviewMode;
        int mExportInterVal;
        int nRenderFrameRate;
        Lock mRefreshLock;
        Condition mRefreshCondition;
        Lock mCurrentFrameLock;
        Condition mCurrentFrameCondition;
        Lock mCurrentBlurFrameLock;
        Condition mCurrentBlurFrameCondition;

        /**
         * All rendering state below is changed only from this handler's messages. Code 1 renders
         * the next frame, and code 3 shows it and schedules the following render.
         */
        class VideoEventHandler extends Handler{

            /**
             * True when a rendered frame has no prepared successor, which stops the show step from
             * advancing.
             */
            private boolean mIsPauseFrame;

            @Override
            public void handleMessage(android.os.Message message) {
                int msgType = message.what;
                switch (msgType){
                    case 1: {
                        // render next frame
                        long startTime = SystemClock.elapsedRealtime();
                        if(Logger.getIsDebug()){
                            e_2.a(new StringBuilder("VideoRenderThread RenderNextFrame start "), nVideoPtsMs, VideoFactory.TAG);
                        }

                        int limitedDurationMs = nVideoPtsMs;
                        VideoFactory factory = outerFactory();
                        boolean IsEmptyFrame = (limitedDurationMs > factory.nDurationMs);
                        boolean isTrimEnd = (factory.bSetTrimTime && limitedDurationMs >= factory.nEndTime);
                        // -1 in either preview bound means no preview range, so only the duration
                        // and the trim end can stop playback.
                        boolean isPreviewEnd = (factory.nPreviewStartTimeMs != -1 && factory.nPreviewEndtimeMs != -1 &&
                                limitedDurationMs > factory.nPreviewEndtimeMs);
                        if(IsEmptyFrame || isTrimEnd || isPreviewEnd){
                            c_2.a(new StringBuilder("VO complete pts ").append(nVideoPtsMs)
                                    .append(" nDurationMs ").append(nDurationMs).append(" nStartTime ")
                                    .append(nStartTime).append(" nEndTime ")
                                    .append(nEndTime).append(" nPreviewEndtimeMs "),
                                    nPreviewEndtimeMs, VideoFactory.TAG);
                            VideoFactory outer = outerFactory();
                            // With no preview range set, the reported output position is the end
                            // of the whole timeline, otherwise the preview end.
                            outer.nVideoOutputPtsMs = (outer.nPreviewEndtimeMs == -1 ? outer.nDurationMs : outer.nPreviewEndtimeMs);
                            // Step the frame index back so nVideoPtsMs points at the last frame
                            // that was actually rendered, not the one past the end.
                            nVideoPtsMs = calculateFramePtsMs(--nFrameIndex);
                            // Movie managers of the primary clips are told the final output
                            // position.
                            for(Clip cliplayer : mVideoProject.getPrimaryItems()){
                                MovieManager manager = cliplayer.getMovieManager();
                                if(manager != null){
                                    manager.updateRequestTime(nVideoOutputPtsMs);
                                }
                            }
                            // The third argument passes whether the end came from running past the
                            // total duration.
                            VideoFactory.this.setEos(true,true ,IsEmptyFrame );
                            break;
                        }

                        ErrorCode avsync = renderFrame(limitedDurationMs,true);
                        if(avsync != ErrorCode.NONE && mRendering){
                            if(Logger.getIsDebug()){
                                Logger.v(VideoFactory.TAG,"Render frame failed return "+avsync);
                            }

                            // Retry quickly after a failed render, but back off to 100 ms when the
                            // render reports INVALID_STATE. Retries stop once a forced quit or an
                            // EGL creation error is flagged, and also when rendering has stopped.
                            int sendTime = 1;
                            if(avsync == ErrorCode.INVALID_STATE){
                                sendTime = 100;
                            }
                            if(!bForceQuit && !mCreateEGLError)
                                mVideoEventHandler.sendEmptyMessageDelayed(1,sendTime);
                        } else {
                            //Blur Image
                            if (outerFactory().mBlurImageNotify != null && isPreviewMode) {
                                Logger.i(VideoFactory.TAG,"CaptureCurrentBlurFrame start");
                                mCurrentBlurFrameLock.lock();
                                try {
                                    //capture current frame
                                    RenderData renderData = getCurrentRenderData(nVideoPtsMs);
                                    if (renderData != null) {
                                        mLayerRender.pushFBOHandler(null);
                                        RenderData blurData = renderData.getBlurRenderData(100);
                                        mLayerRender.popFBOHandler();
                                        Bitmap bitmap = renderDataToBitmap(blurData);
                                        outerFactory().mBlurImageNotify.onBlurImageGenerated(bitmap, nVideoPtsMs);
                                        GlUtil.removeTexutre(blurData.nTextureId);
                                    }
                                } finally {
                                    mCurrentBlurFrameLock.unlock();
                                }
                            }

                            mIsPauseFrame = true;

                            // The skip count is reset per frame, so only late frames jump ahead.
                            nForwardCount = 1;
                            if (mRendering) {
                                if(isPreviewMode && outerFactory().bEnableVideoDrop){
                                    int diff = outerFactory().mSyncer.getDiff(nVideoPtsMs);
                                    // Video more than 200 ms behind the sync master skips ahead by
                                    // the lateness plus 100 ms. For example, a diff of -350 gives
                                    // a skip of 450 ms.
                                    if(diff < -200){
                                        int skip = -diff +100;
                                        // Clamp the skip so the target stays 100 ms short of the
                                        // end. For example, with a 10000 ms duration at pts 9700,
                                        // a skip of 450 becomes 200. Within the last 100 ms the
                                        // skip turns non-positive and no frames are dropped.
                                        if(nVideoPtsMs + skip >= outerFactory().nDurationMs){
                                            skip = outerFactory().nDurationMs - nVideoPtsMs - 100;
                                        }

                                        if(skip > 0){
                                            nForwardCount = calculateFrameFrameCount(skip);
                                            StringBuilder builder = new StringBuilder("video late:");
                                            androidx.constraintlayout.motion.widget.a_2.c(builder,
                                                    nVideoPtsMs, " diff:", diff, " skip:");
                                            Logger.w(VideoFactory.TAG, builder.append(nForwardCount).toString());
                                            // Playback must always advance by at least one frame,
                                            // even if the conversion rounds the skip down to zero.
                                            if(nForwardCount <= 0){
                                                nForwardCount = 1;
                                            }
                                        }
                                    }
                                }
                                int nextVideoPtsMs = calculateFramePtsMs(nFrameIndex +
                                        nForwardCount);
                                // Preview flushes GL after every frame. Export only flushes when
                                // the next frame falls in a different clip of the main layer.
                                if(isPreviewMode){
                                    GLES20.glFinish();
                                }else{
                                    int currentIndex = outerFactory().mMainlayer.getTargetClipIndex(nVideoPtsMs);
                                    int targetIndex = mMainlayer.getTargetClipIndex(nextVideoPtsMs);
                                    if(currentIndex != targetIndex){
                                        GLES20.glFinish();
                                    }
                                }
                                prepareVideoFrame(nextVideoPtsMs,isPreviewMode);
                                // Only a frame whose successor was prepared counts as not paused.
                                // If rendering stopped, the flag stays true and the show step will
                                // not advance.
                                mIsPauseFrame = false;
                            }

                            if(!isPreviewMode){
                                VideoProject videoProject = outerFactory().mVideoProject;
                                if(videoProject !=null && videoProject.isNeedExportInterval() && mExportInterVal > 0){
                                    long renderCostMs = SystemClock.elapsedRealtime() - startTime;
                                    // Export pacing spaces frames by mExportInterVal, counting
                                    // this render and the previous show. For example, an interval
                                    // of 40 with a render cost of 15 and a last show cost of 10
                                    // waits 15 ms. The delay is floored at 0.
                                    long delay = Math.max(mExportInterVal - renderCostMs - lastShowFrameCostMs,0L);
                                    Logger.i(VideoFactory.TAG, b_2.b(renderCostMs,
                                            "VideoRenderThread RenderNextFrame renderCostMs:", " lastShowFrameCostMs:")
                                            .append(lastShowFrameCostMs).append(" delay:")
                                            .append(delay).toString());
                                    mVideoEventHandler.sendEmptyMessageDelayed(3,delay);
                                }else{
                                    queueMessage(3);
                                }
                            }else{
                                queueMessage(3);
                            }

                            if(Logger.getIsDebug()){
                                e_2.a(new StringBuilder("VideoRenderThread RenderNextFrame done "), nVideoPtsMs, VideoFactory.TAG);
                            }
                        }
                        break;
                    }
                    case 32: {
                        LinkedList<FocusPoint> movieFocusPoint = mVideoProject.getMovieFocusPoint();
                        if (movieFocusPoint != null) {
                            mEventNotify.notifyMovieFocusPointChanged(2, movieFocusPoint);
                        }
                        break;
                    }
                    case 3: {
                        // show the rendered frame
                        if (isPreviewMode && mRendering) {
                            int diff = outerFactory().mSyncer.getDiff(nVideoPtsMs);
                            // Video more than 10 ms ahead of the sync master is held back and
                            // rechecked every 9 ms instead of being shown early.
                            if (diff > 10) {
                                Logger.i(VideoFactory.TAG, "video fast:" + nVideoPtsMs + " diff:" + diff);
                                mVideoEventHandler.sendEmptyMessageDelayed(3, 9L);
                                break;
                            }
                        }
                        VideoFactory factory = outerFactory();
                        // While recording with a start time set, frames are shown relative to that
                        // start time.
                        if (factory.nExternalState == factory.StateRecord && factory.nStartTime != -1) {
                            showFrame(nVideoPtsMs - factory.nStartTime);
                        } else {
                            showFrame(nVideoPtsMs);
                        }
                        outerFactory().mSyncer.updateSlaveTime(nVideoPtsMs);
                        final VideoFactory videoFactory = outerFactory();
                        videoFactory.nVideoOutputPtsMs = nVideoPtsMs;
                        // && binds tighter than ||, so playback advances when not at end of stream
                        // and still rendering, or when both movie portrait and broken-decoder-only
                        // are off and this frame was not left paused. Any other case falls through
                        // to the pause path below.
                        if (!videoFactory.bVideoEos && mRendering
                                || !VideoEditorConfig.isEnableMoviePortrait()
                                && !VideoEditorConfig.isEnableBrokenDecoderOnly() && !mIsPauseFrame) {
                            nFrameIndex += nForwardCount;
                            nVideoPtsMs = calculateFramePtsMs(nFrameIndex);
                            queueMessage(1);

                            c_2.a(new StringBuilder("VideoRenderThread ShowFrame ptsMs ")
                                    .append(nVideoOutputPtsMs).append(" next frame "), nVideoPtsMs, VideoFactory.TAG);
                            // The reported play time is relative to the trim start when trimming
                            // is set.
                            int playTime = bSetTrimTime ? nVideoOutputPtsMs - nStartTime : nVideoOutputPtsMs;
                            // Time callbacks are not sent during export.
                            if(mState != mExportState){
                                mEventHandler.onTimeChanged(playTime);
                            }
                            break;
                        }

                        // Paused path: reset the syncer so the next start does not compare against
                        // stale timing. If the widget window still wants redraws, keep refreshing
                        // it.
                        VideoFactory.this.mSyncer.reset();
                        Logger.w(VideoFactory.TAG,"VideoRenderThread ShowFrame in pause state");
                        if(mLayerRender != null && mLayerRender.getWidgetWindow() != null && mLayerRender.getWidgetWindow().needRefresh()){
                            int delay = mLayerRender.getWidgetWindow().getRefreshDelay();
                            mVideoEventHandler.sendMessageDelayed(mVideoEventHandler.obtainMessage(9),delay);
                        }
                        break;
                    }
                    case 4:
                        // stop video
                        Logger.i(VideoFactory.TAG, "VideoRenderThread StopVideo");
                        mRendering = false;
                        lastShowFrameCostMs = 0L;
                        clearMessage();
                        onStopEvent();
                        break;
                    case 5: {
                        // seek video
                        int seekTimeMs = message.arg1;
                        // In export mode a seek only repositions the counters without rendering.
                        // For example, 2000 ms at 30 fps gives frame index 60.
                        if (!isPreviewMode) {
                            ApiLogHelper.logWithValue(seekTimeMs, "VideoRenderThread seek in export mode ", VideoFactory.TAG);
                            outerFactory().nVideoOutputPtsMs = seekTimeMs;
                            nVideoPtsMs = seekTimeMs;
                            nFrameIndex = seekTimeMs * nRenderFrameRate / 1000;
                            break;
                        }
                        outerFactory().mVideoProject.tryPureClip();
                        prepareVideoFrame(seekTimeMs, isPreviewMode);
                        VideoFactory factory = outerFactory();
                        // In export mode without full Dolby editing, a dolby-vision source is
                        // prepared but not rendered or shown at the seek point.
                        if (factory.bFullDolbyEdit || isPreviewMode
                                || !"video/dolby-vision".equals(factory.mVideoMime)) {
                            ErrorCode code = renderFrame(seekTimeMs, false);
                            if (code != ErrorCode.NONE) {
                                Logger.w(VideoFactory.TAG, "VideoRenderThread seek Render frame failed return " + code
                                        + " seek time " + seekTimeMs);
                                if (!bForceQuit && !mCreateEGLError) {
                                    // Retry the same seek time after 10 ms until it renders,
                                    // unless quitting or EGL creation failed.
                                    mVideoEventHandler.sendMessageDelayed(obtainMessage(5, message.arg1, 0), 10L);
                                }
                                break;
                            }
                            showFrame(seekTimeMs);
                            GLES20.glFinish();
                        }
                        outerFactory().nVideoOutputPtsMs = seekTimeMs;
                        // Index of the shown frame, then advanced by one so the next render starts
                        // after it. For example, 1000 ms at 30 fps shows index 30, and the next
                        // frame is index 31.
                        nFrameIndex = nRenderFrameRate * seekTimeMs / 1000;
                        c_2.a(a_2.a(seekTimeMs, "VideoRenderThread seek done ", " frame index "),
                                nFrameIndex, VideoFactory.TAG);
                        nVideoPtsMs = calculateFramePtsMs(++nFrameIndex);
                        mEventHandler.sendMessage(mEventHandler.obtainMessage(3, 0, 0));
                        break;
                    }
                    case 6:
                        initRender();
                        break;
                    case 7:
                        stopRender();
                        break;
                    case 8: {
                        // pause video
                        d_2.a(new StringBuilder("VideoRenderThread pause in state "), mState.mStateName, VideoFactory.TAG);
                        // In export, a pending show means nVideoPtsMs is rendered but not yet
                        // shown. Record it as the output position before the queue is cleared.
                        if (mState == mExportState) {
                            if (hasMessages(3)) {
                                outerFactory().nVideoOutputPtsMs = nVideoPtsMs;
                            }
                            clearMessage();
                        }
                        VideoProject videoProject = mVideoProject;
                        // In movie edit mode, a queued render of the next frame is dropped so
                        // nothing renders after the pause.
                        if (videoProject != null && videoProject.isMovieEditMode()) {
                            mVideoEventHandler.removeMessages(1);
                        }
                        mRendering = false;
                        outerFactory().mSyncer.reset();
                        break;
                    }
                    case 9:
                        // refresh the current frame
                        try {
                            mRefreshLock.lock();
                            // Skip the refresh if a show is already pending, outside preview, or
                            // before the renderer exists.
                            if(!hasMessages(3) && isPreviewMode && mLayerRender!=null){
                                Logger.i(VideoFactory.TAG,"VideoRenderThread refreshvideo "+nVideoOutputPtsMs);
                                long refreshStartTime = System.currentTimeMillis();
                                ErrorCode errCde = renderFrame(outerFactory().nVideoOutputPtsMs,false);
                                if(errCde != ErrorCode.NONE){
                                    Logger.w(VideoFactory.TAG,"VideoRenderThread Refresh frame failed "+errCde);
                                    if(!bForceQuit)
                                        mVideoEventHandler.sendMessageDelayed(mVideoEventHandler.obtainMessage(9, message.arg1, 0),10L);
                                    break;
                                }
                                VideoFactory outer = outerFactory();
                                // Present only when the surface and viewport size are unchanged.
                                // Otherwise hasDropShowFrame marks the offscreen buffer for
                                // rebuilding.
                                if(outer.mSurface == mTargetSruface && nViewPortWidth == outer.nSurfaceWidth && nViewPortHeight == outer.nSurfaceHeight){
                                    showFrame(nVideoPtsMs);
                                    GLES20.glFinish();
                                    Logger.i(VideoFactory.TAG,"VideoRenderThread refreshvideo done");
                                }else{
                                    Logger.i(VideoFactory.TAG,"VideoRenderThread Surface has Changed. need to update the offscreen buffer");
                                    hasDropShowFrame = true; //used to change the offscreen buffer
                                }
                                if(mLayerRender.getWidgetWindow() != null && mLayerRender.getWidgetWindow().needRefresh()){
                                    // The widget refresh period is reduced by the time this
                                    // refresh took, and floored at 0.
                                    int delay = mLayerRender.getWidgetWindow().getRefreshDelay()
                                            - (int)(System.currentTimeMillis() - refreshStartTime);
                                    mVideoEventHandler.sendMessageDelayed(mVideoEventHandler.obtainMessage(9),Math.max(delay,0));
                                }
                            }else{
                                Logger.i(VideoFactory.TAG,"VideoRenderThread Refresh ignore isPreviewMode "+isPreviewMode + " mLayerRender "+ mLayerRender);
                            }
                            // A refresh requested while this one ran is queued once more, and the
                            // flag is cleared.
                            if(mNeedRefresh){
                                queueMessage(9);
                                mNeedRefresh = false;
                            }
                            // Wakes callers waiting for a refresh to finish, whether it rendered
                            // or was ignored.
                            mRefreshCondition.signalAll();
                        } finally {
                            mRefreshLock.unlock();
                        }
                        break;
                    case 16:
                        // capture current frame
                        try {
                            Logger.i(VideoFactory.TAG, "CaptureCurrentFrame start");
                            mCurrentFrameLock.lock();
                            boolean enableEffect = message.arg1 != 0;
                            boolean forceOriginal = message.arg2 != 0;
                            Logger.i(VideoFactory.TAG, "CaptureCurrentFrame: forceOriginal " + forceOriginal);
                            RenderData currentRenderData = getCurrentRenderData(outerFactory().nVideoOutputPtsMs,
                                    enableEffect, forceOriginal);
                            if (currentRenderData != null) {
                                mCurrentFrameBitmap = renderDataToBitmap(currentRenderData);
                            }
                            // Waiters are signalled even when no render data was available, in
                            // which case mCurrentFrameBitmap keeps its previous value.
                            mCurrentFrameCondition.signalAll();
                        } catch (Exception e) {
                            Logger.e(VideoFactory.TAG, "CaptureCurrentFrame " + e);
                        } finally {
                            mCurrentFrameLock.unlock();
                            Logger.i(VideoFactory.TAG, "CaptureCurrentFrame done");
                        }
                        break;
                    case 17:
                        // capture current blur frame
                        try {
                            Logger.i(VideoFactory.TAG, "CaptureCurrentBlurFrame start");
                            mCurrentBlurFrameLock.lock();
                            // Unlike the plain capture, arg1 carries the blur level here and arg2
                            // the effect flag. A level of 0 or less uses the default blur.
                            boolean enableEffect = message.arg2 != 0;
                            RenderData currentRenderData = getCurrentRenderData(outerFactory().nVideoOutputPtsMs,
                                    enableEffect, false);
                            if (currentRenderData != null) {
                                // The blur pass runs with a null FBO handler pushed, and the
                                // previous handler is restored right after.
                                mLayerRender.pushFBOHandler(null);
                                int blurLevel = message.arg1;
                                RenderData blurRenderData;
                                if (blurLevel > 0) {
                                    blurRenderData = currentRenderData.getBlurRenderData(blurLevel);
                                } else {
                                    blurRenderData = currentRenderData.getBlurRenderData();
                                }
                                mLayerRender.popFBOHandler();
                                mCurrentBlurFrameBitmap = renderDataToBitmap(blurRenderData);
                                // The blur texture is only needed for the bitmap, so it is deleted
                                // once copied.
                                GlUtil.removeTexutre(blurRenderData.nTextureId);
                            }
                            mCurrentBlurFrameCondition.signalAll();
                        } catch (Exception e) {
                            Logger.e(VideoFactory.TAG, "CaptureCurrentBlurFrame " + e);
                        } finally {
                            mCurrentBlurFrameLock.unlock();
                            Logger.i(VideoFactory.TAG, "CaptureCurrentBlurFrame done");
                        }
                        break;
                    case 18: {
                        // render cover
                        if (!isPreviewMode) {
                            // Export with a cover clip: render the cover first and retry every 30
                            // ms until it succeeds. Then show it as frame 0 and start the render
                            // loop.
                            if (outerFactory().mVideoProject.getCoverClip() != null) {
                                mVideoProject.getCoverClip().startVideo();
                                if (renderCoverFrame() != ErrorCode.NONE) {
                                    mVideoEventHandler.sendEmptyMessageDelayed(18, 30L);
                                    break;
                                }
                                showFrame(0);
                                mRendering = true;
                                c_2.a(new StringBuilder("RenderCover nVideoOutputPtsMs ")
                                        .append(nVideoOutputPtsMs)
                                        .append(" nVideoPtsMs "), nVideoPtsMs, VideoFactory.TAG);
                                queueMessage(1);
                                break;
                            }
                            int coverByTime = message.arg1;
                            ApiLogHelper.logWithValue(coverByTime, "RenderCover setCoverByTime coverByTime: ", VideoFactory.TAG);
                            // Export with a cover time: render that time as the cover at output
                            // position 0, cancel pending cover retries, and seek the source back
                            // to the trim start or 0. This path does not start the render loop.
                            if (coverByTime > 0) {
                                ErrorCode code = renderFrame(coverByTime, false);
                                if (code != ErrorCode.NONE) {
                                    Logger.w(VideoFactory.TAG,
                                            "RenderCover setCoverByTime VideoRenderThread seek Render frame failed return "
                                            + code + " seek time " + coverByTime);
                                    if (!bForceQuit) {
                                        mVideoEventHandler.sendMessageDelayed(obtainMessage(18, message.arg1, 0), 10L);
                                    }
                                    break;
                                }
                                showFrame(0);
                                outerFactory().nFirstFrameptsMS = 0;
                                mVideoEventHandler.removeMessages(18);
                                Logger.i(VideoFactory.TAG, "RenderCover setCoverByTime re-nFirstFrameptsMS "
                                        + nFirstFrameptsMS + "CoverByTime" + coverByTime);
                                VideoFactory.this.seekSource(bSetTrimTime ? nStartTime : 0);
                                break;
                            }
                        }
                        // Preview, or export with neither a cover clip nor a positive cover time,
                        // starts rendering directly.
                        mRendering = true;
                        c_2.a(new StringBuilder("RenderCover nVideoOutputPtsMs ")
                                .append(nVideoOutputPtsMs).append(" nVideoPtsMs "), nVideoPtsMs, VideoFactory.TAG);
                        queueMessage(1);
                        break;
                    }
                    case 19: {
                        // fast seek on a single clip
                        Object obj = message.obj;
                        if (obj == null) {
                            Logger.e(VideoFactory.TAG, "DoClipFastSeek on null.");
                            break;
                        }
                        int clipTimeMs = message.arg1;
                        // arg2 of -1 requests the clip's original render data instead of the
                        // normal render path.
                        boolean useOrigin = message.arg2 == -1;
                        Pair pair = (Pair) obj;
                        if (pair.first == null || pair.second == null) {
                            Logger.e(VideoFactory.TAG, "DoClipFastSeek sizeClipPair on null.");
                            break;
                        }
                        LayerRender layerRender = mLayerRender;
                        if (layerRender == null) {
                            Logger.w(VideoFactory.TAG, "mLayerRender is null");
                            break;
                        }
                        RenderData renderData;
                        if (useOrigin) {
                            renderData = ((Clip) pair.second).getOriginRenderData(layerRender, clipTimeMs, 100, 0, false, false);
                        } else {
                            renderData = ((Clip) pair.second).getRenderData(layerRender, clipTimeMs, 100, 0, false);
                        }
                        if (renderData == null) {
                            Logger.w(VideoFactory.TAG, "DoClipFastSeek renderdata null.");
                            // Retry with the same arguments after 10 ms until the clip yields
                            // render data.
                            mVideoEventHandler.sendMessageDelayed(obtainMessage(19, message.arg1, message.arg2, pair), 10L);
                            break;
                        }
                        Size size = (Size) pair.first;
                        int width = size.getWidth();
                        int height = size.getHeight();
                        // A width or height of 0 or less falls back to the texture's own size.
                        Bitmap bitmap = renderDataToBitmap(renderData,
                                width <= 0 ? renderData.getTextureWidth() : width,
                                height <= 0 ? renderData.getTextureHeight() : height);
                        mEventHandler.sendMessage(mEventHandler.obtainMessage(25, 0, 0, bitmap));
                        ApiLogHelper.logWithValue(clipTimeMs, "VideoRenderThread DoClipFastSeek done ", VideoFactory.TAG);
                        break;
                    }
                    case 20: {
                        // render next clip
                        int clipDurationMs = message.arg1;
                        VideoFactory factory = VideoFactory.this;
                        // Each finished clip moves the output position forward by its duration.
                        // The next clip starts at that position, or end of stream is signalled
                        // once the timeline is covered.
                        factory.nVideoOutputPtsMs += clipDurationMs;
                        if (factory.nVideoOutputPtsMs < factory.nDurationMs) {
                            c_2.a(new StringBuilder("RenderNextClip pts ").append(nVideoOutputPtsMs)
                                    .append(" nDurationMs "), nDurationMs, VideoFactory.TAG);
                            int targetClipIndex = mMainlayer.getTargetClipIndex(nVideoOutputPtsMs);
                            Clip clip = mVideoProject.getClip(targetClipIndex, false);
                            if (clip != null) {
                                // Multiply as long so large millisecond positions do not overflow
                                // int when converted to microseconds.
                                clip.setTimeLineOffsetUs(nVideoOutputPtsMs * 1000L);
                                clip.startVideo();
                            }
                            break;
                        }
                        c_2.a(new StringBuilder("VO complete pts ").append(nVideoOutputPtsMs)
                                .append(" nDurationMs "), nDurationMs, VideoFactory.TAG);
                        VideoFactory.this.setEos(true, true);
                        break;
                    }
                    case 21:
                        Logger.i(VideoFactory.TAG, "StopClip");
                        ((Clip) message.obj).stopVideo();
                        break;
                    case 22: {
                        Logger.i(VideoFactory.TAG, "SetVideoFocusPoint");
                        // Same precedence as the show step. Focus points are only set when
                        // playback is not actively running, or when movie portrait or
                        // broken-decoder-only is enabled.
                        if (mRendering && !outerFactory().bVideoEos
                                || !VideoEditorConfig.isEnableMoviePortrait()
                                && !VideoEditorConfig.isEnableBrokenDecoderOnly()) {
                            break;
                        }
                        float focusX = VE.transCoordinate(mLayerRender.getSurfaceWidth(), message.arg1, 8);
                        float focusY = VE.transCoordinate(mLayerRender.getSurfaceHeight(), message.arg2, 9);
                        int focusResult = mMainlayer.setVideoFocusPoint(focusX, focusY);
                        // Success notifies the new focus list with code 1 and forces a redraw. A
                        // result of -2 only forces the redraw.
                        if (focusResult >= 0) {
                            if (mLayerRender.getWidgetWindow() != null) {
                                mLayerRender.getWidgetWindow().refreshDone();
                            }
                            LinkedList<FocusPoint> movieFocusPoint = mVideoProject.getMovieFocusPoint();
                            if (movieFocusPoint != null) {
                                mEventNotify.notifyMovieFocusPointChanged(1, movieFocusPoint);
                            }
                            // Pending refreshes are dropped so exactly one redraw reflects the new
                            // focus point.
                            mVideoEventHandler.removeMessages(9);
                            mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(9));
                            break;
                        }
                        if (focusResult == -2) {
                            mVideoEventHandler.removeMessages(9);
                            mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(9));
                        }
                        break;
                    }
                    case removeVideoFocusPoint:
                        Logger.i(VideoFactory.TAG, "removeVideoFocusPoint");
                        if (VideoEditorConfig.isEnableMoviePortrait()) {
                            FocusPoint focusPoint = (FocusPoint) message.obj;
                            if (mMainlayer.removeVideoFocusPoint(focusPoint) >= 0) {
                                LinkedList<FocusPoint> movieFocusPoint = mVideoProject.getMovieFocusPoint();
                                if (movieFocusPoint != null) {
                                    mEventNotify.notifyMovieFocusPointChanged(2, movieFocusPoint);
                                }
                                // During playback the new frames already reflect the removal, so a
                                // forced refresh is only needed when paused or at end of stream.
                                if (!mRendering || outerFactory().bVideoEos) {
                                    mVideoEventHandler.removeMessages(9);
                                    mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(9));
                                }
                            }
                        }
                        break;
                    case 24:
                        if (VideoEditorConfig.isEnableMoviePortrait()) {
                            boolean enable = message.arg1 != 0;
                            mVideoProject.setMovieBokehEnable(enable);
                            LinkedList<FocusPoint> movieFocusPoint = mVideoProject.getMovieFocusPoint();
                            mEventNotify.notifyMovieFocusPointChanged(0, movieFocusPoint);
                            mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(9));
                        }
                        break;
                    case 25:
                        mRefreshLock.lock();
                        if (VideoEditorConfig.isEnableMoviePortrait()) {
                            message.obj = mVideoProject.getMovieFocusPoint();
                        }
                        mCurrentFrameCondition.signalAll();
                        mRefreshLock.unlock();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
