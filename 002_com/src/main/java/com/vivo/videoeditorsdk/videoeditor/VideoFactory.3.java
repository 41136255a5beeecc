package com.vivo.videoeditorsdk.videoeditor;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import androidx.collection.e_2;
import androidx.constraintlayout.core.state.c_2;
import androidx.constraintlayout.core.state.d_2;
import com.vivo.space.forum.activity.LogCallback;
import com.vivo.space.forum.activity.fragment.ForumLogPrinter;
import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.ImageOverlay;
import com.vivo.videoeditorsdk.layer.MainLayer;
import com.vivo.videoeditorsdk.layer.MediaClip;
import com.vivo.videoeditorsdk.layer.OverlayItem;
import com.vivo.videoeditorsdk.layer.VideoOverlay;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.StateMachine;
import java.util.HashMap;
import java.util.List;

public class VideoFactory implements VideoProject.DataChangeListener, VideoRenderView.VideoSurfaceListener {
    static String TAG = "VideoFactory";
    AudioThread mAudioThread;
    VideoRenderThread mRenderThread;
    AVSyncer mSyncer;
    MediaCodecSource mVideoEncoder;
    VideoProject mVideoProject;
    int nDurationMs;
    boolean bFreeRun;
    boolean bVideoEos;
    boolean bAudioEos;
    MediaFileWriter mFileRecorder;
    MediaFileWriter mAudioFileRecorder;
    int nStartTime;
    public int StateIdle;
    public int StateRun;
    int nExternalState;
    boolean bSetTrimTime;
    int nVideoFrameRate;
    String mVideoMime;
    int nFirstFrameptsMS;
    HashMap<String, String> videofactory_time;
    HashMap<String, String> College_Overlay;
    HashMap<String, String> sameStyleTheme_Overlay;
    long start_time;
    long end_time;
    long spend_time;
    VE.SurfaceConfig mSurfaceConfig;
    EGLHolder mMainEGLHolder;
    boolean bFullDolbyEdit;
    PlayState mPlayState;
    PauseState mPauseState;
    SeekingState mSeekingState;
    EventNotify mEventNotify;
    private EventHandler mEventHandler;
    MainLayer mMainlayer;

    class PlayState extends VideoState {
        PlayState() {
            super();
            this.mStateName = "Playing";
        }

        @Override
        protected void enterState(StateMachine.StateParam param) {
            Logger.i(VideoFactory.TAG, "start play");
            super.enterState(param);
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.PLAYING);
            // The EOS and free-run flags are cleared before the threads start, so a new play does
            // not inherit end-of-stream from an earlier run.
            VideoFactory.this.bAudioEos = false;
            VideoFactory.this.bVideoEos = false;
            VideoFactory.this.bFreeRun = false;
            VideoFactory.this.prepareThreads();
            VideoFactory.this.mRenderThread.startProcess();
            VideoFactory.this.mAudioThread.startProcess();
            // This check runs before changeExternalState below. So notifyPlayStart fires only when
            // the factory was not already in StateRun.
            if (VideoFactory.this.nExternalState != VideoFactory.this.StateRun) {
                VideoFactory.this.mEventNotify.notifyPlayStart();
            }
            // The syncer is reset after both threads have been started.
            VideoFactory.this.mSyncer.reset();
            VideoFactory videoFactory = VideoFactory.this;
            videoFactory.changeExternalState(videoFactory.StateRun);
        }

