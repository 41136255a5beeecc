/*
 * Drives preview playback and export of a VideoProject over several looper threads. Public calls
 * post numbered messages to an event thread, which also holds the main EGL context, and each
 * message goes to the current VideoState. The states start and stop a VideoRenderThread that draws
 * the main layer and overlays with GL, and an AudioThread that mixes every audio source into an
 * AudioPlayer or an audio encoder. AVSyncer paces the two: audio leads in preview and video leads
 * in export. A project must be set and loaded before play, seek or export do anything, and export
 * results come back through the same event queue.
 */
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
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.a_2;
import android.util.Pair;
import android.util.Size;
import androidx.constraintlayout.core.state.c_2;
import androidx.constraintlayout.core.state.d_2;
import androidx.core.graphics.a0_2;
import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.element.VEMonitor;
import com.vivo.videoeditorsdk.layer.AsyncSeekItem;
import com.vivo.videoeditorsdk.layer.LogUtils;
import com.vivo.videoeditorsdk.utils.EventTracker;
import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import android.media.MediaFormat;
import android.os.Build;
import com.vivo.space.forum.activity.fragment.ForumLogPrinter;
import com.vivo.videoeditorsdk.layer.MediaClip;
import com.vivo.videoeditorsdk.utils.StateMachine;
import com.vivo.imageprocess.videoprocess.PicFilmTheme;
import com.vivo.imageprocess.videoprocess.RememoryTheme;
import com.vivo.imageprocess.videoprocess.SameStyleTheme;
import com.vivo.imageprocess.videoprocess.VendorVideoTheme;
import com.vivo.videoeditorsdk.effect.VideoTheme;
import com.vivo.videoeditorsdk.layer.ImageClip;
import com.vivo.videoeditorsdk.layer.TextOverlay;
import com.vivo.videoeditorsdk.layer.VideoClip;
import com.vivo.videoeditorsdk.theme.SameStyleTemplate;
import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.themeloader.ExtensibleTheme;
import java.util.ArrayList;
import com.vivo.videoeditorsdk.computervision.FaceLibrary;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.stream.movie.MovieManager;
import android.opengl.EGL14;
import android.view.View;
import com.vivo.imageprocess.videoprocess.VideoCustomEffect;
import com.vivo.videoeditorsdk.layer.VideoEndingClip;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderParam;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import android.opengl.GLES20;
import android.os.Process;
import android.os.SystemClock;
import com.vivo.videoeditorsdk.effect.UserTextInfo;
import com.vivo.videoeditorsdk.render.BlendRender;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.layer.TimelineAudio;
import com.vivo.videoeditorsdk.media.AudioEditor;
import com.vivo.videoeditorsdk.render.MediaOutput;
import java.nio.ByteBuffer;

/**
 * Both listener interfaces are answered only by posting messages. Project changes queue a reload
 * or an effect update, and surface callbacks queue EventUpdateDisplaySurface or
 * EventSurfaceDestroy. The real work therefore runs on the event thread, in order with play, seek
 * and export commands.
 */
public class VideoFactory implements VideoProject.DataChangeListener, VideoRenderView.VideoSurfaceListener {

    /**
     * Both callbacks come from the render thread. onRenderStart fires on the first frame a render
     * thread shows outside export. onRenderStop fires when that thread's looper ends, and only if
     * a start was reported.
     */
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

    /**
     * Called on the event thread by VideoState.onSurfaceChanged, after the render thread (if one
     * is running) has been given the stored surface.
     */
    public interface OnSurfaceChangeListener {
        public void onSurfaceChanged();
    }

    /**
     * While a listener is set, each frame the preview render thread draws successfully is also
     * blurred at level 100 and passed here on the render thread. The layerId argument receives
     * that frame's pts in ms.
     */
    public interface BlurImageNotify {

        void onBlurImageGenerated(Bitmap bitmap, int layerId);
    }

    /**
     * Receives, on the event thread, each bitmap produced by a clip fast seek together with that
     * seek's time in ms. The bitmap is null when the render thread could not produce one.
     */
    public interface BitmapCaptureNotify {
        void onBitmapCaptureNotify(Bitmap bitmap, int BitmapTime);
    }

    //data member
    VideoProject mVideoProject;
    /**
     * Passed to the main layer's renderFrame as its last argument, ANDed with the render thread's
     * preview flag, so it changes nothing during export.
     */
    boolean enableFullPreview;

    /**
     * The theme applied by the last loadProject. Its resources are released when a different theme
     * replaces it and on release. Its type decides the transition mode, each clip's effect type
     * and, for ExtensibleTheme, the preview frame rate.
     */
    Theme mTheme;
    /**
     * Null until getTransformParameters creates it. From then on every frame sizes the full-screen
     * rectangle from its width and height, and applies its transform with the rotation negated on
     * each axis.
     */
    TransformParameters mVideoFactoryParameters;

    /**
     * Trim start in ms, set by EventSetTrimTime. The offsets apply only while bSetTrimTime is
     * true: seekTo adds it to requested times, export starts and measures from it, and the
     * reported play time subtracts it.
     */
    int nStartTime;
    /**
     * 裁剪结束时间
     */
    int nEndTime = -1;
    /**
     * seek开始时间
     */
    int nPreviewStartTimeMs = -1;
    /**
     * seek结束时间
     */
    int nPreviewEndtimeMs = -1;

    /**
     * Display surface size from the last surface change, reset to 0 when the surface is destroyed.
     * prepareThreads sets up a new preview render thread with it.
     */
    int nSurfaceWidth,nSurfaceHeight;


    /**
     * Created once in the constructor, as 10-bit when the surface config is 10-bit. Every
     * loadProject empties and refills it. It renders the clips' video, writes their audio and maps
     * a timeline time to a clip index.
     */
    MainLayer mMainlayer;
    /**
     * Extra audio layers: the project's own layers plus text-to-speech layers. The audio thread
     * starts, stops and mixes them while loadProject and onTTSChange edit the list. Because it is
     * a Vector, each single call on it is synchronized.
     */
    List<AudioLayer> mAudioLayers = new Vector<>();

    /**
     * Null while stopped. prepareThreads builds it on the AudioPlayer and startExport builds it on
     * the audio encoder. stopSourceAndThreads quits it, and its run method clears this field when
     * its looper ends.
     */
    AudioThread mAudioThread; // sync to audio
    /**
     * Preview mode when built by prepareThreads, encoder mode when built by startExport.
     * stopSourceAndThreads quits and clears it, so every start after a stop gets a new thread with
     * a new EGL context.
     */
    VideoRenderThread mRenderThread;
    Clip.EventListener mEventObserver;
    /**
     * A single error listener shared by every primary clip. setClipListener creates it on first
     * use, and release drops it.
     */
    Clip.OnErrorListener mMainListner;

    BlurImageNotify mBlurImageNotify;
    BitmapCaptureNotify mBitmapCaptureNotify;
    /**
     * ARGB color cleared under the picture. It is drawn only when renderFrame builds a
     * RenderParam, which happens when transform parameters or a theme exist.
     */
    int nBackgroundColor = 0;
    //state machine
    public int StateNone = 0;
    /**
     * StateIdle and StateRecord have no initializer, so both hold 0, the same as StateNone, while
     * StateRun is 2. The external state moves between these values through changeExternalState.
     */
    public int StateIdle;
    public int StateRun = 2;

    //external state
    public int StateRecord;
    /**
     * The state last reported to the listener; it starts at 0. setEos posts play complete only
     * while this equals StateRun. The render thread shifts the shown pts while it equals
     * StateRecord.
     */
    int nExternalState = 0;
    /**
     * View whose surface the factory renders to. getCover reads a bitmap from it when it is a
     * VideoEditorView, and release detaches its surface listener.
     */
    VideoRenderView mThemeView;
    /**
     * One instance of each state lives as long as the factory. changeToState moves mState between
     * them, so fields inside a state, such as a pending seek, carry over from one visit to the
     * next unless enterState or exitState resets them.
     */
    InitSate mInitSate = new InitSate();
    PreparedState mPrepareSate = new PreparedState();
    PlayState mPlayState = new PlayState();
    ExportState mExportState = new ExportState();
    PauseState mPauseState = new PauseState();
    SeekingState mSeekingState = new SeekingState();
    ClipFastSeekingState mClipFastSeekingState = new ClipFastSeekingState();
    /**
     * Current state, starting in Init. The state methods that the event handler calls change it.
     * It is read from other threads by getCurrentPosition, isPlaying, notifyTimeChange and the
     * render and audio pacing checks.
     */
    VideoState mState = mInitSate;
    /**
     * Handed to clip.seekTo by clipFastSeekSource. It posts EventSourceSeekComplete (12), which in
     * ClipFastSeekingState asks the render thread to draw the sought frame.
     */
    Clip.OnSeekCompletelistener mClipSeekCompleteListener = new Clip.OnSeekCompletelistener() {
        @Override
        public void onSeekComplete(Clip clip) {
            if (clip != null) {
                Logger.i(TAG, "Clip@" + clip.hashCode() + " seekdone");
            }
            mEventHandler.sendEmptyMessage(12);
        }
    };
    /**
     * Forwards events to the public listeners; onRelease sets it to null.
     */
    EventNotify mEventNotify;

    /**
     * 视频预览渲染监听
     */
    VideoRenderListener mVideoRenderListener;
    /**
     * Display surface recorded by ExportState.onSurfaceChanged and cleared when the surface is
     * destroyed. prepareThreads and VideoState.onSurfaceChanged pass it to the render thread.
     */
    Surface mSurface;

    static String TAG = "VideoFactory";

    /**
     * Background music layer. setBackGroundMusicSource rebuilds it, and the start of every
     * loadProject clears it. Null means there is no background music, and the seek and audio
     * mixing code then skip it.
     */
    AudioLayer mBGMLayer;
    boolean bFreeRun = false;
    /**
     * When true, stopRender also releases the VideoCustomEffect instance.
     */
    boolean bReleaseImageProcess = true;

    /**
     * Static, so every factory shares it. It grows by 3000 for each seek whose timeout check was
     * queued, and its running total is what a fired timeout check reports.
     */
    static int SeekTimeoutCheck = 0;
    /**
     * When true, the preview render thread skips frames that fall more than 200 ms behind audio.
     * loadProject clears it in movie portrait mode when the project has main clips.
     */
    boolean bEnableVideoDrop = true;

    // video eos flag
    boolean bVideoEos;
    // audio eos flag
    boolean bAudioEos;
    /**
     * Main output writer for an export, created by setupFileWriter. stopSourceAndThreads detaches
     * its listeners, stops it and clears it; startExport treats null as a request to build a new
     * one.
     */
    MediaFileWriter mFileRecorder = null;
    /**
     * Separate writer for the audio alone. It exists only when the export names an audio file, and
     * in that case the main writer gets no audio track.
     */
    MediaFileWriter mAudioFileRecorder = null;
    /**
     * Target of the seek being handled, or -1 when there is none. SeekingState sets it on entry
     * and on each re-seek, and clears it once the seek is done and reported.
     */
    int nSeekTimeMs = -1;
    boolean bSyncEventHandler = false;
    /**
     * Payload maps for Tracker.onSingleEvent reports. They are filled and sent only while
     * VideoEditorConfig.isEnableVCode() is true, and they keep their keys from one report to the
     * next.
     */
    HashMap<String, String> videofactory_param = new HashMap<>();
    HashMap<String, String> videofactory_export = new HashMap<>();
    HashMap<String, String> videofactory_time = new HashMap<>();
    HashMap<String, String> videofactory_duration = new HashMap<>();
    HashMap<String, String> videofactory_usage_counter = new HashMap<>();
    HashMap<String, String> College_Overlay = new HashMap<>();
    HashMap<String, String> sameStyleTheme_Overlay = new HashMap<>();
    int export_counter = 0;
    /**
     * Counts successful encodes reported through notifyEncodingDone while VCode reporting is on.
     */
    int export_counter_success = 0;
    float export_completeRate = 0f;
    long start_time = 0;
    long end_time = 0;
    long spend_time = 0;
    int usage_counter = 0;

    /**
     * Static payload map of the seek timeout report.
     */
    static HashMap<String, String> SeekFail = new HashMap<String, String>();

    /**
     * Chosen in the constructor. A 10-bit config means HDR: isHDR returns true, getCover takes the
     * frame-capture path, and the main layer, LayerRender and EGL contexts are all built for
     * 10-bit.
     */
    VE.SurfaceConfig mSurfaceConfig = VE.SurfaceConfig.SURFACE_RGBA_8_BIT;
    /**
     * Color space for the preview display surface. initRender uses it only when it is non-null,
     * differs from the default, and the render thread is in preview mode.
     */
    VivoEGLExtension.ColorSpace mColorSpace = null;
    /**
     * EGL context backed by a pbuffer, built on the event thread and kept current there. Clips and
     * overlays receive it as their shared context, and it is released after the event looper ends.
     */
    EGLHolder mMainEGLHolder = null;
    /**
     * Last target passed to seekTo, trim offset included. getCurrentPosition returns it while that
     * seek message is still waiting in the queue.
     */
    int nLatestSeekTime = 0;
    /**
     * Preview audio output and time source. prepareThreads builds it with 2 channels at
     * VideoEditorConfig.nAudioSampleRate, and stopSourceAndThreads flushes, stops and clears it.
     */
    AudioPlayer mAudioPlayer;//声音淡出

    /**
     * Paces video against whichever thread is the master. A new one is made for each preview start
     * or export start, and stopSourceAndThreads detaches its master and clears it.
     */
    AVSyncer mSyncer; // sync audio/video
    /**
     * Set to the AudioPlayer in preview and to null when an export starts.
     */
    TimeSource mTimeSource;
    /**
     * True only when the last EventSetTrimTime had 0 <= start < end. It turns on the trim offsets
     * in seekTo, export and time reporting, and the render thread's trim-end check.
     */
    boolean bSetTrimTime = false;


    /**
     * Looper thread that runs every event. Release clears this field and mEventHandler, and many
     * entry points check mEventHandler so they do nothing afterwards.
     */
    private EventHandleThread mHanlderThread;
    private EventHandler mEventHandler;
    /**
     * Reset when a render thread sets up GL, and set by the first showFrame outside export.
     */
    boolean isFirstFrameShown = false;

    /**
     * Message codes for the event thread. EventHandler's switch matches their literal values, for
     * example 1 is EventSeeK, 5 EventStop and 12 EventSourceSeekComplete.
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
    /**
     * Fade length in whole seconds. Each AudioThread reads it once when it is built, so a change
     * applies from the next audio thread onward.
     */
    int mFadeOutDuration = 2; // audio fade out duration
    /**
     * When true, the audio thread fades out the last mFadeOutDuration seconds of the output.
     */
    boolean isNeedAudioFadeOut; // is fadeout required

    /**
     * Export video encoder. Its input surface is the render target, setEos signals end of stream
     * to it, and stopSourceAndThreads drops it.
     */
    MediaCodecSource mVideoEncoder;//预览结束时间

    /**
     * Export audio encoder, which is also the AudioThread's output during export. The audio thread
     * compares its output against this field to decide whether export pts must be shifted by the
     * trim start.
     */
    MediaCodecSource mAudioEncoder;
    /** The duration of the mainlayer, in ms */
    int nDurationMs;
    /**
     * Timeline pts in ms of the frame shown last, or of a seek target. getCurrentPosition reports
     * it in most states, and stop and release reset it to 0.
     */
    int nVideoOutputPtsMs = 0;
    /**
     * Cover time for export. When above 0, export first seeks there and the render thread draws
     * that frame as the first frame. It then resets this to 0 and seeks back to the start, and
     * audio processing waits until then.
     */
    int nFirstFrameptsMS = 0;
    /**
     * Frames per second used for clip rendering and for encoding exports. A preview render thread
     * uses 25 instead when the theme is an ExtensibleTheme.
     */
    int nVideoFrameRate = 30;//是否以DOLBY的方式编辑
    /**
     * Encoder mime type, read by export and by the render and audio threads. ExportState replaces
     * video/dolby-vision with HEVC when the clips cannot be fed through directly, and the
     * replacement stays for later exports.
     */
    String mVideoMime;

    OnSurfaceChangeListener mOnSurfaceChangeListener;
    /**
     * True for a 10-bit factory or when requested. When false and the mime is video/dolby-vision,
     * export hands the clips' decoders the encoder surface instead of rendering frames.
     */
    boolean bFullDolbyEdit = false;
    /**
     * When true, setupFileWriter gives the export writer mLatitude and mLongitude.
     */
    boolean hasLocation = false;
    float mLatitude;
    float mLongitude;

    /**
     * Default factory: 8-bit RGBA surfaces and no full dolby-vision editing.
     */
    public VideoFactory() {
        // video factory with sdr surface by default
        this(VE.SurfaceConfig.SURFACE_RGBA_8_BIT, false);
    }

    /**
     * Passes its two arguments through in the same order, adding notifyTime false. So the callers'
     * setEos(true, true) marks video end and setEos(false, true) marks audio end.
     */
    private synchronized void setEos(boolean state, boolean isVideo) {
        setEos(state, isVideo, false);
    }

    /**
     * Takes effect on the next frame drawn with a RenderParam.
     */
    public void setBackgroundColor(int color) {
        nBackgroundColor = color;
    }

    /**
     * Stays active until replaced or set to null. Every preview frame rendered while it is set is
     * blurred and delivered, so a caller wanting a single image must clear it again.
     */
    public void captureBlurImage(BlurImageNotify notify) {
        synchronized (this) {
            mBlurImageNotify = notify;
        }
    }

    /**
     * ClipFastSeekingState reads it under the same monitor when a fast seek finishes, so a swap
     * here never races the delivery.
     */
    public void setBitmapCaptureNotify(BitmapCaptureNotify notify) {
        synchronized (this) {
            mBitmapCaptureNotify = notify;
        }
    }

    /**
     * Only logs; the project stays attached and loaded.
     */
    @Deprecated
    public void clearProject() {
        Logger.i(TAG, "clearProject");
    }

    /**
     * True only in PlayState. Paused, Seeking (even a seek that will start playback afterwards)
     * and Export all return false.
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
     * Pauses playback or export. With waitDone set, returns once the pause has been handled (at
     * most 2 s), unless called on the event thread itself.
     */
    public void pause(boolean waitDone) {
        Logger.i(TAG, "pause waitDone " + waitDone);
        sendEventAndWait(EventPause, waitDone);
    }

    /**
     * Resumes playback or export; waitDone as for pause(boolean).
     */
    public void resume(boolean waitDone) {
        Logger.i(TAG, "resume waitDone " + waitDone);
        sendEventAndWait(EventResume, waitDone);
    }

