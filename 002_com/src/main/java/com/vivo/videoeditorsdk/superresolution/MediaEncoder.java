/*
 * Encodes media with an Android MediaCodec running in asynchronous mode, feeding it frames pulled
 * from a MediaDecoder on the same path and, for video with super-resolution on, upscaling each
 * frame through the engine first. start() creates a CodecThread that starts the decoder and then
 * runs a Looper that receives all codec callbacks. onInputBufferAvailable pulls decoded frames,
 * keeping a partly copied frame in mCachedCodecFrame for the next input buffer.
 * onOutputBufferAvailable appends encoded packets to mOutputQueue under mBufferLock for
 * dequeFrame, and each dequeued frame goes back through releaseFrame. stop() sets bStopCodec and
 * quits the looper, after which the thread frees the codec and engine handle.
 */
package com.vivo.videoeditorsdk.superresolution;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.superRes.engine;
import com.vivo.videoeditorsdk.layer.MediaCodecFrame;
import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.CodecSource;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;
import com.vivo.videoeditorsdk.videoeditor.MediaSource;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MediaEncoder implements CodecSource {

    private static String TAG = "MediaEncoder";
    /**
     * Default frame rate for the createVideoEncoder overloads that take none; being static, a
     * change affects every encoder built afterwards.
     */
    static int nFrameRate = 25;
    MediaCodec mCodec;
    String mMimeType;
    MediaFormat mMediaFormat;
    boolean bIsVideo = false;
    /**
     * Set by stop() and never cleared, so start() becomes a no-op and pending input callbacks stop
     * feeding the codec.
     */
    boolean bStopCodec = false;
    /**
     * Set once a frame flagged end-of-stream has been queued; later input callbacks return without
     * queueing anything.
     */
    boolean bInputBufferEOS = false;
    CodecThread mCodecThread;
    MediaDecoder mDecoder;
    /**
     * FIFO of encoded packets, filled on the codec thread and drained by dequeFrame; every access
     * holds mBufferLock.
     */
    List<MediaFrame> mOutputQueue;
    Lock mBufferLock;
    Condition mBufferCondition;
    /**
     * Decoded frame whose buffer still has bytes left after the last copy; the next input callback
     * resumes it before asking the decoder for more.
     */
    MediaCodecFrame mCachedCodecFrame;
    MediaSource.Callback mCallBack;
    /**
     * Engine handle from superResInit, zero when none was created; releaseEncoder frees it and
     * resets it to zero.
     */
    long nHanler;
    boolean bIsSuperRes = false;
    int nVideoWidth;
    int nVideoHeight;

    int[] outputHW = new int[2];
    /**
     * One-element arrays the engine fills with the upscaled width and height; in_starde and
     * out_strade hold {width, height} for the input and output sides.
     */
    int[] outwidth = {0};
    int[] outheight = {0};
    int[] in_starde = {0, 0};
    int[] out_strade = {0, 0};


    /**
     * Uses the given format unchanged and never creates an engine handle; if creating or
     * configuring the codec throws, mCodec stays null and run() will only release and return.
     */
    public MediaEncoder(String path, String mimeType, MediaFormat format) {
        mMimeType = mimeType;
        mMediaFormat = format;
        bIsVideo = mimeType.startsWith("video");
        mOutputQueue = new LinkedList<>();
        mBufferLock = new ReentrantLock();
        mBufferCondition = mBufferLock.newCondition();
        Logger.v(TAG, "video path is " + path);
        mDecoder = new MediaDecoder(path, bIsVideo);
        try {
            mCodec = MediaCodec.createEncoderByType(mMimeType);
            Logger.v(TAG, "EncoderThreadWrapper " + mMimeType + " configure mediacodec");
            mCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            CodecUtils.releaseCodec(mCodec);
            mCodec = null;
            Logger.e(TAG, "createEncoderByType exception " + e);
        }
    }

    /**
     * Reads width and height from the format, so the format must carry both keys even when
     * super-resolution is off.
     */
    public MediaEncoder(String path, String mimeType, MediaFormat format, boolean isSuperRes) {
        mMimeType = mimeType;
        mMediaFormat = format;
        bIsSuperRes = isSuperRes;
        nVideoWidth = mMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        nVideoHeight = mMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
        bIsVideo = mimeType.startsWith("video");
        mOutputQueue = new LinkedList<>();
        mBufferLock = new ReentrantLock();
        mBufferCondition = mBufferLock.newCondition();
        Logger.v(TAG, "video path is " + path);

        if (bIsVideo && bIsSuperRes) {
            // The encoder works on the upscaled size reported by the super-resolution engine
            engine.getOutputSize(nVideoWidth, nVideoHeight, outwidth, outheight);
            Logger.v(TAG, "nVideoWidth " + nVideoWidth + ", nVideoHeight " + nVideoHeight + ", outwidth[0] " + outwidth[0] + ", outheight[0] " + outheight[0]);
            in_starde[0] = nVideoWidth;
            in_starde[1] = nVideoHeight;
            out_strade[0] = outwidth[0];
            out_strade[1] = outheight[0];
            Logger.v(TAG, "in_starde[0] " + in_starde[0] + ", in_starde[1] " + in_starde[1] + ", out_strade[0] " + out_strade[0] + ", out_strade[1] " + out_strade[1]);
            nHanler = engine.superResInit(30, 3, in_starde, out_strade);
            Logger.v(TAG, "engine.superResInit completed! And " +
                    "inputH = " + nVideoHeight + " inputW = " + nVideoWidth + " outwidth = " + outwidth[0] + " outheight = " + outheight[0]);

            // The caller's format is replaced here, so a bitrate or frame rate passed to
            // createVideoEncoder is dropped; the encoder always gets 8000000 bps, 30 fps and a
            // one-second key-frame interval at the upscaled size.
            mMediaFormat = MediaFormat.createVideoFormat(mimeType, outwidth[0], outheight[0]);
            mMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 8000000);
            mMediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            mMediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            mMediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        }

        mDecoder = new MediaDecoder(path, bIsVideo);
        try {
            mCodec = MediaCodec.createEncoderByType(mMimeType);
            Logger.v(TAG, "EncoderThreadWrapper " + mMimeType + " configure mediacodec");
            mCodec.configure(mMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            Logger.e(TAG, "createEncoderByType exception " + e);
            CodecUtils.releaseCodec(mCodec);
            mCodec = null;
        }
    }

    /**
     * Builds an AAC format and uses the three-argument constructor, which reads no width or height
     * and never touches the engine.
     */
    public static MediaEncoder createAudioEncoder(String path, int sampleRateInHz, int channelCount) {
        Logger.v(TAG, "addAudioTrack" + " sampleRate " + sampleRateInHz + " channelCount " + channelCount);
        String mimeType = "audio/mp4a-latm";
        MediaFormat audioFormat = MediaFormat.createAudioFormat(mimeType,
                sampleRateInHz,
                channelCount);
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, VideoEditorConfig.getAudioEncodeBitrate());
        return new MediaEncoder(path, mimeType, audioFormat);
    }

    /**
     * Fills in "video/avc" and, through the next overload, nFrameRate; for example
     * createVideoEncoder(path, 1280, 720, 4000000, false) yields an AVC format at 25 fps.
     */
    public static MediaEncoder createVideoEncoder(String path, int videoWidth, int videoHeight, int bitrate, boolean isSuperRes) {
        String mimeType = "video/avc";
        return createVideoEncoder(path, videoWidth, videoHeight, bitrate, mimeType, isSuperRes);
    }

    public static MediaEncoder createVideoEncoder(String path, int videoWidth, int videoHeight, int bitrate, String mimeType, boolean isSuperRes) {
        return createVideoEncoder(path, videoWidth, videoHeight, bitrate, nFrameRate, mimeType, isSuperRes);
    }

    public static MediaEncoder createVideoEncoder(String path, int videoWidth, int videoHeight, int bitrate, int frameRate,
                                                  String mimeType, boolean isSuperRes) {
        Logger.v(TAG, "createVideoSource videoWidth " + videoWidth + " videoHeight " + videoHeight +
                " bitrate " + bitrate + " frameRate " + frameRate + " isSuperRes " + isSuperRes);
        MediaFormat videoFormat = MediaFormat.createVideoFormat(mimeType,
                videoWidth, videoHeight);
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        return new MediaEncoder(path, mimeType, videoFormat, isSuperRes);
    }

    @Override
    public MediaFormat getFormat() {
        // Returns the configured format until onOutputFormatChanged replaces it with the format
        // the codec reports.
        return mMediaFormat;
    }

    @Override
    public int writeFrame(MediaFrame frame) {
        // Input comes from the internal decoder, so frames passed here are ignored and 0 is
        // returned.
        return 0;
    }

    /**
     * Waits at most once for timeoutMs when the queue is empty, then returns the oldest packet or
     * null on timeout, wakeup with nothing queued, or interrupt; each returned frame must be
     * handed to releaseFrame so the codec gets its buffer back.
     */
    @Override
    public MediaFrame dequeFrame(int timeoutMs) {
        MediaFrame buffer = null;
        try {
            mBufferLock.lock();
            Logger.v(TAG, "dequeFrame (" + timeoutMs + ")");
            if (mOutputQueue.size() == 0) {
                // Multiplying in long keeps large timeouts from overflowing int: 3000 ms becomes
                // 3,000,000,000 ns, beyond the int range.
                mBufferCondition.awaitNanos(timeoutMs * 1000000L);
            }

            if (mOutputQueue.size() > 0) {
                buffer = mOutputQueue.get(0);
                Logger.v(TAG, "MediaFrame buffer size " + buffer.size + " pts " + buffer.presentationTimeUs + " flags " + buffer.flags);

                mOutputQueue.remove(0);
            }
        } catch (InterruptedException e) {
            Logger.e(TAG, "dequeFrame exception " + e);
        } finally {
            mBufferLock.unlock();
        }

        return buffer;
    }

    /**
     * End of stream is driven by the decoder's frame flags in onInputBufferAvailable, not by this
     * call; flush likewise does nothing.
     */
    @Override
    public void signalEOS() {

    }

    @Override
    public void flush() {

    }

    @Override
    public void setCallback(MediaSource.Callback callback) {
        mCallBack = callback;
    }

    /**
     * Owns the Looper that all codec callbacks are posted to, so they run one at a time on this
     * thread.
     */
    class CodecThread extends Thread {
        Looper mLooper = null;
        Handler mHanlder;

        /**
         * The decoder starts first so it can begin producing frames before the codec asks for
         * input.
         */
        void startCodec() {
            Logger.v(TAG, "startCodec");
            mDecoder.start();
            start();
        }

        /**
         * Called from the stopping thread; quitting the looper makes Looper.loop() in run()
         * return, which then releases the codec and engine handle.
         */
        void stopCodec() {
            mDecoder.stopDecoder();
            if (mLooper != null) {
                mLooper.quit();
            }
        }

        /**
         * Runs on the codec thread after Looper.loop() returns, or when run() returns early, so the
         * codec and the engine handle are freed only if the thread actually started. The codec is
         * released before the engine handle.
         */
        void releaseEncoder() {
            if (mCodec != null) {
                Logger.v(TAG, "releaseEncoder");
                mCodec.reset();
                mCodec.stop();
                mCodec.release();
                mCodec = null;
            }
            if (nHanler != 0) {
                Logger.v(TAG, "superResRelease");
                engine.superResRelease(nHanler);
                nHanler = 0;
            }
            if (mCachedCodecFrame != null) {
                mCachedCodecFrame = null;
            }
        }

        @Override
        public void run() {
            Logger.v(TAG, "EncoderThreadWrapper " + mMimeType);
            if (mCodec == null) {
                Logger.e(TAG, "codec already released!");
                releaseEncoder();
                return;
            }

            // The looper must exist before the Handler is built, and the callback is set before
            // start() so input and output events arrive on this thread.
            Looper.prepare();
            setName("EncoderThreadWrapper");
            mLooper = Looper.myLooper();
            mHanlder = new Handler(mLooper);
            mCodec.setCallback(new CodecCallBack(), mHanlder);

            mCodec.start();
            Looper.loop();
            releaseEncoder();
        }
    }

    class CodecCallBack extends MediaCodec.Callback {
        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            Logger.e(TAG, "MediaEncoder callback onError " + e);
            if (mCallBack != null) {
                mCallBack.onCodecError(MediaEncoder.this, e.getErrorCode());
            }
        }

        /**
         * Runs on the codec thread and polls every 5 ms until a frame is available, so while it
         * waits no other callback, including output delivery, is processed.
         */
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            if (bStopCodec || bInputBufferEOS) {
                return;
            }

            MediaCodecFrame codecFrame = null;
            // A cached frame continues from its buffer's current position rather than from the
            // start.
            if (mCachedCodecFrame != null) {
                codecFrame = mCachedCodecFrame;
            } else {
                codecFrame = mDecoder.getDecoderData();
            }
            // Wait for the decoder to deliver a frame, giving up once stopped or at end of stream
            while (codecFrame == null) {
                try {
                    Logger.v(TAG, "Thread.sleep(5)");
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Logger.e(TAG, "onInputBufferAvailable exception " + e);
                }
                if (bStopCodec || bInputBufferEOS) {
                    return;
                }
                if (mCachedCodecFrame != null) {
                    codecFrame = mCachedCodecFrame;
                } else {
                    codecFrame = mDecoder.getDecoderData();
                }
            }
            Logger.v(TAG, "onInputBufferAvailable size " + codecFrame.bufferInfo.size + " pts " + codecFrame.bufferInfo.presentationTimeUs +
                    " flas " + codecFrame.bufferInfo.flags + " bIsSuperRes " + bIsSuperRes);

            ByteBuffer byteBuffer = codec.getInputBuffer(index);
            // A zero-size frame, such as a bare end-of-stream marker, takes the plain copy path
            // even when super-resolution is on.
            if (bIsVideo && bIsSuperRes && codecFrame.bufferInfo.size > 0) {
                // Upscale the decoded frame in place with the super-resolution engine
                int inputNv21Length = codecFrame.bufferInfo.size;
                byte[] inputNv21 = new byte[inputNv21Length];
                Logger.v(TAG, "superRes ===> codecFrame.bufferInfo.size = " + codecFrame.bufferInfo.size);
                codecFrame.mByteBuffer.get(inputNv21);
                int w = outwidth[0];
                int h = outheight[0];
                // The NV21 layout takes 1.5 bytes per pixel, so a 1920x1080 output needs
                // 1920*1080*3/2 = 3,110,400 bytes.
                int outputNv21Length = w * h * 3 / 2;
                byte[] outputNv21 = new byte[outputNv21Length];
                // Decoded bytes fill the front of the output-sized array and the rest starts as
                // zeros; superResExcute receives only the handle and this array.
                System.arraycopy(inputNv21, 0, outputNv21, 0, inputNv21Length);
                engine.superResExcute(nHanler, outputNv21);
                Logger.v(TAG, "superRes ===> output buffer.capacity = " + byteBuffer.capacity() + ", outputNv21.length = " + outputNv21.length);

                byteBuffer.put(outputNv21);
                // The full upscaled length is queued with the decoded frame's timestamp and flags.
                codec.queueInputBuffer(index, 0, outputNv21.length, codecFrame.bufferInfo.presentationTimeUs, codecFrame.bufferInfo.flags);
            } else {
                Logger.v(TAG, "byteBuffer.capacity " + byteBuffer.capacity() + ", codecFrame.mByteBuffer.capacity " + codecFrame.mByteBuffer.capacity() + ", codecFrame.bufferInfo.size " + codecFrame.bufferInfo.size);
                // Copies only what fits: with 1,000 bytes free in the input buffer and 1,500 bytes
                // in the frame, 1,000 are queued and 500 remain for the next callback.
                int minSize = Math.min(byteBuffer.remaining(), codecFrame.mByteBuffer.remaining());
                byte[] tempInputByte = new byte[minSize];
                codecFrame.mByteBuffer.get(tempInputByte, 0, minSize);
                byteBuffer.put(tempInputByte);
                // Rewinds after put() so the queued region starts at offset 0, matching the offset
                // passed to queueInputBuffer.
                byteBuffer.position(0);
                codec.queueInputBuffer(index, 0, minSize, codecFrame.bufferInfo.presentationTimeUs, codecFrame.bufferInfo.flags);
            }

            // While bytes remain, the decoder buffer is held and the leftover is sent later with
            // the same timestamp and flags; otherwise the buffer goes back to the decoder.
            if (codecFrame.mByteBuffer.hasRemaining()) {
                Logger.d(TAG, "codecFrame.bufferInfo.size > byteBuffer.capacity, cache the frame");
                mCachedCodecFrame = codecFrame;
            } else {
                Logger.d(TAG, "release the outputBuffer");
                mDecoder.releaseOutpuBuffer(codecFrame);
                mCachedCodecFrame = null;
            }

            // Compares the whole flags value, so end of stream is recognized only when it is the
            // sole flag set.
            if (codecFrame.bufferInfo.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                Logger.v(TAG, "queue eos flag, bInputBufferEOS = true");
                bInputBufferEOS = true;
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            MediaFrame buffer = MediaFrame.createESPacketFrame(codec.getOutputBuffer(index), info);
            // The index is kept so releaseFrame can later return this output buffer to the codec.
            buffer.index = index;
            try {
                mBufferLock.lock();
                Log.v(TAG, "onOutputBufferAvailable size " + info.size + " pts " + info.presentationTimeUs + " flags " + info.flags);
                mOutputQueue.add(buffer);
                // Wakes one consumer blocked in dequeFrame.
                mBufferCondition.signal();
            } finally {
                mBufferLock.unlock();
            }
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            Logger.v(TAG, "MediaEncoder onOutputFormatChanged");
            // From here on getFormat returns the codec's output format, and the listener receives
            // that same format through onCodecDone.
            mMediaFormat = format;
            if (mCallBack != null) {
                mCallBack.onCodecDone(MediaEncoder.this, mMediaFormat);
            }
        }
    }

    @Override
    public void stop() {
        // Setting the flag first lets an input callback stuck in its polling loop return before
        // the thread is stopped.
        bStopCodec = true;
        if (mCodecThread != null) {
            mCodecThread.stopCodec();
            mCodecThread = null;
        }
    }

    @Override
    public void start() {
        if (bStopCodec) return;
        if (mCodecThread == null) {
            mCodecThread = new CodecThread();
            mCodecThread.startCodec();
        }
    }

    @Override
    public void releaseFrame(MediaFrame frame, boolean render) {
        // Returns the output buffer by the index recorded in onOutputBufferAvailable; it needs
        // mCodec, which releaseEncoder sets to null.
        mCodec.releaseOutputBuffer(frame.index, render);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (mCodec != null) {
            new RuntimeException("release not called");
        }
    }
}
