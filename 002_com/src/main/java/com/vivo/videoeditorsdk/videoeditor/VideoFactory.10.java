package com.vivo.videoeditorsdk.videoeditor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.layer.AsyncSeekItem;
import com.vivo.videoeditorsdk.layer.AudioLayer;
import com.vivo.videoeditorsdk.layer.LogUtils;
import com.vivo.videoeditorsdk.layer.MainLayer;
import com.vivo.videoeditorsdk.layer.OverlayItem;
import com.vivo.videoeditorsdk.layer.TimelineAudio;
import com.vivo.videoeditorsdk.media.AudioEditor;
import com.vivo.videoeditorsdk.render.AudioPlayer;
import com.vivo.videoeditorsdk.render.MediaOutput;
import com.vivo.videoeditorsdk.utils.Logger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Video project houskeeping holder
 * 视频导出管理类
 */
public class VideoFactory implements VideoProject.DataChangeListener, VideoRenderView.VideoSurfaceListener {
    static String TAG = "VideoFactory";

    static class ExportParam {
        ExportParam(String strOutputFile, int iWidth, int iHeight, int iBitrate, long iMaxFileSize, int iRot,
                    int iSampleingRate) {
            // No separate audio-only output file is set.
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
            // FREERUN hands timing to the wall clock in AVSyncer when nothing audible is at pts or
            // audio has ended.
            if (!audioVisible(pts) || bAudioEos) {
                return AVSyncer.AVSYNC_FREERUN;
            }
            if (mAudioOutput == null || !bAudioOutputStarted || mAudioPause) {
                return Integer.MAX_VALUE;
            }

            // Positive means pts is ahead of the audio position: the player clock for an
            // AudioPlayer, the written-sample position otherwise.
            return pts - (mAudioOutput instanceof AudioPlayer ? ((AudioPlayer) mAudioOutput).getCurrentTimeMs()
                    : audioProcessPtsMs);
        }

        void pause() {
            Logger.i(TAG, "AudioThread pause");
            mAudioPause = true;
            // Pending frame and seek work is dropped before Pause is queued, and mAudioPause also
            // stops any frame already being handled.
            mAudioEventHandler.removeMessages(ProcessAudioFrame);
            mAudioEventHandler.removeMessages(DoSeek);
            mAudioEventHandler.sendEmptyMessage(Pause);

        }

        void quit() {
            // The handler is drained and counters reset before the looper ends and the thread is
            // joined.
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

            // The lock is held across start() and await(), so run() cannot signal before this
            // thread waits. The constructor returns only once mLooper and mAudioEventHandler
            // exist.
            try {
                mThreadStartLock.lock();
                mStartCondition.signal();
            } finally {
                mThreadStartLock.unlock();
            }

            // Total samples to output, e.g. 10000 ms at 48000 Hz gives 480000. Frames stop once
            // this reaches 0.
            nRemaindSamples = (long) nDurationMs * nSampleRate / 1000;

            Looper.loop();
            Logger.i(TAG, "AudioThread end");
            // The outer reference is cleared only after the looper has finished.
            mAudioThread = null;
        }

        void seekAfterMute(int pts) {
            ValueLogger.logWithValue(pts, "seekAfterMute ", TAG);

            // Same arithmetic as DoSeek. The player is also flushed and rebased to pts so queued
            // audio is not played at the old position.
            nOutputAudioSamples = pts * 1L * nSampleRate / 1000;
            audioProcessPtsMs = (int) (nOutputAudioSamples * 1000 * 1000 / nSampleRate / 1000);
            nRemaindSamples = (nDurationMs - pts) * 1L * nSampleRate / 1000;
            if (mAudioPlayer != null) {
                mAudioPlayer.flush();
                mAudioPlayer.rebase(pts);
            }

        }

        /**
         * Counters are only changed on the audio thread, through DoSeek.
         */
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
            // Posts only when no frame message is queued, so two frame loops never run at once.
            // bAudioOutputStarted is cleared so the first frame starts the output again.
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
                // The lock was taken before StopAudio was posted, and onStopEvent must take it
                // too, so its signalAll cannot run before this await. Called on the audio thread
                // itself, this never returns.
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
                // Runs on the audio thread in run(), so playback always starts from position 0.
                ptsMs = 0;
                audioProcessPtsMs = 0;
                nOutputAudioSamples = 0;
            }

            /**
             * Resets the position to 0 and wakes the caller blocked in stopProcess.
             */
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
                    // Layers becoming visible within the next 1000 ms are started early; all
                    // others are stopped.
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

                // One frame is 1/25 s (40 ms) of samples, e.g. 1920 at 48000 Hz.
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

                // Reached only when every write above succeeded, so no source is advanced for a
                // frame that was dropped.
                mMainlayer.prepareNextAudioFrame();

