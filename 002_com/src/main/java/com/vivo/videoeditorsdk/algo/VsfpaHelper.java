/*
 * Runs voice activity detection on 16 kHz mono 16-bit audio through a native library and reports
 * speech regions to a listener as millisecond ranges. When the incoming MediaData has a different
 * rate or channel count, an AudioEditor resamples it first. The audio is then split into
 * 256-sample frames, and each frame goes to native_process. Samples short of a full frame are kept
 * in mCacheBuffer and placed ahead of the next call's samples. processOut turns each frame's flags
 * into begin and end times by counting 16 ms per frame in mDuration, notifyEnd closes a region
 * still open at the end, and release frees native and Java state and resets the counters.
 */
package com.vivo.videoeditorsdk.algo;

import androidx.savedstate.a_2;

import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.media.AudioEditor;
import com.vivo.videoeditorsdk.media.VoiceChanger;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class VsfpaHelper {
    private static final String TAG = "VsfpaHelper";
    private static final int VSFPA_FRAME_PROC_SIZE = 256; //帧处理单位
    public static final int VSFPA_INPUT_BITS_PER_SAMPLE = 16;
    public static final int VSFPA_INPUT_CHANNEL_COUNT = 1;
    public static final int VSFPA_INPUT_SAMPLE_RATE  = 16000;

    //语音算法每帧处理时长，ms
    public static final int SPEECH_UNIT_MS = VSFPA_FRAME_PROC_SIZE * 1000 / VSFPA_INPUT_SAMPLE_RATE;
    /*
     * 算法必须连续多个声音帧才判断为人声，所以人声开始点会滞后，
     * 上报时将人声开始点提前SPEECH_CACHE_MS ms。
     */
    public static final int SPEECH_CACHE_MS = 40;
    private VsfpaHelperListener mListener;
    /**
     * Advanced by SPEECH_UNIT_MS (256*1000/16000 = 16 ms) for every frame passed to processOut, so
     * it is the start time of the frame being handled.
     */
    private int mDuration; //当前已处理语音长度
    private int mSpeechBeginMs; //语音开始时间戳 ms
    private int mSpeechEndMs; //语音结束时间戳 ms
    private long mNativeContext; //C层保存数据句柄
    private AudioEditor mAudioEditor; //用于语音数据的重采样
    /**
     * Holds leftover samples, always fewer than 256, between process calls. It is rewound to
     * position 0 after each call, so remaining() equals the leftover count.
     */
    private ShortBuffer mCacheBuffer;

    public static class TVsfpaOutput { //vsfpa 输出
        private short begin_flag; //语音开始标志
        private short end_flag; //语音结束标志
        private int begin_ms; //语音起始位置
        private int end_ms; //语音结束位置
        private short speech_region; //是否语音
        public short getBeginFlag() {
            return begin_flag;
        }
        public int getBeginMs() {
            return begin_ms;
        }
        public short getEndFlag() {
            return end_flag;
        }
        public int getEndMs() {
            return end_ms;
        }
        public short getSpeechRegion() {
            return speech_region;
        }

        @Override
        public String toString() {
            return "TVsfpaOutput{" +
                    "begin_flag=" + begin_flag +
                    ", end_flag=" + end_flag +
                    ", begin_ms=" + begin_ms +
                    ", end_ms=" + end_ms +
                    ", speech_region=" + speech_region +
                    '}';
        }
    }

    static {
        System.loadLibrary("VideoEditorSDK_jni");
    }

    /**
     * Interface definition of a callback to be invoked indicate vsfpa event
     */
    public interface VsfpaHelperListener {

        void onVoiceDetectionCallBack(int beginMs, int endMs);

       /**
        * 错误回调
        * @param what 错误码
        * @param extra 错误描述
        */
       void onError(int what, String extra);
    }

    private native int native_init();

    private native int native_process(short[] data, int length, TVsfpaOutput output);

    private native int native_release();

    /**
     * A frame with the begin flag and speech region set records its start time. A frame with the
     * end flag set and the region clear reports the pair, moving the start back by 40 ms and
     * clamping at 0. For example, a begin at frame 10 gives 160 ms, which is reported as 120.
     */
    private void processOut(TVsfpaOutput output) {
        if (mListener != null) {
            short begin_flag = output.getBeginFlag();
            short end_flag = output.getEndFlag();
            short speech_region = output.getSpeechRegion();

            if ((begin_flag == 1) && (speech_region == 1) && (end_flag == 0)) {//语音开始
                mSpeechBeginMs = mDuration;
            }else if ((end_flag == 1) && (speech_region == 0) && (begin_flag == 0)) { //语音结束
                mSpeechEndMs = mDuration;
                mListener.onVoiceDetectionCallBack(Math.max(mSpeechBeginMs - SPEECH_CACHE_MS, 0), mSpeechEndMs);
            }
        }
        // Counted even when there is no listener, so later times stay aligned with the audio.
        mDuration += SPEECH_UNIT_MS;
    }

    public int init() {
        Logger.i(TAG, "init");
        // Calls native_init only when no native context is held; otherwise it returns -1 without
        // touching the native side.
        if (mNativeContext == 0) {
            return native_init();
        } else {
            return -1;
        }
    }

    public void release() {
        // The native state is released first; the counters are then zeroed so that timestamps from
        // later frames start again from 0.
        native_release();
        if (mCacheBuffer != null) {
            ((Buffer) mCacheBuffer).clear();
            mCacheBuffer = null;
        }
        mListener = null;
        if (mAudioEditor != null) {
            mAudioEditor.release();
            mAudioEditor = null;
        }

        mDuration = 0;
        mSpeechBeginMs = 0;
        mSpeechEndMs = 0;
    }

    /**
     * Sends the whole array to the native side as one frame, without resampling or caching; the
     * caller decides its length.
     */
    public void process(short [] data) {
        TVsfpaOutput output = new TVsfpaOutput();
        int ret = native_process(data, data.length, output);
        if (ret != 0) {
            a_2.b(ret, "process error:", TAG);
            if (mListener != null) {
                mListener.onError(ret, "unKnown error");
            }
           return;
        }
        processOut(output);
    }

    public void process(MediaData audioData, int inSampleRate, int channelCount) {
        if (audioData == null) {
            return;
        }

        ByteBuffer inBuffer = (ByteBuffer) audioData.mBuffer;
        if (inSampleRate != VSFPA_INPUT_SAMPLE_RATE || channelCount != VSFPA_INPUT_CHANNEL_COUNT) {
            if (mAudioEditor == null) {
                mAudioEditor = new AudioEditor(VideoEditorConfig.getAudioSampleRate());
                mAudioEditor.configInputParam(inSampleRate, channelCount, VoiceChanger.VoiceChangeOutBitPerSample);
                mAudioEditor.configOutputParam(VSFPA_INPUT_SAMPLE_RATE, VSFPA_INPUT_CHANNEL_COUNT, VSFPA_INPUT_BITS_PER_SAMPLE);
            }

            // Samples per channel in the input: the byte size divided by bytes per sample and then
            // by the channel count.
            int sampleCount = audioData.mSize / (VoiceChanger.VoiceChangeOutBitPerSample / 8) / channelCount;
            inBuffer = mAudioEditor.processFrame((ByteBuffer)audioData.mBuffer, audioData.mSize, inSampleRate, sampleCount);
        }

        // Reads the resampled or original bytes as little-endian 16-bit samples; cnt counts the
        // new samples not yet placed in a frame.
        ShortBuffer data = inBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        int cnt = data.capacity();
        Logger.v(TAG, "process data size:" + audioData.mSize + " timeStamp:" + audioData.mTimestamp + " resample data size:" + inBuffer.capacity() + " short data size:" + data.capacity());
        // A frame is started only while at least 256 samples remain, counting new samples and
        // any cached samples not yet consumed.
        while ((cnt + (mCacheBuffer != null ? mCacheBuffer.remaining() : 0)) / VSFPA_FRAME_PROC_SIZE > 0) {
            short[] value = new short[VSFPA_FRAME_PROC_SIZE];
            // The cached leftover fills the start of the first frame and new samples fill the
            // rest. For example, with 100 cached and 300 new samples, the frame takes 100 + 156,
            // leaving cnt at 144, and 144 < 256 ends the loop.
            if (mCacheBuffer != null && mCacheBuffer.hasRemaining()) {
                mCacheBuffer.get(value, 0, mCacheBuffer.capacity());
                int get = VSFPA_FRAME_PROC_SIZE - mCacheBuffer.capacity();
                data.get(value, mCacheBuffer.capacity(), get);
                cnt = cnt - get;
                Logger.v(TAG, "process mCacheBuffer:" + mCacheBuffer.capacity() + " get mediadata size:" + get + " mCacheBuffer position:" + mCacheBuffer.position() + " media data position:" + data.position());
            } else {
                data.get(value, 0, VSFPA_FRAME_PROC_SIZE);
                cnt = cnt - VSFPA_FRAME_PROC_SIZE;
            }

            TVsfpaOutput output = new TVsfpaOutput();
            int ret = native_process(value, value.length, output);
            if (ret != 0) {
                a_2.b(ret, "process error:", TAG);
                if (mListener != null) {
                    mListener.onError(ret, "unKnown error");
                }
                // On a native error, the remaining samples of this call are dropped and the cache
                // is left as it is.
                return;
            }

            processOut(output);
        }

        // This is non-zero only when no frame in this call consumed the cache; the new leftover is
        // the old cache followed by the unused tail of the new samples.
        int cached = mCacheBuffer != null ? mCacheBuffer.remaining() : 0;
        short[] value = new short[cached + cnt];
        if (cached > 0) {
            mCacheBuffer.get(value, 0, cached);
        }
        if (mCacheBuffer != null) {
            ((Buffer) mCacheBuffer).clear();
        }
        // Reallocates only when the size changes. Afterwards the cache holds exactly the
        // unconsumed cached and new samples, rewound for the next call. When none remain it is
        // empty and skipped.
        if (mCacheBuffer == null || mCacheBuffer.capacity() != cached + cnt) {
            mCacheBuffer = ShortBuffer.allocate(cached + cnt);
        }
        data.get(value, cached, cnt);
        mCacheBuffer.put(value);
        ((Buffer) mCacheBuffer).rewind();

    }

    /**
     * Reports a region that is still open when input ends, running from its start minus 40 ms to
     * the current duration. It does nothing when the last begin was already closed.
     */
    public void notifyEnd() {
          if (mListener != null) {
              if (mSpeechEndMs < mSpeechBeginMs) { //检测过程语音结束点还未到，后面可能还有声音，尽量减少误裁剪
                  mListener.onVoiceDetectionCallBack(Math.max(mSpeechBeginMs - SPEECH_CACHE_MS, 0), mDuration);
              }
          }
    }

    public void setVsfpaHelperListener(VsfpaHelperListener listener) {
        mListener = listener;
    }
}
