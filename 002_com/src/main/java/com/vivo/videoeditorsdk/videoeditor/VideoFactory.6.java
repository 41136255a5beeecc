package com.vivo.videoeditorsdk.videoeditor;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Surface;

import androidx.constraintlayout.core.state.d_2;
import com.vivo.space.forum.activity.LogCallback;
import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.computervision.FaceLibrary;
import com.vivo.videoeditorsdk.layer.AudioLayer;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.LogUtils;
import com.vivo.videoeditorsdk.layer.MainLayer;
import com.vivo.videoeditorsdk.layer.OverlayItem;
import com.vivo.videoeditorsdk.render.AudioPlayer;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.stream.movie.FocusPoint;
import com.vivo.videoeditorsdk.stream.movie.MovieManager;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.StateMachine;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Drives preview and export through the VideoState subclasses, and reacts to project data changes
 * and render view surface events.
 */
public class VideoFactory implements VideoProject.DataChangeListener, VideoRenderView.VideoSurfaceListener {
    static String TAG = "VideoFactory";
    Theme mTheme;
    VideoProject mVideoProject;
    MediaFileWriter mFileRecorder;
    MediaFileWriter mAudioFileRecorder;

    MediaCodecSource mVideoEncoder;
    MediaCodecSource mAudioEncoder;

    HashMap<String, String> videofactory_param;
    HashMap<String, String> videofactory_export;
    int export_counter_success;
    /**
     * Reported through changeExternalState whenever playback is stopped.
     */
    public int StateIdle;
    VideoState mState;
    InitSate mInitSate;
    PreparedState mPrepareSate;
    PauseState mPauseState;
    ExportState mExportState;
    SeekingState mSeekingState;

    VideoRenderThread mRenderThread;
    AudioThread mAudioThread;

    VideoRenderView mThemeView;
    Surface mSurface;
    int nSurfaceWidth;
    int nSurfaceHeight;

    MainLayer mMainlayer;
    Clip.OnErrorListener mMainListner;
    AudioLayer mBGMLayer;
    List<AudioLayer> mAudioLayers;

    EventNotify mEventNotify;
    int nVideoOutputPtsMs;
    AudioPlayer mAudioPlayer;
    AVSyncer mSyncer;
    OnSurfaceChangeListener mOnSurfaceChangeListener;

    public interface OnSurfaceChangeListener {
        void onSurfaceChanged();
    }

    public interface OnCompletionListener {
        void onComplete(int status);
    }

    /**
     * Base state. Its handlers hold the default behaviour for every state: many only log that the
     * call is not valid in this state, while stop, release, seek, export and play end switch to
     * another state.
     */
    abstract class VideoState extends StateMachine {
        String mStateName;


        void onPrepare() {
            d_2.a(new StringBuilder("call onPrepare in Error state "), mStateName, TAG);
        }

        /**
         * The listener hears about the play end before the state changes back to prepared.
         */
        void onPlayEnd() {
            mEventNotify.notifyPlayEnd();
            changeToState(mPrepareSate);
        }

        /**
         * A seek is ignored, with only an error log, when there is no project or the project has
         * no clips. This call passes 0 where onStartSeek passes 1.
         */
        void onSeek(int nSeekTime) {
            Logger.i(TAG, "Seek in state " + mStateName + " pts " + nSeekTime);
            if (mVideoProject == null || mVideoProject.getClipCount() == 0) {
                Logger.e(TAG, "invalid seek, no clip added");
                return;
            }
            changeToState(mSeekingState, nSeekTime, 0, null);

        }

        void onSeekComplete(Bitmap bmp) {
            Logger.w(TAG, "onSeekComplete in state " + mStateName);

        }

        void onSeekComplete() {
            Logger.w(TAG, "onSeekComplete in state " + mStateName);


        }

        void onSourceSeekComplete() {
            Logger.w(TAG, "onSourceSeekComplete in state " + mStateName);

        }

