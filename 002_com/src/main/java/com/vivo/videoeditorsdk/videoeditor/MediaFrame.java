/*
 * Carries one media buffer (a bitmap, raw YUV or PCM samples, or an encoded packet) together with
 * its offset, size, timestamp and flags, and for PCM its sample rate, channel count, sample count
 * and duration. Factory methods build a bitmap copy, an encoded packet from MediaCodec buffer
 * info, or a silent stereo 16-bit PCM frame, and getBufferinfo turns the fields back into buffer
 * info for a muxer.
 */
package com.vivo.videoeditorsdk.videoeditor;

import android.graphics.Bitmap;
import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class MediaFrame {

    public enum FrameType {
        Bitmap, Yuv420sp, AudioPCM, VideoES, AudioES, ESPacket
    }

    // Copy from MediaCodec
    public static final int BUFFER_FLAG_CODEC_CONFIG = 2;
    public static final int BUFFER_FLAG_END_OF_STREAM = 4;
    public static final int BUFFER_FLAG_KEY_FRAME = 1;
    public static final int BUFFER_FLAG_SYNC_FRAME = 1;

    /**
     * Actual class follows bufferType: a Bitmap for Bitmap frames and a ByteBuffer for ES packets
     * and the silent PCM frame.
     */
    public Object mediaBuffer; // buffer type depend on bufferType
    public FrameType bufferType;
    public int size;
    public int offset;
    public long presentationTimeUs;
    public int flags;
    public int index;
    public long duration;
    public int sampleRate, channelCount, sampleCount;
    public MediaFrame() {
    }

    public MediaFrame(Object buffer, FrameType t) {
        mediaBuffer = buffer;
        bufferType = t;
    }

    /**
     * Expects a Bitmap buffer; the copy is a mutable ARGB_8888 bitmap whose size is taken from the
     * original's byte count, keeping its timestamp and clearing its flags.
     */
    public static MediaFrame cloneFrame(MediaFrame origin) {
        if (origin != null) {
            Bitmap bmp = ((Bitmap) origin.mediaBuffer).copy(
                    Bitmap.Config.ARGB_8888, true);
            MediaFrame frame = new MediaFrame(bmp, FrameType.Bitmap);
            frame.set(0, ((Bitmap) origin.mediaBuffer).getByteCount(),
                    origin.presentationTimeUs, 0);
            return frame;
        }
        return null;
    }

    public static MediaFrame createESPacketFrame(ByteBuffer buffer,
            MediaCodec.BufferInfo info) {
        MediaFrame frame = new MediaFrame(buffer, FrameType.ESPacket);
        frame.set(info.offset, info.size, info.presentationTimeUs, info.flags);
        return frame;
    }

    /**
     * The buffer is zero-filled, so it is silence. For 1024 samples it holds 1024 × 2 channels × 2
     * bytes = 4096 bytes, and at 44100 Hz the duration is 1000000 × 4096 / (2 × 2 × 44100) = 92879
     * us. A count of zero or less gives a null buffer with size and audio info left at zero.
     */
    public static MediaFrame createEmptyAudioFrame(int sampleRate, int sampleCount) {
        ByteBuffer silentBuffer = null;
        if (sampleCount > 0)
            silentBuffer = ByteBuffer.allocate(2 * sampleCount * 2); // 2 channel, short
        MediaFrame frame = new MediaFrame(silentBuffer, FrameType.AudioPCM);
        if (sampleCount > 0) {
            frame.set(0, silentBuffer.capacity(), 0, 0);
            frame.setAudioInfo(sampleRate, 2, 16);
        }
        return frame;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Builds a new BufferInfo on each call, so changes to it do not reach this frame.
     */
    public MediaCodec.BufferInfo getBufferinfo() {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        bufferInfo.set(offset, size,
                presentationTimeUs, flags);
        return bufferInfo;
    }

    public void set(int offset, int size, long presentationTimeUs, int flags) {
        this.offset = offset;
        this.size = size;
        this.presentationTimeUs = presentationTimeUs;
        this.flags = flags;
    }

    /**
     * Derives the sample count and duration from size, so set() must come first; integer division
     * truncates both, and bitsPerSample below 8 gives a zero divisor.
     */
    public void setAudioInfo(int sampleRate, int channelCount, int bitsPerSample) {
        int byteNumPerSample = bitsPerSample / 8;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        sampleCount = size / byteNumPerSample / channelCount;
        duration = 1000000L * size / (byteNumPerSample * channelCount * sampleRate);
    }

    /**
     * Only bitmaps are recycled; other buffers are just dropped, and the frame must not be used
     * afterwards.
     */
    public void release() {
        if (bufferType == FrameType.Bitmap) {
            ((Bitmap) mediaBuffer).recycle();
        }
        mediaBuffer = null;
    }
}
