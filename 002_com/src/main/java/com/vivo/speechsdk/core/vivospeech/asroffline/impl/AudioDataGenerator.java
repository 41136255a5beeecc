/*
 * Reads audio chunks from a DefaultAudioProvider on a worker thread, hands each chunk to an
 * AudioDataConsumer and, when a save path was configured, writes a copy to a PCM or WAV file
 * store. The provider must be set with setAudioProvider before run() starts. run() then starts the
 * provider and, if the engine is not yet started, waits on this object's monitor until
 * notifyEngineStarted() wakes it, so recorded audio builds up in the provider meanwhile. feedData
 * pushes external audio into the provider, and stop() queues a poison marker that ends the drain
 * loop, after which the file store is closed and the listener dropped.
 */
package com.vivo.speechsdk.core.vivospeech.asroffline.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.speechsdk.base.thread.DefaultThreadCachePool;
import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.internal.audio.data.DefaultAudioProvider;
import com.vivo.speechsdk.core.internal.audio.data.IAudioProviderListener;
import com.vivo.speechsdk.core.internal.audio.exception.AudioException;
import com.vivo.speechsdk.core.internal.store.ByteInfo;
import com.vivo.speechsdk.core.internal.store.FileStoreManager;
import com.vivo.speechsdk.core.internal.store.IFileStore;
import com.vivo.speechsdk.core.internal.store.PcmFileStore;
import com.vivo.speechsdk.core.internal.store.WavFileStore;
import com.vivo.speechsdk.core.vivospeech.asr.VivoAsrSpeechCore;

import java.util.Arrays;

/**
 * 语音数据生产者
 */
public final class AudioDataGenerator implements Runnable {

    /**
     * Receives every chunk drained in run() on the worker thread, plus error callbacks from the
     * inherited provider listener interface.
     */
    public interface AudioDataConsumer extends IAudioProviderListener {
        void onAudioData(byte[] audioData, int length);
    }

    private DefaultAudioProvider audioProvider;
    AudioDataConsumer dataListener;
    private IFileStore fileStore;
    private static String TAG = "AudioDataGenerator";
    /**
     * True only when BundleVerify.completeParams generated the save path itself; run() then sorts
     * the cache directory after closing the store.
     */
    private boolean saveReason = false;
    private boolean engineStarted;
    /**
     * Set once by stop(); afterwards feedData drops input and further stop() calls do nothing.
     */
    private boolean stopped = false;

    public AudioDataGenerator(Bundle params, boolean engineStarted) {
        this.engineStarted = engineStarted;
        if (params != null) {
            String saveFilePath = params.getString("key_save_audio_path");
            if (!TextUtils.isEmpty(saveFilePath)) {
                boolean appendPcm = params.getBoolean("key_save_audio_append", false);
                // Any format other than ".pcm", including a missing value, falls through to the
                // WAV store.
                String saveAudioFormat = params.getString("key_save_audio_format", ".wav");
                saveReason = params.getBoolean(BundleVerify.KEY_SAVE_REASON, false);
                if (".pcm".equals(saveAudioFormat)) {
                    fileStore = new PcmFileStore(saveFilePath, appendPcm);
                } else {
                    // With completeParams defaults (16000 Hz, mono, 16-bit PCM) the WAV header is
                    // built as 16000 Hz, 1 channel, 16 bits; any other channel config gives 2
                    // channels and any other encoding 8 bits.
                    int sampleRateInHz = params.getInt("key_sample_rate_hz");
                    int channelConfig = params.getInt("key_channel_config");
                    int audioFormat = params.getInt("key_audio_format");
                    // 位深：16bit PCM 写 16，其余写 8
                    WavFileStore.AudioFormat audioFormatInfo = new WavFileStore.AudioFormat.Builder()
                            .setAudioEncoding(audioFormat == BundleVerify.AUDIO_FORMAT_PCM_16BIT
                                    ? 16
                                    : 8)
                            .setChannelCount(channelConfig == BundleVerify.CHANNEL_CONFIG_MONO ? 1 : 2)
                            .setSampleRate(sampleRateInHz).build();
                    fileStore = new WavFileStore(saveFilePath, appendPcm, audioFormatInfo);
                }
            }
        }
    }