        @Override
        protected void exitState() {
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.PLAYING, VE.VideoFactoryState.PAUSE);
            super.exitState();
        }

        @Override
        void onPause() {
            changeToState(VideoFactory.this.mPauseState);
        }

        @Override
        void onPreview() {
            Logger.w(VideoFactory.TAG, "onPreview in play state");
        }
    }

    class PreparedState extends VideoState {
        PreparedState() {
            super();
            this.mStateName = "Prepared";
        }

        @Override
        protected void enterState(StateMachine.StateParam param) {
            super.enterState(param);
            VideoFactory videoFactory = VideoFactory.this;
            // The duration is captured from the main layer each time the prepared state is
            // entered.
            videoFactory.nDurationMs = videoFactory.mMainlayer.getDuration();
            VideoFactory videoFactory2 = VideoFactory.this;
            videoFactory2.changeExternalState(videoFactory2.StateIdle);
            if (Logger.getIsDebug()) {
                String str = VideoFactory.TAG;
                androidx.constraintlayout.core.state.e_2.a(new StringBuilder("Prepare done duration"),
                        VideoFactory.this.nDurationMs, str);
            }
        }

        @Override
        void onPreview() {
            String str = VideoFactory.TAG;
            d_2.a(new StringBuilder("startPreview in state "), this.mStateName, str);
            // With a trim set, preview goes through the seeking state to nStartTime first. Without
            // one, it goes straight to play.
            if (VideoFactory.this.bSetTrimTime) {
                if (Logger.getIsDebug()) {
                    String str2 = VideoFactory.TAG;
                    androidx.constraintlayout.core.state.e_2.a(new StringBuilder("start seek "),
                            VideoFactory.this.nStartTime, str2);
                }
                changeToState(VideoFactory.this.mSeekingState, VideoFactory.this.nStartTime, 1, null);
                return;
            }
            changeToState(VideoFactory.this.mPlayState);
        }

        @Override
        void onResume() {
            Logger.w(VideoFactory.TAG, "Resume in state " + this.mStateName);
            // Resume follows the same path as preview: seek to the trim start if one is set,
            // otherwise play.
            if (VideoFactory.this.bSetTrimTime) {
                if (Logger.getIsDebug()) {
                    String str = VideoFactory.TAG;
                    androidx.constraintlayout.core.state.e_2.a(new StringBuilder("start seek "),
                            VideoFactory.this.nStartTime, str);
                }
                changeToState(VideoFactory.this.mSeekingState, VideoFactory.this.nStartTime, 1, null);
                return;
            }
            changeToState(VideoFactory.this.mPlayState);
        }
    }

    class ExportState extends VideoState {
        Surface mEncoderSurface;
        ExportParam mExportParam = null;
        boolean bTryFastExport = true;
        boolean bExporting = false;
        boolean mExportError = false;

        ExportState() {
            super();
            this.mStateName = "Export";
        }

        // Dolby Vision export needs every primary clip to be a media clip of the same size and rotation.
        boolean checkDVExport() {
            List<Clip> listClip = VideoFactory.this.mVideoProject.getPrimaryItems();
            // A null or empty clip list fails the check, which makes callers fall back to HEVC.
            if (listClip == null || listClip.size() <= 0) {
                return false;
            }
            Clip clip0 = listClip.get(0);
            int width = clip0.getWidth();
            int height = clip0.getHeight();
            int rotate = clip0.getRotate();
            String str = VideoFactory.TAG;
            c_2.a(e_2.a(width, height, "checkDVExport width ", " height ", " rotate "), rotate, str);
            boolean identical = false;
            for (int i = 0; i < listClip.size(); i++) {
                Clip clip = listClip.get(i);
                // The first mismatch breaks out early and leaves identical false.
                if (!(clip instanceof MediaClip) || width != clip.getWidth() || height != clip.getHeight() || rotate != clip.getRotate()) {
                    break;
                }
                // identical is set only when the loop reaches the last index without a break. A
                // single matching MediaClip is enough.
                if (i == listClip.size() - 1) {
                    identical = true;
                }
            }
            if (!identical) {
                return false;
            }
            // For 90 or 270 degree rotation the encode size is swapped in place, for example
            // 1920x1080 becomes 1080x1920. This happens on every call that gets here.
            if (rotate == 90 || rotate == 270) {
                int temp = this.mExportParam.iEncodeWidth;
                this.mExportParam.iEncodeWidth = this.mExportParam.iEncodeHeight;
                this.mExportParam.iEncodeHeight = temp;
            }
            this.mExportParam.iRotate = rotate;
            return true;
        }

        @Override
        protected void enterState(StateMachine.StateParam param) {
            // The camera session is released around the state change and the movie-portrait
            // update, then reopened. onStop(false) undoes this with
            // updateMovieICEffectParam(true).
            VE.releaseCameraSession();
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.EXPROT);
            if (VideoEditorConfig.isEnableMoviePortrait()) {
                VideoFactory.this.mVideoProject.updateMovieICEffectParam(false);
            }
            VE.reopenCameraSession();
            VideoFactory.this.setSharedEGLHolder(VideoFactory.this.mMainEGLHolder);
            Logger.d(VideoFactory.TAG, "enterState: ExportState " + VideoFactory.this.mSurfaceConfig);
            // param.object must be an ExportParam, or the cast throws.
            this.mExportParam = (ExportParam) param.object;
            // Export starts at the trim start when trimming is set, otherwise at 0.
            int nSeekTime = 0;
            if (VideoFactory.this.bSetTrimTime) {
                nSeekTime = VideoFactory.this.nStartTime;
            }
            // Reset on every entry. Overlay and platform checks below may clear it.
            this.bTryFastExport = true;
            List<Clip> listClip = VideoFactory.this.mVideoProject.getPrimaryItems();
            for (int i = 0; i < listClip.size(); i++) {
                Clip clip = listClip.get(i);
                clip.setExportMode(true);
                clip.setRenderFrameRate(VideoFactory.this.nVideoFrameRate);
            }
            ValueLogger.log(nSeekTime, "ExportState enter seek time ", VideoFactory.TAG);
            List<OverlayItem> overlayItemList = VideoFactory.this.mVideoProject.getOverlayItemList();
            int collageImageCount = 0;
            int sameStyleImageCount = 0;
            int collageVideoCount = 0;
            int sameStyleVideoCount = 0;
            // Any VideoOverlay rules out fast export.
            for (int i = 0; i < overlayItemList.size(); i++) {
                OverlayItem item = overlayItemList.get(i);
                boolean isVideoOverlay = item instanceof VideoOverlay;
                if (isVideoOverlay) {
                    this.bTryFastExport = false;
                }
                if (VideoEditorConfig.isEnableVCode()) {
                    if (VideoFactory.this.mVideoProject.getSameStyleTheme() != null) {
                        Logger.i(VideoFactory.TAG, "vcodetest \u526a\u540c\u6b3e");
                        if (item instanceof ImageOverlay) {
                            sameStyleImageCount++;
                            ValueLogger.log(sameStyleImageCount, "vcodetest \u526a\u540c\u6b3e\u5bfc\u51fa image",
                                    VideoFactory.TAG);
                        }
                        if (isVideoOverlay) {
                            sameStyleVideoCount++;
                            ValueLogger.log(sameStyleVideoCount, "vcodetest \u526a\u540c\u6b3e\u5bfc\u51fa video",
                                    VideoFactory.TAG);
                        }
                    } else {
                        Logger.i(VideoFactory.TAG, "vcodetest \u62fc\u56fe");
                        if (item instanceof ImageOverlay) {
                            collageImageCount++;
                            ValueLogger.log(collageImageCount, "vcodetest \u62fc\u56fe\u5bfc\u51fa image",
                                    VideoFactory.TAG);
                        }
                        if (isVideoOverlay) {
                            collageVideoCount++;
                            ValueLogger.log(collageVideoCount, "vcodetest \u62fc\u56fe\u5bfc\u51fa video",
                                    VideoFactory.TAG);
                        }
                    }
                    // Both tracker events are sent once per overlay, carrying the counts so far.
                    // Only one pair of counters grows, depending on whether a same-style theme is
                    // set.
                    VideoFactory.this.sameStyleTheme_Overlay.put("sameStyleTheme_imageexport", String.valueOf(sameStyleImageCount));
                    VideoFactory.this.sameStyleTheme_Overlay.put("sameStyleTheme_videoexport", String.valueOf(sameStyleVideoCount));
                    Tracker.onSingleEvent(new EventTracker().createSingleEvent(10023, VideoFactory.this.sameStyleTheme_Overlay));
                    VideoFactory.this.College_Overlay.put("imageoverlay_exportcount", String.valueOf(collageImageCount));
                    VideoFactory.this.College_Overlay.put("videooverlay_exportcount", String.valueOf(collageVideoCount));
                    Tracker.onSingleEvent(new EventTracker().createSingleEvent(10024, VideoFactory.this.College_Overlay));
                }
            }
            // No fast export on MediaTek, on low-end Qualcomm, or above 1920x1080 pixels
            String hardware = Build.HARDWARE;
            // && binds tighter than ||. So a "qcom" board only disables fast export when it is
            // also a low-level platform, while any board whose name starts with "mt" always does.
            if (hardware.toLowerCase().startsWith("mt") || hardware.equalsIgnoreCase("qcom") && VideoEditorConfig.isLowLevelPlatform()
                    || this.mExportParam.iEncodeWidth * this.mExportParam.iEncodeHeight > 2073600) {
                this.bTryFastExport = false;
            }
            // Sources and threads are stopped before the clips are switched to the export size and
            // the writer is set up.
            stopSourceAndThreads();
            VideoFactory.this.setExportMode2Clip(true, this.mExportParam.iEncodeWidth, this.mExportParam.iEncodeHeight,
                    VideoFactory.this.nVideoFrameRate);
            // Unless this is a full Dolby edit, clips that fail checkDVExport switch mVideoMime to
            // HEVC. The change stays in the field for later exports and retries.
            if (!VideoFactory.this.bFullDolbyEdit && VideoFactory.this.mVideoMime.equals(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION) && !checkDVExport()) {
                Logger.w(VideoFactory.TAG, "export to dolby-vision fail. convert to hevc.");
                VideoFactory.this.mVideoMime = MediaFormat.MIMETYPE_VIDEO_HEVC;
            }
            this.bExporting = false;
            this.mExportError = false;
            ErrorCode eCode = setupFileWriter(this.mExportParam, this.bTryFastExport);
            if (eCode != ErrorCode.NONE) {
                Logger.e(VideoFactory.TAG, "setupFileWriter failed " + eCode.getValue());
                VideoFactory.this.mEventHandler.sendMessage(VideoFactory.this.mEventHandler.obtainMessage(20, eCode.getValue(), 0));
                return;
            }
            if ((this.mEncoderSurface = VideoFactory.this.mVideoEncoder.getInputSurface()) == null) {
                Logger.e(VideoFactory.TAG, "get encoder surface failed");
                VideoFactory.this.mEventHandler.sendMessage(VideoFactory.this.mEventHandler.obtainMessage(20, eCode.getValue(), 0));
                return;
            }
            // The writers start only after the encoder surface exists. The audio writer is
            // optional.
            VideoFactory.this.mFileRecorder.start();
            if (VideoFactory.this.mAudioFileRecorder != null) {
                VideoFactory.this.mAudioFileRecorder.start();
            }
            String str = VideoFactory.TAG;
            c_2.a(new StringBuilder("iEncodeWidth x iEncodeHeight: ").append(this.mExportParam.iEncodeWidth).append("x")
                    .append(this.mExportParam.iEncodeHeight).append(" iRotate "), this.mExportParam.iRotate, str);
            // In Dolby Vision mode every main clip decodes straight into the encoder surface, and
            // only the first clip is started. MediaClipOnDecoderStateListener then moves the
            // render thread to the next clip on each release. No seek is issued, so message 12,
            // which the log calls EventSourceSeekComplete, is posted directly to reach
            // onSourceSeekComplete and startExport.
            if (!VideoFactory.this.bFullDolbyEdit && VideoFactory.this.mVideoMime.equals(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION)) {
                // Dolby Vision clips decode straight into the encoder surface
                MediaClipOnDecoderStateListener IClipOnDecoderStateListener = new MediaClipOnDecoderStateListener();
                for (int j = 0; j < VideoFactory.this.mVideoProject.mMainCliplist.size(); j++) {
                    Clip clip = VideoFactory.this.mVideoProject.mMainCliplist.get(j);
                    clip.setTargetSurface(this.mEncoderSurface);
                    clip.setOnDecoderStateListener(IClipOnDecoderStateListener);
                    if (j == 0) {
                        clip.startVideo();
                    }
                }
                String str2 = VideoFactory.TAG;
                d_2.a(new StringBuilder("ExportState sends EventSourceSeekComplete directly for "),
                        VideoFactory.this.mVideoMime, str2);
                VideoFactory.this.mEventHandler.sendEmptyMessage(12);
            } else if (VideoFactory.this.nFirstFrameptsMS > 0) {
                VideoFactory.this.seekSource(VideoFactory.this.nFirstFrameptsMS);
                String str2 = VideoFactory.TAG;
                c_2.a(new StringBuilder("enterState setCoverByTime seek to frameTime "),
                        VideoFactory.this.nFirstFrameptsMS, str2);
            } else {
                ValueLogger.log(nSeekTime, "ExportState enter seek time ", VideoFactory.TAG);
                VideoFactory.this.seekSource(nSeekTime);
            }
        }

        @Override
        protected void exitState() {
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.PAUSE);
            super.exitState();
            // Clears the flags so the next export entry starts without a stale error.
            this.bExporting = false;
            this.mExportError = false;
        }

        @Override
        void onError(int error, int subError) {
            String str = VideoFactory.TAG;
            Logger.e(str, "onRecordError " + error + " clip ID " + subError + " need retry " + this.bTryFastExport);
            this.bExporting = false;
            // The retry happens only once, because bTryFastExport is cleared first. A second error
            // sets mExportError and reports message 7 with the error code.
            if (this.bTryFastExport) {
                // Retry once without fast export
                this.bTryFastExport = false;
                int nSeekTime = 0;
                if (VideoFactory.this.bSetTrimTime) {
                    nSeekTime = VideoFactory.this.nStartTime;
                }
                stopSourceAndThreads();
                // Drops messages still queued from the failed attempt, including a pending
                // seek-complete (12), so they cannot act on the writer set up below.
                VideoFactory.this.mEventHandler.removeMessages(19);
                VideoFactory.this.mEventHandler.removeMessages(20);
                VideoFactory.this.mEventHandler.removeMessages(12);
                if (!VideoFactory.this.bFullDolbyEdit && VideoFactory.this.mVideoMime.equals(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION) && !checkDVExport()) {
                    Logger.w(VideoFactory.TAG, "export to dolby-vision fail. convert to hevc.");
                    VideoFactory.this.mVideoMime = MediaFormat.MIMETYPE_VIDEO_HEVC;
                }
                this.bExporting = false;
                this.mExportError = false;
                ErrorCode eCode = setupFileWriter(this.mExportParam, this.bTryFastExport);
                if (eCode != ErrorCode.NONE) {
                    String str2 = VideoFactory.TAG;
                    Logger.e(str2, "setupFileWriter failed " + eCode.getValue());
                    VideoFactory.this.mEventHandler.sendMessage(VideoFactory.this.mEventHandler.obtainMessage(20, eCode.getValue(), 0));
                } else if ((this.mEncoderSurface = VideoFactory.this.mVideoEncoder.getInputSurface()) == null) {
                    Logger.e(VideoFactory.TAG, "get encoder surface failed");
                    VideoFactory.this.mEventHandler.sendMessage(VideoFactory.this.mEventHandler.obtainMessage(20, eCode.getValue(), 0));
                } else {
                    VideoFactory.this.mFileRecorder.start();
                    if (VideoFactory.this.mAudioFileRecorder != null) {
                        VideoFactory.this.mAudioFileRecorder.start();
                    }
                    String str3 = VideoFactory.TAG;
                    c_2.a(new StringBuilder("iEncodeWidth x iEncodeHeight: ").append(this.mExportParam.iEncodeWidth).append("x")
                            .append(this.mExportParam.iEncodeHeight).append(" iRotate "), this.mExportParam.iRotate, str3);
                    if (!VideoFactory.this.bFullDolbyEdit && VideoFactory.this.mVideoMime.equals(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION)) {
                        MediaClipOnDecoderStateListener IClipOnDecoderStateListener = new MediaClipOnDecoderStateListener();
                        for (int j = 0; j < VideoFactory.this.mVideoProject.mMainCliplist.size(); j++) {
                            Clip clip = VideoFactory.this.mVideoProject.mMainCliplist.get(j);
                            clip.setTargetSurface(this.mEncoderSurface);
                            clip.setOnDecoderStateListener(IClipOnDecoderStateListener);
                            if (j == 0) {
                                clip.startVideo();
                            }
                        }
                        String str4 = VideoFactory.TAG;
                        d_2.a(new StringBuilder("ExportState sends EventSourceSeekComplete directly for "),
                                VideoFactory.this.mVideoMime, str4);
                        VideoFactory.this.mEventHandler.sendEmptyMessage(12);
                        return;
                    }
                    // The retry always seeks to the trim start or 0. It does not use
                    // nFirstFrameptsMS.
                    ValueLogger.log(nSeekTime, "ExportState enter seek time ", VideoFactory.TAG);
                    VideoFactory.this.seekSource(nSeekTime);
                }
            } else {
                this.mExportError = true;
                VideoFactory.this.mEventHandler.sendMessage(VideoFactory.this.mEventHandler.obtainMessage(7, error, 0));
            }
        }

        @Override
        void onExport(ExportParam param) {
            // A second export request during export is dropped.
            Logger.i(VideoFactory.TAG, "exporting, ignore export event!");
        }

        @Override
        void onPause() {
            Logger.i(VideoFactory.TAG, "Pause export");
            // The threads may be null, so pause and resume only touch those that exist.
            if (VideoFactory.this.mRenderThread != null) {
                VideoFactory.this.mRenderThread.pause();
            }
            if (VideoFactory.this.mAudioThread != null) {
                VideoFactory.this.mAudioThread.pause();
            }
        }

        @Override
        void onPlayEnd() {
            if (VideoEditorConfig.isEnableVCode()) {
                VideoFactory.this.end_time = System.currentTimeMillis();
                // Elapsed export time in ms, for example a start_time of 1000 and an end of 4500
                // give 3500. start_time is not set in this class.
                VideoFactory.this.spend_time = VideoFactory.this.end_time - VideoFactory.this.start_time;
                VideoFactory.this.videofactory_time.put("end_time", String.valueOf(VideoFactory.this.end_time));
                VideoFactory.this.videofactory_time.put("spendtime", String.valueOf(VideoFactory.this.spend_time));
                Tracker.onSingleEvent(new EventTracker().createSingleEvent(10006, VideoFactory.this.videofactory_time));
            }
            Logger.i(VideoFactory.TAG, "export complete");
            // Stops with restart = true, which keeps the camera session instead of releasing and
            // reopening it.
            onStop(true);
        }

        @Override
        void onResume() {
            Logger.i(VideoFactory.TAG, "resume export");
            if (VideoFactory.this.mRenderThread != null) {
                VideoFactory.this.mRenderThread.startProcess();
            }
            if (VideoFactory.this.mAudioThread != null) {
                VideoFactory.this.mAudioThread.startProcess();
            }
        }

        @Override
        void onSeek(int pos) {
            androidx.savedstate.a_2.b(pos, "Seek in export state pts ", VideoFactory.TAG);
        }

        @Override
        void onSourceSeekComplete() {
            // After a final export error, late seek-complete events are ignored so startExport
            // does not run again.
            if (this.mExportError) {
                ForumLogPrinter.log(VideoFactory.TAG,
                        new StringBuilder("onSourceSeekComplete in export state with bExporting ").append(this.bExporting)
                        .append(" mExportError "), this.mExportError);
                return;
            }
            ErrorCode eCode = startExport();
            if (eCode != ErrorCode.NONE) {
                Logger.e(VideoFactory.TAG, "startExport failed");
                VideoFactory.this.mEventHandler.sendMessage(VideoFactory.this.mEventHandler.obtainMessage(20, eCode.getValue(), 0));
            }
        }

        @Override
        void onStop(boolean restart) {
            LogCallback.log("ExportState onStop ", VideoFactory.TAG, restart);
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.PAUSE);
            // Only a non-restart stop releases the camera session, restores the movie-portrait
            // parameter and reopens the session.
            if (!restart) {
                VE.releaseCameraSession();
            }
            super.onStop(restart);
            if (!restart) {
                if (VideoEditorConfig.isEnableMoviePortrait()) {
                    VideoFactory.this.mVideoProject.updateMovieICEffectParam(true);
                }
                VE.reopenCameraSession();
            }
        }
    }

    class MediaClipOnDecoderStateListener implements Clip.OnDecoderStateListener {
        @Override
        public void onEos(Clip clip, int TimeStamp) {
            Logger.i(VideoFactory.TAG, "onEos clip " + clip + " duration " + TimeStamp);
            if (VideoFactory.this.mRenderThread != null) {
                VideoFactory.this.mRenderThread.stopClip(clip, TimeStamp);
            }
        }

        @Override
        public void onRelease(Clip clip, int TimeStamp) {
            Logger.i(VideoFactory.TAG, "onRelease clip " + clip + " duration " + TimeStamp);
            if (VideoFactory.this.mRenderThread != null) {
                VideoFactory.this.mRenderThread.renderNextClip(TimeStamp);
            }
        }
    }
}
