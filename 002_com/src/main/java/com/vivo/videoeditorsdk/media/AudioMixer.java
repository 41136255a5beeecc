package com.vivo.videoeditorsdk.media;

/**
 * Mixes two streams of 16-bit little-endian PCM at the mixer's sample rate, each with its own
 * volume, clipping the sum to the 16-bit range.
 */
public class AudioMixer {
    private final int nSampleRate;

    public AudioMixer(int sampleRate) {
        nSampleRate = sampleRate;
    }

    public int getSampleRate() {
        return nSampleRate;
    }

    /**
     * Writes sampleCount 16-bit samples of first * firstVolume + second * secondVolume to dest,
     * which may be one of the sources.
     */
    public void doMixer(byte[] first, float firstVolume, byte[] second, float secondVolume, byte[] dest, int sampleCount) {
        int count = Math.min(sampleCount, Math.min(Math.min(first.length, second.length), dest.length) / 2);
        for (int i = 0; i < count; i++) {
            int offset = i * 2;
            short a = (short) ((first[offset] & 0xFF) | (first[offset + 1] << 8));
            short b = (short) ((second[offset] & 0xFF) | (second[offset + 1] << 8));
            int mixed = Math.round(a * firstVolume + b * secondVolume);
            if (mixed > Short.MAX_VALUE) {
                mixed = Short.MAX_VALUE;
            } else if (mixed < Short.MIN_VALUE) {
                mixed = Short.MIN_VALUE;
            }
            dest[offset] = (byte) mixed;
            dest[offset + 1] = (byte) (mixed >> 8);
        }
    }

    /**
     * The mixer keeps no buffers between calls, so there is nothing to free.
     */
    public void release() {
    }
}
