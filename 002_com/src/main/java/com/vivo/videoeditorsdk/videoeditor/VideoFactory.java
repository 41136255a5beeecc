package com.vivo.videoeditorsdk.videoeditor;

import android.graphics.Bitmap;
import android.view.Surface;

import com.vivo.imageprocess.videoprocess.Vlog3Info;
import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.layer.AudioClip;
import com.vivo.videoeditorsdk.layer.AudioLayer;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.ImageOverlay;
import com.vivo.videoeditorsdk.layer.MainLayer;
import com.vivo.videoeditorsdk.layer.OverlayItem;
import com.vivo.videoeditorsdk.layer.TransformParameters;
import com.vivo.videoeditorsdk.layer.VideoOverlay;
import com.vivo.videoeditorsdk.render.AudioPlayer;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.VivoEGLExtension;
import com.vivo.videoeditorsdk.stream.movie.FocusPoint;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeditorsdk.utils.Logger;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class VideoFactory implements VideoProject.DataChangeListener, VideoRenderView.VideoSurfaceListener {

    public interface VideoRenderListener {
        void onRenderStart();

        void onRenderStop();
    }

    public interface OnSurfaceChangeListener {
        void onSurfaceChanged();
    }

    public interface BlurImageNotify {
        void onBlurImageGenerated(Bitmap image, int nTimeMs);
    }

    public interface BitmapCaptureNotify {
        void onBitmapCaptureNotify(Bitmap image, int nTimeMs);
    }

    VideoProject mVideoProject;
    boolean enableFullPreview;

    Theme mTheme;
    TransformParameters mVideoFactoryParameters;

    /**
     * When bSetTrimTime is set, this start time is added to every seek target in seekTo.
     */
    int nStartTime; // trim time
    int nEndTime;
    int nPreviewStartTimeMs;
    int nPreviewEndtimeMs;

    int nSurfaceWidth;
    int nSurfaceHeight;


    MainLayer mMainlayer;
    List<AudioLayer> mAudioLayers;

    AudioThread mAudioThread; // sync to audio
    VideoRenderThread mRenderThread;
    Clip.EventListener mEventObserver;
    Clip.OnErrorListener mMainListner;

    BlurImageNotify mBlurImageNotify;
    BitmapCaptureNotify mBitmapCaptureNotify;

    int nBackgroundColor;

    public int StateNone;
    public int StateIdle;
    public int StateRun;
    public int StateRecord;

    int nExternalState;
    VideoRenderView mThemeView;

    InitSate mInitSate;
    PreparedState mPrepareSate;
    PlayState mPlayState;
    ExportState mExportState;
    PauseState mPauseState;
    SeekingState mSeekingState;
    ClipFastSeekingState mClipFastSeekingState;
    VideoState mState;


    Clip.OnSeekCompletelistener mClipSeekCompleteListener;
    EventNotify mEventNotify;


    VideoRenderListener mVideoRenderListener;
    Surface mSurface;

    static String TAG = "VideoFactory";

    AudioLayer mBGMLayer;

    boolean bFreeRun;
    boolean bReleaseImageProcess;

    static int SeekTimeoutCheck = 0;

    boolean bEnableVideoDrop;
    boolean bVideoEos;
    boolean bAudioEos;
    MediaFileWriter mFileRecorder;
    MediaFileWriter mAudioFileRecorder;

    int nSeekTimeMs;

    boolean bSyncEventHandler;

    HashMap<String, String> videofactory_param;
    HashMap<String, String> videofactory_export;
    HashMap<String, String> videofactory_time;
    HashMap<String, String> videofactory_duration;
    HashMap<String, String> videofactory_usage_counter;
    HashMap<String, String> College_Overlay;
    HashMap<String, String> sameStyleTheme_Overlay;

    int export_counter;
    int export_counter_success;
    float export_completeRate;

    long start_time;
    long end_time;
    long spend_time;
    int usage_counter;

    static HashMap<String, String> SeekFail = new HashMap<String, String>();


    VE.SurfaceConfig mSurfaceConfig;

    VivoEGLExtension.ColorSpace mColorSpace;

    EGLHolder mMainEGLHolder;

    int nLatestSeekTime;
    AudioPlayer mAudioPlayer;
    AVSyncer mSyncer; // sync audio/video
    TimeSource mTimeSource;

    boolean bSetTrimTime;


    private EventHandleThread mHanlderThread;
    private EventHandler mEventHandler;
    boolean isFirstFrameShown;

    /**
     * These values are the message codes posted to mEventHandler.
     */
    static final int EventSeeK = 1;
    static final int EventPlayComplete = 2;
    static final int EventTrackSeekComplete = 3;
    static final int EventPrepare = 4;
    static final int EventStop = 5;
    static final int EventTimeChange = 6;
    static final int EventExportComplete = 7;
    static final int EventExport = 8;
    static final int EventLoadProject = 9;
    static final int EventStartPreview = 10;
    static final int EventPercentChanged = 11;
    static final int EventSourceSeekComplete = 12;
    static final int EventUpdateEffect = 13;
    static final int EventRefreshVideo = 14;
    static final int EventReleasePorjectGLObjects = 14;
    static final int EventPlaybackTimeline = 15;
    static final int EventSetTrimTime = 16;
    static final int EventPause = 17;
    static final int EventResume = 18;
    static final int EventDecoderError = 19;
    static final int EventEncoderError = 20;
    static final int EventRelease = 21;
    static final int EventUpdateDisplaySurface = 22;
    static final int EventSurfaceDestroy = 23;
    static final int EventClipFastSeek = 24;
    static final int EventClipFastSeekComplete = 25;
    static final int EventCancelFastSeek = 26;
    static final int EventSetMute = 27;
    static final int EventSeekTimeoutCheck = 28;
    int mFadeOutDuration; // audio fade out duration
    boolean isNeedAudioFadeOut; // is fadeout required

    MediaCodecSource mVideoEncoder;
    MediaCodecSource mAudioEncoder;

    int nDurationMs;
    int nVideoOutputPtsMs;
    int nFirstFrameptsMS;

    int nVideoFrameRate;
    String mVideoMime;

    OnSurfaceChangeListener mOnSurfaceChangeListener;
    boolean bFullDolbyEdit;
    boolean hasLocation;
    float mLatitude;
    float mLongitude;

    public VideoFactory() {
        // video factory with sdr surface by default
        this(VE.SurfaceConfig.SURFACE_RGBA_8_BIT, false);
    }

    private synchronized void setEos(boolean state, boolean isVideo) {
        setEos(state, isVideo, false);
    }

    public void setBackgroundColor(int color) {
        nBackgroundColor = color;
    }

    public void captureBlurImage(BlurImageNotify notify) {
        synchronized (this) {
            mBlurImageNotify = notify;
        }
    }

    public void setBitmapCaptureNotify(BitmapCaptureNotify notify) {
        synchronized (this) {
            mBitmapCaptureNotify = notify;
        }
    }

    @Deprecated
    public void clearProject() {
        Logger.i(TAG, "clearProject");
    }

    /**
     * This is true only in the play state. Paused, seeking, export and the other states all report
     * false.
     */
    public boolean isPlaying() {
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "isPlaying state: " + mState.mStateName);
        }
        return mState == mPlayState;

    }

    public void pause() {
        pause(false);
    }

    public void resume() {
        resume(false);
    }

    /**
     * Negative targets are clamped to 0 before the trim offset is added. With bSetTrimTime and
     * nStartTime = 2000, seekTo(500) queues 2500 and records 2500 as nLatestSeekTime.
     */
    public void seekTo(int timeMs) {
        Logger.i(TAG, "seekTo:" + timeMs + " duration:" + nDurationMs);

        // input check
        if (timeMs < 0) {
            Logger.v(TAG, "seekTo invalid target " + timeMs);
            timeMs = 0;
        }

        if (bSetTrimTime) {
            timeMs = timeMs + nStartTime;
        }

        // A null handler is treated as a released SDK. No seek is queued and nLatestSeekTime keeps
        // its old value.
        if (mEventHandler == null) {
            Logger.e(TAG, "seekTo fail sdk already released! " + hashCode());
            return;
        }

        // Timeout checks queued for earlier seeks are dropped first, so the remaining checks carry
        // this seek's target and fire 3000 ms from now.
        mEventHandler.removeMessages(VideoFactory.EventSeekTimeoutCheck);
        mEventHandler.sendMessage(mEventHandler.obtainMessage(VideoFactory.EventSeeK, timeMs, 0));
        // check timeout
        mEventHandler.sendMessageDelayed(mEventHandler.obtainMessage(VideoFactory.EventSeekTimeoutCheck, timeMs, 0), 3000L);
        if (mEventHandler.sendMessageDelayed(mEventHandler.obtainMessage(VideoFactory.EventSeekTimeoutCheck, timeMs, 0), 3000L)) {
            // SeekTimeoutCheck is static, so this total is shared by every VideoFactory instance
            // and grows by 3000 for each check the handler accepts.
            SeekTimeoutCheck += 3000;
        }
        nLatestSeekTime = timeMs;
    }

    void seekSource(int timeMs) {
        seekSource(new LayerSeekAction(), timeMs, 1610612736);
    }

    public int checkDirectExport() {
        mEventNotify.notifyDirectExport(0);
        return 0;
    }

    public void export(String outputPath, int width, int height, int bitRate, long durationMs, int frameRate, int flags) {
        export(outputPath, null, width, height, bitRate, durationMs, frameRate, flags);
    }

    public void play() {
        Logger.i(TAG, "play");
        if (mEventHandler != null) {
            mEventHandler.sendEmptyMessage(EventStartPreview);
        }
    }

    public int exportPause() {
        if (mEventHandler != null) {
            mEventHandler.sendEmptyMessage(EventPause);
        }
        return 0;
    }

    public int exportResume() {
        if (mEventHandler != null) {
            mEventHandler.sendEmptyMessage(EventResume);
        }
        return 0;
    }

    public void setAudioFadeOut(boolean isNeedAudioFadeOut) {
        setAudioFadeOut(isNeedAudioFadeOut, 2000);
    }

    public void enableFullPreview(boolean enable) {
        Logger.i(TAG, "enableFullPreview enable = " + enable);
        enableFullPreview = enable;
    }

    public int getDuration() {
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "getDuration: " + nDurationMs);
        }
        return nDurationMs;
    }

    public boolean isFirstFrameShown() {
        if (mRenderThread != null) {
            return mRenderThread.isFirstFrameShown();
        }
        return false;
    }

    public void playBackTimeLine(int intStartTime, int imgDurationMs) {
        Logger.i(TAG, "playBackTimeLine startTime " + intStartTime + " endTime " + imgDurationMs);
        if (mEventHandler != null) {
            mEventHandler.sendMessage(mEventHandler.obtainMessage(EventPlaybackTimeline, intStartTime, imgDurationMs));
        }
    }

    /**
     * Pending fast seeks are removed before the cancel is posted, so none of them can run after
     * it.
     */
    public void cancelClipFastSeek() {
        if (mEventHandler == null) {
            return;
        }

        mEventHandler.removeMessages(VideoFactory.EventClipFastSeek);
        mEventHandler.sendEmptyMessage(VideoFactory.EventCancelFastSeek);
    }


    /**
     * A background clip held by the project takes precedence and path is ignored. A null path with
     * no project clip clears the music layer. A file clip is rejected if it is shorter than 1000
     * ms or if the start offset is not inside it: a 30000 ms clip with pathDurationMs 30000 is
     * refused.
     */
    public void setBackGroundMusicSource(String path, int pathDurationMs, boolean isLoop) {
        Logger.i(TAG, "setBackGroundMusicSource: " + path + " starttime " + pathDurationMs);

        AudioClip clip = mVideoProject.getBackgroundClip();
        if (clip != null) {
            mBGMLayer = new AudioLayer();
            mBGMLayer.setClip(clip);
            mBGMLayer.start();
        } else {
            if (path == null) {
                mBGMLayer = null;
                return;
            }
            clip = new AudioClip(path);

            int themeDuration = clip.getDuration();
            if (themeDuration < (1000) || pathDurationMs >= themeDuration) {
                Logger.e(TAG, "setBackGroundMusicSource failed! duration " + themeDuration + " starttime " + pathDurationMs);
                mBGMLayer = null;
                return;
            }
            clip.setVolume(mVideoProject.getBackgroundMusicVolume());
            clip.setPlayTime(mVideoProject.getBackgroundMusicStartTime(), -1);

            clip.setMediaLoop(isLoop);
            mBGMLayer = new AudioLayer();

            mBGMLayer.setClip(clip);
            mBGMLayer.start();
            // The new layer starts reading the file at pathDurationMs rather than at its
            // beginning.
            mBGMLayer.seekTo(pathDurationMs);
        }
        // Both branches reach here with a non-null layer. The project's timeline position is
        // applied to either kind of clip.
        mBGMLayer.setPlayTime(mVideoProject.getBackgroundMusicTimeLinePos(), -1);
    }

    public void refreshVideo() {
        Logger.i(TAG, "refreshVideo");
        if (mRenderThread != null) {
            mRenderThread.refreshVideo();
        } else {
            Logger.w(TAG, "ignore refreshVideo render thread stoped");
        }
        Logger.i(TAG, "refreshVideo done");
    }

    /**
     * An image overlay counts as video, and so does a video overlay whose clip has video. The main
     * layer is checked first.
     */
    public boolean hasVideo() {
        boolean bHasVideo = false;
        if (mMainlayer != null && mMainlayer.hasVideo()) {
            return true;
        }

        //check overLayItem
        List<OverlayItem> overLayItemList = mVideoProject.getOverlayItemList();
        OverlayItem item;
        for (int i = 0; i < overLayItemList.size(); i++) {
            item = overLayItemList.get(i);
            if (item instanceof VideoOverlay) {
                final Clip clip = ((VideoOverlay) item).getClip();
                if (clip.hasVideo()) {
                    bHasVideo = true;
                    break;
                }
            }
            else if (item instanceof ImageOverlay) {
                bHasVideo = true;
                break;
            }
        }
        return bHasVideo;
    }

    public LinkedList<FocusPoint> getMovieFocusPointList() {
        if (mRenderThread != null) {
            return mRenderThread.getFocusPointList();
        }
        return null;
    }

    public void removeMovieFocusPoint(FocusPoint point) {
        if (mRenderThread != null) {
            mRenderThread.removeFocusPoint(point);
        }
    }

    /**
     * A bitmap is produced only when the view is a VideoEditorView, otherwise this returns null. A
     * value of -1 in either dimension selects the view's own size.
     */
    public Bitmap getCover(int decodeWidth, int decodeHeight) {
        Bitmap bitmap = null;
        if (mThemeView instanceof VideoEditorView) {
            if (decodeWidth != -1 && decodeHeight != -1) {
                bitmap = ((VideoEditorView) mThemeView).getBitmap(decodeWidth, decodeHeight);
            } else {
                bitmap = ((VideoEditorView) mThemeView).getBitmap();
            }
        }
        Logger.i(TAG, "getCover width x height:" + decodeWidth + " x " + decodeHeight + " bitmap:" + bitmap);
        return bitmap;
    }

    public Bitmap getHDRCover(int decodeWidth, int decodeHeight) {
        return getCurrentFrame(0, 1);
    }

    public VideoProject getProject() {
        return mVideoProject;
    }

    public VideoRenderListener getVideoRenderListener() {
        return mVideoRenderListener;
    }

    public boolean isFullPreview() {
        return enableFullPreview;
    }

    public String getVideoEncoderFormat() {
        return mVideoMime;
    }

    public int getClipCountOnMainLayer() {
        int nCount = 0;
        if (mMainlayer != null) {
            nCount = mMainlayer.getClipCount();
        }
        return nCount;
    }

    public int getTargetClipIndexOnMainLayer(int frameIndex) {
        int nCount = 0;
        if (mMainlayer != null) {
            nCount = mMainlayer.getTargetClipIndex(frameIndex);
        }
        return nCount;
    }


    public int getClipStartTimeMs(Clip clip) {
        int nCount = 0;
        if (mMainlayer != null) {
            nCount = mMainlayer.getClipStartTimeMs(clip);
        }
        ValueLogger.logWithValue(nCount, "getClipStartTimeMs time = ", TAG);
        return nCount;
    }


    public void clipFastSeekTo(Clip clip, int index) {
        clipFastSeekTo(clip, index, 0, 0);
    }

    /**
     * Video is started on the clip before the seek is issued. Completion is reported to
     * mClipSeekCompleteListener.
     */
    void clipFastSeekSource(int ptsMs, Clip clip) {
        if (clip == null) {
            return;
        }
        Logger.i(TAG, "clipFastSeekSource ptsMs " + ptsMs + " clip@" + clip.hashCode());
        clip.startVideo();
        clip.seekTo(ptsMs, mClipSeekCompleteListener);
    }

    /**
     * The parameters are created on first access and the same instance is returned afterwards.
     */
    public TransformParameters getTransformParameters() {
        if (mVideoFactoryParameters == null) {
            mVideoFactoryParameters = new TransformParameters();
        }
        return mVideoFactoryParameters;
    }

    public boolean isHDR() {
        return mSurfaceConfig == VE.SurfaceConfig.SURFACE_RGBA_10_BIT;
    }

    public VivoEGLExtension.ColorSpace getSurfaceColorSpace() {
        return mColorSpace;
    }

    private void setMovieBokehEnable(boolean enable) {
        if (mRenderThread != null) {
            mRenderThread.setBokehEnable(enable);
        }
    }

    public Bitmap getCurrentBlurFrame() {
        return getCurrentBlurFrame(-1);
    }

    public Bitmap getCurrentFrame() {
        return getCurrentFrame(0, 0);
    }

    /**
     * While a seek is still queued and not yet being handled, this returns the requested target
     * instead of the pre-seek playback time. The target already includes the trim offset added in
     * seekTo.
     */
    public int getCurrentPosition() {
        if (mState != mSeekingState && mEventHandler != null
                && mEventHandler.hasMessages(EventSeeK)) {
            Logger.i(TAG, "getCurrentPosition return pending seek time " + nLatestSeekTime);
            return nLatestSeekTime;
        }

        int nPosition = mState.getCurrentPosition();

        // A negative position from the current state is reported as 0.
        if (nPosition < 0) {
            Logger.v(TAG, "getCurrentPosition reuturn " + nPosition);
            nPosition = 0;
        }

        return nPosition;
    }

    @Override
    public void onCameraStateChanged(int state) {
        if (mEventNotify != null) {
            mEventNotify.notifyCameraState(state);
        }
    }

    @Override
    public void onDataChanged(VideoProject project) {
        Logger.i(TAG, "onDataChanged " + hashCode());
        if (mEventHandler == null) {
            Logger.e(TAG, "onDataChanged mEventHandler not ready");
            return;
        }
        // Queued seeks and seek completions are discarded whenever the project data changes. The
        // reload queued below is what runs next.
        mEventHandler.removeMessages(EventSeeK);
        mEventHandler.removeMessages(EventSourceSeekComplete);
        mEventHandler.removeMessages(EventTrackSeekComplete);
        // reload the project only once for a burst of changes
        if (!mEventHandler.hasMessages(EventLoadProject)) {
            mEventHandler.sendEmptyMessage(EventLoadProject);
        }
    }

    @Override
    public void onMainEffectChanged(VideoProject project) {
        mEventHandler.sendEmptyMessage(EventUpdateEffect);
    }

    @Override
    public void onNeedReleaseGLObjects(VideoProject project) {
        // At most one release request is pending at a time, so repeated calls before it runs
        // collapse into one.
        if (!mEventHandler.hasMessages(EventReleasePorjectGLObjects)) {
            mEventHandler.sendEmptyMessageDelayed(EventReleasePorjectGLObjects, 1L);
        }
    }

    @Override
    public void onTTSChange(AudioLayer layer, boolean isAdd) {
        // Layers without a clip are ignored. Adding the same layer twice keeps a single entry.
        if (layer != null && layer.getClip() != null) {
            Logger.i(TAG, "onTTSChange audioLayer hashCode:" + layer.hashCode() + " path:"
                    + layer.getClip().getFilePath() + (isAdd ? " add" : " remove"));
            if (isAdd) {
                if (!mAudioLayers.contains(layer)) {
                    mAudioLayers.add(layer);
                }
            } else {
                mAudioLayers.remove(layer);
            }
        }
    }

    /**
     * The audio player is created only once and becomes the time source. The syncer master is
     * reassigned on every call so it always follows the current audio thread. The surface is
     * passed to the render thread only when that thread is first created.
     */
    void prepareThreads() {
        Logger.i(TAG, "startThreads");
        setExportMode2Clip(false, 0, 0, 0);
        setSharedEGLHolder(mMainEGLHolder);
        if (mAudioPlayer == null) {
            mAudioPlayer = new AudioPlayer();
            mAudioPlayer.configure(2, VideoEditorConfig.nAudioSampleRate);
            mTimeSource = mAudioPlayer;
        }
        if (mSyncer == null) {
            mSyncer = new AVSyncer();
        }
        // The main and background layers are started here, before the render and audio threads are
        // created.
        mMainlayer.start();
        if (mBGMLayer != null) {
            mBGMLayer.start();
        }
        if (mRenderThread == null) {
            mRenderThread = new VideoRenderThread(true);
            mRenderThread.setupSurface(mSurface, nSurfaceWidth, nSurfaceHeight);
        }
        if (mAudioThread == null) {
            mAudioThread = new AudioThread(mAudioPlayer);
        }
        mSyncer.setMaster(mAudioThread);
    }

    /**
     * The event handler is released only while its thread is alive. Vlog3Info is released and
     * debug logging is switched off in both cases, and both of these are process-wide.
     */
    public void release() {
        Logger.i(TAG, "release hashcode " + hashCode());
        if (mHanlderThread.isAlive()) {
            if (mEventHandler != null) {
                mEventHandler.release();
            }
        } else {
            Logger.i(TAG, "release Thread is dead --------- nobody exit");
        }
        Vlog3Info.getInstance().release();
        Logger.enableDebug(false);
    }

    /**
     * This runs only when a project exists, and then mMainlayer must be non-null. Overlays other
     * than image and video overlays hold no clip and are skipped.
     */
    void releaseClipFBO() {
        Logger.i(TAG, "releaseClipFBO");
        if (mVideoProject != null) {
            mMainlayer.releaseClipFBO();
            List<OverlayItem> overLayItemList = mVideoProject.getOverlayItemList();
            for (int i = 0; i < overLayItemList.size(); i++) {
                OverlayItem item = overLayItemList.get(i);
                Clip clip;
                if (item instanceof ImageOverlay) {
                    clip = ((ImageOverlay) item).getClip();
                } else if (item instanceof VideoOverlay) {
                    clip = ((VideoOverlay) item).getClip();
                } else {
                    clip = null;
                }
                if (clip != null) {
                    clip.releaseFrameBufferObject();
                }
            }
        }
    }

    /**
     * Only onPrepare moves on, to the prepared state. Preview and stop are logged and otherwise
     * ignored until a project is loaded.
     */
    class InitSate extends VideoState {
        InitSate() {
            mStateName = "Init";
        }

        void onPrepare() {
            changeToState(mPrepareSate);
        }

        void onPreview() {
            Logger.e(TAG, "onPreview project not loaded");
        }

        void onStop(boolean bDirty) {
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "onStop in Init state");
            }
        }

    }

    /**
     * This is a no-op when the state is unchanged. The new state is stored only when a notifier is
     * set, so without one nExternalState keeps its old value and later calls compare against it.
     */
    void changeExternalState(int nState) {
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "changeExternalState " + "from " + nExternalState + " to "
                    + nState);
        }

        if (nExternalState == nState) {
            return;
        }

        if (mEventNotify != null) {
            int nOldState = nExternalState;
            nExternalState = nState;
            mEventNotify.notifyStateChange(nOldState, nState);
        }
    }

}
