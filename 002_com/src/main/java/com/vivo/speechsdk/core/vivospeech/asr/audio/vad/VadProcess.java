/*
 * Runs voice-activity detection on a stream of recognizer audio on a pool thread and reports the
 * results to an IVadListener. Callers push byte frames through onCheckAudioData; the worker
 * decodes Opus if needed and queues them. The run loop regroups the frames into fixed-size blocks,
 * sends each block to the shared VadModuleManagerExt singleton and passes its flag and audio to
 * the listener. stop enqueues an end marker, which drops any audio not yet taken, ends the loop,
 * and triggers onVadStop and release of the worker's state.
 */
package com.vivo.speechsdk.core.vivospeech.asr.audio.vad;

import android.text.TextUtils;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.internal.audio.opus.OpusManager;
import com.vivo.speechsdk.core.vivospeech.asr.VivoAsrSpeechCore;
import com.vivo.speechsdk.core.vivospeech.asr.exception.VivoRecognizeException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.LinkedBlockingQueue;

public final class VadProcess {

    public static final String ASR_CLOUD_FULL_DUPLEX = "asr_cloud_full_duplex";
    private static final String TAG = "VadProcess";
    private volatile VadCheckThread mVadCheckThread;
    /**
     * The end marker is matched by reference, so only this exact array stops the worker; another
     * array holding the same bytes is treated as audio.
     */
    private static final byte[] poisonData = "i am a poison".getBytes();
    public static final String AUDIO_ENCODE_OPUS = "opus";
    public static final String AUDIO_ENCODE_PCM = "pcm";

    /**
     * The worker is built here but does not run until start submits it to the pool.
     */
    public VadProcess(IVadListener listener, String audioEncode, String mode) {
        mVadCheckThread = new VadCheckThread(audioEncode, mode);
        mVadCheckThread.setVadListener(listener);
    }

    public synchronized void onCheckAudioData(byte[] pcmData) {
        if( pcmData == null ){
            return;
        }
        if (mVadCheckThread != null) {
            mVadCheckThread.checkAudioData(pcmData);
        }
    }

    /**
     * Producer and consumer meet at mQueue: checkAudioData runs on the caller's thread and run
     * drains the queue on a pool thread.
     */
    private static class VadCheckThread implements Runnable {
        private static final int VSFPA_FLAG_NON_VOICE_DATA = 0;
        private static final int VSFPA_FLAG_VOICE_DATA = 1;
        private static final int VSFPA_AUDIO_DATA_CHECK_NUMS = 3;
        private IVadListener mIVadListener;
        private int mCnt = -1;
        /**
         * Ring of the last three valid flags. Its slots start at 0, so speech needs three voice
         * flags first.
         */
        private volatile int[] mVadFlags = new int[VSFPA_AUDIO_DATA_CHECK_NUMS];
        /**
         * Carries the bytes left over from one frame, those short of a full block, into the next
         * one.
         */
        private volatile ByteBuffer mByteBuffer;
        private String mAudioEncode;
        private volatile LinkedBlockingQueue<byte[]> mQueue = new LinkedBlockingQueue<>();
        private String mAsrMode;
        private int vadBufferSize;

        /**
         * Full-duplex mode groups audio into 1024-byte blocks (512 samples) and normal mode into
         * 512-byte blocks (256 samples).
         */
        public VadCheckThread(String audioEncode, String mode) {
            if (ASR_CLOUD_FULL_DUPLEX.equals(mode)) {
                LogUtil.i(TAG, "asr cloud full duplex mode");
                vadBufferSize = 1024;
            } else {
                LogUtil.i(TAG, "asr cloud normal mode");
                vadBufferSize = 512;
            }
            mByteBuffer = ByteBuffer.allocate(vadBufferSize);
            mByteBuffer.clear();
            mAudioEncode = audioEncode;
            mAsrMode = mode;
        }


        /**
         * 字节数组转短整型（小端）
         */
        private short[] bytesToShort(byte[] data) {
            // Reads pairs of bytes as little-endian 16-bit samples. An odd trailing byte is
            // ignored because the length is halved with integer division.
            if (data == null) {
                return null;
            }
            short[] shorts = new short[data.length / 2];
            ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
            return shorts;
        }

