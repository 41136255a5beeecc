package com.vivo.videoeditorsdk.layer;

import android.media.MediaCodec;

import com.vivo.videoeditorsdk.media.HDRMetaData;

import java.nio.ByteBuffer;

/** A decoder output buffer waiting to be used: its index, its info, its data and the HDR metadata it came with. */
public class MediaCodecFrame {
    public int bufferIndex;
    public MediaCodec.BufferInfo bufferInfo;
    public ByteBuffer mByteBuffer;
    public HDRMetaData mHDRMetaData;

    public MediaCodecFrame(int bufferIndex, MediaCodec.BufferInfo bufferInfo) {
        this(bufferIndex, bufferInfo, (HDRMetaData) null);
    }

    /** A frame whose decoded data is read from the codec's output buffer directly. */
    public MediaCodecFrame(int bufferIndex, MediaCodec.BufferInfo bufferInfo, ByteBuffer byteBuffer) {
        this.bufferIndex = bufferIndex;
        this.bufferInfo = bufferInfo;
        this.mByteBuffer = byteBuffer;
    }

    public MediaCodecFrame(int bufferIndex, MediaCodec.BufferInfo bufferInfo, HDRMetaData hdrMetaData) {
        this.bufferIndex = bufferIndex;
        this.bufferInfo = bufferInfo;
        this.mHDRMetaData = hdrMetaData;
    }
}
