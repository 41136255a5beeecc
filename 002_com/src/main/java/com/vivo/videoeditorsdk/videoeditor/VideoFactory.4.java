package com.vivo.videoeditorsdk.videoeditor;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import androidx.constraintlayout.core.state.c_2;
import androidx.constraintlayout.core.state.d_2;
import com.vivo.space.forum.widget.LogCallback;
import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.layer.AudioLayer;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.MainLayer;
import com.vivo.videoeditorsdk.render.AudioPlayer;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.StateMachine;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VideoFactory implements VideoProject.DataChangeListener, VideoRenderView.VideoSurfaceListener {
    public int StateIdle;

    int nExternalState;

    MediaCodecSource mVideoEncoder;
    MediaCodecSource mAudioEncoder;
    EGLHolder mMainEGLHolder;
    MainLayer mMainlayer;
    TimeSource mTimeSource;
    AVSyncer mSyncer;
    VideoProject mVideoProject;
    VideoRenderThread mRenderThread;
    AudioThread mAudioThread;

    private EventHandler mEventHandler;
    EventNotify mEventNotify;

    // video eos flag
    boolean bVideoEos;
    // audio eos flag
    boolean bAudioEos;
    MediaFileWriter mFileRecorder;
    MediaFileWriter mAudioFileRecorder;
    boolean bSetTrimTime;
    Surface mSurface;
    int nSurfaceWidth;
    int nSurfaceHeight;

    AudioPlayer mAudioPlayer;
    int nSeekTimeMs;
    List<AudioLayer> mAudioLayers;
    AudioLayer mBGMLayer;
    int nStartTime;
    int nEndTime;
    PlayState mPlayState;
    PauseState mPauseState;
    ClipFastSeekingState mClipFastSeekingState;

    String mVideoMime;
    static String TAG = "VideoFactory";

    boolean hasLocation;
    float mLatitude;
    float mLongitude;

    int nDurationMs;

    int nVideoOutputPtsMs;

    int nVideoFrameRate;
    int nFirstFrameptsMS;

    /**
     * Export state: sets up the encoders and file writers, then renders into the encoder surface
     */
    class ExportState extends VideoState {
        ExportParam mExportParam = null;
        Surface mEncoderSurface;
        boolean bTryFastExport;
        boolean bExporting;

        ExportState() {

            mExportParam = null;
            bTryFastExport = true;
            bExporting = false;
        }

        ErrorCode startExport() {
            com.vivo.space.forum.activity.fragment.ForumLogPrinter
                    .appendAndLog(TAG, new StringBuilder("start export bTryFastExport "), bTryFastExport);
            bVideoEos = false;
            bAudioEos = false;
            ErrorCode exportStatus = ErrorCode.NONE;
            // Encoders and writers are created only on the first call, while mFileRecorder is
            // null. Later calls reuse mEncoderSurface from that setup.
            if (mFileRecorder == null) {

                exportStatus = setupFileWriter(mExportParam, bTryFastExport);
                c_2.a(new StringBuilder("iEncodeWidth x iEncodeHeight: ").append(mExportParam.iEncodeWidth)
                        .append("x"), mExportParam.iEncodeHeight, TAG);
                if (exportStatus != ErrorCode.NONE) {
                    Logger.e(TAG, "setupFileWriter failed " + exportStatus.getValue());
                    return exportStatus;
                } else {
                    // The encoder input surface is read only after setupFileWriter succeeded,
                    // since mVideoEncoder is created there.
                    mEncoderSurface = mVideoEncoder.getInputSurface();
                    mFileRecorder.start();
                    if (mAudioFileRecorder != null) {
                        mAudioFileRecorder.start();
                    }
                }
            }
            // Also covers a later call where the surface was never obtained.
            if (mEncoderSurface == null) {
                Logger.e(TAG, "get encoder surface failed");
                exportStatus = ErrorCode.EXPORT_VIDEO_ENC_FAIL;
                return exportStatus;
            }

            // start player
            mTimeSource = null;
            mSyncer = new AVSyncer();

            mMainlayer.start();

            if (mBGMLayer != null) {
                mBGMLayer.start();
            }
            for (int index = 0; index < mAudioLayers.size(); index++) {
                AudioLayer audioLayer = mAudioLayers.get(index);
                audioLayer.start();
            }

            if (mRenderThread == null) {
                mRenderThread = new VideoRenderThread(false);
            }
            mRenderThread.setupSurface(mEncoderSurface, mExportParam.iEncodeWidth,
                    mExportParam.iEncodeHeight);

            if (mAudioThread == null) {
                mAudioThread = new AudioThread(mAudioEncoder);
            }

            // The render thread is the sync master for export.
            mSyncer.setMaster(mRenderThread);
            // The trim seek runs only for a start time above zero. A start at 0 needs no seek.
            if (bSetTrimTime && nStartTime > 0) {
                c_2.a(new StringBuilder("startExport seek audio video to trim start "), nStartTime, TAG);
                mAudioThread.seekTo(nStartTime);
                mRenderThread.seekTo(nStartTime);
            }

            mRenderThread.startProcess();
            // The audio thread is started here only when nFirstFrameptsMS is 0.
            if (0 == nFirstFrameptsMS) {
                mAudioThread.startProcess();
            }
            this.bExporting = true;
            return exportStatus;
        }

        @Override
        void onSurfaceChanged(Surface surface, int width, int height) {
            StringBuilder builder = new StringBuilder("onSurfaceChanged in state ");
            androidx.constraintlayout.core.dsl.a_2.c(width, mStateName, " width ", " height ", builder);
            c_2.a(builder, height, TAG);

            // In export only the view surface fields are recorded. Rendering stays on the encoder
            // surface set in startExport.
            if ((mSurface != surface) || (nSurfaceWidth != width) || (nSurfaceHeight != height)) {
                mSurface = surface;
                nSurfaceWidth = width;
                nSurfaceHeight = height;

            } else {
                LogCallback.logTwoValues(width, height, "setVideoSurface no change width ", " height ", TAG);
            }
        }

        @Override
        void onSurfaceDestroy() {
            d_2.a(new StringBuilder("onSurfaceDestroy in state "), mStateName, TAG);
            mSurface = null;
            nSurfaceWidth = 0;
            nSurfaceHeight = 0;
        }

        ErrorCode setupFileWriter(ExportParam exportParam, boolean isFastExport) {
            long estimatedSize = VideoConverter.estimateConvertedFileSize(VideoFactory.this.
                    getDuration(), exportParam.iEncodeBitrate);
            Logger.i(TAG, "setupFileWriter estimate FileSize " + estimatedSize);
            // Output is split when the estimate exceeds 2147483648 bytes (2^31, 2 GiB). Exactly 2
            // GiB does not split.
            boolean splitFile = estimatedSize > 2147483648L;//2G
            // stereo audio source
            mAudioEncoder = MediaCodecSource.createAudioSource(
                    VideoEditorConfig.getAudioSampleRate(), 2);
            if (mAudioEncoder == null || !mAudioEncoder.isInitSuccess()) {
                return ErrorCode.UNSUPPORT_AUDIO_CODEC;
            }

            // HDR10 encoding is requested only when the main EGL surface uses 10-bit RGBA.
            boolean hdr10Enable = mMainEGLHolder.getSurfaceConfig() == VE.SurfaceConfig.SURFACE_RGBA_10_BIT;
            mVideoEncoder = MediaCodecSource.createVideoSource(exportParam,
                    exportParam.iEncodeWidth,
                    exportParam.iEncodeHeight,
                    exportParam.iEncodeBitrate,
                    nVideoFrameRate, mVideoMime, isFastExport, splitFile, hdr10Enable);
            if (mVideoEncoder == null || !mVideoEncoder.isInitSuccess()) {
                return ErrorCode.UNSUPPORT_VIDEO_CODEC;
            }

            // With a separate audio file, audio is written there alone. Otherwise it is muxed into
            // the main file.
            boolean hasAudioFile = exportParam.strExportAudioFile == null ? false : true;

            MediaFileWriterListener l = new MediaFileWriterListener(hasAudioFile);
            mFileRecorder = new MediaFileWriter(exportParam.strExportFile, exportParam.iRotate);

            if (hasLocation) {
                mFileRecorder.setLocation(mLatitude, mLongitude);
            }
            mFileRecorder.addVideoSource(mVideoEncoder);

            if (exportParam.strExportAudioFile != null) {
                mAudioFileRecorder =
                        new MediaFileWriter(exportParam.strExportAudioFile);
                mAudioFileRecorder.addAudioSource(mAudioEncoder);
            } else {
                mFileRecorder.addAudioSource(mAudioEncoder);
            }

            if (bSetTrimTime) {
                // A trimmed export lasts nEndTime - nStartTime, e.g. 2000 to 7000 gives 5000 ms.
                int nEncodeDuration = nEndTime - nStartTime;

                mFileRecorder.setExportDuration(nEncodeDuration);
            } else {

                mFileRecorder.setExportDuration(nDurationMs);
            }

            mFileRecorder.setOnCompletionListener(l);
            mFileRecorder.setOnExportPercentListener(l);
            mFileRecorder.setOnErrorListener(l);
            // The encoder-parameter listener is registered only on the main writer.
            mFileRecorder.setOnEncoderParameterListener(l);

            // The project's metadata stream is attached only when movie portrait is enabled in the
            // config.
            if (VideoEditorConfig.isEnableMoviePortrait()) {
                mFileRecorder.setMetaDataStream(mVideoProject.getMetaDataStream());
            }

            if (mAudioFileRecorder != null) {
                mAudioFileRecorder.setExportDuration(nDurationMs);
                mAudioFileRecorder.setOnCompletionListener(l);
                mAudioFileRecorder.setOnExportPercentListener(l);
                mAudioFileRecorder.setOnErrorListener(l);
            }
            return ErrorCode.NONE;
        }
    }

    /**
     * Paused state
     */
    class PauseState extends VideoState {
        PauseState() {
            mStateName = "Paused";
        }

        @Override
        protected void enterState(StateMachine.StateParam param) {
            super.enterState(param);

            Logger.i(TAG, "pause enter");
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.PAUSE);
            if (mRenderThread != null) {
                mRenderThread.pause();
            }
            if (mAudioThread != null) {
                mAudioThread.pause();
            }
            if (mAudioPlayer != null) {
                mAudioPlayer.pause();
            }
            // Entering Pause always reports StateIdle externally, after each non-null thread and
            // the player are paused.
            changeExternalState(StateIdle);
        }

        @Override
        void onPause() {
            // Pause while already paused only logs.
            d_2.a(new StringBuilder("onPause in state "), mStateName, TAG);
        }

        @Override
        void onResume() {
            Logger.i(TAG, "resume play");
            changeToState(mPlayState);
        }

        @Override
        void onPreview() {
            d_2.a(new StringBuilder("startPreview in state "), mStateName, TAG);
            changeToState(mPlayState);
        }
    }

    /**
     * Seeking state
     */
    class SeekingState extends VideoState {
        // start playback once the seek has completed
        boolean bNeedStart = false;
        // video (1073741824) and audio (536870912) seek flags combined
        int mSeekFormat = 1610612736;
        /**
         * Flags of the tracks already seeked to the current nSeekTimeMs, checked in
         * onSeekComplete.
         */
        int mSeekedFormat = 0;

        int mPendingSeekPos = -1;
        Lock mSeekLock = new ReentrantLock();
        final LayerSeekAction mListener = new LayerSeekAction();

        int mClipFastSeekingPendingPos = -1;
        int mClipFastSeekingParam2 = -1;
        Pair<Size, Clip> mFastSeekingPair = null;

        SeekingState() {
            mStateName = "Seeking";
        }

        @Override
        protected void enterState(StateMachine.StateParam param) {
            super.enterState(param);

            synchronized (this) {
                nSeekTimeMs = param.param1;
            }
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.SEEK);
            // param2 == 1 asks for playback to start once the seek completes.
            bNeedStart = param.param2 == 1;
            com.vivo.space.forum.activity.fragment.ForumLogPrinter
                    .appendAndLog(TAG, new StringBuilder("SeekingState enter seek time ").append(param.param1)
                            .append(" bNeedStart "), bNeedStart);
            prepareThreads();

            // Audio output is flushed and both threads stop processing before the sources are
            // seeked.
            mAudioPlayer.flush();
            mRenderThread.stopProcess();
            mAudioThread.stopProcess();

            mSeekFormat = 1610612736;
            seekSource(mListener, nSeekTimeMs, mSeekFormat);
            // Records which tracks were seeked for this target. Here both flags are set, so
            // without a pending seek the next completion finishes directly.
            mSeekedFormat = mSeekFormat;
        }

        @Override
        protected void exitState() {
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.SEEK,
                    VE.VideoFactoryState.PAUSE);
            // Pending seek and fast-seek requests are cleared on exit so a later entry into
            // Seeking starts without stale requests.
            mPendingSeekPos = -1;
            bNeedStart = false;

            mClipFastSeekingPendingPos = -1;
            mClipFastSeekingParam2 = -1;
            mFastSeekingPair = null;

            super.exitState();
        }

        @Override
        int getCurrentPosition() {
            // Precedence: a pending seek position first, then the active seek target, then the
            // last video output pts.
            synchronized (this) {
                if (mPendingSeekPos == -1) {
                    if (nSeekTimeMs != -1) {
                        Logger.i(TAG, "getCurrentPosition in seeking, return nSeekTimeMs "
                                + nSeekTimeMs);
                        return nSeekTimeMs;
                    } else {
                        Logger.i(TAG,
                                "getCurrentPosition in seeking, return nVideoOutputPtsMs "
                                        + nVideoOutputPtsMs);
                        return nVideoOutputPtsMs;
                    }
                } else {
                    Logger.i(TAG, "getCurrentPosition in seeking, return mPendingSeekPos "
                            + mPendingSeekPos);
                    return mPendingSeekPos;
                }
            }
        }

        @Override
        void onPlayEnd() {
            Logger.w(TAG, "onPlayEnd in seeking state");
        }

        @Override
        void loadProject() {
            Logger.i(TAG, "loadProject stop seeking!");
            super.loadProject();
        }

        @Override
        void onClipFastSeek(int timeMs, int flag, Object dstSize) {
            // Without the clip pair, no fast-seek request is recorded.
            if (dstSize == null) {
                Logger.e(TAG, "invalid onClipFastSeek, clip is null");
                return;
            }

            mClipFastSeekingPendingPos = timeMs;
            mClipFastSeekingParam2 = flag;
            try {
                mFastSeekingPair = (Pair<Size, Clip>) dstSize;
            } catch (Exception e) {
                Logger.e(TAG, mStateName + " onClipFastSeek error " + e);
            }
        }

        @Override
        void onCancelClipFastSeek() {
            d_2.a(new StringBuilder("onCancelClipFastSeek in state "), mStateName, TAG);
            mClipFastSeekingPendingPos = -1;
            mClipFastSeekingParam2 = -1;
            mFastSeekingPair = null;
        }

        @Override
        void onSourceSeekComplete() {
            c_2.a(new StringBuilder("onSourceSeekComplete "), nSeekTimeMs, TAG);
            // For each track left out of mSeekFormat, message 3 is posted instead of seeking its
            // thread. arg1 is 0 for video and 1 for audio.
            if (VE.formatContain(mSeekFormat, 1073741824)) {
                mRenderThread.seekTo(nSeekTimeMs);
            } else {
                mEventHandler.sendMessage(mEventHandler.obtainMessage(3, 0, 0));
            }

            if (VE.formatContain(mSeekFormat, 536870912)) {
                mAudioThread.seekTo(nSeekTimeMs);
            } else {
                mEventHandler.sendMessage(mEventHandler.obtainMessage(3, 1, 0));
            }
        }

        @Override
        void onSeekComplete() {
            c_2.a(new StringBuilder("onSeekComplete state ").append(mStateName).append(" seek pts "),
                    nSeekTimeMs, TAG);
            try {
                mSeekLock.lock();
                if (mPendingSeekPos != -1) {
                    nSeekTimeMs = mPendingSeekPos;
                    if (Logger.getIsDebug()) {
                        Logger.d(TAG, "mPendingSeekPos " + nSeekTimeMs + ", and need seek video again");
                    }
                    // A pending seek re-seeks only the video source, and mSeekedFormat is
                    // overwritten with the video flag, so the next completion still lacks the
                    // audio bit and seeks audio to the same position before finishing.
                    mSeekFormat = 1073741824;
                    seekSource(mListener, nSeekTimeMs, mSeekFormat);
                    mSeekedFormat = mSeekFormat;

                    mPendingSeekPos = -1;
                    return;
                } else if (!VE.formatContain(mSeekedFormat, 536870912)) {

                    if (Logger.getIsDebug()) {
                        Logger.d(TAG, "mPendingSeekPos " + nSeekTimeMs + ", and need seek audio again");
                    }
                    mSeekFormat = 536870912;
                    seekSource(mListener, nSeekTimeMs, mSeekFormat);
                    // OR rather than assign, so both flags are set afterwards and the next
                    // completion falls through to finishing the seek.
                    mSeekedFormat |= mSeekFormat;
                    return;
                }
            } finally {
                mSeekLock.unlock();
            }

            mEventHandler.removeMessages(28);
            mSyncer.reset();

            // The audio player is paused, flushed and rebased to the seek position before the seek
            // is reported done, so its clock restarts at the new time.
            if (mAudioPlayer != null) {
                c_2.a(new StringBuilder("onSeekComplete audio rebase pts "), nSeekTimeMs, TAG);
                mAudioPlayer.pause();
                mAudioPlayer.flush();
                mAudioPlayer.rebase(nSeekTimeMs);
            }

            mEventNotify.notifySetTimeDone(nSeekTimeMs);
            // Reset to -1 so getCurrentPosition falls back to nVideoOutputPtsMs once no seek
            // target is outstanding.
            nSeekTimeMs = -1;

            c_2.a(new StringBuilder("onSeekComplete event done nExternalState "), nExternalState, TAG);
            com.vivo.space.forum.activity.fragment.ForumLogPrinter
                    .appendAndLog(TAG, new StringBuilder("onSeekComplate nExternalState ").append(nExternalState)
                            .append(" bNeedStart "), bNeedStart);
            // A start request wins over a queued clip fast seek. The fast seek is entered only
            // when its clip pair and position were both recorded.
            if (bNeedStart) {
                bNeedStart = false;
                changeToState(mPlayState);
            } else if (mFastSeekingPair != null && mClipFastSeekingPendingPos != -1) {
                Logger.i(TAG, "change state from Seeking to ClipFastSeekingState");
                changeToState(mClipFastSeekingState,
                        mClipFastSeekingPendingPos, mClipFastSeekingParam2,
                        mFastSeekingPair);
            } else {
                changeToState(mPauseState);
            }
        }

        @Override
        void onStartSeek(int seekTime) {
            ValueLogger.logWithValue(seekTime, "onStartSeek in seeking ", TAG);
            // bNeedStart is set after onSeek so playback starts once the final pending position
            // has been reached.
            onSeek(seekTime);
            bNeedStart = true;
        }

        @Override
        void onSeek(int seekTime) {
            ValueLogger.logWithValue(seekTime, "Seeking state onSeek to ", TAG);
            mPendingSeekPos = seekTime;

            // A request equal to the target already being seeked is dropped, so onSeekComplete
            // does not repeat the same seek.
            if (mPendingSeekPos == nSeekTimeMs) {
                mPendingSeekPos = -1;
            }

            if (mPendingSeekPos != -1) {
                boolean isForPreview = mRenderThread.isPreviewMode;
            }

        }

        @Override
        void onResume() {
            Logger.i(TAG, "Resume in Seeking state");
            bNeedStart = true;
        }

        @Override
        void onPause() {
            Logger.i(TAG, "onPause in Seeking");
            bNeedStart = false;
        }

        @Override
        void onPreview() {
            Logger.i(TAG, "onPreview in Seeking");
            bNeedStart = true;
        }
    }

}
