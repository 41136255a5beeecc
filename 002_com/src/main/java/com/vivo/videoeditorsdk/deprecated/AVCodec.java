/*
 * Runs an Android MediaCodec encoder or decoder, taking input on the caller's thread and draining
 * output on a background thread. The constructor creates, configures and starts the codec and
 * caches its output buffers. start() launches ProcessTread, which wraps each filled output buffer
 * in a MediaFrame, appends it to bufferList under the lock and hands it to the BufferListener.
 * Callers feed data with writeBuffer and hand each frame's buffer back through
 * releaseOutputBuffer. The expected order is constructor, setBufferListener, start, writes and
 * releases, then stopCodec.
 */
package com.vivo.videoeditorsdk.deprecated;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AVCodec {
    String TAG = "AVCodec";
    MediaCodec codec;
    MediaFormat mFormat;
    String mimeType;
    /**
     * Written by start and stopCodec on the caller's thread and read by the output loop and
     * writeBuffer; volatile makes a cleared flag visible to the running thread.
     */
    volatile boolean bStart;
    ProcessTread processThread;
    public interface BufferListener {
        void onBufferFilled(AVCodec codec, MediaFrame frame);

        void onCodecDone(AVCodec codec);
    }

    BufferListener bufferListener;
    Vector<MediaFrame> bufferList;
    Lock lock;
    String codecInfo;
    /**
     * MediaCodec dequeue timeouts are in microseconds, so this is 100 ms, which also bounds how
     * long the output thread waits before it sees bStart cleared.
     */
    int codecTimeoutMs = 100000;
    /**
     * Indexed by the output index MediaCodec returns, and refreshed on INFO_OUTPUT_BUFFERS_CHANGED
     * so that indices and buffers stay matched.
     */
    ByteBuffer[] outputBuffers;


    /**
     * Becomes true once any writeBuffer call carries BUFFER_FLAG_CODEC_CONFIG.
     */
    boolean bCodecConfig = false;

    String aacMime = "audio/mp4a-latm";
    String audioEncoderName = "OMX.qcom.audio.encoder.aac";


    /**
     * Loops until bStart is cleared or an end-of-stream frame arrives, blocking up to
     * codecTimeoutMs per dequeue.
     */
    class ProcessTread extends Thread {
        @Override
        public void run() {

            while (bStart) {
                int outputBufferIndex = 0;
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

                outputBufferIndex = codec.dequeueOutputBuffer(info, codecTimeoutMs);

                // Checked again after the blocking dequeue so that a stop requested during the
                // wait ends the thread without delivering another frame.
                if(!bStart) {
                    Logger.w(TAG, "ProcessTread Stoped");
                    return;
                }

                if (outputBufferIndex < 0) {
                    switch (outputBufferIndex) {
                        case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                            Logger.i(TAG, codecInfo + "MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED");
                            outputBuffers = codec.getOutputBuffers();
                            break;
                        case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                            // Stores the new output format so that getFormat returns it from then
                            // on, and fires onCodecDone at this point.
                            mFormat = codec.getOutputFormat();
                            if(bufferListener != null)
                            bufferListener.onCodecDone(AVCodec.this);
                            Logger.i(TAG, codecInfo + "MediaCodec.INFO_OUTPUT_FORMAT_CHANGED");
                            break;
                        default:
                            Logger.e(TAG, codecInfo + "dequeueOutputBuffer failed");
                            break;
                    }
                } else {
                    // The frame wraps the codec-owned buffer rather than a copy, so the codec
                    // cannot reuse it until releaseOutputBuffer gets this same ByteBuffer.
                    ByteBuffer codecBuffer = outputBuffers[outputBufferIndex];
                    MediaFrame frame = new MediaFrame(codecBuffer, MediaFrame.FrameType.ESPacket);

                    frame.set(info.offset, info.size, info.presentationTimeUs, info.flags);

                    // bufferList is shared with other threads, so the lock is held only around the
                    // add.
                    lock.lock();
                    bufferList.add(frame);
                    lock.unlock();


                    if(bufferListener!= null)
                        bufferListener.onBufferFilled(AVCodec.this, frame);
                    // End of stream ends the loop without clearing bStart, so releaseOutputBuffer
                    // keeps working for frames already delivered.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }

        }
    }

    /**
     * Finds the codec index by reference identity in the current outputBuffers. A buffer not found
     * there is ignored, and nothing happens before start or after stopCodec.
     */
    public void releaseOutputBuffer(ByteBuffer buffer, boolean release) {
        if (!bStart)
            return;
        for (int i = 0; i < outputBuffers.length; i++) {
            if (buffer == outputBuffers[i]) {
                codec.releaseOutputBuffer(i, release);
                break;
            }
        }
    }

    public AVCodec(MediaFormat mFormat, String mimeType, boolean encoder, Surface surface) {
        this.mFormat = mFormat;
        this.mimeType = mimeType;

        try {
            if (encoder) {
                // AAC encoding uses the fixed component name in audioEncoderName, and every other
                // MIME type is chosen by type.
                if (mimeType.equalsIgnoreCase(aacMime)) {
                    codec = MediaCodec.createByCodecName(audioEncoderName);
                } else {
                    codec = MediaCodec.createEncoderByType(this.mimeType);
                }
                codec.configure(this.mFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            } else {
                codec = MediaCodec.createDecoderByType(mimeType);
                codec.configure(this.mFormat, null, null, 0);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A creation failure is rethrown unchecked, so the constructor never returns with a
            // null codec.
            throw new RuntimeException(e);
        }
        codec.start();
        outputBuffers = codec.getOutputBuffers();

        bufferList = new Vector<MediaFrame>();
        lock = new ReentrantLock();
        // Builds a log prefix such as "[video/avc decoder 0x1a2b3c] " from the MIME type, the role
        // and the identity hash.
        codecInfo = new StringBuilder().append("[").append(mimeType).append(" ").append(encoder ? "encoder " : "decoder ").append("0x").append(Integer.toHexString(hashCode())).append("] ").toString();
        Logger.v(TAG, codecInfo);
    }

    public void start() {
        Logger.v(TAG, codecInfo + "start codec");
        bStart = true;
        processThread = new ProcessTread();
        processThread.start();
    }

    /**
     * processThread is set only by start(), so start must have run first. Joining before reset,
     * stop and release makes sure the output thread no longer touches the codec.
     */
    public void stopCodec() {
        Logger.v(TAG, codecInfo + "stopCodec");
        bStart = false;
        try {
            processThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        codec.reset();
        codec.stop();
        codec.release();
    }

    /**
     * Splits one payload across as many input buffers as it needs, each queued with the same
     * timestamp and flags. For example, 10000 bytes with 4096-byte buffers are queued as 4096,
     * 4096 and 1808. A dequeue timeout simply retries while bStart is set. With length 0, one
     * empty buffer is queued, for example to carry end of stream.
     */
    public void writeBuffer(byte[] buffer, int offset, int length, long presentationTimeUs, int flags) {
        int writeLength, sumWriteLength = 0;
        do {
            int inputBufferIndex = codec.dequeueInputBuffer(codecTimeoutMs);
            if (inputBufferIndex >= 0) {

                ByteBuffer inputBuffer = codec.getInputBuffer(inputBufferIndex);
                int remain = inputBuffer.remaining();
                int parmLength = length - sumWriteLength;
                writeLength = remain > parmLength ? parmLength : remain;
                if (buffer != null && length != 0) {
                    inputBuffer.clear();
                    inputBuffer.put(buffer, offset, writeLength);
                    offset += writeLength;
                    sumWriteLength += writeLength;
                }
                codec.queueInputBuffer(inputBufferIndex, 0, writeLength, presentationTimeUs, flags);
                if ((flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bCodecConfig = true;
                }
            }
        } while (bStart && sumWriteLength < length);
    }

    public MediaFormat getFormat() {
        return mFormat;
    }

    public void setBufferListener(BufferListener listener) {
        bufferListener = listener;
    }
}