    /**
     * Without a handler (after release) the event is dropped with a log. On the event thread
     * itself it never waits, because that thread must return to its looper to run the marker. A 2
     * s timeout or an interrupt also returns without any error to the caller.
     */
    private void sendEventAndWait(int event, boolean waitDone) {
        EventHandler handler = mEventHandler;
        if (handler == null) {
            Logger.e(TAG, "event " + event + " fail sdk already released! " + hashCode());
            return;
        }
        handler.sendEmptyMessage(event);
        if (waitDone && Looper.myLooper() != handler.getLooper()) {
            // Messages run in order, so the latch is released once the event has been handled.
            final CountDownLatch handled = new CountDownLatch(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handled.countDown();
                }
            });
            try {
                handled.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.e(TAG, "sendEventAndWait interrupted " + e);
            }
        }
    }

    /**
     * Negative times become 0 and, with trim set, the trim start is added: with trim start 2000,
     * seekTo(500) seeks to 2500. The seek goes out with a 3 s timeout check that a completed seek
     * removes; if the check fires it only reports the accumulated delay.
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

        if (mEventHandler == null) {
            Logger.e(TAG, "seekTo fail sdk already released! " + hashCode());
            return;
        }

        // Only the newest seek keeps a pending timeout check.
        mEventHandler.removeMessages(VideoFactory.EventSeekTimeoutCheck);
        mEventHandler.sendMessage(mEventHandler.obtainMessage(VideoFactory.EventSeeK, timeMs, 0));
        // check timeout
        if (mEventHandler.sendMessageDelayed(mEventHandler.obtainMessage(VideoFactory.EventSeekTimeoutCheck, timeMs, 0), 3000L)) {
            // Counts only checks that were actually queued.
            SeekTimeoutCheck += 3000;
        }
        nLatestSeekTime = timeMs;
    }

    /**
     * Seeks video and audio with a fresh LayerSeekAction, which posts EventSourceSeekComplete once
     * the last layer reports.
     */
    void seekSource(int timeMs) {
        seekSource(new LayerSeekAction(), timeMs, 1610612736);
    }

    /**
     * Reports interval 0 to the listener and returns 0 without checking anything.
     */
    public int checkDirectExport() {
        mEventNotify.notifyDirectExport(0);
        return 0;
    }

    /**
     * Forwards to the eight-argument export with no separate audio file.
     */
    public void export(String outputPath, int width, int height, int bitRate, long durationMs, int frameRate, int flags) {
        export(outputPath, null, width, height, bitRate, durationMs, frameRate, flags);
    }

    /**
     * Exports the project to outputPath (and its sound alone to outputAudioPath when that is not
     * null): video width x height at bitRate, files up to maxFileSize bytes, rotated by rotate
     * degrees, audio at samplingRate.
     */
    public void export(String outputPath, String outputAudioPath, int width, int height, int bitRate, long maxFileSize, int rotate, int samplingRate) {
        Logger.i(TAG, "export " + outputPath + " audio " + outputAudioPath + " size " + width + "x" + height
                + " bitrate " + bitRate + " max size " + maxFileSize + " rotate " + rotate + " sampling " + samplingRate);
        if (mEventHandler == null) {
            Logger.e(TAG, "export fail sdk already released! " + hashCode());
            return;
        }
        // The export starts on the event thread. The handler clears any preview range and passes
        // this param to the current state's onExport; an export that is already running ignores
        // it.
        ExportParam param = new ExportParam(outputPath, outputAudioPath, width, height, bitRate, maxFileSize, rotate, samplingRate);
        mEventHandler.sendMessage(mEventHandler.obtainMessage(EventExport, param));
    }

    /**
     * Posts EventStartPreview. Prepared starts playing, through a seek to the trim start when
     * trimmed. Paused resumes. Seeking marks playback to start after the seek. The other states
     * only log.
     */
    public void play() {
        Logger.i(TAG, "play");
        if (mEventHandler != null) {
            mEventHandler.sendEmptyMessage(EventStartPreview);
        }
    }

    /**
     * Sends the same message as pause(). In ExportState it pauses the render and audio threads but
     * keeps the export state. It always returns 0.
     */
    public int exportPause() {
        if (mEventHandler != null) {
            mEventHandler.sendEmptyMessage(EventPause);
        }
        return 0;
    }

    /**
     * Same message as resume(). In ExportState the render and audio threads carry on processing.
     */
    public int exportResume() {
        if (mEventHandler != null) {
            mEventHandler.sendEmptyMessage(EventResume);
        }
        return 0;
    }

    /**
     * Uses a two-second fade when enabled.
     */
    public void setAudioFadeOut(boolean isNeedAudioFadeOut) {
        setAudioFadeOut(isNeedAudioFadeOut, 2000);
    }

    /**
     * Whether the exported sound fades out over its last durationMs (counted in whole seconds,
     * at least one).
     */
    public void setAudioFadeOut(boolean isNeedAudioFadeOut, int durationMs) {
        this.isNeedAudioFadeOut = isNeedAudioFadeOut;
        // Whole seconds by integer division, with a floor of 1: 2500 ms gives 2 s, and 500 ms
        // gives 0, which is raised to 1.
        this.mFadeOutDuration = Math.max(1, durationMs / 1000);
    }

    public void enableFullPreview(boolean enable) {
        Logger.i(TAG, "enableFullPreview enable = " + enable);
        enableFullPreview = enable;
    }

    /**
     * Main layer duration in ms, refreshed by loadProject, updateEffect and entering Prepared. It
     * is 0 before the first load, and export sizing and end checks read it.
     */
    public int getDuration() {
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "getDuration: " + nDurationMs);
        }
        return nDurationMs;
    }

    /**
     * False when no render thread exists.
     */
    public boolean isFirstFrameShown() {
        if (mRenderThread != null) {
            return mRenderThread.isFirstFrameShown();
        }
        return false;
    }

    /**
     * The handler stores the first value as the preview start and the second as the preview end,
     * then starts a seek to the start that plays on. playBackTimeLine(3000, 5000) plays from 3000,
     * and both threads stop once they pass 5000.
     */
    public void playBackTimeLine(int intStartTime, int imgDurationMs) {
        Logger.i(TAG, "playBackTimeLine startTime " + intStartTime + " endTime " + imgDurationMs);
        if (mEventHandler != null) {
            mEventHandler.sendMessage(mEventHandler.obtainMessage(EventPlaybackTimeline, intStartTime, imgDurationMs));
        }
    }

    /**
     * Removes fast seeks still waiting in the queue, then asks the state to drop its own waiting
     * request. A fast seek already being served still completes and is delivered.
     */
    public void cancelClipFastSeek() {
        if (mEventHandler == null) {
            return;
        }

        mEventHandler.removeMessages(VideoFactory.EventClipFastSeek);
        mEventHandler.sendEmptyMessage(VideoFactory.EventCancelFastSeek);
    }


    /**
     * Builds mBGMLayer. A background clip already in the project is used as it is, and path and
     * the offset are ignored. Otherwise a new AudioClip from path gets the project's volume, start
     * time and loop flag, and is sought to pathDurationMs. Either way the layer is then placed at
     * the project's timeline position.
     */
    public void setBackGroundMusicSource(String path, int pathDurationMs, boolean isLoop) {
        Logger.i(TAG, "setBackGroundMusicSource: " + path + " starttime " + pathDurationMs);

        AudioClip clip = mVideoProject.getBackgroundClip();
        if (clip != null) {
            mBGMLayer = new AudioLayer();
            mBGMLayer.setClip(clip);
            mBGMLayer.start();
        } else {
            // With neither a project clip nor a path there is no background music.
            if (path == null) {
                mBGMLayer = null;
                return;
            }
            clip = new AudioClip(path);

            int themeDuration = clip.getDuration();
            // Rejects files shorter than one second and offsets not inside the file. A 30000 ms
            // file with pathDurationMs 35000 leaves no background music.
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
            mBGMLayer.seekTo(pathDurationMs);
        }
        mBGMLayer.setPlayTime(mVideoProject.getBackgroundMusicTimeLinePos(), -1);
    }

    /**
     * Blocks up to 100 ms while the render thread redraws the current frame. Without a render
     * thread it does nothing but log.
     */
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
     * The main layer is asked first. Then the project's overlays are scanned: a VideoOverlay
     * counts if its clip has video, and any ImageOverlay counts as well.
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

    /**
     * Asks the render thread for the project's focus points and waits up to 100 ms. Returns null
     * when no render thread exists.
     */
    public LinkedList<FocusPoint> getMovieFocusPointList() {
        if (mRenderThread != null) {
            return mRenderThread.getFocusPointList();
        }
        return null;
    }

    /**
     * Posted to the render thread. It acts only in movie portrait mode, and then notifies the
     * listeners and redraws when playback is not advancing.
     */
    public void removeMovieFocusPoint(FocusPoint point) {
        if (mRenderThread != null) {
            mRenderThread.removeFocusPoint(point);
        }
    }

    /**
     * Reads the view's bitmap at the given size, or at its own size when either value is -1.
     * Returns null unless the view is a VideoEditorView.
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

    /**
     * Ignores the requested size. It captures the current frame with effects off and the original
     * picture forced, because getCurrentFrame's two ints reach the render thread as those two
     * flags.
     */
    public Bitmap getHDRCover(int decodeWidth, int decodeHeight) {
        return getCurrentFrame(0, 1);
    }

    public VideoProject getProject() {
        return mVideoProject;
    }

    /**
     * Edits and plays this project: the factory follows its data changes and loads it.
     */
    public void setProject(VideoProject project) {
        mVideoProject = project;
        if (project != null) {
            // With the listener attached, later edits queue reloads. The immediate onDataChanged
            // call queues the first load and drops any pending seeks.
            project.addDataChangeListener(this);
            onDataChanged(project);
        }
    }

    /**
     * The listener told of playback, seeking, export and state events.
     */
    public void setEventHandler(VideoFactoryListener listener) {
        // Without mEventNotify, as after release, the listener is not stored.
        if (mEventNotify != null) {
            mEventNotify.setVideoFactoryListener(listener);
        }
    }

    /**
     * Stops playback or export and waits, up to 2 s, until the stop has run.
     */
    public void stopSync() {
        // Does nothing after release.
        if (mEventHandler != null) {
            mEventHandler.stopSync();
        }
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

    /** The video encoder's mime type for exports, such as MediaFormat.MIMETYPE_VIDEO_AVC. */
    public void setVideoEncoderFormat(String mimeType) {
        mVideoMime = mimeType;
    }

    /** The frame rate clips render at and exports are encoded with. */
    public void setVideoFrameRate(int frameRate) {
        nVideoFrameRate = frameRate;
    }

    /**
     * Returns 0 without a main layer.
     */
    public int getClipCountOnMainLayer() {
        int nCount = 0;
        if (mMainlayer != null) {
            nCount = mMainlayer.getClipCount();
        }
        return nCount;
    }

    /**
     * Returns the main layer's clip index for the given value, which the main layer elsewhere
     * receives as a time in ms. Returns 0 without a main layer.
     */
    public int getTargetClipIndexOnMainLayer(int frameIndex) {
        int nCount = 0;
        if (mMainlayer != null) {
            nCount = mMainlayer.getTargetClipIndex(frameIndex);
        }
        return nCount;
    }


    /**
     * Start of the clip on the timeline in ms, logged. Returns 0 without a main layer.
     */
    public int getClipStartTimeMs(Clip clip) {
        int nCount = 0;
        if (mMainlayer != null) {
            nCount = mMainlayer.getClipStartTimeMs(clip);
        }
        ValueLogger.logWithValue(nCount, "getClipStartTimeMs time = ", TAG);
        return nCount;
    }


    /**
     * The second argument becomes the pts in ms, and the bitmap keeps the frame's own size.
     */
    public void clipFastSeekTo(Clip clip, int index) {
        clipFastSeekTo(clip, index, 0, 0);
    }

    /**
     * Draws the clip's frame at pts (ms) into a bitmap of viewWidth x viewHeight (0: the frame's
     * own size), handed to the bitmap capture listener.
     */
    public void clipFastSeekTo(Clip clip, int pts, int viewWidth, int viewHeight) {
        clipFastSeekTo(clip, pts, viewWidth, viewHeight, 0);
    }

    /**
     * Starts the clip's video and seeks it. The clip reports through mClipSeekCompleteListener,
     * which posts EventSourceSeekComplete. A null clip is ignored.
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
     * Created on the first call and kept. Once it exists every rendered frame uses it, so callers
     * change the returned object in place and then refresh.
     */
    public TransformParameters getTransformParameters() {
        if (mVideoFactoryParameters == null) {
            mVideoFactoryParameters = new TransformParameters();
        }
        return mVideoFactoryParameters;
    }

    /**
     * True for a 10-bit surface config.
     */
    public boolean isHDR() {
        return mSurfaceConfig == VE.SurfaceConfig.SURFACE_RGBA_10_BIT;
    }

    public VivoEGLExtension.ColorSpace getSurfaceColorSpace() {
        return mColorSpace;
    }

    /**
     * Posted to the render thread, which applies it only in movie portrait mode and then redraws.
     */
    private void setMovieBokehEnable(boolean enable) {
        if (mRenderThread != null) {
            mRenderThread.setBokehEnable(enable);
        }
    }

    /**
     * Default blur and no effects: passes -1 and 0.
     */
    public Bitmap getCurrentBlurFrame() {
        return getCurrentBlurFrame(-1);
    }

    /** The blurred current frame at width w (-1: the frame's own size). */
    public Bitmap getCurrentBlurFrame(int w) {
        // Passes 0 as the second value, so effects stay off.
        return getCurrentBlurFrame(w, 0);
    }

    /**
     * Current frame with effects off and the original picture not forced.
     */
    public Bitmap getCurrentFrame() {
        return getCurrentFrame(0, 0);
    }

    /**
     * While a seek message is still queued, outside Seeking, it reports that target so callers see
     * the new time at once. Otherwise the state answers: Seeking its target, ClipFastSeeking its
     * fast seek time, the others the last shown pts. Negative answers become 0.
     */
    public int getCurrentPosition() {
        if (mState != mSeekingState && mEventHandler != null
                && mEventHandler.hasMessages(EventSeeK)) {
            Logger.i(TAG, "getCurrentPosition return pending seek time " + nLatestSeekTime);
            return nLatestSeekTime;
        }

        int nPosition = mState.getCurrentPosition();

        if (nPosition < 0) {
            Logger.v(TAG, "getCurrentPosition reuturn " + nPosition);
            nPosition = 0;
        }

        return nPosition;
    }

    /**
     * Forwarded at once on the caller's thread.
     */
    @Override
    public void onCameraStateChanged(int state) {
        if (mEventNotify != null) {
            mEventNotify.notifyCameraState(state);
        }
    }

    /**
     * Runs on the caller's thread. Queued seeks and seek completions are dropped because the
     * reload stops every source. A load already in the queue covers this change too, so a burst of
     * edits reloads only once.
     */
    @Override
    public void onDataChanged(VideoProject project) {
        Logger.i(TAG, "onDataChanged " + hashCode());
        if (mEventHandler == null) {
            Logger.e(TAG, "onDataChanged mEventHandler not ready");
            return;
        }
        mEventHandler.removeMessages(EventSeeK);
        mEventHandler.removeMessages(EventSourceSeekComplete);
        mEventHandler.removeMessages(EventTrackSeekComplete);
        // reload the project only once for a burst of changes
        if (!mEventHandler.hasMessages(EventLoadProject)) {
            mEventHandler.sendEmptyMessage(EventLoadProject);
        }
    }

    /**
     * Queues an effect reload. The handler updates effects, redraws the current frame (waiting up
     * to 100 ms) and notifies the listener.
     */
    @Override
    public void onMainEffectChanged(VideoProject project) {
        mEventHandler.sendEmptyMessage(EventUpdateEffect);
    }

    /**
     * Merged with any request already queued and delayed by 1 ms. The event thread then releases
     * the project's GL objects while its main EGL context is current.
     */
    @Override
    public void onNeedReleaseGLObjects(VideoProject project) {
        if (!mEventHandler.hasMessages(EventReleasePorjectGLObjects)) {
            mEventHandler.sendEmptyMessageDelayed(EventReleasePorjectGLObjects, 1L);
        }
    }

    /**
     * Adding skips duplicates. loadProject later rebuilds this list from the project and the text
     * overlays in any case.
     */
    @Override
    public void onTTSChange(AudioLayer layer, boolean isAdd) {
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
     * Switches the main layer's clips and the overlays to export (or back to preview) mode; in
     * export the clips render at frameRate for a width x height output.
     */
    void setExportMode2Clip(boolean exportMode, int width, int height, int frameRate) {
        Logger.i(TAG, "setExportMode2Clip " + exportMode + " " + width + "x" + height + " fps " + frameRate);
        // Width and height are only logged. The main layer gets the mode and frame rate, while
        // overlays get only the mode.
        if (mMainlayer != null) {
            mMainlayer.setExportMode(exportMode, frameRate);
        }
        if (mVideoProject != null) {
            List<OverlayItem> overlayItemList = mVideoProject.getOverlayItemList();
            for (int i = 0; i < overlayItemList.size(); i++) {
                overlayItemList.get(i).setExportMode(exportMode);
            }
        }
    }

    /**
     * Gives the main layer's clips and the overlays the EGL context they share textures with.
     */
    void setSharedEGLHolder(EGLHolder holder) {
        if (mMainlayer != null) {
            mMainlayer.setSharedEGLHolder(holder);
        }
        if (mVideoProject != null) {
            List<OverlayItem> overlayItemList = mVideoProject.getOverlayItemList();
            for (int i = 0; i < overlayItemList.size(); i++) {
                overlayItemList.get(i).setSharedEGLHolder(holder);
            }
        }
    }

    /**
     * Resolves the effects and transitions of the main layer's clips and reloads the overlays'
     * effects; the duration follows the transitions loaded.
     */
    void updateEffect() {
        if (mMainlayer == null || mVideoProject == null) {
            return;
        }
        mMainlayer.loadEffect();
        List<OverlayItem> overlayItemList = mVideoProject.getOverlayItemList();
        for (int i = 0; i < overlayItemList.size(); i++) {
            overlayItemList.get(i).reloadEffect();
        }
        nDurationMs = mMainlayer.getDuration();
    }

    /**
     * Reports the decoding errors of the project's clips as decoder error events (the clip's index
     * goes with the error code).
     */
    void setClipListener() {
        if (mVideoProject == null) {
            return;
        }
        if (mMainListner == null) {
            mMainListner = new Clip.OnErrorListener() {
                @Override
                public void onError(Clip clip, int errorCode) {
                    Logger.e(TAG, "clip error " + errorCode + " clip@" + (clip == null ? 0 : clip.hashCode()));
                    EventHandler handler = mEventHandler;
                    if (handler != null) {
                        // Index among the primary items, or -1 when the clip is not one or the
                        // project was released. It travels as arg2 to the state's onError.
                        int clipIndex = mVideoProject == null ? -1 : mVideoProject.getPrimaryItems().indexOf(clip);
                        handler.sendMessage(handler.obtainMessage(EventDecoderError, errorCode, clipIndex));
                    }
                }
            };
        }
        List<Clip> primaryClip = mVideoProject.getPrimaryItems();
        for (int i = 0; i < primaryClip.size(); i++) {
            // Replaces any listener each clip had before.
            primaryClip.get(i).setOnErrorListener(mMainListner);
        }
    }

    /**
     * The view's surface is ready or changed size: playback renders to it.
     */
    @Override
    public void onSurfaceChanged(Surface surface, int width, int height) {
        if (mEventHandler != null) {
            // Surface in obj, width and height in the two args.
            mEventHandler.sendMessage(mEventHandler.obtainMessage(EventUpdateDisplaySurface, width, height, surface));
        }
    }

    /**
     * The view's surface is gone: rendering to it stops.
     */
    @Override
    public void onSurfaceDestroyed() {
        if (mEventHandler != null) {
            mEventHandler.sendEmptyMessage(EventSurfaceDestroy);
        }
    }

    /**
     * Brings up preview. Clips and overlays switch to preview mode and receive the main EGL
     * context. Then the AudioPlayer, syncer, render thread and audio thread are created when
     * missing and reused otherwise, so Playing, Seeking and ClipFastSeeking can all call this on
     * entry. The main layer and background music are started each time.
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
        mMainlayer.start();
        if (mBGMLayer != null) {
            mBGMLayer.start();
        }
        if (mRenderThread == null) {
            // The constructor waits until the thread's looper exists. setupSurface then queues GL
            // setup and a redraw.
            mRenderThread = new VideoRenderThread(true);
            mRenderThread.setupSurface(mSurface, nSurfaceWidth, nSurfaceHeight);
        }
        if (mAudioThread == null) {
            mAudioThread = new AudioThread(mAudioPlayer);
        }
        // In preview the audio thread is the clock the video follows.
        mSyncer.setMaster(mAudioThread);
    }

    /**
     * Blocks up to 3 s while the event thread runs the state's onRelease and quits. When that
     * thread is already gone, only the process-wide cleanup below runs.
     */
    public void release() {
        Logger.i(TAG, "release hashcode " + hashCode());
        if (mHanlderThread != null && mHanlderThread.isAlive()) {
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
     * Runs from stopRender on the render thread. Frame buffers of main-layer clips and of image
     * and video overlay clips are released; other overlay types keep theirs.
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
     * State before any project load and after release. Prepare moves to Prepared, while preview
     * and stop only log. Every other event uses VideoState's default.
     */
    class InitSate extends VideoState {
        InitSate() {
            super();
            mStateName = "Init";
        }

        @Override
        void onPrepare() {
            changeToState(mPrepareSate);
        }

        @Override
        void onPreview() {
            Logger.e(TAG, "onPreview project not loaded");
        }

        @Override
        void onStop(boolean isClearProject) {
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "onStop in Init state");
            }
        }
    }

    /**
     * Does nothing when the state is unchanged. Without mEventNotify (after release) the stored
     * state is not updated either, so the next change compares against the old value.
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

    /**
     * Starts the event thread and waits until its handler exists. The main EGL context is then
     * built on that thread, so it may not be ready yet when this returns. A 10-bit config always
     * enables full dolby-vision editing.
     */
    public VideoFactory(VE.SurfaceConfig config, boolean isFullDolbyEdit) {
        Logger.i(TAG, "Constructor hashcode " + this.hashCode() + " version: v4.1.0.9");
        mSurfaceConfig = config;
        bFullDolbyEdit = config == VE.SurfaceConfig.SURFACE_RGBA_10_BIT || isFullDolbyEdit;
        Logger.d(TAG, "VideoFactory: mSurfaceConfig " + mSurfaceConfig +
                " bFullDolbyEdit " + bFullDolbyEdit);
        if (VideoEditorConfig.isEnableVCode()) {
            usage_counter++;
            videofactory_usage_counter.put("usage_counter", "" + usage_counter);
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(
                    10008, videofactory_usage_counter));
        }
        mEventNotify = new EventNotify();
        // Blocks until the new thread has created its looper and handler.
        mHanlderThread = new EventHandleThread();
        mEventHandler = mHanlderThread.getHandler();
        mMainlayer = new MainLayer(mSurfaceConfig == VE.SurfaceConfig.SURFACE_RGBA_10_BIT);
        VEMonitor.start();
        Vlog3Info.getInstance().init();
        Logger.enableDebug(VideoEditorConfig.enableDebugLog());
    }

    public interface OnCompletionListener {
        public void onComplete(int status);
    }

    // Records the end of a track; once both tracks ended while running, posts play complete
    private synchronized void setEos(boolean isVideo, boolean isEos, boolean notifyTime) {
        Logger.i(TAG, "setEos bVideo " + isVideo + " is eos " + isEos);
        // For video, a second end signal is only logged. The first signals the encoder with the
        // last shown pts in microseconds (12000 ms becomes 12000000). Outside export, when asked,
        // it also reports the duration as the current time so the position reaches the end.
        if (isVideo) {
            if (bVideoEos && isEos) {
                Logger.e(TAG, "video already eos!");
            } else {
                bVideoEos = isEos;
                if (isEos && mVideoEncoder != null) {
                    mVideoEncoder.signalEOS(nVideoOutputPtsMs * 1000);
                }
                if (mState != mExportState && notifyTime) {
                    mEventHandler.onTimeChanged(nDurationMs);
                }
            }
        } else {
            // For audio it only records the flag.
            bAudioEos = isEos;
        }
        // Checked on every call, so whichever track ends second triggers completion.
        if (bVideoEos && bAudioEos) {
            Logger.i(TAG, "output end nExternalState " + nExternalState);
            if (nExternalState == StateRun) {
                // Message 2 is EventPlayComplete, handled by the state's onPlayEnd.
                android.os.Message msg = mEventHandler.obtainMessage(2, 0, 0, null);
                mEventHandler.sendMessage(msg);
            }
        }
    }

    /**
     * HDR factories capture the frame from the render thread; others read the view's bitmap at its
     * own size.
     */
    public Bitmap getCover() {
        return mSurfaceConfig == VE.SurfaceConfig.SURFACE_RGBA_10_BIT ?
                getHDRCover(-1, -1) : getCover(-1, -1);
    }

    /**
     * Holds the factory weakly, so a message handled after the factory is gone is dropped with a
     * warning.
     */
    private static class EventHandler extends Handler {
        WeakReference<VideoFactory> mVideoFactoryRef;
        /**
         * Track seek completions collected for EventTrackSeekComplete: arg1 0 marks video, any
         * other value marks audio.
         */
        boolean bVideoSeekComplete = false;
        boolean bAudioSeekComplete = false;
        /**
         * Lets release() wait for the release message and stopSync() wait for the stop message.
         */
        Lock mRelaseLock = new ReentrantLock();
        Condition mReleaseCondition = mRelaseLock.newCondition();
        Lock mLock = new ReentrantLock();
        Condition mCondition = mLock.newCondition();

        EventHandler(Looper looper, VideoFactory factory) {
            super(looper);
            mVideoFactoryRef = new WeakReference<>(factory);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            VideoFactory videofactory = mVideoFactoryRef.get();
            if (videofactory == null) {
                Logger.w(TAG, "EventHandler invalid state");
                return;
            }
            switch (msg.what) {
                // Seek: queued time updates are dropped so that a position from before the seek is
                // not reported after it.
                case 1: // seek
                    d_2.a(new StringBuilder("handle EventSeeK to ").append(msg.arg1).append(" in state "),
                            videofactory.mState.mStateName, TAG);
                    videofactory.mState.onSeek(msg.arg1);
                    if (hasMessages(6)) {
                        removeMessages(6);
                    }
                    break;
                case 6: // time update
                    // No position is reported while a seek is still queued.
                    if (!hasMessages(1)) {
                        videofactory.mEventNotify.notifyTimeChange(msg.arg1);
                    }
                    break;
                case 5: // stop
                    // Stop clears the preview range and stops the state. It then drops queued
                    // pause, resume, completion, progress, seek-completion, time and error events,
                    // wakes stopSync, and calls the completion listener in obj, which an empty
                    // message leaves null.
                    videofactory.nPreviewStartTimeMs = -1;
                    videofactory.nPreviewEndtimeMs = -1;
                    videofactory.mState.onStop(false);
                    removeMessages(17);
                    removeMessages(18);
                    removeMessages(2);
                    removeMessages(7);
                    removeMessages(11);
                    removeMessages(12);
                    removeMessages(3);
                    removeMessages(6);
                    removeMessages(19);
                    removeMessages(20);
                    removeMessages(6);
                    // stopSync holds this lock from sending until it starts waiting, so this
                    // signal cannot arrive before the waiter is waiting.
                    try {
                        mLock.lock();
                        mCondition.signalAll();
                    } finally {
                        mLock.unlock();
                    }
                    videofactory.mEventNotify.notifyComplete((OnCompletionListener) msg.obj, 0);
                    break;
                case 12: // source seek complete
                    videofactory.mState.onSourceSeekComplete();
                    break;
                case 2: // play complete
                    Logger.i(TAG, "handle EventPlayComplete");
                    videofactory.mState.onPlayEnd();
                    break;
                case 3: // track seek complete
                    Logger.i(TAG, "EventTrackSeekComplete track " + (msg.arg1 == 0 ? "video" : "audio"));
                    // The state's onSeekComplete runs once both tracks have reported, in either
                    // order. Audio (arg1 1) followed by video (arg1 0) gives one call, and both
                    // flags then start again from false.
                    if (msg.arg1 == 0) {
                        bVideoSeekComplete = true;
                    } else {
                        bAudioSeekComplete = true;
                    }
                    if (bVideoSeekComplete && bAudioSeekComplete) {
                        bVideoSeekComplete = false;
                        bAudioSeekComplete = false;
                        videofactory.mState.onSeekComplete();
                    }
                    break;
                case 8: // export
                    Logger.i(TAG, "EventExport");
                    // Needs a project to be set.
                    videofactory.mVideoProject.printProjectInfo();
                    videofactory.nPreviewStartTimeMs = -1;
                    videofactory.nPreviewEndtimeMs = -1;
                    videofactory.mState.onExport((ExportParam) msg.obj);
                    break;
                case 7: // export complete
                    c_2.a(new StringBuilder("handle EventExportComplete errorcode "), msg.arg1, TAG);
                    // Ends the export through the state's onPlayEnd, then reports it. Any code
                    // other than 0 is reported as cancelled, with that code.
                    int errorcode = msg.arg1;
                    videofactory.mState.onPlayEnd();
                    videofactory.mEventNotify.notifyEncodingDone(errorcode != 0, errorcode);
                    break;
                case 9: // load project
                    Logger.i(TAG, "handle EventLoadProject");
                    // The reload stops every source, so seek completions already queued from those
                    // sources are dropped.
                    videofactory.mState.loadProject();
                    if (hasMessages(12)) {
                        removeMessages(12);
                    }
                    if (hasMessages(3)) {
                        removeMessages(3);
                    }
                    break;
                case 10: // preview
                    videofactory.nPreviewStartTimeMs = -1;
                    videofactory.nPreviewEndtimeMs = -1;
                    videofactory.mState.onPreview();
                    break;
                case 15: // start seek
                    videofactory.nPreviewStartTimeMs = msg.arg1;
                    videofactory.nPreviewEndtimeMs = msg.arg2;
                    videofactory.mState.onStartSeek(videofactory.nPreviewStartTimeMs);
                    break;
                case 16: // set trim range and load project
                    // Trim is active only for 0 <= start < end. (2000, 8000) turns it on, while
                    // (8000, 2000) leaves it off although both values are still stored.
                    videofactory.bSetTrimTime = msg.arg1 < msg.arg2 && msg.arg1 >= 0;
                    videofactory.nStartTime = msg.arg1;
                    videofactory.nEndTime = msg.arg2;
                    // Reloads at once in whatever state is current.
                    videofactory.mState.loadProject();
                    break;
                case 17: // pause
                    videofactory.mState.onPause();
                    break;
                case 18: // resume
                    videofactory.mState.onResume();
                    break;
                case 19:
                case 20: // error
                    // arg1 carries the error code, arg2 the clip index or a sub-error.
                    videofactory.mState.onError(msg.arg1, msg.arg2);
                    break;
                case 22: // surface changed
                    videofactory.mState.onSurfaceChanged((Surface) msg.obj, msg.arg1, msg.arg2);
                    break;
                case 23: // surface destroyed
                    videofactory.mState.onSurfaceDestroy();
                    break;
                case 21: // release
                    try {
                        // Under the release lock, the state releases everything, every queued
                        // message and callback is removed, and release() is woken. The looper then
                        // quits and the factory drops its thread and handler, so later calls find
                        // no handler.
                        mRelaseLock.lock();
                        videofactory.mState.onRelease();
                        removeCallbacksAndMessages(null);
                        mReleaseCondition.signalAll();
                    } finally {
                        mRelaseLock.unlock();
                    }
                    videofactory.mHanlderThread.quit();
                    videofactory.mHanlderThread = null;
                    videofactory.mEventHandler = null;
                    break;
                case 24: // clip fast seek
                    Logger.i(TAG, "handle EventClipFastSeek");
                    // arg1 is the pts, arg2 the flag, and obj the pair of size and clip.
                    videofactory.mState.onClipFastSeek(msg.arg1, msg.arg2, msg.obj);
                    break;
                case 25: // clip fast seek complete
                    Logger.i(TAG, "handle EventClipFastSeekComplete");
                    Bitmap bitmap = msg.obj != null ? (Bitmap) msg.obj : null;
                    videofactory.mState.onSeekComplete(bitmap);
                    break;
                case 26: // cancel clip fast seek
                    videofactory.mState.onCancelClipFastSeek();
                    break;
                case 13: // refresh video
                    // Reloads effects, redraws the current frame (waiting up to 100 ms) and tells
                    // the listener.
                    videofactory.updateEffect();
                    videofactory.refreshVideo();
                    videofactory.mEventNotify.notifyUpdateEffectDone();
                    break;
                case 14: // release GL objects
                    // Runs with the main EGL context current on this thread.
                    videofactory.mVideoProject.releaseGLObjects();
                    break;
                case 11: // percent update
                    videofactory.mEventNotify.notifyPercentChange(msg.arg1);
                    break;
                case 27: // set mute
                    // arg1 equal to 1 mutes.
                    videofactory.mState.onSetMute(msg.arg1 == 1);
                    break;
                case 28: // seek timeout report
                    // Reports the accumulated timeout only while VCode reporting is on; otherwise
                    // the message does nothing.
                    if (VideoEditorConfig.isEnableVCode()) {
                        SeekFail.put("delaytime", String.valueOf(SeekTimeoutCheck));
                        Tracker.onSingleEvent(new EventTracker().createSingleEvent(
                                10018, SeekFail));
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Called from the render thread and from setEos. It posts the time so the report reaches
         * the listener from the event thread.
         */
        void onTimeChanged(int timestampMs) {
            if (Logger.getIsDebug()) {
                LogUtils.log(timestampMs, "timechanged ", TAG);
            }
            sendMessage(obtainMessage(6, timestampMs, 0));
        }

        /**
         * Holds the release lock from sending until it waits, so the handler's signal cannot be
         * missed. Returns after at most 3 s even if release has not finished.
         */
        void release() {
            try {
                mRelaseLock.lock();
                Logger.i(TAG, "release");
                // 1000 * 1000 * 1000 still fits in an int. The long 3 makes the product
                // 3,000,000,000 ns, a value an int could not hold.
                long releaseWaitTime = ((1000 * 1000 * 1000) * (long) 3);
                sendEmptyMessage(21);
                mReleaseCondition.awaitNanos(releaseWaitTime);
                Logger.i(TAG, "release done");
            } catch (InterruptedException e) {
                Logger.e(TAG, "EventHandler release exception " + e);
            } finally {
                mRelaseLock.unlock();
            }
        }

        /**
         * Waits up to 2 s for the stop message, using the same lock pattern as release.
         */
        void stopSync() {
            try {
                mLock.lock();
                long ExportstopWaitTime = ((1000 * 1000 * 1000) * (long) 2);
                sendEmptyMessage(5);
                mCondition.awaitNanos(ExportstopWaitTime);
            } catch (InterruptedException e) {
                Logger.e(TAG, "EventHandler stopSync exception " + e);
            } finally {
                mLock.unlock();
            }
        }
    }

    /**
     * Negative pts and sizes become 0, and a size of 0 means the frame's own size. seekHash
     * reaches the render thread as its flag, where -1 draws the clip's original picture.
     */
    public void clipFastSeekTo(Clip clip, final int pts, int viewWidth, int viewHeight, int seekHash) {
        if (clip != null && mEventHandler != null) {
            Logger.i(TAG, "clipFastSeekTo Clip@" + clip.hashCode() + " pts " + pts + " size " + viewWidth + " x " + viewHeight);
            int clipPts = Math.max(pts, 0);
            int width = Math.max(viewWidth, 0);
            int height = Math.max(viewHeight, 0);
            mEventHandler.sendMessage(mEventHandler.obtainMessage(24, clipPts,
                    seekHash, Pair.create(new Size(width, height), clip)));
        } else {
            Logger.e(TAG, "clipFastSeekTo fail!");
        }
    }

    /**
     * The two ints reach the render thread as a blur level and an effect flag. Values above 0 set
     * the level, others give the default blur, and a non-zero second value enables effects.
     * getCurrentBlurFrame() passes -1 and 0: default blur without effects.
     */
    public Bitmap getCurrentBlurFrame(int w, int h) {
        if (Logger.getIsDebug()) {
            LogUtils.log(w, "getCurrentBlurFrame. ", TAG);
        }
        if (mRenderThread != null) {
            return mRenderThread.getCurrentBlurFrame(w, h);
        } else {
            Logger.w(TAG, "ignore getCurrentBlurFrame render thread stoped");
            return null ;
        }
    }

    /**
     * Waits up to 100 ms and may return null. Width and height reach the render thread as the
     * effect flag and the force-original flag.
     */
    public Bitmap getCurrentFrame(int width, int height) {
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "getCurrentFrame");
        }
        if (mRenderThread != null) {
            return mRenderThread.getCurrentFrame(width, height);
        } else {
            Logger.w(TAG, "ignore getCurrentFrame render thread stoped");
            return null;
        }
    }

    /**
     * Gathers every layer that must seek, then starts their async seeks. With the video flag: the
     * main layer plus AsyncSeekItem overlays visible at ptsMs. With the audio flag: background
     * music and the extra audio layers. The action posts EventSourceSeekComplete when its last
     * layer reports.
     */
    void seekSource(LayerSeekAction action, int ptsMs, int format) {
        Logger.i(TAG,
                a_2.a(ptsMs, "seekSource ptsMs ", " video:")
                        .append(VE.formatContain(format, 1073741824)).append(" audio:")
                        .append(VE.formatContain(format, 536870912))
                        .toString());
        // onSeekComplete synchronizes on the same action, so a layer that finishes early on
        // another thread cannot empty the list and post completion before every layer has been
        // added.
        synchronized (action) {
            action.clear();
            // The main layer always joins and is told which tracks to seek.
            mMainlayer.setSeekTrackFormat(format);
            action.addSeekingLayer(mMainlayer);
            if (VE.formatContain(format, 1073741824)) {
                List overlaylayerList = mVideoProject.getOverlayItemList();
                for (int i = 0; i < overlaylayerList.size(); i++) {
                    if (overlaylayerList.get(i) instanceof AsyncSeekItem) {
                        OverlayItem overlayItem = (OverlayItem) overlaylayerList.get(i);
                        if (overlayItem.isVisible(ptsMs)) {
                            action.addSeekingLayer((AsyncSeekItem) overlaylayerList.get(i));
                        }
                    }
                }
            }
            if (VE.formatContain(format, 536870912)) {
                if (mBGMLayer != null) {
                    // Music that has not started yet at ptsMs is sought too, so a track placed at
                    // 5000 joins a seek to 2000.
                    if (mBGMLayer.isVisible(ptsMs) || mBGMLayer.getStartTime() >= ptsMs) {
                        action.addSeekingLayer(mBGMLayer);
                    }
                }
                for (int i = 0; i < mAudioLayers.size(); i++) {
                    if (mAudioLayers.get(i).isVisible(ptsMs)) {
                        action.addSeekingLayer(mAudioLayers.get(i));
                    } else {
                        // Extra audio layers not audible at the target are stopped rather than
                        // sought.
                        mAudioLayers.get(i).stop();
                    }
                }
            }
            action.startSeek(ptsMs);
        }
    }

    /**
     * Looper thread that runs EventHandler with the main EGL context current for its whole life.
     */
    class EventHandleThread extends Thread {
        /**
         * Created in run; getHandler returns it once the constructor's wait has ended.
         */
        EventHandler mHandler;
        Looper mLooper;
        Lock mLock = new ReentrantLock();
        Condition mCondition = mLock.newCondition();

        EventHandleThread() {
            try {
                mLock.lock();
                start();
                // The constructor holds mLock until it waits, and run signals under the same lock
                // after creating the handler, so the signal cannot be missed.
                mCondition.await();
            } catch (InterruptedException e) {
                Logger.e(TAG, "EventHandleThread constructor exception " + e);
            } finally {
                mLock.unlock();
            }
        }

        EventHandler getHandler() {
            return mHandler;
        }

        void quit() {
            // Lets messages that are already due run before the looper stops.
            mLooper.quitSafely();
        }

        @Override
        public void run() {
            setName("EventHandler");
            Logger.i(TAG, "EventHandleThread start");
            try {
                mLock.lock();
                Looper.prepare();
                mLooper = Looper.myLooper();
                mHandler = new EventHandler(mLooper, VideoFactory.this);
                mCondition.signal();
            } finally {
                mLock.unlock();
            }
            try {
                // A failure is reported as play fail with HW_NOT_ENOUGH_MEMORY, but the looper
                // still runs, so events keep being handled.
                mMainEGLHolder = EGLHolder.createEGLHolder(mSurfaceConfig);
                mMainEGLHolder.createPBufferSurface(0, 0);
                mMainEGLHolder.makeCurrent(mMainEGLHolder.getPBufferSurface());
            } catch (Exception e) {
                a0_2.d("EventHandleThread createEGLHolder fiailed! ", TAG, e);
                mEventNotify.notifyPlayFail(ErrorCode.HW_NOT_ENOUGH_MEMORY.getValue(), 0);
            }
            Looper.loop();
            // After the looper ends, the EGL context is released on the thread that created it.
            if (mMainEGLHolder != null) {
                mMainEGLHolder.release();
            }
            mHandler = null;
            Logger.i(TAG, "EventHandleThread end");
        }
    }

    /**
     * Playing: the render and audio threads both run, with audio as the master.
     */
    class PlayState extends VideoState {
        PlayState() {
            super();
            this.mStateName = "Playing";
        }

        /**
         * Clears both end flags, brings up the preview threads and starts their processing. It
         * announces play start unless the external state is already StateRun, and resets the
         * syncer so the first frame shown sets its time base.
         */
        @Override
        protected void enterState(StateMachine.StateParam param) {
            Logger.i(VideoFactory.TAG, "start play");
            super.enterState(param);
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.PLAYING);
            VideoFactory.this.bAudioEos = false;
            VideoFactory.this.bVideoEos = false;
            VideoFactory.this.bFreeRun = false;
            VideoFactory.this.prepareThreads();
            VideoFactory.this.mRenderThread.startProcess();
            VideoFactory.this.mAudioThread.startProcess();
            // PauseState reports StateIdle, so a resume announces play start again.
            if (VideoFactory.this.nExternalState != VideoFactory.this.StateRun) {
                VideoFactory.this.mEventNotify.notifyPlayStart();
            }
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

        /**
         * Already playing; only warns.
         */
        @Override
        void onPreview() {
            Logger.w(VideoFactory.TAG, "onPreview in play state");
        }
    }

    /**
     * Project loaded and idle. Entering recomputes the duration and reports StateIdle.
     */
    class PreparedState extends VideoState {
        PreparedState() {
            super();
            this.mStateName = "Prepared";
        }

        @Override
        protected void enterState(StateMachine.StateParam param) {
            super.enterState(param);
            VideoFactory videoFactory = VideoFactory.this;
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
            // With trim set, playback begins through a seek to the trim start with param2 1, so it
            // plays once the seek is done.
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

        /**
         * Resume acts like preview here, including the seek to the trim start.
         */
        @Override
        void onResume() {
            Logger.w(VideoFactory.TAG, "Resume in state " + this.mStateName);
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
        /**
         * Encoder input surface, which is the render target during export.
         */
        Surface mEncoderSurface;
        ExportParam mExportParam = null;
        /**
         * Starts true on each entry. Video overlays, the hardware and size rule, and onError's
         * retry turn it off.
         */
        boolean bTryFastExport = true;
        /**
         * True once startExport has succeeded; it is only logged.
         */
        boolean bExporting = false;
        /**
         * Set when the export has failed for good, after which source seek completions no longer
         * start it.
         */
        boolean mExportError = false;
        /**
         * Keeps checkDVExport from swapping the encode size twice in one export; reset on entry.
         */
        boolean bDVSizeSwapped = false;

        ExportState() {

            mExportParam = null;
            bTryFastExport = true;
            bExporting = false;
        }

        // Dolby Vision export needs every primary clip to be a media clip of the same size and rotation.
        boolean checkDVExport() {
            List<Clip> listClip = VideoFactory.this.mVideoProject.getPrimaryItems();
            if (listClip == null || listClip.size() <= 0) {
                return false;
            }
            Clip clip0 = listClip.get(0);
            int width = clip0.getWidth();
            int height = clip0.getHeight();
            int rotate = clip0.getRotate();
            String str = VideoFactory.TAG;
            c_2.a(androidx.collection.e_2.a(width, height, "checkDVExport width ", " height ", " rotate "), rotate, str);
            // identical becomes true only when the loop reaches the last clip without a break.
            // With three clips whose second one differs in height, it stays false.
            boolean identical = false;
            for (int i = 0; i < listClip.size(); i++) {
                Clip clip = listClip.get(i);
                if (!(clip instanceof MediaClip) || width != clip.getWidth() || height != clip.getHeight() || rotate != clip.getRotate()) {
                    break;
                }
                if (i == listClip.size() - 1) {
                    identical = true;
                }
            }
            if (!identical) {
                return false;
            }
            // For 90 or 270 degree rotation the encode size is swapped in place, for example
            // 1920x1080 becomes 1080x1920. This happens only once per export.
            if ((rotate == 90 || rotate == 270) && !this.bDVSizeSwapped) {
                int temp = this.mExportParam.iEncodeWidth;
                this.mExportParam.iEncodeWidth = this.mExportParam.iEncodeHeight;
                this.mExportParam.iEncodeHeight = temp;
                this.bDVSizeSwapped = true;
            }
            // The clips' rotation goes into the export param and from there into the output file.
            this.mExportParam.iRotate = rotate;
            return true;
        }

        @Override
        protected void enterState(StateMachine.StateParam param) {
            VE.releaseCameraSession();
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.EXPROT);
            if (VideoEditorConfig.isEnableMoviePortrait()) {
                VideoFactory.this.mVideoProject.updateMovieICEffectParam(false);
            }
            VE.reopenCameraSession();
            VideoFactory.this.setSharedEGLHolder(VideoFactory.this.mMainEGLHolder);
            Logger.d(VideoFactory.TAG, "enterState: ExportState " + VideoFactory.this.mSurfaceConfig);
            // param.object is the ExportParam passed on by VideoState.onExport.
            this.mExportParam = (ExportParam) param.object;
            this.bDVSizeSwapped = false;
            int nSeekTime = 0;
            // Export starts at the trim start when trim is set, otherwise at 0.
            if (VideoFactory.this.bSetTrimTime) {
                nSeekTime = VideoFactory.this.nStartTime;
            }
            this.bTryFastExport = true;
            List<Clip> listClip = VideoFactory.this.mVideoProject.getPrimaryItems();
            // Primary clips render in export mode at the factory's frame rate.
            for (int i = 0; i < listClip.size(); i++) {
                Clip clip = listClip.get(i);
                clip.setExportMode(true);
                clip.setRenderFrameRate(VideoFactory.this.nVideoFrameRate);
            }
            ValueLogger.logWithValue(nSeekTime, "ExportState enter seek time ", VideoFactory.TAG);
            List<OverlayItem> overlayItemList = VideoFactory.this.mVideoProject.getOverlayItemList();
            int collageImageCount = 0;
            int sameStyleImageCount = 0;
            int collageVideoCount = 0;
            int sameStyleVideoCount = 0;
            // Any VideoOverlay turns fast export off. With VCode reporting on, the loop also
            // counts image and video overlays and sends both reports for every item, carrying the
            // counts so far.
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
                            ValueLogger.logWithValue(sameStyleImageCount, "vcodetest \u526a\u540c\u6b3e\u5bfc\u51fa image",
                                    VideoFactory.TAG);
                        }
                        if (isVideoOverlay) {
                            sameStyleVideoCount++;
                            ValueLogger.logWithValue(sameStyleVideoCount, "vcodetest \u526a\u540c\u6b3e\u5bfc\u51fa video",
                                    VideoFactory.TAG);
                        }
                    } else {
                        Logger.i(VideoFactory.TAG, "vcodetest \u62fc\u56fe");
                        if (item instanceof ImageOverlay) {
                            collageImageCount++;
                            ValueLogger.logWithValue(collageImageCount, "vcodetest \u62fc\u56fe\u5bfc\u51fa image",
                                    VideoFactory.TAG);
                        }
                        if (isVideoOverlay) {
                            collageVideoCount++;
                            ValueLogger.logWithValue(collageVideoCount, "vcodetest \u62fc\u56fe\u5bfc\u51fa video",
                                    VideoFactory.TAG);
                        }
                    }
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
            if (hardware.toLowerCase().startsWith("mt") || hardware.equalsIgnoreCase("qcom") && VideoEditorConfig.isLowLevelPlatform()
                    || this.mExportParam.iEncodeWidth * this.mExportParam.iEncodeHeight > 2073600) {
                this.bTryFastExport = false;
            }
            // Drops the preview threads and any earlier writer before export builds its own.
            stopSourceAndThreads();
            VideoFactory.this.setExportMode2Clip(true, this.mExportParam.iEncodeWidth, this.mExportParam.iEncodeHeight,
                    VideoFactory.this.nVideoFrameRate);
            // Without full dolby-vision editing, a dolby-vision export whose clips fail
            // checkDVExport falls back to HEVC.
            if (!VideoFactory.this.bFullDolbyEdit && VideoFactory.this.mVideoMime.equals(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION) && !checkDVExport()) {
                Logger.w(VideoFactory.TAG, "export to dolby-vision fail. convert to hevc.");
                VideoFactory.this.mVideoMime = MediaFormat.MIMETYPE_VIDEO_HEVC;
            }
            this.bExporting = false;
            this.mExportError = false;
            // A failure posts EventEncoderError (20) with the code. onError then retries once
            // without fast export, or ends the export.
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
            // Writers start before the sources are sought.
            VideoFactory.this.mFileRecorder.start();
            if (VideoFactory.this.mAudioFileRecorder != null) {
                VideoFactory.this.mAudioFileRecorder.start();
            }
            String str = VideoFactory.TAG;
            c_2.a(new StringBuilder("iEncodeWidth x iEncodeHeight: ").append(this.mExportParam.iEncodeWidth).append("x")
                    .append(this.mExportParam.iEncodeHeight).append(" iRotate "), this.mExportParam.iRotate, str);
            if (!VideoFactory.this.bFullDolbyEdit && VideoFactory.this.mVideoMime.equals(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION)) {
                // Dolby Vision clips decode straight into the encoder surface
                MediaClipOnDecoderStateListener IClipOnDecoderStateListener = new MediaClipOnDecoderStateListener();
                // Every main clip decodes into the encoder surface, and the listener chains them
                // one after another; only the first starts now.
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
                // No seek is needed here, so source seek complete is posted straight away and
                // startExport runs.
                VideoFactory.this.mEventHandler.sendEmptyMessage(12);
            } else if (VideoFactory.this.nFirstFrameptsMS > 0) {
                // Cover path: the source first goes to the cover time. The render thread draws
                // that frame and then seeks the sources back to the start.
                VideoFactory.this.seekSource(VideoFactory.this.nFirstFrameptsMS);
                String str2 = VideoFactory.TAG;
                c_2.a(new StringBuilder("enterState setCoverByTime seek to frameTime "),
                        VideoFactory.this.nFirstFrameptsMS, str2);
            } else {
                ValueLogger.logWithValue(nSeekTime, "ExportState enter seek time ", VideoFactory.TAG);
                VideoFactory.this.seekSource(nSeekTime);
            }
        }

        @Override
        protected void exitState() {
            // Clears the export flags. The writers and threads are stopped by onStop, not here.
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.PAUSE);
            super.exitState();
            this.bExporting = false;
            this.mExportError = false;
        }

        /**
         * While fast export is still allowed, the first failure tears everything down, drops
         * queued errors and seek completions, rebuilds the writers without fast export and
         * restarts from the trim start, or feeds dolby-vision clips directly. Otherwise the export
         * is marked failed and EventExportComplete carries the error, which stops it and reports
         * it as cancelled.
         */
        @Override
        void onError(int error, int subError) {
            String str = VideoFactory.TAG;
            Logger.e(str, "onRecordError " + error + " clip ID " + subError + " need retry " + this.bTryFastExport);
            this.bExporting = false;
            if (this.bTryFastExport) {
                // Retry once without fast export
                this.bTryFastExport = false;
                int nSeekTime = 0;
                if (VideoFactory.this.bSetTrimTime) {
                    nSeekTime = VideoFactory.this.nStartTime;
                }
                stopSourceAndThreads();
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
                    ValueLogger.logWithValue(nSeekTime, "ExportState enter seek time ", VideoFactory.TAG);
                    VideoFactory.this.seekSource(nSeekTime);
                }
            } else {
                this.mExportError = true;
                VideoFactory.this.mEventHandler.sendMessage(VideoFactory.this.mEventHandler.obtainMessage(7, error, 0));
            }
        }

        /**
         * A second export request during an export is ignored.
         */
        @Override
        void onExport(ExportParam param) {
            Logger.i(VideoFactory.TAG, "exporting, ignore export event!");
        }

        /**
         * Pauses both threads but stays in ExportState, so resume continues the same export into
         * the same files.
         */
        @Override
        void onPause() {
            Logger.i(VideoFactory.TAG, "Pause export");
            if (VideoFactory.this.mRenderThread != null) {
                VideoFactory.this.mRenderThread.pause();
            }
            if (VideoFactory.this.mAudioThread != null) {
                VideoFactory.this.mAudioThread.pause();
            }
        }

        /**
         * Reached from EventExportComplete, or from play complete once both tracks have ended.
         * With VCode reporting on it sends the end and spend times. onStop(true) skips
         * VE.releaseCameraSession, the reopen call and the portrait parameter restore that a plain
         * stop makes.
         */
        @Override
        void onPlayEnd() {
            if (VideoEditorConfig.isEnableVCode()) {
                VideoFactory.this.end_time = System.currentTimeMillis();
                VideoFactory.this.spend_time = VideoFactory.this.end_time - VideoFactory.this.start_time;
                VideoFactory.this.videofactory_time.put("end_time", String.valueOf(VideoFactory.this.end_time));
                VideoFactory.this.videofactory_time.put("spendtime", String.valueOf(VideoFactory.this.spend_time));
                Tracker.onSingleEvent(new EventTracker().createSingleEvent(10006, VideoFactory.this.videofactory_time));
            }
            Logger.i(VideoFactory.TAG, "export complete");
            onStop(true);
        }

        /**
         * Restarts processing on both threads where they stopped.
         */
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

        /**
         * Seeks are ignored while exporting.
         */
        @Override
        void onSeek(int pos) {
            androidx.savedstate.a_2.b(pos, "Seek in export state pts ", VideoFactory.TAG);
        }

        /**
         * The source is at the start point or the cover time. startExport builds the pipeline, and
         * a failure is posted as EventEncoderError.
         */
        @Override
        void onSourceSeekComplete() {
            if (this.mExportError) {
                ForumLogPrinter.appendAndLog(VideoFactory.TAG,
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

        /**
         * A plain stop (false) also makes the VE session calls and restores the portrait
         * parameters around the base stop; true skips them.
         */
        @Override
        void onStop(boolean restart) {
            com.vivo.space.forum.activity.LogCallback.logMessage("ExportState onStop ", VideoFactory.TAG, restart);
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.PAUSE);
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

        /**
         * Assembles the export pipeline after a source seek. It builds writers if none exist,
         * creates a fresh syncer, starts all layers, points an encoder-mode render thread at the
         * encoder surface, and builds an audio thread writing to the audio encoder. Threads that
         * already exist, as after the cover frame, are reused.
         */
        ErrorCode startExport() {
            com.vivo.space.forum.activity.fragment.ForumLogPrinter
                    .appendAndLog(TAG, new StringBuilder("start export bTryFastExport "), bTryFastExport);
            bVideoEos = false;
            bAudioEos = false;
            ErrorCode exportStatus = ErrorCode.NONE;
            if (mFileRecorder == null) {

                // Normally the writer already exists from enterState or onError; it is built here
                // only if none does.
                exportStatus = setupFileWriter(mExportParam, bTryFastExport);
                c_2.a(new StringBuilder("iEncodeWidth x iEncodeHeight: ").append(mExportParam.iEncodeWidth)
                        .append("x"), mExportParam.iEncodeHeight, TAG);
                if (exportStatus != ErrorCode.NONE) {
                    Logger.e(TAG, "setupFileWriter failed " + exportStatus.getValue());
                    return exportStatus;
                } else {
                    mEncoderSurface = mVideoEncoder.getInputSurface();
                    mFileRecorder.start();
                    if (mAudioFileRecorder != null) {
                        mAudioFileRecorder.start();
                    }
                }
            }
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

            // Audio waits whenever it gets more than 500 ms ahead of the rendered video.
            mSyncer.setMaster(mRenderThread);
            // Both threads jump to the trim start. In export the render thread only records the
            // position, without drawing.
            if (bSetTrimTime && nStartTime > 0) {
                c_2.a(new StringBuilder("startExport seek audio video to trim start "), nStartTime, TAG);
                mAudioThread.seekTo(nStartTime);
                mRenderThread.seekTo(nStartTime);
            }

            mRenderThread.startProcess();
            // While a cover frame is pending, audio waits. The seek after the cover runs
            // startExport again with the cover time at 0, and audio then starts.
            if (0 == nFirstFrameptsMS) {
                mAudioThread.startProcess();
            }
            this.bExporting = true;
            return exportStatus;
        }

        /**
         * Only records the display surface; the render thread keeps drawing into the encoder.
         */
        @Override
        void onSurfaceChanged(Surface surface, int width, int height) {
            StringBuilder builder = new StringBuilder("onSurfaceChanged in state ");
            androidx.constraintlayout.core.dsl.a_2.c(width, mStateName, " width ", " height ", builder);
            c_2.a(builder, height, TAG);

            if ((mSurface != surface) || (nSurfaceWidth != width) || (nSurfaceHeight != height)) {
                mSurface = surface;
                nSurfaceWidth = width;
                nSurfaceHeight = height;

            } else {
                com.vivo.space.forum.widget.LogCallback.logValues(width, height, "setVideoSurface no change width ", " height ", TAG);
            }
        }

        /**
         * Forgets the display surface without stopping the export, unlike the base behavior.
         */
        @Override
        void onSurfaceDestroy() {
            d_2.a(new StringBuilder("onSurfaceDestroy in state "), mStateName, TAG);
            mSurface = null;
            nSurfaceWidth = 0;
            nSurfaceHeight = 0;
        }

        /**
         * Builds the stereo audio encoder, the video encoder and the writers. The size estimate
         * uses the full duration and the bit rate; above 2147483648 bytes the video source is
         * asked to split. The audio track goes to the main file, or to its own writer when an
         * audio path is given, and one listener serves both writers.
         */
        ErrorCode setupFileWriter(ExportParam exportParam, boolean isFastExport) {
            long estimatedSize = VideoConverter.estimateConvertedFileSize(VideoFactory.this.
                    getDuration(), exportParam.iEncodeBitrate);
            Logger.i(TAG, "setupFileWriter estimate FileSize " + estimatedSize);
            boolean splitFile = estimatedSize > 2147483648L;//2G
            // stereo audio source
            mAudioEncoder = MediaCodecSource.createAudioSource(
                    VideoEditorConfig.getAudioSampleRate(), 2);
            if (mAudioEncoder == null || !mAudioEncoder.isInitSuccess()) {
                return ErrorCode.UNSUPPORT_AUDIO_CODEC;
            }

            // HDR10 encoding follows the main EGL context's surface config.
            boolean hdr10Enable = mMainEGLHolder.getSurfaceConfig() == VE.SurfaceConfig.SURFACE_RGBA_10_BIT;
            mVideoEncoder = MediaCodecSource.createVideoSource(exportParam,
                    exportParam.iEncodeWidth,
                    exportParam.iEncodeHeight,
                    exportParam.iEncodeBitrate,
                    nVideoFrameRate, mVideoMime, isFastExport, splitFile, hdr10Enable);
            if (mVideoEncoder == null || !mVideoEncoder.isInitSuccess()) {
                return ErrorCode.UNSUPPORT_VIDEO_CODEC;
            }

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

            // With trim set, the export length is the trim length: start 2000 and end 8000 give
            // 6000 ms. Otherwise it is the whole duration. The separate audio writer always gets
            // the whole duration.
            if (bSetTrimTime) {
                int nEncodeDuration = nEndTime - nStartTime;

                mFileRecorder.setExportDuration(nEncodeDuration);
            } else {

                mFileRecorder.setExportDuration(nDurationMs);
            }

            mFileRecorder.setOnCompletionListener(l);
            mFileRecorder.setOnExportPercentListener(l);
            mFileRecorder.setOnErrorListener(l);
            mFileRecorder.setOnEncoderParameterListener(l);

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
     * Chains clips in the direct dolby-vision export. A clip's end stops it on the render thread,
     * and its release advances the output time, then starts the next clip or ends the video.
     */
    class MediaClipOnDecoderStateListener implements Clip.OnDecoderStateListener {
        @Override
        public void onEos(Clip clip, int duration) {
            Logger.i(TAG, "onEos clip " + clip + " duration " + duration);
            VideoRenderThread renderThread = mRenderThread;
            if (renderThread != null) {
                renderThread.stopClip(clip, duration);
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

    /**
     * Paused state
     */
    class PauseState extends VideoState {
        PauseState() {
            mStateName = "Paused";
        }

        /**
         * Pauses the render thread, the audio thread and the player, and reports StateIdle. The
         * threads stay alive, so a resume continues without rebuilding them.
         */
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
            changeExternalState(StateIdle);
        }

        /**
         * Already paused; only logs.
         */
        @Override
        void onPause() {
            d_2.a(new StringBuilder("onPause in state "), mStateName, TAG);
        }

        /**
         * Resume and preview both go back to Playing.
         */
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
     * Draws one clip's frame on its own: the clip is seeked to the target (param1, ms), then the
     * render thread draws that frame into a bitmap of the pair's size (param2 -1: the clip's
     * original picture), which goes to the bitmap capture listener. A fast seek asked for meanwhile
     * replaces the pending one and runs next; a cancel drops it. When none is left the factory is
     * paused.
     */
    class ClipFastSeekingState extends VideoState {
        /**
         * The fast seek being served: time in ms, flag, and the pair of size and clip.
         */
        int nFastSeekTimeMs = -1;
        int nFastSeekFlag = 0;
        Pair<Size, Clip> mFastSeekPair = null;
        /**
         * At most one waiting request. A newer one replaces it, and a cancel clears it.
         */
        int nPendingTimeMs = -1;
        int nPendingFlag = 0;
        Pair<Size, Clip> mPendingPair = null;

        ClipFastSeekingState() {
            mStateName = "ClipFastSeeking";
        }

        /**
         * Needs the preview render thread for GL, so the threads are brought up and then halted,
         * and audio stays paused while single frames are drawn.
         */
        @Override
        protected void enterState(StateMachine.StateParam param) {
            super.enterState(param);
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.SEEK);
            prepareThreads();
            if (mAudioPlayer != null) {
                mAudioPlayer.pause();
            }
            mRenderThread.stopProcess();
            mAudioThread.stopProcess();
            startFastSeek(param.param1, param.param2, param.object);
        }

        /**
         * Clears the current and waiting requests so the next visit starts empty.
         */
        @Override
        protected void exitState() {
            nFastSeekTimeMs = -1;
            mFastSeekPair = null;
            nPendingTimeMs = -1;
            mPendingPair = null;
            super.exitState();
        }

        /**
         * Because of generic erasure the cast only checks that the object is a Pair; anything else
         * sends the state to Paused.
         */
        void startFastSeek(int timeMs, int flag, Object pair) {
            try {
                mFastSeekPair = (Pair<Size, Clip>) pair;
            } catch (ClassCastException e) {
                Logger.e(TAG, mStateName + " startFastSeek error " + e);
                changeToState(mPauseState);
                return;
            }
            nFastSeekTimeMs = timeMs;
            nFastSeekFlag = flag;
            Logger.i(TAG, "startFastSeek pts " + timeMs + " clip@" + mFastSeekPair.second.hashCode());
            clipFastSeekSource(timeMs, mFastSeekPair.second);
        }

        /**
         * Reports the time being served, else the last shown pts.
         */
        @Override
        int getCurrentPosition() {
            return nFastSeekTimeMs != -1 ? nFastSeekTimeMs : nVideoOutputPtsMs;
        }

        /**
         * The latest request wins, and it runs once the current one finishes.
         */
        @Override
        void onClipFastSeek(int timeMs, int flag, Object pair) {
            if (pair == null) {
                Logger.e(TAG, "invalid onClipFastSeek, clip is null");
                return;
            }
            nPendingTimeMs = timeMs;
            nPendingFlag = flag;
            mPendingPair = (Pair<Size, Clip>) pair;
        }

        /**
         * Drops the waiting request; the one being served still completes.
         */
        @Override
        void onCancelClipFastSeek() {
            Logger.i(TAG, "onCancelClipFastSeek in state " + mStateName);
            nPendingTimeMs = -1;
            mPendingPair = null;
        }

        /**
         * The clip has reached the target. The render thread draws the frame and posts it back as
         * EventClipFastSeekComplete.
         */
        @Override
        void onSourceSeekComplete() {
            if (mFastSeekPair == null) {
                return;
            }
            mRenderThread.clipFastSeekTo(nFastSeekTimeMs, nFastSeekFlag, mFastSeekPair);
        }

        /**
         * Delivers the bitmap with the served time, then runs the waiting request or settles in
         * Paused.
         */
        @Override
        void onSeekComplete(Bitmap bmp) {
            Logger.i(TAG, "clip fast seek done pts " + nFastSeekTimeMs + " bitmap " + bmp);
            BitmapCaptureNotify notify;
            synchronized (VideoFactory.this) {
                notify = mBitmapCaptureNotify;
            }
            if (notify != null) {
                notify.onBitmapCaptureNotify(bmp, nFastSeekTimeMs);
            }
            if (mPendingPair != null && nPendingTimeMs != -1) {
                Pair<Size, Clip> pair = mPendingPair;
                mPendingPair = null;
                int timeMs = nPendingTimeMs;
                nPendingTimeMs = -1;
                startFastSeek(timeMs, nPendingFlag, pair);
            } else {
                changeToState(mPauseState);
            }
        }

        /**
         * Resume leaves fast seeking for Playing.
         */
        @Override
        void onResume() {
            changeToState(mPlayState);
        }

        /**
         * Already halted; only logs.
         */
        @Override
        void onPause() {
            Logger.i(TAG, "onPause in " + mStateName);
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
         * Tracks already sought for the current target. Entering sets both; a re-seek sets video
         * only, so audio is sought afterwards.
         */
        int mSeekedFormat = 0;

        /**
         * A newer target that arrived during a seek, or -1 when none.
         */
        int mPendingSeekPos = -1;
        /**
         * Guards the re-seek bookkeeping in onSeekComplete.
         */
        Lock mSeekLock = new ReentrantLock();
        /**
         * One completion tracker reused for every seek in this state.
         */
        final LayerSeekAction mListener = new LayerSeekAction();

        /**
         * A clip fast seek requested during the seek. It runs when the seek ends, unless playback
         * was requested.
         */
        int mClipFastSeekingPendingPos = -1;
        int mClipFastSeekingParam2 = -1;
        Pair<Size, Clip> mFastSeekingPair = null;

        SeekingState() {
            mStateName = "Seeking";
        }

        /**
         * param1 is the target, and param2 equal to 1 means play afterwards. Preview threads are
         * brought up, the player is flushed and both threads are halted before every track seeks.
         */
        @Override
        protected void enterState(StateMachine.StateParam param) {
            super.enterState(param);

            synchronized (this) {
                nSeekTimeMs = param.param1;
            }
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.SEEK);
            bNeedStart = param.param2 == 1;
            com.vivo.space.forum.activity.fragment.ForumLogPrinter
                    .appendAndLog(TAG, new StringBuilder("SeekingState enter seek time ").append(param.param1)
                            .append(" bNeedStart "), bNeedStart);
            prepareThreads();

            mAudioPlayer.flush();
            mRenderThread.stopProcess();
            mAudioThread.stopProcess();

            mSeekFormat = 1610612736;
            seekSource(mListener, nSeekTimeMs, mSeekFormat);
            mSeekedFormat = mSeekFormat;
        }

        /**
         * Drops the pending seek, the start request and any fast seek request, so they do not
         * carry into the next visit.
         */
        @Override
        protected void exitState() {
            VE.setVideoFactoryStateForCamera(VE.VideoFactoryState.SEEK,
                    VE.VideoFactoryState.PAUSE);
            mPendingSeekPos = -1;
            bNeedStart = false;

            mClipFastSeekingPendingPos = -1;
            mClipFastSeekingParam2 = -1;
            mFastSeekingPair = null;

            super.exitState();
        }

        /**
         * Reports the newest target: the pending seek first, then the running target, then the
         * last shown pts.
         */
        @Override
        int getCurrentPosition() {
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

        /**
         * A play complete that arrives during a seek is ignored, so playback does not end in the
         * middle of a seek.
         */
        @Override
        void onPlayEnd() {
            Logger.w(TAG, "onPlayEnd in seeking state");
        }

        /**
         * A reload abandons the seek: the base loadProject stops the sources and moves to
         * Prepared.
         */
        @Override
        void loadProject() {
            Logger.i(TAG, "loadProject stop seeking!");
            super.loadProject();
        }

        /**
         * Stores the request to run after the seek; a non-Pair object is caught and logged.
         */
        @Override
        void onClipFastSeek(int timeMs, int flag, Object dstSize) {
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

        /**
         * Drops a fast seek that was waiting for the seek to end.
         */
        @Override
        void onCancelClipFastSeek() {
            d_2.a(new StringBuilder("onCancelClipFastSeek in state "), mStateName, TAG);
            mClipFastSeekingPendingPos = -1;
            mClipFastSeekingParam2 = -1;
            mFastSeekingPair = null;
        }

        /**
         * Sources are positioned. Each sought track's thread now seeks, and a track left out posts
         * its own completion at once (3 with arg1 0 for video, 1 for audio), so the handler's pair
         * check still completes.
         */
        @Override
        void onSourceSeekComplete() {
            c_2.a(new StringBuilder("onSourceSeekComplete "), nSeekTimeMs, TAG);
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

        /**
         * A newer target re-seeks video alone; when that ends, audio is sought once to the same
         * target, and only then is the seek done. Seeking to 1000 and then to 3000 seeks video to
         * 3000 after 1000 finishes, then audio to 3000, and reports 3000.
         */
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
                    mSeekedFormat |= mSeekFormat;
                    return;
                }
            } finally {
                mSeekLock.unlock();
            }

            // The seek is done. The timeout report is cancelled, the syncer and player are rebased
            // to the target, the target is reported, and then the state plays, runs a waiting fast
            // seek, or pauses.
            mEventHandler.removeMessages(28);
            mSyncer.reset();

            if (mAudioPlayer != null) {
                c_2.a(new StringBuilder("onSeekComplete audio rebase pts "), nSeekTimeMs, TAG);
                mAudioPlayer.pause();
                mAudioPlayer.flush();
                mAudioPlayer.rebase(nSeekTimeMs);
            }

            mEventNotify.notifySetTimeDone(nSeekTimeMs);
            nSeekTimeMs = -1;

            c_2.a(new StringBuilder("onSeekComplete event done nExternalState "), nExternalState, TAG);
            com.vivo.space.forum.activity.fragment.ForumLogPrinter
                    .appendAndLog(TAG, new StringBuilder("onSeekComplate nExternalState ").append(nExternalState)
                            .append(" bNeedStart "), bNeedStart);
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

        /**
         * Acts like a seek, with playback afterwards.
         */
        @Override
        void onStartSeek(int seekTime) {
            ValueLogger.logWithValue(seekTime, "onStartSeek in seeking ", TAG);
            onSeek(seekTime);
            bNeedStart = true;
        }

        /**
         * Repeating the running target is ignored; any other value becomes the pending target.
         */
        @Override
        void onSeek(int seekTime) {
            ValueLogger.logWithValue(seekTime, "Seeking state onSeek to ", TAG);
            mPendingSeekPos = seekTime;

            if (mPendingSeekPos == nSeekTimeMs) {
                mPendingSeekPos = -1;
            }

            if (mPendingSeekPos != -1) {
                boolean isForPreview = mRenderThread.isPreviewMode;
            }

        }

        /**
         * Resume, pause and preview only decide whether playback starts after the seek.
         */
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

    /**
     * Default behavior for every event; each state overrides the events it treats differently.
     * Transitions go through changeToState from StateMachine.
     */
    abstract class VideoState extends StateMachine{
        String mStateName;

        /**
         * Rebuilds the main layer from the project. It stops everything, applies extend effects,
         * resets clips if the theme was removed, sets the transition mode, and lays theme
         * templates around the user clips. It then sets clip effect types and ending text
         * animations, picks background music, collects audio layers, loads effects, and ends in
         * Prepared.
         */
        void loadProject() {
            if (mVideoProject == null){
                Logger.e(TAG,"loadProject failed VideoProject not set");
                return;
            }
            List<OverlayItem> overlayItemList = mVideoProject.getOverlayItemList();

            // Runs only with VCode reporting on. It counts overlays and sends two reports, and
            // changes nothing else.
            if (VideoEditorConfig.isEnableVCode() && overlayItemList != null) {
                Logger.i(TAG, "vcodetest list 判空");
                int image_counter = 0;
                int video_counter = 0;
                String image_counter2 = null;
                int image_counter3 = 0;
                int image_counter4 = 0;
                for (int index = 0; index < overlayItemList.size(); index++) {
                    OverlayItem overlayItem = overlayItemList.get(index);
                    if (mVideoProject.getSameStyleTheme() != null) {
                        Logger.i(TAG, "vcodetest 剪同款");

                        SameStyleTemplate sameStyleTemplate = mVideoProject.getSameStyleTheme();
                        if (sameStyleTemplate instanceof SameStyleTheme) {

                            image_counter2 = ((SameStyleTheme) sameStyleTemplate).getPath();
                            androidx.constraintlayout.core.motion.utils.b_2.d("vcodetest 剪同款", image_counter2, TAG);
                        }
                        if (overlayItem instanceof ImageOverlay) {
                            image_counter++;
                            ValueLogger.logWithValue(image_counter, "vcodetest 剪同款 image", TAG);
                        }
                        if (overlayItem instanceof VideoOverlay) {
                            video_counter++;
                            ValueLogger.logWithValue(video_counter, "vcodetest 剪同款 video", TAG);
                        }
                    } else {
                        Logger.i(TAG, "vcodetest 拼图");
                        if (overlayItem instanceof ImageOverlay) {
                            image_counter3++;
                            ValueLogger.logWithValue(image_counter3, "vcodetest 拼图 image", TAG);
                        }
                        if (overlayItem instanceof VideoOverlay) {
                            image_counter4++;
                            ValueLogger.logWithValue(image_counter4, "vcodetest 剪同款 video", TAG);
                        }
                    }
                }
                sameStyleTheme_Overlay.put("sameStyleTheme_counter", image_counter2);
                sameStyleTheme_Overlay.put("sameStyleTheme_imageoverlay", String.valueOf(image_counter));
                sameStyleTheme_Overlay.put("sameStyleTheme_videooverlay", String.valueOf(video_counter));
                Tracker.onSingleEvent(new EventTracker().createSingleEvent(10023, sameStyleTheme_Overlay));


                College_Overlay.put("imageoverlay_addcount", String.valueOf(image_counter3));
                College_Overlay.put("videooverlay_videocount", String.valueOf(image_counter4));
                Tracker.onSingleEvent(new EventTracker().createSingleEvent(10024, College_Overlay));

            }
            Logger.i(TAG, "loadProject in state "+ mState.mStateName +" project:"+mVideoProject.hashCode());

            List<Clip> primaryClip = mVideoProject.getPrimaryItems();
            Logger.i(TAG,"loadProject clip count "+ primaryClip.size());
            // Everything is stopped before the main layer is emptied.
            stopSourceAndThreads();
            mMainlayer.clearClip();

            if(mVideoProject.getExtendEffect() != null) {
                for (int i = 0; i < primaryClip.size(); i++) {
                    Clip clip = primaryClip.get(i);
                    if ((clip instanceof ImageClip) || (clip instanceof MediaClip)) {
                        // Each image or media clip gets its own clone of the extend effect.
                        clip.setExtendEffect(mVideoProject.getExtendEffect().clone());
                    }
                }
            }

            Theme theme = mVideoProject.getTheme();

            // The theme was removed, so every clip loses its effects, transitions and looping, and
            // its effect parameters are rebuilt through buildUpon.
            if (mTheme != null && theme == null) {
                Logger.i(TAG, "loadProject theme = null, clear all theme effect!");
                for (Clip clip : primaryClip) {
                    clip.setEffectType(Clip.EffectType.NONE);
                    clip.resetEffect();
                    clip.resetTransition();
                    if (clip instanceof MediaClip) {
                        ((MediaClip) clip).setMediaLoop(false);
                    }
                    Clip.EffectParameters effectParams = clip.getEffectParameters();
                    if (effectParams != null) {
                        effectParams = effectParams.buildUpon().build();
                        clip.setEffectParameters(effectParams, null);
                    }
                }
            }

            // Release the previous theme when it is being replaced
            if (mTheme != null && mTheme != theme) {
                mTheme.releaseResource();
            }

            mTheme = theme;
            // An explicit project mode wins. Otherwise ExtensibleTheme, PicFilmTheme and
            // RememoryTheme mix transitions (RememoryTheme also supplies its frame list), and
            // everything else runs one by one.
            MainLayer.TransitionStrategyMode transitionMode = mVideoProject.getTransitionStrategyMode();
            if ( transitionMode != MainLayer.TransitionStrategyMode.TransitionStrategyNone ) {
                mMainlayer.setMixTransitionMode( transitionMode );
            } else {
                if ( mTheme != null && (mTheme instanceof ExtensibleTheme ||mTheme instanceof PicFilmTheme || mTheme instanceof RememoryTheme)) {
                    mMainlayer.setMixTransitionMode( MainLayer.TransitionStrategyMode.TransitionStrategyMix );
                    if ( mTheme instanceof  RememoryTheme ) {
                        RememoryTheme rememoryTheme = (RememoryTheme)mTheme;
                        mMainlayer.setLstFrames( rememoryTheme.getFragInfoList() );
                    }
                } else {
                    mMainlayer.setMixTransitionMode( MainLayer.TransitionStrategyMode.TransitionStrategyOneByOne );
                }
            }

            // Template layout for themes that are not VideoThemes. The clips list holds the user
            // clips not yet placed.
            if (theme != null && !(theme instanceof VideoTheme) ) {

                if (!(mTheme instanceof RememoryTheme)) {
                    mTheme.setAspect(VideoEditorConfig.getAspectRatio());
                }

                Logger.i(TAG,"loadProject " + mTheme.getName());
                ArrayList<Clip> clips = new ArrayList<Clip>();
                for (Clip clip : primaryClip) {
                    clips.add(clip);
                }

                // Outro templates are taken last first and each is inserted at index 0, so they
                // end up in order. A user-clip template takes the last unplaced user clip:
                // templates [U, V] with clips c1..c3 give c3 (under U) and then V's video clip.
                if (theme.getOuttroTemplates() != null && theme.getOuttroTemplates().size() > 0) {
                    Logger.i(TAG, "loadProject theme clip count out: " + theme.getOuttroTemplates().size());
                    for ( int i = 0; i < theme.getOuttroTemplates().size(); i++) {
                        Template template = (Template) theme.getOuttroTemplates().get(theme.getOuttroTemplates().size()-1-i);
                        Clip clip = null;
                        if (template.getResourceType() == Template.ResourceType.Video) {
                            clip = new VideoClip(template.getResourcePath());
                            Logger.i(TAG, "loadProject resource type video path: " + template.getResourcePath());
                            // Same-style themes cut template video to the effect duration.
                            if (theme instanceof SameStyleTheme && template.getEffectDuration() > 0) {
                                ((VideoClip) clip).setPlayTime(0, template.getEffectDuration());
                            }
                        } else if (template.getResourceType() == Template.ResourceType.Image) {
                            clip = new ImageClip(template.getResourcePath());
                            Logger.i(TAG, "loadProject resource type image path: " + template.getResourcePath());
                        } else {
                            // With no user clip left, the remaining outro templates are skipped.
                            if (clips.size() == 0) {
                                break;
                            }
                            clip = clips.get(clips.size() - 1);
                            clips.remove(clips.size() - 1);
                            Logger.i(TAG, "loadProject add userclip " + clip);

                        }
                        mMainlayer.addClip(0, clip, template);
                    }
                }
                // Intro templates go first, in order, and a user-clip template takes the first
                // unplaced user clip.
                int loop = 0;
                if (theme.getIntroTemplates() != null && theme.getIntroTemplates().size() > 0) {
                    Logger.i(TAG, "loadProject theme clip count in: " + theme.getIntroTemplates().size());
                    for( int i = 0; i < theme.getIntroTemplates().size(); i++) {
                        Template template = (Template) theme.getIntroTemplates().get(i);
                        Clip clip = null;
                        if (template.getResourceType() == Template.ResourceType.Video) {
                            clip = new VideoClip(template.getResourcePath());
                            if (theme instanceof SameStyleTheme && template.getEffectDuration() > 0) {
                                ((VideoClip) clip).setPlayTime(0, template.getEffectDuration());
                            }

                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "resource type video path: " + template.getResourcePath());
                            }
                        } else if (template.getResourceType() == Template.ResourceType.Image) {
                            clip = new ImageClip(template.getResourcePath());
                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "resource type image path: " + template.getResourcePath());
                            }
                        } else {
                            if (clips.size() == 0) {
                                break;
                            }
                            clip = clips.get(0);
                            clips.remove(0);
                            Logger.i(TAG, "loadProject add userclip " + clip);

                        }
                        mMainlayer.addClip(loop, clip, template);
                        loop++;
                    }
                }

                // Loop templates follow the intros.
                int headTemplates = loop;
                if (theme.getLoopTemplates() != null && theme.getLoopTemplates().size() > 0) {
                    Logger.i(TAG, "loadProject theme clip count loop: " + theme.getLoopTemplates().size());
                    int i = 0;
                    int loopClips = 0;
                    // Cycle through the loop templates until the user clips run out
                    while (true) {
                        // Templates [X image, U user] with two clips left give X c1 X c2 X; the
                        // loop stops when a user template finds no clip.
                        Template template = (Template) theme.getLoopTemplates().get(i % theme.getLoopTemplates().size());
                        Clip clip = null;
                        if (template.getResourceType() == Template.ResourceType.Video) {
                            clip = new VideoClip(template.getResourcePath());
                            if (theme instanceof SameStyleTheme && template.getEffectDuration() > 0) {
                                ((VideoClip) clip).setPlayTime(0, template.getEffectDuration());
                            }
                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "loadProject resource type video path: " + template.getResourcePath());
                            }
                            mMainlayer.addClip(headTemplates + loopClips, clip, template, 0);
                            loopClips++;
                        } else if (template.getResourceType() == Template.ResourceType.Image) {
                            clip = new ImageClip(template.getResourcePath());
                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "loadProject resource type image path: " + template.getResourcePath());
                            }
                            mMainlayer.addClip(headTemplates + loopClips, clip, template, 0);
                            loopClips++;
                        } else if (template.getResourceType() == Template.ResourceType.None) {
                        } else {
                            if (clips.size() == 0) {
                                break;
                            }
                            clip = clips.get(0);
                            clips.remove(0);
                            mMainlayer.addClip(headTemplates + loopClips, clip, template, 0);
                            loopClips++;

                        }
                        i++;
                    }
                }
                Clip firstUserClip = null;
                if (!primaryClip.isEmpty()) {
                    firstUserClip = primaryClip.get(0);
                }

                // When the first loop template has no resource, the first user clip takes its
                // effect duration as head duration, unless the clip has its own head effect.
                if (firstUserClip != null && (!theme.getLoopTemplates().isEmpty() && ((Template) theme.getLoopTemplates().get(0)).getResourceType() == Template.ResourceType.None)) {
                    if (!firstUserClip.hasHeadEffect()) {
                        firstUserClip.setIndHeadDuration(((Template) theme.getLoopTemplates().get(0)).getEffectDuration());
                    }
                }
                // User clips still unplaced are appended without templates.
                if (clips.size() > 0) {
                    for (int i = 0; i < clips.size(); i++) {
                        Clip t = clips.get(i);
                        Logger.i(TAG, "loadProject clip without theme " + t);
                        mMainlayer.addClip(t);
                    }
                    clips.clear();
                }
            } else {
                // Without a template theme, user clips go in as they are.
                for (Clip clip : primaryClip) {
                    mMainlayer.addClip(clip);
                }
            }

            // Per-clip setup: the main-clip flag, the frame rate, and an effect type for the
            // mixing themes.
            for (int i = 0; i < primaryClip.size(); i++) {
                Clip clip = primaryClip.get(i);
                clip.setMainClip(true);
                clip.setRenderFrameRate(nVideoFrameRate);
                boolean hasEndAnim = false;
                if ( mTheme != null && (mTheme instanceof ExtensibleTheme ||mTheme instanceof PicFilmTheme || mTheme instanceof RememoryTheme)) {
                    if (mTheme instanceof ExtensibleTheme) {
                        hasEndAnim = false;
                        clip.setEffectType( Clip.EffectType.ExtensibleTheme );
                    } else if (mTheme instanceof PicFilmTheme) {
                        hasEndAnim = false;
                        clip.setEffectType( Clip.EffectType.PicFilmTheme );
                    } else if ( mTheme instanceof RememoryTheme ) {
                        hasEndAnim = ((RememoryTheme) mTheme).hasTailEffect();
                        clip.setEffectType( Clip.EffectType.RememoryTheme );
                    }
                }
                if (clip.getTextOverlay() != null) {
                    TextOverlay overlay = clip.getTextOverlay();

                    // Only the last clip of a RememoryTheme with a tail effect, and with a
                    // positive ending time, gets the ending out-animation, capped at the clip's
                    // length: 3000 ms on a 2000 ms clip becomes 2000. Every other text overlay and
                    // title has its out-animation cleared.
                    if ( hasEndAnim && (i == primaryClip.size() - 1) &&
                            (mVideoProject.getEndingTextAnimaOutTimeMs() > 0)) {
                        overlay.setAnimationPathOut(mVideoProject.getEndingTextAnimOutPath());
                        if ( clip.getDuration() > mVideoProject.getEndingTextAnimaOutTimeMs() ) {
                            overlay.setAnimationOutTimeMs(mVideoProject.getEndingTextAnimaOutTimeMs());
                        } else {
                            overlay.setAnimationOutTimeMs(clip.getDuration());
                        }
                    } else {
                        overlay.setAnimationPathOut(null);
                        overlay.setAnimationOutTimeMs(-1);
                    }
                }
                if (clip.getTitle() != null) {
                    TextOverlay title = clip.getTitle();
                    if ( (hasEndAnim && (i == primaryClip.size() - 1)) &&
                            (mVideoProject.getEndingTextAnimaOutTimeMs() > 0)) {
                        title.setAnimationPathOut(mVideoProject.getEndingTextAnimOutPath());
                        if ( clip.getDuration() > mVideoProject.getEndingTextAnimaOutTimeMs() ) {
                            title.setAnimationOutTimeMs(mVideoProject.getEndingTextAnimaOutTimeMs());
                        } else {
                            title.setAnimationOutTimeMs(clip.getDuration());
                        }
                    } else {
                        title.setAnimationPathOut(null);
                        title.setAnimationOutTimeMs(-1);
                    }
                }
            }

            // Background music: a same-style template's music first, then a custom choice replaces
            // it, and otherwise the theme's music unless it was cancelled.
            mBGMLayer = null;
            SameStyleTemplate sameStyleTemplate = mVideoProject.getSameStyleTheme();
            if ( sameStyleTemplate!=null ) {
                String path = sameStyleTemplate.getBackGroundMusic();
                setBackGroundMusicSource(path, 0, false);
            }

            if (mVideoProject.getBackgroundMusicType() == VideoProject.BackgroundMusicType.Custom) {
                String path = mVideoProject.getBackgroundMusicPath();
                // A descriptor alone is enough; setBackGroundMusicSource then uses the project's
                // background clip.
                if (path != null || mVideoProject.getBackgroundMusicDescriptor() != null) {
                    setBackGroundMusicSource(path, mVideoProject.getBackgroundMusicStartTime(), mVideoProject.isRepeatBackgroundMusic());
                }
            } else if (theme != null) {
                String path = theme.getBackGroundMusic();
                if (path != null && !mVideoProject.isCancelThemeBackgroundMusic()) {
                    setBackGroundMusicSource(path, 0, mVideoProject.isRepeatBackgroundMusic());
                }
            }

            // The project's audio layers plus the text-to-speech layers of text overlays.
            mAudioLayers.clear();
            List<AudioLayer> audioLayers = mVideoProject.getAudioLayerList();
            for (int i = 0; i < audioLayers.size(); i++) {
                mAudioLayers.add(audioLayers.get(i));
            }

            for (int i = 0; i < overlayItemList.size(); i++) {
                OverlayItem overlayItem = overlayItemList.get(i);
                if (overlayItem instanceof TextOverlay) {
                    TextOverlay textOverlay = (TextOverlay) overlayItem;
                    if (textOverlay.getTTSParameters() != null) {
                        AudioLayer audioLayer = textOverlay.getAudioLayer();
                        if (audioLayer != null) {
                            mAudioLayers.add(audioLayer);
                        }
                    }
                }
            }
            // Effects load before the duration is read, since loaded transitions change it.
            updateEffect();
            mMainlayer.setTimelieEffectManager(mVideoProject.getTimelineEffectManager());
            setClipListener();
            nDurationMs = mMainlayer.getDuration();

            if (VideoEditorConfig.isEnableVCode()) {
                videofactory_duration.put("video_duration", String.valueOf(nDurationMs));
                Tracker.onSingleEvent(new EventTracker().createSingleEvent(10007, videofactory_duration));
            }

            if (mTheme != null && mTheme instanceof VendorVideoTheme){
                ((VendorVideoTheme) mTheme).setRenderDuration(mVideoProject.calVideoThemeRenderDuration());
            }
            // In movie portrait mode, listeners get the focus points and frame dropping is turned
            // off.
            if (VideoEditorConfig.isEnableMoviePortrait() && mVideoProject.mMainCliplist.size() > 0) {
                LinkedList<FocusPoint> focusPointList = mVideoProject.getMovieFocusPoint();
                mEventNotify.notifyMovieFocusPointChanged(0, focusPointList);
                bEnableVideoDrop = false;
            }
            mEventNotify.notifyContentChanged();

            Logger.i(TAG, "loadProject complete nDurationMs " + nDurationMs);
            // Entering Prepared recomputes the duration and reports idle.
            changeToState(mPrepareSate);
        }

        /**
         * The position reported outside a seek: the last video output pts.
         */
        int getCurrentPosition() {
            // Reported outside a seek.
            return nVideoOutputPtsMs;
        }

        /**
         * From any state that keeps this default, a fast seek switches to ClipFastSeekingState
         * with the time, flag and pair.
         */
        void onClipFastSeek(int timeMs, int clipIndex, Object arg2){
            if ( arg2 == null ) {
                Logger.e(TAG, "invalid onClipFastSeek, clip is null");
                return;
            }
            Logger.i(TAG, "onClipFastSeek in state "+ mStateName + " pts " + timeMs + " clip@" + arg2.hashCode());
            changeToState(mClipFastSeekingState,timeMs,clipIndex,arg2);
        }

        /**
         * Nothing is waiting in these states; only logs.
         */
        void onCancelClipFastSeek() {
            Logger.i(TAG, "onCancelClipFastSeek in state "+ mStateName );
        }

        /**
         * Default error handling reports play fail and keeps the current state.
         */
        void onError(int errorType, int errorCode) {
            Logger.e(TAG, "VideoState onError "+ errorType + " clip ID "+errorCode + " in state" + mStateName);
            mEventNotify.notifyPlayFail(errorType, errorCode);
        }


        /**
         * Only logs.
         */
        void onPrepare() {
            d_2.a(new StringBuilder("call onPrepare in Error state "), mStateName, TAG);
        }

        /**
         * Playback ended: the listener is told, and the state moves to Prepared.
         */
        void onPlayEnd() {
            mEventNotify.notifyPlayEnd();
            changeToState(mPrepareSate);
        }

        /**
         * Without clips the seek is ignored. Otherwise it seeks without playing afterwards, so a
         * seek during playback ends paused unless play or resume arrives in the meantime.
         */
        void onSeek(int nSeekTime) {
            Logger.i(TAG, "Seek in state " + mStateName + " pts " + nSeekTime);
            if (mVideoProject == null || mVideoProject.getClipCount() == 0) {
                Logger.e(TAG, "invalid seek, no clip added");
                return;
            }
            changeToState(mSeekingState, nSeekTime, 0, null);

        }

        /**
         * Completions that arrive in a state with no seek running only log.
         */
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
         * Stops the sources and threads, reports idle, rewinds the shown pts and moves to
         * Prepared.
         */
        void onStop(boolean force) {
            if (Logger.getIsDebug())
                androidx.constraintlayout.core.motion.utils.a_2.b(new StringBuilder("Stop in state "), mStateName, TAG);
            stopSourceAndThreads();
            changeExternalState(StateIdle);
            nVideoOutputPtsMs = 0;
            changeToState(mPrepareSate);


        }

        /**
         * Seeks, then plays once the seek is done.
         */
        void onStartSeek(int nSeekTime) {
            d_2.a(new StringBuilder("StartSeek in state "), mStateName, TAG);
            changeToState(mSeekingState, nSeekTime, 1, null);

        }

        /**
         * Stops everything and detaches and releases overlays, text overlays, titles, movie
         * managers and listeners. It stops the cover clip, drops the project, view and theme,
         * clears mEventNotify and returns to Init.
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
         * Mute pauses only the audio thread. Unmute seeks to the last shown pts and plays, both by
         * posting events.
         */
        void onSetMute(boolean mute) {
            com.vivo.space.forum.activity.LogCallback.logMessage("onSetMute ", TAG, mute);
            if (mute) {
                if (mAudioThread != null)
                    mAudioThread.pause();
            } else {
                seekTo(nVideoOutputPtsMs);
                play();
            }
        }

        /**
         * Resume has no effect in states that keep this default.
         */
        void onResume() {
            d_2.a(new StringBuilder("Resume in invalid state "), mStateName, TAG);

        }

        void onPause() {
            if (Logger.getIsDebug())
                androidx.constraintlayout.core.motion.utils.a_2.b(new StringBuilder("Pause in state "), mStateName, TAG);
        }

        /**
         * Enters ExportState with the param as the state's object.
         */
        void onExport(ExportParam param) {
            d_2.a(new StringBuilder("Export in state "), mStateName, TAG);
            changeToState(mExportState, 0, 0, param);

        }

        /**
         * Only logs.
         */
        void onPreview() {
            d_2.a(new StringBuilder("startPreview in state "), mStateName, TAG);

        }

        /**
         * Gives the render thread, if one is running, the stored surface and size, then tells the
         * surface listener.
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
         * A destroyed surface stops playback through the state's onStop and forgets the surface.
         */
        void onSurfaceDestroy() {
            d_2.a(new StringBuilder("onSurfaceDestroy in state "), mStateName, TAG);
            onStop(false);
            mSurface = null;
            nSurfaceWidth = 0;
            nSurfaceHeight = 0;
        }


        /**
         * Tears down in order: writers first, with listeners detached so a late callback cannot
         * post events, then the render thread (joined), the encoders, the layers, overlays, extra
         * audio layers and timeline effects except extend, then the audio thread (joined), the
         * player and the syncer. Every step checks for null, so a second call skips whatever is
         * already gone.
         */
        void stopSourceAndThreads() {

            if (mFileRecorder != null) {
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
            if (mRenderThread != null) {
                //stop VO
                mRenderThread.quit();
                mRenderThread = null;
            }

            if (Logger.getIsDebug())
                Logger.v(TAG, "VO stoped");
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
                mAudioPlayer.flush();
                mAudioPlayer.stop();
                mAudioPlayer = null;
            }
            if (mSyncer != null) {
                mSyncer.setMaster(null);
                mSyncer = null;
            }
            nVideoOutputPtsMs = 0;
            if (Logger.getIsDebug())
                Logger.v(TAG, "audio player stopped");
        }
    }


    /**
     * Forwards to the listeners when they are set. The callbacks run on whichever thread calls
     * these methods.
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

        void notifyTimeChange(int nPtsMs) {
            // No time updates are sent while paused.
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


        /**
         * Calls the given listener, if any, with the status.
         */
        void notifyComplete(OnCompletionListener listener, int status) {
            if (listener != null) {
                listener.onComplete(status);
            }
        }

        void setExportParameterListener(ListenerFactory.ExportParameterListener listener) {
            mExportParameterListener = listener;
        }

        void notifyCameraState(int nState) {
            ValueLogger.logWithValue(nState, "notifyCameraState state = ", TAG);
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

        /**
         * Reached only through changeExternalState, which filters out unchanged states.
         */
        void notifyStateChange(int nOldState, int nNewState) {
            if (mListener != null) {
                mListener.onStateChange(nOldState, nNewState);
            }
        }

        void notifyPercentChange(int nProgress) {
            if (mListener != null) {
                mListener.onEncodingProgress(nProgress, 0);
            }
        }

        /**
         * Passes current and total to the listener's progress callback; notifyPercentChange passes
         * 0 as the total.
         */
        void notifyExportProgress(int nCurrent, int nTotal) {
            if (mListener != null) {
                mListener.onEncodingProgress(nCurrent, nTotal);
            }
        }

        /**
         * Sent by showFrame the first time after each GL setup, outside export.
         */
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
         * The success count grows only when a listener exists and the encode was not cancelled.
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
     * Reports how far pts lies from the master's clock; positive means pts is ahead.
     * AVSYNC_FREERUN asks the syncer to use the wall clock instead.
     */
    interface AVSyncMaster {
        public int getDiff(int pts);
    }

    /**
     * Looper thread doing all GL work for one target: the display surface in preview, the encoder
     * surface in export. Render next frame (1) and show frame (3) alternate in a loop, while seek,
     * pause, stop, refresh, capture, cover, fast seek and focus point are further messages. It is
     * also the sync master in export.
     */
    class VideoRenderThread extends Thread implements AVSyncMaster {
        /**
         * Set when EGL setup failed, which stops render retries; cleared when stopRender releases
         * an EGL context.
         */
        boolean mCreateEGLError = false;
        EGLHolder mEGLHolder;
        LayerRender mLayerRender;
        /**
         * Lock and condition for the synchronous handshake with getCurrentFrame; the blur pair
         * does the same for getCurrentBlurFrame.
         */
        Lock mCurrentFrameLock;
        Condition mCurrentFrameCondition;
        Lock mCurrentBlurFrameLock;
        Condition mCurrentBlurFrameCondition;
        Bitmap mCurrentFrameBitmap;
        Bitmap mCurrentBlurFrameBitmap;
        /**
         * Message codes for this thread's handler, which matches their literal values.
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

        /**
         * Frames per second used to convert a pts to a frame index and back.
         */
        int nRenderFrameRate;

        // min ms for a frame
        int mExportInterVal;
        /**
         * Set by quit so retry loops stop.
         */
        boolean bForceQuit = false;
        /**
         * pts in ms of the frame rendered next, and its index; the pts is index * 1000 / rate.
         */
        int nVideoPtsMs = 0;
        int nFrameIndex = 0;
        /**
         * Set when a refresh drew for a surface that has since changed. The next surface change
         * then forces a redraw, even while seeking.
         */
        boolean hasDropShowFrame = false;
        /**
         * True while frames should advance: from startProcess or the cover message until pause or
         * stop.
         */
        boolean mRendering = false;
        /**
         * Whether onRenderStart was sent, so onRenderStop is sent once at the end.
         */
        boolean bNotifyStarted = false;


        /**
         * Frames to advance after a show; above 1 when late preview frames are dropped.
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

        /**
         * True for the display thread, false for the encoder thread.
         */
        boolean isPreviewMode;


        /**
         * Shared by the refreshVideo and getFocusPointList waits and by the handler's refresh and
         * focus-list cases.
         */
        Lock mRefreshLock;
        Condition mRefreshCondition;
        /**
         * Size of the current target, passed to LayerRender, the project and its video theme in
         * initRender.
         */
        int nViewPortWidth, nViewPortHeight;
        /**
         * Surface the EGL context draws to, compared with the factory's surface before a refresh
         * is shown.
         */
        Surface mTargetSruface;
        /**
         * A refresh requested while one is queued; it is queued again after the current one.
         */
        private boolean mNeedRefresh = false;
        /**
         * Number of shows since the last successful render. showFrame swaps only when it is 0, so
         * a second show without a new render logs instead of swapping.
         */
        private int mContinuousShowFrameCnt = 0;
        /**
         * Time the last swap took, subtracted from the export pacing delay; reset on stop.
         */
        private long lastShowFrameCostMs;

        /**
         * Blocks until the looper is ready, then works out the export pacing interval.
         */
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
            if (isPreviewMode && mTheme != null && (mTheme instanceof ExtensibleTheme)) {
                // Photo Movie mode
                Logger.i(TAG, "VideoRenderThread set photo movie preview frame rate to " + 25 + "fps");
                nRenderFrameRate = 25;
            }

            try {
                mThreadStartLock.lock();
                start();
                mStartCondition.await();
            } catch (InterruptedException e) {
                Logger.e(TAG, "VideoRenderThread constructor exception " + e);
            } finally {
                mThreadStartLock.unlock();
            }

            // Export is capped at 70 fps, or 45 when a clip exceeds 1440x1440 pixels, unless
            // VideoEditorConfig sets its own rate. 70 gives 1000 / 70 = 14 ms between frames, and
            // 45 gives 22 ms.
            int maxExportFrameRate = 70;
            for (Clip clip : mVideoProject.getPrimaryItems()) {
                int width = clip.getWidth();
                int height = clip.getHeight();
                if (width * height > 1440 * 1440) {
                    maxExportFrameRate = 45;
                    break;
                }
            }
            if (VideoEditorConfig.getV3ExportFps() != 0) {
                maxExportFrameRate = VideoEditorConfig.getV3ExportFps();
            }
            if (mVideoProject.isMovieEditMode()) {
                ValueLogger.logWithValue(maxExportFrameRate, "cameraExportFPS ", TAG);
            }
            mExportInterVal = 1000 / maxExportFrameRate;

        }

        /**
         * Export only: audio pts minus rendered video pts, or 0 once video has ended so audio runs
         * on. Outside export it returns Integer.MAX_VALUE. Audio at 1800 and video at 1200 gives
         * 600, which holds audio back.
         */
        @Override
        public int getDiff(int ptsMs) {
            if (mState != mExportState) {
                return Integer.MAX_VALUE;
            }
            if (bVideoEos) {
                return 0;
            }
            return ptsMs - nVideoPtsMs;
        }



        /**
         * Runs on this thread. It tears down the old GL, builds an EGL context on the target
         * surface (with mColorSpace in preview), then the LayerRender, and passes the viewport to
         * the project and its video theme. An EGL failure sets mCreateEGLError, which stops render
         * retries.
         */
        void initRender() {
            isFirstFrameShown = false;
            stopRender();
            Logger.i(TAG, "initRender");
            try {
                mEGLHolder = EGLHolder.createEGLHolder(mSurfaceConfig);
                boolean hasColorSpace = mColorSpace != null && mColorSpace.getVal() != VivoEGLExtension.ColorSpace.COLORSPACE_DEFAULT.getVal() && isPreviewMode;
                // The attribute list ends with EGL_NONE, as EGL requires.
                int[] colorSpaces = hasColorSpace ? new int[]{12445, mColorSpace.getVal(), EGL14.EGL_NONE}: null;
                mEGLHolder.createDisplaySurface(mTargetSruface, colorSpaces);
                mEGLHolder.makeCurrent(mEGLHolder.getDisplaySurface());
            } catch (Exception e) {
                a0_2.d("createEGLHolder failed! ", TAG, e);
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

            // A show queued before this setup is replaced by a render, unless a render is already
            // queued.
            if (mVideoEventHandler.hasMessages(3)) {
                mVideoEventHandler.removeMessages(3);
                if (!mVideoEventHandler.hasMessages(1)) {
                    queueMessage(1);
                }
            }
        }

        /**
         * Wakes stopProcess.
         */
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

        /**
         * Stops processing, ends the looper and joins. The end of run releases GL on this thread.
         */
        void quit() {
            bForceQuit = true;
            stopProcess();
            mLooper.quit();
            try {
                this.join();
            } catch (InterruptedException e) {
                Logger.e(TAG, "VideoRenderThread quit join exception " + e);
            }
        }

        /**
         * Ignored before the looper exists or after it has ended.
         */
        void queueMessage(int type) {
            if (mVideoEventHandler != null) {
                mVideoEventHandler.sendEmptyMessage(type);
            }
        }

        void clearMessage() {
            mVideoEventHandler.removeMessages(1);
            mVideoEventHandler.removeMessages(3);
        }

        /**
         * The value is the fast seek time in ms; only the newest request stays queued.
         */
        void clipFastSeekTo(int positionUs, int funcType, Pair<Size, Clip> clipPair) {
            if (Logger.getIsDebug()) {
                LogUtils.logVerbose(positionUs, "VideoRenderThread clipFastSeekTo ", TAG);
            }

            if (positionUs < 0) {
                androidx.savedstate.a_2.b(positionUs, "VideoRenderThread invalid clipFastSeekTo target", TAG);
                return;
            }

            mVideoEventHandler.removeMessages(19);
            mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(19,
                    positionUs, funcType, clipPair));
        }

        /**
         * A refresh already queued takes this request, with another marked to follow. The caller
         * waits up to 100 ms for the refresh to signal.
         */
        public void refreshVideo() {
            try {
                mRefreshLock.lock();
                if (mVideoEventHandler != null) {
                    if (mVideoEventHandler.hasMessages(9)) {
                        mNeedRefresh = true;
                    } else {
                        mVideoEventHandler.sendEmptyMessage(9);
                    }
                }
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
                mRefreshLock.lock();
                android.os.Message msg = mVideoEventHandler.obtainMessage(25);
                mVideoEventHandler.sendMessage(msg);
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
                if (mCurrentFrameBitmap != null) {
                    mCurrentFrameBitmap.recycle();
                    mCurrentFrameBitmap = null;
                }
                mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(16, x, y));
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
                if (overlayItem.getStartTime() == -1 || (overlayItem instanceof ImageOverlay && ptsMs + 2000 >= overlayItem.getStartTime())
                        || ptsMs + 1000 >= overlayItem.getStartTime()) {
                    isStartOk = true;
                }
                boolean isEndOk = false;
                if (ptsMs <= overlayItem.getEndTime() || overlayItem.getEndTime() == -1) {
                    isEndOk = true;
                }
                if (isStartOk && isEndOk) {
                    overlayItem.prepareVideoFrame(ptsMs, isSeeking);
                } else {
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
                if (mVideoFactoryParameters != null || mTheme != null) {
                    param = new RenderParam();
                    if (mVideoFactoryParameters != null) {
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
                    TransformParameters backParams = mVideoFactoryParameters.cloneItem();
                    backParams.setRotation(
                            -mVideoFactoryParameters.rotationX,
                            -mVideoFactoryParameters.rotationY,
                            - mVideoFactoryParameters.rotationZ);
                    mLayerRender.getRenderMatrix().applyTransform(backParams,
                            true, true, true);
                }
                long applyTransformeTime = System.currentTimeMillis();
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
                if ((afterrenderoverlay - beginTime) > 60) {
                    Logger.w(TAG, "VideoRenderThread renderFrame block@ "+ ptsMs +(setfullscreenvertextTime - beginTime) + "+" + (applyTransformeTime - setfullscreenvertextTime) + "+" + (beforeRenderadditional - applyTransformeTime)
                            +"+"+(afterRenderadditional - beforeRenderadditional) + "+" + (afterrenderoverlay - afterRenderadditional)+"="+(afterrenderoverlay - beginTime) +"ms");
                }
                mContinuousShowFrameCnt = 0;
            } catch (Exception e) {
                Logger.e(TAG, "VideoRenderThread renderframe failed! " + e);
                return ErrorCode.UNKNOWN;
            } finally {
                mLayerRender.getRenderMatrix().popMatrix();
            }

            return ErrorCode.NONE;
        }

        class VideoEventHandler extends Handler{

            private boolean mIsPauseFrame;
            public VideoEventHandler(Looper looper){
                super(looper);
            }
            /** The factory this render thread draws for. */
            VideoFactory outerFactory() {
                return VideoFactory.this;
            }
            int calculateFrameFrameCount(int ptsMs){
                return (int)(nRenderFrameRate * ptsMs / 1000L);
            }
            int calculateFramePtsMs(int frameCount) {
                return (int)((long)frameCount * 1000 /nRenderFrameRate);
            } ;

            @Override
            public void handleMessage(android.os.Message message) {
                int msgType = message.what;
                switch (msgType){
                    case 1: {
                        // render next frame
                        long startTime = SystemClock.elapsedRealtime();
                        if(Logger.getIsDebug()){
                            androidx.constraintlayout.core.state.e_2.a(new StringBuilder("VideoRenderThread RenderNextFrame start "), nVideoPtsMs, VideoFactory.TAG);
                        }

                        int limitedDurationMs = nVideoPtsMs;
                        VideoFactory factory = outerFactory();
                        boolean IsEmptyFrame = (limitedDurationMs > factory.nDurationMs);
                        boolean isTrimEnd = (factory.bSetTrimTime && limitedDurationMs >= factory.nEndTime);
                        boolean isPreviewEnd = (factory.nPreviewStartTimeMs != -1 && factory.nPreviewEndtimeMs != -1 &&
                                limitedDurationMs > factory.nPreviewEndtimeMs);
                        if(IsEmptyFrame || isTrimEnd || isPreviewEnd){
                            c_2.a(new StringBuilder("VO complete pts ").append(nVideoPtsMs)
                                    .append(" nDurationMs ").append(nDurationMs).append(" nStartTime ")
                                    .append(nStartTime).append(" nEndTime ")
                                    .append(nEndTime).append(" nPreviewEndtimeMs "),
                                    nPreviewEndtimeMs, VideoFactory.TAG);
                            VideoFactory outer = outerFactory();
                            outer.nVideoOutputPtsMs = (outer.nPreviewEndtimeMs == -1 ? outer.nDurationMs : outer.nPreviewEndtimeMs);
                            nVideoPtsMs = calculateFramePtsMs(--nFrameIndex);
                            for(Clip cliplayer : mVideoProject.getPrimaryItems()){
                                MovieManager manager = cliplayer.getMovieManager();
                                if(manager != null){
                                    manager.updateRequestTime(nVideoOutputPtsMs);
                                }
                            }
                            VideoFactory.this.setEos(true,true ,IsEmptyFrame );
                            break;
                        }

                        ErrorCode avsync = renderFrame(limitedDurationMs,true);
                        if(avsync != ErrorCode.NONE && mRendering){
                            if(Logger.getIsDebug()){
                                Logger.v(VideoFactory.TAG,"Render frame failed return "+avsync);
                            }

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

                            nForwardCount = 1;
                            if (mRendering) {
                                if(isPreviewMode && outerFactory().bEnableVideoDrop){
                                    int diff = outerFactory().mSyncer.getDiff(nVideoPtsMs);
                                    if(diff < -200){
                                        int skip = -diff +100;
                                        if(nVideoPtsMs + skip >= outerFactory().nDurationMs){
                                            skip = outerFactory().nDurationMs - nVideoPtsMs - 100;
                                        }

                                        if(skip > 0){
                                            nForwardCount = calculateFrameFrameCount(skip);
                                            StringBuilder builder = new StringBuilder("video late:");
                                            androidx.constraintlayout.motion.widget.a_2.c(builder,
                                                    nVideoPtsMs, " diff:", diff, " skip:");
                                            Logger.w(VideoFactory.TAG, builder.append(nForwardCount).toString());
                                            if(nForwardCount <= 0){
                                                nForwardCount = 1;
                                            }
                                        }
                                    }
                                }
                                int nextVideoPtsMs = calculateFramePtsMs(nFrameIndex +
                                        nForwardCount);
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
                                mIsPauseFrame = false;
                            }

                            if(!isPreviewMode){
                                VideoProject videoProject = outerFactory().mVideoProject;
                                if(videoProject !=null && videoProject.isNeedExportInterval() && mExportInterVal > 0){
                                    long renderCostMs = SystemClock.elapsedRealtime() - startTime;
                                    long delay = Math.max(mExportInterVal - renderCostMs - lastShowFrameCostMs,0L);
                                    Logger.i(VideoFactory.TAG, androidx.concurrent.futures.b_2.b(renderCostMs,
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
                                androidx.constraintlayout.core.state.e_2.a(new StringBuilder("VideoRenderThread RenderNextFrame done "), nVideoPtsMs, VideoFactory.TAG);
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
                            if (diff > 10) {
                                Logger.i(VideoFactory.TAG, "video fast:" + nVideoPtsMs + " diff:" + diff);
                                mVideoEventHandler.sendEmptyMessageDelayed(3, 9L);
                                break;
                            }
                        }
                        VideoFactory factory = outerFactory();
                        if (factory.nExternalState == factory.StateRecord && factory.nStartTime != -1) {
                            showFrame(nVideoPtsMs - factory.nStartTime);
                        } else {
                            showFrame(nVideoPtsMs);
                        }
                        outerFactory().mSyncer.updateSlaveTime(nVideoPtsMs);
                        final VideoFactory videoFactory = outerFactory();
                        videoFactory.nVideoOutputPtsMs = nVideoPtsMs;
                        if (!videoFactory.bVideoEos && mRendering
                                || !VideoEditorConfig.isEnableMoviePortrait()
                                && !VideoEditorConfig.isEnableBrokenDecoderOnly() && !mIsPauseFrame) {
                            nFrameIndex += nForwardCount;
                            nVideoPtsMs = calculateFramePtsMs(nFrameIndex);
                            queueMessage(1);

                            c_2.a(new StringBuilder("VideoRenderThread ShowFrame ptsMs ")
                                    .append(nVideoOutputPtsMs).append(" next frame "), nVideoPtsMs, VideoFactory.TAG);
                            int playTime = bSetTrimTime ? nVideoOutputPtsMs - nStartTime : nVideoOutputPtsMs;
                            if(mState != mExportState){
                                mEventHandler.onTimeChanged(playTime);
                            }
                            break;
                        }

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
                        if (!isPreviewMode) {
                            ValueLogger.logWithValue(seekTimeMs, "VideoRenderThread seek in export mode ", VideoFactory.TAG);
                            outerFactory().nVideoOutputPtsMs = seekTimeMs;
                            nVideoPtsMs = seekTimeMs;
                            nFrameIndex = seekTimeMs * nRenderFrameRate / 1000;
                            break;
                        }
                        outerFactory().mVideoProject.tryPureClip();
                        prepareVideoFrame(seekTimeMs, isPreviewMode);
                        VideoFactory factory = outerFactory();
                        if (factory.bFullDolbyEdit || isPreviewMode
                                || !"video/dolby-vision".equals(factory.mVideoMime)) {
                            ErrorCode code = renderFrame(seekTimeMs, false);
                            if (code != ErrorCode.NONE) {
                                Logger.w(VideoFactory.TAG, "VideoRenderThread seek Render frame failed return " + code
                                        + " seek time " + seekTimeMs);
                                if (!bForceQuit && !mCreateEGLError) {
                                    mVideoEventHandler.sendMessageDelayed(obtainMessage(5, message.arg1, 0), 10L);
                                }
                                break;
                            }
                            showFrame(seekTimeMs);
                            GLES20.glFinish();
                        }
                        outerFactory().nVideoOutputPtsMs = seekTimeMs;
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
                        if (mState == mExportState) {
                            if (hasMessages(3)) {
                                outerFactory().nVideoOutputPtsMs = nVideoPtsMs;
                            }
                            clearMessage();
                        }
                        VideoProject videoProject = mVideoProject;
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
                                if(outer.mSurface == mTargetSruface && nViewPortWidth == outer.nSurfaceWidth && nViewPortHeight == outer.nSurfaceHeight){
                                    showFrame(nVideoPtsMs);
                                    GLES20.glFinish();
                                    Logger.i(VideoFactory.TAG,"VideoRenderThread refreshvideo done");
                                }else{
                                    Logger.i(VideoFactory.TAG,"VideoRenderThread Surface has Changed. need to update the offscreen buffer");
                                    hasDropShowFrame = true; //used to change the offscreen buffer
                                }
                                if(mLayerRender.getWidgetWindow() != null && mLayerRender.getWidgetWindow().needRefresh()){
                                    int delay = mLayerRender.getWidgetWindow().getRefreshDelay()
                                            - (int)(System.currentTimeMillis() - refreshStartTime);
                                    mVideoEventHandler.sendMessageDelayed(mVideoEventHandler.obtainMessage(9),Math.max(delay,0));
                                }
                            }else{
                                Logger.i(VideoFactory.TAG,"VideoRenderThread Refresh ignore isPreviewMode "+isPreviewMode + " mLayerRender "+ mLayerRender);
                            }
                            if(mNeedRefresh){
                                queueMessage(9);
                                mNeedRefresh = false;
                            }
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
                            boolean enableEffect = message.arg2 != 0;
                            RenderData currentRenderData = getCurrentRenderData(outerFactory().nVideoOutputPtsMs,
                                    enableEffect, false);
                            if (currentRenderData != null) {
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
                            ValueLogger.logWithValue(coverByTime, "RenderCover setCoverByTime coverByTime: ", VideoFactory.TAG);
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
                            mVideoEventHandler.sendMessageDelayed(obtainMessage(19, message.arg1, message.arg2, pair), 10L);
                            break;
                        }
                        Size size = (Size) pair.first;
                        int width = size.getWidth();
                        int height = size.getHeight();
                        Bitmap bitmap = renderDataToBitmap(renderData,
                                width <= 0 ? renderData.getTextureWidth() : width,
                                height <= 0 ? renderData.getTextureHeight() : height);
                        mEventHandler.sendMessage(mEventHandler.obtainMessage(25, 0, 0, bitmap));
                        ValueLogger.logWithValue(clipTimeMs, "VideoRenderThread DoClipFastSeek done ", VideoFactory.TAG);
                        break;
                    }
                    case 20: {
                        // render next clip
                        int clipDurationMs = message.arg1;
                        VideoFactory factory = VideoFactory.this;
                        factory.nVideoOutputPtsMs += clipDurationMs;
                        if (factory.nVideoOutputPtsMs < factory.nDurationMs) {
                            c_2.a(new StringBuilder("RenderNextClip pts ").append(nVideoOutputPtsMs)
                                    .append(" nDurationMs "), nDurationMs, VideoFactory.TAG);
                            int targetClipIndex = mMainlayer.getTargetClipIndex(nVideoOutputPtsMs);
                            Clip clip = mVideoProject.getClip(targetClipIndex, false);
                            if (clip != null) {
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
                        if (mRendering && !outerFactory().bVideoEos
                                || !VideoEditorConfig.isEnableMoviePortrait()
                                && !VideoEditorConfig.isEnableBrokenDecoderOnly()) {
                            break;
                        }
                        float focusX = VE.transCoordinate(mLayerRender.getSurfaceWidth(), message.arg1, 8);
                        float focusY = VE.transCoordinate(mLayerRender.getSurfaceHeight(), message.arg2, 9);
                        int focusResult = mMainlayer.setVideoFocusPoint(focusX, focusY);
                        if (focusResult >= 0) {
                            if (mLayerRender.getWidgetWindow() != null) {
                                mLayerRender.getWidgetWindow().refreshDone();
                            }
                            LinkedList<FocusPoint> movieFocusPoint = mVideoProject.getMovieFocusPoint();
                            if (movieFocusPoint != null) {
                                mEventNotify.notifyMovieFocusPointChanged(1, movieFocusPoint);
                            }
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
                        mRefreshCondition.signalAll();
                        mRefreshLock.unlock();
                        break;
                    default:
                        break;
                }
            }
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
                mThreadStartLock.lock();
                mStartCondition.signal();
            }finally {
                mThreadStartLock.unlock();
            }

            Looper.loop();
            mRenderThread = null;
            mVideoEventHandler = null;
            mLooper = null;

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
            if (mVideoEventHandler.hasMessages(1) || mVideoEventHandler.hasMessages(18)) {
                Logger.w(TAG, "VideoRenderThread already stated");
                return;
            }
            Logger.v(TAG, "VideoRenderThread startProcess nVideoPtsMs " + nVideoPtsMs);

            if(bFullDolbyEdit || !"video/dolby-vision".equals(mVideoMime) || isPreviewMode || !mVideoMime.equals("video/dolby-vision"))
            {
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
                if (mContinuousShowFrameCnt == 0) {
                    mEGLHolder.setPresentationTime(mEGLHolder.getDisplaySurface(), (long) ptsMs * 1000 * 1000);
                    try {
                        mEGLHolder.swapBuffer(mEGLHolder.getDisplaySurface());
                    } catch (Exception e) {
                        Logger.e(TAG, "showFrame error! " + e);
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
            if(targetPtsMs < 0)
            {
                Logger.e(TAG, "VideoRenderThread invalid seek target" + targetPtsMs);
                return;
            }

            mVideoEventHandler.removeMessages(5);
            mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(5, targetPtsMs, 0));
        }

        public void setBokehEnable(boolean enable) {
            mVideoEventHandler.sendMessage(mVideoEventHandler.obtainMessage(setBokehEnable, enable ? 1 : 0, 0));
        }

        public void setFocusPoint(int pointX, int pointY){
            mVideoEventHandler.sendMessage(
                    mVideoEventHandler.obtainMessage(22, pointX, pointY));
        }

        void setupSurface(Surface surface, int viewPortWidth, int viewPortHeight) {
            // while a seek is pending the frame is not shown again here
            boolean checkIfShowFrame = true;
            if (mState == mSeekingState || (mEventHandler != null && mEventHandler.hasMessages(1))) {
                Logger.i(TAG, "setupSurface in seeking");
                checkIfShowFrame = false;
            }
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

                mVideoEventHandler.removeMessages(6);
                mVideoEventHandler.removeMessages(9);
                if (bFullDolbyEdit ||  isPreviewMode ||!mVideoMime.equals("video/dolby-vision")) {
                    queueMessage(6);
                }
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
            mLayerRender.getRenderMatrix().pushMatrix();
            RenderData renderData = mMainlayer.getCurrentRenderData(mLayerRender, ptsMs,50, isEncodeMode, isCurrentClip);
            mLayerRender.getRenderMatrix().popMatrix();
            return  renderData;
        }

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
        GLES20.glFinish();
        Bitmap bitmap = GlUtil.textureToBitmap(textureId[0], width, height, false);
        GLES20.glDeleteTextures(1, textureId, 0);
        stillRender.release();
        return bitmap;
    }
    }

    static class ExportParam {
        ExportParam(String strOutputFile, int iWidth, int iHeight, int iBitrate, long iMaxFileSize, int iRot,
                    int iSampleingRate) {
            this(strOutputFile, null, iWidth, iHeight, iBitrate, iMaxFileSize, iRot, iSampleingRate);
        }

        ExportParam(String strOutputFile, String strOutputAudioFile, int iWidth, int iHeight, int iBitrate,
                    long iMaxFileSize, int iRot, int iSampleingRate) {
            // video output file
            this.strExportFile = strOutputFile;
            // Audio output file
            //单独用于输出纯音频的目标文件
            this.strExportAudioFile = strOutputAudioFile;
            // video encode param

            this.iEncodeWidth = iWidth;
            this.iEncodeHeight = iHeight;
            this.iEncodeBitrate = iBitrate;
            this.iEncodeMaxFileSize = iMaxFileSize;
            this.iRotate = iRot;
            // audio encode param
            this.iSamplingRate = iSampleingRate;
        }

        String strExportFile;
        String strExportAudioFile;

        int iEncodeWidth;
        int iEncodeHeight;
        int iEncodeBitrate;
        int iRotate;
        int iSamplingRate;
        long iEncodeMaxFileSize;

    }

    class AudioThread extends Thread implements AVSyncMaster {
        static final int ProcessAudioFrame = 1;
        static final int StopAudio = 2;
        static final int DoSeek = 3;
        static final int Pause = 4;
        static final int OnAudioEos = 5;

        AudioThread(MediaOutput audioTarget) {
            mAudioOutput = audioTarget;

            mStopLock = new ReentrantLock();
            mStopDoneCondtion = mStopLock.newCondition();

            try {
                mThreadStartLock.lock();
                this.start();
                mStartCondition.await();
            } catch (InterruptedException e) {
                Logger.e(TAG, "AudioThread constructor exception " + e);
            } finally {
                mThreadStartLock.unlock();
            }

        }

        boolean audioVisible(int pts) {
            if (mMainlayer.mediaVisible(536870912, pts)) {
                return true;
            }

            List<OverlayItem> overlayItemLists = mVideoProject.getOverlayItemList();
            for (int i = 0; i < overlayItemLists.size(); i++) {
                if (overlayItemLists.get(i) instanceof TimelineAudio) {
                    if (((OverlayItem) overlayItemLists.get(i)).isVisible(pts)) {
                        return true;
                    }
                }
            }
            if (mBGMLayer != null && mBGMLayer.isVisible(pts)) {
                return true;
            }

            for (int i = 0; i < mAudioLayers.size(); i++) {
                if (mAudioLayers.get(i).isVisible(pts)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public int getDiff(int pts) {
            if (!audioVisible(pts) || bAudioEos) {
                return AVSyncer.AVSYNC_FREERUN;
            }
            if (mAudioOutput == null || !bAudioOutputStarted || mAudioPause) {
                return Integer.MAX_VALUE;
            }

            return pts - (mAudioOutput instanceof AudioPlayer ? ((AudioPlayer) mAudioOutput).getCurrentTimeMs()
                    : audioProcessPtsMs);
        }

        void pause() {
            Logger.i(TAG, "AudioThread pause");
            mAudioPause = true;
            mAudioEventHandler.removeMessages(ProcessAudioFrame);
            mAudioEventHandler.removeMessages(DoSeek);
            mAudioEventHandler.sendEmptyMessage(Pause);

        }

        void quit() {
            stopProcess();
            mLooper.quit();
            try {
                join();
            } catch (InterruptedException e) {
                Logger.e(TAG, "AudioThread quit join exception " + e);
            }
        }

        @Override
        public void run() {
            setName("AudioOutputThread");
            if (Logger.getIsDebug()) {
                Logger.d(TAG, "AudioOutputThread start");
            }
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
            Looper.prepare();

            mLooper = Looper.myLooper();
            mAudioEventHandler = new AudioEventHandler(mLooper);

            try {
                mThreadStartLock.lock();
                mStartCondition.signal();
            } finally {
                mThreadStartLock.unlock();
            }

            nRemaindSamples = (long) nDurationMs * nSampleRate / 1000;

            Looper.loop();
            Logger.i(TAG, "AudioThread end");
            mAudioThread = null;
        }

        void seekAfterMute(int pts) {
            ValueLogger.logWithValue(pts, "seekAfterMute ", TAG);

            nOutputAudioSamples = pts * 1L * nSampleRate / 1000;
            audioProcessPtsMs = (int) (nOutputAudioSamples * 1000 * 1000 / nSampleRate / 1000);
            nRemaindSamples = (nDurationMs - pts) * 1L * nSampleRate / 1000;
            if (mAudioPlayer != null) {
                mAudioPlayer.flush();
                mAudioPlayer.rebase(pts);
            }

        }

        void seekTo(int seekPosition) {
            Logger.i(TAG, "AudioThread doSeek " + seekPosition);
            android.os.Message msg = android.os.Message.obtain();
            msg.what = DoSeek;
            msg.arg1 = seekPosition;
            mAudioEventHandler.sendMessage(msg);
        }

        void startProcess() {
            Logger.i(TAG, "AudioThread startProcess");
            mAudioPause = false;
            if (!mAudioEventHandler.hasMessages(ProcessAudioFrame)) {
                bAudioOutputStarted = false;
                mAudioEventHandler.sendEmptyMessage(ProcessAudioFrame);
            }
        }

        void stopProcess() {
            Logger.i(TAG, "AudioThread stopProcess");
            try {
                mStopLock.lock();
                mAudioEventHandler.removeMessages(ProcessAudioFrame);
                mAudioEventHandler.removeMessages(DoSeek);
                mAudioEventHandler.sendEmptyMessage(StopAudio);
                mStopDoneCondtion.await();
            } catch (InterruptedException e) {
                Logger.e(TAG, "AudioThread stopProcess exception " + e);
            } finally {
                mStopLock.unlock();
            }
            Logger.i(TAG, "AudioThread stopProcess done");
        }

        class AudioEventHandler extends Handler {
            public AudioEventHandler(Looper loop) {
                super(loop);
                ptsMs = 0;
                audioProcessPtsMs = 0;
                nOutputAudioSamples = 0;
            }

            void onStopEvent() {
                Logger.i(TAG, "StopAudio");
                removeMessages(ProcessAudioFrame);
                removeMessages(DoSeek);
                audioProcessPtsMs = 0;
                nOutputAudioSamples = 0;
                try {
                    mStopLock.lock();
                    mStopDoneCondtion.signalAll();
                } finally {
                    mStopLock.unlock();
                }
            }

            void preStartAudioLayer(int pts) {
                for (int i = 0; i < mAudioLayers.size(); i++) {
                    AudioLayer audioLayer = mAudioLayers.get(i);
                    if (audioLayer.isVisible(pts) || audioLayer.isVisible(pts + 1000)) {
                        audioLayer.start();
                    } else {
                        audioLayer.stop();
                    }
                }
            }

            MediaFrame readAudioFrame(int pts) {
                if (Logger.getIsDebug()) {
                    LogUtils.logVerbose(pts, "readAudioFrame start ", TAG);
                }

                int nReadSamples = nSampleRate / 25;
                MediaFrame aframe = MediaFrame.createEmptyAudioFrame(nSampleRate, nReadSamples);

                if (mMainlayer.writeAudioFrame(pts, aframe) == -1) {
                    return null;
                }

                List<OverlayItem> overlayItemLists = mVideoProject.getOverlayItemList();
                for (int i = 0; i < overlayItemLists.size(); i++) {
                    if (overlayItemLists.get(i) instanceof TimelineAudio) {
                        if (((OverlayItem) overlayItemLists.get(i)).isVisible(pts)) {
                            if (((TimelineAudio) overlayItemLists.get(i)).writeAudioFrame(pts, aframe) == -1) {
                                return null;
                            }
                        }
                    }
                }

                preStartAudioLayer(pts);

                for (int i = 0; i < mAudioLayers.size(); i++) {
                    if (mAudioLayers.get(i).isVisible(pts)) {
                        if (mAudioLayers.get(i).writeAudioFrame(pts, aframe) == -1) {
                            return null;
                        }
                    }
                }

                if (mBGMLayer != null && mBGMLayer.isVisible(pts)) {
                    if (mBGMLayer.writeAudioFrame(pts, aframe) == -1) {
                        return null;
                    }
                }

                mMainlayer.prepareNextAudioFrame();

                for (int i = 0; i < overlayItemLists.size(); i++) {
                    OverlayItem overlayItem = overlayItemLists.get(i);

                    if (overlayItemLists.get(i) instanceof TimelineAudio) {
                        TimelineAudio timelineAudio = (TimelineAudio) overlayItem;

                        if ((((pts + 1000) < overlayItem.getStartTime()) && overlayItem.getStartTime() != -1)
                                || (pts >= overlayItem.getEndTime() && overlayItem.getEndTime() != -1)) {
                            timelineAudio.stopAudio();
                        } else {
                            timelineAudio.prepareNextAudioFrame();
                        }
                    }
                }

                for (int i = 0; i < mAudioLayers.size(); i++) {
                    if (mAudioLayers.get(i).isVisible(pts)) {
                        mAudioLayers.get(i).prepareNextAudioFrame();
                    }
                }

                if (mBGMLayer != null && mBGMLayer.isVisible(pts)) {
                    mBGMLayer.prepareNextAudioFrame();
                }

                if (Logger.getIsDebug()) {
                    LogUtils.logVerbose(nReadSamples, "readAudioFrame end samples ", TAG);
                }
                return aframe;
            }

            @Override
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case OnAudioEos: {
                        if (!bAudioOutputStarted) {
                            Logger.i(TAG, "Audio started");
                            mAudioOutput.start();
                            bAudioOutputStarted = true;
                        }
                        mAudioOutput.signalEOS();
                        Logger.i(TAG, "AudioThread AO complete");
                        setEos(false, true);
                    }
                    break;
                    case Pause: {
                        removeCallbacksAndMessages(ProcessAudioFrame);
                    }
                    break;
                    case ProcessAudioFrame: {
                        if (mAudioPause) {
                            break;
                        }
                        boolean bDurationPlayEnd = (nPreviewStartTimeMs != -1 && nPreviewEndtimeMs != -1
                                ? (audioProcessPtsMs >= nPreviewEndtimeMs) : false);

                        boolean bTrimEnd = (nEndTime != -1 ? (audioProcessPtsMs >= nEndTime) : false);

                        boolean bAudioOutputEnd = (nRemaindSamples <= 0);

                        if ((bDurationPlayEnd || bTrimEnd || bAudioOutputEnd)) {
                            // Audio end
                            Logger.i(TAG, "AudioThread Audio eos isDurationPlayEnd " + bDurationPlayEnd + " isTrimEnd "
                                    + bTrimEnd + " isAudioOutputEnd " + bAudioOutputEnd + " audioProcessPtsMs "
                                    + audioProcessPtsMs);
                            sendEmptyMessage(OnAudioEos);
                            break;
                        }

                        if (!(mAudioOutput instanceof AudioPlayer)
                                && (bFullDolbyEdit || !"video/dolby-vision".equals(mVideoMime))) {
                            int diff = mSyncer.getDiff(audioProcessPtsMs);
                            if (diff > 500) {
                                Logger.i(TAG, "Audio fast:" + audioProcessPtsMs + " diff:" + diff);
                                sendEmptyMessageDelayed(ProcessAudioFrame, 5);
                                break;
                            }
                        }
                        MediaFrame aframe = readAudioFrame(audioProcessPtsMs);
                        if (aframe == null) {
                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "AudioThread Audio need retry");
                            }
                            sendEmptyMessageDelayed(ProcessAudioFrame, 20);
                            break;
                        }

                        if (isNeedAudioFadeOut) {
                            if (nRemaindSamples - aframe.sampleCount <
                                    nFadeoutSampleCount) {
                                AudioEditor.fadeout(((ByteBuffer) aframe.mediaBuffer).array(), aframe.size,
                                        (int) nFadeoutSampleCount,
                                        (int) (nFadeoutSampleCount - nRemaindSamples));
                            }
                        }

                        if (bAudioOutputStarted == false) {
                            Logger.i(TAG, "AudioThread Audio started");
                            mAudioOutput.start();
                            bAudioOutputStarted = true;
                        }

                        aframe.presentationTimeUs = nOutputAudioSamples * 1000000 / nSampleRate;
                        aframe.flags = 0;
                        audioProcessPtsMs = (int) (aframe.presentationTimeUs / 1000);

                        if (mAudioOutput == mAudioEncoder)
                        {
                            aframe.presentationTimeUs -= nStartTime * 1000L;
                        }

                        long startTimeMs = System.currentTimeMillis();

                        mAudioOutput.writeFrame(aframe);
                        long waitTime = System.currentTimeMillis() - startTimeMs;
                        nOutputAudioSamples += aframe.sampleCount;
                        nRemaindSamples -= aframe.sampleCount;
                        Logger.i(TAG,
                                "AudioThread Audio pts " + audioProcessPtsMs + " size " + aframe.size
                                        + " nRemaindSamples " + nRemaindSamples + " wait time " + waitTime);

                        if (mState != mPauseState) {
                            sendEmptyMessage(ProcessAudioFrame);
                        }
                    }
                    break;
                    case DoSeek: {
                        int seekPosition = msg.arg1;
                        ValueLogger.logWithValue(seekPosition, "AudioThread do seek ", TAG);

                        nOutputAudioSamples = seekPosition * 1L * nSampleRate / 1000;
                        audioProcessPtsMs = (int) (nOutputAudioSamples * 1000 * 1000 / nSampleRate / 1000);
                        nRemaindSamples = (nDurationMs - seekPosition) * 1L * nSampleRate / 1000;

                        mEventHandler.sendMessage(mEventHandler.obtainMessage(3, 1, 0));

                    }
                    break;
                    case StopAudio:
                        onStopEvent();
                        break;
                    default:
                        break;
                }
            }
        }

        Lock mThreadStartLock = new ReentrantLock();
        Condition mStartCondition = mThreadStartLock.newCondition();
        Looper mLooper;
        AudioEventHandler mAudioEventHandler;
        Lock mStopLock;
        Condition mStopDoneCondtion;
        boolean bAudioOutputStarted = false;

        long nRemaindSamples = 0;
        int nSampleRate = VideoEditorConfig.getAudioSampleRate();
        /**
         * Two seconds of samples at the configured rate.
         */
        // the last mFadeOutDuration seconds (2 unless setAudioFadeOut says otherwise)
        long nFadeoutSampleCount = (long) VideoEditorConfig.getAudioSampleRate() * mFadeOutDuration;
        // seconds
        int ptsMs = 0;
        int audioProcessPtsMs = 0;
        MediaOutput mAudioOutput;
        long nOutputAudioSamples = 0;
        boolean mAudioPause = false;
    }

    class LayerSeekAction implements AsyncSeekItem.OnSeekCompleteListener {
        void addSeekingLayer(AsyncSeekItem seekItem) {
            mSeekingLayerList.add(seekItem);
        }

        void clear() {
            mSeekingLayerList.clear();
        }

        boolean contain(AsyncSeekItem layer) {
            return mSeekingLayerList.contains(layer);
        }

        @Override
        public void onSeekComplete(Object seekItem) {
            Logger.i(TAG, "layer seek complete " + seekItem.hashCode());
            synchronized (this) {
                mSeekingLayerList.remove(seekItem);
                if (mSeekingLayerList.size() == 0) {
                    Logger.i(TAG, "seekSource done");
                    mEventHandler.sendEmptyMessage(12);
                }
            }
        }

        int size() {
            return mSeekingLayerList.size();
        }

        void startSeek(int pos) {
            List<AsyncSeekItem> seekingLayerList = new ArrayList<>(mSeekingLayerList);
            for (AsyncSeekItem layer : seekingLayerList) {
                layer.seekToAsync(pos, this);
            }
        }

        void updateSeekPosition(int newSeekPos) {
            for (AsyncSeekItem layer : mSeekingLayerList) {
                layer.updateSeekPosition(newSeekPos);
            }
        }

        List<AsyncSeekItem> mSeekingLayerList = new ArrayList<AsyncSeekItem>();
    }

    protected static class AVSyncer {
        void setMaster(AVSyncMaster master) {
            mMaster = master;
        }

        void updateSlaveTime(int slaveTime) {
            if (mReset) {
                mSlaveTime = slaveTime;
                mSystemTime = System.currentTimeMillis();
                mReset = false;
            }
        }

        void reset() {
            mReset = true;
        }

        AVSyncMaster mMaster;

        static final int AVSYNC_PAUSE = Integer.MAX_VALUE;
        static final int AVSYNC_FREERUN = Integer.MAX_VALUE - 1;
        int mSlaveTime = -1;
        long mSystemTime = -1;
        boolean mReset = true;

        int getDiff(int pts) {
            int diffMasterAndPts = AVSYNC_FREERUN;
            if (mMaster != null) {
                diffMasterAndPts = mMaster.getDiff(pts);
            }

            if (diffMasterAndPts == AVSyncer.AVSYNC_FREERUN) {
                if (mReset) {
                    mSlaveTime = pts;
                    mSystemTime = System.currentTimeMillis();
                    return 0;
                } else {
                    long diffSysAndSlave = System.currentTimeMillis() - mSystemTime;
                    int diffPtsAndSlave = (int) (pts - mSlaveTime);
                    return (int) (diffPtsAndSlave - diffSysAndSlave);
                }
            } else {
                return diffMasterAndPts;
            }
        }

    }

    class MediaFileWriterListener implements MediaFileWriter.OnErrorListener,
            MediaFileWriter.OnCompletionListener, MediaFileWriter.OnExportPercentListener,
            MediaFileWriter.OnEncoderParameterListener {
        int nVideoPercent;
        int nAudioPercent;
        int nVideoPts;
        int nAudioPts;
        boolean bVideoComplete;
        boolean bAudioComplete;
        Lock mFileRecordLock = new ReentrantLock();
        boolean bSeperateAudio;

        MediaFileWriterListener(boolean bSeperateAudio) {
            this.bSeperateAudio = bSeperateAudio;
            nVideoPercent = 0;
            nVideoPts = 0;

            nAudioPercent = 0;
            nAudioPts = 0;

            bVideoComplete = false;
            bAudioComplete = false;
        }

        @Override
        public void onPercentChanged(MediaFileWriter recorder, int percent, int timeMs) {
            int totalPercent = percent;
            int pts          = timeMs;

            if (bSeperateAudio) {
                mFileRecordLock.lock();
                if (recorder == mFileRecorder) {
                    nVideoPercent = percent;
                    nVideoPts = timeMs;
                } else {
                    nAudioPercent = percent;
                    nAudioPts = timeMs;
                }

                // 取小值，不然会出现超过100%的情况
                totalPercent = Math.min(nVideoPercent, nAudioPercent);
                pts = Math.min(nVideoPts, nAudioPts);
                mFileRecordLock.unlock();
            }

            if (Logger.getIsDebug()) {
                com.vivo.imageprocess.videoprocess.VideoLogBridge.logVerbose(totalPercent, pts, "onPercentChanged ", " pts ", TAG);
            }

            mEventNotify.notifyExportProgress(totalPercent, pts);
        }

        @Override
        public void onError(MediaFileWriter recorder, int error) {
            Logger.e(TAG, "MediaFileWriterListener onError");
            // 20: file writer error event
            mEventHandler.sendMessage(mEventHandler.obtainMessage(20, error, 0));
        }

        @Override
        public void onCompletion(MediaFileWriter recorder) {
            Logger.i(TAG,"Record complete "  + (recorder == mFileRecorder ? "video" : "audio"));
            try {
                mFileRecordLock.lock();
                if (recorder == mFileRecorder) {
                    bVideoComplete = true;
                } else {
                    bAudioComplete = true;
                }

                // With separate audio, wait until both writers have finished
                if (bSeperateAudio && (!bVideoComplete || !bAudioComplete)) {
                    return;
                }
            } finally {
                mFileRecordLock.unlock();
            }

            // 7: file writer complete event
            mEventHandler.sendEmptyMessage(7);
        }

        @Override
        public void onEncoderParameter(String encoderType, int gop, int videoBitrate, int videoFrameRate, int audioBitrate) {
            mEventNotify.notifyEncoderParameter(encoderType, gop, videoBitrate, videoFrameRate, audioBitrate, VideoEditorConfig.getAudioSampleRate());
        }
    };

    public interface OnCaptureListener {
        void onCapture(Bitmap bitmap);
        void onCaptureFail(ErrorCode errorCode);
    }
}
