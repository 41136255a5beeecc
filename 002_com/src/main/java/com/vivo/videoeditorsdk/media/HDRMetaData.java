package com.vivo.videoeditorsdk.media;

import java.nio.ByteBuffer;

/**
 * The HDR10+ dynamic metadata of a decoded frame, turned into the tone-map texture the HDR
 * render samples: 1024 luminance/alpha byte pairs.
 */
public class HDRMetaData {
    public static final int TONE_MAP_ENTRIES = 1024;

    public final ByteBuffer mToneMapByteBuffer;

    public HDRMetaData(ByteBuffer data) {
        ByteBuffer toneMap = null;
        if (data != null && data.remaining() >= TONE_MAP_ENTRIES * 2) {
            toneMap = ByteBuffer.allocateDirect(TONE_MAP_ENTRIES * 2);
            ByteBuffer source = data.duplicate();
            source.limit(source.position() + TONE_MAP_ENTRIES * 2);
            toneMap.put(source);
            toneMap.position(0);
        }
        mToneMapByteBuffer = toneMap;
    }

    public boolean isValid() {
        return mToneMapByteBuffer != null;
    }

    @Override
    public String toString() {
        return "HDRMetaData{valid=" + isValid() + "}";
    }
}
