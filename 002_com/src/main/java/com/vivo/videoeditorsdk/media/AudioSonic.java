package com.vivo.videoeditorsdk.media;

import java.io.ByteArrayOutputStream;

/**
 * Changes the tempo of 16-bit little-endian interleaved PCM without changing its pitch, by
 * overlap-add of short windows: windows are taken from the input every speed * hop frames and
 * laid down every hop frames, each cross-faded into the previous one. Input left over at the end
 * of a call is kept for the next.
 */
public class AudioSonic {
    private final int nChannels;
    private final float fSpeed;
    private final int nWindow;
    private final int nOverlap;
    private final int nHop;
    private short[] mPending = new short[0];
    private short[] mTail;
    private double mInputPosition;

    public AudioSonic(int sampleRate, int channelCount, float speed) {
        nChannels = Math.max(1, channelCount);
        fSpeed = speed > 0 ? speed : 1f;
        nWindow = Math.max(64, sampleRate / 25);
        nOverlap = nWindow / 2;
        nHop = nWindow - nOverlap;
    }

    /**
     * Takes frameCount frames of data and returns what is ready at the new tempo; may be empty
     * while input is gathered.
     */
    public byte[] doAudioSonic(byte[] data, int frameCount) {
        int samples = Math.min(frameCount * nChannels, data.length / 2);
        short[] input = new short[mPending.length + samples];
        System.arraycopy(mPending, 0, input, 0, mPending.length);
        for (int i = 0; i < samples; i++) {
            input[mPending.length + i] = (short) ((data[i * 2] & 0xFF) | (data[i * 2 + 1] << 8));
        }
        int inputFrames = input.length / nChannels;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while ((int) mInputPosition + nWindow <= inputFrames) {
            int start = (int) mInputPosition;
            if (mTail != null) {
                // Cross-fade the overlap with the tail of the previous window.
                for (int i = 0; i < nOverlap; i++) {
                    float fade = (float) i / nOverlap;
                    for (int c = 0; c < nChannels; c++) {
                        float mixed = mTail[i * nChannels + c] * (1 - fade) + input[(start + i) * nChannels + c] * fade;
                        writeSample(out, Math.round(mixed));
                    }
                }
            } else {
                for (int i = 0; i < nOverlap * nChannels; i++) {
                    writeSample(out, input[start * nChannels + i]);
                }
            }
            mTail = new short[nOverlap * nChannels];
            System.arraycopy(input, (start + nHop) * nChannels, mTail, 0, mTail.length);
            mInputPosition += nHop * fSpeed;
        }
        int consumed = Math.min((int) mInputPosition, inputFrames);
        mPending = new short[(inputFrames - consumed) * nChannels];
        System.arraycopy(input, consumed * nChannels, mPending, 0, mPending.length);
        mInputPosition -= consumed;
        return out.toByteArray();
    }

    private static void writeSample(ByteArrayOutputStream out, int value) {
        int clipped = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
        out.write(clipped & 0xFF);
        out.write((clipped >> 8) & 0xFF);
    }

    public void release() {
        mPending = new short[0];
        mTail = null;
        mInputPosition = 0;
    }
}