        /**
         * Stops everything, reports StateIdle, resets the output pts and returns to the prepared
         * state, in that order. Subclasses may override this.
         */
        void onStop(boolean force) {
            if (Logger.getIsDebug())
                androidx.constraintlayout.core.motion.utils.a_2.b(new StringBuilder("Stop in state "), mStateName, TAG);
            stopSourceAndThreads();
            changeExternalState(StateIdle);
            nVideoOutputPtsMs = 0;
            changeToState(mPrepareSate);


        }

        void onStartSeek(int nSeekTime) {
            d_2.a(new StringBuilder("StartSeek in state "), mStateName, TAG);
            changeToState(mSeekingState, nSeekTime, 1, null);

        }

        /**
         * Sources and threads are stopped first, so no render or audio work is still running
         * against the overlays, clips and theme released below.
         */
        void onRelease() {
            d_2.a(new StringBuilder("Release in state "), mStateName, TAG);
            stopSourceAndThreads();
            if (mVideoProject != null) {
                mVideoProject.setExtendEffect(null);
                mVideoProject.addDataChangeListener(null);
                List<OverlayItem> list = mVideoProject.getOverlayItemList();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).release();
                }

                List<Clip> cList = mVideoProject.getPrimaryItems();
                for (int i = 0; i < cList.size(); i++) {
                    Clip clip = cList.get(i);
                    if (clip.getTextOverlay() != null) {
                        clip.getTextOverlay().release();
                    }
                    if (clip.getTitle() != null) {
                        clip.getTitle().release();
                    }
                    MovieManager mm = clip.getMovieManager();
                    if (mm != null) {
                        mm.release();
                    }
                    clip.setOnErrorListener(null);
                }
                if (mVideoProject.getCoverClip() != null) {
                    mVideoProject.getCoverClip().stopVideo();
                }

