/*
 * Captures microphone audio on a pooled background task and hands each buffer it reads to the
 * inherited onFeedData. start sets a volatile flag and submits a task that calls the listener's
 * onStart, builds the AudioRecord through initRecord, and reads in a loop until the flag clears;
 * stop clears that flag. Any failure is reported to the listener as an AudioException. The finally
 * block then stops and releases the recorder, calls onStop, and runs destroyProvider, which drops
 * the inherited listener, queue contents and references. A nonzero session id switches to a
 * reflective constructor with a hotword capture preset.
 */
package com.vivo.speechsdk.core.internal.audio.data;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import com.vivo.speechsdk.base.thread.DefaultThreadCachePool;
import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.internal.audio.exception.AudioException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * MIC音频源
 */
public class AudioRecorderDataProvider extends DefaultAudioProvider {

    private static final String TAG = "AudioRecorderDataProvider";
    private AudioRecord mAudioRecord;
    private int mBufferSize;
    private int mAudioSource;// 录音的音频来源
    private int mSampleRateInHz;// 录音的采样频率
    private int mAudioFormat;// 录音的音频编码
    private int mChannelConfig;// 录音的声道
    /**
     * Zero means the plain constructor path in initRecord; any other value selects the reflective
     * session-id path.
     */
    private int mSessionId;//上层AudioRecord的session id
    /**
     * Written by start, stop and the recording task's finally block, and read by the loop on the
     * pool thread; it both blocks a second start and ends the read loop.
     */
    private volatile boolean mStartRecord;
    private Thread mThread;

    public AudioRecorderDataProvider(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int sessionId) {
        mAudioSource = audioSource;
        mSampleRateInHz = sampleRateInHz;
        mChannelConfig = channelConfig;
        mAudioFormat = audioFormat;
        mSessionId = sessionId;
    }

    /**
     * 释放本地引用
     */
    private synchronized void destroyProvider() {
        // Runs last in the recording task, after onStop, so from then on this provider's code
        // sends no callbacks to the old listener and holds no recorder reference.
        mProviderListener = null;
        mAudioDataQueue.clear();
        mThread = null;
        mAudioRecord = null;
    }