                for (int i = 0; i < overlayItemLists.size(); i++) {
                    OverlayItem overlayItem = overlayItemLists.get(i);

                    if (overlayItemLists.get(i) instanceof TimelineAudio) {
                        TimelineAudio timelineAudio = (TimelineAudio) overlayItem;

                        // A -1 start or end time leaves that side unbounded. Timeline audio more
                        // than 1000 ms before its start, or at or past its end, is stopped.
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
                    // The output is started first if no frame was ever written, so signalEOS
                    // always reaches a started output.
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
                        // Preview end applies only when both preview bounds are set; trim end
                        // applies only when nEndTime is not -1.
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

                        // Only non-player outputs wait for video here, and Dolby Vision sources
                        // only when bFullDolbyEdit is set. Audio more than 500 ms ahead re-polls
                        // every 5 ms without reading.
                        if (!(mAudioOutput instanceof AudioPlayer)
                                && (bFullDolbyEdit || !"video/dolby-vision".equals(mVideoMime))) {
                            int diff = mSyncer.getDiff(audioProcessPtsMs);
                            if (diff > 500) {
                                Logger.i(TAG, "Audio fast:" + audioProcessPtsMs + " diff:" + diff);
                                sendEmptyMessageDelayed(ProcessAudioFrame, 5);
                                break;
                            }
                        }
                        // A null frame means some source was not ready; the same audioProcessPtsMs
                        // is retried after 20 ms.
                        MediaFrame aframe = readAudioFrame(audioProcessPtsMs);
                        if (aframe == null) {
                            if (Logger.getIsDebug()) {
                                Logger.v(TAG, "AudioThread Audio need retry");
                            }
                            sendEmptyMessageDelayed(ProcessAudioFrame, 20);
                            break;
                        }

                        // Fading begins once this frame would leave fewer than nFadeoutSampleCount
                        // samples. The offset is how far into the fade this frame starts, e.g.
                        // 96000 - 50000 = 46000.
                        if (isNeedAudioFadeOut) {
                            if (nRemaindSamples - aframe.sampleCount <
                                    nFadeoutSampleCount) {
                                AudioEditor.fadeout(((ByteBuffer) aframe.mediaBuffer).array(), aframe.size,
                                        nFadeoutSampleCount,
                                        nFadeoutSampleCount - nRemaindSamples);
                            }
                        }

                        if (bAudioOutputStarted == false) {
                            Logger.i(TAG, "AudioThread Audio started");
                            mAudioOutput.start();
                            bAudioOutputStarted = true;
                        }

                        // Time comes from the sample count, not from the sources. E.g. 96000
                        // samples at 48000 Hz give 2000000 us.
                        aframe.presentationTimeUs = nOutputAudioSamples * 1000000 / nSampleRate;
                        aframe.flags = 0;
                        audioProcessPtsMs = (int) (aframe.presentationTimeUs / 1000);

                        // Encoded output is shifted by nStartTime so the file begins at zero.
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

                        // The frame loop reposts itself; in the pause state the chain ends until
                        // startProcess posts again.
                        if (mState != mPauseState) {
                            sendEmptyMessage(ProcessAudioFrame);
                        }
                    }
                    break;
                    case DoSeek: {
                        int seekPosition = msg.arg1;
                        ValueLogger.logWithValue(seekPosition, "AudioThread do seek ", TAG);

                        // The 1L keeps ms times rate out of int overflow. Position snaps down to a
                        // whole sample. E.g. 1234 ms at 48000 Hz is 59232 samples, which maps back
                        // to 1234 ms. Remaining samples cover seekPosition to nDurationMs.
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
        long nFadeoutSampleCount = VideoEditorConfig.getAudioSampleRate() * 2;// 2
        // seconds
        int ptsMs = 0;
        int audioProcessPtsMs = 0;
        MediaOutput mAudioOutput;
        long nOutputAudioSamples = 0;
        boolean mAudioPause = false;
    }

    class VideoRenderThread extends Thread implements AVSyncMaster {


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
                // Only the last layer to report sends message 12, so it is sent once per seek.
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
            // Iterates over a copy because onSeekComplete removes items from mSeekingLayerList,
            // and a seek that completes inside seekToAsync would otherwise change the list
            // mid-loop.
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

    MainLayer mMainlayer;// only 1
    List<AudioLayer> mAudioLayers;
    AudioLayer mBGMLayer;// only 1
    VideoProject mVideoProject;

    boolean bFullDolbyEdit = false;//是否以DOLBY的方式编辑
    String mVideoMime;
    int nDurationMs;
    int nStartTime;
    int nEndTime;
    boolean bAudioEos;

    AudioPlayer mAudioPlayer;
    boolean isNeedAudioFadeOut = false;//声音淡出

    AVSyncer mSyncer;

    VideoState mState;//视频状态
    PauseState mPauseState;//暂停状态

    int nPreviewStartTimeMs;//预览起始时间
    int nPreviewEndtimeMs;//预览结束时间

    MediaCodecSource mAudioEncoder;
    AudioThread mAudioThread;

    private EventHandler mEventHandler;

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

        /**
         * Both values sit at the top of the int range so they cannot be mistaken for a real
         * millisecond difference. AudioThread.getDiff returns MAX_VALUE while output is not
         * started or paused.
         */
        static final int AVSYNC_PAUSE = Integer.MAX_VALUE;
        static final int AVSYNC_FREERUN = Integer.MAX_VALUE - 1;
        int mSlaveTime = -1;
        long mSystemTime = -1;
        boolean mReset = true;

        /**
         * With no audio master (FREERUN), the first call after reset() ties pts to the wall clock
         * and returns 0. Later calls return how far pts is ahead of the elapsed time. Example:
         * anchored at pts 1000; 300 ms later, pts 1400 gives 400 - 300 = 100.
         */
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

    interface AVSyncMaster {
        public int getDiff(int pts);
    }

    public interface OnSurfaceChangeListener {
        public void onSurfaceChanged();
    }

    public interface BitmapCaptureNotify {
        void onBitmapCaptureNotify(Bitmap bitmap, int BitmapTime);
    }

    public interface BlurImageNotify {

        void onBlurImageGenerated(Bitmap bitmap, int layerId);
    }

    public interface VideoRenderListener {
        void onRenderStart();
        void onRenderStop();
    }
}