                // With mVideoProject null, any later onSeek is rejected as having no clips until a
                // new project is set.
                mVideoProject = null;
            }
            mMainListner = null;
            mAudioLayers.clear();
            if (mThemeView != null) {
                mThemeView.setVideoSurfaceListener(null);
                mThemeView = null;
            }
            if (null != mTheme) {
                mTheme.releaseResource();
                mTheme = null;
            }
            nVideoOutputPtsMs = 0;
            mEventNotify = null;
            FaceLibrary.release();
            changeToState(mInitSate);
        }

        /**
         * Muting only pauses the audio thread. Unmuting seeks to the last output pts and plays
         * again. After a stop that pts is 0, so unmuting then starts from the beginning.
         */
        void onSetMute(boolean mute) {
            LogCallback.log("onSetMute ", TAG, mute);
            if (mute) {
                if (mAudioThread != null)
                    mAudioThread.pause();
            } else {
                seekTo(nVideoOutputPtsMs);
                play();
            }
        }

        void onResume() {
            d_2.a(new StringBuilder("Resume in invalid state "), mStateName, TAG);

        }

        void onPause() {
            if (Logger.getIsDebug())
                androidx.constraintlayout.core.motion.utils.a_2.b(new StringBuilder("Pause in state "), mStateName, TAG);
        }

        void onExport(ExportParam param) {
            d_2.a(new StringBuilder("Export in state "), mStateName, TAG);
            changeToState(mExportState, 0, 0, param);

        }

        void onPreview() {
            d_2.a(new StringBuilder("startPreview in state "), mStateName, TAG);

        }

        /**
         * The render thread is handed the stored mSurface, nSurfaceWidth and nSurfaceHeight
         * fields, not the parameters, so those fields must already hold the new surface and size
         * before this handler runs.
         */
        void onSurfaceChanged(Surface surface, int nWidth, int nHeight) {
            Logger.i(TAG, "onSurfaceChanged in state " + mStateName + " width " + nWidth + " height " + nHeight + " surface " + surface);
            if (mRenderThread != null) {
                mRenderThread.setupSurface(mSurface, nSurfaceWidth, nSurfaceHeight);
            }
            if (mOnSurfaceChangeListener != null) {
                mOnSurfaceChangeListener.onSurfaceChanged();
            }
        }

        /**
         * Playback is stopped before the surface fields are cleared, so the render thread is gone
         * before its surface reference is dropped.
         */
        void onSurfaceDestroy() {
            d_2.a(new StringBuilder("onSurfaceDestroy in state "), mStateName, TAG);
            onStop(false);
            mSurface = null;
            nSurfaceWidth = 0;
            nSurfaceHeight = 0;
        }


        /**
         * Every step null-checks its field and then clears it, so calling this twice, or after a
         * partial stop, does nothing for parts already torn down.
         */
        void stopSourceAndThreads() {

            if (mFileRecorder != null) {
                // Recorder listeners are detached before stop(), so stopping a recorder cannot
                // deliver completion, progress or error callbacks into a factory that is being
                // torn down.
                mFileRecorder.setOnCompletionListener(null);
                mFileRecorder.setOnExportPercentListener(null);
                mFileRecorder.setOnErrorListener(null);
                mFileRecorder.setOnEncoderParameterListener(null);
                mFileRecorder.stop();
                mFileRecorder = null;
            }
            if (mAudioFileRecorder != null) {
                mAudioFileRecorder.setOnCompletionListener(null);
                mAudioFileRecorder.setOnExportPercentListener(null);
                mAudioFileRecorder.setOnErrorListener(null);
                mAudioFileRecorder.setOnEncoderParameterListener(null);
                mAudioFileRecorder.stop();
                mAudioFileRecorder = null;
            }
            // The render thread quits before the layers and overlays are stopped below, and the
            // audio thread quits before the audio player is flushed and stopped.
            if (mRenderThread != null) {
                //stop VO
                mRenderThread.quit();
                mRenderThread = null;
            }

            if (Logger.getIsDebug())
                Logger.v(TAG, "VO stoped");
            // The encoder references are only dropped here and not stopped; the recorders above
            // were already stopped.
            mVideoEncoder = null;

            mAudioEncoder = null;
            if (mMainlayer != null) {
                mMainlayer.stop();
            }
            if (mBGMLayer != null) {
                mBGMLayer.stop();
                if (Logger.getIsDebug())
                    Logger.v(TAG, "Stop background music");
            }

            if (Logger.getIsDebug())
                Logger.v(TAG, "mainlayer stopped");
            if (mVideoProject != null) {
                List<OverlayItem> list = mVideoProject.getOverlayItemList();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).stop();
                }
                for (int i = 0; i < mAudioLayers.size(); i++) {
                    mAudioLayers.get(i).stop();
                }
                if (Logger.getIsDebug())
                    Logger.v(TAG, "overlay stopped");
                // The extend effect is kept across a stop, so it survives into the next preview;
                // only onRelease clears it, through setExtendEffect(null).
                mVideoProject.getTimelineEffectManager().releaseEffectsExceptExtend();
            }
            //stop AO
            if (mAudioThread != null) {
                mAudioThread.quit();
                mAudioThread = null;
            }
            if (Logger.getIsDebug())
                Logger.v(TAG, "AO stoped");
            if (mAudioPlayer != null) {
                // Queued audio is flushed before stop, so nothing stale plays if a new player
                // starts later.
                mAudioPlayer.flush();
                mAudioPlayer.stop();
                mAudioPlayer = null;
            }
            if (mSyncer != null) {
                // Clearing the master first means the syncer holds no reference to a master after
                // this.
                mSyncer.setMaster(null);
                mSyncer = null;
            }
            nVideoOutputPtsMs = 0;
            if (Logger.getIsDebug())
                Logger.v(TAG, "audio player stopped");
        }

    }


    /**
     * Forwards engine events to the registered listeners. Every callback is skipped when its
     * listener is null.
     */
    class EventNotify {
        void notifyMovieFocusPointChanged(int nCount, LinkedList<FocusPoint> focusPointRecord) {
            Logger.i(TAG, "notifyMovieFocusPointChanged");
            if (mListener != null) {
                mListener.onMovieFocusPointChanged(nCount, focusPointRecord);
            }
        }

        void notifyPlayStart() {
            Logger.i(TAG, "notifyPlayStart");
            if (mListener != null)
                mListener.onPlayStart();

        }

        void notifyPlayFail(int status, int nClipID) {
            Logger.e(TAG, "notifyPlayFail code " + status + " clip ID " + nClipID);
            if (mListener != null)
                mListener.onPlayFail(status, nClipID);
        }

        /**
         * Time updates are dropped while paused, so listeners see no progress until playback
         * leaves the pause state.
         */
        void notifyTimeChange(int nPtsMs) {
            if (mState == mPauseState) {
                if (Logger.getIsDebug())
                    Logger.v(TAG, "notifyTimeChange puase state");
                return;
            }
            if (mListener != null) {
                mListener.onTimeChange(nPtsMs);
            }
        }

        void notifyPlayEnd() {
            Logger.i(TAG, "notifyPlayEnd");
            if (mListener != null) {
                mListener.onPlayEnd();
            }
        }

        void notifyUpdateEffectDone() {
            Logger.v(TAG, "notifyUpdateEffectDone");
            if (mListener != null) {
                mListener.onUpdateEffectDone();
            }
        }

        void notifySetTimeDone(int nPtsMs) {
            if (Logger.getIsDebug())
                LogUtils.logVerbose(nPtsMs, "notifySetTimeDone ", TAG);
            if (mListener != null) {
                mListener.onSetTimeDone(nPtsMs);
            }
        }


        /**
         * When VCode is enabled, the export size, bitrate, frame rate and a timestamp are written
         * into the shared videofactory_param map, replacing earlier values, and sent as event
         * 10004. The listener is told either way.
         */
        void notifyEncoderParameter(String mimeType, int mWidth, int mHeight, int bitrate, int frameRate, int sampleRate) {
            Logger.i(TAG, mExportParameterListener + " notifyEncoderParameter mimeType " + mimeType + " width x height " + mWidth + " x " + mHeight + " bitrate " + bitrate + " fps " + frameRate + " sampleRate " + sampleRate);
            if (VideoEditorConfig.isEnableVCode()) {
                videofactory_param.put("export_width", String.valueOf(mWidth));
                videofactory_param.put("export_height", String.valueOf(mHeight));
                videofactory_param.put("export_bitrate", String.valueOf(bitrate));
                videofactory_param.put("export_framerate", String.valueOf(frameRate));
                videofactory_param.put("event_time", String.valueOf(System.currentTimeMillis()));
                com.vivo.vcode.Tracker.onSingleEvent(new EventTracker().createSingleEvent(10004, videofactory_param));
            }
            if (mExportParameterListener != null) {
                mExportParameterListener.onEncodingParameter(mimeType, mWidth, mHeight, bitrate, frameRate, sampleRate);
            }
        }


        void notifyComplete(OnCompletionListener listener, int status) {
            if (listener != null) {
                listener.onComplete(status);
            }
        }

        void setExportParameterListener(ListenerFactory.ExportParameterListener listener) {
            mExportParameterListener = listener;
        }

        void notifyCameraState(int nState) {
            ValueLogger.log(nState, "notifyCameraState state = ", TAG);
            if (mListener != null) {
                mListener.onCameraStateChanged(nState);
            }
        }

        ListenerFactory.ExportParameterListener mExportParameterListener;
        VideoFactoryListener mListener;

        void setVideoFactoryListener(VideoFactoryListener listener) {
            mListener = listener;
        }

        void notifyContentChanged() {
            if (mListener != null) {
                mListener.onContentChanged();
            }
        }

        void notifyStateChange(int nOldState, int nNewState) {
            if (mListener != null) {
                mListener.onStateChange(nOldState, nNewState);
            }
        }

        /**
         * Reports a single progress value with a total of 0; notifyExportProgress passes a real
         * total.
         */
        void notifyPercentChange(int nProgress) {
            if (mListener != null) {
                mListener.onEncodingProgress(nProgress, 0);
            }
        }

        void notifyExportProgress(int nCurrent, int nTotal) {
            if (mListener != null) {
                mListener.onEncodingProgress(nCurrent, nTotal);
            }
        }

        void notifyFirstFrameShown() {
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "notifyFirstFrameShown");
            }
            if (mListener != null) {
                mListener.onFirstFrameShown();
            }
        }

        void notifyDirectExport(int mExportInterVal) {
            if (mListener != null) {
                mListener.onCheckDirectExport(mExportInterVal);
            }
        }


        /**
         * The success counter grows only when a listener is set and the export was not cancelled.
         * It then goes out as event 10005.
         */
        void notifyEncodingDone(boolean bCancel, int nSize) {
            if (mListener != null) {
                mListener.onEncodingDone(bCancel, nSize);
                if (VideoEditorConfig.isEnableVCode() && !bCancel) {
                    ++export_counter_success;
                    videofactory_export.put("export_counter_success", String.valueOf(export_counter_success));
                    com.vivo.vcode.Tracker.onSingleEvent(new EventTracker().createSingleEvent(10005, videofactory_export));
                }
            }
        }

    }


    /**
     * Source of timing for audio/video sync: returns a difference for the given presentation time
     * in milliseconds.
     */
    interface AVSyncMaster {
        int getDiff(int nPtsMs);
    }

    /**
     * Render thread. It also serves as an AVSyncMaster, and it is driven by the integer message
     * codes below.
     */
    class VideoRenderThread extends Thread implements AVSyncMaster {
        boolean mCreateEGLError = false;
        EGLHolder mEGLHolder;
        LayerRender mLayerRender;
        Lock mCurrentFrameLock;
        Condition mCurrentFrameCondition;
        Lock mCurrentBlurFrameLock;
        Condition mCurrentBlurFrameCondition;
        Bitmap mCurrentFrameBitmap;
        Bitmap mCurrentBlurFrameBitmap;
        /**
         * Message codes must stay distinct from each other; the numbering has gaps.
         */
        static final int CaptureCurrentFrame = 16;
        static final int CaptureCurrentBlurFrame = 17;
        static final int RenderNextFrame = 1;
        static final int ShowFrame = 3;
        static final int StopVideo = 4;
        static final int DoSeek = 5;
        static final int InitRender = 6;
        static final int StopRender = 7;
        static final int Pause = 8;
        static final int Refresh = 9;
        static final int RenderCover = 18;
        static final int DoClipFastSeek = 19;
        static final int RenderNextClip = 20;
        static final int StopClip = 21;
        static final int SetVideoFocusPoint = 22;
        static final int removeVideoFocusPoint = 23;
        static final int setBokehEnable = 24;
        static final int getFocusPointList = 25;
        static final int updateFocusPointList = 32;

        int nRenderFrameRate;
        int mExportInterVal;
        boolean bForceQuit = false;
        int nVideoPtsMs = 0;
        int nFrameIndex = 0;
        boolean hasDropShowFrame = false;
        boolean mRendering = false;
        boolean bNotifyStarted = false;


        /**
         * Starts at 1, not 0.
         */
        int nForwardCount = 1;
        Vector<Integer> mMessageQueue;
        Lock mThreadStartLock;
        Condition mStartCondition;
        Lock mStopLock;
        Condition mStopDoneCondtion;
        VideoEventHandler mVideoEventHandler;
        Looper mLooper;
        Lock mEventLock;

        boolean isPreviewMode;


        Lock mRefreshLock;
        Condition mRefreshCondition;
        int nViewPortWidth;
        int nViewPortHeight;
        Surface mTargetSruface;
        private boolean mNeedRefresh = false;
        private int mContinuousShowFrameCnt = 0;
        private long lastShowFrameCostMs;
    }


}
