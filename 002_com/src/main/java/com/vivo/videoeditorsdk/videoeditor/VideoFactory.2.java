package com.vivo.videoeditorsdk.videoeditor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.a_2;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.constraintlayout.core.state.c_2;
import androidx.constraintlayout.core.state.d_2;
import androidx.core.graphics.a0_2;
import com.vivo.imageprocess.videoprocess.Vlog3Info;
import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.element.VEMonitor;
import com.vivo.videoeditorsdk.layer.AsyncSeekItem;
import com.vivo.videoeditorsdk.layer.AudioLayer;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.LogUtils;
import com.vivo.videoeditorsdk.layer.MainLayer;
import com.vivo.videoeditorsdk.layer.OverlayItem;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.VivoEGLExtension;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VideoFactory implements
        VideoProject.DataChangeListener, VideoRenderView.VideoSurfaceListener {

    static HashMap<String, String> SeekFail = new HashMap<>();
    static int SeekTimeoutCheck = 0;

    static String TAG = "VideoFactory";
    MediaCodecSource mVideoEncoder;
    int nDurationMs;
    int nVideoOutputPtsMs = 0;
    int nBackgroundColor = 0;
    boolean bFreeRun = false;
    boolean bReleaseImageProcess = true;
    boolean bEnableVideoDrop = true;
    private EventHandleThread mHanlderThread;
    private EventHandler mEventHandler;
    boolean bVideoEos = false;
    boolean bAudioEos = false;
    List<AudioLayer> mAudioLayers = new Vector<>();
    AudioLayer mBGMLayer;
    VideoProject mVideoProject;
    /**
     * 裁剪开始时间
     */
    int nStartTime = -1;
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
    EventNotify mEventNotify;
    //state machine
    public int StateNone = 0;
    public int StateIdle = 1;
    public int StateRun = 2;
    public int StateRecord = 3;
    int nExternalState = 0;
    boolean bSyncEventHandler = false;
    boolean bSetTrimTime = false;
    int nVideoFrameRate = 30;
    String mVideoMime = "video/avc";
    int nFirstFrameptsMS = 0;
    boolean isFirstFrameShown = false;
    int nSeekTimeMs = -1;
    MainLayer mMainlayer;
    MediaFileWriter mFileRecorder = null;
    MediaFileWriter mAudioFileRecorder = null;
    VideoRenderThread mRenderThread;
    boolean isNeedAudioFadeOut = false;
    int mFadeOutDuration = 2;
    HashMap<String, String> videofactory_param = new HashMap<>();
    HashMap<String, String> videofactory_export = new HashMap<>();
    HashMap<String, String> videofactory_time = new HashMap<>();
    HashMap<String, String> videofactory_duration = new HashMap<>();
    HashMap<String, String> videofactory_usage_counter = new HashMap<>();
    HashMap<String, String> College_Overlay = new HashMap<>();
    HashMap<String, String> sameStyleTheme_Overlay = new HashMap<>();
    int export_counter = 0;
    int export_counter_success = 0;
    float export_completeRate = 0f;
    long start_time = 0;
    long end_time = 0;
    long spend_time = 0;
    int usage_counter = 0;

    VE.SurfaceConfig mSurfaceConfig = VE.SurfaceConfig.SURFACE_RGBA_8_BIT;
    VivoEGLExtension.ColorSpace mColorSpace = null;
    EGLHolder mMainEGLHolder = null;
    boolean bFullDolbyEdit = false;
    boolean hasLocation = false;
    int nLatestSeekTime = 0;
    InitSate mInitSate = new InitSate();
    PreparedState mPrepareSate = new PreparedState();
    PlayState mPlayState = new PlayState();
    ExportState mExportState = new ExportState();
    PauseState mPauseState = new PauseState();
    SeekingState mSeekingState = new SeekingState();
    ClipFastSeekingState mClipFastSeekingState = new ClipFastSeekingState();
    VideoState mState = mInitSate;
    Clip.OnSeekCompletelistener mClipSeekCompleteListener = new Clip.OnSeekCompletelistener() {
        @Override
        public void onSeekComplete(Clip clip) {
            if (clip != null) {
                Logger.i(TAG, "Clip@" + clip.hashCode() + " seekdone");
            }
            // Posted even when clip is null.
            mEventHandler.sendEmptyMessage(12);
        }
    };

    public VideoFactory(VE.SurfaceConfig config, boolean isFullDolbyEdit) {
        Logger.i(TAG, "Constructor hashcode " + this.hashCode() + " version: v4.1.0.9");
        mSurfaceConfig = config;
        // A 10-bit surface config always implies full Dolby editing, whatever isFullDolbyEdit
        // says.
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
        // mSurfaceConfig must already be set here, because the handler thread builds its EGL
        // holder from it.
        mHanlderThread = new EventHandleThread();
        mEventHandler = mHanlderThread.getHandler();
        mMainlayer = new MainLayer(mSurfaceConfig == VE.SurfaceConfig.SURFACE_RGBA_10_BIT);
        VEMonitor.start();
        Vlog3Info.getInstance().init();
        Logger.enableDebug(VideoEditorConfig.enableDebugLog());
    }

    public interface OnCompletionListener {
        void onComplete(int errorcode);
    }

    // Records the end of a track; once both tracks ended while running, posts play complete
    private synchronized void setEos(boolean isVideo, boolean isEos, boolean notifyTime) {
        Logger.i(TAG, "setEos bVideo " + isVideo + " is eos " + isEos);
        if (isVideo) {
            if (bVideoEos && isEos) {
                Logger.e(TAG, "video already eos!");
            } else {
                bVideoEos = isEos;
                if (isEos && mVideoEncoder != null) {
                    mVideoEncoder.signalEOS(nVideoOutputPtsMs * 1000);
                }
                // Outside export, the reported time jumps to nDurationMs when video ends.
                if (mState != mExportState && notifyTime) {
                    mEventHandler.onTimeChanged(nDurationMs);
                }
            }
        } else {
            bAudioEos = isEos;
        }
        if (bVideoEos && bAudioEos) {
            Logger.i(TAG, "output end nExternalState " + nExternalState);
            // The play-complete message is posted only when both tracks ended and the external
            // state is StateRun.
            if (nExternalState == StateRun) {
                android.os.Message msg = mEventHandler.obtainMessage(2, 0, 0, null);
                mEventHandler.sendMessage(msg);
            }
        }
    }

    /**
     * The initial state. Only prepare moves it forward; stop is a no-op and preview is refused.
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
        void onStop(boolean isClearProject) {
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "onStop in Init state");
            }
        }

        @Override
        void onPreview() {
            Logger.e(TAG, "onPreview project not loaded");
        }

    }

    public Bitmap getCover() {
        // -1, -1 is passed for both dimensions; the 10-bit config takes the HDR path.
        return mSurfaceConfig == VE.SurfaceConfig.SURFACE_RGBA_10_BIT ?
                getHDRCover(-1, -1) : getCover(-1, -1);
    }

    private static class EventHandler extends Handler {
        /**
         * A weak reference, so the handler thread does not keep the factory reachable. Messages
         * that arrive after it is collected are dropped.
         */
        WeakReference<VideoFactory> mVideoFactoryRef;
        boolean bVideoSeekComplete = false;
        boolean bAudioSeekComplete = false;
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
                case 1: // seek
                    d_2.a(new StringBuilder("handle EventSeeK to ").append(msg.arg1).append(" in state "),
                            videofactory.mState.mStateName, TAG);
                    // Pending time updates are dropped, so positions from before the seek are not
                    // reported afterwards.
                    videofactory.mState.onSeek(msg.arg1);
                    if (hasMessages(6)) {
                        removeMessages(6);
                    }
                    break;
                case 6: // time update
                    // A time update is skipped while a seek is still queued.
                    if (!hasMessages(1)) {
                        videofactory.mEventNotify.notifyTimeChange(msg.arg1);
                    }
                    break;
                case 5: // stop
                    videofactory.nPreviewStartTimeMs = -1;
                    videofactory.nPreviewEndtimeMs = -1;
                    videofactory.mState.onStop(false);
                    removeCallbacksAndMessages(17);
                    removeCallbacksAndMessages(18);
                    removeCallbacksAndMessages(2);
                    removeCallbacksAndMessages(7);
                    removeCallbacksAndMessages(11);
                    removeCallbacksAndMessages(12);
                    removeCallbacksAndMessages(3);
                    removeCallbacksAndMessages(6);
                    removeCallbacksAndMessages(19);
                    removeCallbacksAndMessages(20);
                    removeCallbacksAndMessages(6);
                    try {
                        mLock.lock();
                        // Wakes a caller blocked in stopSync().
                        mCondition.signalAll();
                    } finally {
                        mLock.unlock();
                    }
                    // msg.obj must be an OnCompletionListener or null, since it is cast directly.
                    videofactory.mEventNotify.notifyComplete((OnCompletionListener) msg.obj, 0);
                    break;
                case 2: // play complete
                    Logger.i(TAG, "handle EventPlayComplete");
                    videofactory.mState.onPlayEnd();
                    break;
                case 3: // track seek complete
                    Logger.i(TAG, "EventTrackSeekComplete track " + (msg.arg1 == 0 ? "video" : "audio"));
                    // arg1 0 marks the video track and any other value marks audio. onSeekComplete
                    // runs only once both flags are set.
                    if (msg.arg1 == 0) {
                        bVideoSeekComplete = true;
                    } else {
                        bAudioSeekComplete = true;
                    }
                    if (bVideoSeekComplete && bAudioSeekComplete) {
                        videofactory.mState.onSeekComplete();
                    }
                    break;
                case 8: // export
                    Logger.i(TAG, "EventExport");
                    videofactory.mVideoProject.printProjectInfo();
                    // The preview range goes back to -1 before exporting, the same as for stop and
                    // preview.
                    videofactory.nPreviewStartTimeMs = -1;
                    videofactory.nPreviewEndtimeMs = -1;
                    videofactory.mState.onExport((ExportParam) msg.obj);
                    break;
                case 7: // export complete
                    c_2.a(new StringBuilder("handle EventExportComplete errorcode "), msg.arg1, TAG);
                    int errorcode = msg.arg1;
                    videofactory.mState.onPlayEnd();
                    videofactory.mEventNotify.notifyEncodingDone(errorcode != 0, errorcode);
                    break;
                case 9: // load project
                    Logger.i(TAG, "handle EventLoadProject");
                    videofactory.mState.loadProject();
                    // After a (re)load, clip-seek-done (12) and track-seek-complete (3) messages
                    // that are still queued are discarded.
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
                    // arg1 and arg2 carry the preview start and end in ms.
                    videofactory.nPreviewStartTimeMs = msg.arg1;
                    videofactory.nPreviewEndtimeMs = msg.arg2;
                    videofactory.mState.onStartSeek(videofactory.nPreviewStartTimeMs);
                    break;
                case 16: // set trim range and load project
                    // Trim is enabled only when 0 <= start < end. For example, 1000/5000 enables
                    // it, while -1/5000 or 5000/1000 do not. Both values are stored either way.
                    videofactory.bSetTrimTime = msg.arg1 < msg.arg2 && msg.arg1 >= 0;
                    videofactory.nStartTime = msg.arg1;
                    videofactory.nEndTime = msg.arg2;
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
                    videofactory.mState.onError(msg.arg1, msg.arg2);
                    break;
                case 22: // surface changed
                    videofactory.mState.onSurfaceChanged((Surface) msg.obj, msg.arg1, msg.arg2);
                    break;
                case 23: // surface destroyed
                    videofactory.mState.onSurfaceDestroy();
                    break;
                // Runs the state's release and drops every pending message before waking
                // release(). The looper then quits, and both references are cleared, so later
                // callers see a null mEventHandler.
                case 21: // release
                    try {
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
                    videofactory.mState.onClipFastSeek(msg.arg1, msg.arg2, msg.obj);
                    break;
                case 25: // clip fast seek complete
                    Logger.i(TAG, "handle EventClipFastSeekComplete");
                    // The frame comes back from the clip fast seek in msg.obj, and may be null.
                    Bitmap bitmap = msg.obj != null ? (Bitmap) msg.obj : null;
                    videofactory.mState.onSeekComplete(bitmap);
                    break;
                case 26: // cancel clip fast seek
                    videofactory.mState.onCancelClipFastSeek();
                    break;
                case 13: // refresh video
                    videofactory.updateEffect();
                    videofactory.refreshVideo();
                    videofactory.mEventNotify.notifyUpdateEffectDone();
                    break;
                case 14: // release GL objects
                    videofactory.mVideoProject.releaseGLObjects();
                    break;
                case 11: // percent update
                    videofactory.mEventNotify.notifyPercentChange(msg.arg1);
                    break;
                case 27: // set mute
                    videofactory.mState.onSetMute(msg.arg1 == 1);
                    break;
                case 28: // seek timeout report
                    if (VideoEditorConfig.isEnableVCode()) {
                        // Reports the current SeekTimeoutCheck value as the delay.
                        SeekFail.put("delaytime", String.valueOf(SeekTimeoutCheck));
                        Tracker.onSingleEvent(new EventTracker().createSingleEvent(
                                10018, SeekFail));
                    }
                    break;
                default:
                    break;
            }
        }

        void onTimeChanged(int timestampMs) {
            if (Logger.getIsDebug()) {
                LogUtils.log(timestampMs, "timechanged ", TAG);
            }
            // Delivered as message 6, which is dropped while a seek (1) is pending.
            sendMessage(obtainMessage(6, timestampMs, 0));
        }

        void release() {
            try {
                mRelaseLock.lock();
                Logger.i(TAG, "release");
                // 1000*1000*1000 fits in an int, and the (long) factor makes the product long:
                // 3,000,000,000 ns, which is 3 s. That value would overflow an int.
                long releaseWaitTime = ((1000 * 1000 * 1000) * (long) 3);
                // The handler's case 21 takes mRelaseLock, so it cannot signal until awaitNanos
                // releases it here. The wait is bounded, so release() returns after 3 s even if
                // the handler never runs.
                sendEmptyMessage(21);
                mReleaseCondition.awaitNanos(releaseWaitTime);
                Logger.i(TAG, "release done");
            } catch (InterruptedException e) {
                Logger.e(TAG, "EventHandler release exception " + e);
            } finally {
                mRelaseLock.unlock();
            }
        }

        void stopSync() {
            try {
                mLock.lock();
                // 2 s in nanoseconds, computed as long in the same way as in release().
                long ExportstopWaitTime = ((1000 * 1000 * 1000) * (long) 2);
                // Case 5 signals mCondition under mLock, which wakes this wait; otherwise the call
                // returns after the 2 s timeout.
                sendEmptyMessage(5);
                mCondition.awaitNanos(ExportstopWaitTime);
            } catch (InterruptedException e) {
                Logger.e(TAG, "EventHandler stopSync exception " + e);
            } finally {
                mLock.unlock();
            }
        }
    }

    public void clipFastSeekTo(Clip clip, final int pts, int viewWidth, int viewHeight, int seekHash) {
        // Ignored after release, because mEventHandler is null by then.
        if (clip != null && mEventHandler != null) {
            Logger.i(TAG, "clipFastSeekTo Clip@" + clip.hashCode() + " pts " + pts + " size " + viewWidth + " x " + viewHeight);
            // Negative values are clamped to 0, e.g. pts -50 becomes 0. seekHash goes in arg2, and
            // the target size and clip go in obj as a Pair.
            int clipPts = Math.max(pts, 0);
            int width = Math.max(viewWidth, 0);
            int height = Math.max(viewHeight, 0);
            mEventHandler.sendMessage(mEventHandler.obtainMessage(24, clipPts,
                    seekHash, Pair.create(new Size(width, height), clip)));
        } else {
            Logger.e(TAG, "clipFastSeekTo fail!");
        }
    }

    public Bitmap getCurrentBlurFrame(int w, int h) {
        if (Logger.getIsDebug()) {
            LogUtils.log(w, "getCurrentBlurFrame. ", TAG);
        }
        // Returns null when no render thread exists.
        if (mRenderThread != null) {
            return mRenderThread.getCurrentBlurFrame(w, h);
        } else {
            Logger.w(TAG, "ignore getCurrentBlurFrame render thread stoped");
            return null ;
        }
    }

    public Bitmap getCurrentFrame(int width, int height) {
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "getCurrentFrame");
        }
        // Returns null when no render thread exists.
        if (mRenderThread != null) {
            return mRenderThread.getCurrentFrame(width, height);
        } else {
            Logger.w(TAG, "ignore getCurrentFrame render thread stoped");
            return null;
        }
    }

    void seekSource(LayerSeekAction action, int ptsMs, int format) {
        Logger.i(TAG,
                a_2.a(ptsMs, "seekSource ptsMs ", " video:")
                        .append(VE.formatContain(format, 1073741824)).append(" audio:")
                        .append(VE.formatContain(format, 536870912))
                        .toString());
        // Locks on action so that clearing, filling and starting the seek happen as one step with
        // respect to other users of the same action.
        synchronized (action) {
            action.clear();
            mMainlayer.setSeekTrackFormat(format);
            // The main layer is always seeked. The format bits pick which tracks it seeks, and
            // which other layers join.
            action.addSeekingLayer(mMainlayer);
            // 1073741824 (bit 30) is the flag logged as "video:". Only AsyncSeekItem overlays that
            // are visible at ptsMs are added.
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
                    // The BGM is also seeked when it starts at or after ptsMs, so it is positioned
                    // before playback reaches it.
                    if (mBGMLayer.isVisible(ptsMs) || mBGMLayer.getStartTime() >= ptsMs) {
                        action.addSeekingLayer(mBGMLayer);
                    }
                }
                for (int i = 0; i < mAudioLayers.size(); i++) {
                    if (mAudioLayers.get(i).isVisible(ptsMs)) {
                        action.addSeekingLayer(mAudioLayers.get(i));
                    } else {
                        // Audio layers not visible at ptsMs are stopped instead of seeked.
                        mAudioLayers.get(i).stop();
                    }
                }
            }
            action.startSeek(ptsMs);
        }
    }

    class EventHandleThread extends Thread {
        EventHandler mHandler;
        Looper mLooper;
        Lock mLock = new ReentrantLock();
        Condition mCondition = mLock.newCondition();

        /**
         * Holds mLock across start() so run() cannot signal before await() releases it; the
         * constructor returns only once mHandler exists, unless the wait is interrupted, in which
         * case getHandler() can return null.
         */
        EventHandleThread() {
            try {
                mLock.lock();
                start();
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
            // The EGL context is created and made current on this thread after the handler is
            // published, so every message handled by the loop runs with this context current. A
            // failure is reported as a play failure, but the loop still starts.
            try {
                mMainEGLHolder = EGLHolder.createEGLHolder(mSurfaceConfig);
                mMainEGLHolder.createPBufferSurface(0, 0);
                mMainEGLHolder.makeCurrent(mMainEGLHolder.getPBufferSurface());
            } catch (Exception e) {
                a0_2.d("EventHandleThread createEGLHolder fiailed! ", TAG, e);
                mEventNotify.notifyPlayFail(ErrorCode.HW_NOT_ENOUGH_MEMORY.getValue(), 0);
            }
            Looper.loop();
            // The holder is released on the same thread that created it, and only after the looper
            // has quit.
            if (mMainEGLHolder != null) {
                mMainEGLHolder.release();
            }
            mHandler = null;
            Logger.i(TAG, "EventHandleThread end");
        }
    }

}