    /**
     * 创建AudioRecord，可以复用上层应用的session id
     */
    private void initRecord() {
        // The result is the platform minimum in bytes for these settings; it is used both as the
        // record buffer size and as the size of every read.
        mBufferSize = AudioRecord.getMinBufferSize(mSampleRateInHz, mChannelConfig, mAudioFormat);
        LogUtil.i(TAG, "sessionId: " + mSessionId +
                " source: " + mAudioSource +
                " mSampleRateInHz:" + mSampleRateInHz +
                " mChannelConfig: " + mChannelConfig +
                " mAudioFormat: " + mAudioFormat +
                " mBufferSize: " + mBufferSize);
        // The negative error codes from getMinBufferSize become code 12103 before any recorder is
        // built.
        if (mBufferSize == AudioRecord.ERROR_BAD_VALUE ||
                mBufferSize == AudioRecord.ERROR) {
            throw new AudioException(12103,
                    "AudioRecord buffer size bad value or error");
        }
        if (mSessionId != 0) {//是否使用SessionId
            try {//反射
                // The four-argument constructor, setInternalCapturePreset and the HOTWORD field
                // are all looked up by reflection, so any missing member, access or invocation
                // failure ends in the catch below as code 12102.
                Constructor audioRecordConstructor = AudioRecord.class.getConstructor(AudioAttributes.class, AudioFormat.class, int.class, int.class);
                Method m = AudioAttributes.Builder.class.getMethod("setInternalCapturePreset", int.class);
                int audioSource = MediaRecorder.AudioSource.class.getField("HOTWORD").getInt(null);
                // On this path the capture preset is the HOTWORD value, and mAudioSource is not
                // used.
                AudioAttributes audioAttributes = ((AudioAttributes.Builder) m.invoke(new AudioAttributes.Builder(), audioSource)).build();
                AudioFormat audioFormat = new AudioFormat.Builder().setChannelMask(mChannelConfig)
                        .setEncoding(mAudioFormat)
                        .setSampleRate(mSampleRateInHz)
                        .build();
                mAudioRecord = (AudioRecord) audioRecordConstructor.newInstance(audioAttributes, audioFormat, mBufferSize, mSessionId);
            } catch (Exception e) {
                LogUtil.e(TAG, "SessionId AudioRecord ref create error", e);
                throw new AudioException(12102,
                        "SessionId AudioRecord 对象创建失败");
            }
        } else {
            try {
                mAudioRecord = new AudioRecord(mAudioSource, mSampleRateInHz, mChannelConfig, mAudioFormat, mBufferSize);
            } catch (Exception e) {
                LogUtil.e(TAG, "AudioRecord 对象创建失败", e);
                throw new AudioException(12102,
                        "AudioRecord 对象创建失败");
            }
        }
        // Construction can return normally yet leave the recorder uninitialized; mAudioRecord is
        // already assigned, so the task's finally block still releases it after this 12101 error.
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            LogUtil.e(TAG, "AudioRecord 初始化失败");
            throw new AudioException(12101, "AudioRecord 初始化失败");
        }
        LogUtil.i(TAG, "initRecord success");
    }

    /**
     * 音频格式
     */
    @Override
    public int getAudioFormat() {
        return mAudioFormat;
    }

    /**
     * 判断是否正在录音
     */
    public synchronized boolean isRecording() {
        return mStartRecord;
    }

    /**
     * 开始录制数据
     */
    @Override
    public synchronized void start() {
        // A second start while the flag is set only logs; it does not restart or notify.
        if (isRecording()) {
            LogUtil.e(TAG, "already recording");
            return;
        }
        // The flag is set before the task is submitted, so isRecording is true at once and a stop
        // called right after start clears it before the loop is entered.
        mStartRecord = true;
        mThread = new Thread() {
            @Override
            public void run() {
                LogUtil.d(TAG, "audio recorder start");
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
                try {
                    // The listener is copied to a local so that a concurrent destroyProvider
                    // cannot null it between the check and the call.
                    IAudioProviderListener listener = mProviderListener;
                    if (listener != null) {
                        listener.onStart();
                    }
                    // initRecord runs on the worker after onStart, so its exceptions reach the
                    // listener through the catch below rather than the caller of start.
                    initRecord();
                    mAudioRecord.startRecording();
                    while (isRecording()) {
                        // A new array for each read keeps a buffer already passed to onFeedData
                        // from being overwritten by the next read.
                        byte[] bytes = new byte[mBufferSize];
                        int ret = mAudioRecord.read(bytes, 0, mBufferSize);
                        // Negative read results are error codes; they are skipped and the loop
                        // keeps reading while the flag stays set.
                        if (ret >= 0 && ret <= mBufferSize) {
                            onFeedData(bytes, bytes.length);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.w(TAG, "exception with recording", e);
                    IAudioProviderListener listener = mProviderListener;
                    if (listener != null) {
                        // An AudioException from initRecord keeps its own code; any other
                        // exception is wrapped as 12104.
                        if (e instanceof AudioException) {
                            listener.onError((AudioException) e);
                        } else {
                            listener.onError(new AudioException(12104,
                                    "AudioRecord 录音过程发生错误 e==" + e.getMessage()));
                        }
                    }
                } finally {
                    // Clearing the flag here also covers the error path, so isRecording turns
                    // false and a new start is accepted.
                    mStartRecord = false;
                    if (mAudioRecord != null) {
                        try {
                            // stop throws IllegalStateException when the recorder is
                            // uninitialized, for example after a 12101 failure; release is still
                            // attempted.
                            mAudioRecord.stop();
                        } catch (IllegalStateException e) {
                            LogUtil.w(TAG, "failed stop audioRecord", e);
                        }
                        try {
                            LogUtil.i(TAG, "release audioRecord");
                            mAudioRecord.release();
                        } catch (Exception e) {
                            LogUtil.e(TAG, "failed release audioRecord", e);
                        }
                    }
                    // onStop is called after every run of the task, including one that has already
                    // reported onError.
                    IAudioProviderListener listener = mProviderListener;
                    if (listener != null) {
                        listener.onStop();
                    }
                    destroyProvider();
                }
            }
        };
        // The pool receives the Thread as a Runnable, so run executes on a pool thread.
        DefaultThreadCachePool.getInstance().execute(mThread);
    }

    /**
     * 停止录制数据
     */
    @Override
    public synchronized void stop() {
        // Clearing the flag ends the loop only at its next check, after the read in progress
        // returns.
        if (mStartRecord) {
            mStartRecord = false;
            try {
                if (mThread != null) {
                    mThread.join();
                }
            } catch (InterruptedException ie) {
                LogUtil.w(TAG, "other interrupted while joining recorder thread", ie);
                // The interrupt status is restored so that callers up the stack can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