        /**
         * 处理音频数据
         */
        private void handleAudioData(byte[] dataUnCheck) {
            // Joins the leftover bytes with the new frame and checks each full block. For example,
            // with 512-byte blocks, 100 leftover bytes plus a 1000-byte frame make 1100. Two
            // blocks are checked, and 76 bytes stay in mByteBuffer for the next frame.
            if (dataUnCheck != null) {
                int remainLen = mByteBuffer.position();
                int dataLength = remainLen + dataUnCheck.length;
                byte[] dataCheck = new byte[dataLength];
                StringBuilder buffer = new StringBuilder(256);
                buffer.append(" mode ").append(mAsrMode).append( " remainLen ").append(remainLen)
                      .append(" dataLength ").append(dataUnCheck.length).append(" vadCheck ");
                if (remainLen != 0) {
                    byte[] data = mByteBuffer.array();
                    System.arraycopy(data, 0, dataCheck, 0, remainLen);
                    // Rewinds the buffer after the leftover bytes are copied out, so the loop
                    // below can refill it from index 0.
                    mByteBuffer.clear();
                }
                System.arraycopy(dataUnCheck, 0, dataCheck, remainLen, dataUnCheck.length);
                int realLength = dataLength;
                int dataPos = 0;
                while (realLength > 0) {
                    if (realLength >= vadBufferSize) {
                        mByteBuffer.put(dataCheck, dataPos, vadBufferSize);
                        realLength = realLength - vadBufferSize;
                        dataPos = dataPos + vadBufferSize;
                        byte[] data = mByteBuffer.array();
                        // The check sees the whole backing array. That array is exactly one block
                        // because put has just filled all vadBufferSize bytes.
                        int vadCheck = VadModuleManagerExt.getInstance().check(bytesToShort(data));
                        // The listener receives this input block itself, not audio returned by the
                        // detector.
                        handleVadResult(vadCheck, data);
                        buffer.append(vadCheck).append(" ").append(data.length).append(" ");
                        mByteBuffer.clear();
                    } else {
                        // A partial block is only stored here. The buffer keeps its position,
                        // which handleAudioData reads as remainLen on the next frame.
                        mByteBuffer.put(dataCheck, dataPos, realLength);
                        realLength = 0;
                    }
                }
                LogUtil.d(TAG, buffer.toString());
            }
        }


        /**
         * 处理全双工音频数据
         */
        private void handleFullduplexAudioData(byte[] dataUnCheck) {
            // Splits data into blocks in the same way as handleAudioData. The listener receives
            // the audio that the full-duplex detector returns in VadAudio, converted back to
            // bytes, instead of the input block.
            if (dataUnCheck != null) {
                int remainLen = mByteBuffer.position();
                int dataLength = remainLen + dataUnCheck.length;
                byte[] dataCheck = new byte[dataLength];
                LogUtil.d(TAG, "remainDataLength =" + remainLen + " dataLength =" + dataUnCheck.length);
                if (remainLen != 0) {
                    byte[] data = mByteBuffer.array();
                    System.arraycopy(data, 0, dataCheck, 0, remainLen);
                    mByteBuffer.clear();
                }
                System.arraycopy(dataUnCheck, 0, dataCheck, remainLen, dataUnCheck.length);
                int realLength = dataLength;
                int dataPos = 0;
                while (realLength > 0) {
                    if (realLength >= vadBufferSize) {
                        mByteBuffer.put(dataCheck, dataPos, vadBufferSize);
                        realLength = realLength - vadBufferSize;
                        dataPos = dataPos + vadBufferSize;
                        VadAudio vadAudio = new VadAudio();
                        VadModuleManagerExt.getInstance().fullduplexCheck(bytesToShort(mByteBuffer.array()), vadAudio);
                        // A flag of -1 means the detector gave no result for this block, so the
                        // block is neither counted nor forwarded.
                        if (vadAudio.getVadFlag() != -1) {
                            handleVadResult(vadAudio.getVadFlag(), shortToBytes(vadAudio.getVadData()));
                        } else {
                            LogUtil.w(TAG, "vad flag -1");
                        }
                        mByteBuffer.clear();
                    } else {
                        mByteBuffer.put(dataCheck, dataPos, realLength);
                        LogUtil.d(TAG, "remain = " + realLength + " dataPos =" + dataPos);
                        realLength = 0;
                    }
                }
            }
        }

        /**
         * 处理vad检测结果
         */
        private void handleVadResult(int vadCheck, byte[] vadData) {
            // Only flags 0 and 1 enter the ring. Any other value is just logged, but the audio is
            // still forwarded below.
            if (vadCheck == VSFPA_FLAG_NON_VOICE_DATA
                    || vadCheck == VSFPA_FLAG_VOICE_DATA) {
                // mCnt starts at -1, so the first flag lands in slot 0, then slots 1 and 2, and
                // after that it wraps to 0.
                ++mCnt;
                if (mCnt >= VSFPA_AUDIO_DATA_CHECK_NUMS) {
                    mCnt = 0;
                }
                mVadFlags[mCnt] = vadCheck;
                // onVadSpeech fires each time all three slots hold voice, so it can fire again on
                // every later voice flag while the streak lasts.
                if (mVadFlags[VSFPA_FLAG_NON_VOICE_DATA] == VSFPA_FLAG_VOICE_DATA
                        && mVadFlags[VSFPA_FLAG_VOICE_DATA] == VSFPA_FLAG_VOICE_DATA
                        && mVadFlags[2] == VSFPA_FLAG_VOICE_DATA) {
                    if (mIVadListener != null) {
                        mIVadListener.onVadSpeech();
                    }
                }
            } else {
                LogUtil.w(TAG, "VADCheck VSFPA FLAG NOT 0 OR 1, VADCheck==" + vadCheck);
            }
            // The listener gets a copy, so it cannot change or hold the detector's or the buffer's
            // array.
            if (mIVadListener != null) {
                byte[] tmp = new byte[(vadData.length)];
                System.arraycopy(vadData, 0 , tmp, 0,  vadData.length);
                mIVadListener.onVadData(tmp);
            }
        }