    private void startThread() {
        DefaultThreadCachePool.getInstance().execute(this);
    }

    public synchronized void setAudioProvider(DefaultAudioProvider provider) {
        this.audioProvider = provider;
    }

    /**
     * Flag and notifyAll share the monitor with the check in run(), so a call made before the
     * worker reaches that check is not lost: the worker sees the flag and skips the wait.
     */
    public synchronized void notifyEngineStarted() {
        engineStarted = true;
        this.notifyAll();
    }

    @Override
    public final void run() {
        LogUtil.i(TAG, "Thread " + Thread.currentThread().getName() + " start ");
        if (audioProvider == null) {
            LogUtil.e(TAG, " audio provider is null");
            return;
        }
        // The provider starts before the wait so audio captured while the engine is starting is
        // queued, not discarded; the log after the wait reports that backlog.
        audioProvider.start();
        synchronized (this) {
            if (!engineStarted) {
                try {
                    LogUtil.d(TAG, "engine not start , caching record data");
                    // A single wait; an interrupt also ends it, and draining proceeds either way.
                    this.wait();
                    LogUtil.d(TAG, "caching record data size | " + audioProvider.getQueueSize());
                } catch (InterruptedException e) {
                    LogUtil.d(TAG, e.getMessage());
                }
            }

        }
        try {
            while (true) {
                byte[] audioData = audioProvider.poolAudioData();
                // The loop ends on a null chunk or on the poison marker enqueued by stop().
                if (audioData == null || audioProvider.isPoisonData(audioData)) {
                    break;
                }
                if (dataListener != null) {
                    dataListener.onAudioData(audioData, audioData.length);
                }
                if (fileStore != null) {
                    ByteInfo info = ByteInfo.obtain();
                    // The store gets its own copy, independent of the array just passed to the
                    // listener.
                    info.data = java.util.Arrays.copyOf(audioData, audioData.length);
                    info.length = info.data.length;
                    fileStore.write(info);
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop and reaches the consumer as an AudioException with code
            // 30210.
            LogUtil.e(TAG, "AudioDataGenerator error | " + e.toString());
            if(dataListener != null){
                dataListener.onError(new AudioException(30210,e.getMessage()));
            }
        } finally {
            LogUtil.i(TAG, "AudioDataGenerator closed!");
            if (fileStore != null) {
                boolean canceled = false;
                // canceled is false on every exit path, including after an error.
                fileStore.stop(canceled);
                if(saveReason){
                    FileStoreManager.sortFile(VivoAsrSpeechCore.getPcmFileCacheDir());
                }
                ByteInfo.clear();
            }
            // Clearing the listener stops any further callbacks once the thread has finished.
            dataListener = null;
        }
        LogUtil.i(TAG, "Thread " + Thread.currentThread().getName() + " exited !!!");
    }

    private void setListener(AudioDataConsumer listener) {
        dataListener = listener;
    }

    public synchronized void stop() {
        LogUtil.i(TAG, "call stop");
        if (audioProvider != null && !stopped) {
            stopped = true;
            // The marker is queued before the provider stops so the drain loop in run() has
            // something to exit on.
            audioProvider.putPoisonData();
            audioProvider.stop();
        }
    }

    public synchronized void feedData(byte[] audioData, int length) {
        if (audioProvider != null) {
            if (audioProvider != null && !stopped) {
                // Copying lets the caller reuse its buffer as soon as this returns.
                byte[] array = java.util.Arrays.copyOf(audioData, audioData.length);
                audioProvider.onFeedData(array, length);
            }
        }
    }

}