        /**
         * 初始化vad模式，全双工或普通
         */
        private boolean initAsrMode() {
            // The name sent to initMode is the core's VAD mode string when it is non-empty, and
            // otherwise the business name.
            String businessName = TextUtils.isEmpty(VivoAsrSpeechCore.getVadMode()) ? VivoAsrSpeechCore.getBusinessName() : VivoAsrSpeechCore.getVadMode();
            if (ASR_CLOUD_FULL_DUPLEX.equals(mAsrMode)) {
                if (!VadModuleManagerExt.getInstance()
                        .initMode(businessName, VadModuleManagerExt.VAD_MODE_FULL_DUPLEX)) {
                    LogUtil.i(TAG, "vad fullDuplex mode init failed");
                    return false;
                } else {
                    LogUtil.i(TAG, "vad fullDuplex mode init success");
                }
            } else {
                if (!VadModuleManagerExt.getInstance()
                        .initMode(businessName, VadModuleManagerExt.VAD_MODE_NORMAL)) {
                    LogUtil.i(TAG, "vad normal mode init failed");
                    return false;
                } else {
                    LogUtil.v(TAG, "vad normal mode init success");
                }
            }
            return true;
        }


        private byte[] shortToBytes(short[] src) {
            if (src == null) {
                return null;
            }
            byte[] buffer = new byte[src.length * 2];
            ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(src);
            return buffer;
        }

        public void setVadListener(IVadListener listener) {
            mIVadListener = listener;
        }

        /**
         * 检查音频数据
         */
        public synchronized void checkAudioData(byte[] audioData) {
            // Once handleDestroy has nulled mQueue, frames that arrive late are dropped here.
            if( audioData == null || mQueue == null ){
                return;
            }
            if (audioData == poisonData) {
                // Clearing the queue first makes the end marker the next item run takes, so a stop
                // does not wait for audio that is still queued.
                mQueue.clear(); // 丢弃未处理的音频，只留结束标记
                mQueue.add(audioData);
                return;
            }
            byte[] myAudioData;
            // Opus frames are decoded on the caller's thread before they are queued, so run only
            // ever sees PCM.
            if (AUDIO_ENCODE_OPUS.equals(mAudioEncode)) {
                byte[] decodeRet = OpusManager.getInstance().decode(audioData);
                myAudioData = decodeRet;
            } else {
                myAudioData = audioData;
            }
            mQueue.add(myAudioData);
        }

        /**
         * 线程结束释放资源
         */
        public synchronized void handleDestroy() {
            // Nulling the queue and listener makes later checkAudioData calls and callbacks do
            // nothing. run calls this from its finally block, so the worker cannot be started
            // again.
            mQueue.clear();
            mQueue = null;
            mByteBuffer = null;
            mIVadListener = null;
        }


        /**
         * Whether the loop ends through init failure, the end marker, interruption or an
         * exception, the finally block always reports onVadStop once and then releases state.
         */
        @Override
        public void run() {
            try {
                LogUtil.i(TAG, "VadCheckThread start");
                Thread.currentThread().setName("VadProcess_Thread");
                if (!initAsrMode()) {
                    LogUtil.e(TAG, "vad mode init false, not start vad Thread");
                    if (mIVadListener != null) {
                        // The init failure is reported with code 30401 before the finally block
                        // sends onVadStop.
                        mIVadListener.onVadError(new VivoRecognizeException(30401, "vad mode init false, not start vad Thread"));
                    }
                    return;
                }
                while (true) {
                    if (Thread.interrupted()) {
                        LogUtil.i( TAG, "VadCheckThread线程收到中断，返回");
                        return;
                    }
                    // take blocks until a frame or the end marker arrives. An interrupt while
                    // waiting lands in the catch block below.
                    byte[] audioData = mQueue.take();
                    if (audioData != null) {
                        if (audioData == poisonData) {
                            LogUtil.i(TAG, " VadCheckThread线程 get poison data");
                            break;
                        }
                        if (ASR_CLOUD_FULL_DUPLEX.equals(mAsrMode)) {
                            handleFullduplexAudioData(audioData);
                        } else {
                            handleAudioData(audioData);
                        }
                    }
                }
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "VadCheckThread线程 中断");
                // Sets the interrupt flag again, which catching InterruptedException had cleared,
                // so the pool thread can see it.
                Thread.currentThread().interrupt();
            } finally {
                if (mIVadListener != null) {
                    mIVadListener.onVadStop();
                }
                handleDestroy();
                LogUtil.i( TAG, "VadCheckThread线程关闭");
            }
        }
    }

    /**
     * Runs the worker on the core's shared executor. The worker then renames that pool thread.
     */
    public synchronized void start(){
        if (mVadCheckThread != null) {
            VivoAsrSpeechCore.getThreadPoolExecutor().execute(mVadCheckThread);
        }
    }
    /**
     * Goes through onCheckAudioData so the end marker follows the same synchronized path as audio
     * frames.
     */
    public synchronized void stop(){
        if (mVadCheckThread != null) {
            onCheckAudioData(poisonData);
        }
    }
}
